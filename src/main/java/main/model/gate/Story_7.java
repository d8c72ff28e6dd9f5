/*
 * Runs the cutscene that precedes normal play. The level's player is replaced by a scripted hero,
 * with a boss 130 pixels to its right. The hero's change timer opens the first of seven dialog
 * entries, and touches step through the rest. After the last entry a GuideCaption scrolls a story
 * text; once its static isEnd flag is set, the boss enters its blinking change state. When that
 * timer expires, the boss and hero are removed and a real Player is created in the hero's place.
 * Level-pass logic and the gameplay HUD wait for that Player.
 */
package main.model.gate;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.landerex.Sprite;
import com.landerex.Text;

import main.control.MainGame;
import main.model.guide.GuideCaption;
import main.model.guide.GuideDialog;
import main.model.role.BaseRoleSpr;
import main.model.role.Player;
import main.util.Res;

public class Story_7 extends MainGame {

	private int dialogIndex = 0;
	private int[] dialogTextIndexs = { 73, 74, 75, 76, 77, 78, 79 };
	private StoryPlayer sPlayer;
	private StoryBoss sBoss;

	public Story_7(int gateType, int gateIndex) {
		super(gateType, gateIndex);
		//清除玩家
		deleteActor(player);
		// A null player marks the cutscene phase for logic, paint and keyEvent.
		player = null;
		//初始化剧情人物
		sPlayer = new StoryPlayer();
		gm.setViewRole(sPlayer);
		addActor(sPlayer);
		//剧情敌人
		sBoss = new StoryBoss();
		sBoss.setY(sPlayer.getY());
		sBoss.setX(sPlayer.getX() + 130);
		addActor(sBoss);
	}

	@Override
	public void logic() {
		keyEvent();
		if (!isShop) {
			actorsLogic();
			if (player != null) {
				// Only a real Player can pass the level, so the scripted phase never ends it.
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
		// Scaling is anchored at (0, ch) and undone by restore, so only the world and actors are
		// scaled, not the HUD, caption or dialog.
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
			//剧情对话事件
			if (gc == null) {
				// Reached only while no caption is showing; GuideCaption nulls gc itself once its
				// text has scrolled out, which re-enables touches.
				if (GCanvas.hasPointInRect(0, 0, GCanvas.cw, GCanvas.ch, 0)) {
					if (player != null) {
						GCanvas.clearKey();
					} else if (dialogIndex == dialogTextIndexs.length
							&& gd != null && gd.isOk()) {
						// With all seven entries shown, the dialog gives way to a caption built
						// from Text.getText(8, 4). Checking this first keeps a touch from asking
						// newDialog for an index past the array.
						gd = null;
						gc = new GuideCaption(Text.getText(8, 4));
						GCanvas.clearKey();
					} else if (gd != null && gd.isOk()) {
						newDialog();
					}
				}
			}
		}
	}

	private void newDialog() {
		// Entry 0 shows AC_EVIL alone. After that, even indices use HEAD_LEFT with AC_EVIL and
		// AC_PLAYER, and odd ones use HEAD_RIGHT with AC_PLAYER and AC_EVIL. With seven entries,
		// 1, 3 and 5 take the right-hand layout.
		if (dialogIndex == 0) {
			gd = new GuideDialog(
					Text.getText(8,
							dialogTextIndexs[dialogIndex]),
					GuideDialog.HEAD_LEFT, GuideDialog.AC_EVIL, GuideDialog.AC_NO);
		} else if (dialogIndex % 2 == 0) {
			gd = new GuideDialog(
					Text.getText(8,
							dialogTextIndexs[dialogIndex]),
					GuideDialog.HEAD_LEFT,
					GuideDialog.AC_EVIL,
					GuideDialog.AC_PLAYER);
		} else {
			gd = new GuideDialog(
					Text.getText(8,
							dialogTextIndexs[dialogIndex]),
					GuideDialog.HEAD_RIGHT,
					GuideDialog.AC_PLAYER,
					GuideDialog.AC_EVIL);
		}
		dialogIndex++;
	}

	/**
	 * 剧情人物
	 * 
	 */

	public class StoryPlayer extends BaseRoleSpr {

		private int changeCount = 0;

		public StoryPlayer() {
			super();

			roleSpr = new Sprite(Res.playerAni);
			// Starting in ST_CHANGE lets the change timer, not a touch, open the first dialog.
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
			// Unlike the boss, the hero leaves isEnd set so the boss's stand can still see it. The
			// hero only switches to ST_ATTACK_WAIT if it checks the flag before the boss clears
			// it.
			if (GuideCaption.isEnd) {
				setStatus(ST_ATTACK_WAIT);
			}
		}

		@Override
		protected void change() {
			changeCount++;
			// The 21st call opens entry 0 and puts the hero in ST_STAND.
			if (changeCount > 20) {
				newDialog();
				setStatus(ST_STAND);
			}
		}

		@Override
		protected int getRoleAniIndex(int status) {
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
		 * countFade paces the blink; countChange counts change() calls against changeTime.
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
			// Past 20 change ticks, paints where countFade % 6 is 3 to 5 are skipped, so the boss
			// is drawn three frames out of every six.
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
			// On the 61st call a real Player is created at the hero's coordinates and takes the
			// camera. sPlayer is deleted only after its position has been read.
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
		protected void stand() {
			super.stand();
			// The caption's end flag starts the boss's change state and is cleared here so it
			// triggers once; GuideCaption's constructor also resets it to false.
			if (GuideCaption.isEnd) {
				setStatus(ST_CHANGE);
				GuideCaption.isEnd = false;
			}
		}

		@Override
		protected int getRoleAniIndex(int status) {
			// Both statuses map to animation 6, everything else to -1.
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
