/*
 * Runs one level of a touch-controlled MIDP game where a set of player sprites and a stack of
 * grapes, flames and platform layers scroll upward together over a repeating background. Grapes
 * add to the score and flames cost lives. The constructor loads every image. showNotify then
 * starts a thread whose run loop calls updateGame, then render, then advances the flame animation
 * and sleeps, until hideNotify or the end of the level sets finished. updateGame checks collisions
 * first, puts grapes, flames and platforms back at their start positions whenever their moving
 * flag is false, runs updateJump, and while scrolling is set calls scrollLevel and updateStage.
 * The scrolling and jumping flags are shared with pointerPressed and pointerReleased, and flame
 * contact also turns scrolling on.
 */
package unnamed;

import com.galvavex.GalvaVex;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * Implements Runnable so the canvas itself is the body of the game thread started in showNotify.
 */
public class GameScreen extends GameCanvas implements Runnable {

    public int blackColor = 0x000000;
    public int whiteColor = 0xFFFFFF;
    public int lightColor = 0xFD0505;
    /**
     * Colour of the score text that render draws into an off-screen image.
     */
    public int scoreColor = 0x27D0D6;
    private final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private Image backgroundImage = null;
    /**
     * scrollY falls from 0 to -getHeight() in steps of 5 and then wraps back to 0; render draws
     * the background at scrollY and again one screen height lower.
     */
    int backgroundX,scrollY;
    private boolean scrolling = false;
    /**
     * Counts background wraps made by scrollLevel; updateStage starts moving content for values 0
     * to 8 and sets it to -1 when it reaches 8.
     */
    private int stage = 0;
    private Sprite upperBlockSprite;
    /**
     * While platforms are still, the upper block sits at x 40; once movePlatforms runs it is
     * placed at platformStartX, and platformY drops 5 per scroll step.
     */
    private int platformStartX = 70,platformY = 440;
	private boolean platformsMoving = false;
    private int score = 0;
    /**
     * True when any player sprite overlapped any flame in the latest checkFlameCollisions pass;
     * pointerPressed also reads it to cancel a jump.
     */
    private boolean foxTouching;
    /**
     * Consecutive frames of player flame contact; a life is taken when it reaches 5.
     */
    int foxTouchFrames = 0;
    private boolean jumpTouching;
    /**
     * Consecutive frames of jump-sprite flame contact; a life is taken on the first such frame.
     */
    int jumpTouchFrames = 0;
	private LayerManager layerSet1;
    private TiledLayer layerTile1 ;
	/**
	 * Each X/Y pair is the offset passed to LayerManager.paint, so its layer appears shifted by it
	 * on top of the tile layer's own position. The Y offset drops 5 per scroll step, and
	 * updateJump reads it to decide where a jump lands. For example, layerSet1Y rests at 300 and
	 * enters its landing range of -150 to -210 after 90 steps.
	 */
	int layerSet1X = -25, layerSet1Y = 300;
	private LayerManager layerSet2;
    private TiledLayer layerTile2 ;
	int layerSet2X = -15, layerSet2Y = 325;
    private LayerManager layerSet3;
    private TiledLayer layerTile3 ;
	int layerSet3X = 10, layerSet3Y = 700;
    private LayerManager layerSet4;
    private TiledLayer layerTile4 ;
	int layerSet4X = 10,layerSet4Y = 760;
    private LayerManager layerSet5;
    private TiledLayer layerTile5 ;
	int layerSet5X = -25,layerSet5Y = 790;
    private LayerManager layerSet6;
    private TiledLayer layerTile6 ;
	int layerSet6X = -25,layerSet6Y = 820;
    private LayerManager layerSet7;
    private TiledLayer layerTile7 ;
	int layerSet7X = -25,layerSet7Y = 870;
    private LayerManager layerSet8;
    private TiledLayer layerTile8 ;
	int layerSet8X = -25,layerSet8Y = 1100;
    private LayerManager layerSet9;
    private TiledLayer layerTile9 ;
	int layerSet9X = -25,layerSet9Y = 1150;
    private LayerManager layerSet10;
    private TiledLayer layerTile10 ;
	int layerSet10X = -25,layerSet10Y = 1175;
    private Sprite[] grapeSprites = new Sprite[12];
    String[] grapeImagePaths = { "/grapes.png", "/grapes.png", "/grapes.png", "/grapes.png", "/grapes.png", "/grapes.png", "/grapes.png", "/grapes.png", "/grapes.png", "/grapes.png", "/grapes.png", "/grapes.png" };
    /**
     * Current grape positions, moved up 5 per scroll step by moveGrapes; the start arrays below
     * hold the same values and are copied back over these every frame while grapesMoving is false.
     */
    int[] grapeY = { 500, 680, 910, 1520, 1640, 1735, 2200, 2400, 2500, 2600, 2800, 2900 },         
    		grapeX = { 120, 160, 100, 155, 205, 140, 160, 175, 110, 170, 100, 160 };
	private boolean grapesMoving = false;
	int[] grapeStartY = { 500, 680, 910, 1520, 1640, 1735, 2200, 2400, 2500, 2600, 2800, 2900 },
	grapeStartX = { 120, 160, 100, 155, 205, 140, 160, 175, 110, 170, 100, 160 };
    /**
     * Four groups of five flame sprites; every sprite of a group is placed at that group's single
     * flameXn/flameYn position, so each group is drawn as a stack in one place.
     */
    private Sprite[] flameSprites1 = new Sprite[5];
    private int flameX1 = 45,flameY1 = 1030;
    private Sprite[] flameSprites2 = new Sprite[5];
    private int flameX2 = 45,flameY2 = 1600;
    private Sprite[] flameSprites3 = new Sprite[5];
    private int flameX3 = 45,flameY3 = 2050;
    private Sprite[] flameSprites4 = new Sprite[5];
    private int flameX4 = 45,flameY4 = 3050;
    /**
     * Base values that flameX1-4 and flameY1-4 are restored from while the flames are not moving.
     */
    int flameStartX = 45,flameStartY1Base = 1030, flameStartY2Base = 1600,
    flameStartY3Base = 2050,flameStartY4Base = 3050;
    private boolean flamesMoving = false;
    private Image lifeImage;
    /**
     * Set to 3 in the constructor; render draws one lifeImage per life and updateGame ends the
     * game when it reaches 0.
     */
    private int lives ;
    private Image levelCompleteImage;
    private boolean levelComplete = false;
    private Image gameOverImage;
    private Image pressHereImage;
    private boolean gameOver = false;
    private Sprite caveSprite ;
    private int caveX = 50,caveY = 0;
    /**
     * Eight player sprites built from the same frames and moved, shown and hidden together in
     * loops; collision checks test each of them.
     */
    private Sprite[] foxSprites = new Sprite[8];
    private int foxStartX = 40,foxStartY = 100;
    private boolean jumping = false;
    private Sprite jumpSprite;
    /**
     * Copied from the last player sprite every frame in updateGame and used to return jumpSprite
     * to where the player stands.
     */
    private int foxX = 40,foxY = 100;
    private Sprite jumpButton,moveButton;
    private GalvaVex game;
    private Display display;
    private boolean finished;
    /**
     * Milliseconds slept after each frame; 33 gives about 30 frames per second when update and
     * render take little time.
     */
    private long frameDelay;
    Thread gameThread;
    /**
     * Set by hideNotify; both it and finished stop the run loop, and pointerPressed clears it
     * before restarting the thread.
     */
    private boolean paused;

