/*
 * Scripts the first tutorial scene as a MainGame subclass, with a scripted GuidePlayer1 standing
 * in for the base player while the GuideCaption in gc runs. The scripted role then runs, is
 * knocked back, and a flash spawns a GuideFox. The fox waits 20 stand ticks and opens the first of
 * four dialogs; screen taps advance the rest through keyEvent and newDialog, which share
 * dialogIndex. After the fourth dialog is confirmed, a real Player replaces the scripted role at
 * the same spot and a GuideRectTip appears. Near the map's right action edge, checkPassMap plays a
 * GuideScreen and then switches the canvas to the game-load state.
 */
package main.model.guide;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.game.C;
import com.game.Engine;
import com.map.MapManager;
import com.landerex.Sprite;
import com.landerex.Text;

import main.control.MainGame;
import main.model.GameMap;
import main.model.role.BaseRole;
import main.model.role.BaseRoleSpr;
import main.model.role.Player;
import main.util.Res;

/**新手引导第一段
 */
public class Guide_1 extends MainGame {
	/**
	 * When this reaches dialogTextIndexs.length (4), keyEvent ends the dialog phase and hands
	 * control to a real Player.
	 */
	private int dialogIndex = 0;	/**对白索引 */
	/**存放第一张狐狸和猪人对白索引的数组 */
	private int[] dialogTextIndexs = { 0, 1, 2, 3 };
	/**
	 * It stays null until the flash after the knock-back ends, and its presence gates the
	 * level-name logic and painting.
	 */
	public GuideFox gfox;			/**引导狐狸 */
	/**
	 * It is never added to actors, so logic and paint call it directly.
	 */
	public GuidePlayer1 gPlayer;	/**引导猪人1 */

	public Guide_1(int mapTypeId, int mapId) {
		super(mapTypeId, mapId);
		// The base constructor's player is removed and nulled so that the player-null branches run
		// the scripted scene.
		deleteActor(player);			/**删除角色 */
		player = null; 
		gPlayer = new GuidePlayer1();
		gm.setViewRole(gPlayer);		/**设置地图视图上的角色 */
		gc = new GuideCaption(Text.getText(8, 80));
	}

