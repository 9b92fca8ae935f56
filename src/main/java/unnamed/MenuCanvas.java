package unnamed;

import com.galvavex.GalvaVex;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

/**
 * Splash screen showing the logo and an animated fox
 */
public class MenuCanvas extends GameCanvas implements Runnable {

	/**
	 * After stopSplash cancels it, this timer takes no further tasks, so a later showNotify on
	 * this canvas would throw IllegalStateException.
	 */
	private Timer splashTimer = new Timer();
	private Sprite[] splashSprites; 
	private int[] viewXs, viewYs; 
	private Sprite[] foxFrames; 
	private Sprite[] logoSprite; 
	private Display display;
	private GalvaVex galvaVex;
	boolean stopped;
	int frame =0;

	public MenuCanvas(Display display, GalvaVex midlet) {
		super(true);
		splashSprites= new Sprite[2];
		viewXs= new int[2];
		viewYs= new int[2];
		foxFrames= new Sprite[2];
		logoSprite= new Sprite[1];
		this.display = display;
		galvaVex = midlet;
		this.setFullScreenMode(true);
		try {
			splashSprites[0] = new Sprite(
					Image.createImage("/splash_screen2.png"));
			//clever fox logo image
			logoSprite[0] = new Sprite(
					Image.createImage("/Clever_fox.png"));
			logoSprite[0].setPosition(130, 50);
			
			//clever fox frame images
			foxFrames[0] = new Sprite(
					Image.createImage("/fox.png"));
			foxFrames[0].setPosition(20, 240);
			foxFrames[1] = new Sprite(
					Image.createImage("/fox2.png"));
			foxFrames[1].setPosition(20, 240);
		} catch (IOException e) {
			// A failed load leaves the remaining sprites null.
			System.err.println("our of memory to load Menu Backgroud");
		}
	}

	protected void render(Graphics g) {
		splashSprites[0].paint(g);
		logoSprite[0].paint(g);		
		// frame cycles from 0 to 19, so each fox image is shown for 10 frames, about 300 ms at the
		// 30 ms sleep.
		if(frame>=0 && frame <10) foxFrames[0].paint(g);
		if(frame>=10 && frame <20) foxFrames[1].paint(g);		
		this.flushGraphics();
	}

	/**
	 * stops showing splash and pass the control to the main menu
	 */
	private void onSplashTimeout() {
		this.stopSplash();
		galvaVex.showMainMenu();
	}

	/**
	 * called when the splash screen is displayed
	 */
	protected void showNotify() {
		// Each showNotify schedules another one-shot task three seconds later. The task runs on
		// the timer's own thread.
		splashTimer.schedule(new TickTask(), 3000);
	}

	/**
	 * makes the splash visible.
	 */
	public void show() {
		display.setCurrent(this);
		stopped = false;
		Thread t = new Thread(this);
		t.start();
	}

	/**
	 * stops the splash timer and clears the screens
	 */
	public void stopSplash() {
		// Setting stopped ends the animation loop after its current frame.
		stopped = true;
		splashTimer.cancel();
		galvaVex.clearScreens();
	}


	/**
	 * Gives TickTask a way to reach the private onSplashTimeout.
	 */
	static void callOnSplashTimeout(MenuCanvas menuCanvas) {
		menuCanvas.onSplashTimeout();
	}

	private class TickTask extends TimerTask {
		public void run() {
			onSplashTimeout();
		}
	}

	/**
	 * Animation loop.
	 */
	public void run() {
		Graphics g;
		g = getGraphics();
		while (!stopped) {
			render(g);
			frame++;
			if(frame==20)frame=0;

			//animation speed
			try {
				Thread.sleep(30);
			} catch (InterruptedException ie) {
			}
		}
	}
}
