/*
 * Runs a touch-driven scrolling game on a MIDP GameCanvas. A worker thread started from showNotify
 * calls updateGame and then render about every 33 ms, until a win, a loss or hideNotify ends the
 * loop. Holding the button at (37, 350) sets isRunning, which moves the background, cave, grapes
 * and the block, grass and gap scenery up 5 pixels per frame. Holding the button at (10, 20) sets
 * isFoxJump, which swaps the eight stacked fox sprites for one jump sprite that moves along x.
 * Touching grapes adds 10 points each and 200 points wins; a visible fox while a gap sheet sits in
 * a fixed y band loses. The touch callbacks and the loop thread share these flags as plain fields.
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
 * Implements Runnable so the canvas can serve as the body of its own game thread. The pointer
 * callbacks and that thread read and write the same instance fields.
 */
public class FoxRunCanvas extends GameCanvas implements Runnable {


/**
 * Colours are 0xRRGGBB ints, the form Graphics.setColor takes. overlayColor fills the whole screen
 * behind the win or game-over image.
 */
public int overlayColor = 0x000000;
public int whiteColor   = 0xFFFFFF;
public int lightColor   = 0xFD0505;
/**
 * Colour of the score text drawn into the off-screen score image in render.
 */
public int scoreColor   = 0x27D0D6;

private final Font boldFont   = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,   Font.SIZE_SMALL);
private final Font plainFont  = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,  Font.SIZE_SMALL);
private final Font italicFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_SMALL);

//background image
private Image imageBackground = null;

/**
 * Background offset. scrollY falls by 5 on each running frame and wraps to 0 at minus the canvas
 * height; scrollX is only read by render.
 */
int scrollX;
int scrollY;
 
/**
 * Set when the run button is pressed and cleared when it is released inside its hit box.
 * updateGame animates the fox and moves the world only while this is true.
 */
private boolean isRunning = false;

/**
 * Counts background wraps. runningState treats 0 to 8 as the window in which grapes and scenery
 * move, and resets the count to -1 when it reaches 8, so the next wrap brings it back to 0.
 */
private int scrollUpCount = 0;

//score
private int score = 0;

private Image imageWin;
/**
 * Set by updateGame at 200 points. It makes render draw the win overlay and makes a release on the
 * press-here box go to the main menu.
 */
private boolean isWin = false;

private Image imageGameOver;
private Image imagePressHere;
/**
 * Set by checkSpaces. It makes render draw the game-over overlay and makes a release on the
 * press-here box open the level-3 screen.
 */
private boolean isLose = false;

private Image imageHeart;
private int lives;

/////////////////////////////////////////////////////////////////////////////////////////// 
//space1
/////////////////////////////////////////////////////////////////////////////////////////// 
private Sprite spaceSprite7;
private int spaceX7 = 0;
/**
 * Start y of the first gap. updateGame puts it back to 1340 while the scenery is held, and
 * moveScenery lowers it by 5 per frame after release.
 */
private int spaceY7 = 1340;

/////////////////////////////////////////////////////////////////////////////////////////// 
//space2
/////////////////////////////////////////////////////////////////////////////////////////// 
private Sprite spaceSprite8;
private int spaceX8 = 0;
/**
 * The second gap starts 1600 pixels below the first. At 5 pixels per frame it trails the first by
 * 320 moving frames.
 */
private int spaceY8 = 2940;

/////////////////////////////////////////////////////////////////////////////////////////// 
//upper block
/////////////////////////////////////////////////////////////////////////////////////////// 
private Sprite blockSprite;
/**
 * Used only while the scenery moves. While held, updateGame places the block at x 70 instead, so
 * on release the block shifts to x 220.
 */
private int blockX = 220;
private int blockY = 440;

/**
 * False means updateGame pins block, grass and gaps to their start positions each frame.
 * showSpaces sets it and runningState clears it.
 */
private boolean isSceneryMoving = false;

/////////////////////////////////////////////////////////////////////////////////////////// 
//Layer Manager
/////////////////////////////////////////////////////////////////////////////////////////// 

// GrassA
private TiledLayer tiledLayerA;
/**
 * Each grass strip has its own LayerManager so that it can be painted at its own offset.
 */
private LayerManager layerManagerA;
/**
 * Each grass X/Y pair is the offset passed to that strip's LayerManager.paint. The X values never
 * change; the Y values are reset while the scenery is held and lowered by 5 per frame after
 * release.
 */
int grassAX = -25;
int grassAY = 245;

// GrassB
private TiledLayer tiledLayerB;
private LayerManager layerManagerB;
int grassBX = -15;
int grassBY = 270;

// GrassBB
private TiledLayer tiledLayerBB;
private LayerManager layerManagerBB;
int grassBBX = 10;
int grassBBY = 295;

// GrassC
private TiledLayer tiledLayerC;
private LayerManager layerManagerC;
int grassCX = 10;
int grassCY = 795;

// GrassD
private TiledLayer tiledLayerD;
private LayerManager layerManagerD;
int grassDX = -25;
int grassDY = 840;

// GrassE
private TiledLayer tiledLayerE;
private LayerManager layerManagerE;
int grassEX = -25;
int grassEY = 890;

// GrassEE
private TiledLayer tiledLayerEE;
private LayerManager layerManagerEE;
int grassEEX = -25;
int grassEEY = 915;

// GrassF
private TiledLayer tiledLayerF;
private LayerManager layerManagerF;
int grassFX = -25;
int grassFY = 1075;

// GrassG
private TiledLayer tiledLayerG;
private LayerManager layerManagerG;
int grassGX = -25;
int grassGY = 1275;

// GrassGG
private TiledLayer tiledLayerGG;
private LayerManager layerManagerGG;
int grassGGX = -25;
int grassGGY = 1305;

// GrassH
private TiledLayer tiledLayerH;
private LayerManager layerManagerH;
int grassHX = -25;
int grassHY = 1335;

// GrassI
private TiledLayer tiledLayerI;
private LayerManager layerManagerI;
int grassIX = -25;
int grassIY = 1365;


