/*
 * Acts as the MIDlet that owns every screen and the two audio players, and switches the display
 * between them. The constructor restores the sound setting from RecordStorage, shows the intro
 * splash and builds a MenuCanvas in advance. Each show method builds its screen only while the
 * matching field is null, so screens call clearScreens before a show call to get a fresh screen
 * displayed. playSound and stopSound keep one Player per id; each is created when first needed,
 * and released and nulled on stop. playSound does nothing while soundOn is false.
 */
package com.galvavex;

import java.io.DataInputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

import unnamed.AboutCanvas;
import unnamed.FoxGameCanvas;
import unnamed.FoxRunCanvas;
import unnamed.GameScreen;
import unnamed.InfoCanvas;
import unnamed.MainMenuCanvas;
import unnamed.MenuCanvas;
import unnamed.RecordStorage;
import unnamed.SplashCanvas;
import unnamed.SplashCanvas2;

public class GalvaVex  extends MIDlet implements CommandListener {
    
    public  SplashCanvas2 intro;
    public  MenuCanvas animatedSplash;
    private MainMenuCanvas mainMenuScreen;
    private FoxGameCanvas level1Screen;
    private GameScreen level2Screen;
    private FoxRunCanvas level3Screen;
    public AboutCanvas aboutScreen;
    public SplashCanvas soundScreen;
    /**
     * Defaults to true; the constructor overwrites it only when the stored value is exactly 1 or
     * 0, and SplashCanvas reads it on every frame to pick which switch images to draw.
     */
    public boolean soundOn = true;
    public InfoCanvas infoScreen;
    private RecordStorage store;
    public Display display;
    /**
     * Null until playSound(1) creates it and again after stopSound(1) closes it; celebratePlayer
     * follows the same rule with id 2.
     */
    protected Player bgPlayer;
    protected Player celebratePlayer;
    
    public GalvaVex(){
        try {
            
            store=new RecordStorage();
            // A stored 1 turns sound on, 0 turns it off, and any other number leaves the default
            // of on. A value that parseInt rejects throws, and the empty catch then skips every
            // later step in this block, so display is not assigned and no splash is shown.
            int state =Integer.parseInt(store.readRecord());

            if(state==1)
                setSoundOn(true);
            if(state==0)
                setSoundOn(false);
            

                display=Display.getDisplay(this);
                intro=new SplashCanvas2(display,this);
                intro.setFullScreenMode(true);
                display.setCurrent(intro);
                intro.show();
                // Because animatedSplash is already set here, showAnimatedSplash's branch that adds
                // Exit and the command listener runs only after clearScreens has nulled it.
                animatedSplash=new MenuCanvas(display,this);
                
        } catch (Exception e) {}
    }
    
    /**
     * Does nothing; all start-up work, including showing the intro, happens in the constructor, so
     * resuming after pauseApp changes nothing here.
     */
    public void startApp() {}
    
    /**
     * destroyApp is empty, so no player is stopped before notifyDestroyed ends the MIDlet;
     * commandAction takes the same path for Exit.
     */
    public void exit() {
        destroyApp(false);
        notifyDestroyed();
    }
    
    public void showAbout(){
        // If aboutScreen is still set from an earlier call, this does nothing, not even redisplay
        // it; clearScreens must run first for the screen to appear again, and showInfo keeps the
        // same rule.
        if (aboutScreen == null) {
            aboutScreen = new AboutCanvas(display, this);
            aboutScreen.setFullScreenMode(true);
            display.setCurrent(aboutScreen);
        }
    }
    
    public void showInfo(){
        if (infoScreen == null) {
            infoScreen = new InfoCanvas(display, this);
            infoScreen.setFullScreenMode(true);
            display.setCurrent(infoScreen);
        }
        
    }
    
    public void showMainMenu() {
        if (mainMenuScreen == null) {    
            // display is fetched again here and in the level and sound methods, so these still
            // work when the constructor did not reach its own assignment.
            display=Display.getDisplay(this);
            mainMenuScreen = new MainMenuCanvas(display, this);
            mainMenuScreen.setFullScreenMode(true);
           display.setCurrent(mainMenuScreen);
           mainMenuScreen.startThread();
  
        }
        
    }
    
    public void showSound() {
        if (soundScreen == null) {    
            display=Display.getDisplay(this);
            soundScreen = new SplashCanvas(display, this);
            soundScreen.setFullScreenMode(true);
           // No setCurrent here: show() makes the canvas current, and its showNotify then starts
           // the animation thread.
           soundScreen.show();
           
        }
        
    }
    