    public GameScreen(Display display, GalvaVex game ) {
    	// Passing true to GameCanvas suppresses key events, so input arrives only through the
    	// pointer methods.
    	super(true);
        this.display = display;
        this.game = game;
        this.lives = 3;
        setFullScreenMode(true);
        frameDelay = 33;

        // An IOException stops loading at that image, so every sprite created after it stays null
        // and the error is only printed.
        try {

            backgroundImage = Image.createImage("/Clever_fox3.png");

            // The jump button reuses the move-button image. Both buttons are hit-tested over a box
            // from 5 pixels before to 50 pixels after the sprite position, not over the image
            // bounds.
            jumpButton = new Sprite(Image.createImage("/move_btn.png"));
            jumpButton.setPosition(10, 20);

            moveButton = new Sprite(Image.createImage("/move_btn.png"));
            moveButton.setPosition(37, 350);

            upperBlockSprite = new Sprite(Image.createImage("/upper_block.png"));
            upperBlockSprite.setPosition(platformStartX, platformY);
            // While hidden, collidesWith against this sprite returns false, so the upper-block
            // tests in updateJump fail until showPlatforms makes it visible.
            upperBlockSprite.setVisible(false);

            lifeImage = Image.createImage("/life.png");

            levelCompleteImage = Image.createImage("/Level_complete.png");

            pressHereImage = Image.createImage("/Press_here.png");

            gameOverImage = Image.createImage("/Game_over.png");

            // Ten single-column platform layers with tiles of 24 by 49 pixels: createSingleLayer
            // gives one tile, createDoubleLayer two stacked tiles and createQuintLayer five.
            layerTile1 = createSingleLayer();
            layerSet1 = new LayerManager();
            layerSet1.append(layerTile1);
            
            layerTile2 = createDoubleLayer();
            layerSet2 = new LayerManager();
            layerSet2.append(layerTile2);

            layerTile3 = createDoubleLayer();
            layerSet3 = new LayerManager();
            layerSet3.append(layerTile3);

            layerTile4 = createSingleLayer();
            layerSet4 = new LayerManager();
            layerSet4.append(layerTile4);

            layerTile5 = createSingleLayer();
            layerSet5 = new LayerManager();
            layerSet5.append(layerTile5);

            layerTile6 = createSingleLayer();
            layerSet6 = new LayerManager();
            layerSet6.append(layerTile6);

            layerTile7 = createSingleLayer();
            layerSet7 = new LayerManager();
            layerSet7.append(layerTile7);

            layerTile8 = createSingleLayer();
            layerSet8 = new LayerManager();
            layerSet8.append(layerTile8);

            layerTile9 = createSingleLayer();
            layerSet9 = new LayerManager();
            layerSet9.append(layerTile9);

            layerTile10 = createQuintLayer();
            layerSet10 = new LayerManager();
            layerSet10.append(layerTile10);
            
            for (int i = 0; i < grapeSprites.length; i++)
    		{
    			grapeSprites[i] = new Sprite(Image.createImage(grapeImagePaths[i]));
    			grapeSprites[i].setPosition(grapeX[i], grapeY[i]);
    		}
            
            for (int i = 0; i < 5; i++) 
            {
                // The flame image is cut into 50 by 50 frames; run advances every flame sprite one
                // frame per loop, wrapping after the last frame.
                flameSprites1[i] = new Sprite(Image.createImage("/Flame_sprite.png"),50,50);
                flameSprites1[i].setPosition(flameX1, flameY1);
            }
            for (int i = 0; i < 5; i++) 
            {
                flameSprites2[i] = new Sprite(Image.createImage("/Flame_sprite.png"),50,50);
                flameSprites2[i].setPosition(flameX2, flameY2);
            }
            for (int i = 0; i < 5; i++) 
            {
                flameSprites3[i] = new Sprite(Image.createImage("/Flame_sprite.png"),50,50);
                flameSprites3[i].setPosition(flameX3, flameY3);
            }
            for (int i = 0; i < 5; i++) 
            {
                flameSprites4[i] = new Sprite(Image.createImage("/Flame_sprite.png"),50,50);
                flameSprites4[i].setPosition(flameX4, flameY4);
            }

            caveSprite = new Sprite(Image.createImage("/cave.png"));
            caveSprite.setPosition(caveX, caveY);

            for (int i = 0; i < 8; i++) 
            {
                // Frames are 55 by 80 pixels; every player sprite starts on frame 2 at the start
                // position.
                foxSprites[i] = new Sprite(Image.createImage("/Fox_sprite.png"), 55, 80);
                foxSprites[i].setPosition(foxStartX, foxStartY);
                foxSprites[i].setFrame(2);
            }
            
            // Stays hidden until updateJump shows it; updateGame sets its position from the player
            // each frame while no jump is active.
            jumpSprite = new Sprite(Image.createImage("/jump.png"), 55, 76);
            jumpSprite.setVisible(false);
        } 
        catch (IOException e) 
        {
            e.printStackTrace();
        }
    }