/////////////////////////////////////////////////////////////////////////////////////////// 
//grape
/////////////////////////////////////////////////////////////////////////////////////////// 
private Sprite[] grapeSprite = new Sprite[10];
/**
 * All ten entries name the same resource. The constructor loop still loads a separate Image for
 * each entry.
 */
String[] grapeImages = {"/grapes.png", "/grapes.png", "/grapes.png", "/grapes.png", "/grapes.png", "/grapes.png", "/grapes.png", "/grapes.png", "/grapes.png", "/grapes.png",};
/**
 * Current grape coordinates, indexed alongside grapeSprite. grapeMove lowers grapeY by 5 per frame
 * while the grapes move.
 */
int[] grapeY = {545, 625, 1025, 1620, 1700, 1830, 2165, 2615, 2730, 3145};
int[] grapeX = {150, 115, 80, 125, 170, 120, 115, 140, 160, 85};

// start positions of the grapes
int[] grapeStartY = {545, 625, 1025, 1620, 1700, 1830, 2165, 2615, 2730, 3145};
/**
 * Copies of the start coordinates. Whenever isGrapeMoving is false, updateGame uses them to put
 * every grape back and make it visible again.
 */
int[] grapeStartX = {150, 115, 80, 125, 170, 120, 115, 140, 160, 85};

/**
 * Set by runningState while the wrap count is 0 to 8, and cleared when the count reaches 8.
 */
private boolean isGrapeMoving = false;

/////////////////////////////////////////////////////////////////////////////////////////// 
//cave
/////////////////////////////////////////////////////////////////////////////////////////// 
private Sprite caveSprite;
private int caveX = 50;
/**
 * Lowered by 5 on every scrolling frame and never reset, so the cave scrolls off once and does not
 * come back.
 */
private int caveY = 0;

private boolean isCaveRemoved = false;

/////////////////////////////////////////////////////////////////////////////////////////// 
//fox
/////////////////////////////////////////////////////////////////////////////////////////// 
private Sprite[] foxSprite = new Sprite[8];
/**
 * Start position shared by all eight fox sprites. Every loop that moves or shows them treats the
 * eight together.
 */
private int foxX = 40;
private int foxY = 100;

/**
 * Set by pressing the button at (10, 20). Cleared by releasing there, by a landing test in jump,
 * or by the jump sprite reaching x 200 to 219.
 */
private boolean isFoxJump = false;

/**
 * Single sprite shown in place of the fox while jumping and while falling back. It is parked on
 * the fox otherwise.
 */
private Sprite foxJumpSprite;

/**
 * Fox position taken at the start of each frame. The jump sprite is parked here while not jumping
 * and sent back here after a landing.
 */
private int prev_X = 40;
private int prev_Y = 100;

private boolean isMoss2Jump = false;

/////////////////////////////////////////////////////////////////////////////////////////// 
//keyboard
/////////////////////////////////////////////////////////////////////////////////////////// 
private Sprite buttonLeft;
private Sprite buttonRight;


private GalvaVex midlet;
private Display display;

/**
 * Loop exit flag for run. It is set on win, on loss and by hideNotify, and cleared by showNotify.
 */
private boolean gameCompleted;
/**
 * Milliseconds slept after each frame.
 */
private long speed;

Thread gameThread;
/**
 * Also stops the loop. A tap while it is set clears it and starts a new loop through showNotify.
 */
private boolean isPaused;

private boolean isEnd = false;

