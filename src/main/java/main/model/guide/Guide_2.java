/*
 * Runs a scripted tutorial level on top of MainGame, alternating between cutscenes and normal
 * play. While player is null, scripted roles defined as inner classes move and attack, and they
 * call newDialog when their animations or timers end. Each screen tap on a finished dialog either
 * opens the next text or, at fixed dialogIndex values, replaces a scripted role with a real Player
 * and real enemies. During play, newLevelRole watches the player's x coordinate and the actor
 * count to hand control back to scripted roles. dialogIndex, gd and whether each role field is
 * null are the shared state that orders the whole sequence.
 */
package main.model.guide;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.game.C;
import com.game.Engine;
import com.map.MapManager;
import com.landerex.Animation;
import com.landerex.Functions;
import com.landerex.Sprite;
import com.landerex.Text;

import main.control.MainGame;
import main.model.GameMap;
import main.model.android.SoundPlayer;
import main.model.role.BaseRole;
import main.model.role.BaseRoleSpr;
import main.model.role.Player;
import main.model.role.boss.BossDragon;
import main.model.role.monster.EnemyActiveClose;
import main.model.role.monster.EnemyActiveFar;
import main.model.smagic.SingleMagic;
import main.util.Res;

import st.channel.FeeConfig;

public class Guide_2 extends MainGame {

	/**
	 * Removes the Player that the superclass constructor set up, so the level opens as a cutscene
	 * with the camera on gPlayer2. Only the three GuideMonster objects are added as actors, so
	 * actorsLogic and paintActors handle them, while gWolf1 is ticked and drawn by hand in logic
	 * and paint.
	 */
	public Guide_2(int mapTypeId, int mapId) {
		super(mapTypeId, mapId);

		// 删除主角
		deleteActor(player);
		player = null;

		gPlayer2 = new GuidePlayer2();
		gm.setViewRole(gPlayer2);

		gWolf1 = new GuideWolf1();

		gMonsters = new GuideMonster[3];
		gMonsters[0] = new GuideMonster(Res.monsterSandAni, 320, 400);
		gMonsters[1] = new GuideMonster(Res.monsterWolfAni, 380, 380);
		gMonsters[2] = new GuideMonster(Res.monsterWolfAni, 380, 420);
		for (int i = 0; i < 3; i++) {
			addActor(gMonsters[i]);
		}
	}

	public GuideBird gBird;
	public GuideWolf2 gWolf2;
	public GuidePlayer3 gPlayer3;
	public GuideBossDragon gBossDragon;
	public GuidePlayer2 gPlayer2;
	public GuideWolf1 gWolf1;
	public GuideMonster[] gMonsters;
	/**
	 * Filled by GuidePlayer2.setMonsterDie with the x and y of each gMonsters entry. It is read at
	 * dialogIndex 7 to place the real enemies where the scripted ones fell; until then each pair
	 * is 0,0.
	 */
	private int[][] monsterPos = { new int[2], new int[2], new int[2] };

	@Override
	public void logic() {
		keyEvent();
		if (player != null && uiLayerLogic()) {
			return;
		}

		if (gPlayer2 != null) {
			gPlayer2.logic();
		}
		if (gWolf1 != null) {
			gWolf1.logic();
		}

		if (gs == null) {
			actorsLogic();
		}
		if (player != null) {
			passLevelLogic();
		}

		newLevelRole();

		if (gBird != null) {
			gBird.logic();
		}
		if (gWolf2 != null) {
			gWolf2.logic();
		}
		if (gPlayer3 != null) {
			gPlayer3.logic();
		}
		if (gBossDragon != null) {
			gBossDragon.logic();
		}
		if (gd != null) {
			gd.logic();
		}
		if (gst != null) {
			gst.logic();
		}
		if (gs != null) {
			gs.logic();
		}
		logicLevelName();
	}

	@Override
	public void paint(Graphics g) {
		// 设定战斗角色的缩放比例
		g.save();
		g.getCanvas().scale(GCanvas.ROLE_SCALE, GCanvas.ROLE_SCALE, 0, GCanvas.ch);

		// 绘制背景上层
		gm.paintFar(g);

		if (gPlayer2 != null && gPlayer2.isBlack) {
			gPlayer2.paintBlackBg(g);
		}

		if (gPlayer2 != null) {
			gPlayer2.paint(g);
		}
		if (gWolf1 != null) {
			gWolf1.paint(g);
		}

		paintActors(g);

		if (gBird != null) {
			gBird.paint(g);
		}
		if (gWolf2 != null) {
			gWolf2.paint(g);
		}
		if (gPlayer3 != null) {
			gPlayer3.paint(g);
		}
		if (gBossDragon != null) {
			gBossDragon.paint(g);
		}
		// 绘制背景下层
		gm.piantNear(g);

		if (player != null) {
			paintPassLevel(g);
		}
		g.restore();

		if (gPlayer2 != null && gPlayer2.isBlack) {
			gPlayer2.paintEffectBg(g);
		} else {
			// 绘制对话
			if (gd != null) {
				gd.paint(g);
			}

			paintLevelName(g);
			if (player != null) {
				paintLevelGo(g);
				player.piantMonsterTip(g);
				paintGamingUi(g);
				uiLayerPaint(g);
			}
			if (gst != null) {
				gst.paint(g);
			}
			if (gs != null) {
				gs.paint(g);
			}
		}
	}