    protected void showNotify() 
    {
    	// finished must be cleared before the thread starts, or run would exit at once with the
    	// value left by an earlier run; a new thread is created on every call.
    	finished = false;
       	gameThread = new Thread(this);
        gameThread.start();
        game.playSound(1);
    }

    private TiledLayer createSingleLayer()
    {
    	// Loads the tile image again on each call; if loading fails the image stays null, and the
    	// TiledLayer constructor throws NullPointerException for a null image.
    	Image blocksImage = null; 
        try 
        {
        	blocksImage = Image.createImage("/hur1.png");
        } 
        catch (IOException e) 
        {
            e.printStackTrace();
        }
        TiledLayer newLayer = new TiledLayer(1, 1, blocksImage, 24, 49);
        int bgData[] = {1};
        for (int i = 0; i < bgData.length; i++) 
        {
            // With one column, i % 1 is always 0 and the row equals i, so bgData fills the column
            // top to bottom with tile 1, the first tile of the image.
            int col = (i % 1);
            int row = (i - col) / 1;
            newLayer.setCell(col, row, bgData[i]);
        }
        return newLayer;
    }

    private TiledLayer createDoubleLayer()
    {
    	Image blocksImage = null; 
        try 
        {
        	blocksImage = Image.createImage("/hur1.png");
        } 
        catch (IOException e) 
        {
            e.printStackTrace();
        }
        // Same as createSingleLayer but with two rows; i = 1 goes to column 0, row 1.
        TiledLayer newLayer = new TiledLayer(1, 2, blocksImage, 24, 49);
        int bgData[] = {1,1};
        for (int i = 0; i < bgData.length; i++) 
        {
            int col = (i % 1);
            int row = (i - col) / 1;
            newLayer.setCell(col, row, bgData[i]);
        }
        return newLayer;
    }

    private TiledLayer createQuintLayer()
    {
    	Image blocksImage = null; 
        try 
        {
        	blocksImage = Image.createImage("/hur1.png");
        } 
        catch (IOException e) 
        {
            e.printStackTrace();
        }
        // Five rows; the same index arithmetic puts i = 4 at column 0, row 4.
        TiledLayer newLayer = new TiledLayer(1, 5, blocksImage, 24, 49);
        int bgData[] = {1,1,1,1,1};
        for (int i = 0; i < bgData.length; i++) 
        {
            int col = (i % 1);
            int row = (i - col) / 1;
            newLayer.setCell(col, row, bgData[i]);
        }
        return newLayer;
    }

    protected void hideNotify() 
    {
        // Setting these flags makes the run loop leave after its current frame; a later tap goes
        // through pointerPressed to resume.
        paused = true;
        if (paused) {
            finished = true;
        }
    }

    public void show() 
    {
        // Making this canvas current leads the platform to call showNotify, which starts the game
        // thread.
        display.setCurrent(this);
    }

    public void run() 
    {
        // The GameCanvas off-screen buffer; drawing reaches the display only through flushGraphics
        // at the end of render.
        Graphics g = getGraphics();
        while (!finished && !paused) 
        {
            // Update comes before render, so a frame in which updateGame sets finished still draws
            // the level-complete or game-over overlay before the loop exits.
            updateGame();
            render(g);
            for (int i = 0; i < 5; i ++) 
            {
                flameSprites1[i].nextFrame();
                flameSprites2[i].nextFrame();
                flameSprites3[i].nextFrame();
                flameSprites4[i].nextFrame();
            }
            try 
            {
                // A fixed sleep, so a frame takes frameDelay plus its own work; an interrupt only
                // cuts one sleep short.
                Thread.sleep(frameDelay);
            } 
            catch (InterruptedException ie) 
            {
            }
        }
    }

