/*
 * Drives a purchase dialog for the game. changeToSmsStatus records the purchase type and opens the
 * intro tip. logic is then polled to react to keys according to smsStatus, and changeToPayResult
 * moves the dialog to success or failure depending on sendOK. The dialog state lives in shared
 * static fields and in the Text tip, which setSmsTip and resetSms update together.
 */
package com.sms;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.landerex.Text;

import main.model.GameData;
import main.model.role.Player;
import main.view.SysMenu;

public class ControlSms extends Thread {
	public static final int BUY_GATE = 0;
	public static final int BUY_LIFE = 1;
	public static final int BUY_HPCP = 2;
	public static final int BUY_EQUIP = 3;
	public static final int BUY_LEVEL = 4;
	/**
	 * Set by changeToSmsStatus from one of the BUY_ constants and read by processSuccessData.
	 */
	public static int payType;

	public static final byte smsStatus_Intro = 0;
	public static final byte smsStatus_Sending = 1;
	public static final byte smsStatus_OK = 2;
	public static final byte smsStatus_Failure = 3;
	public static final byte smsStatus_Success = 4;

	static int mmsCounter = 0;

	public static boolean showTips = false;

	/**
	 * A value of -1 in smsIndex and smsStatus means no dialog is active; resetSms restores both to
	 * -1.
	 */
	public static byte smsIndex = -1;
	public static byte smsStatus = -1;

	public static byte iSms_Level = 0;
	public static byte iRefuseFeeCount = 0;

	public static boolean sendOK = false;

	public static void init() {

	}

	// 改变短信状态
	public static void changeToSmsStatus(int type) {
		payType = type;
		// Both the Text tip flag and this class's own showTips are raised, because logic does
		// nothing while showTips is false.
		Text.tipType = 2;
		Text.showTips = true;
		showTips = true;
		setSmsTip(smsStatus_Intro, (byte) 0);
	}

	public static void logic() {
		if (showTips) {
			switch (smsStatus) {
			case smsStatus_Intro:

				// On key code 32768 in the intro, the first four equip entries are copied into the
				// bag and goods are granted from bag entries 20 to 23 (i = 0 uses
				// playerBagEquip[20]), then the canvas switches to state 16.
				if (GCanvas.hasPressed(32768)) {
					for (int i = 0; i < 4; i++) {
						GameData.playerBagEquip[i] = GameData.equip[i];
						Player.goodsManage.gainGoods(1, i, GameData.playerBagEquip[i + 20]);
					}
					GCanvas.chageState((byte) 16, (byte) 0);

				}
				if (GCanvas.hasPressed(65536)) {
					SysMenu.isFromMenu = true;
					GCanvas.chageState((byte) 4, (byte) 0);
				}
				break;
			case smsStatus_Sending:
				break;
			case smsStatus_Failure:
				// Retrying from failure re-enters the sending status; declining clears the dialog
				// and also resets mmsCounter.
				if (GCanvas.hasPressed(32768)) {
					setSmsTip(smsStatus_Sending, (byte) 0);
				}
				if (GCanvas.hasPressed(65536)) {
					resetSms();
					mmsCounter = 0;
				}
				break;
			case smsStatus_Success:
				if (GCanvas.hasPressed(114688)) {
					// resetSms runs before processSuccessData, so the dialog flags are already
					// cleared while payType still holds the purchase type.
					resetSms();
					processSuccessData();

				}
				break;
			}
		}
	}

	public static void resetSms() {
		smsStatus = -1;
		smsIndex = -1;
		showTips = false;
		sendOK = false;
		Text.resetTip();

	}

	public static void setSmsTip(byte Status, byte Index) {

		smsStatus = Status;
		smsIndex = Index;
		// The previous tip is cleared first; of all the statuses, only the intro sets new tip text
		// here.
		Text.resetTip();
		switch (smsStatus) {
		case smsStatus_Intro:

			Text.setTip("激活游戏，获得定海套装", "是", "否");

			break;
		case smsStatus_Sending:

			break;
		case smsStatus_OK:
			break;
		case smsStatus_Failure:
			break;
		case smsStatus_Success:
			break;
		}
	}

	private static void processSuccessData() {
		if (payType != BUY_GATE && payType != BUY_LIFE && payType != BUY_HPCP && payType != BUY_EQUIP) {

		}

	}

	public static void paintLogo(Graphics g) {

	}

	public static void logoLogic() {

	}

	public static void changeToPayResult() {
		// Picks the result tip from sendOK, a flag that resetSms clears.
		if (sendOK) {
			setSmsTip(smsStatus_Success, (byte) 0);
		} else {
			setSmsTip(smsStatus_Failure, (byte) 0);
		}
	}
}