	/**
	 * In play mode the normal key handling applies. In cutscene mode a touch anywhere on screen is
	 * tested against the current dialog. Because newDialog has already incremented dialogIndex,
	 * the value tested here is one past the dialog on screen. For example, the text opened at
	 * index 2 is closed by the branch for 3, which starts gPlayer2's ATTACK_06 strike.
	 */
	public void keyEvent() {
		if (player != null) {
			mainKeyEvent();
		} else {
			if (GCanvas.hasPointInRect(0, 0, GCanvas.cw, GCanvas.ch, 0)) {
				if (player != null) {
					// 清空按键
					GCanvas.clearKey();
				}
				// 战士攻击
				else if (dialogIndex == 3 && gd != null && gd.isOk()) {
					gd = null;

					gPlayer2.setStatus(BaseRole.ST_ATTACK_06);
					SoundPlayer.playAttack();

					// 清空按键
					GCanvas.clearKey();
				}
				// 第一只狼走到战士旁边
				else if (dialogIndex == 6 && gd != null && gd.isOk()) {
					gd = null;

					gWolf1.setDir(BaseRole.DIR_E);
					gWolf1.upDateBigDir();
					gWolf1.setStatus(BaseRole.ST_WALK);

					// 清空按键
					GCanvas.clearKey();
				}
				// 切换到主角进行游戏
				else if (dialogIndex == 7 && gd != null && gd.isOk()) {
					gd = null;

					// 将主角2改为主角
					player = new Player();
					player.setX(gPlayer2.getX());
					player.setY(gPlayer2.getY());
					// The new Player is added straight to actors at the scripted role's position
					// and takes the camera. gPlayer2 is cleared so logic and paint stop driving
					// it.
					actors.addElement(player);
					gm.setViewRole(player);
					gPlayer2 = null;

					// 将怪物添加游戏中
					actors.addElement(new EnemyActiveFar((byte) 7, monsterPos[0][0], monsterPos[0][1], 5, (byte) 4));
					actors.addElement(new EnemyActiveClose((byte) 3, monsterPos[1][0], monsterPos[1][1], 4, (byte) 4));
					actors.addElement(new EnemyActiveClose((byte) 3, monsterPos[2][0], monsterPos[2][1], 4, (byte) 4));
					actors.addElement(new EnemyActiveClose((byte) 3, gWolf1.getX(), gWolf1.getY(), 4, gWolf1.getDir()));
					gMonsters = null;
					gWolf1 = null;

					gst = new GuideScrollTip(58);

					// 清空按键
					GCanvas.clearKey();
				}
				// 切换到主角进行游戏
				else if (dialogIndex == 9 && gd != null && gd.isOk()) {
					gd = null;

					// 将主角3改为主角
					player = new Player();
					player.setX(gPlayer3.getX());
					player.setY(gPlayer3.getY());
					actors.addElement(player);
					gm.setViewRole(player);

					// 将怪物添加游戏中
					for (int i = 0; i < 3; i++) {
						// Three enemies appear in a column 40 units left of the bird, 20 units
						// apart and facing the bird's direction. With the bird at 820,400 that
						// gives x 780 and y 400, 420 and 440.
						actors.addElement(new EnemyActiveClose((byte) 2, gBird.getX() - 40, gBird.getY() + i * 20, 4, gBird.getDir()));
					}
					actors.addElement(new EnemyActiveClose((byte) 3, gPlayer3.getX() - 100, gPlayer3.getY(), 5, gPlayer3.getDir()));
					gPlayer3 = null;
					gBird = null;

					gst = new GuideScrollTip(59);

					// 清空按键
					GCanvas.clearKey();
				}
				// 第二只狼跑开
				else if (dialogIndex == 10 && gd != null && gd.isOk()) {
					gd = null;
					// GuideWolf2.run clears gWolf2 and opens the next dialog once the wolf passes
					// x 1200.
					gWolf2.setStatus(BaseRole.ST_RUN);

					// 清空按键
					GCanvas.clearKey();
				}
				// 切换到主角进行游戏
				else if (dialogIndex == 11 && gd != null && gd.isOk()) {
					gd = null;

					// 将主角3改为主角
					player = new Player();
					player.setX(gPlayer3.getX());
					player.setY(gPlayer3.getY());
					actors.addElement(player);
					gm.setViewRole(player);

					// 将怪物添加游戏中
					for (int i = 0; i < 2; i++) {
						// Two enemies are placed 80 units ahead of the former gPlayer3, at y 400
						// and 440, and two more 100 units ahead.
						actors.addElement(new EnemyActiveClose((byte) 0, gPlayer3.getX() + 80, i * 40 + 400, 4, (byte) 4));
					}
					actors.addElement(new EnemyActiveClose((byte) 3, gPlayer3.getX() + 100, 350, 5, (byte) 4));
					actors.addElement(new EnemyActiveFar((byte) 6, gPlayer3.getX() + 100, 380, 5, (byte) 4));
					gPlayer3 = null;

					gst = new GuideScrollTip(60);

					// 清空按键
					GCanvas.clearKey();
				}
				else if (dialogIndex == 12 && gd != null && gd.isOk()) {
					gd = null;

					// ATTACK_01 ends by creating a new GuideWolf1 beside gPlayer2 and the
					// GuideBossDragon; see GuidePlayer2.attack.
					gPlayer2.setStatus(BaseRole.ST_ATTACK_01);
					SoundPlayer.playAttack();

					// 清空按键
					GCanvas.clearKey();
				}
				else if (dialogIndex == 13 && gd != null && gd.isOk()) {
					gd = null;

					// gWolf1 runs east until x 1340, where it turns west and sets gPlayer2
					// walking.
					gWolf1.setDir(BaseRole.DIR_E);
					gWolf1.upDateBigDir();
					gWolf1.setStatus(BaseRole.ST_RUN);

					// 清空按键
					GCanvas.clearKey();
				}
				else if (dialogIndex == 15 && gd != null && gd.isOk()) {
					gd = null;

					// ATTACK_02 ends by setting gWolf1 to ST_DIE. Its die handler then clears it
					// and opens the next dialog.
					gPlayer2.setStatus(BaseRole.ST_ATTACK_02);
					SoundPlayer.playAttack();

					// 清空按键
					GCanvas.clearKey();
				} else if (dialogIndex == 25 && gd != null && gd.isOk()) {
					gd = null;

					// ATTACK_05 leads into the second skill chain (isSkillTypeOne false). That
					// chain ends in ATTACK_WAIT with a dialog instead of the flash step.
					gPlayer2.setStatus(BaseRole.ST_ATTACK_05);
					SoundPlayer.playAttack();

					// 清空按键
					GCanvas.clearKey();
				}
				else if (dialogIndex == 29 && gd != null && gd.isOk()) {
					// Unless FeeConfig.hasBuy[0] is true, fee check 0 is started before the final
					// hand-over. This branch reads no result from that call and goes on into the
					// boss fight.
					if (!FeeConfig.hasBuy[0]) {
						// 执行第一个计费点
						Engine.fee.startCheckFee(0);
					}
					
					// 切换到主角进行游戏
					gd = null;

					// 将主角2改为主角
					player = new Player();
					player.setX(gPlayer2.getX());
					player.setY(gPlayer2.getY());
					actors.addElement(player);
					gm.setViewRole(player);
					gPlayer2 = null;

					// 将Boss添加游戏中
					MainGame.actors.addElement(new BossDragon((byte) 0, gBossDragon.getX(), gBossDragon.getY()));
					gBossDragon = null;

					gst = new GuideScrollTip(61);

					// 清空按键
					GCanvas.clearKey();
				} else if (gd != null && gd.isOk()) {
					// Dialogs with no special action simply chain to the next text.
					newDialog();
				}
			}
		}
	}

