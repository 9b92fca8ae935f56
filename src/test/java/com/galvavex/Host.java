package com.galvavex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: runs GalvaVex in MicroEmulator headless, in this JVM, and acts as the host and the
 * user do, through the emulator's own event path.
 */
final class Host {

    private Host() {}

    /** Starts the MIDlet as the host does and waits for its first screen. */
    static GalvaVex start() {
        return start(400);
    }

    /** Starts it on a phone whose screen is 240 wide and the given height. */
    static GalvaVex start(int height) {
        Headless.main(new String[] {"--resizableDevice", "240", String.valueOf(height),
                "--rms", "memory", "--appclassloader", "system", "com.galvavex.GalvaVex"});
        waitFor("the MIDlet to start", () -> midlet() != null && current() != null);
        return midlet();
    }

    static GalvaVex midlet() {
        return MIDletBridge.getCurrentMIDlet() instanceof GalvaVex
                ? (GalvaVex) MIDletBridge.getCurrentMIDlet() : null;
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        DisplayAccess display = display();
        return display == null ? null : display.getCurrent();
    }

    static void press(int x, int y) {
        display().pointerPressed(x, y);
    }

    static void release(int x, int y) {
        display().pointerReleased(x, y);
    }

    static void tap(int x, int y) {
        press(x, y);
        release(x, y);
    }

    /** Puts the pointer down on a button sprite of a screen, wherever its transform put it. */
    static void pressButton(Object screen, String button) {
        Sprite sprite = (Sprite) field(screen, button);
        press(sprite.getX() + 25, sprite.getY() + 25);
    }

    static void releaseButton(Object screen, String button) {
        Sprite sprite = (Sprite) field(screen, button);
        release(sprite.getX() + 25, sprite.getY() + 25);
    }

    /**
     * Holds a level's top-left jump button until the level clears its jump flag or the level
     * ends, then lets go.
     */
    static void jump(Object level, String jumping, BooleanSupplier over) {
        press(20, 30);
        waitFor("the jump to end", () -> !flag(level, jumping) || over.getAsBoolean());
        release(20, 30);
    }

    /** Whether a level's game loop thread is running. */
    static boolean looping(Object level) {
        return ((Thread) field(level, "gameThread")).isAlive();
    }

    /** Hides a level behind another screen, as an incoming call does, and waits for it to stop. */
    static void hide(Object level) {
        display().setCurrent(new Form("Incoming call"));
        waitFor("the loop to stop", () -> !looping(level));
    }

    /** Waits for the condition, failing after a generous time-out. */
    static void waitFor(String what, BooleanSupplier condition) {
        waitFor(what, condition, 20000);
    }

    static void waitFor(String what, BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "timed out waiting for " + what);
            pause(10);
        }
    }

    static <T extends Displayable> T waitForScreen(Class<T> type) {
        return waitForNewScreen(type, null);
    }

    /** Waits for a screen of the type other than the one given, which the game built anew. */
    static <T extends Displayable> T waitForNewScreen(Class<T> type, Displayable old) {
        waitFor(type.getSimpleName() + " to show",
                () -> type.isInstance(current()) && current() != old);
        return type.cast(current());
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Reads a field, declared in the object's class or one of its superclasses. */
    static Object field(Object target, String name) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + target.getClass());
    }

    static int intField(Object target, String name) {
        return (Integer) field(target, name);
    }

    static boolean flag(Object target, String name) {
        return (Boolean) field(target, name);
    }

    /** The colour that a game screen last drew at (x, y), as 0xRRGGBB. */
    static int pixel(GameCanvas screen, int x, int y) {
        int[] rgb = new int[1];
        ((Image) field(screen, "offscreenBuffer")).getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }
}
