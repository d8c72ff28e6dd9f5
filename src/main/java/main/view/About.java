/*
 * Shows the help screen, loading its resources on construction and polling input every tick; one
 * key leaves it, switching to the main-menu state when opened from the main menu and otherwise
 * removing just this layer.
 */
package main.view;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.game.C;
import com.landerex.Text;

import main.util.Res;

public class About extends UILayer {

	private boolean isMainMenu;

	public About(boolean isMainMenu) {
		this.isMainMenu = isMainMenu;
		Res.loadHelpRes(true);// 加载帮助资源
	}

	@Override
	public void logic() {
		keyEvent();
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);

		// The back label is drawn only once the help animation exists; the title image below is
		// drawn either way.
		if (Res.helpAni != null) {
			Res.helpAni.setPosition(0, GCanvas.ch);
			Res.helpAni.paint(g);
			Text.drawString(0xFDFF6E, 0x8F0101, g, "返回", GCanvas.cw, GCanvas.ch, 40);
		}
		g.drawImage(Res.mainMenuBin.loadRawTemp(5), GCanvas.cw / 2, 40, 3);
	}

	@Override
	public void keyEvent() {

		if (GCanvas.hasPressed(65536)) {

			if (isMainMenu) {
				GCanvas.chageState(C.STATE_MAIN_MENU, (byte) 0);
			} else {
				deleteUILayer();
			}
		}
		super.keyEvent();
	}
}