	/**
	 * One-shot flags for the triggers in newLevelRole, so each trigger fires once even if the
	 * player stays inside its x window.
	 */
	private boolean isOnly1 = false;
	private boolean isOnly2 = false;
	private boolean isOnly3 = false;
	private boolean isOnly4 = false;

	/**
	 * Between x 456 and 470 a dialog is pushed onto uiLayers without leaving play mode. Between
	 * 480 and 506, and between 950 and 960, the Player is removed and a scripted gPlayer3 takes
	 * its place, which returns the level to cutscene mode.
	 */
	private void newLevelRole() {
		if (player != null && player.getX() > 456 && player.getX() < 470 && !isOnly4) {
			uiLayers.addElement(new GuideDialog(Text.getText(10, 158), GuideDialog.HEAD_LEFT, GuideDialog.AC_FOX, GuideDialog.AC_NO, true));
			isOnly4 = true;
		}

		if (player != null && player.getX() > 480 && player.getX() < 506 && !isOnly1) {
			// 游侠先出来，跑一段距离后，鸟先出
			gPlayer3 = new GuidePlayer3();
			gPlayer3.setX(player.getX());
			gPlayer3.setY(player.getY());
			gm.setViewRole(gPlayer3);
			deleteActor(player);
			player = null;

			gBird = new GuideBird();

			isOnly1 = true;
		}

		if (player != null && player.getX() > 950 && player.getX() < 960 && !isOnly2) {
			// 游侠先出来，第二只狼出
			gPlayer3 = new GuidePlayer3();
			gPlayer3.setX(player.getX());
			gPlayer3.setY(player.getY());
			gm.setViewRole(gPlayer3);
			gPlayer3.setStatus(BaseRole.ST_RUSH_MOVE);
			gPlayer3.setDir(BaseRole.DIR_E);
			gPlayer3.upDateBigDir();
			deleteActor(player);
			player = null;

			gWolf2 = new GuideWolf2();

			isOnly2 = true;
		}

		// Once both mid-level cutscenes have run and actors holds a single entry, the knight
		// cutscene starts. gPlayer2 slides in from x 500 until runSlide stops it past x 1004.
		if (isOnly1 && isOnly2 && actors.size() == 1 && !isOnly3) {
			// 怪物全部死亡后，创建骑士
			deleteActor(player);
			player = null;

			gPlayer2 = new GuidePlayer2();
			gPlayer2.setX(500);
			gPlayer2.setY(399);
			gm.setViewRole(gPlayer2);
			// The view is refreshed in the same frame the view role changes.
			gm.upDateViewX();
			gm.upDateViewY();
			gPlayer2.setStatus(BaseRole.ST_RUN_SLIDE);

			isOnly3 = true;
		}
	}

