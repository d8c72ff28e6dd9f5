/*
 * Pops up the action dialog for the bag's current item and, for a gem, a second step that picks an
 * equipped item to set it into. paint draws the dialog and either the soft-key labels or the row
 * of equipment, plus up to three timed tips whose counters advance once per paint, so their
 * lifetime is counted in frames. keyEvent moves selectIndex between the two actions and applies
 * the chosen one through Player.goodsManage. Story_2.bagTipIndex, shared with the bag tutorial,
 * blocks some choices and is stepped forward as the tutorial is followed.
 */
package main.view;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.landerex.Text;

import main.model.GameData;
import main.model.android.Btn;
import main.model.gate.Story_2;
import main.model.role.Player;
import main.model.stuff.Gem;
import main.model.stuff.Goods;
import main.util.Res;

public class ChoiceDialog extends UILayer {

	private short xpos;
	private short ypos;
	private short dialogWidth;
	private short dialogHeight;
	private byte selectIndex;// 0:使用或装备； 1:放下
	static int color1 = 0x4A2200;
	static int color2 = 0x90BE00;
	static int color3 = 0xFCE188;
	private boolean showEquipSelect;// 显示装备列表
	private byte equipIndex;// 装备选择
	/**
	 * Set when a gem is aimed at an equipped item that already holds one; paint clears it after 15
	 * frames.
	 */
	private boolean isTip = false;
	private int tipCount = 0;
	private int countButton = 0;

	private Player player;

	public ChoiceDialog(Player player, int x, int y, int dialogW, int dialogH) {
		this.player = player;
		xpos = (short) x;
		ypos = (short) y;
		dialogWidth = (short) dialogW;
		dialogHeight = (short) dialogH;
		showEquipSelect = false;
	}

	@Override
	public void paint(Graphics g) {

		// The 480 layout draws at 0.7 scale with its own coordinates, and ROLE_SCALE is set again
		// before the outer restore.
		if (GCanvas.IS480) {
			g.save();
			GCanvas.setScale(g, 0.7f);
			g.setColor(0x000000);
			Res.gamingEquipDialogAni.setPosition(370, GCanvas.ch - 150);
			// The inner save and restore limit the 1.4 by 1.2 stretch to the background animation,
			// which also advances one frame per paint.
			g.save();
			g.getCanvas().scale(1.4f, 1.2f, 400, GCanvas.ch / 2);
			Res.gamingEquipDialogAni.paint(g);
			Res.gamingEquipDialogAni.nextFrame();
			g.restore();
			// item描述
			Player.goodsManage.getCurGoods().drawInfo(g, 350, ypos - 80);
			int iconY = 202;

			if (!showEquipSelect) {
				int lsoft_x = 185;
				int lsoft_y = 242;
				int rsoft_x = 477;
				int rsoft_y = 242;
				g.drawRegion(Res.gamingMenuBin.loadRawTemp(28), 0, 0, 36, 25, 2,
						lsoft_x, lsoft_y, 0);
				g.drawImage(Res.gamingMenuBin.loadRawTemp(28), rsoft_x, rsoft_y,
						0);
				Text.drawString(color1, color2, g, Text.getText(10, 9), lsoft_x,
						lsoft_y, 20);
				Text.drawString(color1, color2, g, Text.getText(10, 8), rsoft_x,
						rsoft_y, 20);
			} else {
				for (int i = 0; i < Player.equip.length; i++) {
					if (Player.equip[i] != null) {
						// Equipment icons sit 50 units apart from x 240, so slot 2 is drawn at
						// 340; empty slots leave a gap.
						Player.equip[i].draw(g, i * 50 + 240, iconY);
					}
				}
				int rsoft_x = 477;
				int rsoft_y = 242;
				g.drawImage(Res.gamingMenuBin.loadRawTemp(28), rsoft_x, rsoft_y,
						0);
				Text.drawString(color1, color2, g, Text.getText(10, 8), rsoft_x,
						rsoft_y, 20);

			}

			// 提示
			if (isTip) {
				// The tip is counted in paint calls: it shows for 15 frames, then both flag and
				// counter reset.
				tipCount++;
				if (tipCount >= 15) {
					tipCount = 0;
					isTip = false;
				}
				Text.drawString(0xFF0000, 0xFFFF00, g, "无法重复炼化",
						GCanvas.cw / 2 + 100, GCanvas.ch - 60, 3);
			}
			if (player.isPaintHpTip) {
				// The HP-full tip lives on the player, so its timer outlasts this dialog;
				// countHpTemp passes 35 on the 36th paint, which clears it.
				player.countHpTemp++;
				Text.drawString(0xFF0000, 0x15072E, g, "生命已满", GCanvas.cw / 2 + 110,
						GCanvas.ch - 110, 3);
				if (player.countHpTemp > 35) {
					player.isPaintHpTip = false;
					player.countHpTemp = 0;
				}
			}
			if (player.isPaintMpTip) {
				player.countMpTemp++;
				Text.drawString(0xdeff, 0x15072E, g, "法力已满", GCanvas.cw / 2 + 110,
						GCanvas.ch - 110, 3);
				if (player.countMpTemp > 35) {
					player.isPaintMpTip = false;
					player.countMpTemp = 0;
				}
			}
			GCanvas.setScale(g, GCanvas.ROLE_SCALE);
			g.restore();
		} else {
			g.setColor(0x000000);
			Res.gamingEquipDialogAni.setPosition(390, GCanvas.ch - 140);
			g.save();
			g.getCanvas().scale(1.4f, 1.2f, 400, GCanvas.ch / 2);
			Res.gamingEquipDialogAni.paint(g);
			Res.gamingEquipDialogAni.nextFrame();
			g.restore();
			// item描述
			Player.goodsManage.getCurGoods().drawInfo(g, xpos - 10, ypos + 90);
			int iconX = 290;
			int iconY = 400;

			if (!showEquipSelect) {
				int lsoft_x = 205;
				int lsoft_y = 440;
				int rsoft_x = 500;
				int rsoft_y = 440;
				g.drawRegion(Res.gamingMenuBin.loadRawTemp(28), 0, 0, 36, 25, 2,
						lsoft_x, lsoft_y, 0);
				g.drawImage(Res.gamingMenuBin.loadRawTemp(28), rsoft_x, rsoft_y,
						0);
				Text.drawString(color1, color2, g, Text.getText(10, 9), lsoft_x,
						lsoft_y, 20);
				Text.drawString(color1, color2, g, Text.getText(10, 8), rsoft_x,
						rsoft_y, 20);
			} else {
				for (int i = 0; i < Player.equip.length; i++) {
					if (Player.equip[i] != null) {
						// Here icons sit 39 units apart from x 290, so slot 2 lands at 368.
						Player.equip[i].draw(g, i * 39 + iconX, iconY);
					}
				}
				int rsoft_x = 500;
				int rsoft_y = 440;
				Text.drawString(color1, color2, g, Text.getText(10, 8), rsoft_x,
						rsoft_y, 20);
			}

			// 提示
			if (isTip) {
				tipCount++;
				if (tipCount >= 15) {
					tipCount = 0;
					isTip = false;
				}
				Text.drawString(0xFF0000, 0xFFFF00, g, "无法重复炼化",
						GCanvas.cw / 2 - 20, GCanvas.ch - 100, 3);
			}
			if (player.isPaintHpTip) {
				player.countHpTemp++;
				Text.drawString(0xFF0000, 0x15072E, g, "生命已满", GCanvas.cw / 2 - 20,
						GCanvas.ch - 100, 3);
				if (player.countHpTemp > 35) {
					player.isPaintHpTip = false;
					player.countHpTemp = 0;
				}
			}
			if (player.isPaintMpTip) {
				player.countMpTemp++;
				Text.drawString(0xdeff, 0x15072E, g, "法力已满", GCanvas.cw / 2 - 20,
						GCanvas.ch - 100, 3);
				if (player.countMpTemp > 35) {
					player.isPaintMpTip = false;
					player.countMpTemp = 0;
				}
			}
		}

	}