public FoxRunCanvas(Display display, GalvaVex midlet) {
// Passing true suppresses key events for this GameCanvas; all input arrives through the pointer
// callbacks.
super(true);
this.display = display;
this.midlet = midlet;    // Need to reference the MIDlet for Resumption

lives = 3;
setFullScreenMode(true);
// A 33 ms sleep after each frame caps the rate at about 30 frames a second, minus the time
// updateGame and render take.
speed = 33;

// Every resource loads inside this one try. An IOException stops loading at that image, leaves
// every later field null, and only prints the stack trace.
try {
/////////////////////////////////////////////////////////////////////////////////////////// 
//background
/////////////////////////////////////////////////////////////////////////////////////////// 
imageBackground = Image.createImage("/Clever_fox5.png");

/////////////////////////////////////////////////////////////////////////////////////////// 
//Left and Right button
/////////////////////////////////////////////////////////////////////////////////////////// 
buttonLeft = new Sprite(Image.createImage("/move_btn.png"));
// Hit box in the pointer handlers is x 5 to 60 and y 15 to 70: a fixed 55-pixel square starting 5
// pixels above and left of the sprite's corner.
buttonLeft.setPosition(10, 20);

buttonRight = new Sprite(Image.createImage("/move_btn.png"));
// Its hit box is x 32 to 87 and y 345 to 400, measured the same way as the other button's.
buttonRight.setPosition(37, 350);
////////////////////////////////////////////////////////////////////////////////////////// 
//upper block
/////////////////////////////////////////////////////////////////////////////////////////// 
blockSprite = new Sprite(Image.createImage("/upper_block.png"));
blockSprite.setPosition(blockX, blockY);
// Hidden until showSpaces makes it visible on the first running frame.
blockSprite.setVisible(false);

/////////////////////////////////////////////////////////////////////////////////////////// 
//space1
/////////////////////////////////////////////////////////////////////////////////////////// 
spaceSprite7 = new Sprite(Image.createImage("/space.png"));
spaceSprite7.setPosition(spaceX7, spaceY7);
// Both gap sprites start hidden, and showSpaces reveals them.
spaceSprite7.setVisible(false);

/////////////////////////////////////////////////////////////////////////////////////////// 
//space2
/////////////////////////////////////////////////////////////////////////////////////////// 
spaceSprite8 = new Sprite(Image.createImage("/space.png"));
spaceSprite8.setPosition(spaceX8, spaceY8);
spaceSprite8.setVisible(false);

/////////////////////////////////////////////////////////////////////////////////////////// 
//creating TiledLayers for the grass
/////////////////////////////////////////////////////////////////////////////////////////// 
// GrassA
tiledLayerA = createTiledLayerA();
layerManagerA = new LayerManager();
layerManagerA.append(tiledLayerA);

// GrassB
tiledLayerB = createTiledLayerA();
layerManagerB = new LayerManager();
layerManagerB.append(tiledLayerB);

// GrassBB
tiledLayerBB = createTiledLayerBB();
layerManagerBB = new LayerManager();
layerManagerBB.append(tiledLayerBB);

// GrassC
tiledLayerC = createTiledLayerBB();
layerManagerC = new LayerManager();
layerManagerC.append(tiledLayerC);

// GrassD
tiledLayerD = createTiledLayerBB();
layerManagerD = new LayerManager();
layerManagerD.append(tiledLayerD);

// GrassE
tiledLayerE = createTiledLayerA();
layerManagerE = new LayerManager();
layerManagerE.append(tiledLayerE);

// GrassEE
tiledLayerEE = createTiledLayerA();
layerManagerEE = new LayerManager();
layerManagerEE.append(tiledLayerEE);


// GrassF
tiledLayerF = createTiledLayerA();
layerManagerF = new LayerManager();
layerManagerF.append(tiledLayerF);

// GrassG
tiledLayerG = createTiledLayerA();
layerManagerG = new LayerManager();
layerManagerG.append(tiledLayerG);

// GrassGG
tiledLayerGG = createTiledLayerA();
layerManagerGG = new LayerManager();
layerManagerGG.append(tiledLayerGG);

// GrassH
tiledLayerH = createTiledLayerA();
layerManagerH = new LayerManager();
layerManagerH.append(tiledLayerH);

// GrassI
tiledLayerI = createTiledLayerA();
layerManagerI = new LayerManager();
layerManagerI.append(tiledLayerI);
 

/////////////////////////////////////////////////////////////////////////////////////////// 
//grape
/////////////////////////////////////////////////////////////////////////////////////////// 
for (int i = 0; i < 10; i++) {
// Each grape is a single-frame sprite placed at its start coordinates.
grapeSprite[i] = new Sprite(Image.createImage(grapeImages[i]));
grapeSprite[i].setPosition(grapeX[i], grapeY[i]);
}


/////////////////////////////////////////////////////////////////////////////////////////// 
//cave
/////////////////////////////////////////////////////////////////////////////////////////// 
caveSprite = new Sprite(Image.createImage("/cave.png"));
caveSprite.setPosition(caveX,caveY);

/////////////////////////////////////////////////////////////////////////////////////////// 
//fox
/////////////////////////////////////////////////////////////////////////////////////////// 
for (int i = 0; i < 8; i++) {
// Each fox sprite cuts Fox_sprite.png into 55 by 80 frames. Frame 2 is the starting pose, and
// nextFrame steps through the sequence while running.
foxSprite[i] = new Sprite(Image.createImage("/Fox_sprite.png"), 55, 80);
foxSprite[i].setPosition(foxX, foxY);
foxSprite[i].setFrame(2);
}

// Frames are 55 by 76. jump advances this sprite one frame per step while it moves.
foxJumpSprite = new Sprite(Image.createImage("/jump.png"), 55, 76);
foxJumpSprite.setVisible(false);

///////////////////////////////////////////////////////////////////////////////////////// 
//Images
/////////////////////////////////////////////////////////////////////////////////////////
imageHeart          = Image.createImage("/life.png");
imageWin            = Image.createImage("/Congeatulation.png");
imagePressHere      = Image.createImage("/Press_here.png");
imageGameOver       = Image.createImage("/Game_over.png");


} catch (IOException e) {
e.printStackTrace();
}
}



protected void showNotify() {
// Clearing gameCompleted lets the new thread's loop run. Each call starts one more thread,
// including the call made from pointerPressed after a pause.
gameCompleted = false;

// Instantiate a New Game Thread!
gameThread = new Thread(this);
gameThread.start();

// Sound slot 1 starts here. The win path and the loss path both stop it.
midlet.playSound(1);
}

////////////////////////////////////////////////////////////////////////////////////////// 
//Grass, one tile
////////////////////////////////////////////////////////////////////////////////////////// 
private TiledLayer createTiledLayerA() {

// Grass
Image grassImage = null; 
try {
     // If loading fails, grassImage stays null when it is handed to the TiledLayer constructor.
     grassImage = Image.createImage("/hur1.png");
  } catch (IOException e) {
     e.printStackTrace();
  }

    // Create an instance of TiledLayer
    int columns2 = 1;
    int rows2    = 1;
    int tileW2 = 24;
    int tileH2 = 49;
    // One column and one row of 24 by 49 tiles cut from hur1.png.
    TiledLayer tiledLayerA = new TiledLayer(columns2, rows2, grassImage, tileW2, tileH2);
    // Define the tile map
    int[] map = { 1 };

    // The map index i becomes a cell by col = i % columns and row = (i - col) / columns. With one
    // column every entry lands in column 0.
    for (int i = 0; i < map.length; i++) {
       int col2 = i % columns2;
       int row2 = (i - col2) / columns2;
       int tileIndex2 = map[i];
       // Tile index 1 is the first tile of the image; 0 would leave the cell empty.
       tiledLayerA.setCell(col2, row2, tileIndex2);
    }
  return tiledLayerA;
}


////////////////////////////////////////////////////////////////////////////////////////// 
//Grass, two tiles stacked
////////////////////////////////////////////////////////////////////////////////////////// 
private TiledLayer createTiledLayerBB() {

// Grass
Image grassImage = null; 
try {
     grassImage = Image.createImage("/hur1.png");
  } catch (IOException e) {
     e.printStackTrace();
  }

    // Create an instance of TiledLayer
    int columns2 = 1;
    int rows2    = 2;
    int tileW2 = 24;
    int tileH2 = 49;
    // Two rows of the same 24 by 49 tile make a strip 98 pixels tall.
    TiledLayer tiledLayerA = new TiledLayer(columns2, rows2, grassImage, tileW2, tileH2);
    // Define the tile map
    int[] map = { 1, 1};

    for (int i = 0; i < map.length; i++) {
          int col2 = i % columns2;
          // With one column, i = 1 gives col 0 and row 1, so the second tile sits directly under
          // the first.
          int row2 = (i - col2) / columns2;
          int tileIndex2 = map[i];
          tiledLayerA.setCell(col2, row2, tileIndex2);
       }
  return tiledLayerA;
}


