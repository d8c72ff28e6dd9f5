/*
 * Drives a tutorial tip chosen by a text index from group 3. Tips 58 to 61 flash a button icon
 * until the player's role enters the status being taught; tip 57 flashes nothing. The tip ends
 * when Engine.mg.gst is cleared. For tips other than 61, paint sets scrollTime to 1 when the
 * action is seen, and logic then ends the tip after the last scroll pass. For tip 61, seeing the
 * action switches paint to a boss picture held for 80 paint calls, and logic then removes the tip.
 */
package main.model.guide;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.dralatec.zmlpub.PUI;
import com.game.Engine;
import com.landerex.Text;

import main.model.role.BaseRole;
import main.util.Res;

public class GuideScrollTip {
	private int[] tipNum1 = new int[] { 2, 4, 8, 6 };
	private int[] tipNum2 = new int[] { 5, 5, 5, 5 };
	private int[] tipNum3 = new int[] { 1, 1, 8 };
	private int[] tipNum4 = new int[] { 3, 7, 9 };
	private int tipNum5 = 0;
	private final int SHOW_TIP_TIME = 80;
	/** 出现boss绘图的持续时间 */
	private int countTime = 0;
	private boolean isShowBossTip = false;
	private int tipIndex = 0;
	private int countTip = 0;
	private int pos_y = GCanvas.ch / 5;
	private int pos_x = GCanvas.cw;
	private int height = 40;
	private int speed = 5;
	private int index;
	private String text;
	private int scrollTime;

	/**
	 * isShowBossTip is always false at this point, so the text is always Text.getText(3, index).
	 */
	public GuideScrollTip(int index) {
		this.index = index;
		if (isShowBossTip) {
			text = Text.getText(3, 61);
		} else {
			text = Text.getText(3, index);
		}
		scrollTime = 2;
	}

	public void logic() {
		// Tip 61 never scrolls; only guideBossTipLogic can end it.
		if(index == 61){
			guideBossTipLogic();
		}else{
			pos_x -= speed;
			// A 10-character text wraps when pos_x drops below 120 - 120 = 0; starting from cw =
			// 800 at 5 px per frame, that takes 161 frames per pass. Each wrap uses up one of the
			// two passes, and at 0 the tip clears Engine.mg.gst.
			if (pos_x < 120 - text.length() * 12) {
				pos_x = GCanvas.cw;
				scrollTime--;
			}
			if (scrollTime == 0) {
				Engine.mg.gst = null;
			}
		}
	}

	public void paint(Graphics g) {
		// Button hints are drawn only while scrollTime is still 2; once the taught action sets it
		// to 1 the hint stops, and tip 61 switches to the boss picture instead.
		if (scrollTime <= 1) {
				if(index == 61){
					guideBossTipPaint(g);
				}
		}else{
			piantGuideButton(g);
		}
	}

