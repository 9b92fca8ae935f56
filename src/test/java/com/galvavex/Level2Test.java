package com.galvavex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import unnamed.GameScreen;
import unnamed.MainMenuCanvas;

/** Runs level 2, opened the way level 1 opens it, with run held until the lives run out. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class Level2Test {

    private static GameScreen level;

    @Test
    @Order(1)
    void aGrapeUnderEightFoxSpritesScoresOnceAndAFlameContactCostsOneLife() {
        GalvaVex game = Host.start();
        Host.waitForScreen(MainMenuCanvas.class);
        game.showScore();
        level = Host.waitForScreen(GameScreen.class);
        assertEquals(3, Host.intField(level, "lives"));

        Host.pressButton(level, "moveButton");
        Host.waitFor("a grape", () -> Host.intField(level, "score") > 0);
        Host.pause(500);
        assertEquals(10, Host.intField(level, "score"));

        Host.waitFor("a flame", () -> Host.flag(level, "foxTouching"));
        Host.waitFor("the flame to pass", () -> !Host.flag(level, "foxTouching"));
        assertEquals(2, Host.intField(level, "lives"));
    }

    @Test
    @Order(2)
    void flamesTakeTheLastLifeAndPressHereStartsLevelTwoAfresh() {
        Host.waitFor("game over", () -> Host.flag(level, "gameOver"), 60000);
        assertEquals(0, Host.intField(level, "lives"));
        Host.waitFor("the game over overlay", () -> Host.pixel(level, 60, 100) == 0xB71C1C);

        Host.tap(20, 370);
        Host.pause(300);
        assertSame(level, Host.current(), "only press here restarts");

        Host.tap(210, 360);
        assertEquals(3, Host.intField(Host.waitForNewScreen(GameScreen.class, level), "lives"));
    }
}
