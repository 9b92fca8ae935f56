/*
 * Checks the sound choice across a restart in the same emulator and its in-memory record store.
 * Test 1 taps the zones of the sound screen, and each tap must set the MIDlet's soundOn and
 * rewrite record 1 of the store to "1" or "0". Test 2 exits through the menu, starts a new MIDlet
 * through the emulator, and checks that it reads sound off without adding a record. Test 3 plays
 * level 1 to a first point and checks that no audio player was created. The shared game field
 * carries the current MIDlet between tests, so they depend on their order.
 */
package com.galvavex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.microedition.rms.RecordStore;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;

import unnamed.FoxGameCanvas;
import unnamed.MainMenuCanvas;
import unnamed.SplashCanvas;

/** Sets sound off on the sound screen, then starts the game again in the same phone. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SoundSettingTest {

    /**
     * Replaced in test 2 by the new MIDlet, so test 3 checks the restarted instance.
     */
    private static GalvaVex game;

    private static String storedChoice() {
        try {
            // Opens without creating, so a missing store or record turns into an AssertionError.
            return new String(RecordStore.openRecordStore("claverfox", false).getRecord(1));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the sound screen from the main menu, taps there and waits for the menu again. */
    private static void choose(int x, boolean soundOn, String stored) {
        Host.waitForScreen(MainMenuCanvas.class);
        Host.tap(75, 60);
        Host.waitForScreen(SplashCanvas.class);
        Host.tap(x, 100);
        // Waits until both the MIDlet's field and the stored record match the expected values.
        Host.waitFor("the choice", () -> game.soundOn == soundOn && stored.equals(storedChoice()));
        Host.waitForScreen(MainMenuCanvas.class);
    }

    @Test
    @Order(1)
    void theSoundScreenStoresTheChoiceAndReturnsToTheMenu() {
        game = Host.start();
        Host.waitForScreen(MainMenuCanvas.class);
        Host.tap(75, 60);
        SplashCanvas screen = Host.waitForScreen(SplashCanvas.class);
        // Waits for the switch to be drawn before any tap on this screen.
        Host.waitFor("the switch", () -> Host.pixel(screen, 100, 100) == 0x81C784);
        // Between the two zones nothing is chosen.
        Host.tap(55, 100);
        Host.pause(500);
        assertSame(screen, Host.current());
        // Still the "1" written on the first start.
        assertEquals("1", storedChoice());

        // x 25 is the sound-off zone and x 120 the sound-on zone, as the choose calls below also
        // use them.
        Host.tap(25, 100);
        Host.waitFor("sound off", () -> !game.soundOn && "0".equals(storedChoice()));
        Host.waitForScreen(MainMenuCanvas.class);

        // Switches on and then off again, leaving "0" stored for the restart in test 2.
        choose(120, true, "1");
        choose(25, false, "0");
    }

    @Test
    @Order(2)
    void aStartWithSoundOffStoredBeginsWithSoundOff() throws Exception {
        Host.waitForScreen(MainMenuCanvas.class);
        // Tapping (10, 350) on the main menu is Exit, which ends the MIDlet.
        Host.tap(10, 350);
        Host.waitFor("the MIDlet to end", () -> Host.midlet() == null);

        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        Host.waitFor("the new start", () -> Host.midlet() != null);
        // Confirms that a new MIDlet instance was built, not the old one reused.
        assertNotSame(game, Host.midlet());
        game = Host.midlet();
        assertFalse(game.soundOn);
        // The default is written on the first start only.
        assertEquals(1, RecordStore.openRecordStore("claverfox", false).getNumRecords());
        assertEquals("0", storedChoice());
    }

    @Test
    @Order(3)
    void withSoundOffNoPlayerIsCreated() {
        Host.waitForScreen(MainMenuCanvas.class);
        Host.tap(100, 60);
        FoxGameCanvas level = Host.waitForScreen(FoxGameCanvas.class);
        // Scoring a point is when a pickup player would otherwise be created, so both players must
        // still be null here.
        Level1Test.play(level, () -> Host.intField(level, "score") > 0, 60000);
        assertNull(game.bgPlayer);
        assertNull(game.celebratePlayer);
    }
}
