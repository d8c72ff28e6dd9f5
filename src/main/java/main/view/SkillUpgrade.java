/*
 * Shows the player's skill tree as four pages of five skills, each stored at
 * Player.skillData[currPage*5 + slot], and lets the player spend points on them. Each paint first
 * plays the page's opening animation, and only after aniEnd() draws the selection frame, level
 * counters, arrows, names and a scrolling description of the selected skill. keyEvent moves the
 * selection and page and upgrades a touched skill when isAbleToUpgrade allows. paint and keyEvent
 * share currPage, index and the scroll position movingX.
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
import main.util.Res;

import st.channel.FeeConfig;

public class SkillUpgrade extends UILayer {
	
	//点击技能且未满级时为true，切换技能时置为false
	boolean isUpdtae;
	/** *//**人物技能的页数*/
	private final byte PAGECOUNT = 4;
	/** *//**当前显示的页数*/
	private byte currPage = 0;
	/** *//**技能的索引*/
	private byte index = 1;
	int color3 = 0xfa58ff;
	int color4 = 0x42053c;
	/** *//**游动字的x坐标*/
	private int zmd_x = 260;
	/** *//**游动字的y坐标*/
	private int zmd_y = 400;
	/**
	 * Icon and name anchor points for the five slots of a page, one row per slot; the selection
	 * frame reads row index-1 because index counts slots from 1.
	 */
	int [][] iconPos = {{363,97},{468,172},{248,234},{468,277},{355,322}};
	int [][] namePos = {{100,101},{206,178},{-15,240},{206,280},{92,326}};
	private MainGame mg;
	
	private Image board1;
	private Image board2;
	/** *//**走字起始位 */
    private int movingWordStartX;
    /** *//**循环走字，走马灯效果的x */
	private int movingX;
	public SkillUpgrade(MainGame mg){
		this.mg = mg;
		// Two translucent panels form the background strip of the description; the larger one is
		// drawn 2 px up and left of the smaller so it frames it.
		board1 = PlayerBag.CreateAlphaImage(0x55000000, 237, 40, 0x222222);
		board2 = PlayerBag.CreateAlphaImage(0x99000000, 233, 36, 0xDDDDDD);
		// Text enters from the strip's right edge: 260 + 233 = 493, the x used after every reset.
		movingWordStartX = zmd_x + board2.getWidth();
		movingX = movingWordStartX;

	}
	public void paint(Graphics g) {
		super.paint(g);
		int color1 = 0xfa58ff;
		int color2 = 0x42053c;
		// Each page gets its own text and outline colours for skill names and the description; a
		// page outside 0–3 keeps page 0's colours.
		switch(currPage){
		case 0 :
			color1 = 0xfa58ff;
			color2 = 0x42053c;
			break;
		case 1 :
			color1 = 0x03E5FF;
			color2 = 0x325A;
			break;
		case 2 :
			color1 = 0xffff01;
			color2 = 0x591400;
			break;
		case 3 :
			color1 = 0x55ffba;
			color2 = 0x024e22;
			break;
		}
		
		// On the 480 layout everything is drawn at 0.7 scale, so each coordinate in this branch is
		// shifted from the other branch's value; the scale is set back to ROLE_SCALE before
		// restore.
		if (GCanvas.IS480) {
			g.save();
			GCanvas.setScale(g, 0.7f);
			Image arrow1 = Res.gamingMenuBin.loadRawTemp(4);
			Image arrow2 = Res.gamingMenuBin.loadRawTemp(5);
			Res.gamingMenuSkillAni[currPage].setPosition(370, 90);
			Res.gamingMenuSkillAni[currPage].paint(g);
			// Until the page animation ends, only its next frame is advanced and nothing else is
			// drawn; key-driven page changes set the frame to 0, so the animation replays on each
			// such change.
			if (Res.gamingMenuSkillAni[currPage].aniEnd()) {
				
				// index 0 means no skill is selected, so neither the frame nor the description is
				// drawn.
				if (index > 0) {
					g.drawImage(Res.gamingMenuBin.loadRawTemp(22), iconPos[index-1][0]-35, iconPos[index-1][1]-156, 0);
				}
				
				for (int i = 0; i < 5; i++) {
					// Shows the current level over the fixed maximum of 10, the same cap keyEvent
					// checks before upgrading.
					Text.drawString(PlayerBag.color_num1, PlayerBag.color_num2, g, Player.skillData[currPage*5+i].level + "/" + 10, namePos[i][0]+250, namePos[i][1]-145, 33);
				}
	
				// 箭头
				g.drawImage(arrow1, 132+64, -90, 0);
				g.drawRegion(arrow1, 0, 0, arrow1.getWidth(), arrow1.getHeight(), 2, 405+64, -90, 0);
				
				if (index > 0) {
					// 走字
					String describe = Text.getText(7, currPage*5+0 + index - 1);

					// 走字
					movingX -= 4;

					// The text moves 4 px left per paint; once its right end, estimated as
					// character count times fontWidth, passes the strip's left edge at x = 260, it
					// restarts at 493. With 10 px glyphs a 20-character line runs until movingX
					// drops below 60.
					if (movingX + describe.length() * Graphics.fontWidth < zmd_x) {
						movingX = movingWordStartX;
					}

					// 绘背景
					g.drawImage(board1, zmd_x - 2-30, zmd_y - 2 - 140, 0);
					g.drawImage(board2, zmd_x-30, zmd_y - 140, 0);

					// 绘文字
					g.save();
					// The clip keeps the scrolling text inside the inner panel; save and restore
					// bring back the previous clip for the drawing that follows.
					g.setClip(zmd_x-30, zmd_y - 140, board2.getWidth(), board2.getHeight());
					Text.drawString(color1, color2,g, describe,movingX-30, zmd_y + 15 - 140, 6);
					System.out.println(describe);
					g.restore();
				}

				g.drawImage(arrow2, 132+64, -90, 0);
				g.drawRegion(arrow2, 0, 0, arrow1.getWidth(), arrow1
						.getHeight(), 2, 405+64, -90, 0);

				// 技能名
				for (int i = 0; i < 5; i++) {
					Text.drawString(color1, color2, g, Text.getText(4, currPage*5+0 + i), namePos[i][0]+255, namePos[i][1]+40-148, 17);
				}
			} else {
				Res.gamingMenuSkillAni[currPage].nextFrame();
			}
			drawSoftButton(g);
			Functions.drawImgNum(g, Res.gamingBin.loadRawTemp(32), Player.magicSkillPoints, GCanvas.cw / 2 + 105, GCanvas.ch / 2-55, 0, 3);
			GCanvas.setScale(g, GCanvas.ROLE_SCALE);
			
			g.restore();
		}else{
			Image arrow1 = Res.gamingMenuBin.loadRawTemp(4);
			Image arrow2 = Res.gamingMenuBin.loadRawTemp(5);
			Res.gamingMenuSkillAni[currPage].setPosition(400, GCanvas.ch / 2);
			Res.gamingMenuSkillAni[currPage].paint(g);
			if (Res.gamingMenuSkillAni[currPage].aniEnd()) {
				
				if (index > 0) {
					g.drawImage(Res.gamingMenuBin.loadRawTemp(22), iconPos[index-1][0]-5, iconPos[index-1][1]-5, 0);
				}
				
				for (int i = 0; i < 5; i++) {
					Text.drawString(PlayerBag.color_num1, PlayerBag.color_num2, g, Player.skillData[currPage*5+i].level + "/" + 10, namePos[i][0]+280, namePos[i][1]+10, 33);
				}
	
				// 箭头
				g.drawImage(arrow1, 132+104, 60, 0);
				g.drawRegion(arrow1, 0, 0, arrow1.getWidth(), arrow1.getHeight(), 2, 405+104, 60, 0);
				
				if (index > 0) {
					// 走字
					String describe = Text.getText(7, currPage*5+0 + index - 1);

					// 走字
					movingX -= 4;

					if (movingX + describe.length() * Graphics.fontWidth < zmd_x) {
						movingX = movingWordStartX;
					}

					// 绘背景
					g.drawImage(board1, zmd_x - 2, zmd_y - 2, 0);
					g.drawImage(board2, zmd_x, zmd_y, 0);

					// 绘文字
					g.save();
					g.setClip(zmd_x, zmd_y, board2.getWidth(), board2.getHeight());
					Text.drawString(color1, color2,g, describe,movingX, zmd_y + 15, 6);
					g.restore();
				}

				g.drawImage(arrow2, 132+100, 60, 0);
				g.drawRegion(arrow2, 0, 0, arrow1.getWidth(), arrow1
						.getHeight(), 2, 405+105, 60, 0);

				// 技能名
				for (int i = 0; i < 5; i++) {
					Text.drawString(color1, color2, g, Text.getText(4, currPage*5+0 + i), namePos[i][0]+280, namePos[i][1]+40, 17);
				}
			} else {
				Res.gamingMenuSkillAni[currPage].nextFrame();
			}
			drawSoftButton(g);
			Functions.drawImgNum(g, Res.gamingBin.loadRawTemp(32), Player.magicSkillPoints, GCanvas.cw / 2 - 20, GCanvas.ch / 2+20, 0, 3);
		}
	}

	private void drawSoftButton(Graphics g) {
		super.paintSoftBtn(g);
	}

	/**
	 * Closing does not return early, so the rest of the method still runs after the layer is
	 * removed. Touches are handled first, then page buttons, then keys, and clearKey drops pending
	 * keys at the end.
	 */
	public void keyEvent() {
		if(Btn.pointSoftR(0)){
			GameData.saveGameData(); 
			deleteUILayer();
		}
		
		//点到了技能
		byte temp = (byte) (1+Btn.pointSkillPo(0));
		if(temp>0){
			index = temp;
			//如果没有满级
			if(Player.skillData[currPage*5+index - 1].level<10){
				//如果符合技能升级条件
				if(isAbleToUpgrade(currPage*5+index - 1)){
					Player.skillData[currPage*5+index - 1].upgrade();
				}
				isUpdtae = true;
			}
			// The fee check runs after any skill tap when no points remain, FeeConfig.hasBuy[0] is
			// true and the player's level is not 40, even if the tapped skill is already at 10.
			if (Player.magicSkillPoints<=0  && FeeConfig.hasBuy[0] && Player.level != 40) {
				//计费
				Engine.fee.startCheckFee(3);
			}
		}
		//点击了换页
        if(Btn.pointSkillPage(0)==0){
        	//往前翻页
        	currPage--;
			// Paging wraps, 0 back to 3 and 3 forward to 0; unlike the key path, the touch buttons
			// do not restart the page animation.
			if(currPage<0){
				currPage = PAGECOUNT-1;
			}
		}else if(Btn.pointSkillPage(0)==1){
			//往后翻页
			currPage++;
			if(currPage>PAGECOUNT-1){
				currPage = 0;
			}
		}
		
		if (GCanvas.hasPressed(4112)) {
			// With no skill selected this key turns the page back, only once the current animation
			// has ended. Otherwise it moves the selection back one slot, and every selection
			// change resets movingX so the new description starts at the right edge.
			if(index==0){
				if(Res.gamingMenuSkillAni[currPage].aniEnd())
				{
					currPage--;
					if(currPage<0){
						currPage = PAGECOUNT-1;
					}
					Res.gamingMenuSkillAni[currPage].setFrame(0);
				}
			}else if(index>0){
				index--;
				isUpdtae = false;
				movingX=movingWordStartX;
			}
		} else if (GCanvas.hasPressed(8256)) {
			if(index==0){
				if(Res.gamingMenuSkillAni[currPage].aniEnd())
				{
					currPage++;
					if(currPage>PAGECOUNT-1){
						currPage = 0;
					}
					Res.gamingMenuSkillAni[currPage].setFrame(0);
				}
			}else if(index<PAGECOUNT+1){
				index++;
				isUpdtae = false;
				movingX=movingWordStartX;
			}
		}else if (GCanvas.hasPressed(1028)) {
			if(index>0){
				index--;
				isUpdtae = false;
				movingX=movingWordStartX;
			}
		} else if (GCanvas.hasPressed(2304)) {
			if(index<PAGECOUNT+1){
				index++;
				isUpdtae = false;
				movingX=movingWordStartX;
			}
		}

		GCanvas.clearKey();
		super.keyEvent();
	}
	
	//判断技能是否能加点：后置技能等级须低于前置技能等级
	boolean isAbleToUpgrade(int skillId) {
		// Slot 0 can always be raised. Slots 1 and 2 must stay below slot 0, slot 3 below slot 1,
		// and slot 4 below both slots 2 and 3. Example: with slot 0 at level 3, slot 1 can go from
		// 2 to 3 but no further until slot 0 rises.
		boolean b = true;
		switch (skillId%5) {
		case 0:
			break;
		case 1:
		case 2:
			// Prerequisites are read from currPage, so skillId must lie on the shown page, as
			// keyEvent's currPage*5 + index - 1 guarantees.
			if (Player.skillData[skillId].level >= Player.skillData[currPage*5].level)
			b = false;
			break;
		case 3:
			if (Player.skillData[skillId].level >= Player.skillData[currPage*5+1].level)
			b = false;
			break;
		case 4:
			// When both conditions hold, the break leaves b true; otherwise control falls through
			// to b = false.
			if (Player.skillData[skillId].level < Player.skillData[currPage*5+2].level &&
					Player.skillData[skillId].level < Player.skillData[currPage*5+3].level)
			break;
			b = false;
			break;
		default:
			b = false;
			break;
		}
		return b;
	}
}
