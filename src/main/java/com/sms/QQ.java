/*
 * Shows a timed splash logo and builds the tips of a purchase dialog. In the splash, qqStep 0 and
 * 1 each draw the same logo on white, and step 2 clears the logo cache and switches to the
 * sound-question state. setSmsTip sets the tip text for each status. SmsSendEnd maps a send result
 * onto the failure or success status. The size constants below are computed once from the canvas
 * size when the class loads.
 */
package com.sms;

import com.dralatec.bin.Bin;
import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.dralatec.zmlpub.Image;
import com.game.C;
import com.landerex.Functions;
import com.landerex.Text;

public class QQ {

	private static int qqStep = 0;
	private static Bin logoBin;
	private static Bin binMoregame;
	private static final int iTitleHeight = 22;
	private static Image imgLogo1;
	private static Image imgLogo2;
	static int[][] rect;
	static final int speed = 2;
	static final int steps = 2;
	/**
	 * Tiles are 16 pixels when the canvas is taller than 160 and 10 otherwise.
	 */
	public static final int Splash_W = GCanvas.ch > 160 ? 16 : 10;
	public static final int Splash_H = GCanvas.ch > 160 ? 16 : 10;
	/**
	 * For a canvas 320 tall, the width is 170 and 170 / 16 = 10, plus 1 because that quotient is
	 * non-zero, giving 11 columns.
	 */
	public static final int Splash_Cols = (GCanvas.ch < 320 ? 120 : 170) / Splash_W + ((GCanvas.ch < 320 ? 120 : 170) / Splash_W == 0 ? 0 : 1);
	public static final int Splash_Rows = (GCanvas.ch < 320 ? 50 : 110) / Splash_H + ((GCanvas.ch < 320 ? 110 : 50) / Splash_H == 0 ? 0 : 1);
	public static int marqueenX = GCanvas.cw - 34;
	static boolean toRecommandFromQuit = false;
	private static int iRecommendIndex = 1;
	boolean use_Image_GameRec = true;

	public static void qqInit() {
		try {
			// qqInit must run before paintSplash or qqClear, since both dereference logoBin; an
			// exception while loading is printed and leaves logoBin unchanged.
			instance = new QQ();
			
			logoBin = Bin.getBin("logo", -1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void qqClear() {
		logoBin.clearCache();
	}

	public static void paintSplash(Graphics g) {
		g.setClip(0, 0, GCanvas.cw, GCanvas.ch);
		switch (qqStep) {
		// Case 0 falls through to case 1, so both steps draw the same logo.
		case 0:

		case 1:

			Functions.clearScreen(g, 0xffffff);
			g.drawImage(logoBin.loadRawTemp(0), GCanvas.cw / 2, GCanvas.ch / 2, 3);

			break;

		}
	}

	public static void splashlogic() {
		GCanvas.gameCounter++;


		switch (qqStep) {
		case 0:
		case 1:
			// Steps 0 and 1 last 10 calls each because the counter is incremented before this test
			// and reset on every advance; step 2 is therefore reached after 20 calls.
			if (GCanvas.gameCounter >= 10) {
				GCanvas.gameCounter = 0;
				qqStep++;

			}
			break;
		case 2:
			QQ.qqClear();
			GCanvas.chageState(C.STATE_SOUND_ASK, (byte) 0);
			break;
		}
	}

	public static void paintMoreGameButton(Graphics g) {
	}

	public static void moreGameButtonLogic() {
		if (GCanvas.hasPressed(65536)) {
			GCanvas.chageState(C.STATE_MORE_GAME, (byte) 3);
		}
	}

	private static void drawMarquee(Graphics g, Image imgTitle, int x, int y, int w) {

		g.setClip(x, y, w, imgTitle.getHeight());
		g.setColor(0xffffff);
		g.drawImage(imgTitle, marqueenX, y, 20);
		// The title moves 2 pixels left per call and wraps to the right edge once it is fully off
		// screen; the clip is restored to the full canvas afterwards.
		marqueenX -= 2;
		if (marqueenX < -imgTitle.getWidth()) {
			marqueenX = GCanvas.cw;
		}

		g.setClip(0, 0, GCanvas.cw, GCanvas.ch);
	}

	private static String[][] str_moregame = { { "哆啦A梦古巴比", "伦探险！神奇道", "具对抗终极邪恶" }, { "官方独家授权", "无敌变身系统", "超长游戏时间" }, { "塔防顶尖国际大", "作，最热门即时", "战略游戏" } };
	private static int count1;

	public static void paintMoreGame(Graphics g) {

	}	

	protected static void drawArrLR(Graphics g, int x1, int x2, int y, int anchor1, int anchor2) {

	}

	static int rrx1 = 0;
	static int rry1 = 0;
	static int rrx2 = 0;
	static int rry2 = 0;
	static int rstepx = 0;
	static int rstepy = 0;
	private static int count2 = 0;
	static Image show = null;
	private static QQ instance;

	private static int ArrowLRCount = 0;

	public static byte smsIndex = -1;
	public static byte smsStatus = -1;
	public static byte iSms_Level = 0;
	public static byte iRefuseFeeCount = 0;

	public static void setSmsTip(byte Status, byte Index) {
		smsStatus = Status;
		smsIndex = Index;
		switch (smsStatus) {
		case smsStatus_Intro:
			
			// The intro text embeds iSms_Level as the number of messages already sent.
			Text.setTip("立即开启所有模式和关卡，只需支付信息费4元，需发送两条短信，2元/条（不含通信费）已发送"+iSms_Level+"条。", "确定", "取消");
			break;
		case smsStatus_Sending:
			Text.setTip("发送中，请稍候");
			// Entering the sending status calls sendSms directly, so setting this status starts
			// the send.
			Text.tipCounter = 5;
			sendSms();
			break;
		case smsStatus_OK:
			Text.setTip("发送成功，已发送1条，还需发送1条，2元/条（不含通信费）。", "确定", "取消");
			break;
		case smsStatus_Failure:
			Text.setTip("短信发送失败，是否重试？", "确定", "取消");
			break;
		case smsStatus_Success:
		{
				String temps = "开启所有模式和关卡成功，已自动存档，请勿担心丢失。联网挑战赛中可以向其他玩家发起挑战，现在就赶快去试试吧！";
				Text.setTip(temps, GCanvas.cw - 8, 0);

			}
			break;
		}
	}

	public static void resetSms() {
		smsStatus = -1;
		smsIndex = -1;

	}

	public static void sendSms() {

	}

	public static final byte smsStatus_Intro = 0;
	public static final byte smsStatus_Sending = 1;
	public static final byte smsStatus_OK = 2;
	public static final byte smsStatus_Failure = 3;
	public static final byte smsStatus_Success = 4;

	public void SmsSendEnd(int result) {
		// A result of -1 leads to failure and 1 to success, both keeping the current smsIndex; any
		// other value leaves the status unchanged.
		switch (result) {
		case -1:
			setSmsTip(smsStatus_Failure, smsIndex);
			break;
		case 1:
			setSmsTip(smsStatus_Success, smsIndex);
			break;
		}


	}
}