	/**
	 * dialogIndex counts the dialogs opened so far. It picks both the layout in newDialog and the
	 * tap action in keyEvent.
	 */
	private int dialogIndex = 0;
	/**
	 * Maps dialogIndex to a text id in group 3 of Text. Its 29 entries cover indices 0 to 28,
	 * though indices 10 and 28 use inline strings instead.
	 */
	private int[] dialogTextIndexs = { 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34 };

	/**
	 * Each case picks the head side and the speaking and listening actor icons for the current
	 * index, and the counter then moves on. An index above 28 matches no case, leaves gd as it is
	 * and still increments.
	 */
	private void newDialog() {
		switch (dialogIndex) {
		case 0:
		case 7:
		case 12:
		case 13:
		case 15:
		case 25:
			gd = new GuideDialog(Text.getText(3, dialogTextIndexs[dialogIndex]), GuideDialog.HEAD_LEFT, GuideDialog.AC_NPC, GuideDialog.AC_NO);
			break;

		case 1:
		case 4:
		case 8:
		case 14:
		case 16:
		case 18:
		case 20:
		case 22:
		case 24:
		case 26:
			gd = new GuideDialog(Text.getText(3, dialogTextIndexs[dialogIndex]), GuideDialog.HEAD_RIGHT, GuideDialog.AC_PLAYER, GuideDialog.AC_NPC);
			break;

		case 2:
		case 3:
		case 5:
		case 17:
		case 19:
		case 21:
		case 23:
		case 27:
			gd = new GuideDialog(Text.getText(3, dialogTextIndexs[dialogIndex]), GuideDialog.HEAD_LEFT, GuideDialog.AC_NPC, GuideDialog.AC_PLAYER);
			break;

		case 6:
		case 9:
		case 11:
			gd = new GuideDialog(Text.getText(3, dialogTextIndexs[dialogIndex]), GuideDialog.HEAD_RIGHT, GuideDialog.AC_PLAYER, GuideDialog.AC_NO);
			break;

		case 10:
			gd = new GuideDialog("云枫：哼，想装死？我说过鸡犬不留就是鸡犬不留，你们一个都跑不了！", GuideDialog.HEAD_RIGHT, GuideDialog.AC_PLAYER, GuideDialog.AC_NO);
			break;

		case 28:
			gd = new GuideDialog("云枫：我命由我不由天，区区蠢虫，休想挡我去路，喝~~", GuideDialog.HEAD_RIGHT, GuideDialog.AC_PLAYER, GuideDialog.AC_NPC);
			break;
		}

		dialogIndex++;
	}

	@Override
	protected void checkPassMap() {
		// 最后一小关到达终点且怪物清空后，播放过场并切换状态
		if (gl.levelIndex == gl.smallLevelNum - 1 && player.getX() >= GameMap.playerActionEndX - 10 && actors.size() == 1) {
			if (gs == null && !GuideScreen.isPlayCloseOver) {
				gs = new GuideScreen(false);
			}
			if (GuideScreen.isPlayCloseOver) {
				GCanvas.chageState(C.STATE_GAME_LOAD, (byte) 0);
				GuideScreen.isPlayCloseOver = false;
			}
		}
	}

	/**
	 * Scripted bird that stands at 820,400 facing west until GuidePlayer3.run sets it to
	 * ST_ATTACK_01. When the attack animation ends, it fires a SingleMagic at gPlayer3, then
	 * shakes the screen during the wait before knocking gPlayer3 back.
	 */
	class GuideBird extends BaseRoleSpr {

		// 攻击等待时间
		private final int WAIT_TIME = 10;

		public GuideBird() {
			roleSpr = new Sprite(Res.cloneAnimationArray(Res.monsterBirdAni));
			pos_x = 820;
			pos_y = 400;
			setDir(DIR_W);
			upDateBigDir();
			setStatus(ST_STAND);
			setWait(false);
		}

		public void logic() {
			super.logic();
		}

		public void paint(Graphics g) {
			super.paint(g);
		}

