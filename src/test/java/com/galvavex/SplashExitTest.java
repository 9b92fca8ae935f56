/*
 * Starts the MIDlet and waits for the animated splash screen. It then takes the first command the
 * emulator shows for that screen, checks that its label is "Exit", and fires it through the
 * display's commandAction as a user would. The MIDlet must end, and the emulator must fall back to
 * its List screen.
 */
package com.galvavex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

import org.junit.jupiter.api.Test;
import org.microemu.device.ui.CommandUI;

import unnamed.MenuCanvas;

class SplashExitTest {

    @Test
    void exitCommandOnAnimatedSplashEndsTheMidlet() {
        Host.start();
        MenuCanvas splash = Host.waitForScreen(MenuCanvas.class);
        // Reads the command from the emulator's UI, so the test uses the command the user would
        // actually see.
        Command exit = ((CommandUI) Host.display().getCurrentUI().getCommandsUI().get(0)).getCommand();
        assertEquals("Exit", exit.getLabel());

        Host.display().commandAction(exit, splash);

        Host.waitFor("the MIDlet to end", () -> Host.midlet() == null);
        // The List that the emulator shows once no MIDlet is running.
        Host.waitForScreen(List.class);
    }
}
