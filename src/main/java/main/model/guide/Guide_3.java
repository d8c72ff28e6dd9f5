/*
 * Scripts the third tutorial scene as a MainGame subclass, where taps advance the shared
 * dialogIndex through 21 dialog lines. A running GuideFox stops and opens the first line, and
 * confirming the second line creates a Player and an EnemyActiveFar where the fox stood. When the
 * actor list shrinks to one, newGuideRole swaps in a scripted GuidePlayer and a hurt GuideFox,
 * whose timers open more lines. At index 18, a GuideBoss attacks and opens the last lines.
 * Confirming the last line makes the boss and then the fox blink out, after which a Player returns
 * with a GuideRectTip; reaching either action edge plays a GuideScreen, then a GuideFilm.
 */
package main.model.guide;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.game.Engine;
import com.landerex.Sprite;
import com.landerex.Text;

import main.control.MainGame;
import main.model.GameMap;
import main.model.role.BaseRole;
import main.model.role.BaseRoleSpr;
import main.model.role.Player;
import main.model.role.monster.EnemyActiveFar;
import main.model.smagic.SingleMagic;
import main.util.Res;

/**新手引导第三段
 */
public class Guide_3 extends MainGame {
	private GuideBoss gBoss;
	private GuidePlayer gPlayer;
	/**
	 * keyEvent branches on the values 2, 18 and 21 (the array length) to run the scene's events.
	 */
	private int dialogIndex = 0;
	/**初始化第三段Guide_3对白对应索引的数组 */
	private int[] dialogTextIndexs = { 
			35, 36, 37,  38, 39, 40, 41, 42,
			43,  44, 45, 46, 47, 48, 49, 50,
			51, 52, 53, 54, 55
	};
	/**
	 * This becomes true once newGuideRole has run, which blocks a second run and stops the direct
	 * logic and painting of gFox.
	 */
	private boolean isOnly = false;
	private GuideFox gFox;

	public Guide_3(int mapTypeId, int mapId) {
		super(mapTypeId, mapId);
		deleteActor(player); 
		player = null;
		// This first fox is not in actors, so it is driven directly until keyEvent nulls it.
		gFox = new GuideFox();
	}


	public void logic() {
		// When grt or gf is present, it takes the whole tick, with grt checked first.
		if (grt != null) {
			grt.logic();
		
		} else if(gf != null)		/**引导电影 */
		{ 
			gf.logic();
		}
		else {
			keyEvent();
			if (player != null && uiLayerLogic())
				return;
			// Once newGuideRole puts the fox among the actors, actorsLogic runs it.
			if (gFox != null && !isOnly) {
				gFox.logic();
			}
			// Actors freeze while gs plays.
			if (gs == null) {
				actorsLogic();
			}
			this.newGuideRole();
			if (gd != null) {
				gd.logic();
			}
			if (gs != null) {
				gs.logic();
			}
			this.checkPassMap();
			logicLevelName();
		}
	}

	public void paint(Graphics g) {
		g.save();
		g.getCanvas().scale(GCanvas.ROLE_SCALE, GCanvas.ROLE_SCALE, 0,
				GCanvas.ch);
		gm.paintFar(g);
		// The fox is drawn apart from paintActors only while it is outside the actor list.
		if (gFox != null && !isOnly) {
			gFox.paint(g);
		}
		paintActors(g);
		gm.piantNear(g);
		g.restore();
		if (player != null) {
			player.piantMonsterTip(g);
			paintGamingUi(g);
			uiLayerPaint(g);
		}
		if (gd != null) {
			gd.paint(g);
		}
		if (grt != null) {
			grt.paint(g);
		}
		if (gs != null) {
			gs.paint(g);
		}
		paintLevelName(g);
		// gf is painted last, over everything else.
		if(gf != null){
			gf.paint(g);
		}
	}

	public void keyEvent() {
		if (player != null) {
			mainKeyEvent();
		} else if (GCanvas.hasPointInRect(0, 0, GCanvas.cw, GCanvas.ch, 0)) {
			if (player != null) {
				GCanvas.clearKey();
				return;
			} else if (dialogIndex == 2 && gd != null
					&& gd.isOk()) {
				gd = null; 
				player = new Player();
				actors.addElement(player);
				gm.setViewRole(player);
				actors.addElement(new EnemyActiveFar((byte) 5, gFox.getX(),
						gFox.getY(), 5, gFox.getDir()));
				gFox = null;
				GCanvas.clearKey();
			} else if (dialogIndex==18  && gd != null && gd.isOk()) {
				gd = null;
				gBoss = new GuideBoss();
				gBoss.setX(gFox.getX());
				gBoss.setY(gFox.getY()+30);
				actors.addElement(gBoss);
				GCanvas.clearKey();
			} else if (dialogIndex == dialogTextIndexs.length && gd != null && gd.isOk()) {
				gd = null;
				gBoss.setStatus(BaseRole.ST_CHANGE);
				GCanvas.clearKey();
			}else if (gd != null
					&& gd.isOk()) {
				newDialog();
			}
		}
	}