		protected void stand() {
			super.stand();
		}

		protected void attack() {
			super.attack();
			if (roleSpr.getAniC().aniEnd()) {
				// 发射怪物攻击物体
				Guide_2.this.addActor(new SingleMagic(1, 0, SingleMagic.SINGLE_LIGHT, gPlayer3.getX(), gPlayer3.getY(), SingleMagic.MAGIC_DIR_NO));
				setStatus(ST_ATTACK_WAIT);
				setActionCount(WAIT_TIME);
			}
		}

		protected void attack_wait() {
			super.attack_wait();
			// 等待攻击时间
			Engine.mg.gm.shockScreen(2, 4);
			subCount();
			// When the count drops below zero, the shake ends through MapManager.restoreScroll and
			// gPlayer3 enters ST_HURT_HARD with hurtMoveSpd -2.
			if (getActionCount() < 0) {
				gPlayer3.hurtMoveSpd = -2;
				gPlayer3.setStatus(ST_HURT_HARD);
				gPlayer3.setPlayEffect(1);
				MapManager.restoreScroll();
				setStatus(ST_STAND);
			}
		}

		/**
		 * Maps a status to an animation index of this role's sprite; any status not listed gives
		 * -1.
		 */
		protected int getRoleAniIndex(int status) {
			switch (status) {
			case ST_STAND:
			case ST_ATTACK_WAIT:
				return 0;
			case ST_ATTACK_01:
				return 4;
			}
			return -1;
		}

	}

	/**
	 * Still dragon placed at x GameMap.playerMapWidth. It is created at the end of gPlayer2's
	 * ATTACK_01 and replaced by a real BossDragon at dialogIndex 29.
	 */
	class GuideBossDragon extends BaseRoleSpr {
		public GuideBossDragon() {
			roleSpr = new Sprite(Res.bossDragonAni);
			pos_x = GameMap.playerMapWidth;
			pos_y = 440;
			setDir(DIR_W);
			upDateBigDir();
			setStatus(ST_STAND);
			setWait(false);
		}

		public void logic() {
			super.logic();
		}

		public void paint(Graphics g) {
			super.paint(g);
		}

		protected int getRoleAniIndex(int status) {
			switch (status) {
			case ST_STAND:
				return 0;
			}
			return -1;
		}
	}

	/**
	 * Scripted role used for both mid-level cutscenes, starting from the player's position set in
	 * newLevelRole. In the first cutscene it runs east to x 700 and cues the bird. Its hurt
	 * animation pushes it back 8 units per frame except on frame 9, and a WAIT_TIME pause then
	 * opens the next dialog.
	 */
	class GuidePlayer3 extends BaseRoleSpr {
		// 攻击等待时间
		private final int WAIT_TIME = 10;

		public GuidePlayer3() {
			roleSpr = new Sprite(Res.playerAni);
			run_speed_x = 8;
			run_speed_y = 8;

			setDir(DIR_E);
			upDateBigDir();
			setStatus(ST_RUN);
			setWait(false);
		}

		public void logic() {
			super.logic();
		}

		public void paint(Graphics g) {
			super.paint(g);
		}

		/**
		 * The camera follows every step, because this role is the view role while it exists.
		 */
		protected void move(int speed_x, int speed_y) {
			super.move(speed_x, speed_y);
			// 刷新视角
			Engine.mg.gm.upDateViewX();
			Engine.mg.gm.upDateViewY();
		}

		protected void run() {
			super.run();
			if (getX() > 700) {
				setStatus(ST_STAND);
				gBird.setStatus(ST_ATTACK_01);
			}
		}

		public void hurt_hard() {
			super.hurt_hard();
			if (roleSpr.getAniC().getFrame() != 9) {
				move(-8, 0);
			}
			if (roleSpr.getAniC().aniEnd()) {
				// 设置到等待时间
				setDir(DIR_E);
				upDateBigDir();
				setStatus(ST_ATTACK_WAIT);
				setActionCount(WAIT_TIME);
			}
		}

		protected void attack_wait() {
			super.attack_wait();
			subCount();
			if (getActionCount() < 0) {
				Guide_2.this.newDialog();
				setStatus(ST_STAND);
			}
		}

		/**
		 * In the second cutscene the rush stops past x 1000. GuideWolf2's stand timer then opens
		 * the dialog.
		 */
		protected void rush_move() {
			super.rush_move();
			if (getX() > 1000) {
				setStatus(ST_STAND);
			}
		}

		protected int getRoleAniIndex(int status) {
			switch (status) {
			case ST_STAND:
			case ST_ATTACK_WAIT:
				return 0;
			case ST_RUN:
				return 2;
			case ST_RUSH_MOVE:
				return 5;
			case ST_HURT_HARD:
				return 14;
			}
			return -1;
		}
	}

	/**
	 * Scripted wolf at 1120,420 that blinks while standing. After STAND_TIME it opens a dialog and
	 * waits; keyEvent at index 10 sets it running.
	 */
	class GuideWolf2 extends BaseRoleSpr {
		private int countFlash = 0;

