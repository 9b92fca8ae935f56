package com.galvavex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import javax.microedition.lcdui.Form;

import org.junit.jupiter.api.Test;

import unnamed.FoxGameCanvas;
import unnamed.MainMenuCanvas;

class PauseTest {

    private static boolean looping(FoxGameCanvas level) {
        return ((Thread) Host.field(level, "gameThread")).isAlive();
    }

    @Test
    void aHiddenLevelStopsAndATapStartsItAgain() {
        Host.start();
        Host.waitForScreen(MainMenuCanvas.class);
        Host.tap(100, 60);
        FoxGameCanvas level = Host.waitForScreen(FoxGameCanvas.class);
        Host.waitFor("the game loop", () -> looping(level));

        Host.display().setCurrent(new Form("Incoming call"));
        Host.waitFor("the loop to stop", () -> !looping(level));
        Host.display().setCurrent(level);
        Host.waitForScreen(FoxGameCanvas.class);
        Host.pause(300);
        assertFalse(looping(level));

        Host.pressButton(level, "jump");
        Host.waitFor("the loop to run again", () -> looping(level));
        int scrollY = Host.intField(level, "scrollY");
        Host.waitFor("the level to scroll", () -> Host.intField(level, "scrollY") != scrollY);
        Host.releaseButton(level, "jump");
        assertEquals(level, Host.current());
    }
}
