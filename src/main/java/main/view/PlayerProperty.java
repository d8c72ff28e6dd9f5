/*
 * Shows the player's attribute panel and lets the player spend property points on five attributes,
 * with a save-or-cancel flow. The constructor takes a snapshot of the point pool and the five
 * added-attribute values. keyEvent spends points through Player.assignPropertyPoint, saves on the
 * left soft key, and on the right soft key restores the snapshot unless a save happened, then
 * closes the layer. paint draws the stats in one of two layouts chosen by GCanvas.IS480. It also
 * retakes the snapshot after a purchase flagged by keyEvent and blinks a tip for a few frames
 * after a save.
 */
package main.view;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.dralatec.zmlpub.Image;
import com.game.Engine;
import com.landerex.Functions;
import com.landerex.Text;

import main.control.MainGame;
import main.model.GameData;
import main.model.android.Btn;
import main.model.role.Player;
import main.model.stuff.ResourceConfig;
import main.util.Res;

import st.channel.FeeConfig;

public class PlayerProperty extends UILayer {

	public PlayerProperty(MainGame mg) {
		this.mg = mg;
		// Snapshot of the unspent point pool, compared against the live value to decide whether a
		// save is needed and restored on cancel.
		property = Player.propertyPoint;
		// The five added values are copied, not referenced, so later spending changes
		// Player.addProperty without touching the snapshot used for cancel.
		System.arraycopy(Player.addProperty, 0, preProperty, 0, 5);
		add1 = Res.gamingMenuBin.loadRawTemp(2);
		add2 = Res.gamingMenuBin.loadRawTemp(3);
		exp = Res.gamingMenuBin.loadRawTemp(12);
		soft = Res.gamingMenuBin.loadRawTemp(27);
		head = Res.gamingMenuBin.loadRawTemp(13);
		for (int i = 0; i < 6; i++) {
			Res.gamingMenuAni[i].setPosition(400, GCanvas.ch / 2);

		}
		isSave = false;
		buyOk = false;
		// -1 here means no attribute button has been hit yet.
		selectIndex = -1;
	}

	@Override
	public void logic() {
		super.logic();

	}

	public void keyEvent() {
		// The hit result is shifted by one so that zero or below means no hit; for example a
		// result of 2 gives selectIndex 3 and spends on attribute index 2.
		selectIndex = (byte) (Btn.pointPropertyPo(0) + 1);
		if (selectIndex > 0) {
			if (Player.assignPropertyPoint(true, selectIndex - 1)) {
				isAddproperty = true;
			} else {
				// When spending fails, the game is saved and fee check 3 is started, but only if
				// FeeConfig.hasBuy[0] is set and the level is not 40; buyOk tells paint to retake
				// the snapshot so cancel does not undo the bought points.
				if (FeeConfig.hasBuy[0]
						&& Player.level != 40) {
					buyOk = true;
					GameData.saveGameData();
					Engine.fee.startCheckFee(3);
				}
			}
		}
		if (Btn.pointSoftL(0)) {
			// Saves only when points were actually spent since the last snapshot; resetting
			// countSaveTip restarts the blinking tip.
			if (Player.propertyPoint != property) {
				isSave = true;
				countSaveTip = 0;
				GameData.saveGameData();
			}
		} else if (Btn.pointSoftR(0)) {
			// After a save the spent points are kept; otherwise pool and attributes roll back to
			// the snapshot before the layer is removed.
			if (!isSave) {
				Player.propertyPoint = property;
				System.arraycopy(preProperty, 0, Player.addProperty, 0, 5);
			}
			isSave = true;
			deleteUILayer();
		}
		// Clears the pending key so the same press is not handled again on the next frame.
		GCanvas.clearKey();
		super.keyEvent();
	}

