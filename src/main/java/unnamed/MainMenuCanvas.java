/*
 * Runs the animated main menu. A drawing thread started from showNotify or startThread redraws the
 * background, logo, a two-frame fox and five buttons about every 10 ms, until running is cleared
 * or paused is set. A press over a button's normal sprite swaps in its highlighted sprite, stores
 * that button's code in selectedButton and starts a timer. Half a second later MenuDelayTask calls
 * runSelection on the timer thread, which stops the loop, clears the screens and asks the game to
 * show the chosen screen or exit. A press only counts while selectedButton is 0, so only the first
 * hit is taken.
 */
package unnamed;

import com.galvavex.GalvaVex;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class MainMenuCanvas extends GameCanvas implements Runnable {

    /**
     * Cycles from 0 to 19: values 0–9 show the first fox image and 10–19 the second.
     */
    int frame;
    private Sprite[] foxFrames = new Sprite[2];
    private Sprite[] logoSprites = new Sprite[1];
    
	/**
	 * In each button array, index 0 is the normal sprite and index 1 the highlighted one, and only
	 * one of the pair is visible at a time.
	 */
	Sprite[] playButtons   = new Sprite[2];
	Sprite[] soundButtons  = new Sprite[2];
	Sprite[] infoButtons   = new Sprite[2];
	Sprite[] aboutButtons  = new Sprite[2];
	Sprite[] exitButtons   = new Sprite[2];
	Thread thread;
    Sprite splashSprite;
    boolean running;
    GalvaVex game;
    int screenHeight;
	Display display;
	/**
	 * 0 means no button has been chosen yet; otherwise it holds one of the codes 1, 2, 4, 5 or 6
	 * passed to pressButton.
	 */
	int selectedButton = 0;
	/**
	 * Set by hideNotify and cleared only by pointerPressed; while it is true the drawing loop does
	 * not run.
	 */
	private boolean paused;
	/** Runs the one MenuDelayTask, which cancels it so that its thread ends. */
	java.util.Timer delayTimer;
	
    public MainMenuCanvas(Display display, GalvaVex game) {
    	super(true);
    	this.frame = 0;
        this.game = game;
        this.display = display;
        this.screenHeight = getHeight();
        setFullScreenMode(true);
        try {
        	splashSprite = new Sprite(Image.createImage("/splash_screen2.png"));

            foxFrames[0] = new Sprite(Image.createImage("/fox.png"));
            foxFrames[0].setPosition(20, 240);
            
            foxFrames[1] = new Sprite(Image.createImage("/fox2.png"));
            foxFrames[1].setPosition(20, 240);
            
            logoSprites[0] = new Sprite(Image.createImage("/Clever_fox.png"));
            logoSprites[0].setPosition(130, 50);
            
			playButtons[0] = new Sprite(Image.createImage("/Play.png"));
			playButtons[0].setPosition(90, 10);
			
			soundButtons[0] = new Sprite(Image.createImage("/Sound.png"));
			soundButtons[0].setPosition(60, 10);
			
			infoButtons[0] = new Sprite(Image.createImage("/Info.png"));
			infoButtons[0].setPosition(30, 10);
			
			aboutButtons[0] = new Sprite(Image.createImage("/About.png"));
			aboutButtons[0].setPosition(0, 10);
			
			exitButtons[0] = new Sprite(Image.createImage("/Exit.png"));
			exitButtons[0].setPosition(0, 310);
			
			playButtons[1] = new Sprite(Image.createImage("/Play2.png"));
			playButtons[1].setPosition(90, 10);
			
			soundButtons[1] = new Sprite(Image.createImage("/Sound2.png"));
			soundButtons[1].setPosition(60, 10);
			
			infoButtons[1] = new Sprite(Image.createImage("/Info2.png"));
			infoButtons[1].setPosition(30, 10);
			
			aboutButtons[1] = new Sprite(Image.createImage("/About2.png"));
			aboutButtons[1].setPosition(0, 10);
			
			exitButtons[1] = new Sprite(Image.createImage("/Exit2.png"));
			exitButtons[1].setPosition(0, 310);
			
			// The highlighted sprites start hidden, so each button first shows its normal image.
			playButtons[1].setVisible(false);
			soundButtons[1].setVisible(false);
			infoButtons[1].setVisible(false);
			aboutButtons[1].setVisible(false);
			exitButtons[1].setVisible(false);
			
        } catch (Exception e) {
            // Catching any Exception here means a failed load leaves that sprite and all later
            // ones null.
            e.printStackTrace();
        }
    }

    /**
     * Each show starts a fresh drawing thread. running is set before the start so the loop
     * condition holds at once.
     */
    protected void showNotify() {
        running = true;
        thread = new Thread(this);
        thread.start();
    }

    /**
     * Setting paused alone ends the loop. Drawing resumes only after pointerPressed clears paused
     * and calls showNotify.
     */
    protected void hideNotify() {
        paused = true;
        if (paused) {
            running = false;
        }
    }

    public void run() {
        // Each drawing thread keeps its own Graphics, since showMainMenu's startThread and
        // showNotify can both be drawing.
        Graphics graphics = getGraphics();
        while (running && !paused) {
            drawFrame(graphics);
            frame += 1;
            // Wrapping keeps frame inside the ranges drawFrame tests: after 19, the increment
            // gives 20, which resets to 0 and brings back the first fox image.
            if (frame == 20) {	
            	frame = 0;
            }
            try {
                // With a 10 ms sleep, each fox image stays up for ten passes, so at least 100 ms.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void drawFrame(Graphics g) {
        // The off-screen buffer keeps its old contents, so the whole screen is filled first to
        // wipe the previous pass.
        g.setColor(102,221,10);
        g.fillRect(0, 0, getWidth(), getHeight());
        splashSprite.paint(g);
        
        //draw logo:
        logoSprites[0].paint(g);
        
        //let's animate the fox:
        if (frame >= 0 && frame < 10) 
        	foxFrames[0].paint(g);
        if (frame >= 10 && frame < 20) 
        	foxFrames[1].paint(g);
        //Draw menu:
        for (int i = 0; i < 2; i++) {
        	playButtons[i].paint(g);
        	soundButtons[i].paint(g);
        	infoButtons[i].paint(g);
        	aboutButtons[i].paint(g);
        	exitButtons[i].paint(g);
        }
        // Copies the off-screen buffer to the display; without it nothing drawn in this pass would
        // show.
        flushGraphics();
    }

    protected void pointerPressed(int x, int y) {
        // When the pointer is pressed we switch out of paused mode.
        if (paused) {
            paused = false;
            showNotify();
        }
        // All five buttons are tested with the same point. Once one matches, selectedButton is
        // nonzero and the rest are ignored. The codes must match the cases in runSelection.
        pressButton(playButtons, 1, x, y);
        pressButton(soundButtons, 2, x, y);
        pressButton(infoButtons, 4, x, y);
        pressButton(aboutButtons, 5, x, y);
        pressButton(exitButtons, 6, x, y);
    }
    
    protected void pointerReleased(int x, int y) {
        
    }
    
    public void highlightButton(Sprite[] button) {
       button[0].setVisible(false);
       button[1].setVisible(true);
    }
    
    public void pressButton(Sprite[] button, int menuOption, int x, int y) {
        	// The bounds come from the normal sprite, and the tests are strict, so edge pixels do
        	// not count: Play at x 90 with width w accepts x from 91 to 90+w−1.
        	if(x > button[0].getX() 
            	&& x < button[0].getX() + button[0].getWidth()
            		&& y > button[0].getY() 
            		&& y < button[0].getY() + button[0].getHeight() && selectedButton == 0) {            
            	this.highlightButton(button); 
            	selectedButton = menuOption;
            	
            	//tell the menu to wait half a second
            	delayTimer = new java.util.Timer();
            	delayTimer.schedule(
       		         new MenuDelayTask( this ),
       		         500 
       		    );
       	   }
    }

    /**
     * Called from the timer thread through triggerSelection, half a second after the press.
     */
    private void runSelection()
    {
        // Codes: 1 calls showLevel1, 2 showSound, 4 showInfo, 5 showAbout, 6 exit.
        switch(selectedButton)
        {
            case 1:
                startGame();
                break;

            case 2:
                showSound();
                break;

            case 4:
                showInfo();
                break;

            case 5:
                showAbout();
                break;

            case 6:
                 exitGame();
        }
    }
	
	private void exitGame() {
		// Every exit path calls stopMenuLoop first, so the drawing loop ends after its current
		// pass before the next screen is shown.
		stopMenuLoop();
		game.exit();
	}

	private void stopMenuLoop() { 
		running = false;
		game.clearScreens();
	}
	
	private void showAbout() {
		stopMenuLoop();
		game.showAbout();
		
	}

	private void showInfo() {
		stopMenuLoop();
		game.showInfo();
	}

	private void showSound() {
		 stopMenuLoop();
	     game.showSound();
	}

	private void startGame() {
		stopMenuLoop();
		game.showLevel1();
	}

	/**
	 * Unlike showNotify, this does not set running, so the new thread only draws if running is
	 * already true and paused is false.
	 */
	public void startThread()
	{
		new Thread(this).start();
	}

	/**
	 * Static entry point that MenuDelayTask uses to reach the private runSelection.
	 */
	static void triggerSelection(MainMenuCanvas mainMenuCanvas) {
		mainMenuCanvas.runSelection();
		
	}

}