		public GuideWolf2() {
			roleSpr = new Sprite(Res.cloneAnimationArray(Res.guideAni));
			pos_x = 1120;
			pos_y = 420;
			run_speed_x = 8;
			run_speed_y = 8;
			setDir(DIR_E);
			upDateBigDir();
			setStatus(ST_STAND);
			// STAND_TIME is a constant variable, so it reads 30 here even though it is declared
			// below the constructor.
			setActionCount(STAND_TIME);
			setWait(false);
		}

		public void logic() {
			super.logic();
		}

		public void paint(Graphics g) {
			if (status == ST_STAND) {
				countFlash++;
				// countFlash is incremented before the test, so counts 1 to 3 are hidden, 4 to 7
				// are drawn, and 8 to 11 are hidden again, giving four hidden frames in every
				// eight.
				if (countFlash % 8 < 4) {
					return;
				}
			}
			super.paint(g);
		}

		private final int STAND_TIME = 30;

		protected void stand() {
			super.stand();
			subCount();
			if (getActionCount() < 0) {
				setStatus(ST_ATTACK_WAIT);
				Guide_2.this.newDialog();
			}
		}

		protected void attack_wait() {
			super.attack_wait();
		}

		protected void run() {
			super.run();
			if (getX() > 1200) {
				// 跑出屏幕外面后，提示说话
				Guide_2.this.gWolf2 = null;
				Guide_2.this.newDialog();
			}
		}

		protected int getRoleAniIndex(int status) {
			switch (status) {
			case ST_STAND:
			case ST_ATTACK_WAIT:
				return 3;
			case ST_RUN:
				return 9;
			}
			return -1;
		}
	}

	/**
	 * Scripted wolf. The first instance stands at 340,460 until index 6 makes it walk east; after
	 * more than WALK_TIME walk frames it stands and opens a dialog. The second instance, made by
	 * gPlayer2's ATTACK_01, starts in ATTACK_WAIT.
	 */
	class GuideWolf1 extends BaseRoleSpr {
		private final int WALK_TIME = 15;
		private int countWalkTime = 0;

		public GuideWolf1() {
			roleSpr = new Sprite(Res.cloneAnimationArray(Res.monsterWolfAni));
			pos_x = 340;
			pos_y = 460;
			walk_speed_x = 8;
			walk_speed_y = 8;

			run_speed_x = 10;
			run_speed_y = 10;
			setDir(DIR_W);
			upDateBigDir();
			setStatus(ST_STAND);
			setWait(false);
		}

		public void logic() {
			super.logic();
		}

		public void paint(Graphics g) {
			super.paint(g);
		}

		protected void walk() {
			super.walk();
			countWalkTime++;
			if (countWalkTime > WALK_TIME) {
				setStatus(ST_STAND);
				Guide_2.this.newDialog();
			}
		}

		private final int STAND_TIME = 20;

		private int countStandTime = 0;

		/**
		 * Does not call super.attack_wait. It counts its own calls, and on the 21st it stands and
		 * opens the next dialog.
		 */
		protected void attack_wait() {
			countStandTime++;
			if (countStandTime > STAND_TIME) {
				setStatus(ST_STAND);
				Guide_2.this.newDialog();
			}
		}

		protected void run() {
			super.run();
			if (getX() > 1340) {
				setDir(DIR_W);
				upDateBigDir();
				setStatus(ST_STAND);
				gPlayer2.setStatus(ST_WALK);
			}
		}

		/**
		 * Waits for the death animation to end, then clears gWolf1 so logic and paint stop using
		 * it, and opens the next dialog.
		 */
		protected void die() {

			if (roleSpr.getAniC().aniEnd()) {
				gWolf1 = null;
				Guide_2.this.newDialog();
			}
		}

		protected void hurt() {
			super.hurt();
			if (roleSpr.getAniC().aniEnd()) {
				setStatus(ST_STAND);
			}
		}

		protected int getRoleAniIndex(int status) {
			switch (status) {
			case ST_STAND:
			case ST_ATTACK_WAIT:
				return 0;
			case ST_WALK:
			case ST_RUN:
				return 1;
			case ST_HURT:
				return 6;
			case ST_DIE:
				return 3;
			}
			return -1;
		}
	}

	/**
	 * Cutscene monster that stands, plays a hurt animation that returns to standing, or dies. When
	 * its death animation ends, it removes itself from the actors.
	 */
	class GuideMonster extends BaseRoleSpr {
		public GuideMonster(Animation[] ani, int pos_x, int pos_y) {
			roleSpr = new Sprite(Res.cloneAnimationArray(ani));
			this.pos_x = pos_x;
			this.pos_y = pos_y;
			setDir(DIR_W);
			upDateBigDir();
			setStatus(ST_STAND);
			setWait(false);
		}

		public void logic() {
			super.logic();
		}

		public void paint(Graphics g) {
			super.paint(g);
		}

