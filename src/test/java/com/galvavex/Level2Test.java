package com.galvavex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.game.Sprite;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import unnamed.GameScreen;
import unnamed.MainMenuCanvas;

/**
 * Runs level 2, opened the way level 1 opens it, with run held until the lives run out; then
 * steps the fresh level by hand while it is hidden.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class Level2Test {

    private static GameScreen level;

    @Test
    @Order(1)
    void aGrapeUnderEightFoxSpritesScoresOnceAndAFlameContactCostsOneLife() {
        GalvaVex game = Host.start();
        Host.waitForScreen(MainMenuCanvas.class);
        game.showLevel2();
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
        level = Host.waitForNewScreen(GameScreen.class, level);
        assertEquals(3, Host.intField(level, "lives"));
    }

    @Test
    @Order(3)
    void aFoxOnlyOnTheLowerEdgeOfTheTwoLowerFlamesStillLosesALife() throws Exception {
        Host.hide(level);
        // In a row, flames 0 and 1 stand 5 px below flames 2 to 4. The fox's top edge meets only
        // the lowest 3 px of flames 0 and 1 of row 1; rows 2 to 4 are far below it.
        Sprite fox = ((Sprite[]) Host.field(level, "foxSprites"))[0];
        for (int row = 1; row <= 4; row++) {
            Sprite[] flames = (Sprite[]) Host.field(level, "flameSprites" + row);
            for (int i = 0; i < 5; i++) {
                int y = row > 1 ? fox.getY() + 200 : fox.getY() - (i < 2 ? 47 : 52);
                flames[i].setPosition(fox.getX(), y);
            }
        }
        for (int pass = 0; pass < 5; pass++) {
            call("checkFlameCollisions");
        }
        assertEquals(2, Host.intField(level, "lives"));
    }

    @Test
    @Order(4)
    void aJumpComingBackOverTheTenthPlatformLandsOnIt() throws Exception {
        Sprite fox = ((Sprite[]) Host.field(level, "foxSprites"))[0];
        Sprite jump = (Sprite) Host.field(level, "jumpSprite");
        jump.setPosition(160, fox.getY());
        jump.setVisible(true);
        // Platform 10 stands 25 px below platform 9, and only it is level with the jump.
        set("layerSet9Y", -1305);
        set("layerSet10Y", -1280);
        call("updateJump");
        assertTrue(fox.isVisible(), "landed");
        assertEquals(165, fox.getX());
    }

    private static void set(String name, int value) throws Exception {
        Field field = GameScreen.class.getDeclaredField(name);
        field.setAccessible(true);
        field.setInt(level, value);
    }

    /** Runs one step of the paused level's loop. */
    private static void call(String step) throws Exception {
        Method method = GameScreen.class.getDeclaredMethod(step);
        method.setAccessible(true);
        method.invoke(level);
    }
}