protected void hideNotify() {
// Called when the canvas leaves the screen. Setting both flags makes run exit at its next check,
// and a later tap resumes through pointerPressed.
isPaused = true;
if (isPaused) {
// It was Paused, stop the game loop
gameCompleted = true;
}
}

//////////////////////////////////////////////////////////////////////////////////////////
// Start Game!
//////////////////////////////////////////////////////////////////////////////////////////
public void show() {
// Making this canvas current leads the platform to call showNotify, which starts the game thread.
display.setCurrent(this);
}

//////////////////////////////////////////////////////////////////////////////////////////
// Main Game Loop
//////////////////////////////////////////////////////////////////////////////////////////
public void run() {
// One Graphics from getGraphics serves every frame; flushGraphics at the end of render copies its
// off-screen buffer to the display.
Graphics g = getGraphics();
// Runs until the game is won, lost or paused

while (!gameCompleted && !isPaused) {

// Update runs before render in the same iteration, so the frame that sets gameCompleted is still
// drawn. That is how the win or game-over overlay reaches the screen.
updateGame();
// Draw the frame
render(g);
// Regulate Speed
try {
Thread.sleep(speed);
} catch (InterruptedException ie) {}
}

}

private void updateGame() {
// Prints the second gap's y on every frame.
System.out.println("space y1" + spaceSprite8.getY());

// At 10 points a grape, 200 points means 20 grape pickups.
if (score >= 200) {
// Finish the Game
gameCompleted = true;
midlet.stopSound(1);
midlet.stopSound(2);
isWin = true;
}

            //collecting grapes 
            
            collectGrape();
            // checkSpaces runs before this frame's movement, so it tests the gap positions left by
            // the previous frame.
            checkSpaces();
            
            
            // set previous position of the fox
            for (int i = 0; i < 8; i++) {
                    // All eight sprites share one position, so the loop ends with the last
                    // sprite's values, which equal any other's.
                    prev_X = foxSprite[i].getX();
                    prev_Y = foxSprite[i].getY();
            }



         for(int i = 0; i<8; i++){   
             // While not jumping and the fox is shown, the jump sprite is kept on the fox, so a
             // new jump starts from where the fox stands.
             if(isFoxJump == false && foxSprite[i].isVisible()==true){
                 foxJumpSprite.setPosition(prev_X, prev_Y);   
            }
         }
             
            
           // While grapes are held, each one goes back to its start and is shown again, so a grape
           // collected earlier reappears.
           if(isGrapeMoving == false )
            {
            for (int i = 0; i < 10; i++) {
                grapeY[i] = grapeStartY[i];
                grapeX[i] = grapeStartX[i];
                grapeSprite[i].setPosition(grapeX[i], grapeY[i]);
                grapeSprite[i].setVisible(true);
            }
            }
            
            // Same holding for the block, grass and gaps until showSpaces releases them. Once
            // released, moveScenery only lowers the Y fields; the layer positions set here stay as
            // they are.
            if(isSceneryMoving == false){
            
            // While held, the block sits at x 70 rather than at blockX.
            blockY = 440;
            blockSprite.setPosition(70, blockY);
            
            grassAY = 245;
            tiledLayerA.setPosition(110, grassAY);
            
            grassBY = 270;
            tiledLayerB.setPosition(135, grassBY);
            
            grassBBY = 295;
            tiledLayerBB.setPosition(70, grassBBY);
            
            grassCY = 795;
            tiledLayerC.setPosition(80, grassCY);
            
            grassDY = 840;
            tiledLayerD.setPosition(150, grassDY);
            
            grassEY = 890;
            tiledLayerE.setPosition(125, grassEY);
            
            grassEEY = 915;
            tiledLayerEE.setPosition(105, grassEEY);
            
            grassFY = 1075;
            tiledLayerF.setPosition(110, grassFY);
            
            grassGY = 1275;
            tiledLayerG.setPosition(115, grassGY);
            
            grassGGY = 1305;
            tiledLayerGG.setPosition(130, grassGGY);
            
            grassHY = 1335;
            tiledLayerH.setPosition(145, grassHY);
            
            grassIY = 1365;
            tiledLayerI.setPosition(160, grassIY);
            
            spaceY7 = 1340;
            spaceSprite7.setPosition(0, spaceY7);
            
            spaceY8 = 2940;
            spaceSprite8.setPosition(0, spaceY8);
            
         
        }
            
            
            // jump runs every frame, not only during a jump, because its fall-back branch also
            // acts when isFoxJump is false.
            jump();       
  
  
  // Only a held run button animates the fox and moves the world; otherwise only the jump logic
  // changes the scene.
  if (isRunning) {
            // Add Frame of Fox Sprite 
            for(int i = 0; i < 8; i++){
            // All eight sprites step together, so they stay on the same frame.
            foxSprite[i].nextFrame();
            }
            
            // Scrolling comes before runningState, so a wrap that lifts scrollUpCount to 8 is
            // handled in the same frame.
            scrollBackground();
            runningState();
        }
}

private void runningState() {
  // Grapes move in every running frame whose wrap count is 0 to 8.
  if(scrollUpCount >= 0 && scrollUpCount <= 8){
    isGrapeMoving = true;
  } else if (scrollUpCount == 8 && scrollY >= 20) {
    isGrapeMoving = true;
  }

// The same window calls showSpaces each frame, releasing the scenery from its hold.
if (scrollUpCount >= 0 && scrollUpCount <= 8) {
showSpaces();
} else if (scrollUpCount == 8 && scrollY >= 20) {
showSpaces();
}


// At 8 the hold returns: the next updateGame puts grapes, block, grass and gaps back at their
// starts. With the count at -1 they stay held for one full wrap until the count reaches 0 again.
// With a height of 320 that is eight wraps, 512 frames, of movement followed by 64 held frames.
if (scrollUpCount == 8) {
isSceneryMoving = false;
isGrapeMoving = false;
scrollUpCount = -1;
}
    
}