	/**创建新的对白 */
	private void newDialog() {
		if (dialogIndex == 0) {
			gd = new GuideDialog(Text.getText(3, dialogTextIndexs[dialogIndex]),
					GuideDialog.HEAD_LEFT, GuideDialog.AC_PLAYER, GuideDialog.AC_NO);
		} else if (dialogIndex == 1) {
			gd = new GuideDialog(Text.getText(3, dialogTextIndexs[dialogIndex]),
					GuideDialog.HEAD_RIGHT, GuideDialog.AC_EVIL, GuideDialog.AC_PLAYER);
		}else if(dialogIndex == 2)
		{
			gd = new GuideDialog("云枫：怎么会这样？怎么会？怎么会是你？琳儿，怎么会是你?",
					GuideDialog.HEAD_LEFT, GuideDialog.AC_PLAYER, GuideDialog.AC_NO);
		}else if (dialogIndex == 18) {
			gd = new GuideDialog(Text.getText(3, dialogTextIndexs[dialogIndex]),
					GuideDialog.HEAD_LEFT, GuideDialog.AC_GOOD_WOLF, GuideDialog.AC_NO);
		}
		else if (dialogIndex == 19) {
			gd = new GuideDialog(Text.getText(3, dialogTextIndexs[dialogIndex]),
					GuideDialog.HEAD_RIGHT, GuideDialog.AC_PLAYER, GuideDialog.AC_GOOD_WOLF);
		}else if(dialogIndex==20)
		{
			gd = new GuideDialog(Text.getText(3, dialogTextIndexs[dialogIndex]),
					GuideDialog.HEAD_LEFT, GuideDialog.AC_GOOD_WOLF, GuideDialog.AC_PLAYER);
		}
		else if(dialogIndex == 14)
		{
			gd = new GuideDialog("云枫：琳儿，别说了，我带你去找沧浪师叔，他一定可以治好你的！",
					GuideDialog.HEAD_LEFT, GuideDialog.AC_PLAYER, GuideDialog.AC_FOX);
		}
		else if (dialogIndex % 2 == 1) {
			gd = new GuideDialog(Text.getText(3, dialogTextIndexs[dialogIndex]),
					GuideDialog.HEAD_RIGHT, GuideDialog.AC_FOX, GuideDialog.AC_PLAYER);
		} else {
			gd = new GuideDialog(Text.getText(3, dialogTextIndexs[dialogIndex]),
					GuideDialog.HEAD_LEFT, GuideDialog.AC_PLAYER, GuideDialog.AC_FOX);
		}
		dialogIndex++;
	}

	/**创建引导角色 */
	private void newGuideRole() {
		// When the actor list holds exactly one entry, the scripted pair replaces the player, and
		// isOnly keeps this from repeating.
		if (!isOnly && (actors.size()==1)) {
			gFox = new GuideFox();
			
			gFox.setX(110);
			gFox.setY(380);
			gFox.setStatus(BaseRole.ST_HURT);
			
			gPlayer = new GuidePlayer();
			// The scripted player starts 10 units inside the right edge and runs west toward the
			// fox at x 110, with the view following it.
			gPlayer.setX(GameMap.playerActionEndX-10); 
			gPlayer.setY(390);
			gPlayer.setDir(BaseRole.DIR_W); 
			gPlayer.upDateBigDir();
			gPlayer.setStatus(BaseRole.ST_RUN);
			gm.setViewRole(gPlayer);
			gm.upDateViewY();
			gm.upDateViewX();
			actors.addElement(gPlayer);
			actors.addElement(gFox);
			
			deleteActor(player);
			player = null;
			isOnly = true;
		}
	}

	protected void checkPassMap() {
		// This requires all 21 lines to be done, a single actor, no film yet, and the player
		// within 10 units of either action edge; the static GuideScreen flag then creates gf on a
		// later tick and is cleared.
		if (dialogIndex==dialogTextIndexs.length && actors.size()==1 && gf == null
				&& (player.getX() < GameMap.playerActionStartX + 10 ||
						player.getX() > GameMap.playerActionEndX - 10 )) {
			if (gs == null && !GuideScreen.isPlayCloseOver)
				gs = new GuideScreen(false);
			if (GuideScreen.isPlayCloseOver) {
				gf = new GuideFilm();
				GuideScreen.isPlayCloseOver = false;
			}
		}
	}

	class GuideBoss extends BaseRoleSpr
	{
		private int countFade = 0;
		private final int changeTime = 60;
		private int countChange = 0;
		public GuideBoss() {
			roleSpr = new Sprite(Res.cloneAnimationArray(Res.bossCanglangAni));
			this.setDir(DIR_E);
			this.upDateBigDir();
			this.setStatus(ST_ATTACK_01);
			this.setWait(false);
		}

		public void logic() {
			super.logic();
		}

		public void paint(Graphics g) {
			// After 20 change ticks, the boss skips painting when countFade % 6 is 3, 4 or 5,
			// which makes it blink.
			if (status == ST_CHANGE && countChange>20) {
				countFade++;
				if (countFade % 6 > 2) {
					return;
				}
			}

			super.paint(g);
		}

