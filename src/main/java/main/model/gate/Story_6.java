/*
 * Plays a scripted cutscene before normal play. The constructor swaps the level's player for a
 * scripted hero and places a boss 130 pixels to its right. The hero's change timer opens the first
 * dialog, and screen touches step through the five text entries. After the last entry the boss
 * enters its change state and blinks; when its own timer runs out it is removed and a real Player
 * is created where the hero stood. Until that Player exists, level-pass logic and the gameplay HUD
 * are skipped.
 */
package main.model.gate;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.landerex.Sprite;
import com.landerex.Text;

import main.control.MainGame;
import main.model.guide.GuideCaption;
import main.model.guide.GuideDialog;
import main.model.role.BaseRole;
import main.model.role.BaseRoleSpr;
import main.model.role.Player;
import main.util.Res;

public class Story_6 extends MainGame {

	private int dialogIndex = 0; //对话索引
	private int[] dialogTextIndexs = { 68, 69, 70, 71, 72 }; //对话文本索引
	private StoryPlayer sPlayer; //剧情人物
	private StoryBoss sBoss; //剧情敌人

	public Story_6(int gateType, int gateIndex) {
		super(gateType, gateIndex);
		//清除玩家
		deleteActor(player);
		// A null player is what marks the cutscene phase: logic, paint and keyEvent all branch on
		// it.
		player = null;
		//初始化剧情人物
		sPlayer = new StoryPlayer();
		gm.setViewRole(sPlayer);
		addActor(sPlayer);
		//剧情敌人
		sBoss = new StoryBoss();
		sBoss.setY(sPlayer.getY());
		// Same Y and 130 pixels east, so the west-facing boss stands opposite the east-facing
		// hero.
		sBoss.setX(sPlayer.getX() + 130);
		addActor(sBoss);
	}

	@Override
	public void logic() {
		keyEvent();
		if (!isShop) {
			actorsLogic();
			if (player != null) {
				// Only the real Player may finish the level, so nothing in the cutscene can
				// trigger a pass.
				passLevelLogic();
			}
			if (gc != null) {
				gc.logic();
			}
			if (gd != null) {
				gd.logic();
			}
			logicLevelName();
		}
	}

	/**
	 * 游戏繪畫方法
	 */
	@Override
	public void paint(Graphics g) {
		g.save();
		// World layers and actors are scaled about the bottom-left corner (0, ch); save and
		// restore keep that scale off the HUD, caption and dialog drawn afterwards.
		g.getCanvas().scale(GCanvas.ROLE_SCALE, GCanvas.ROLE_SCALE, 0, GCanvas.ch);
		gm.paintFar(g);
		paintActors(g);
		gm.piantNear(g);
		g.restore();
		if (player != null) {
			paintGoTip(g);
			paintGamingUi(g);
			uiLayerPaint(g);
		}
		if (gc != null) {
			gc.paint(g);
		}
		if (gd != null) {
			gd.paint(g);
		}
		paintLevelName(g);
	}

	/**
	 * 键盘事件处理方法
	 */
	public void keyEvent() {
		if (player != null) {
			mainKeyEvent();
		} else {
			// While no Player exists, a touch anywhere on screen advances the story, but only
			// after the current dialog reports isOk.
			if (GCanvas.hasPointInRect(0, 0, GCanvas.cw, GCanvas.ch, 0)) {
				if (player != null) {
					GCanvas.clearKey();
				} else if (dialogIndex == dialogTextIndexs.length
						&& gd != null && gd.isOk()) {
					// All five entries have been shown, so the last dialog closes and the boss
					// starts its change state. This test comes before the plain isOk branch, so a
					// touch never asks newDialog for an index past the array.
					gd = null;
					sBoss.setStatus(BaseRole.ST_CHANGE);
					GCanvas.clearKey();
				} else if (gd != null && gd.isOk()) {
					newDialog();
				}
			}
		}
	}