public void scrollBackground() {
    // Every scrolling element moves 5 pixels per frame, the same step as the background, so each
    // stays fixed against it.
    scrollY = scrollY - 5;
    
    //cave code
    caveSprite.setPosition(caveX, caveY);
    // The position is set before the decrement, so the drawn cave trails caveY by one step of 5.
    caveY = caveY - 5;
    
    //grape
    grapeMove();
    
    //move the upper block, grass and spaces
    moveScenery();

    // The wrap happens once scrollY reaches -height. For example, a height of 320 wraps after 64
    // frames.
    if(scrollY <= -this.getHeight()){
        scrollY = 0;
        // Each wrap adds one to the count that runningState uses to open and close the movement
        // window.
        scrollUpCount++;
    }
}


//space

    private void checkSpaces()
{
    // The eight fox sprites share visibility, so every pass of the loop gives the same answer. A
    // jump hides them, which is what lets a jump cross a gap.
    for (int i = 0; i < 8; i++) {
        // The loss band for the first gap is sprite y 75 to 155. Starting at 1340 and placed
        // before each 5-pixel decrement, the sprite reads 155 after 238 moving calls of
        // moveScenery.
        if (spaceSprite7.getY() <= 155 && spaceSprite7.getY() >= 75 && foxSprite[i].isVisible()==true) {
            gameCompleted = true;
            midlet.stopSound(1);
            midlet.stopSound(2);
            isLose = true;
        }
        // The second gap uses a slightly different band, y 80 to 165.
        if (spaceSprite8.getY() <= 165 && spaceSprite8.getY() >= 80 && foxSprite[i].isVisible()==true) {
            gameCompleted = true;
            midlet.stopSound(1);
            midlet.stopSound(2);
            isLose = true;
        }
    }
}


