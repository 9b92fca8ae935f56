/*
 * Starts a 240 by 398 phone and opens each level directly through the MIDlet's showLevel methods.
 * It drives each level until its stage counter first reaches 1. Level 1 needs the shared play
 * helper with jumps, level 2 only needs run held, and level 3 needs right held, with scrollUpCount
 * as its counter.
 */
package com.galvavex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import unnamed.FoxGameCanvas;
import unnamed.FoxRunCanvas;
import unnamed.GameScreen;
import unnamed.MainMenuCanvas;

/** Each level on a phone whose screen height, 398, is not a whole number of 5 px scroll steps. */
class ScreenHeightTest {

    @Test
    void eachLevelScrollsOnIntoItsNextStage() {
        GalvaVex game = Host.start(398);
        Host.waitForScreen(MainMenuCanvas.class);
        game.showLevel1();
        FoxGameCanvas one = Host.waitForScreen(FoxGameCanvas.class);
        // Confirms that the emulator's resizable device passed the requested height through to the
        // canvas.
        assertEquals(398, one.getHeight());
        // Level 1 is played with jumps, unlike the next two levels, which only hold a button.
        Level1Test.play(one, () -> Host.intField(one, "stage") == 1, 30000);

        game.showLevel2();
        GameScreen two = Host.waitForScreen(GameScreen.class);
        Host.pressButton(two, "moveButton");
        Host.waitFor("level 2's next stage", () -> Host.intField(two, "stage") == 1);
        Host.releaseButton(two, "moveButton");

        game.showLevel3();
        FoxRunCanvas three = Host.waitForScreen(FoxRunCanvas.class);
        Host.pressButton(three, "buttonRight");
        // Level 3 counts its stages in scrollUpCount rather than stage.
        Host.waitFor("level 3's next stage", () -> Host.intField(three, "scrollUpCount") == 1);
        Host.releaseButton(three, "buttonRight");
    }
}