		protected void stand() {
			super.stand();
		}

		protected void hurt() {
			super.hurt();
			if (roleSpr.getAniC().aniEnd()) {
				setStatus(ST_STAND);
			}
		}

		protected void die() {
			if (roleSpr.getAniC().aniEnd()) {
				Engine.mg.deleteActor(this);
			}
		}

		protected int getRoleAniIndex(int status) {
			switch (status) {
			case ST_STAND:
				return 0;
			case ST_DIE:
				return 3;
			case ST_HURT:
				return 6;
			}
			return -1;
		}

	}

	/**
	 * Scripted knight that drives most of the script. ATTACK_06 and ATTACK_05 shake the screen on
	 * frames 18 to 22 and lead into skill stages SKILL_ATTACK_01 to 03, whose animations depend on
	 * isSkillTypeOne. ATTACK_01 and ATTACK_02 end in ATTACK_WAIT after creating or killing gWolf1.
	 */
	class GuidePlayer2 extends BaseRoleSpr {
		private int skillAniIndex;

		public GuidePlayer2() {

			roleSpr = new Sprite(Res.guideAni);
			pos_x = GCanvas.cw / 4;
			pos_y = 400;
			pos_z = 0;
			run_speed_x = 8;
			run_speed_y = 8;
			walk_speed_x = 8;
			walk_speed_y = 8;
			slide_speed = 8;
			setWait(false);
			setStatus(ST_RUN);
		}

		public void logic() {
			super.logic();
		}

		public void paint(Graphics g) {
			super.paint(g);
		}

		protected void run() {
			super.run();
			// The entry run stops past x 220 and starts the STAND_TIME countdown, which opens the
			// first dialog.
			if (pos_x > 220) {
				setStatus(ST_STAND);
				setActionCount(STAND_TIME);
			}
		}

		private final int STAND_TIME = 20;
		private final int ATTACK_TIME = 10;

		protected void stand() {
			super.stand();

			subCount();
			if (getActionCount() < 0) {
				Guide_2.this.newDialog();

				setStatus(ST_ATTACK_WAIT);
			}
		}

		protected void attack_wait() {
			super.attack_wait();
		}

		/**
		 * After the first skill chain, ATTACK_TIME counts of flash end with a dialog and
		 * ST_CHANGE.
		 */
		protected void flash() {
			super.flash();
			subCount();
			if (getActionCount() < 0) {
				Guide_2.this.newDialog();

				setStatus(ST_CHANGE);
			}
		}

		protected void change() {
			super.change();
		}

		protected void attack() {
			super.attack();
			// 攻击时震屏
			if (status == ST_ATTACK_06 || status == ST_ATTACK_05) {
				if (roleSpr.getAniC().getFrame() >= 18 && roleSpr.getAniC().getFrame() < 23) {
					Engine.mg.gm.shockScreen(2, 4);
				} else if (roleSpr.getAniC().getFrame() == 23) {
					MapManager.restoreScroll();
				}
			}

			// 攻击结束后切换到下一步
			if (roleSpr.getAniC().aniEnd()) {
				if (status == ST_ATTACK_06) {
					isSkillTypeOne = true;
					setStatus(ST_SKILL_ATTACK_01);
				} else if (status == ST_ATTACK_05) {
					isSkillTypeOne = false;
					setStatus(ST_SKILL_ATTACK_01);
				} else if (status == ST_ATTACK_01) {
					setStatus(ST_ATTACK_WAIT);
					gWolf1 = new GuideWolf1();
					gWolf1.setStatus(ST_ATTACK_WAIT);
					gWolf1.setX(gPlayer2.getX() + 110);
					gWolf1.setY(gPlayer2.getY());
					gBossDragon = new GuideBossDragon();
				} else if (status == ST_ATTACK_02) {
					setStatus(ST_ATTACK_WAIT);
					gWolf1.setStatus(ST_DIE);
				}
			}
		}

		protected void skill_attack() {
			super.skill_attack();
			// Each stage holds on frameIndex[skillAniIndex], with skillAniIndex set by
			// getRoleAniIndex. While countStopTime is below 30, the frame is forced back and
			// isBlack dims the scene; after that the animation plays on. For type one stage 02,
			// skillAniIndex is 1, so the hold frame is 8.
			if (roleSpr.getAniC().getFrame() == frameIndex[skillAniIndex]) {
				countStopTime++;
				if (countStopTime < 30) {
					roleSpr.getAniC().setFrame(frameIndex[skillAniIndex]);
					// 黑屏
					isBlack = true;
				}
			}

			// At each stage's end, stage 01 moves to 02 and 02 moves to 03, and the hold counter,
			// fade alpha and isBlack are reset.
			if (roleSpr.getAniC().aniEnd()) {
				if (status == ST_SKILL_ATTACK_03) {
					if (isSkillTypeOne) {
						setStatus(ST_FLASH);
						setActionCount(ATTACK_TIME);
					} else {
						setStatus(ST_ATTACK_WAIT);

						Guide_2.this.newDialog();
					}
				} else if (status == ST_SKILL_ATTACK_02) {
					setStatus(ST_SKILL_ATTACK_03);
				} else if (status == ST_SKILL_ATTACK_01) {
					setStatus(ST_SKILL_ATTACK_02);
				}
				countStopTime = 0;
				isBlack = false;
				countAlpha = 0;
			}
		}