private void collectGrape() {
    for (int i = 0; i < 10; i++) {
            // collidesWith with true compares opaque pixels and reports nothing while either
            // sprite is hidden. A collected grape therefore stops scoring until updateGame shows
            // it again.
            if (foxJumpSprite.collidesWith(grapeSprite[i], true)) {
                score = score + 10;
                midlet.stopSound(2);
                // Stopping slot 2 before playing it restarts that sound from the beginning for
                // each pickup.
                midlet.playSound(2);
                grapeSprite[i].setVisible(false);
            }
        }
   // Each of the eight overlapping fox sprites is tested in turn, but the first hit hides the
   // grape, so the remaining sprites no longer collide with it.
   for (int i = 0; i < 10; i++) {
      for(int j = 0; j<8; j++){
        if (foxSprite[j].collidesWith(grapeSprite[i], true)) {
            score += 10;
            midlet.stopSound(2);
            midlet.playSound(2);
            grapeSprite[i].setVisible(false);
    }
        
      }  
    }
}



    
    //grape
    
    private void grapeMove(){
        // Each grape is placed before its y is lowered, so the sprite trails grapeY by 5, as the
        // cave does.
        if(isGrapeMoving == true)
        {
            for (int i = 0; i < 10; i++)
            {
                grapeSprite[i].setPosition(grapeX[i], grapeY[i]);
                grapeY[i] = grapeY[i] - 5;
            }
        }
    }

    
    // show the upper block, grass and spaces
    
    private void showSpaces()
    {
        // Called on every running frame in the release window. Setting isSceneryMoving stops
        // updateGame from holding the scenery at its start positions.
        isSceneryMoving = true;
        // Repeated on every frame in the window; only the first call changes anything that is
        // visible.
        blockSprite.setVisible(true);
        tiledLayerA.setVisible(true);
        tiledLayerA.setVisible(true);
        tiledLayerB.setVisible(true);
        tiledLayerBB.setVisible(true);
        tiledLayerC.setVisible(true);
        tiledLayerD.setVisible(true);
        tiledLayerE.setVisible(true);
        tiledLayerEE.setVisible(true);
        tiledLayerF.setVisible(true);
        tiledLayerG.setVisible(true);
        tiledLayerGG.setVisible(true);
        tiledLayerH.setVisible(true);
        tiledLayerI.setVisible(true);
        spaceSprite7.setVisible(true);
        spaceSprite8.setVisible(true);
    }
    
        private void moveScenery()
    {
        
        // Only the block and the two gaps are sprites moved here. The grass moves through its Y
        // offsets, which render passes to LayerManager.paint.
        if(isSceneryMoving == true)
        {
            // The block, like the gaps below, is placed before its y is lowered, so on screen it
            // trails blockY by 5.
            blockSprite.setPosition(blockX, blockY);
            blockY = blockY - 5;
            
            // LayerManager.paint adds these offsets to each layer's own position. After release, a
            // strip is drawn at the position updateGame last gave it plus its current offsets: for
            // grass A, a layer at y 245 with grassAY at -100 draws at y 145.
            grassAY = grassAY - 5;
            grassBY = grassBY - 5;
            grassBBY = grassBBY - 5;
            grassCY = grassCY - 5;
            grassDY = grassDY - 5;
            grassEY = grassEY - 5;
            grassEEY = grassEEY - 5;
            grassFY = grassFY - 5;
            grassGY = grassGY - 5;
            grassGGY = grassGGY - 5;
            grassHY = grassHY - 5;
            grassIY = grassIY - 5;
            
            spaceSprite7.setPosition(spaceX7, spaceY7);
            spaceY7 = spaceY7 - 5;
            
            spaceSprite8.setPosition(spaceX8, spaceY8);
            spaceY8 = spaceY8 - 5;
        }
    }
          
    
        private void jump() 
     {
        
        // While jumping, the fox sprites are hidden and the jump sprite steps 5 to the right per
        // frame up to x 200. Each landing test pairs a 5-pixel x window with a range for one
        // strip's Y offset, and any match ends the rightward phase.
        if(isFoxJump == true){
             for(int i = 0; i<8; i++){
                foxSprite[i].setVisible(false);
                
            }
            foxJumpSprite.setVisible(true);
            
             // jumping to the right
			if (foxJumpSprite.getX() <= 200) {
                    // From x 200 the last step reaches 205, the furthest the sprite goes right.
                    foxJumpSprite.nextFrame();
			foxJumpSprite.move(5,0);
			
                        //checking for the upper block
                        if(foxJumpSprite.collidesWith(blockSprite, true)){
                            // Touching the block ends the rightward phase; the fall-back branch
                            // then parks the fox at x 110.
                            isFoxJump = false;
                        }
                        
                        //grass A
                        if (foxJumpSprite.getX() >= 70 && foxJumpSprite.getX() <= 75 && grassAY <= -80 && grassAY >= -140) {
                            // Worked example: grassAY starts at 245 and drops 5 per moving frame,
                            // so it enters the -80 to -140 window after 65 frames and stays there
                            // for 13 values.
                            isFoxJump = false;
                            
                        }
                        
                        //grass B
                         if (foxJumpSprite.getX() >= 105 && foxJumpSprite.getX() <= 110 && grassBY <= -115 && grassBY >= -160) {
                            isFoxJump = false;
                            
                        }
                        
                        
                            //grass BB
                         if (foxJumpSprite.getX() >= 65 && foxJumpSprite.getX() <= 70 && grassBBY <= -135 && grassBBY >= -260) {
                            isFoxJump = false;
                            
                        }
                         
                        
                        //grass C
                        if (foxJumpSprite.getX() >= 75 && foxJumpSprite.getX() <= 80 && grassCY <= -635 && grassCY >= -750) {
                            isFoxJump = false;
                            
                        }
                        
                        
                        
                        //grass D
                        if (foxJumpSprite.getX() >= 110 && foxJumpSprite.getX() <= 115 && grassDY <= -700 && grassDY >= -780) {
                            isFoxJump = false;
                            
                        }
                        
                        //grass E
                        if (foxJumpSprite.getX() >= 80 && foxJumpSprite.getX() <= 85 && grassEY <= -730 && grassEY >= -780) {
                            isFoxJump = false;
                            
                        }
                        
                        
                        //grass EE
                        if (foxJumpSprite.getX() >= 65 && foxJumpSprite.getX() <= 70 && grassEEY <= -755 && grassEEY >= -810) {
                            isFoxJump = false;
                            
                        }
                        
                        
                         //grass F
                        if (foxJumpSprite.getX() >= 65 && foxJumpSprite.getX() <= 70 && grassFY <= -915 && grassFY >= -980) {
                            isFoxJump = false;
                            
                        }
                        
                        
                        //grass G
                        if (foxJumpSprite.getX() >= 75 && foxJumpSprite.getX() <= 80 && grassGY <= -1115 && grassGY >= -1180) {
                            isFoxJump = false;
                            
                        }
                        
                        
                         //grass GG
                        if (foxJumpSprite.getX() >= 90 && foxJumpSprite.getX() <= 95 && grassGGY <= -1150 && grassGGY >= -1210) {
                            isFoxJump = false;
                            
                        }
                        
                        //grass H
                        if (foxJumpSprite.getX() >= 105 && foxJumpSprite.getX() <= 110 && grassHY <= -1180 && grassHY >= -1245) {
                            isFoxJump = false;
                            
                        }
                        
                        //grass I
                        if (foxJumpSprite.getX() >= 120 && foxJumpSprite.getX() <= 125 && grassIY <= -1215 && grassIY >= -1285) {
                            isFoxJump = false;
                            
                        }
                        }

				// Past x 200 the sprite no longer moves right, and this test ends the jump in the
				// band 200 to 219.
				if (foxJumpSprite.getX() >= 200 && foxJumpSprite.getX() < 220) {
					  isFoxJump = false;
				}
                }
				
				// falling back to the left
				if (isFoxJump == false) {
					// The fall-back phase runs on any frame where isFoxJump is false, including
					// the frame a landing test just cleared it. Its loop body runs once.
					for (int i = 0; i < 1; i++) {
			
						// The sprite steps left 5 while at or right of x 40.
						if (foxJumpSprite.getX() >= 40) {
                                                    foxJumpSprite.nextFrame();
                                                    foxJumpSprite.move(-5, 0);
                                                      }
                                                        
                                // Away from the block, the fox sprites are hidden and moved onto
                                // the jump sprite, which is shown and moved left another 5. A free
                                // fall therefore covers 10 pixels per frame.
                                if(foxJumpSprite.collidesWith(blockSprite, true)==false){   
                                    
                                    for(int j = 0; j<8; j++){
                                    foxSprite[j].setVisible(false);
                                    foxSprite[j].setPosition(foxJumpSprite.getX(),foxJumpSprite.getY());
                                    }
                                    foxJumpSprite.setVisible(true);
                                    foxJumpSprite.move(-5, 0);
                                }
                                
                        //grass A
                        if (foxJumpSprite.getX() <= 85 && foxJumpSprite.getX() >= 75 && grassAY <= -80 && grassAY >= -140) {
				// Landing on grass A shows the fox at x 95 with its y unchanged, then hides the
				// jump sprite and sends it back to prev_X, prev_Y. The tests below follow this
				// pattern, each with its own x window and landing x; their Y-offset ranges match
				// the rightward tests.
				for(int j = 0; j<8; j++){
                                    foxSprite[j].setVisible(true);
                                    foxSprite[j].setPosition(95,foxSprite[j].getY());
                                    foxJumpSprite.setVisible(false);
                                    foxJumpSprite.setPosition(prev_X, prev_Y);
								}	
                                }
                        
                         //grass B
                        if (foxJumpSprite.getX() <= 120 && foxJumpSprite.getX() >= 110 && grassBY <= -115 && grassBY >= -160) {
				for(int j = 0; j<8; j++){
                                    foxSprite[j].setVisible(true);
                                    foxSprite[j].setPosition(130,foxSprite[j].getY());
                                    foxJumpSprite.setVisible(false);
                                    foxJumpSprite.setPosition(prev_X, prev_Y);
								}	
                                }
                        
                         //grass BB
                        if (foxJumpSprite.getX() <= 80 && foxJumpSprite.getX() >= 70 && grassBBY <= -135 && grassBBY >= -260) {
				for(int j = 0; j<8; j++){
                                    foxSprite[j].setVisible(true);
                                    foxSprite[j].setPosition(90,foxSprite[j].getY());
                                    foxJumpSprite.setVisible(false);
                                    foxJumpSprite.setPosition(prev_X, prev_Y);
								}	
                                }
                        
                        
                        
                        //grass C
                        if (foxJumpSprite.getX() <= 90 && foxJumpSprite.getX() >= 80 && grassCY <= -635 && grassCY >= -750) {
				for(int j = 0; j<8; j++){
                                    foxSprite[j].setVisible(true);
                                    foxSprite[j].setPosition(100,foxSprite[j].getY());
                                    foxJumpSprite.setVisible(false);
                                    foxJumpSprite.setPosition(prev_X, prev_Y);
								}	
                                }
                        
                        
                        //grass D
                        if (foxJumpSprite.getX() <= 125 && foxJumpSprite.getX() >= 115 && grassDY <= -700 && grassDY >= -780) {
				for(int j = 0; j<8; j++){
                                    foxSprite[j].setVisible(true);
                                    foxSprite[j].setPosition(135,foxSprite[j].getY());
                                    foxJumpSprite.setVisible(false);
                                    foxJumpSprite.setPosition(prev_X, prev_Y);
								}	
                                }
                        
                        // grass E
                        if (foxJumpSprite.getX() <= 95 && foxJumpSprite.getX() >= 85 && grassEY <= -730 && grassEY >= -780) {
				for(int j = 0; j<8; j++){
                                    foxSprite[j].setVisible(true);
                                    foxSprite[j].setPosition(105,foxSprite[j].getY());
                                    foxJumpSprite.setVisible(false);
                                    foxJumpSprite.setPosition(prev_X, prev_Y);
								}	
                                }
                        
                         // grass EE
                        if (foxJumpSprite.getX() <= 80 && foxJumpSprite.getX() >= 70 && grassEEY <= -755 && grassEEY >= -810) {
				for(int j = 0; j<8; j++){
                                    foxSprite[j].setVisible(true);
                                    foxSprite[j].setPosition(90,foxSprite[j].getY());
                                    foxJumpSprite.setVisible(false);
                                    foxJumpSprite.setPosition(prev_X, prev_Y);
								}	
                                }
                        
                          // grass F
                        if (foxJumpSprite.getX() <= 80 && foxJumpSprite.getX() >= 70 && grassFY <= -915 && grassFY >= -980) {
				for(int j = 0; j<8; j++){
                                    foxSprite[j].setVisible(true);
                                    foxSprite[j].setPosition(90,foxSprite[j].getY());
                                    foxJumpSprite.setVisible(false);
                                    foxJumpSprite.setPosition(prev_X, prev_Y);
								}	
                                }
                        
                        
                         // grass G
                        if (foxJumpSprite.getX() <= 90 && foxJumpSprite.getX() >= 80 && grassGY <= -1115 && grassGY >= -1180) {
				for(int j = 0; j<8; j++){
                                    foxSprite[j].setVisible(true);
                                    foxSprite[j].setPosition(100,foxSprite[j].getY());
                                    foxJumpSprite.setVisible(false);
                                    foxJumpSprite.setPosition(prev_X, prev_Y);
								}	
                                }
                        
                          // grass GG
                        if (foxJumpSprite.getX() <= 110 && foxJumpSprite.getX() >= 105 && grassGGY <= -1150 && grassGGY >= -1210) {
				for(int j = 0; j<8; j++){
                                    foxSprite[j].setVisible(true);
                                    foxSprite[j].setPosition(115,foxSprite[j].getY());
                                    foxJumpSprite.setVisible(false);
                                    foxJumpSprite.setPosition(prev_X, prev_Y);
								}	
                                }
                        
                        
                        // grass H
                        if (foxJumpSprite.getX() <= 125 && foxJumpSprite.getX() >= 120 && grassHY <= -1180 && grassHY >= -1245) {
				for(int j = 0; j<8; j++){
                                    foxSprite[j].setVisible(true);
                                    foxSprite[j].setPosition(130,foxSprite[j].getY());
                                    foxJumpSprite.setVisible(false);
                                    foxJumpSprite.setPosition(prev_X, prev_Y);
								}	
                                }
                        
                         // grass I
                        if (foxJumpSprite.getX() <= 140 && foxJumpSprite.getX() >= 135 && grassIY <= -1215 && grassIY >= -1285) {
				for(int j = 0; j<8; j++){
                                    foxSprite[j].setVisible(true);
                                    foxSprite[j].setPosition(145,foxSprite[j].getY());
                                    foxJumpSprite.setVisible(false);
                                    foxJumpSprite.setPosition(prev_X, prev_Y);
								}	
                                }
                      
                        // Still touching the block after the fall-back step parks the fox at x
                        // 110.
                        if(foxJumpSprite.collidesWith(blockSprite, true)){
				                                for(int j = 0; j<8; j++){
                                    foxSprite[j].setVisible(true);
                                    foxSprite[j].setPosition(110,foxSprite[j].getY());
                                    
                                    foxJumpSprite.setVisible(false);
                                    foxJumpSprite.setPosition(prev_X, prev_Y);
								}	
						
					}	
                        	// At or left of x 40 the jump sprite is hidden and the fox shown where
                        	// the fall-back step last put it. On an idle frame away from the
                        	// block, the parked sprite at x 40 steps to 35, the fox moves to 35,
                        	// and this branch shows the fox there.
                        	if (foxJumpSprite.getX() <= 40) {
					foxJumpSprite.setVisible(false);
                                                    for(int j = 0; j<8; j++){
                                                            foxSprite[j].setVisible(true);
                                                        }
				}
					}
				
			}
}

