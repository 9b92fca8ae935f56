package unnamed;

import javax.microedition.rms.RecordStore;

public class RecordStorage {

    //record store
    private RecordStore recordStore;
    //record store name
    private String recordStoreName = "claverfox";

    /**
     * constructor
     */
    public RecordStorage() {
        try {
            //open record store
            recordStore = RecordStore.openRecordStore(this.recordStoreName, true);
            // Record IDs start at 1, so a next ID below 2 means nothing was ever added. The
            // default is then written once and becomes record 1, the one readRecord reads.
            if (recordStore.getNextRecordID() < 2) {
                //create new record with initial data
                appendRecord("sound", "1");
            }
        } catch (Exception e) {
         e.printStackTrace();
        }
    }

    /**
     * add new record to the record store
     */
    public void appendRecord(String name, String value) {
        // Only value is stored, and name is not written. The bytes use the platform's default
        // encoding, as does new String in readRecord.
        byte[] data = value.getBytes();
        try {
            int id = recordStore.addRecord(data, 0, data.length);
            System.out.println("id =" + id);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * update record
     */
    public void updateRecord(String name, String value, int recordID) {
        byte[] data = value.getBytes();
        try {
            recordStore.setRecord(recordID, data, 0, data.length);
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     *read the first record from the store as a string
     */
    public String readRecord() {
        byte[] data;
        int recordID = 1;
        // On any failure, including a store that did not open, the empty string is returned.
        String result = "";
        try {
            data = recordStore.getRecord(recordID);
            result = new String(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
}