	/***逻辑处理 */
	public void logic() {
		// While grt exists, only it gets logic, so key handling, actors and the pass check all
		// wait.
		if (grt != null) {
			grt.logic();
		} else {
			keyEvent();
			if (player != null && uiLayerLogic())				/**界面层已处理则返回 */
				return;
			if (gPlayer != null) {
				gPlayer.logic();
			}
			// Actors stand still while gs plays.
			if (gs == null) {
				actorsLogic();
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
			if(gc != null)
			{
				gc.logic();
			}
			if(gfox != null)
			{
				logicLevelName();
			}
			this.checkPassMap();                                                /**判断是否过关 */
		}
	}

	/**绘制 */
	public void paint(Graphics g) {
		g.save();
		// World layers are scaled by ROLE_SCALE about (0, ch), and they are restored before the
		// overlays so those are drawn unscaled.
		g.getCanvas().scale(GCanvas.ROLE_SCALE, GCanvas.ROLE_SCALE, 0,
				GCanvas.ch);
		gm.paintFar(g);
		// It is drawn before paintActors because it is not in the actor list.
		if (gPlayer != null) {
			gPlayer.paint(g);
		}
		paintActors(g);
		gm.piantNear(g);
		g.restore();
		if (gd != null) {
			gd.paint(g);
		}
		if (gst != null) {
			gst.paint(g);
		}
		if (gc != null) {
			gc.paint(g);
		}
		if(gfox != null)
		{
			paintLevelName(g);
		}
		if (player != null) {
			paintGamingUi(g);
			paintGo(g);
			uiLayerPaint(g);
		}
		if (gs != null) {
			gs.paint(g);
		}
		if (grt != null) {
			grt.paint(g);
		}
	}

	/**按键事件 */
	public void keyEvent() {
		if (player != null) {
			mainKeyEvent();
		} else if (GCanvas.hasPointInRect(0, 0, GCanvas.cw, GCanvas.ch, 0)) {
			if (player != null) {
				GCanvas.clearKey();
				return;
			} else if (dialogIndex == dialogTextIndexs.length && gd != null && gd.isOk()) {
				gd = null;														/**设置对话框为空 */
				gfox.setStatus(BaseRole.ST_HURT);
				player = new Player();											/**初始化主角 */
				player.setX(gPlayer.getX());
				player.setY(gPlayer.getY());
				gm.setViewRole(player);											/**设置地图视图上的角色 */
				addActor(player);												/**添加主角 */
				// The tip image is frame 2 of touch2 on 480 screens and frame 22 of touchBin
				// otherwise.
				if (GCanvas.IS480) {
					grt = new GuideRectTip(Res.touch2.loadRawTemp(2));
				} else {
					grt = new GuideRectTip(Res.touchBin.loadRawTemp(22));
				}
				gPlayer = null;													/**删除猪人 */
				GCanvas.clearKey();												/**清空按键 */
			} else if (gd != null && gd.isOk()) {
				newDialog();
			}
		}
	}
	
	protected void checkPassMap() {
		if (player != null)							/**角色不为空 */
		{
			// Within 10 units of playerActionEndX, gs is created once, and the static
			// GuideScreen.isPlayCloseOver flag later triggers the state change.
			if (player.getX() >= GameMap.playerActionEndX - 10) {
				if (gs == null && !GuideScreen.isPlayCloseOver)				/**过场为空  且还未过场结束*/
				{
					gs = new GuideScreen(false);			/**过场 */
				}
				if(GuideScreen.isPlayCloseOver)				/**判断过场结束 */
				{
					GCanvas.chageState(C.STATE_GAME_LOAD, (byte) 0);
					// The flag is static, so it is cleared here so that the next scene does not
					// see it already set.
					GuideScreen.isPlayCloseOver = false;		/**重置过场结束标志 */
				}
			}
		}
	}
	
	private void paintGo(Graphics g) {
		// The go tip shows only after all four dialogs have opened.
		if (dialogIndex >= dialogTextIndexs.length) {
			paintGoTip(g);
		}
	}

	/**狐狸对话框 */
	private void newDialog() {
		// Index 0 shows the fox on the left with no second actor, other even indices show the fox
		// on the left, and odd ones show the player on the right; for example, index 3 reads text
		// 3 of group 3.
		if (dialogIndex == 0) {
			gd = new GuideDialog(Text.getText(3, dialogTextIndexs[dialogIndex]),
					GuideDialog.HEAD_LEFT, GuideDialog.AC_FOX, GuideDialog.AC_NO);
		} else if (dialogIndex % 2==0) {
			gd = new GuideDialog(Text.getText(3, dialogTextIndexs[dialogIndex]),
					GuideDialog.HEAD_LEFT, GuideDialog.AC_FOX, GuideDialog.AC_PLAYER);
		}
		else
		{
			gd = new GuideDialog(Text.getText(3, dialogTextIndexs[dialogIndex]),
					GuideDialog.HEAD_RIGHT, GuideDialog.AC_PLAYER, GuideDialog.AC_FOX);
		}
		dialogIndex++;
	}
	class GuidePlayer1 extends BaseRoleSpr {
		private final int RUN_TIME = 20;				/**跑步时间 */
		private int countRun = 0;						
		private boolean isPaintFlash = false;			/**是否绘制闪光 */
		private int countMove = 0;						/**移动计数 */
		
		public GuidePlayer1() {
			roleSpr = new Sprite(Res.playerAni);
			pos_x = GCanvas.cw/4;
			pos_y = 400; 
			pos_z = 0;
			run_speed_x = 8;
			run_speed_y = 8;
			hurt_hard_spd = 10;
			this.setWait(false);
			this.setStatus(ST_CHANGE);
		}

		/**绘制 */
		public void paint(Graphics g) {
			// In ST_HURT_HARD, the shared guideAni[7] is drawn instead of roleSpr, and hurt_hard
			// advances its frames.
			if (this.status == ST_HURT_HARD) {
				Res.guideAni[7]
						.setPosition(pos_x - Engine.mg.gm.getOffsetX(),
								pos_y - Engine.mg.gm
										.getOffsetY(MapManager.playerLayer));
				Res.guideAni[7].paint(g);
				this.paintEffect(g);
			} else {
				super.paint(g);
				this.paintFlash(g);
			}
		}

		public void logic() {
			super.logic();
		}
		
		protected void stand() {
			super.stand();
		}
		/**变身 */
		protected void change() {
			super.change();
			// The static isEnd flag is reset here so that it starts the run only once.
			if(GuideCaption.isEnd)
			{
				this.setStatus(ST_RUN);
				GuideCaption.isEnd = false;
			}
		}
		
		private void paintFlash(Graphics g)
		{
			if(isPaintFlash)
			{
				// The flash is drawn 100 units right of gPlayer, which is where the fox is then
				// placed, converted to screen space by subtracting gm's offsets.
				Res.roleFlashAni.setPosition(gPlayer.getX()+100-Engine.mg.gm.getOffsetX(), gPlayer.getY()-Engine.mg.gm.getOffsetY(MapManager.playerLayer));
				Res.roleFlashAni.paint(g);
				if(Res.roleFlashAni.aniEnd())
				{
					gfox = new GuideFox();
					gfox.setX(gPlayer.getX()+100);
					gfox.setY(gPlayer.getY());
					addActor(gfox);
					isPaintFlash = false;
				}
				Res.roleFlashAni.nextFrame();
			}
		}
		
		public void run() {
			super.run();
			// countRun is never reset, so on the 21st run tick (more than RUN_TIME) the role turns
			// west into the knock-back.
			countRun++; 
			if(countRun > RUN_TIME)
			{
				setDir(DIR_W);
				this.hurtMoveSpd = 10;
				this.setStatus(ST_HURT_HARD);
				this.setPlayEffect(1);
			}
		}
		public void hurt_hard() {
			// 是否在后退
			if (Res.guideAni[7].getFrame() > 8)
			{
				move(hurtMoveSpd, 0);
			}
			// countMove counts visits to frame 12, and the frame is set back to 12 on the first
			// seven of them.
			if(Res.guideAni[7].getFrame() == 12 )
			{
				countMove++;
				if(countMove <8)
				{
					Res.guideAni[7].setFrame(12);
				}
			}
			// When the animation ends, the role faces east and stands, and paint starts the flash.
			if (Res.guideAni[7].aniEnd()) {
				this.setDir(DIR_E);
				this.upDateBigDir();
				this.setStatus(ST_STAND);
				isPaintFlash = true;
			}
			Res.guideAni[7].nextFrame();
		}

		protected void move(int speed_x, int speed_y) {
			// The view is updated after each move so it follows the scripted role.
			super.move(speed_x, speed_y);
			Engine.mg.gm.upDateViewX();
			Engine.mg.gm.upDateViewY();
		}

		protected int getRoleAniIndex(int status) {
			switch (status) {
			case ST_STAND:
			case ST_CHANGE:
			case ST_ATTACK_WAIT:
				return 0;
			case ST_RUN:
				return 2;
			case ST_HURT_HARD:
				return 14; 
			}
			return -1;
		}
	}

	class GuideFox extends BaseRoleSpr {
		private int countStand; 
		private final int standTime = 20;
		public GuideFox() {
			roleSpr = new Sprite(Res.cloneAnimationArray(Res.guideAni));
			this.setDir(DIR_E);
			this.upDateBigDir();
			this.setStatus(ST_STAND);
			this.setWait(false);
		}

		public void logic() {
			super.logic();
		}

		public void paint(Graphics g) {
			super.paint(g);
		}

		protected void stand() {
			super.stand();
			countStand++;
			// At 20 stand ticks the first dialog opens, and the switch to ST_ATTACK_WAIT stops a
			// repeat.
			if (countStand == standTime) {
				newDialog();
				countStand = 0;
				this.setStatus(ST_ATTACK_WAIT);
			}
		}

		protected void attack_wait() {
			super.attack_wait();
		}

		protected void hurt() {
			super.hurt();
		}

		protected int getRoleAniIndex(int status) {
			switch (status) {
			case ST_STAND:
			case ST_ATTACK_WAIT:
					return 0;
			case ST_HURT:
				return 1;
			}
			return -1;
		}
	}

}