//////////////////////////////////////////////////////////////////////////////////////
//Pointer Pressed
//////////////////////////////////////////////////////////////////////////////////////
protected void pointerPressed(int x, int y) {

// clicking to continue game
if (isPaused) {  // When paused and you click begin unPause
// A tap after a pause resumes play by clearing the flag and starting a new loop thread.
isPaused = false;
showNotify();   // When clicking is pressed call showNotify
}

// A press inside the run button's box starts running; the matching release clears it.
if (x >= buttonRight.getX() - 5 && x <= buttonRight.getX() + 50 && y >= buttonRight.getY() - 5 
&& y <= buttonRight.getY() + 50) {
isRunning = true;
}

if (x >= buttonLeft.getX() - 5 && x <= buttonLeft.getX() + 50 && y >= buttonLeft.getY() - 5 
&& y <= buttonLeft.getY() + 50) {
// A press inside the other button's box starts a jump; the matching release clears the flag.
isFoxJump = true;
}
            
            }

protected void pointerReleased(int x, int y) {
if (x >= buttonRight.getX() - 5 && x <= buttonRight.getX() + 50 && y >= buttonRight.getY() - 5
&& y <= buttonRight.getY() + 50) {
// Only a release that lands inside the box clears the flag.
isRunning = false;
}

if (x >= buttonLeft.getX() - 5 && x <= buttonLeft.getX() + 50 && y >= buttonLeft.getY() - 5 
&& y <= buttonLeft.getY() + 50) {
isFoxJump = false;
}
            
////////////////////////////////////////////////////
//if you lose the game
if(isLose && x >= 190 && x <= 240 && y >= 340 && y <= 400){
                // The release box x 190 to 240, y 340 to 400 covers the press-here image drawn at
                // (200, 350). After a loss it clears the screens and opens the level-3 screen.
                midlet.clearScreens();
                midlet.showLevel3();
                }
            
////////////////////////////////////////////////////
//if you win the game
if(isWin && x >= 190 && x <= 240 && y >= 340 && y <= 400){
                // After a win the same box clears the screens and opens the main menu.
                midlet.clearScreens();
                midlet.showMainMenu();
                }  
}