    private void updateGame() 
    {
        // Ends the level at 200 points, which is twenty grape contacts at 10 each; finished stops
        // the loop after render draws the overlay for this frame.
        if(score >= 200)
        {
        	finished = true;
            game.stopSound(1);
        	game.stopSound(2);
            levelComplete = true;
        }
        // Lives are taken in checkFlameCollisions further down, so a life lost in this frame ends
        // the game on the next one.
        if(lives == 0)
        {
        	finished = true;
            game.stopSound(1);
        	game.stopSound(2);
            gameOver = true;
        }
        // Collisions are tested on the positions left by the previous frame, before any sprite is
        // moved below.
        checkFlameCollisions();
        checkGrapeCollisions();
        // Each pass overwrites foxX and foxY, so they end with the position of the last player
        // sprite.
        for(int i=0;i<8;i++)
        {
        	foxX = foxSprites[i].getX();
        	foxY = foxSprites[i].getY();
        }
        
        // Keeps jumpSprite on the player while no jump is running, so a jump starts from where the
        // player stands.
        for(int i=0;i<8;i++)
        {
        	if(jumping == false && foxSprites[i].isVisible())
        		jumpSprite.setPosition(foxX, foxY);
        }
        
        // While grapes are not moving, every grape is put back at its start and made visible again
        // each frame, including grapes just collected above.
        if(!grapesMoving)
        {
	        for (int i = 0; i < 12; i++)
	        {
	        	grapeY[i] = grapeStartY[i];
	        	grapeX[i] = grapeStartX[i];
	        	
	        	grapeSprites[i].setPosition(grapeX[i],grapeY[i]);
	        	grapeSprites[i].setVisible(true);
	        }
        }
        
        // Restores all four flame groups to their base positions and shows every flame; the same
        // values are written once for each of the five sprite indices.
        if(!flamesMoving)
        {
        	for (int i = 0; i < 5; i ++) 
            {
        		flameX1 = flameStartX;
        		flameX2 = flameStartX;
        		flameX3 = flameStartX;
        		flameX4 = flameStartX;
        		flameY1 = flameStartY1Base;
        		flameY2 = flameStartY2Base;
        		flameY3 = flameStartY3Base;
        		flameY4 = flameStartY4Base;
                flameSprites1[i].setPosition(flameX1,flameY1);
                flameSprites1[i].setVisible(true);
                flameSprites2[i].setPosition(flameX2,flameY2);
                flameSprites2[i].setVisible(true);
                flameSprites3[i].setPosition(flameX3,flameY3);
                flameSprites3[i].setVisible(true);
                flameSprites4[i].setPosition(flameX4,flameY4);
                flameSprites4[i].setVisible(true);
            }
        }

        // Puts the upper block and all ten layers back at their resting places; each tile layer
        // gets the same Y as its paint offset, for example y 300 with offset 300 for layer 1.
        if (!platformsMoving) 
        {
            platformY = 440;
        	upperBlockSprite.setPosition(40,platformY);
            
            layerSet1Y = 300;			
            layerTile1.setPosition(140,layerSet1Y);
            
            layerSet2Y = 325;			
            layerTile2.setPosition(150,layerSet2Y);
            
            layerSet3Y = 700;			
            layerTile3.setPosition(80,layerSet3Y);
            
            layerSet4Y = 760;			
            layerTile4.setPosition(100,layerSet4Y);
            
            layerSet5Y = 790;			
            layerTile5.setPosition(160,layerSet5Y);
            
            layerSet6Y = 820;			
            layerTile6.setPosition(190,layerSet6Y);
            
            layerSet7Y = 870;			
            layerTile7.setPosition(130,layerSet7Y);
            
            layerSet8Y = 1100;			
            layerTile8.setPosition(130,layerSet8Y);
            
            layerSet9Y = 1150;			
            layerTile9.setPosition(150,layerSet9Y);
            
            layerSet10Y = 1175;			
            layerTile10.setPosition(180,layerSet10Y);
        }
        
        // Runs every frame, jumping or not, so the fall-back part of updateJump also runs while
        // the player is idle.
        updateJump();
        
        if (scrolling == true) 
        {
            // Player animation advances only while scrolling.
            for (int i = 0; i < 8; i ++) 
            {
                foxSprites[i].nextFrame();
            }
            scrollLevel();
            updateStage();
        }
    }

    /**
     * Any stage from 0 to 8 sets grapes and flames moving and shows the platforms. On stage 8 the
     * same call then clears all three moving flags and sets stage to -1. Nothing is started again
     * until the next wrap in scrollLevel brings stage back to 0. With a height of 400, stage 8 is
     * reached 640 scroll steps after stage 0.
     */
    private void updateStage() 
    {
        if (stage >= 0 && stage <= 8) 
        {
        	grapesMoving = true;
        	flamesMoving = true;
        } 
        else if (stage == 8 && scrollY >= 20) 
        {
        	grapesMoving = true;
            flamesMoving = true;
        }
        
        if (stage >= 0 && stage <= 8) 
        {
            showPlatforms();
        } 
        else if (stage == 8 && scrollY >= 20) 
        {
            showPlatforms();
        }

        // Clearing the flags here makes updateGame restore grapes, flames and platforms to their
        // starts from the next frame on.
        if (stage == 8) 
        {
        	platformsMoving = false;
        	grapesMoving = false;
        	flamesMoving = false;
            stage = -1;
        }
    }

    private void showPlatforms() 
    {
    	// Sets platformsMoving so movePlatforms shifts the platforms, and makes the upper block
    	// and every layer visible.
    	platformsMoving = true;
        upperBlockSprite.setVisible(true);
        layerTile1.setVisible(true);
        layerTile2.setVisible(true);
        layerTile3.setVisible(true);
        layerTile4.setVisible(true);
        layerTile5.setVisible(true);
        layerTile6.setVisible(true);
        layerTile7.setVisible(true);
        layerTile8.setVisible(true);
        layerTile9.setVisible(true);
        layerTile10.setVisible(true);
    }
    