		private int countStopTime = 0;
		public boolean isBlack = false;

		/**
		 * Only the scripted monsters are checked. A hit needs y within 8 units and a collision
		 * between area "1" of this sprite and area "0" of the monster. setMonsterDie runs after
		 * setMonsterHurt, so on stage 03 the die status wins.
		 */
		protected void checkHit(boolean isInSky) {
			if (gMonsters != null) {
				for (int i = 0; i < gMonsters.length; i++) {
					if (Functions.getAbsolute(getY(), gMonsters[i].getY()) <= 8 && roleSpr.collisionWith("1", gMonsters[i].getSprite(), "0")) {
						if (isSkillTypeOne) {
							setMonsterHurt();
						}

						if (status == ST_SKILL_ATTACK_03)
							setMonsterDie();

						SoundPlayer.playAttackHard();
					}
				}
			}
		}

		private void setMonsterHurt() {
			for (int i = 0; i < gMonsters.length; i++) {
				gMonsters[i].setPlayEffect(1);
				gMonsters[i].setStatus(ST_HURT);
			}
			gWolf1.setPlayEffect(1);
			gWolf1.setStatus(ST_HURT);
		}

		private void setMonsterDie() {
			for (int i = 0; i < gMonsters.length; i++) {
				gMonsters[i].setStatus(ST_DIE);

				monsterPos[i][0] = gMonsters[i].getX();
				monsterPos[i][1] = gMonsters[i].getY();
			}
		}

		private boolean isSkillTypeOne = true;

		protected int getRoleAniIndex(int status) {
			switch (status) {
			case ST_STAND:
			case ST_WALK:
			case ST_RUN:
			case ST_RUN_SLIDE:
			case ST_CHANGE:
			case ST_ATTACK_WAIT:
			case ST_FLASH:
				return 2;
			case ST_SKILL_ATTACK_01:
				if (isSkillTypeOne) {
					skillAniIndex = 0;
					return 10;
				} else {
					skillAniIndex = 3;
					return 13;
				}
			case ST_SKILL_ATTACK_02:
				if (isSkillTypeOne) {
					skillAniIndex = 1;
					return 11;
				} else {
					skillAniIndex = 4;
					return 14;
				}
			case ST_SKILL_ATTACK_03:
				if (isSkillTypeOne) {
					skillAniIndex = 2;
					return 12;
				} else {
					skillAniIndex = 5;
					return 15;
				}
			case ST_ATTACK_01:
			case ST_ATTACK_02:
				return 4;
			case ST_ATTACK_05:
			case ST_ATTACK_06:
				return 8;
			}
			return -1;
		}

		/**
		 * Hold frames for the six skill animations, indexed by skillAniIndex: 0 to 2 for type one
		 * stages and 3 to 5 for type two.
		 */
		private int[] frameIndex = { 11, 8, 19, 16, 4, 12 };

		/**
		 * Full-screen fill whose alpha rises by 5 per paint call until it reaches 100. It is reset
		 * to 0 when a skill stage ends.
		 */
		public void paintBlackBg(Graphics g) {

			Functions.fillRect(g, 0, 0, GCanvas.cw, GCanvas.ch, 0, countAlpha);
			if (countAlpha < 100) {
				countAlpha += 5;
			}
		}

		private int countAlpha = 0;

		/**
		 * Drawn instead of the UI while isBlack is set. It flashes and shakes while countStopTime
		 * is below 30, and restores the scroll exactly when it is 30.
		 */
		public void paintEffectBg(Graphics g) {
			if (countStopTime < 30) {
				Engine.mg.gm.flashScreen(g);
				Engine.mg.gm.shockScreen(2, 8);
			} else if (countStopTime == 30) {
				MapManager.restoreScroll();
			}
		}

		protected void walk() {
			super.walk();
			if (getX() > 1240) {
				setStatus(ST_ATTACK_WAIT);
				Guide_2.this.newDialog();
			}
		}

		/**
		 * Tests pos_x against 1004 and, once past it, moves to ATTACK_WAIT so the dialog opens
		 * once.
		 */
		protected void runSlide() {
			super.runSlide();

			if (pos_x > 1004) {
				Guide_2.this.newDialog();
				Guide_2.this.gPlayer2.setStatus(ST_ATTACK_WAIT);
			}
		}

		/**
		 * Keeps the camera on this role as it moves, as GuidePlayer3.move does.
		 */
		protected void move(int speed_x, int speed_y) {
			super.move(speed_x, speed_y);

			// 刷新视角
			Engine.mg.gm.upDateViewX();
			Engine.mg.gm.upDateViewY();
		}
	}
}
