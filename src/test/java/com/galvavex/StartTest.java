/*
 * Checks the first start in a fresh emulator. The logo screen must draw its colour, the animated
 * splash must show both fox frames, and the main menu must draw its Play button. The first start
 * must also store sound on as the only record, and the MIDlet must report sound on.
 */
package com.galvavex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import javax.microedition.rms.RecordStore;

import org.junit.jupiter.api.Test;

import unnamed.MainMenuCanvas;
import unnamed.MenuCanvas;
import unnamed.SplashCanvas2;

class StartTest {

    @Test
    void startShowsLogoThenAnimatedSplashThenMainMenuAndStoresSoundOn() throws Exception {
        GalvaVex game = Host.start();
        SplashCanvas2 logo = Host.waitForScreen(SplashCanvas2.class);
        Host.waitFor("the logo", () -> Host.pixel(logo, 120, 200) == 0xF9A825);

        MenuCanvas splash = Host.waitForScreen(MenuCanvas.class);
        Set<Integer> foxFrames = new HashSet<>();
        // Set.add returns false for a colour already seen, so the condition can hold only on a
        // sample that adds a new colour while both are present. For example, the samples D84315,
        // D84315, then FF8A65 end the wait on the third sample.
        Host.waitFor("both fox frames", () -> foxFrames.add(Host.pixel(splash, 40, 300))
                && foxFrames.contains(0xD84315) && foxFrames.contains(0xFF8A65));

        MainMenuCanvas menu = Host.waitForScreen(MainMenuCanvas.class);
        Host.waitFor("the Play button", () -> Host.pixel(menu, 100, 60) == 0x00897B);

        // The first start writes the default choice, sound on, as record 1.
        RecordStore store = RecordStore.openRecordStore("claverfox", false);
        // Exactly one record, holding "1".
        assertEquals(1, store.getNumRecords());
        assertEquals("1", new String(store.getRecord(1)));
        assertTrue(game.soundOn);
    }
}
