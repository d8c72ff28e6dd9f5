/*
 * Shows a four-page help screen, with pages 0 to 3 chosen by index. logic polls input and advances
 * arrowCount, which makes the two arrows beside the title wobble. Tapping an arrow area steps
 * index with wraparound, and the soft right button leaves. paint draws the current page from
 * table-10 texts or the aboutStr lines, in one of two layouts: when GCanvas.IS480 is set,
 * everything is drawn under a 0.7 scale with shifted coordinates. index is static, so the page
 * survives between instances.
 */
package main.view;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.game.C;
import com.landerex.Functions;
import com.landerex.Text;

import main.model.android.Btn;
import main.util.Res;

public class Help extends UILayer {
	/**
	 * Current page, 0 to 3, shared by every Help instance and by addIndex and subIndex. It is
	 * reset to 0 only when the screen closes as an overlay, so leaving to the main menu keeps the
	 * last page.
	 */
	private static int index = 0;
	/**
	 * Text ids in table 10 for the five lines drawn on page 1, one per 30-pixel row.
	 */
	private static int[] baseInfo = { 56, 57, 58, 59, 60 };
	/**
	 * Frame counter; arrowCount % 5 gives a 0 to 4 pixel offset, so the arrows move in and out
	 * over a five-frame cycle.
	 */
	private int arrowCount = 0;
	private String[] aboutStr = { "星河示例工作室为", "《轩辕诛魔录-诛仙》", "游戏的软件著作权人。", "星河示例工作室", "在中国大陆从事本游戏的",
			"商业运营。", "星河示例工作室同时负责处理", "本游戏运营的相关客户服务", "及技术支持。", "", "客服电话：", "000-00000000",
			"客服Email:", "help@support.example" };
	/**
	 * Chooses how the soft right button leaves: by switching to the main menu state, or by
	 * removing this layer.
	 */
	private boolean isMainMenu;

	public Help(boolean isMainMenu) {
		this.isMainMenu = isMainMenu;

		Res.loadHelpRes(true);
	}

	public void logic() {

		keyEvent();
		arrowCount++;
	}