private void render(Graphics g) {
// Two copies, one canvas height apart, tile the background while scrollY runs from 0 to minus the
// height. With a height of 320 and scrollY at -100, the copies sit at y -100 and y 220.
g.drawImage(imageBackground, scrollX, scrollY, Graphics.TOP | Graphics.LEFT);   // Background
g.drawImage(imageBackground, scrollX, scrollY + this.getHeight(), 
Graphics.TOP | Graphics.LEFT);

//cave code 
caveSprite.paint(g);
// Paint order sets depth: cave, block, grass, gaps, grapes, buttons, fox, jump sprite, then score
// and any overlay on top.
blockSprite.paint(g);


//layer
//grass A
layerManagerA.paint(g, grassAX, grassAY);

//grass B
layerManagerB.paint(g, grassBX, grassBY);

//grass BB
layerManagerBB.paint(g, grassBBX, grassBBY);

//grass C
layerManagerC.paint(g, grassCX, grassCY);

//grass D
layerManagerD.paint(g, grassDX, grassDY);

//grass E
layerManagerE.paint(g, grassEX, grassEY);

//grass EE
layerManagerEE.paint(g, grassEEX, grassEEY);

//grass F
layerManagerF.paint(g, grassFX, grassFY);

//grass G
layerManagerG.paint(g, grassGX, grassGY);

//grass GG
layerManagerGG.paint(g, grassGGX, grassGGY);

//grass H
layerManagerH.paint(g, grassHX, grassHY);

//grass I
layerManagerI.paint(g, grassIX, grassIY);

// The gaps draw over the grass and under the grapes.
spaceSprite7.paint(g);
spaceSprite8.paint(g);
 
//grape paint
for (int i = 0; i < 10; i++) {
grapeSprite[i].paint(g);
}

//Keyboard
buttonLeft.paint(g);
// The transform is set again every frame; it rotates the run button 90 degrees about its reference
// pixel.
buttonRight.setTransform(Sprite.TRANS_ROT90);
buttonRight.paint(g);

//fox paint
for(int i = 0; i<8; i++){
    foxSprite[i].paint(g);
}

// The loop body runs once and paints the jump sprite, which shows only while it is visible.
for (int i = 0; i < 1; i++) {
    foxJumpSprite.paint(g);
}



    //Score
String scoreText = "Score :";
// A new 100 by 20 mutable image, white when created, is made every frame to hold the score text so
// that the text can be drawn rotated.
Image scoreImage = Image.createImage(100, 20);
Graphics scoreGraphics = scoreImage.getGraphics();
scoreGraphics.setColor(scoreColor);
scoreGraphics.drawString(scoreText+score,0,0,Graphics.TOP | Graphics.LEFT);
// drawRegion takes the top-left 85 by 20 of that image, rotates it 90 degrees into a 20 by 85
// block and places its top-left at (220, -1); anchor 0 acts as TOP | LEFT.
g.drawRegion(scoreImage, 0 , 0, 85, 20, Sprite.TRANS_ROT90, 220, -1, 0);


g.setFont(plainFont);


//display win or lose

if (isWin) {  // display win
    // The overlay paints over the whole finished frame, so only the result image and the
    // press-here prompt remain visible.
    g.setColor(overlayColor);              // Color for Overlay Screen
    g.fillRect(0, 0, this.getWidth(), this.getHeight());    // Filling Overlay  
    g.drawImage(imageWin, 0,0, Graphics.LEFT | Graphics.TOP);
    g.drawImage(imagePressHere, 200, 350, Graphics.LEFT | Graphics.TOP);
    
    }
    // If both flags were set in one frame, the game-over overlay would be drawn last and cover the
    // win overlay.
    if (isLose) {         // display lose
    g.setColor(overlayColor);              // Color for Overlay Screen
    g.fillRect(0, 0, this.getWidth(), this.getHeight());    // Filling Overlay  
    g.drawImage(imageGameOver, 50,90, Graphics.LEFT | Graphics.TOP);
    g.drawImage(imagePressHere, 200, 350, Graphics.LEFT | Graphics.TOP);
    
    }

   
// Nothing reaches the screen until this call copies the off-screen buffer to the display.
flushGraphics();
}
}