	public void paint(Graphics g) {
		super.paint(g);
		if (GCanvas.IS480) {
			if (buyOk) {
				buyOk = false;
				property = Player.propertyPoint;
				System.arraycopy(Player.addProperty, 0, preProperty, 0, 5);
			}
			g.save();
			// The whole 480 layout is drawn at 0.7 scale, so its coordinates, including the
			// negative y values, are in scaled space; the scale is reset to ROLE_SCALE before
			// g.restore.
			GCanvas.setScale(g, (float) 0.7);
			Res.gamingMenuAni[selectIndex].setPosition(370, 90);

			Res.gamingMenuAni[selectIndex].paint(g);
			Res.gamingMenuAni[selectIndex].nextFrame();

			g.drawImage(head, 230, -60, 0);
			drawString("身份：青云宗掌门弟子", 318, -80, 0x3E5FF, 0x325A, g);
			drawString("境界：" + ResourceConfig.realm[Player.level] + "（LV"
					+ Player.level + "）", 318, -56, 0x3E5FF, 0x325A, g);

			g.setColor(144, 190, 200);

			drawString("生命：" + mg.player.hp + "/" + mg.player.getHp(), 318,
					-35, color1, color2, g);
			drawString("法力：" + mg.player.mp + "/" + mg.player.getMp(), 318,
					-17, color1, color2, g);
			drawString("攻击：" + mg.player.getBaseAtk(), 318, 1, color1, color2,
					g);
			// Dodge and crit are kept in tenths of a percent; a value of 125 shows as 12.5%.
			drawString("闪避：" + mg.player.getDodge() / 10.0f + "%", 318, 19,
					color1, color2, g);
			drawString("暴击：" + mg.player.getBaoji() / 10.0f + "%", 318, 37,
					color1, color2, g);

			drawString("云枫", 233, 35, color1, color2, g);
			g.drawImage(exp, 280, 70, 0);
			drawString("修为值：", 220, 65, color1, color2, g);
			drawString(Player.exp + "/" + Player.needExpForNextLevel[Player.level],
					298, 68, color1, color2, g);

			int add_x = 230;
			int add_y = -50;

			// add2 replaces add1 once any point has been spent in this layer; nothing here sets
			// the flag back to false.
			if (isAddproperty) {
				for (int i = 1; i < 6; i++) {
					g.drawImage(add2, addPosition[i - 1][0] + add_x,
							addPosition[i - 1][1] + add_y, 0);
					// Each value is drawn 20 pixels right of and 5 pixels above its button icon.
					drawString("" + Player.addProperty[i - 1], addPosition[i - 1][0]
							+ 20 + add_x, addPosition[i - 1][1] + add_y - 5, color1,
							color2, g);
				}
			} else {
				for (int i = 1; i < 6; i++) {
					g.drawImage(add1, addPosition[i - 1][0] + add_x,
							addPosition[i - 1][1] + add_y, 0);
					drawString("" + Player.addProperty[i - 1], addPosition[i - 1][0]
							+ 20 + add_x, addPosition[i - 1][1] + add_y - 5, color1,
							color2, g);
				}
			}
			Image image = Res.gamingBin.loadRawTemp(32);
			// Draws the remaining point pool using the digit image.
			Functions.drawImgNum(g, image, Player.propertyPoint, 340, 200, 0, 3);
			drawSoftButton(g);
			if (isSave) {
				countSaveTip++;
				// Counts paint calls after a save; the tip shows only while the count is below 20
				// and the count mod 6 is 3 to 5, so it blinks on frames 3–5, 9–11 and 15–17 and
				// then stays hidden.
				if (countSaveTip < 20 & (countSaveTip % 6) > 2) {
					Text.drawString(0xff0000, 0, g, Text.getText(10, 131),
							GCanvas.cw / 2 + 100, GCanvas.ch / 2 - 100, 3);
				}
			}

			GCanvas.setScale(g, GCanvas.ROLE_SCALE);

			g.restore();
		} else {
			// Same steps as the 480 layout, but unscaled and with larger absolute coordinates.
			if (buyOk) {
				buyOk = false;
				property = Player.propertyPoint;
				System.arraycopy(Player.addProperty, 0, preProperty, 0, 5);
			}
			Res.gamingMenuAni[selectIndex].paint(g);
			Res.gamingMenuAni[selectIndex].nextFrame();

			g.drawImage(head, 260, 90, 0);
			drawString("身份：青云宗掌门弟子", 330, 66, 0x3E5FF, 0x325A, g);
			drawString("境界：" + ResourceConfig.realm[Player.level] + "（LV"
					+ Player.level + "）", 330, 90, 0x3E5FF, 0x325A, g);

			g.setColor(144, 190, 200);

			drawString("生命：" + mg.player.hp + "/" + mg.player.getHp(), 330,
					111, color1, color2, g);
			drawString("法力：" + mg.player.mp + "/" + mg.player.getMp(), 330,
					129, color1, color2, g);
			drawString("攻击：" + mg.player.getBaseAtk(), 330, 147, color1, color2,
					g);
			drawString("闪避：" + mg.player.getDodge() / 10.0f + "%", 330, 165,
					color1, color2, g);
			drawString("暴击：" + mg.player.getBaoji() / 10.0f + "%", 330, 183,
					color1, color2, g);

			drawString("云枫", 260, 182, color1, color2, g);
			g.drawImage(exp, 320, 220, 0);
			drawString("修为值：", 240, 212, color1, color2, g);
			drawString(Player.exp + "/" + Player.needExpForNextLevel[Player.level],
					330, 215, color1, color2, g);

			int add_x = 260;
			int add_y = 100;

			if (isAddproperty) {
				for (int i = 1; i < 6; i++) {
					g.drawImage(add2, addPosition[i - 1][0] + add_x,
							addPosition[i - 1][1] + add_y, 0);
					drawString("" + Player.addProperty[i - 1], addPosition[i - 1][0]
							+ 20 + add_x, addPosition[i - 1][1] + add_y - 5, color1,
							color2, g);
				}
			} else {
				for (int i = 1; i < 6; i++) {
					g.drawImage(add1, addPosition[i - 1][0] + add_x,
							addPosition[i - 1][1] + add_y, 0);
					drawString("" + Player.addProperty[i - 1], addPosition[i - 1][0]
							+ 20 + add_x, addPosition[i - 1][1] + add_y - 5, color1,
							color2, g);
				}
			}
			Image image = Res.gamingBin.loadRawTemp(32);
			Functions.drawImgNum(g, image, Player.propertyPoint, 380, 350, 0, 3);
			drawSoftButton(g);
			if (isSave) {
				countSaveTip++;
				if (countSaveTip < 20 & (countSaveTip % 6) > 2) {
					Text.drawString(0xff0000, 0, g, Text.getText(10, 131),
							GCanvas.cw / 2, GCanvas.ch / 2, 3);
				}
			}
		}
	}

	private void drawSoftButton(Graphics g) {
		super.paintSoftBtn(g);
	}

	public void drawString(String s, int x, int y, int color1, int color2,
						   Graphics g) {

		// Every label uses the same fixed anchor value 20.
		Text.drawString(color1, color2, g, s, x, y, 20);
	}

	private Image add1, add2, exp, head;
	private boolean isAddproperty;
	private byte selectIndex = 1;
	int color1 = 0xFFFF01;
	int color2 = 0x591300;
	private boolean isSave;
	private boolean buyOk;
	protected MainGame mg;
	private Image soft;
	private int property;
	private int[] preProperty = new int[5];
	private int countSaveTip = 0;
	/**
	 * Button offsets for the five attributes, in the order of Player.addProperty, added to the
	 * layout's add_x and add_y.
	 */
	private short[][] addPosition = { { 100, 189 }, { 190, 240 }, { 156, 326 },
			{ 30, 328 }, { 10, 240 } };
}
