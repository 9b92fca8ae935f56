/*
 * Shows a centred logo for a short fixed time, then hands over to the animated splash. show makes
 * this canvas current and starts a thread that redraws the logo about every 30 ms while counting
 * ticks. After 14 ticks, checkTimeout sets finished, clears the screens and asks the game for the
 * animated splash, and the loop then ends.
 */
package unnamed;

import com.galvavex.GalvaVex;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * A canvas that shows the logo splash screen.
 */
public class SplashCanvas2 extends GameCanvas implements Runnable {

	int ticks = 0;
	int phase;
	int period = 2;
	private int cycles;
	private Display display;
	private GalvaVex game;
	boolean finished;
	
	private Image logo = null;

	public SplashCanvas2(Display display, GalvaVex galvaVex) {
		super(true);
		this.display = display;
		this.game = galvaVex;
		this.setFullScreenMode(true);
		cycles = 0;

		try {
			logo = Image.createImage("/New_logo.png");
		} catch (IOException e) {

			e.printStackTrace();
		}

	}

	protected void drawLogo(Graphics g) {
		g.setColor(0xffffff);
		
		// A failed load leaves logo null; the canvas is then still flushed but no image is drawn.
		if(logo != null)
		{
			g.setColor(0xffffff);
			g.drawImage(logo, getWidth()/2, getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
		}
		
		
		flushGraphics();
	}

	/**
	 * Show the logo image for a time.
	 */
	public void show() {
			
			display.setCurrent(this);
			finished = false;
			(new Thread(this)).start();
	}

	public void finishSplash() {
		finished = true;
		game.clearScreens();
	}

	public void run() {
		Graphics g = this.getGraphics();
		
		while (!finished) {
			ticks++;
			// With period 2, phase is 0 on every even tick, so cycles counts pairs of ticks.
			phase = ticks % period;
			if (phase == 0) {
				cycles++;
			}
			drawLogo(g);
			checkTimeout();
			try	{
				Thread.sleep(30);
			} catch (InterruptedException ie) {}
		}
	}	
	
	private void checkTimeout() {
		// cycles reaches 7 on tick 14, which takes about 14 × 30 ms, roughly 420 ms plus drawing
		// time.
		if (cycles >= 7) {
			finishSplash();
			game.showAnimatedSplash();
		}
		
	}
	
}