    /**
     * Moves jumpSprite right 5 pixels per frame while jumping and back left while not, and decides
     * where the player lands. Each landing test pairs a narrow x window with a range of one
     * layer's paint offset, so a landing counts only when that layer has scrolled to a matching
     * height.
     */
    private void updateJump() 
    {
        if (jumping) 
        {
        	// While jumping, every player sprite is hidden and only jumpSprite is drawn.
        	for (int i = 0; i < 8; i ++) 
            {
        		foxSprites[i].setVisible(false);
            }
            jumpSprite.setVisible(true);

            // Advances 5 pixels per frame up to x 200; from x 40 it reaches the first layer window
            // at x 100 after 12 frames.
            if (jumpSprite.getX() <= 200) 
            {
                jumpSprite.nextFrame();
                jumpSprite.move(5, 0);
                // Touching the upper block ends the jump; this test fails while the block is
                // hidden.
                if(jumpSprite.collidesWith(upperBlockSprite, true)) 
                {
                	jumping = false;
                }
                // Layer 1 catches the jump only at x 100 to 105 while layerSet1Y is between -210
                // and -150, which is 90 to 102 scroll steps after its resting 300.
                if (jumpSprite.getX() >= 100 && jumpSprite.getX() <= 105 && layerSet1Y <= -150 && layerSet1Y >= -210)
                {
                	jumping = false;
                }
                if (jumpSprite.getX() >= 120 && jumpSprite.getX() <= 125 && layerSet2Y <= -185 && layerSet2Y >= -290)
                {
                	jumping = false;
                }
                if (jumpSprite.getX() >= 70 && jumpSprite.getX() <= 75 && layerSet3Y <= -540 && layerSet3Y >= -665)
                {
                	jumping = false;
                }
                if (jumpSprite.getX() >= 90 && jumpSprite.getX() <= 95 && layerSet4Y <= -605 && layerSet4Y >= -675)
                {
                	jumping = false;
                }
                if (jumpSprite.getX() >= 115 && jumpSprite.getX() <= 120 && layerSet5Y <= -645 && layerSet5Y >= -705)
                {
                	jumping = false;
                }
                if (jumpSprite.getX() >= 145 && jumpSprite.getX() <= 150 && layerSet6Y <= -670 && layerSet6Y >= -735)
                {
                	jumping = false;
                }
                if (jumpSprite.getX() >= 90 && jumpSprite.getX() <= 95 && layerSet7Y <= -720 && layerSet7Y >= -795)
                {
                	jumping = false;
                }
                if (jumpSprite.getX() >= 90 && jumpSprite.getX() <= 95 && layerSet8Y <= -930 && layerSet8Y >= -1025)
                {
                	jumping = false;
                }
                if (jumpSprite.getX() >= 110 && jumpSprite.getX() <= 115 && layerSet9Y <= -990 && layerSet9Y >= -1060)
                {
                	jumping = false;
                }
                if (jumpSprite.getX() >= 140 && jumpSprite.getX() <= 145 && layerSet10Y <= -1035 && layerSet10Y >= -1290)
                {
                	jumping = false;
                }
            }
            // A jump that starts at x 200 has moved to 205 by this point and is stopped here.
            if (jumpSprite.getX() >= 200 && jumpSprite.getX() < 220) 
            {
            	jumping = false;
            }
        }
        
        
        // Runs in the same frame that a jump ends, so the landing checks below see the final
        // position.
        if (!jumping) 
        {
            for (int i = 0; i < 1; i ++) 
            {

                // Moves back 5 pixels while at x 40 or more.
                if (jumpSprite.getX() >= 40) 
                {
                    jumpSprite.nextFrame();
                    jumpSprite.move(-5, 0);
                }
                // Unless jumpSprite touches the upper block, the player sprites follow it hidden
                // and it moves a further 5 pixels, so a return with no platform covers 10 pixels
                // per frame.
                if(!jumpSprite.collidesWith(upperBlockSprite, true))
                {
                    for (int n = 0; n < 8; n ++) 
                    {
                    	foxSprites[n].setVisible(false);
                    	foxSprites[n].setPosition(jumpSprite.getX(), jumpSprite.getY());
                    }
                	jumpSprite.setVisible(true);
                    jumpSprite.move(-5, 0);
                }
                // Each landing test below shows the player at a fixed x on that platform and sends
                // jumpSprite, hidden, back to foxX/foxY as read earlier in this frame. The x
                // windows sit a little right of the ones used while jumping, and the layer ranges
                // are the same; layer 1 places the player at x 125.
                if (jumpSprite.getX() <= 115 && jumpSprite.getX() >= 105 && layerSet1Y <= -150 && layerSet1Y >= -210)
                {
                    for (int n = 0; n < 8; n ++) 
                    {
                    	foxSprites[n].setVisible(true);
                    	foxSprites[n].setPosition(125, foxSprites[n].getY());
                    	jumpSprite.setVisible(false);
                    	jumpSprite.setPosition(foxX,foxY);
                    	
                    }
                }
                if (jumpSprite.getX() <= 135 && jumpSprite.getX() >= 125 && layerSet2Y <= -185 && layerSet2Y >= -290)
                {
                    for (int n = 0; n < 8; n ++) 
                    {
                    	foxSprites[n].setVisible(true);
                    	foxSprites[n].setPosition(145, foxSprites[n].getY());
                    	jumpSprite.setVisible(false);
                    	jumpSprite.setPosition(foxX,foxY);
                    	
                    }
                }
                if (jumpSprite.getX() <= 85 && jumpSprite.getX() >= 75 && layerSet3Y <= -540 && layerSet3Y >= -665)
                {
                    for (int n = 0; n < 8; n ++) 
                    {
                    	foxSprites[n].setVisible(true);
                    	foxSprites[n].setPosition(95, foxSprites[n].getY());
                    	jumpSprite.setVisible(false);
                    	jumpSprite.setPosition(foxX,foxY);
                    	
                    }
                }
                if (jumpSprite.getX() <= 105 && jumpSprite.getX() >= 100 && layerSet4Y <= -605 && layerSet4Y >= -675)
                {
                    for (int n = 0; n < 8; n ++) 
                    {
                    	foxSprites[n].setVisible(true);
                    	foxSprites[n].setPosition(115, foxSprites[n].getY());
                    	jumpSprite.setVisible(false);
                    	jumpSprite.setPosition(foxX,foxY);
                    	
                    }
                }
                if (jumpSprite.getX() <= 130 && jumpSprite.getX() >= 120 && layerSet5Y <= -645 && layerSet5Y >= -705)
                {
                    for (int n = 0; n < 8; n ++) 
                    {
                    	foxSprites[n].setVisible(true);
                    	foxSprites[n].setPosition(140, foxSprites[n].getY());
                    	jumpSprite.setVisible(false);
                    	jumpSprite.setPosition(foxX,foxY);
                    	
                    }
                }
                if (jumpSprite.getX() <= 160 && jumpSprite.getX() >= 150 && layerSet6Y <= -670 && layerSet6Y >= -735)
                {
                    for (int n = 0; n < 8; n ++) 
                    {
                    	foxSprites[n].setVisible(true);
                    	foxSprites[n].setPosition(170, foxSprites[n].getY());
                    	jumpSprite.setVisible(false);
                    	jumpSprite.setPosition(foxX,foxY);
                    	
                    }
                }
                if (jumpSprite.getX() <= 105 && jumpSprite.getX() >= 100 && layerSet7Y <= -720 && layerSet7Y >= -795)
                {
                    for (int n = 0; n < 8; n ++) 
                    {
                    	foxSprites[n].setVisible(true);
                    	foxSprites[n].setPosition(115, foxSprites[n].getY());
                    	jumpSprite.setVisible(false);
                    	jumpSprite.setPosition(foxX,foxY);
                    	
                    }
                }
                if (jumpSprite.getX() <= 105 && jumpSprite.getX() >= 95 && layerSet8Y <= -930 && layerSet8Y >= -1025)
                {
                    for (int n = 0; n < 8; n ++) 
                    {
                    	foxSprites[n].setVisible(true);
                    	foxSprites[n].setPosition(115, foxSprites[n].getY());
                    	jumpSprite.setVisible(false);
                    	jumpSprite.setPosition(foxX,foxY);
                    	
                    }
                }
                if (jumpSprite.getX() <= 125 && jumpSprite.getX() >= 115 && layerSet9Y <= -990 && layerSet9Y >= -1060)
                {
                    for (int n = 0; n < 8; n ++) 
                    {
                    	foxSprites[n].setVisible(true);
                    	foxSprites[n].setPosition(135, foxSprites[n].getY());
                    	jumpSprite.setVisible(false);
                    	jumpSprite.setPosition(foxX,foxY);
                    	
                    }
                }
                if (jumpSprite.getX() <= 155 && jumpSprite.getX() >= 145 && layerSet10Y <= -1035 && layerSet10Y >= -1290)
                {
                    for (int n = 0; n < 8; n ++) 
                    {
                    	foxSprites[n].setVisible(true);
                    	foxSprites[n].setPosition(165, foxSprites[n].getY());
                    	jumpSprite.setVisible(false);
                    	jumpSprite.setPosition(foxX,foxY);
                    	
                    }
                }
                // Touching the upper block places the player at x 100.
                if(jumpSprite.collidesWith(upperBlockSprite, true)) 
                {
                    for (int n = 0; n < 8; n ++) 
                    {
                    	foxSprites[n].setVisible(true);
                    	foxSprites[n].setPosition(100, foxSprites[n].getY());
                    	jumpSprite.setVisible(false);
                    	jumpSprite.setPosition(foxX,foxY);
                    }
                }

                // At the left edge the jump sprite is hidden and the player shown, which also
                // undoes the hiding done above when no platform was touched.
                if (jumpSprite.getX() <= 40) 
                {
                	jumpSprite.setVisible(false);
                    for (int n = 0; n < 8; n ++) 
                    {
                    	foxSprites[n].setVisible(true);
                    }
                }
            }
        }
    }