		protected void change() {
			countChange++;
			// After more than 60 change ticks, the boss is removed and the fox starts its own
			// change.
			if (countChange > changeTime) {
				deleteActor(gBoss);
				gFox.setStatus(ST_CHANGE);
			}
		}
		
		protected void attack() { 
			// Each attack waits for its animation to end: ATTACK_01 moves to ATTACK_02 and casts a
			// rightward wind SingleMagic from the boss, ATTACK_02 moves to ATTACK_03, and
			// ATTACK_03 stands and opens the next line.
			if(this.roleSpr.getAniC().aniEnd())
			{
				if(status == ST_ATTACK_03)
				{
					this.setStatus(ST_STAND);
					newDialog();
				}
				else if(status == ST_ATTACK_02)
				{
					this.setStatus(ST_ATTACK_03);
				}
				else if(status == ST_ATTACK_01)
				{
					this.setStatus(ST_ATTACK_02);
					addActor(new SingleMagic(2, 0, SingleMagic.SINGLE_WIND, getX(), getY(), SingleMagic.MAGIC_DIR_RIGHT));
				}
			}
		}
		
		protected int getRoleAniIndex(int status) {
			switch (status) {
				case ST_STAND:
				case ST_CHANGE:
				case ST_ATTACK_WAIT:
					return 0; 
				case ST_ATTACK_01:
					return 4;
				case ST_ATTACK_02:
					return 3;
				case ST_ATTACK_03:
					return 5;
			}
			return -1;
		}
	}

	/**引导狐狸 */
	class GuideFox extends BaseRoleSpr {
		private int countFade = 0;
		private final int changeTime = 10;
		private int countChange = 0;

		public GuideFox() {
			roleSpr = new Sprite(Res.cloneAnimationArray(Res.guideAni));
			this.pos_x = 30;
			this.pos_y = 400;
			this.run_speed_x = 18;
			this.run_speed_y = 18;
			this.setDir(DIR_E);
			this.upDateBigDir();
			this.setStatus(ST_RUN);
			this.setWait(false);
		}

		public void logic() {
			super.logic();
		}

		public void paint(Graphics g) {
			// The fox blinks for its whole change, skipping 3 of every 6 paints.
			if (status == ST_CHANGE) {
				countFade++;
				if (countFade % 6 > 2) {
					return;
				}
			}

			super.paint(g);
		}

		protected void run() {
			super.run();
			if(getX()>300)
			{
				this.setStatus(ST_STAND);
				newDialog();
			}
		}

		protected void change() {
			countChange++;
			// After more than 10 ticks, a Player takes gPlayer's position and direction, both
			// scripted roles are removed, and a GuideRectTip with text 56 appears, which holds
			// logic in its branch.
			if (countChange > changeTime) {
				player = new Player();
				player.setDir(gPlayer.getDir());
				player.upDateBigDir();
				player.setX(gPlayer.getX());
				player.setY(gPlayer.getY());
				actors.addElement(player);
				gm.setViewRole(player);
				deleteActor(gPlayer);
				gPlayer = null;
				deleteActor(gFox);
				gFox = null;
				grt = new GuideRectTip(Text.getText(3, 56),100, 50);
			}
		}

		protected int getRoleAniIndex(int status) {
			switch (status) {
			case ST_STAND:
			case ST_RUN:
					return 5;
			case ST_HURT:
			case ST_CHANGE:
			case ST_ATTACK_WAIT:
				return 6;
			}
			return -1;
		}
	}

	class GuidePlayer extends BaseRoleSpr {
		public final int BETWEEN = 120;
		private final int WAIT_TIME = 30;
		private int countWaitTime = 0;
		
		public GuidePlayer() {
			roleSpr = new Sprite(Res.playerAni);
			run_speed_x = 8;
			run_speed_y = 8;
			upDateBigDir();	
			this.setStatus(ST_STAND);
			this.setWait(false);
		}

		public void logic() {
			super.logic();
		}

		public void paint(Graphics g) {
			super.paint(g);
		}
		
		protected void run() {
			super.run();
			// The role stops when it is more than 100 and less than 120 units east of the fox,
			// that is, BETWEEN-20 < gap < BETWEEN, then faces west and waits.
			if(gPlayer.getX()-gFox.getX()< BETWEEN && gPlayer.getX()-gFox.getX() > BETWEEN-20)
			{
				this.setDir(DIR_W);
				this.upDateBigDir(); 
				this.setStatus(ST_ATTACK_WAIT);
			}
		}
		
		protected void attack_wait() {
			countWaitTime++;
			if(countWaitTime > WAIT_TIME)
			{
				this.setStatus(ST_STAND);
				newDialog();
			}
		} 
		protected void move(int speed_x, int speed_y) {
			// The view is updated after each move so it follows this role.
			super.move(speed_x, speed_y);
			Engine.mg.gm.upDateViewX();
			Engine.mg.gm.upDateViewY();
		}
		
		protected int getRoleAniIndex(int status) {
			switch (status) {
				case ST_STAND:
				case ST_ATTACK_WAIT:
					return 0;
				case ST_RUN:
					return 2;
			}
			return -1;
		}
	}
}
