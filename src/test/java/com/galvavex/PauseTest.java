/*
 * Opens level 1 from the menu and waits for its loop thread. It then hides the level behind a form
 * and shows it again, and checks that the loop is still stopped 300 ms later. Pressing run must
 * start the loop again, scrollY must change, and the level must still be the current screen at the
 * end.
 */
package com.galvavex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import unnamed.FoxGameCanvas;
import unnamed.MainMenuCanvas;

class PauseTest {

    @Test
    void aHiddenLevelStopsAndATapStartsItAgain() {
        Host.start();
        Host.waitForScreen(MainMenuCanvas.class);
        Host.tap(100, 60);
        FoxGameCanvas level = Host.waitForScreen(FoxGameCanvas.class);
        Host.waitFor("the game loop", () -> Host.looping(level));

        Host.hide(level);
        Host.display().setCurrent(level);
        Host.waitForScreen(FoxGameCanvas.class);
        Host.pause(300);
        // Showing the level again is not enough to restart its loop.
        assertFalse(Host.looping(level));

        Host.pressButton(level, "moveButton");
        Host.waitFor("the loop to run again", () -> Host.looping(level));
        // Records the value at restart, so any later change proves the restarted loop is
        // scrolling.
        int scrollY = Host.intField(level, "scrollY");
        Host.waitFor("the level to scroll", () -> Host.intField(level, "scrollY") != scrollY);
        Host.releaseButton(level, "moveButton");
        assertEquals(level, Host.current());
    }
}
