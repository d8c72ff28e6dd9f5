/*
 * Draws the in-game system menu as a column of bars and opens the chosen screen on top of it. The
 * entry list depends on FeeConfig.hasBuy[0]: when set there are eight entries, one of which starts
 * a fee check, and otherwise seven without it. As a result, the same touch row opens a different
 * screen in the two modes. paint highlights selectIndex, which keyEvent sets from each touch.
 */
package main.view;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.dralatec.zmlpub.Image;
import com.game.Engine;
import com.landerex.Text;

import main.control.MainGame;
import main.model.android.Btn;
import main.util.Res;

import st.channel.FeeConfig;

public class SysMenu extends UILayer {
	public static boolean isFromMenu;
	
	/**
	 * Fraction from 0 to 1 of the selected bar's highlight to reveal; paint adds 0.2 per frame, so
	 * it is full after five frames, and nothing in this class sets it back.
	 */
	float index;
	private int selectIndex;
	String[] menuItem = { Text.getText(10, 1), Text.getText(10, 2), Text.getText(10, 3), Text.getText(10, 4),
			Text.getText(10, 5), Text.getText(10, 12), Text.getText(10, 13), Text.getText(10, 6), };
	String[] menuItem1 = { Text.getText(10, 1),  Text.getText(10, 3), Text.getText(10, 4),
			Text.getText(10, 5), Text.getText(10, 12), Text.getText(10, 13), Text.getText(10, 6),  };
	public MainGame mg;
	Image black;
	Image yellow;

	public SysMenu(MainGame mg) {
		this.mg = mg;
		// Loads the images read just below and in paint; the close key unloads them again.
		Res.loadGamingMenuRes(true);
		black = Res.gamingMenuBin
				.loadRawTemp(25);
		yellow = Res.gamingMenuBin
				.loadRawTemp(26);
		isFromMenu = false;
	}

	public void paint(Graphics g) {
		int startPosY = GCanvas.IS480 ? 55 : 105;
		int interval = (GCanvas.IS480 ? 4 : 20);
		// Row i sits at (bar height + gap) * i + start, e.g. on the 480 layout with 40 px bars row
		// 2 is at 55 + 2 * 44 = 143.
		for (int i = 0; i < (FeeConfig.hasBuy[0] ? menuItem.length : menuItem1.length); i++) {
			g.drawImage(black, GCanvas.cw >> 1, (black.getHeight()+interval) * i + startPosY, 3);
			if (i == selectIndex) {
				g.save();
				// The clip width grows with index, wiping the yellow bar in from its left edge.
				g.setClip(GCanvas.cw - yellow.getWidth() >> 1, (black.getHeight()+interval) * i + startPosY,
						(int)(yellow.getWidth()*index), yellow.getHeight());
				g.drawImage(yellow, GCanvas.cw >> 1, (black.getHeight()+interval) * i + startPosY, 3);
				g.restore();
				g.save();
				g.setClip(0, 0, GCanvas.cw, GCanvas.ch);
				Text.drawString(0xffde00, 0x6c3300, g, FeeConfig.hasBuy[0] ? menuItem[i] : menuItem1[i], GCanvas.cw
						>> 1, (black.getHeight()+interval) * i + startPosY-4, 3);
				g.restore();
			} else {
				//已购买时第二项标红
				Text.drawString(i==1 &&FeeConfig.hasBuy[0]? 0xffff0000:0xffffffff , g, FeeConfig.hasBuy[0] ? menuItem[i] : menuItem1[i], GCanvas.cw
						>> 1, startPosY + (black.getHeight()+interval) * i, 3);
			}
		}
		index += 0.2;
		if (index > 1) {
			index = 1;
		}
	}

	public void keyEvent() {
		selectIndex = Btn.pointSysMenuItem(0);
		// Without the purchase only rows 0–6 exist, so row 7 is ignored there. Each case below
		// shifts by one between modes, e.g. row 3 opens PlayerBag when bought but SkillUpgrade
		// when not.
		if (selectIndex >= 0 && (FeeConfig.hasBuy[0] || selectIndex < 7)) {
			switch (selectIndex) {
			case 0:
				deleteUILayer();
				break;
			case 1:
				if (FeeConfig.hasBuy[0]) {
					//计费
					Engine.fee.startCheckFee(2);
				} else {
					MainGame.uiLayers.addElement(new PlayerProperty(mg));
					}
				
				break;
			case 2:
				if (FeeConfig.hasBuy[0]) {
					//显示个人资料
					MainGame.uiLayers.addElement(new PlayerProperty(mg));
				} else {
					MainGame.uiLayers.addElement(new PlayerBag(mg));
				}
				break;
			case 3:
				if (FeeConfig.hasBuy[0]) {
					//显示包裹
					MainGame.uiLayers.addElement(new PlayerBag(mg));
				} else {
					MainGame.uiLayers.addElement(new SkillUpgrade(mg));
				}
				break;
			case 4:
				if (FeeConfig.hasBuy[0]) {
					//显示技能升级
					MainGame.uiLayers.addElement(new SkillUpgrade(mg));
				} else {
					MainGame.uiLayers.addElement(new Option(false));
				}
				break;
			case 5:
				if (FeeConfig.hasBuy[0]) {
					MainGame.uiLayers.addElement(new Option(false));
				} else {
					MainGame.uiLayers.addElement(new Help(false));
				}
				break;
			case 6:
				//游戏帮助
				if (FeeConfig.hasBuy[0]) {
					MainGame.uiLayers.addElement(new Help(false));
				} else {
					MainGame.uiLayers.addElement(new AskQuite(AskQuite.BACK_MENU));
				}
				break;
			case 7:// 退出
				if (FeeConfig.hasBuy[0]) {
					MainGame.uiLayers.addElement(new AskQuite(AskQuite.BACK_MENU));
				}
				break;

			}
		} else if (GCanvas.hasPressed(65536)) {
			deleteUILayer();
			Res.loadGamingMenuRes(false);
		}

		GCanvas.clearKey();
		super.keyEvent();
	}
}
