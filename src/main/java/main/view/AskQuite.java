/*
 * Shows a quit confirmation in one of two modes. In BACK_MENU mode it is a dialog over play: yes
 * drops every UI layer, reloads menu resources and menu music and enters the main menu, while no
 * just closes the dialog. In QUITE_GAME mode it is a full-screen, two-step exit: the first yes
 * arms sureQuit and relabels the soft keys, after which either key finishes the activity. A no on
 * that first step goes to the main menu instead.
 */
package main.view;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.dralatec.zmlpub.R;
import com.dralatec.zmlpub.Zhumolu;
import com.game.C;
import com.landerex.Functions;
import com.landerex.Text;

import main.control.MainGame;
import main.model.android.Btn;
import main.model.android.MusicPlayer;
import main.util.Res;

public class AskQuite extends UILayer {

	public static final byte BACK_MENU = 0;
	public static final byte QUITE_GAME = 1;
	private byte quiteType;
	public boolean sureQuit;

	public AskQuite(byte type) {
		quiteType = type;
		sureQuit = false;
	}

	@Override
	public void logic() {
		// Input is polled here only in QUITE_GAME mode; in BACK_MENU mode keyEvent runs only when
		// something else calls it.
		if (quiteType == QUITE_GAME)
			keyEvent();
	}

	@Override
	public void paint(Graphics g) {
		// On 480 screens drawing is scaled by 0.9 with text size 20, and both are set back to
		// GCanvas.fontSize and ROLE_SCALE before the saved state is restored.
		if (GCanvas.IS480) {
			g.save();
			GCanvas.setScale(g, 0.9f);
			g.getPaint().setTextSize(20);

			if (quiteType == BACK_MENU) {
				Res.gamingEquipDialogAni.setPosition(270, 90);
				Res.gamingEquipDialogAni.paint(g);
				Text.drawString(0xFFE400, 0x5B3600, g, "确认退出", GCanvas.cw / 2 + 22,
						60, 3);
				Text.drawString(0xFFE400, 0x5B3600, g, "是", (GCanvas.cw - 160) / 2 - 5,
						168, 36);
				Text.drawString(0xFFE400, 0x5B3600, g, "否", (GCanvas.cw + 160) / 2 + 50,
						168, 40);
			} else if (quiteType == QUITE_GAME) {
				if (!sureQuit) {
					Functions.clearScreen(g, 0x000000);
					Text.drawString(0xFFFFFF, g, "确认退出", GCanvas.cw / 2, GCanvas.ch / 2, 3);
					Text.drawString(0xFFFFFF, g, "是", 1, GCanvas.ch - 1, 36);
					Text.drawString(0xFFFFFF, g, "否", GCanvas.cw - 1, GCanvas.ch - 1, 40);
				} else {
					// Second step: both soft keys now lead to finishing the activity, so the
					// labels read confirm and exit.
					Functions.clearScreen(g, 0x000000);
					Text.drawString(0xFFFFFF, g, "确认", 1, GCanvas.ch - 1, 36);
					Text.drawString(0xFFFFFF, g, "退出", GCanvas.cw - 1, GCanvas.ch - 1, 40);
				}
			}
			g.getPaint().setTextSize(GCanvas.fontSize);
			GCanvas.setScale(g, GCanvas.ROLE_SCALE);
			g.restore();
		} else {
			if (quiteType == BACK_MENU) {
				Res.gamingEquipDialogAni.setPosition(GCanvas.cw / 2, GCanvas.ch / 2 + 80);
				Res.gamingEquipDialogAni.paint(g);
				Text.drawString(0xFFE400, 0x5B3600, g, "确认退出", GCanvas.cw / 2,
						GCanvas.ch / 2 + 20, 3);
				Text.drawString(0xFFE400, 0x5B3600, g, "是", (GCanvas.cw - 160) / 2 - 10,
						GCanvas.ch - 100, 36);
				Text.drawString(0xFFE400, 0x5B3600, g, "否", (GCanvas.cw + 160) / 2 + 10,
						GCanvas.ch - 100, 40);
			} else if (quiteType == QUITE_GAME) {
				if (!sureQuit) {
					Functions.clearScreen(g, 0x000000);
					Text.drawString(0xFFFFFF, g, "确认退出", GCanvas.cw / 2, GCanvas.ch / 2, 3);
					Text.drawString(0xFFFFFF, g, "是", 1, GCanvas.ch - 1, 36);
					Text.drawString(0xFFFFFF, g, "否", GCanvas.cw - 1, GCanvas.ch - 1, 40);
				} else {
					Functions.clearScreen(g, 0x000000);
					Text.drawString(0xFFFFFF, g, "确认", 1, GCanvas.ch - 1, 36);
					Text.drawString(0xFFFFFF, g, "退出", GCanvas.cw - 1, GCanvas.ch - 1, 40);
				}
			}
		}
	}

	@Override
	public void keyEvent() {
		if (Btn.pointQuiteY(0, quiteType)) {
			if (quiteType == BACK_MENU) {
				// Every layer is dropped, this dialog included, before the menu state is entered,
				// so no game overlay stays on the stack.
				MainGame.uiLayers.removeAllElements();
				Res.loadGamingMenuRes(false);
				SysMenu.isFromMenu = true;
				MusicPlayer.init(R.raw.music_menu);
				MusicPlayer.playerMusic();
				GCanvas.chageState(C.STATE_MAIN_MENU, (byte) 0);
			} else if (quiteType == QUITE_GAME) {
				if (!sureQuit) {
					sureQuit = true;
					// Input is cleared after arming, so the armed state waits for a fresh press.
					GCanvas.clearKey();
				} else {
					Zhumolu.sta.finish();
				}
			}
		} else if (Btn.pointQuiteN(0, quiteType)) {
			if (quiteType == BACK_MENU) {
				deleteUILayer();
				GCanvas.clearKey();
			} else if (quiteType == QUITE_GAME) {
				if (!sureQuit) {
					GCanvas.chageState(C.STATE_MAIN_MENU, (byte) 0);
				} else {
					Zhumolu.sta.finish();
				}
			}
		}
	}
}