    public void scrollLevel() 
    {
        scrollY -= 5;
        // The cave is placed before caveY is lowered, so it is drawn one step behind its field;
        // caveY is not reset on wrap.
        caveSprite.setPosition(caveX, caveY);
        caveY -= 5;
        // Grapes, flames and platforms move only while updateStage has set their flags.
        moveGrapes();
        moveFlames();
        movePlatforms();
        // The wrap happens once scrollY reaches -getHeight(). For example, a height of 400 wraps
        // after 80 calls.
        if (scrollY <= -getHeight()) 
        {
            scrollY = 0;
            stage++;
        }
    }

    private void movePlatforms() 
    {
        // Only the upper block is repositioned; the tile layers keep their positions, and the
        // lowered paint offsets move them on screen. The block is placed before platformY drops,
        // so it trails its field by one step.
        if(platformsMoving)
        {
        	upperBlockSprite.setPosition(platformStartX, platformY);
        	platformY -= 5;
            layerSet1Y -= 5;
            layerSet2Y -= 5;
            layerSet3Y -= 5;
            layerSet4Y -= 5;
            layerSet5Y -= 5;
            layerSet6Y -= 5;
            layerSet7Y -= 5;
            layerSet8Y -= 5;
            layerSet9Y -= 5;
            layerSet10Y -= 5;
        }
    }

