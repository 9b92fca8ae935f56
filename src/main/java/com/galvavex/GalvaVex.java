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

/**
 * Each screen field is built lazily by its show method and stays set until clearScreens, so a
 * second call to the same show method does nothing.
 */
public class GalvaVex  extends MIDlet implements CommandListener {
    
    public  SplashCanvas2 intro;
    public  MenuCanvas menu;
    private MainMenuCanvas gameScreen;
    private FoxGameCanvas levelScreen;
    private GameScreen scoreScreen;
    private FoxRunCanvas aboutScreen;
    public AboutCanvas helpScreen;
    public SplashCanvas splashScreen;
    public boolean soundOn = true;
    public InfoCanvas optionsScreen;
    private RecordStorage store;
    public Display display;
    protected Player bgPlayer;
    protected Player celebratePlayer;
    
    public GalvaVex(){
        try {
            
            store=new RecordStorage();
            // A non-numeric record throws here, and the empty catch then skips every later step,
            // so display and intro are never set. Any number other than 0 or 1 keeps the default
            // soundOn of true.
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
                // Because menu is already set here, showMenu's branch that adds Exit and the
                // command listener runs only after clearScreens has nulled menu.
                menu=new MenuCanvas(display,this);
                
        } catch (Exception e) {}
    }
    
    public void startApp() {}
    
    public void exit() {
        destroyApp(false);
        notifyDestroyed();
    }
    
    /**
     * Switches the display only on the first call after clearScreens. Later calls leave the
     * current screen in place.
     */
    public void showHelp(){
        if (helpScreen == null) {
            helpScreen = new AboutCanvas(display, this);
            helpScreen.setFullScreenMode(true);
            display.setCurrent(helpScreen);
        }
    }
    
    public void showOptions(){
        if (optionsScreen == null) {
            optionsScreen = new InfoCanvas(display, this);
            optionsScreen.setFullScreenMode(true);
            display.setCurrent(optionsScreen);
        }
        
    }
    
    public void showGame() {
        if (gameScreen == null) {    
            display=Display.getDisplay(this);
            gameScreen = new MainMenuCanvas(display, this);
            gameScreen.setFullScreenMode(true);
           display.setCurrent(gameScreen);
           gameScreen.startThread();
  
        }
        
    }
    
    public void showSplash() {
        if (splashScreen == null) {    
            display=Display.getDisplay(this);
            splashScreen = new SplashCanvas(display, this);
            splashScreen.setFullScreenMode(true);
           splashScreen.show();
           
        }
        
    }
    
    public void showMenu() {
        if (menu == null) {
            
            menu = new MenuCanvas(display, this);
            menu.setFullScreenMode(true);
            Command exitCommand = new Command("Exit", Command.EXIT, 0);
            menu.addCommand(exitCommand);
            menu.setCommandListener(this);
            
            
        }
        
        // Unlike the other show methods, this runs on every call, even when menu already existed.
        menu.show();
        
    }
    
    public void setSoundOn(boolean value){
             this.soundOn = value;
    }
    
    /**
     * Drops every screen reference so that the next show call builds a fresh screen. This includes
     * intro and menu.
     */
    public void clearScreens(){
             intro=null;
             menu=null;
             gameScreen=null;
             levelScreen=null;
             scoreScreen=null;
             aboutScreen=null;
             splashScreen=null;
             optionsScreen=null;
             helpScreen=null;
    }
    
    public void showLevel(){
        if(levelScreen==null){
           display=Display.getDisplay(this);
           levelScreen=new FoxGameCanvas(display,this);
           levelScreen.show();                     
        }
    }
    
   public void showScore(){
       if(scoreScreen==null){
          display=Display.getDisplay(this);
          scoreScreen=new GameScreen(display,this);
          scoreScreen.show();          
       }
   }
   
   public void showAbout(){
       if(aboutScreen==null){
          display=Display.getDisplay(this);
          aboutScreen=new FoxRunCanvas(display,this);
          aboutScreen.show();
       }
   }
    
    
    public void pauseApp() {}
    
    public void destroyApp(boolean unconditional) {}
    
    /**
     * Only EXIT commands are handled. Any other command type is ignored.
     */
    public void commandAction(Command command, Displayable screen) {
       
        
        
        if (command.getCommandType() == Command.EXIT) {
            destroyApp(true);
            notifyDestroyed();
            return;
        }
        
        
    }
    
     /**
      * Does nothing while soundOn is false. Turning sound off does not stop a player that is
      * already running. Ids other than 1 and 2 are ignored.
      */
     public void playSound(int id){
        try {
            if(soundOn){
                
                switch(id){
                    case 1:
                        if(bgPlayer==null){                            
                    bgPlayer = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/bacsound.mp3")), "audio/mpeg");
                         }                        
                        // setLoopCount throws on a started player, so this check keeps a repeat
                        // call from failing while the loop plays. A count of -1 repeats the track
                        // indefinitely.
                        if(bgPlayer.getState()!=Player.STARTED){
                            bgPlayer.setLoopCount(-1);
                            bgPlayer.prefetch();
                            bgPlayer.realize();
                            bgPlayer.start();
                        }  
                        System.out.println(" play bg sound ");
                        break;
                    case 2:
                        // The celebrate player starts only when it is created. Later calls do
                        // nothing until stopSound(2) nulls it.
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
     * Fully releases the player and nulls it, so the next playSound for the same id builds a new
     * one. Failures are only logged.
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
