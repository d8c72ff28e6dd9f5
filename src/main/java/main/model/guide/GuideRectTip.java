/*
 * Shows a guide tip, either a full picture or a centred line of white text, until the player taps
 * the screen. Dismissal clears Engine.mg.grt, which is the only way the tip ends.
 */
package main.model.guide;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.dralatec.zmlpub.Image;
import com.dralatec.zmlpub.PUI;
import com.game.Engine;
import com.landerex.Functions;
import com.landerex.Text;

import main.util.Res;

public class GuideRectTip {
	private int count = 0;
	private Image img;
	private String text;
 
	private final int stopTime = 15;

	public GuideRectTip(Image img) {
		this.img = img;
	}

	/**
	 * width and height are not stored; img stays null, so paint always takes the text path for
	 * this tip.
	 */
	public GuideRectTip(String text, int width, int height) {
		this.text = text;
	}

	public void logic() {
		count++;
		// Taps are ignored for the first 15 frames; after that keyEvent runs every frame and calls
		// clearKey even without a tap, so touches are consumed while the tip is up.
		if (count >= stopTime) {
			keyEvent();
		}

	}

	private void keyEvent() {
		if (GCanvas.hasPointInRect(0, 0, GCanvas.cw, GCanvas.ch, 0)) {
			Engine.mg.grt = null;
		}
		GCanvas.clearKey();
	}

	public void paint(Graphics g) {
		if (GCanvas.IS480) {
			if (img == null) {
				Text.drawString(0xffffff, g, text, GCanvas.cw / 2, GCanvas.ch / 2 - 20,
						Graphics.HCENTER | Graphics.VCENTER);
			} else {
				g.drawImage(img, 0, 0, 0);
			}
		} else {
			if (img == null) {
				Text.drawString(0xffffff, g, text, GCanvas.cw / 2, GCanvas.ch / 2 - 20,
						Graphics.HCENTER | Graphics.VCENTER);
			} else {
				// Outside the 480 layout the picture sits over a dim full-screen fill, with three
				// icons placed at offsets from the HP, change and attack buttons.
				Functions.fillRect(g, 0, 0, GCanvas.cw, GCanvas.ch, 0x0, 50);
				g.drawImage(img, PUI.shopBtnPos[0] - 85, -5, 20);
				g.drawImage(Res.touchBin.loadRawTemp(21), PUI.hpBtnPos[0], PUI.hpBtnPos[1]
						- 40, Graphics.HCENTER | Graphics.VCENTER);
				g.drawImage(Res.touchBin.loadRawTemp(19), PUI.changeBtnPos[0] + 50,
						PUI.changeBtnPos[1] + 50, Graphics.BOTTOM | Graphics.RIGHT);
				g.drawImage(Res.touchBin.loadRawTemp(23),
						PUI.attackBtnPos[0] + 80, PUI.attackBtnPos[1] + 60,
						Graphics.BOTTOM | Graphics.RIGHT);
			}
		}
	}
}