    private void checkGrapeCollisions()
    {
    	for (int i = 0; i < 12; i ++) 
    	{
            // A contact adds 10 and hides the grape at once; collidesWith returns false for an
            // invisible sprite, so later tests in this pass cannot count it again.
            if (jumpSprite.collidesWith(grapeSprites[i], true)) 
            {
            	score += 10;
            	game.stopSound(2);
            	game.playSound(2);
            	grapeSprites[i].setVisible(false);
            }
    	}
    	
        for (int i = 0; i < 12; i ++) 
        {
            for (int n = 0; n < 8; n ++) 
            {
                if (foxSprites[n].collidesWith(grapeSprites[i], true)) 
                {
                	score += 10;
                	game.stopSound(2);
                	game.playSound(2);
                	grapeSprites[i].setVisible(false);
                }
            }
        }
    	
    }

    private void checkFlameCollisions() 
    {
        // Set by any contact in this pass, so that a later sprite pair that misses keeps the flag.
        boolean foxHit = false, jumpHit = false;
    	// After both loops foxTouching is true exactly when some player sprite touches some flame,
    	// because a miss clears it only until the first hit sets foxHit; any contact also turns
    	// scrolling on.
    	for (int i = 0; i < 8; i ++) 
        {
            for (int j = 0; j < 5; j ++) 
            {
            	if (foxSprites[i].collidesWith(flameSprites1[j], true) || foxSprites[i].collidesWith(flameSprites2[j], true) || foxSprites[i].collidesWith(flameSprites3[j], true) || foxSprites[i].collidesWith(flameSprites4[j], true)) 
                {
            		foxTouching = true;
            		scrolling = true;
            		foxHit = true;
                }
            	
            	if(!foxHit && !foxSprites[i].collidesWith(flameSprites1[j], true) && !foxSprites[i].collidesWith(flameSprites2[j], true) && !foxSprites[i].collidesWith(flameSprites3[j], true) && !foxSprites[i].collidesWith(flameSprites4[j], true))
            	{
            		foxTouching = false;
            	}
            }
        }
        for (int i = 0; i < 5; i ++) 
        {
            // A jump contact counts only while the player sprites are not touching a flame; as
            // with the player, a hit in this pass keeps jumpTouching set.
            if ((jumpSprite.collidesWith(flameSprites1[i], true) || jumpSprite.collidesWith(flameSprites2[i], true) || jumpSprite.collidesWith(flameSprites3[i], true) || jumpSprite.collidesWith(flameSprites4[i], true)) && !foxTouching) 
            {
                jumpTouching = true;
            	scrolling = true;
            	jumpHit = true;
            }
        	if(!jumpHit && !jumpSprite.collidesWith(flameSprites1[i], true) && !jumpSprite.collidesWith(flameSprites2[i], true) && !jumpSprite.collidesWith(flameSprites3[i], true) && !jumpSprite.collidesWith(flameSprites4[i], true))
        	{
        		jumpTouching = false;
        	}
        }
        // The counters reset as soon as contact stops, so only an unbroken run of frames counts.
        if(!foxTouching)
        {
        	foxTouchFrames = 0;
        }
        if(!jumpTouching)
        {
        	jumpTouchFrames = 0;
        }
        if(foxTouching)
        {
        	foxTouchFrames++;
        	// Only the fifth frame of contact costs a life: ten frames in a flame take one life,
        	// and leaving and re-entering restarts the count.
        	if(foxTouchFrames == 5)
            {
            	lives--;
            }
        }
        if(jumpTouching)
        {
        	jumpTouchFrames++;
            // A jump contact costs a life on its first frame and no more until contact is broken.
            if(jumpTouchFrames == 1)
            {
            	lives--;
            }
        }
    }

	private void moveGrapes() 
	{
	    if (grapesMoving) 
	    {
	    	for (int i = 0; i < 12; i ++) 
	        {
	    		// The position is applied before the decrement, so a grape is drawn one step
	    		// behind grapeY; the lowest grape, starting at 2900, reaches y 0 after 580 steps.
	    		grapeSprites[i].setPosition(grapeX[i], grapeY[i]);
	        	grapeY[i] = grapeY[i] - 5;
	        }
	    }
	}

	private void moveFlames() 
	{
	    if (flamesMoving) 
	    {
	    	for (int i = 0; i < 5; i ++) 
	        {
	            flameSprites1[i].setPosition(flameX1, flameY1);
	            flameSprites2[i].setPosition(flameX2, flameY2);
	            flameSprites3[i].setPosition(flameX3, flameY3);
	            flameSprites4[i].setPosition(flameX4, flameY4);
	            // The shared Y is lowered while handling index 1, so sprites 0 and 1 of each group
	            // get the old value and 2 to 4 the new one; with flameY1 at 1030, sprites 0 and 1
	            // sit at 1030 and the rest at 1025.
	            if(i==1)
	            {
	            	flameY1 -= 5;
	            	flameY2 -= 5;
	            	flameY3 -= 5;
	            	flameY4 -= 5;
	            }
	        }
	    }
	}

    protected void pointerPressed(int x, int y) 
    {
        // A tap while paused restarts the game thread; paused is cleared first, or the new run
        // loop would exit at once.
        if (paused) 
        {
            paused = false;
            showNotify();
        }
        // The move button sits at (37, 350), so this box covers x 32 to 87 and y 345 to 400.
        if (x >= moveButton.getX() - 5 && x <= moveButton.getX() + 50 && y >= moveButton.getY() - 5 && y <= moveButton.getY() + 50) 
        {
            scrolling = true;
        }
        // The jump button sits at (10, 20), so its box covers x 5 to 60 and y 15 to 70.
        if (x >= jumpButton.getX() - 5 && x <= jumpButton.getX() + 50 && y >= jumpButton.getY() - 5 && y <= jumpButton.getY() + 50) 
        {
            jumping = true;
        }
        if (x >= jumpButton.getX() - 5 && x <= jumpButton.getX() + 50 && y >= jumpButton.getY() - 5 && y <= jumpButton.getY() + 50) 
        {
            // A jump press is cancelled while the player touches a flame.
            if (foxTouching) {
                jumping = false;
            }
        }
    }

