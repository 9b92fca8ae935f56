/*
 * Shows a static info screen laid out like the about screen: the same background image with a
 * different text overlay, plus a back button at (15, 360). paint layers the background, the text
 * and then the button. A pointer press inside the button's square clears the screens and shows the
 * main menu again. A load failure is only printed, and any field not yet assigned stays null.
 */
package unnamed;

import com.galvavex.GalvaVex;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class InfoCanvas extends Canvas {

	GalvaVex game;
	private Sprite[] backButtons = new Sprite[1];
	Image infoBackground;
	Image infoText;
	
	public InfoCanvas(Display display, GalvaVex galvaVex)
	{
		this.game = galvaVex;
		try {
			infoBackground = Image.createImage("/about_screen2.png");
			infoText = Image.createImage("/Info_scr.png");
            backButtons[0] = new Sprite(Image.createImage("/back btn.png"));
            backButtons[0].setPosition(15, 360);
        } catch (IOException e) {
            e.printStackTrace();
        }
	}
	
	protected void pointerPressed(int x, int y) {
        /*
         * check if back button was hit:
         * (it's a 40x40 button at x=15, y=360, where it is drawn)
         */

        if (x>=15 && x<=55 && y>=360 && y<=400)
        {
        	// Clears first, then shows the menu, matching the order the menu uses when it leaves
        	// for this screen.
        	game.clearScreens();
        	game.showMainMenu();
        }
    }


    protected void paint(Graphics g) {

    	
    	// With anchor 0 (top-left), both images are placed at the origin, and the text overlay
    	// covers the background.
    	g.drawImage(infoBackground, 0, 0, 0);
    	g.drawImage(infoText, 0, 0, 0);
    	//Draw back button:
        for (int i = 0; i < 1; i++) {
        	// Each sprite keeps the position set in the constructor, so paint needs no coordinates
        	// here.
        	backButtons[i].paint(g);
        }
        
        
    }

}
