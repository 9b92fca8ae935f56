/*
 * Plays level 1 as three ordered tests that share one emulator run. The first taps Play on the
 * main menu, checks that the menu is still showing 300 ms after Play lights up, and then waits for
 * the level. The second checks the looping background clip, then plays until the first point and
 * waits for the pickup player. The third checks that "press here" does nothing early, plays until
 * the level is finished, checks the score and the green overlay, and taps through to level 2. The
 * static play helper is also used by ScreenHeightTest and SoundSettingTest.
 */
package com.galvavex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.game.Sprite;
import javax.sound.sampled.Clip;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import unnamed.FoxGameCanvas;
import unnamed.GameScreen;
import unnamed.MainMenuCanvas;

/** Plays one game from the main menu through level 1, with sound on as on a first start. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class Level1Test {

    private static GalvaVex game;
    private static FoxGameCanvas level;

    /** Holds run and keeps jumping until the condition holds. */
    static void play(FoxGameCanvas level, BooleanSupplier until, long millis) {
        // Lets each jump's hold end when the goal is met or the level finishes, so a jump never
        // waits out Host.jump's time-out on a level that is already over.
        BooleanSupplier over = () -> until.getAsBoolean() || Host.flag(level, "levelupFinished");
        // A jump starts only while the first sprite of foxNorm is visible. While it is hidden, the
        // loop just polls the goal.
        Sprite fox = ((Sprite[]) Host.field(level, "foxNorm"))[0];
        // Run stays held across every jump, from here until the release after the loop.
        Host.pressButton(level, "moveButton");
        Host.waitFor("the level to be played", () -> {
            if (fox.isVisible()) {
                Host.jump(level, "jumping", over);
            }
            // The goal is checked after any jump, once per pass. The millis passed in bound the
            // whole play, jumps included.
            return until.getAsBoolean();
        }, millis);
        Host.releaseButton(level, "moveButton");
    }

    @Test
    @Order(1)
    void playOpensLevelOneAfterTheMenuDelay() {
        game = Host.start();
        MainMenuCanvas menu = Host.waitForScreen(MainMenuCanvas.class);
        Host.tap(100, 60);
        Host.waitFor("Play to light up",
                () -> ((Sprite[]) Host.field(menu, "playButtons"))[1].isVisible());
        // Test 1 passes only if the menu is still current 300 ms after the Play sprite becomes
        // visible.
        Host.pause(300);
        assertSame(menu, Host.current());
        level = Host.waitForScreen(FoxGameCanvas.class);
    }

    @Test
    @Order(2)
    void withSoundOnTheLevelLoopsTheBackgroundAndAGrapePlaysThePickup() {
        Host.waitFor("the background player", () -> game.bgPlayer != null);
        Clip clip = (Clip) Host.field(game.bgPlayer, "clip");
        Host.pause(1500);
        assertTrue(clip.isRunning(), "the one-second background still plays");

        // Plays only until the first point, because a score above 0 is when the pickup player is
        // expected.
        play(level, () -> Host.intField(level, "score") > 0, 60000);
        Host.waitFor("the pickup player", () -> game.celebratePlayer != null);
    }

    @Test
    @Order(3)
    void twoHundredPointsCompleteTheLevelAndPressHereOpensLevelTwo() {
        // Runs before the level is complete. The level must stay current.
        Host.tap(210, 360);
        assertSame(level, Host.current(), "press here only counts once the level is complete");

        play(level, () -> Host.flag(level, "levelupFinished"), 180000);
        int score = Host.intField(level, "score");
        // Both conditions must hold: 210 passes, but 205 fails (not a multiple of 10) and 190
        // fails (below 200).
        assertTrue(score >= 200 && score % 10 == 0, "score " + score);
        // Reads the offscreen buffer, so this waits until the game has actually drawn the overlay
        // colour.
        Host.waitFor("the level complete overlay", () -> Host.pixel(level, 60, 80) == 0x43A047);

        Host.tap(210, 360);
        GameScreen next = Host.waitForScreen(GameScreen.class);
        // Level 2 opens with 3 lives.
        assertEquals(3, Host.intField(next, "lives"));
    }
}