	/**
	 * 新建对话
	 */
	private void newDialog() {
		// The speaker layout follows the entry index. Entry 0 shows AC_EVIL alone on the left.
		// Entries 1 and 3 use HEAD_RIGHT with the player first. Entries 2 and 4 use HEAD_LEFT with
		// the evil speaker first. dialogIndex then moves to the next entry.
		if (dialogIndex == 0) {
			gd = new GuideDialog(
					Text.getText(8, dialogTextIndexs[dialogIndex]),
					GuideDialog.HEAD_LEFT,
					GuideDialog.AC_EVIL,
					GuideDialog.AC_NO);
		} else if (dialogIndex == 1 || dialogIndex == 3) {
			gd = new GuideDialog(
					Text.getText(8, dialogTextIndexs[dialogIndex]),
					GuideDialog.HEAD_RIGHT,
					GuideDialog.AC_PLAYER,
					GuideDialog.AC_EVIL);
		} else {
			gd = new GuideDialog(
					Text.getText(8, dialogTextIndexs[dialogIndex]),
					GuideDialog.HEAD_LEFT,
					GuideDialog.AC_EVIL,
					GuideDialog.AC_PLAYER);
		}
		dialogIndex++;
	}

	/**
	 * 剧情人物
	 * 
	 */

	public class StoryPlayer extends BaseRoleSpr {

		private int changeCount = 0; //动作换时间

		public StoryPlayer() {
			super();

			roleSpr = new Sprite(Res.playerAni);
			// The hero starts at (150, 400) in ST_CHANGE, so its change timer, not a touch, opens
			// the first dialog.
			pos_x = 150;
			pos_y = 400;
			setDir(DIR_E);
			upDateBigDir();
			setStatus(ST_CHANGE);
			setWait(false);
		}

		@Override
		public void logic() {
			super.logic();

		}

		@Override
		public void paint(Graphics g) {

			super.paint(g);
		}

		@Override
		public void stand() {
			super.stand();
			// GuideCaption.isEnd is static; the hero consumes it here by opening the next dialog,
			// moving to ST_ATTACK_WAIT and clearing the flag so this fires once.
			if (GuideCaption.isEnd) {
				newDialog();
				setStatus(ST_ATTACK_WAIT);
				GuideCaption.isEnd = false;
			}
		}

		@Override
		protected void change() {
			changeCount++;
			// On the 21st call the first dialog opens and the hero switches to ST_STAND.
			if (changeCount > 20) {
				newDialog();
				setStatus(ST_STAND);
			}
		}

		@Override
		protected int getRoleAniIndex(int status) {
			// Every listed status uses animation 0; any other status yields -1.
			int index = -1;
			switch (status) {
			case ST_STAND:
				index = 0;
				break;
			case ST_CHANGE:
				index = 0;
				break;
			case ST_ATTACK_WAIT:
				index = 0;
				break;

			}
			return index;
		}
	}

	/**
	 * 剧情敌人
	 * 
	 */
	class StoryBoss extends BaseRoleSpr {

		/**
		 * countFade paces the blink while countChange counts change() calls toward changeTime.
		 */
		private int countFade = 0;
		private final int changeTime = 60;
		private int countChange = 0;

		public StoryBoss() {
			super();

			roleSpr = new Sprite(
					Res.cloneAnimationArray(Res.bossCanglangAni));
			setDir(DIR_W);
			upDateBigDir();
			setStatus(ST_STAND);
			setWait(false);
		}

		@Override
		public void logic() {
			super.logic();
		}

		@Override
		public void paint(Graphics g) {
			// Past 20 change ticks the boss blinks. countFade rises once per paint, and frames
			// where countFade % 6 is 3, 4 or 5 are skipped. For example, counts 1, 2 and 6 draw,
			// while 3 to 5 do not.
			if (status == ST_CHANGE && countChange > 20) {
				countFade = countFade + 1;
				if (countFade % 6 > 2) {
					return;
				}
			}
			super.paint(g);
		}

		@Override
		protected void change() {
			countChange++;
			// On the 61st call the boss is removed and a real Player takes the hero's position and
			// the camera. The hero is deleted only after its coordinates have been read.
			if (countChange > changeTime) {
				deleteActor(sBoss);
				player = new Player();
				player.setX(sPlayer.getX());
				player.setY(sPlayer.getY());
				gm.setViewRole(player);
				addActor(player);
				deleteActor(sPlayer);
				sPlayer = null;
			}
		}

		@Override
		protected int getRoleAniIndex(int status) {
			// Both statuses show animation 6; others yield -1.
			int index = -1;
			switch (status) {
			case ST_STAND:
				index = 6;
				break;
			case ST_CHANGE:
				index = 6;
				break;// 闪现

			}
			return index;
		}
	}

}
