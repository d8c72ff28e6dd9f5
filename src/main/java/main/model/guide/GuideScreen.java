/*
 * Draws two black bars that grow out from the top and bottom edges and meet at the middle, or
 * shrink back from the middle to open the screen, moving 10 px per frame. When done it clears
 * Engine.mg.gs, and a finished close also sets the static isPlayCloseOver flag.
 */
package main.model.guide;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.game.Engine;

public class GuideScreen {
	private int changeHeight;
	private boolean isOpenScreen;
	 
	public static boolean isPlayCloseOver;
	
	
	public GuideScreen(boolean isOpen){
		isOpenScreen = isOpen;
		if(isOpenScreen){
			changeHeight = 0;
		}else{
			changeHeight = -GCanvas.ch/2;
		}
	}
	
	public void logic(){
		if(isOpenScreen){
			
			changeHeight -= 10;
			if(changeHeight <= -GCanvas.ch/2){
				Engine.mg.gs = null;
			}
		}else{
			changeHeight += 10;
			if(changeHeight >= 0){
				Engine.mg.gs = null;
				isPlayCloseOver = true;
			}
		}
	}
	
	public void paint(Graphics g){
		g.setColor(0);
		// The top bar is ch/2 + changeHeight tall and the bottom bar starts at ch/2 -
		// changeHeight, so 0 covers the screen and -ch/2 leaves it open.
		g.fillRect(0, 0, GCanvas.cw, GCanvas.ch/2+ changeHeight);
		g.fillRect(0, GCanvas.ch/2-changeHeight, GCanvas.cw, GCanvas.ch/2);
	}
}