	public void paint(Graphics g) {
		super.paint(g);
		// Coordinates in this branch are in the 0.7-scaled space, so they differ from the other
		// branch. The scale must be set back to ROLE_SCALE and the canvas restored before leaving.
		if (GCanvas.IS480) {

			g.save();
			GCanvas.setScale(g, 0.7f);
			if (Res.helpAni != null) {
				Res.helpAni.setPosition(370, 90);
				Res.helpAni.paint(g);
				super.paintSoftBtn(g);
			}

			// The same image is drawn rotated on the left and plain on the right, each half the
			// width of image 9 away from the title centre. The offset has opposite signs on each
			// side, e.g. at arrowCount 7 the left arrow moves right by 2 and the right arrow moves
			// left by 2.
			Functions.drawRotateImage(g, Res.mainMenuBin.loadRawTemp(7), GCanvas.cw / 2
					+ arrowCount % 5 - Res.mainMenuBin.loadRawTemp(9).getWidth() / 2 + 100, -45, 2, 10);

			g.drawImage(Res.mainMenuBin.loadRawTemp(7), GCanvas.cw / 2
					- arrowCount % 5 + Res.mainMenuBin.loadRawTemp(9).getWidth() / 2 + 100, -45,
					6);

			if (index == 0) {
				Text.drawString(0xffff, 2163785, g, Text.getText(10, 52), GCanvas.cw / 2 + 100, -45, 3);
				// Page 0 joins texts 53 and 54 into one block, wrapped to 280 pixels wide and 300
				// high.
				Functions.drawPage1(Text.getText(10, 53) + Text.getText(10, 54), (GCanvas.cw - 280) / 2 + 114, -20, 280, 300,
						0, g, 16763904, 4921088);
			} else if (index == 1) {
				Text.drawString(0xffff, 2163785, g, Text.getText(10, 55), GCanvas.cw / 2 + 100, -45, 3);
				for (int i = 0; i < baseInfo.length; i++) {
					Text.drawString(16763904, 4921088, g, Text.getText(10, baseInfo[i]), GCanvas.cw / 2 + 100,
							i * 30, 3);
				}
			} else if (index == 2) {
				Text.drawString(0xffff, 2163785, g, Text.getText(10, 61), GCanvas.cw / 2 + 100, -45, 3);
				Functions.drawPage1(Text.getText(10, 62), (GCanvas.cw - 280) / 2 + 114, -5, 280, 60, 0, g, 16763904,
						4921088);
				Functions.drawPage1(Text.getText(10, 63), (GCanvas.cw - 280) / 2 + 114, 55, 280, 60, 0, g, 16763904,
						4921088);
				Functions.drawPage1(Text.getText(10, 64), (GCanvas.cw - 280) / 2 + 114, 90, 280, 60, 0, g, 16763904,
						4921088);
				Functions.drawPage1(Text.getText(10, 65), (GCanvas.cw - 280) / 2 + 114, 145, 280, 90, 0, g, 16763904,
						4921088);
				Functions.drawPage1(Text.getText(10, 66), (GCanvas.cw - 280) / 2 + 114, 185, 280, 90, 0, g, 16763904,
						4921088);
			} else {
				Text.drawString(0xffff, 2163785, g, "游戏关于", GCanvas.cw / 2 + 100, -45, 3);
				// One 20-pixel row per entry, so the empty entry leaves a blank line between the
				// two groups of text.
				for (int i = 0; i < aboutStr.length; i++) {
					Text.drawString(16763904, 4921088, g, aboutStr[i], GCanvas.cw / 2 + 100, i * 20, 3);
				}
			}
			GCanvas.setScale(g, GCanvas.ROLE_SCALE);
			g.restore();
		} else {
			if (Res.helpAni != null) {
				Res.helpAni.setPosition(GCanvas.cw / 2, GCanvas.ch / 2);
				Res.helpAni.paint(g);
				super.paintSoftBtn(g);
			}

			Functions.drawRotateImage(g, Res.mainMenuBin.loadRawTemp(7), GCanvas.cw / 2
					+ arrowCount % 5 - Res.mainMenuBin.loadRawTemp(9).getWidth() / 2 - 20, 100, 2, 10);

			g.drawImage(Res.mainMenuBin.loadRawTemp(7), GCanvas.cw / 2
					- arrowCount % 5 + Res.mainMenuBin.loadRawTemp(9).getWidth() / 2 - 20, 100,
					6);

			if (index == 0) {
				Text.drawString(0xffff, 2163785, g, Text.getText(10, 52), GCanvas.cw / 2 - 20, 100, 3);
				Functions.drawPage1(Text.getText(10, 53) + Text.getText(10, 54), (GCanvas.cw - 280) / 2 - 20, 120, 280, 300,
						0, g, 16763904, 4921088);
			} else if (index == 1) {
				Text.drawString(0xffff, 2163785, g, Text.getText(10, 55), GCanvas.cw / 2 - 20, 100, 3);
				for (int i = 0; i < baseInfo.length; i++) {
					Text.drawString(16763904, 4921088, g, Text.getText(10, baseInfo[i]), GCanvas.cw / 2 - 20,
							i * 30 + 130, 3);
				}
			} else if (index == 2) {
				Text.drawString(0xffff, 2163785, g, Text.getText(10, 61), GCanvas.cw / 2 - 20, 100, 3);
				Functions.drawPage1(Text.getText(10, 62), (GCanvas.cw - 280) / 2 - 20, 140, 280, 60, 0, g, 16763904,
						4921088);
				Functions.drawPage1(Text.getText(10, 63), (GCanvas.cw - 280) / 2 - 20, 200, 280, 60, 0, g, 16763904,
						4921088);
				Functions.drawPage1(Text.getText(10, 64), (GCanvas.cw - 280) / 2 - 20, 235, 280, 60, 0, g, 16763904,
						4921088);
				Functions.drawPage1(Text.getText(10, 65), (GCanvas.cw - 280) / 2 - 20, 290, 280, 90, 0, g, 16763904,
						4921088);
				Functions.drawPage1(Text.getText(10, 66), (GCanvas.cw - 280) / 2 - 20, 340, 280, 90, 0, g, 16763904,
						4921088);
			} else {
				Text.drawString(0xffff, 2163785, g, "游戏关于", GCanvas.cw / 2 - 20, 100, 3);
				for (int i = 0; i < aboutStr.length; i++) {
					Text.drawString(16763904, 4921088, g, aboutStr[i], GCanvas.cw / 2 - 20, i * 20 + 150, 3);
				}
			}
		}

	}

	public void keyEvent() {
		// A soft-right hit closes the screen; only when it misses are the arrow areas tested, and
		// the else-if lets at most one arrow act per call.
		if (Btn.pointSoftR(0)) {

			if (isMainMenu) {
				GCanvas.chageState(C.STATE_MAIN_MENU, (byte) 0);

			} else {
				deleteUILayer();
				index = 0;
			}
		} else {
			if (GCanvas.IS480) {
				// Left and right arrow hit boxes differ per layout. Each step wraps: left from
				// page 0 goes to 3, right from page 3 goes to 0.
				if (GCanvas.hasPointInRect(160, 51, 58, 30, 0, 0)) {
					index--;
					if (index < 0) {
						index = 3;
					}
				} else if (GCanvas.hasPointInRect(259, 51, 58, 30, 0, 0)) {
					index++;
					if (index > 3) {
						index = 0;
					}
				}
			} else {
				if (GCanvas.hasPointInRect(220, 70, 140, 60, 0, 0)) {
					index--;
					if (index < 0) {
						index = 3;
					}
				} else if (GCanvas.hasPointInRect(400, 70, 140, 60, 0, 0)) {
					index++;
					if (index > 3) {
						index = 0;
					}
				}
			}

		}
		// Runs after this screen's own handling on every call, whatever was hit.
		super.keyEvent();
	}

	/**
	 * Steps index back by one, wrapping 0 to 3; subIndex steps it forward, wrapping 3 to 0.
	 */
	public static void addIndex() {
		index--;
		if (index < 0) {
			index = 3;
		}
	}

	public static void subIndex() {
		index++;
		if (index > 3) {
			index = 0;
		}
	}

}
