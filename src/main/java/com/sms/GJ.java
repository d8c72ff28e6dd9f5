/*
 * Runs a three-step logo sequence before the main menu. gjInit loads the logo bundle, gjLogic
 * advances gjStep from key presses and GCanvas.gameCounter, and gjPaint draws the images for the
 * current step. Step 0 waits for one of two keys and records the choice in Option.index. Steps 1
 * and 2 then each last a fixed number of ticks, after which the bundle cache is cleared and the
 * main menu state is entered. gjInit must run before painting or clearing, since both use logoBin.
 */
package com.sms;

import com.dralatec.bin.Bin;
import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.dralatec.zmlpub.Image;
import com.game.C;
import com.landerex.Functions;

import main.view.Option;

public class GJ {
	private static Bin logoBin;
	private static int gjStep = 0;
	private static boolean quitConfirm = false;
	public static byte[] hasBuy;
	private static Image imgLast;
	private static int cntConnect = 0;
	private static int tY = 0;

	public static void gjClear() {
		logoBin.clearCache();
	}

	public static void gjInit() {
		logoBin = Bin.getBin("logo", -1);

	}

	public static void gjPaint(Graphics g) {

		switch (gjStep) {
		case 0:
			Functions.clearScreen(g, 0x000);

			g.drawImage(logoBin.loadRawTemp(1), GCanvas.cw / 2, GCanvas.ch / 2 - 40, 3);
			g.drawImage(logoBin.loadRawTemp(2), GCanvas.cw / 2, GCanvas.ch / 2 + 40, 3);

			g.drawImage(logoBin.loadRawTemp(3), GCanvas.cw / 2, GCanvas.ch, 33);
			break;

		case 1:

			Functions.clearScreen(g, 0);

			g.drawImage(logoBin.loadRawTemp(4), (GCanvas.cw) / 2, GCanvas.ch / 2, 3);
			break;

		case 2:

			Functions.clearScreen(g, 0xffffff);
			g.drawImage(logoBin.loadRawTemp(0), GCanvas.cw / 2, GCanvas.ch / 2, 3);

			break;
		}
	}

	public static void gjLogic() {

		// The counter is incremented before the switch and reset to 0 on each advance, so with the
		// >= 40 test each timed step lasts 40 calls.
		GCanvas.gameCounter++;
		switch (gjStep) {
		case 0:

			if (GCanvas.hasPressed(32768)) {
				Option.index = 1;
				GCanvas.gameCounter = 0;
				gjStep = 1;

			} else if (GCanvas.hasPressed(65536)) {
				Option.index = 2;
				GCanvas.gameCounter = 0;
				gjStep = 1;
			}
			break;
		case 1:
			if (GCanvas.gameCounter >= 40) {
				GCanvas.gameCounter = 0;
				gjStep++;
			}
			break;
		case 2:
			if (GCanvas.gameCounter >= 40) {
				GCanvas.gameCounter = 0;
				gjClear();
				GCanvas.chageState(C.STATE_MAIN_MENU, (byte) 0);
			}
			break;
		}
	}

	public static void paintQuitGj(Graphics g) {

	}

	public static void quitLogicGj() {

	}

	public static boolean moregamesDisplay() {
		return false;
	}

	public static void moregamesDisplayAndQuit() {

	}

	public static void changeStateTb() {

	}

	public static void paintConnect(Graphics g) {

	}

	public static void paintActive(Graphics g) {

	}

	public static void paintResult(Graphics g) {

	}

	public static void resultLogic() {

	}

	public static void connectLogic() {

	}

	public static void activeLogic() {

	}

}
