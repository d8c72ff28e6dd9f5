/*
 * Overlay that offers three tap targets in a dark box: use one GameData.relifeBook, start fee
 * check 1, or return to the main menu. Using a relifeBook calls player.recover, zeroes every skill
 * cooldown, removes the layer and saves. The menu option sets SysMenu.isFromMenu, switches to the
 * main menu state, removes the layer and saves. paint draws a red bar behind the row stored in
 * index.
 */
package main.view;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.game.C;
import com.game.Engine;
import com.landerex.Text;

import main.control.MainGame;
import main.model.GameData;

public class PlayerRelife extends UILayer {
	private int num;
	public PlayerRelife(MainGame mg) {
		this.mg = mg;
		num = 2;
	}

	@Override
	public void logic() {

	}

	@Override
	public void paint(Graphics g) {
		g.setColor(0x000);
		g.fillRect((GCanvas.cw - 300) / 2, (GCanvas.ch - 25 - 120) / 2, 300, 100);
		g.setColor(0xff0000);
		// The highlight bar moves down 30 pixels per index, matching the 30-pixel spacing of the
		// three text rows.
		g.fillRect((GCanvas.cw - 230) / 2, (GCanvas.ch - 150) / 2
				+ index * 30 + 12, 230, 20);
		Text.drawString(
				0xFFD321,
				0x4A1100,
				g,
				Text.getText(10,159)+"("+ GameData.relifeBook +")",
				GCanvas.cw / 2,
				(GCanvas.ch - 148) / 2 + 10, 17);
		Text.drawString(0xFFD321, 0x4A1100, g, Text.getText(10,160),
				GCanvas.cw / 2,
				(GCanvas.ch - 148) / 2 + 40, 17);
		Text.drawString(0xFFD321, 0x4A1100, g, Text.getText(10,161),
				GCanvas.cw / 2,
				(GCanvas.ch - 148) / 2 + 70, 17);
	}

	@Override
	public void keyEvent() {
		// Hit rectangles are fixed per layout and 30 pixels apart; in the 480 layout the rows
		// start at y 96, 126 and 156.
		if (GCanvas.IS480) {
			if(GCanvas.pointInRect(GCanvas.pressLongPos[0], GCanvas.pressLongPos[1], 124,
					96 ,232 , 22)){
				index = 0;
				// With no relifeBook left, the tap only moves the highlight and the layer stays
				// open.
				if(GameData.relifeBook > 0) {
					GameData.relifeBook--;
					Engine.mg.player.recover();
					// Every cooldown counter is set to zero, so all skills are ready right after
					// recovery.
					for(int i = 0; i < Engine.mg.player.countSkillCoolTime.length; i++) {
						Engine.mg.player.countSkillCoolTime[i] = 0;
					}
					MainGame.uiLayers.removeElement(this);
					GameData.saveGameData();
				}
			}else if(GCanvas.pointInRect(GCanvas.pressLongPos[0], GCanvas.pressLongPos[1], 124,
					96+30 ,232 , 22)){
				index = 1;
				// The layer stays open while the fee check runs.
				Engine.fee.startCheckFee(1);
			}else if(GCanvas.pointInRect(GCanvas.pressLongPos[0], GCanvas.pressLongPos[1], 124,
					96+60 ,232 , 22)){
				index = 2;
				SysMenu.isFromMenu = true;
				GCanvas.chageState(C.STATE_MAIN_MENU, (byte) 0);
				MainGame.uiLayers.removeElement(this);
				GameData.saveGameData();
			}
		}else {
			if(GCanvas.pointInRect(GCanvas.pressLongPos[0], GCanvas.pressLongPos[1], 285,
					145+30 ,230 , 20)){
				index = 0;
				if(GameData.relifeBook > 0) {
					GameData.relifeBook--;
					Engine.mg.player.recover();
					for(int i = 0; i < Engine.mg.player.countSkillCoolTime.length; i++) {
						Engine.mg.player.countSkillCoolTime[i] = 0;
					}
					MainGame.uiLayers.removeElement(this);
					GameData.saveGameData();
				}
			}else if(GCanvas.pointInRect(GCanvas.pressLongPos[0], GCanvas.pressLongPos[1], 285,
					145+30+30 ,230 , 20)){
				index = 1;
				Engine.fee.startCheckFee(1);
			}else if(GCanvas.pointInRect(GCanvas.pressLongPos[0], GCanvas.pressLongPos[1], 285,
					145+30+60 ,230 , 20)){
				index = 2;
				SysMenu.isFromMenu = true;
				GCanvas.chageState(C.STATE_MAIN_MENU, (byte) 0);
				MainGame.uiLayers.removeElement(this);
				GameData.saveGameData();
			}
		}
		super.keyEvent();
	}

	/**
	 * Highlighted row, 0 to 2; starts at 0.
	 */
	private int index;
	public MainGame mg;
}
