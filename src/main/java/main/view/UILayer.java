/*
 * Base for the stacked screens kept in MainGame.uiLayers; subclasses override paint and keyEvent
 * and add or remove themselves through that vector, and the default paint dims the whole screen
 * before a subclass draws over it.
 */
package main.view;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.landerex.Functions;

import main.control.MainGame;
import main.util.Res;

public class UILayer {
	public void logic() {
	}

	public void paint(Graphics g) {
		Functions.fillRect(g, 0, 0, GCanvas.cw, GCanvas.ch, 0, 40);
	}

	public void keyEvent() {
	}

	public void addUILayer() {
		MainGame.uiLayers.addElement(this);
	}

	public void deleteUILayer() {
		MainGame.uiLayers.removeElement(this);
	}

	protected void paintSoftBtn(Graphics g) {
		if (GCanvas.IS480) {
			// On the 480 layout both soft-key images sit 75 px higher to match the scaled screens.
			g.drawImage(Res.gamingMenuBin.loadRawTemp(1), 90, GCanvas.ch / 2 - 75, 3);
			g.drawImage(Res.gamingMenuBin.loadRawTemp(0), GCanvas.cw / 5 * 4 + 210, GCanvas.ch / 2 - 75, 3);
		} else {
			g.drawImage(Res.gamingMenuBin.loadRawTemp(1), 90, GCanvas.ch / 2, 3);
			g.drawImage(Res.gamingMenuBin.loadRawTemp(0), GCanvas.cw / 5 * 4, GCanvas.ch / 2, 3);
		}
	}
}
