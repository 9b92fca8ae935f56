/*
 * Shows the sound choice screen: a background, a logo, a two-frame fox animation and on/off switch
 * images, redrawn about every 30 ms by a thread that showNotify starts. A touch on the on or off
 * area sets the MIDlet's soundOn, stores 1 or 0 through RecordStorage and starts a countdown. Once
 * the countdown passes five ticks, control moves to the main menu. hideNotify ends the loop, and
 * only a touch clears paused so that it can run again.
 */
package unnamed;

import com.galvavex.GalvaVex;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class SplashCanvas extends GameCanvas implements Runnable {
    Image splash;
    /**
     * Indexes 0 and 2 hold the on images at x 80, and 1 and 3 the off images at x 20; drawFrame
     * pairs 2 with 1 when sound is on and 0 with 3 when it is off.
     */
    private Sprite switchSprites[] = new Sprite[4];
    private Sprite spareSprites[] = new Sprite[1];
    /**
     * Starts true; showNotify clears it, and hideNotify or returnToMainMenu sets it to end the
     * loop.
     */
    boolean stopped = true;
    int countdown;
    int frame;
    private boolean soundTouched;
    private Display display;
    public RecordStorage store;
    private GalvaVex midlet;
    boolean soundOffShown;
    boolean soundOnShown;
    Thread thread;
    private Sprite foxFrames[] = new Sprite[2];
    private boolean paused;
    private Sprite logoSprite[] = new Sprite[1];


    public SplashCanvas(Display display, GalvaVex midlet) {
        super(true);
        this.display = display;
        this.midlet = midlet;
        setFullScreenMode(true);
        store = new RecordStorage();
        try {
            splash = Image.createImage("/splash_screen2.png");
            logoSprite[0] = new Sprite(Image.createImage("/Clever_fox.png"));
            logoSprite[0].setPosition(130, 50);
            foxFrames[0] = new Sprite(Image.createImage("/fox.png"));
            foxFrames[0].setPosition(20, 240);
            foxFrames[1] = new Sprite(Image.createImage("/fox2.png"));
            foxFrames[1].setPosition(20, 240);

			
            switchSprites[0] = new Sprite(Image.createImage("/on.png"));
            switchSprites[0].setPosition(80, 0);
            switchSprites[0].setVisible(true);
            
			switchSprites[2] = new Sprite(Image.createImage("/on2.png"));
            switchSprites[2].setPosition(80, 0);
            
			switchSprites[1] = new Sprite(Image.createImage("/off.png"));
            switchSprites[1].setPosition(20, 0);
            switchSprites[1].setVisible(true);

            switchSprites[3] = new Sprite(Image.createImage("/off2.png"));
            switchSprites[3].setPosition(20, 0);
            

			
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showNotify() {

        stopped = false;
        // A new thread is started on every showNotify, including the one that pointerPressed calls
        // after a pause.
        thread = new Thread(this);
        thread.start();

    }

    public void show(){
        display.setCurrent(this);
    }

    /**
     * Setting both flags ends the run loop at its next check, so nothing is drawn while the canvas
     * is hidden.
     */
    protected void hideNotify() {
        paused = true;
        if(paused){
            stopped = true;            
        }
    }

public void run()
 {
        Graphics g = getGraphics();
        while(!stopped && !paused)
        {
            // After a touch, countdown rises once per tick; on the sixth tick it reaches 6 and
            // checkIdle switches to the main menu, about 180 ms of sleep later.
            if(soundTouched){
                countdown++;
            }
            // frame runs from 0 to 19 and then wraps, so each fox image stays up for 10 ticks,
            // about 300 ms.
            frame++;
            if(frame==20)
                frame=0;
            checkIdle();
            drawFrame(g);
            try
            {
                Thread.sleep(30L);
            }
            catch(InterruptedException interruptedexception) { }
        }

    }

    // Moves on to the main menu a few ticks after a sound choice was made
    private void checkIdle(){

        if(countdown > 5){
          returnToMainMenu();
        }
        
    }

    public void drawFrame(Graphics g) {
        g.setColor(255,255,255);
        g.drawImage(splash, getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
        logoSprite[0].paint(g);
        if(frame>=0 && frame<10){
            foxFrames[0].paint(g);
        }
        if(frame>=10 && frame<20){
            foxFrames[1].paint(g);
        }
        
        // These flags are set from midlet.soundOn only after the switch images are painted, so a
        // changed setting shows on the next frame, and the first frame draws neither pair.
        if(soundOnShown){
            soundOffShown=false;
            switchSprites[2].paint(g);
            switchSprites[1].paint(g);
        }
        if(soundOffShown){     
            soundOnShown=false;
            switchSprites[0].paint(g);
            switchSprites[3].paint(g);
        }
        if(midlet.soundOn){
            soundOnShown=true;
            soundOffShown=false;
           
        }
        if(midlet.soundOn==false){
            soundOffShown=true;
            soundOnShown=false;
        }
        flushGraphics();
    }
    
     public void pointerPressed(int x,int y) {
         System.out.println("x"+x+"y"+y);
         // A touch after hideNotify clears paused and starts a new drawing thread through
         // showNotify.
         if(paused){
             paused = false;
             showNotify();
         }
         // The on area spans x 61 to 159 and the off area x 1 to 49, both with y 51 to 199; the
         // bounds are strict, so x 50 to 60 selects nothing. The values written are the same 1 and
         // 0 that the GalvaVex constructor checks.
         if(x>60&&x<160&&y>50&&y<200) {
              midlet.setSoundOn(true);
              store.updateRecord("sound","1",1);
              soundTouched=true;
          }        
        if(x>0&&x<50&&y>50&&y<200) {              
              midlet.setSoundOn(false);
              store.updateRecord("sound","0",1);
              soundTouched=true;
          }         
     }
          
      /**
       * Runs on the splash thread. Setting stopped ends the loop after the current frame, and
       * clearScreens drops this screen before showMainMenu builds the main menu.
       */
      public void returnToMainMenu(){
        // Reset so that the count starts from zero if this canvas runs again.
        countdown=0;
        stopped=true;
        midlet.clearScreens();
        midlet.showMainMenu();
    }

   
}