    protected void pointerReleased(int x, int y) 
    { 
        // Scrolling stops only if the finger lifts inside the move box; lifting elsewhere leaves
        // it on.
        if (x >= moveButton.getX() - 5 && x <= moveButton.getX() + 50 && y >= moveButton.getY() - 5 && y <= moveButton.getY() + 50) 
        {
            scrolling = false;
        }
        if (x >= jumpButton.getX() - 5 && x <= jumpButton.getX() + 50 && y >= jumpButton.getY() - 5 && y <= jumpButton.getY() + 50) 
        {
            // Jumping ends on release over the jump button, so a jump lasts only while the button
            // is held unless it lands first.
            jumping = false;
        }

        if (levelComplete) 
        {
            // Once the level is complete, a release anywhere in the band y 350 to 400 across x 0
            // to 240 leaves this screen for showLevel3.
            if (x >= 0 && x <= 240 && y >= 350 && y <= 400) 
            {
                game.clearScreens();
                game.showLevel3();
            }
        }
        if (gameOver) 
        {
            // After game over, only the box x 190 to 240, y 340 to 400, around the press-here
            // image at (200, 350), leads to showLevel2.
            if (x >= 190 && x <= 240 && y >= 340 && y <= 400) 
            {
                game.clearScreens();
                game.showLevel2();
            }
        }
    }

    private void render(Graphics g) 
    {
        // As scrollY runs from 0 to -height, the second copy fills the rows the first leaves
        // empty; at scrollY -100 the first copy starts 100 pixels above the top and the second
        // starts at height minus 100.
        g.drawImage(backgroundImage, backgroundX, scrollY, Graphics.TOP | Graphics.LEFT);
        g.drawImage(backgroundImage, backgroundX, scrollY + getHeight(), Graphics.TOP | Graphics.LEFT);
        // One icon per life, stacked downward from y 337 in 20-pixel steps; three lives end at y
        // 377.
        for (int i = 0; i < lives; i++) 
        {
            g.drawImage(lifeImage, 210, 337 + (i * 20), Graphics.TOP | Graphics.LEFT);
        }
        // Paint order is stacking order, so flames cover the player, and the buttons, score and
        // end overlays cover everything before them.
        caveSprite.paint(g);
        upperBlockSprite.paint(g);
        layerSet1.paint(g,layerSet1X,layerSet1Y);
        layerSet2.paint(g,layerSet2X,layerSet2Y);
        layerSet3.paint(g,layerSet3X,layerSet3Y);
        layerSet4.paint(g,layerSet4X,layerSet4Y);
        layerSet5.paint(g,layerSet5X,layerSet5Y);
        layerSet6.paint(g,layerSet6X,layerSet6Y);
        layerSet7.paint(g,layerSet7X,layerSet7Y);
        layerSet8.paint(g,layerSet8X,layerSet8Y);
        layerSet9.paint(g,layerSet9X,layerSet9Y);
        layerSet10.paint(g,layerSet10X,layerSet10Y);
        for(int i = 0; i < 12; i++)
        {
        	grapeSprites[i].paint(g);
        }
        for(int i = 0; i < 8; i++) 
        {
        	foxSprites[i].paint(g);
        }
        for(int i = 0; i < 1; i++) 
        {
        	jumpSprite.paint(g);
        }
        for(int i = 0; i<5; i++) 
        {
        	flameSprites1[i].paint(g);
        	flameSprites2[i].paint(g);
        	flameSprites3[i].paint(g);
        	flameSprites4[i].paint(g);
        }
        jumpButton.paint(g);
        // setTransform replaces the transform, so applying the rotation on every frame does not
        // build up.
        moveButton.setTransform(Sprite.TRANS_ROT90);
        moveButton.paint(g);
        String scoreLabel = "Score :";

        // A new mutable image is made every frame; such images start filled with white, which
        // becomes the background behind the score text.
        Image scoreImg = Image.createImage(100, 20);
        Graphics scoreGraphics = scoreImg.getGraphics();

        // Draw score text off-screen, then blit it rotated
        {
        	scoreGraphics.setColor(scoreColor);
            scoreGraphics.drawString(scoreLabel + score, 0, 0, Graphics.TOP | Graphics.LEFT);
            // Copies 85 by 20 pixels turned 90 degrees, so the score appears 20 wide and 85 tall
            // at x 220; an anchor of 0 is treated as TOP | LEFT.
            g.drawRegion(scoreImg, 0, 0, 85, 20, Sprite.TRANS_ROT90, 220, -1, 0);
        }

        g.setFont(font);
        if (levelComplete) 
        {
            g.setColor(blackColor);
            // The black fill hides the whole game before the result image and the press-here image
            // are drawn.
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            g.drawImage(levelCompleteImage, 50, 70, Graphics.TOP | Graphics.LEFT);
            g.drawImage(pressHereImage, 200, 350, Graphics.TOP | Graphics.LEFT);
        }
        if (gameOver) 
        {
            g.setColor(blackColor);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            g.drawImage(gameOverImage, 50, 90, Graphics.TOP | Graphics.LEFT);
            g.drawImage(pressHereImage, 200, 350, Graphics.TOP | Graphics.LEFT);
        }
        // Copies the off-screen buffer to the display; nothing drawn in this frame is visible
        // before this call.
        flushGraphics();
    }
}
