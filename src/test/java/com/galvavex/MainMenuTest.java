package com.galvavex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import unnamed.AboutCanvas;
import unnamed.InfoCanvas;
import unnamed.MainMenuCanvas;

/** Runs one game through the menu's entries; each test starts and ends on the main menu. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MainMenuTest {

    private static MainMenuCanvas menu() {
        if (Host.midlet() == null) {
            Host.start();
        }
        return Host.waitForScreen(MainMenuCanvas.class);
    }

    /** Taps a menu column, waits for its screen, then taps the lower right of its back button. */
    private static void openAndGoBack(int x, Class<? extends Displayable> screen) {
        MainMenuCanvas menu = menu();
        Host.tap(x, 60);
        Host.waitForScreen(screen);
        Host.tap(50, 390);
        Host.waitForNewScreen(MainMenuCanvas.class, menu);
    }

    @Test
    @Order(1)
    void infoOpensAndItsBackButtonReturnsToTheMenu() {
        openAndGoBack(45, InfoCanvas.class);
    }

    @Test
    @Order(2)
    void aboutOpensAndItsBackButtonReturnsToTheMenu() {
        openAndGoBack(15, AboutCanvas.class);
    }

    @Test
    @Order(3)
    void aButtonCountsOnlyATapStrictlyInsideItAndOnlyTheFirstTap() {
        MainMenuCanvas menu = menu();
        // x 90 is the edge between Sound and Play: neither takes it.
        Host.tap(90, 60);
        Host.pause(800);
        assertSame(menu, Host.current());
        assertEquals(0, Host.intField(menu, "selectedButton"));

        Host.tap(45, 60);
        Host.tap(100, 60);
        Host.waitForScreen(InfoCanvas.class);
        Host.tap(20, 370);
    }

    @Test
    @Order(4)
    void exitEndsTheMidlet() {
        menu();
        Host.tap(10, 350);
        Host.waitFor("the MIDlet to end", () -> Host.midlet() == null);
        Host.waitForScreen(List.class);
    }
}
