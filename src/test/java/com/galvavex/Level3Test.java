/*
 * Plays level 3, opened directly with showLevel3, in two ordered tests that share one emulator
 * run. The first holds right until the fox falls into a gap and the red overlay is drawn, then
 * taps "press here" and expects a newly built level 3 with the loss flag cleared and a score of 0.
 * The second keeps right held and polls two gap sprites, jumping or waiting by their y, until the
 * game is won or lost. It then checks that no loss occurred, waits for the yellow overlay, and
 * taps back to the main menu.
 */
package com.galvavex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import javax.microedition.lcdui.game.Sprite;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import unnamed.FoxRunCanvas;
import unnamed.MainMenuCanvas;

/** Runs level 3, opened the way level 2 opens it: first into a gap, then to a win. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class Level3Test {

    /**
     * The fresh level that test 1 builds, which test 2 then plays.
     */
    private static FoxRunCanvas level;

    @Test
    @Order(1)
    void runningIntoAGapLosesAndPressHereStartsLevelThreeAfresh() {
        GalvaVex game = Host.start();
        Host.waitForScreen(MainMenuCanvas.class);
        game.showLevel3();
        FoxRunCanvas lost = Host.waitForScreen(FoxRunCanvas.class);

        Host.pressButton(lost, "buttonRight");
        // Only run is held, with no jumps, so the fox runs straight into a gap.
        Host.waitFor("the gap", () -> Host.flag(lost, "isLose"), 60000);
        Host.waitFor("the game over overlay", () -> Host.pixel(lost, 60, 100) == 0xB71C1C);
        Host.releaseButton(lost, "buttonRight");

        Host.tap(210, 360);
        // Needs a different FoxRunCanvas instance from the one that was lost.
        level = Host.waitForNewScreen(FoxRunCanvas.class, lost);
        assertFalse(Host.flag(level, "isLose"));
        assertEquals(0, Host.intField(level, "score"));
    }

    @Test
    @Order(2)
    void twoHundredPointsWinAndPressHereReturnsToTheMainMenu() {
        Sprite[] fox = (Sprite[]) Host.field(level, "foxSprite");
        Sprite gap1 = (Sprite) Host.field(level, "spaceSprite7");
        Sprite gap2 = (Sprite) Host.field(level, "spaceSprite8");
        Host.pressButton(level, "buttonRight");
        Host.waitFor("the win", () -> {
            // Jump for grapes while no gap is coming, and over each gap as it comes.
            int y1 = gap1.getY();
            int y2 = gap2.getY();
            // Gap 8's window sits 10 px lower than gap 7's. For example, y1 = 180 is near, so the
            // fox jumps.
            boolean near = y1 > 155 && y1 < 200 || y2 > 165 && y2 < 210;
            // With y1 = 300, the gap is coming but not near, so no jump starts. With both gaps at
            // 500 or above, nothing is coming and the fox jumps for grapes.
            boolean coming = y1 >= 200 && y1 < 450 || y2 >= 210 && y2 < 460;
            if (fox[0].isVisible() && (near || !coming)) {
                // Holds the jump until isFoxJump clears or gameCompleted is set.
                Host.jump(level, "isFoxJump", () -> Host.flag(level, "gameCompleted"));
            }
            // Stops on a loss as well as a win, so a fall fails at once at the assertion below
            // instead of running out the 240 s.
            return Host.flag(level, "isWin") || Host.flag(level, "isLose");
        }, 240000);
        assertFalse(Host.flag(level, "isLose"), "fell into a gap");
        Host.waitFor("the congratulations overlay", () -> Host.pixel(level, 10, 10) == 0xFFD600);

        Host.tap(210, 360);
        Host.waitForScreen(MainMenuCanvas.class);
    }
}