    public void showAnimatedSplash() {
        if (animatedSplash == null) {
            
            animatedSplash = new MenuCanvas(display, this);
            animatedSplash.setFullScreenMode(true);
            // Its type is EXIT, the only command type that commandAction acts on.
            Command exitCommand = new Command("Exit", Command.EXIT, 0);
            animatedSplash.addCommand(exitCommand);
            animatedSplash.setCommandListener(this);
            
            
        }
        
        // Unlike the other show methods, this runs on every call, even when the splash already
        // existed.
        animatedSplash.show();
        
    }
    
    public void setSoundOn(boolean value){
             this.soundOn = value;
    }
    
    /**
     * Drops every screen reference so that the next show call builds a fresh screen. This includes
     * intro and animatedSplash.
     */
    public void clearScreens(){
             intro=null;
             animatedSplash=null;
             mainMenuScreen=null;
             level1Screen=null;
             level2Screen=null;
             level3Screen=null;
             soundScreen=null;
             infoScreen=null;
             aboutScreen=null;
    }
    
    /**
     * Each level method builds its screen only when none exists and lets the screen's own show
     * make it current; a second call before clearScreens does nothing.
     */
    public void showLevel1(){
        if(level1Screen==null){
           display=Display.getDisplay(this);
           level1Screen=new FoxGameCanvas(display,this);
           level1Screen.show();                     
        }
    }
    
   public void showLevel2(){
       if(level2Screen==null){
          display=Display.getDisplay(this);
          level2Screen=new GameScreen(display,this);
          level2Screen.show();          
       }
   }
   
   public void showLevel3(){
       if(level3Screen==null){
          display=Display.getDisplay(this);
          level3Screen=new FoxRunCanvas(display,this);
          level3Screen.show();
       }
   }
    
    
    public void pauseApp() {}
    
    public void destroyApp(boolean unconditional) {}
    
    public void commandAction(Command command, Displayable screen) {
       
        
        
        // Commands of any other type fall through and do nothing.
        if (command.getCommandType() == Command.EXIT) {
            destroyApp(true);
            notifyDestroyed();
            return;
        }
        
        
    }
    
     /**
      * Id 1 is the looping background track and id 2 the one-shot celebration; any other id does
      * nothing. Exceptions from creating or starting a player are printed and swallowed, so
      * callers never see them.
      */
     public void playSound(int id){
        try {
            if(soundOn){
                
                switch(id){
                    case 1:
                        if(bgPlayer==null){                            
                    bgPlayer = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/bacsound.mp3")), "audio/mpeg");
                         }                        
                        // The player is created once and started only when not already STARTED, so
                        // repeated playSound(1) calls do not restart the track; a loop count of -1
                        // repeats it until stopSound(1).
                        if(bgPlayer.getState()!=Player.STARTED){
                            bgPlayer.setLoopCount(-1);
                            bgPlayer.prefetch();
                            bgPlayer.realize();
                            bgPlayer.start();
                        }  
                        System.out.println(" play bg sound ");
                        break;
                    case 2:
                        // The celebration is created and started only when no player is held, so a
                        // second playSound(2) is ignored until stopSound(2) has nulled the field.
                        if(celebratePlayer==null){                            
                        celebratePlayer = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/glue.mp3")), "audio/mpeg");
                        celebratePlayer.setLoopCount(1);
                        celebratePlayer.prefetch();
                        celebratePlayer.realize();
                        celebratePlayer.start();
                        }
                        System.out.println("play celebrate  sound");
                        break;
                        default:
                            break;
                }                
            }
        }catch(Exception c){
            System.out.println("play sound ki problem"+c);
        }
    }
    
    
    /**
     * Stops, deallocates and closes the player for the id, then nulls the field so that the next
     * playSound builds a new one; a null field or an unknown id does nothing.
     */
    public void stopSound(int id){
        try{
            switch (id){
                case 1:
                    if (bgPlayer != null){
               bgPlayer.stop();
               bgPlayer.deallocate();
               bgPlayer.close();
               bgPlayer = null;
               System.out.println("stop bg sound ");
               System.gc();
            }
            break;
                case 2:
                    if (celebratePlayer != null){
               celebratePlayer.stop();
               celebratePlayer.deallocate();
               celebratePlayer.close();
               celebratePlayer = null;
               System.out.println("stop collide sound ");
               System.gc();
            }
            break;
           default:
            break;
            }
          }catch(Exception d){
            System.out.println("sound stop ki problem");            
        }
      
    }
 }
