/*
 * Runs a vertically scrolling touch game. The fox moves down a level, jumps sideways against
 * hurdles and a block, and eats grapes for points. Reaching 200 points shows a level-complete
 * screen, and tapping it hands control to level 2. showNotify starts a thread that calls update
 * and then render about every 33 ms. The pointer handlers only set the run and jumping flags.
 * update reads them: it scores grapes, steps the fox, and while run is set it scrolls the level
 * and advances the stage. The fields shared across these steps are the stage counter, the y values
 * of the hurdles, block and grapes, and the flags that say whether each group scrolls yet.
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
 * The game thread reads flags such as run and jumping, and the event thread writes them; they are
 * plain fields with no locking.
 */
public class FoxGameCanvas extends GameCanvas implements Runnable {

    /**
     * Only colorScore (the score text) and colorBlack (the level-complete backdrop) are read.
     */
    public int colorBlack, colorWhite, colorRed, colorScore;
    private final Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private Image levelupOver;
    /**
     * Set once the score reaches 200. It switches render to the overlay and enables the press-here
     * area in pointerReleased.
     */
    private boolean levelupFinished = false;

    public FoxGameCanvas(Display display, GalvaVex midlet) {
        // Passing true suppresses the usual key events for game keys; this canvas is driven by
        // touch.
        super(true);
        colorBlack = 0;
        colorWhite = 0xFFFFFF;
        colorRed = 0xFD0505;
        colorScore = 0x27D0D6;
        this.display = display;
        galvaVex = midlet;
        setFullScreenMode(true);
        // A 33 ms sleep gives at most about 30 frames a second, because the time spent in update
        // and render adds to each frame.
        frameDelay = FRAME_DELAY;
        try {
            back = Image.createImage("/Clever_foxbg1.png");
            // Both buttons use the same image: the jump button sits at the top left and the move
            // button near the bottom.
            jumpButton = new Sprite(
                    Image.createImage("/move_btn.png"));
            jumpButton.setPosition(10, 20);
            moveButton = new Sprite(
                    Image.createImage("/move_btn.png"));
            moveButton.setPosition(37, 350);
            blockSprite = new Sprite(
                    Image.createImage("/upper_block.png"));
            // Fields declared at the bottom of the class are initialised before this body runs, so
            // blockX, blockY, grapeX, grapeY, foxX and foxY already hold their starting values
            // here.
            blockSprite.setPosition(blockX, blockY);
            // The block stays hidden until advanceStage reaches stage 2.
            blockSprite.setVisible(false);
            levelupOver = Image.createImage("/Level_complete.png");
            pressHere = Image.createImage("/Press_here.png");
            // Each hurdle gets its own LayerManager so render can paint it at its own offset. Long
            // hurdles are 7 tiles of 49 px (343 px tall), and short ones are 2 tiles (98 px).
            hurdle = createLongLayer();
            hurdleLayer = new LayerManager();
            hurdleLayer.append(hurdle);
            hurdle1 = createShortLayer();
            hurdle1Layer = new LayerManager();
            hurdle1Layer.append(hurdle1);
            hurdle2 = createLongLayer();
            hurdle2Layer = new LayerManager();
            hurdle2Layer.append(hurdle2);
            hurdle3 = createShortLayer();
            hurdle3Layer = new LayerManager();
            hurdle3Layer.append(hurdle3);
            hurdle4 = createShortLayer();
            hurdle4Layer = new LayerManager();
            hurdle4Layer.append(hurdle4);
            // All fifteen grapes share one image. grapeX and grapeY give each grape's x and y.
            for (int i = 0; i < totalGrapes; i++) {
                grapes[i] = new Sprite(Image.createImage(grapeImagePaths[i]));
                grapes[i].setPosition(grapeX[i], grapeY[i]);
            }
            cave = new Sprite(Image.createImage("/cave.png"));
            cave.setPosition(caveX, caveY);
            // All eight foxes share one position and the same 55 x 80 frame sheet, so they move
            // and animate as one.
            for (int i = 0; i < totalFoxes; i++) {
                foxNorm[i] = new Sprite(Image.createImage("/Fox_sprite.png"), 55, 80);
                foxNorm[i].setPosition(foxX, foxY);
                foxNorm[i].setFrame(2);
            }
            jumpSprite = new Sprite(
                    Image.createImage("/jump.png"), 55, 76);
            jumpSprite.setVisible(false);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs each time the canvas is shown, and is also called from pointerPressed after a hide.
     * Every call starts a new game thread.
     */
    protected void showNotify() {
        stopped = false;
        gameThread = new Thread(this);
        gameThread.start();
        galvaVex.playSound(1);
    }

    private TiledLayer createLongLayer() {
        Image tilesImage = null;
        try {
            tilesImage = Image.createImage("/hur1.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // One column and seven rows of 24 x 49 tiles, all set to tile index 1.
        TiledLayer tl = new TiledLayer(1, 7, tilesImage, 24, 49);
        int[] map = {
            1, 1, 1, 1, 1, 1, 1,};
        for (int i = 0; i < map.length; i++) {
            // Because i % 1 is always 0, each value fills column 0 at row i; for example, i = 3
            // sets cell (0, 3).
            tl.setCell(i % 1, (i - (i % 1)) / 1, map[i]);
        }
        return tl;
    }

    private TiledLayer createShortLayer() {
        Image tilesImage = null;
        try {
            tilesImage = Image.createImage("/hur1.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Same tiles as the long layer, but only two rows tall.
        TiledLayer tl = new TiledLayer(1, 2, tilesImage, 24, 49);
        int[] map = {
            1, 1};
        for (int i = 0; i < map.length; i++) {
            tl.setCell(i % 1, (i - (i % 1)) / 1, map[i]);
        }
        return tl;
    }

    /**
     * Setting stopped ends the run loop at its next check. hidden is cleared only by
     * pointerPressed, which then restarts the thread.
     */
    protected void hideNotify() {
        hidden = true;
        if (hidden) {
            stopped = true;
        }
    }

    public void show() {
        display.setCurrent(this);
    }

    /**
     * The loop exits as soon as either flag is set. The stopped check at the top means a frame
     * that sets stopped in update is still rendered before the loop ends.
     */
    public void run() {
        Graphics g = getGraphics();
        do {
            if (stopped) {
                break;
            }
            if (hidden) {
                break;
            }
            update();
            render(g);
            try {
                Thread.sleep(frameDelay);
            } catch (InterruptedException ex) {
            }
        } while (true);
    }

    private void update() {
        // At 10 points a grape, this takes 20 grapes. render draws the overlay in this same frame,
        // before the loop sees stopped.
        if (score >= 200) {
            stopped = true;
            galvaVex.stopSound(1);
            galvaVex.stopSound(2);
            levelupFinished = true;
        }
        // Scoring runs before anything moves, so collisions use last frame's positions.
        eatGrapes();
        for (int i = 0; i < totalFoxes; i++) {
            // The loop keeps only the last fox's position, which matches every fox because they
            // all move together.
            oldFoxX = foxNorm[i].getX();
            oldFoxY = foxNorm[i].getY();
        }
        // While not jumping, the jump sprite is parked on the fox so the next jump starts from
        // where the fox stands.
        for (int i = 0; i < totalFoxes; i++) {
            if (!jumping) {
                if (foxNorm[i].isVisible()) {
                    jumpSprite.setPosition(oldFoxX,
                            oldFoxY);
                }
            }
        }
        // Until grapesMoving is set, grapes are put back at their start positions from grapeStartX
        // and grapeStartY and shown again, every frame. This is how grapes eaten in the last cycle
        // reappear.
        if (!grapesMoving) {
            for (int i = 0; i < totalGrapes; i++) {
                grapeY[i] = grapeStartY[i];
                grapeX[i] = grapeStartX[i];
                grapes[i].setPosition(grapeX[i], grapeY[i]);
                grapes[i].setVisible(true);
            }
        }
        // Likewise, until hurdlesMoving is set, the block and hurdles are held at their start
        // positions.
        if (!hurdlesMoving) {
            blockY = 500;
            blockSprite.setPosition(80, blockY);
            hurdleY = 300;
            hurdle.setPosition(170, hurdleY);
            hurdle1Y = 845;
            hurdle1.setPosition(110, hurdle1Y);
            hurdle2Y = 885;
            hurdle2.setPosition(170, hurdle2Y);
            hurdle3Y = 1050;
            hurdle3.setPosition(90, hurdle3Y);
            hurdle4Y = 1100;
            hurdle4.setPosition(70, hurdle4Y);
        }
        // The fox is stepped every frame, whether or not the move button is held.
        updateFox();
        // Fox animation, scrolling and stage changes happen only while the move button is held.
        if (run) {
            for (int i = 0; i < totalFoxes; i++) {
                foxNorm[i].nextFrame();
            }
            scrollLevel();
            advanceStage();
        }
    }

    /**
     * stage rises by one for every screen scrolled. Stages 0 to 8 start the grapes, and stages 2
     * to 8 start the hurdles and show them. At stage 8 both groups stop and stage goes to -1. Then
     * update snaps them back to their starts and shows the grapes again, until the next increment
     * brings stage back to 0 and the cycle repeats. At a height of 320, stage 8 arrives after 8 ×
     * 64 = 512 scrolling frames.
     */
    private void advanceStage() {
        if (stage >= 0 && stage <= 8) {
            grapesMoving = true;
        } else if (stage == 8 && scrollY >= 20) {
            grapesMoving = true;
        }
        if (stage >= 2 && stage <= 8) {
            hurdlesMoving = true;
            blockSprite.setVisible(true);
            hurdle.setVisible(true);
            hurdle1.setVisible(true);
            hurdle3.setVisible(true);
            hurdle4.setVisible(true);
            hurdle2.setVisible(true);
        }
        if (stage == 8) {
            hurdlesMoving = false;
            grapesMoving = false;
            stage = -1;
        }
    }

    /**
     * With jumping set, the jump sprite moves right 5 px per frame up to x 200 and stops early at
     * the block or a hurdle. With jumping clear it returns left, and at a hurdle or the block the
     * foxes reappear at a fixed x there.
     */
    private void updateFox() {
        if (jumping) {
            for (int i = 0; i < totalFoxes; i++) {
                foxNorm[i].setVisible(false);
            }
            jumpSprite.setVisible(true);
            // Starting from x 40, the sprite gains 5 px a frame: at 200 it moves to 205, and the
            // check below then clears jumping.
            if (jumpSprite.getX() <= 200) {
                jumpSprite.nextFrame();
                jumpSprite.move(5, 0);
                if (jumpSprite.collidesWith(blockSprite,
                        true)) {
                    jumping = false;
                }
                // These stop checks pair an x window with a range of the hurdle's y offset. For
                // this hurdle, painted at y = 300 + hurdleY and 343 px tall, y offsets from -135
                // to -515 put it between screen y 165..508 and -215..128. That range overlaps the
                // jump sprite's rows 100..176.
                if (jumpSprite.getX() >= 125
                        && jumpSprite.getX() <= 130
                        && hurdleY <= -135 && hurdleY >= -515) {
                    jumping = false;
                }
                if (jumpSprite.getX() >= 80
                        && jumpSprite.getX() <= 85
                        && hurdle1Y <= -685 && hurdle1Y >= -815) {
                    jumping = false;
                }
                if (jumpSprite.getX() >= 85
                        && jumpSprite.getX() <= 90
                        && hurdle3Y <= -900 && hurdle3Y >= -1000) {
                    jumping = false;
                }
                if (jumpSprite.getX() >= 65
                        && jumpSprite.getX() <= 70
                        && hurdle4Y <= -940 && hurdle4Y >= -1070) {
                    jumping = false;
                }
                if (jumpSprite.getX() >= 125
                        && jumpSprite.getX() <= 130
                        && hurdle2Y <= -725 && hurdle2Y >= -1065) {
                    jumping = false;
                }
            }
            if (jumpSprite.getX() >= 200
                    && jumpSprite.getX() < 220) {
                jumping = false;
            }
        }
        // On the way back the sprite moves 5 px here and another 5 px below whenever it is clear
        // of the block, so it returns 10 px a frame.
        if (!jumping) {
            if (jumpSprite.getX() >= 40) {
                jumpSprite.nextFrame();
                jumpSprite.move(-5, 0);
            }
            // While the return is under way, the foxes stay hidden and follow the jump sprite, so
            // they reappear wherever it ends.
            if (!jumpSprite.collidesWith(blockSprite, true)) {
                for (int i = 0; i < totalFoxes; i++) {
                    foxNorm[i].setVisible(false);
                    foxNorm[i].setPosition(jumpSprite.getX(),
                            jumpSprite.getY());
                }
                jumpSprite.setVisible(true);
                jumpSprite.move(-5, 0);
            }
            // Each landing window is 10 px wide with both ends included, so a 10 px step always
            // lands inside it; from 205 the steps run 195, 185 … 145. A hit shows the foxes at a
            // fixed x beside the hurdle and parks the jump sprite.
            if (jumpSprite.getX() <= 145
                    && jumpSprite.getX() >= 135
                    && hurdleY <= -135 && hurdleY >= -515) {
                for (int i = 0; i < totalFoxes; i++) {
                    foxNorm[i].setVisible(true);
                    foxNorm[i].setPosition(155,
                            foxNorm[i].getY());
                    jumpSprite.setVisible(false);
                    jumpSprite.setPosition(oldFoxX, oldFoxY);
                }
            }
            if (jumpSprite.getX() <= 100
                    && jumpSprite.getX() >= 90
                    && hurdle1Y <= -685 && hurdle1Y >= -815) {
                for (int i = 0; i < totalFoxes; i++) {
                    foxNorm[i].setVisible(true);
                    foxNorm[i].setPosition(107,
                            foxNorm[i].getY());
                    jumpSprite.setVisible(false);
                    jumpSprite.setPosition(oldFoxX, oldFoxY);
                }
            }
            if (jumpSprite.getX() <= 100
                    && jumpSprite.getX() >= 90
                    && hurdle3Y <= -900 && hurdle3Y >= -1000) {
                for (int i = 0; i < totalFoxes; i++) {
                    foxNorm[i].setVisible(true);
                    foxNorm[i].setPosition(110,
                            foxNorm[i].getY());
                    jumpSprite.setVisible(false);
                    jumpSprite.setPosition(oldFoxX, oldFoxY);
                }
            }
            if (jumpSprite.getX() <= 80
                    && jumpSprite.getX() >= 70
                    && hurdle4Y <= -940 && hurdle4Y >= -1070) {
                for (int i = 0; i < totalFoxes; i++) {
                    foxNorm[i].setVisible(true);
                    foxNorm[i].setPosition(90,
                            foxNorm[i].getY());
                    jumpSprite.setVisible(false);
                    jumpSprite.setPosition(oldFoxX, oldFoxY);
                }
            }
            if (jumpSprite.getX() <= 145
                    && jumpSprite.getX() >= 135
                    && hurdle2Y <= -725 && hurdle2Y >= -1065) {
                for (int i = 0; i < totalFoxes; i++) {
                    foxNorm[i].setVisible(true);
                    foxNorm[i].setPosition(155,
                            foxNorm[i].getY());
                    jumpSprite.setVisible(false);
                    jumpSprite.setPosition(oldFoxX, oldFoxY);
                }
            }
            // When the return meets the block, the foxes come back at x 110 beside it.
            if (jumpSprite.collidesWith(blockSprite, true)) {
                for (int i = 0; i < totalFoxes; i++) {
                    foxNorm[i].setVisible(true);
                    foxNorm[i].setPosition(110,
                            foxNorm[i].getY());
                    jumpSprite.setVisible(false);
                    jumpSprite.setPosition(oldFoxX, oldFoxY);
                }
            }
            // Back at the start column, the jump sprite hides and the foxes show at the position
            // it last gave them.
            if (jumpSprite.getX() <= 40) {
                jumpSprite.setVisible(false);
                for (int i = 0; i < totalFoxes; i++) {
                    foxNorm[i].setVisible(true);
                }
            }
        }
    }

    public void scrollLevel() {
        // Each frame scrolls 5 px. The stage steps once scrollY reaches -getHeight(), so at a
        // height of 320, a stage lasts 64 frames.
        scrollY -= 5;
        // The cave is placed before caveY steps, so it is painted one step behind; moveGrapes and
        // moveBlock follow the same order.
        cave.setPosition(caveX, caveY);
        caveY -= 5;
        moveGrapes();
        moveBlock();
        // a full screen has scrolled past: start the next stage
        if (scrollY <= -getHeight()) {
            scrollY = 0;
            stage++;
        }
    }

    /**
     * blockX never changes here, so the block only rises. The hurdles' TiledLayer positions stay
     * fixed, and their y values act as the paint offsets used in render.
     */
    private void moveBlock() {
        if (hurdlesMoving) {
            blockSprite.setPosition(blockX, blockY);
            blockY -= 5;
            hurdleY -= 5;
            hurdle1Y -= 5;
            hurdle3Y -= 5;
            hurdle4Y -= 5;
            hurdle2Y -= 5;
        }
    }

    /**
     * In MIDP, collidesWith reports nothing when either sprite is hidden. Once a grape is hidden
     * it stops scoring, and the foxes' check later in the same frame cannot count it again.
     * Stopping sound 2 before playing it restarts the effect for each grape.
     */
    private void eatGrapes() {
        for (int i = 0; i < totalGrapes; i++) {
            if (jumpSprite.collidesWith(grapes[i], true)) {
                grapes[i].setVisible(false);
                galvaVex.stopSound(2);
                galvaVex.playSound(2);
                score += 10;
            }
        }
        for (int i = 0; i < totalGrapes; i++) {
            for (int j = 0; j < totalFoxes; j++) {
                if (foxNorm[j].collidesWith(grapes[i], true)) {
                    grapes[i].setVisible(false);
                    galvaVex.stopSound(2);
                    galvaVex.playSound(2);
                    score += 10;
                }
            }
        }
    }

    /**
     * Grapes only rise once grapesMoving is set. Before that, update keeps them at their starts.
     */
    private void moveGrapes() {
        if (grapesMoving) {
            for (int i = 0; i < totalGrapes; i++) {
                grapes[i].setPosition(grapeX[i], grapeY[i]);
                grapeY[i] = grapeY[i] - 5;
            }
        }
    }

    protected void pointerPressed(int x, int y) {
        if (hidden) {
            hidden = false;
            showNotify();
        }
        // The hit box runs from 5 px before the sprite's corner to 50 px after it, 56 x 56 in all.
        // render rotates the move button by 90 degrees, which can move its getX and getY, so the
        // box follows the sprite's current bounds.
        if (x >= (moveButton.getX() - 5)
                && x <= (moveButton.getX() + 50)
                && y >= (moveButton.getY() - 5)
                && y <= (moveButton.getY() + 50)) {
            run = true;
        }
        if (x >= (jumpButton.getX() - 5)
                && x <= (jumpButton.getX() + 50)
                && y >= (jumpButton.getY() - 5)
                && y <= (jumpButton.getY() + 50)) {
            // Both flags stay set while the finger is down. updateFox can clear jumping on its own
            // when a jump ends.
            jumping = true;
        }
    }

    /**
     * A release outside a button's box leaves its flag as it was; for example, sliding off the
     * move button keeps run true.
     */
    protected void pointerReleased(int x, int y) {
        if (x >= (moveButton.getX() - 5)
                && x <= (moveButton.getX() + 50)
                && y >= (moveButton.getY() - 5)
                && y <= (moveButton.getY() + 50)) {
            run = false;
        }
        if (x >= (jumpButton.getX() - 5)
                && x <= (jumpButton.getX() + 50)
                && y >= (jumpButton.getY() - 5)
                && y <= (jumpButton.getY() + 50)) {
            jumping = false;
        }
        // This area takes in the press-here image, which render draws at (200, 350).
        if (levelupFinished && x >= 190 && x <= 240 && y >= 340 && y <= 400) {
            galvaVex.clearScreens();
            galvaVex.showLevel2();
        }
    }

    private void render(Graphics g) {
        // The second copy of the background is drawn one screen height below the first, so it
        // follows scrollY down through the scroll.
        g.drawImage(back, this.scrollX, scrollY, g.TOP | g.LEFT);
        g.drawImage(back, this.scrollX, this.scrollY + getHeight(), g.TOP | g.LEFT);
        cave.paint(g);
        blockSprite.paint(g);
        // LayerManager.paint shifts each layer by the given point, so a hurdle appears at its own
        // position plus these offsets. The first starts at (170 - 25, 300 + 300) = (145, 600) and
        // climbs as hurdleY falls.
        hurdleLayer.paint(g, hurdleX, hurdleY);
        hurdle1Layer.paint(g, hurdle1X, hurdle1Y);
        hurdle3Layer.paint(g, hurdle3X, hurdle3Y);
        hurdle4Layer.paint(g, hurdle4X, hurdle4Y);
        hurdle2Layer.paint(g, hurdle2X, hurdle2Y);
        for (int i = 0; i < totalGrapes; i++) {
            grapes[i].paint(g);
        }
        jumpButton.paint(g);
        moveButton.setTransform(Sprite.TRANS_ROT90);
        moveButton.paint(g);
        for (int i = 0; i < totalFoxes; i++) {
            foxNorm[i].paint(g);
        }
        // totalJumpingFaces is 1, so the jump sprite is painted once.
        for (int i = 0; i < totalJumpingFaces; i++) {
            jumpSprite.paint(g);
        }
        // A new mutable image is made every frame; MIDP fills new mutable images with white, so
        // the text sits on a white strip.
        Image scoreString = Image.createImage(100, 20);
        Graphics scoreGraphics = scoreString.getGraphics();
        scoreGraphics.setColor(colorScore);
        scoreGraphics.drawString("Score :" + score, 0, 0, Graphics.TOP | Graphics.LEFT);
        // the score text is drawn rotated along the right edge
        g.drawRegion(scoreString, 0, 0, 85, 20, Sprite.TRANS_ROT90, 220, -1,
                0);
        g.setFont(smallFont);
        // The overlay is drawn last and covers the whole frame.
        if (levelupFinished) {
            g.setColor(colorBlack);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.drawImage(levelupOver, 50, 70, g.TOP | g.LEFT);
            g.drawImage(pressHere, 200, 350, g.TOP | g.LEFT);
        }
        flushGraphics();
    }
    /**
     * Counts the screens scrolled; advanceStage wraps it from 8 to -1.
     */
    private int stage = 0;
    private Sprite blockSprite;
    private int blockX = 80;
    private int blockY = 500;
    private boolean hurdlesMoving = false;
    private LayerManager hurdleLayer;
    private TiledLayer hurdle;
    /**
     * Horizontal offsets passed to LayerManager.paint; each hurdle appears at its layer x plus
     * this value.
     */
    int hurdleX = -25;
    int hurdleY = 300;
    private LayerManager hurdle1Layer;
    private TiledLayer hurdle1;
    int hurdle1X = -15;
    int hurdle1Y = 845;
    private LayerManager hurdle2Layer;
    private TiledLayer hurdle2;
    int hurdle2X = -25;
    int hurdle2Y = 885;
    private LayerManager hurdle3Layer;
    private TiledLayer hurdle3;
    int hurdle3X = 10;
    int hurdle3Y = 1050;
    private LayerManager hurdle4Layer;
    private TiledLayer hurdle4;
    int hurdle4X = 10;
    int hurdle4Y = 1100;
    private Sprite[] grapes = new Sprite[15];
    String[] grapeImagePaths = new String[]{"/grapes.png", "/grapes.png",
        "/grapes.png", "/grapes.png", "/grapes.png", "/grapes.png",
        "/grapes.png", "/grapes.png", "/grapes.png", "/grapes.png",
        "/grapes.png", "/grapes.png", "/grapes.png", "/grapes.png",
        "/grapes.png"};
    /**
     * grapeY and grapeX are the working y and x of each grape. grapeStartY and grapeStartX keep
     * the start values they are restored from.
     */
    int grapeY[] = {450, 660, 950, 1050, 1195, 1360, 1510, 1760, 1975,
        2175, 2530, 2650, 2780, 2960, 3080};
    int grapeX[] = {120, 90, 140, 160, 100, 120, 180, 160, 100, 140, 120,
        160, 200, 150, 130};
    /**
     * Set and cleared only by advanceStage. While it is clear, update restores the grapes to
     * grapeStartX and grapeStartY.
     */
    private boolean grapesMoving = false;
    int grapeStartY[] = {450, 660, 950, 1050, 1195, 1360, 1510, 1760, 1975, 2175,
        2530, 2650, 2780, 2960, 3080};
    int grapeStartX[] = {120, 90, 140, 160, 100, 120, 180, 160, 100, 140, 120, 160,
        200, 150, 130};
    private Sprite cave;
    private int caveX = 50;
    private int caveY = 0;
    private Sprite[] foxNorm = new Sprite[8];
    private int foxX = 40;
    private int foxY = 100;
    private boolean jumping = false;
    private Sprite jumpSprite;
    /**
     * The fox's position from the start of this frame, and where the jump sprite is parked after
     * each landing.
     */
    private int oldFoxX = 40,  oldFoxY = 100;
    private Sprite jumpButton, moveButton;
    private Image back = null;
    private int score = 0;
    private GalvaVex galvaVex;
    private Display display;
    private boolean stopped;
    /**
     * True while the move button is held; update only scrolls the level when it is set.
     */
    private boolean run = false;
    private long frameDelay;
    private Image pressHere;
    Thread gameThread;
    private boolean hidden;
    int scrollX;
    int scrollY;
    /**
     * totalFoxes and totalGrapes must match the lengths of foxNorm, grapes and the grape
     * coordinate arrays, because the loops index those arrays by these counts.
     */
    private final int totalFoxes = 8,  totalJumpingFaces = 1,  totalGrapes = 15,  FRAME_DELAY = 33;
}