	/** 画按钮 */
	private void piantGuideButton(Graphics g) {
		// paint itself advances the static GCanvas.gameCounter; the "% 16 < 8" tests below draw
		// each hint on 8 of every 16 frames so it blinks.
		GCanvas.gameCounter++;
		if (GCanvas.IS480) {
			g.save();
			// The scale is set back to GCanvas.ROLE_SCALE before restore, as GuideDialog also
			// does.
			GCanvas.setScale(g, 0.7f);
			if(index == 57){
				// this tip shows no button hint
			} else if(index == 58){
				setTipIndex(tipNum2);
				// Tip 58 counts as done when the player is in ST_ATTACK_06.
				if (Engine.mg.player != null
						&& Engine.mg.player.getStatus() == BaseRole.ST_ATTACK_06) {
					scrollTime = 1;
				}
				if ((GCanvas.gameCounter % 16) < 8) 
					g.drawImage(Res.touchBin.loadRawTemp(18),
							PUI.attackBtnPos[0] + 80, PUI.attackBtnPos[1] + 60, Graphics.BOTTOM
									| Graphics.RIGHT);
			}else if(index == 59){
				setTipIndex(tipNum3);
				// Tip 59 counts as done when the player is in ST_HIT_DOWN.
				if (Engine.mg.player != null
						&& Engine.mg.player.getStatus() == BaseRole.ST_HIT_DOWN) {
					scrollTime = 1;
				}
				if ((GCanvas.gameCounter % 16) < 8){
					if(GCanvas.IS480) {
						g.drawImage(Res.touchBin.loadRawTemp(20),
							PUI.attackBtnPos[0] - 51 , PUI.attackBtnPos[1] + 59, Graphics.BOTTOM
									| Graphics.RIGHT);
					}else{
						g.drawImage(Res.touchBin.loadRawTemp(20),
								PUI.attackBtnPos[0] - 62 , PUI.attackBtnPos[1] + 60, Graphics.BOTTOM
										| Graphics.RIGHT);
					}
				}
				
			}else if(index == 60){
				setTipIndex(tipNum4);
				// Any of the three skill-attack statuses completes tip 60.
				if (Engine.mg.player != null
						&& (Engine.mg.player.getStatus() == BaseRole.ST_SKILL_ATTACK_01
							|| Engine.mg.player.getStatus() == BaseRole.ST_SKILL_ATTACK_02 
							|| Engine.mg.player.getStatus() == BaseRole.ST_SKILL_ATTACK_03)) {
					scrollTime = 1;
				}
				if ((GCanvas.gameCounter % 16) < 8) {
					if (GCanvas.IS480) {
						g.drawImage(Res.touch2.loadRawTemp(1),
								PUI.attackBtnPos[0] + 80, PUI.attackBtnPos[1] + 60, Graphics.BOTTOM
										| Graphics.RIGHT);
					} else {
						g.drawImage(Res.touchBin.loadRawTemp(23),
								PUI.attackBtnPos[0] + 80, PUI.attackBtnPos[1] + 60, Graphics.BOTTOM
										| Graphics.RIGHT);
					}
				}
			}else if(index == 61){
				// Tip 61 waits for ST_CHANGE and then moves on to the boss picture.
				if (Engine.mg.player != null
						&& Engine.mg.player.getStatus() == BaseRole.ST_CHANGE) {
					scrollTime = 1;
				}
				if ((GCanvas.gameCounter % 16) < 8) 
					g.drawImage(Res.touchBin.loadRawTemp(19),
							PUI.changeBtnPos[0] + 50, PUI.changeBtnPos[1] + 50, Graphics.BOTTOM
									| Graphics.RIGHT);
			}
			GCanvas.setScale(g, GCanvas.ROLE_SCALE);
			g.restore();
		}else{
			if(index == 57){
				// this tip shows no button hint
			} else if(index == 58){
				setTipIndex(tipNum2);
				if (Engine.mg.player != null
						&& Engine.mg.player.getStatus() == BaseRole.ST_ATTACK_06) {
					scrollTime = 1;
				}
				if ((GCanvas.gameCounter % 16) < 8)
					g.drawImage(Res.touchBin.loadRawTemp(18),
							PUI.attackBtnPos[0] + 80, PUI.attackBtnPos[1] + 60, Graphics.BOTTOM
									| Graphics.RIGHT);
			}else if(index == 59){
				setTipIndex(tipNum3);
				if (Engine.mg.player != null
						&& Engine.mg.player.getStatus() == BaseRole.ST_HIT_DOWN) {
					scrollTime = 1;
				}
				if ((GCanvas.gameCounter % 16) < 8)
					g.drawImage(Res.touchBin.loadRawTemp(20),
							PUI.attackBtnPos[0] - 62 , PUI.attackBtnPos[1] + 60, Graphics.BOTTOM
									| Graphics.RIGHT);
				
			}else if(index == 60){
				setTipIndex(tipNum4);
				if (Engine.mg.player != null
						&& (Engine.mg.player.getStatus() == BaseRole.ST_SKILL_ATTACK_01
							|| Engine.mg.player.getStatus() == BaseRole.ST_SKILL_ATTACK_02 
							|| Engine.mg.player.getStatus() == BaseRole.ST_SKILL_ATTACK_03)) {
					scrollTime = 1;
				}
				if ((GCanvas.gameCounter % 16) < 8)
					g.drawImage(Res.touchBin.loadRawTemp(23),
							PUI.attackBtnPos[0] + 80, PUI.attackBtnPos[1] + 60, Graphics.BOTTOM
									| Graphics.RIGHT);
			}else if(index == 61){
				if (Engine.mg.player != null
						&& Engine.mg.player.getStatus() == BaseRole.ST_CHANGE) {
					scrollTime = 1;
				}
				if ((GCanvas.gameCounter % 16) < 8)
					g.drawImage(Res.touchBin.loadRawTemp(19),
							PUI.changeBtnPos[0] + 50, PUI.changeBtnPos[1] + 50, Graphics.BOTTOM
									| Graphics.RIGHT);
			}
		}
	}

	/**
	 * Runs on the logic call after guideBossTipPaint has counted 80 frames, removing the tip and
	 * clearing the flag.
	 */
	private void guideBossTipLogic() {
		if (isShowBossTip) {
			Engine.mg.gst = null;
			isShowBossTip = false;
		}
	}

	private void guideBossTipPaint(Graphics g) {
		 
			// Counts paint calls, not logic calls, so the 80-frame hold depends on paint running
			// every frame.
			countTime++;
			if (countTime >= SHOW_TIP_TIME) {
				isShowBossTip = true;
			}
			g.drawImage(Res.gamingBin.loadRawTemp(59), GCanvas.cw / 2, 100,
					Graphics.HCENTER | Graphics.VCENTER);
	}

	private void setTipIndex(int tipNum[]) {
		// Advances tipIndex once every 10 calls and wraps it: with tipNum3 (length 3) it goes 0,
		// 1, 2, 0. The same tipIndex is used whichever array is passed in.
		countTip++;
		if (countTip == 10) {
			countTip = 0;
			if (tipIndex < tipNum.length - 1) {
				tipIndex++;
			} else {
				tipIndex = 0;
			}
		}
	}
	
	/**
	 * Becomes true only once the scroll passes have been used up.
	 */
	public boolean isOver(){
		return scrollTime == 0;
	}

}