	@Override
	public void keyEvent() {

		if (showEquipSelect) {
			// A negative result means no slot was touched, and equipIndex then keeps its previous
			// value.
			if (Btn.pointBagInsertItem(0) > -1) {
				equipIndex = (byte) Btn.pointBagInsertItem(0);
			}

			if (Btn.pointBagInsertItem(0) > -1) {
				// A gem goes only into an equipped item without one; otherwise the repeat-refining
				// tip is raised and slot selection stays open.
				if (Player.equip[equipIndex] != null) {
					if (!Player.equip[equipIndex].hasInsertGem()) {
						Player.equip[equipIndex].insertGem((Gem) Player.goodsManage
								.getCurGoods());
						Player.goodsManage.removeGoods();

						// The insertion flag index is phase * 4 + slot, so slot 2 of an item in
						// phase 1 is recorded at index 6.
						int i = Player.equip[equipIndex].phase * 4 + equipIndex;
						GameData.isInsertGem[i] = true;
						Player.diamondNum--;
						showEquipSelect = false;
						deleteUILayer();
						// Finishing the insertion during tutorial step 4 advances it to 5 and
						// resets the bag cursor.
						if (Story_2.bagTipIndex == 4) {
							Story_2.bagTipIndex++;
							PlayerBag.index = 0;
						}
					} else {

						isTip = true;

					}

				}
			}
			/* 否 */if (Btn.pointBagChose(0) == 1) {
				// 新手提示 ===>钻石后，选择否
				if (Story_2.bagTipIndex == 4) {
					// During tutorial step 4 the no button is ignored, so the player must finish
					// setting the gem.
					return;
				}
				showEquipSelect = false;
			}
			GCanvas.clearKey();
		} else {
			/* 否 */
			if (Btn.pointBagChose(0) == 1) {
				// Cancelling drops any pending HP or MP full tip along with the dialog.
				player.isPaintHpTip = false;
				player.isPaintMpTip = false;

				Player.goodsManage.isReturn = false;
				deleteUILayer();
			} else if (GCanvas.hasPressed(4112)) {
				selectIndex = 0;// 左
			} else if (GCanvas.hasPressed(8256)) {
				// 新手提示 ===>钻石、和属性，不让选择 放下
				if (Story_2.bagTipIndex == 3) {
					return;
				}
				selectIndex = 1;// 右
			} else if (Btn.pointBagChose(0) == 0) {// 确定

				switch (selectIndex) {
				case 0: {
					// A gem opens slot selection instead of operating on the item, and
					// advances tutorial step 3 to 4.
					if (Player.goodsManage.getCurGoods().bigtype == Goods.GOOD_GEM) {// 钻石镶嵌
						showEquipSelect = true;
						if (Story_2.bagTipIndex == 3) {
							// 新手提示 ===>打开钻石后，切换
							Story_2.bagTipIndex = Story_2.bagTipIndex + 1;
						}
						break;
					}
					Player.goodsManage.operateInBag(0);
					// When the bag operation sets isReturn the dialog stays open and
					// super.keyEvent is skipped for this tick.
					if (Player.goodsManage.isReturn) {
						GCanvas.clearKey();
						return;
					}
					deleteUILayer();
				}

					break;
				case 1: {
					deleteUILayer();
				}

					break;
				}
			}
			GCanvas.clearKey();
			super.keyEvent();
		}

	}

}
