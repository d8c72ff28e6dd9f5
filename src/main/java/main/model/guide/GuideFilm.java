/*
 * Plays the intro film: a background picture is covered by a fill that grows with countAlpha,
 * three text lines appear in turn, and digital snow is drawn in the lower half. After that a
 * second full-screen fill driven by countBlack rises, and the game switches to the game-load
 * state. logic only advances the counters, and paint reads them to decide what to show.
 */
package main.model.guide;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.game.C;
import com.landerex.Functions;
import com.landerex.Text;

import main.util.Res;

public class GuideFilm {
	private static final int FILM_TIME = 60;
	private int countTime;
	private Digital_Snow ds = new Digital_Snow();
	private int countAlpha;
	private int countBlack;
	public GuideFilm(){
		ds.Init(GCanvas.cw, GCanvas.ch);
		countAlpha = 0;
		countBlack = 0;
	}
	public void logic(){
		countTime++;
		// countAlpha steps once every 4 frames after frame 60: it is 1 at frame 64, 21 at 144, 41
		// at 224 and 101 at 464, and the three text lines appear at the first three of these
		// points.
		if(countTime>FILM_TIME&&countTime%4==0){
			countAlpha++;
		}
		if(countAlpha>100){//切场景
			// countBlack grows every frame from frame 464, so it passes 120 at frame 584.
			countBlack++;
		}
		
		if(countBlack>120){
			// The snow effect is cleared and released only after the state change has been
			// requested.
			GCanvas.chageState(C.STATE_GAME_LOAD, (byte) 0);
			ds.Clear();
			ds = null;
		}
	}
	public void paint(Graphics g){
		if (GCanvas.IS480) {
			Functions.clearScreen(g, 0);
			g.drawImage(Res.touch2.loadRawTemp(0), GCanvas.cw/2, GCanvas.ch/2, Graphics.HCENTER
					| Graphics.VCENTER);
			Functions.fillRect(g, 0, 0, GCanvas.cw, GCanvas.ch, 0x0,
					countAlpha);
			// Once countAlpha passes 100 the background picture is wiped, leaving the text, the
			// snow and the countBlack fill.
			if (countAlpha > 100) {
				Functions.clearScreen(g, 0);
			}
			if (countAlpha > 0) {
				Text.drawString(0xffe400, 0x5b3600, g,
						Text.getText(10, 132), GCanvas.cw / 2, 230, Graphics.HCENTER
								| Graphics.VCENTER);
			}
			if (countAlpha > 20) {
				Text.drawString(0xffe400, 0x5b3600, g,
						Text.getText(10, 133), GCanvas.cw / 2, 260, Graphics.HCENTER
								| Graphics.VCENTER);
			}
			if (countAlpha > 40) {
				Text.drawString(0xffe400, 0x5b3600, g,
						Text.getText(10, 134), GCanvas.cw / 2, 290, Graphics.HCENTER
								| Graphics.VCENTER);
			}
			// Only the non-480 branch changes the text size; resetting to GCanvas.fontSize here
			// keeps both branches leaving the same size.
			g.getPaint().setTextSize(GCanvas.fontSize);

			// The snow is clipped to the bottom half of the screen; the clip is restored to full
			// screen before the countBlack fill so that fill covers everything.
			g.setClip(0, GCanvas.ch/2, GCanvas.cw, GCanvas.ch/2);
			if (ds != null) {
				ds.paint(g, 0, GCanvas.ch);
			}
			g.setClip(0, 0, GCanvas.cw, GCanvas.ch);
			Functions
					.fillRect(g, 0, 0, GCanvas.cw, GCanvas.ch, 0x0, countBlack);
		}else{
			Functions.clearScreen(g, 0);
			g.drawImage(Res.gamingBin.loadRawTemp(13), GCanvas.cw / 2, GCanvas.ch / 2,
					Graphics.HCENTER | Graphics.VCENTER);
			Functions.fillRect(g, 0, 0, GCanvas.cw, GCanvas.ch, 0x0,
					countAlpha);
			if (countAlpha > 100) {
				Functions.clearScreen(g, 0);
			}
			// Size 30 is used for the three film lines and reset to GCanvas.fontSize after them.
			g.getPaint().setTextSize(30);
			if (countAlpha > 0) {
				Text.drawString(0xffe400, 0x5b3600, g,
						Text.getText(10, 132), GCanvas.cw / 2, 340, Graphics.HCENTER
								| Graphics.VCENTER);
			}
			if (countAlpha > 20) {
				Text.drawString(0xffe400, 0x5b3600, g,
						Text.getText(10, 133), GCanvas.cw / 2, 390, Graphics.HCENTER
								| Graphics.VCENTER);
			}
			if (countAlpha > 40) {
				Text.drawString(0xffe400, 0x5b3600, g,
						Text.getText(10, 134), GCanvas.cw / 2, 440, Graphics.HCENTER
								| Graphics.VCENTER);
			}
			g.getPaint().setTextSize(GCanvas.fontSize);

			g.setClip(0, GCanvas.ch/2, GCanvas.cw, GCanvas.ch/2);
			if (ds != null) {
				ds.paint(g, 0, GCanvas.ch);
			}
			g.setClip(0, 0, GCanvas.cw, GCanvas.ch);
			Functions
					.fillRect(g, 0, 0, GCanvas.cw, GCanvas.ch, 0x0, countBlack);
		}
	}
}
