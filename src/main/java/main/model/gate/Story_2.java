/*
 * Plays the second story cutscene: the hero meets 影姬, defeats it, 沧浪 appears, and tutorial
 * pictures are shown between dialog lines. Touches in keyEnvent advance dialogTextIndexs through
 * newDialog. Special steps start a caption, start the attack, or push StoryTip layers. The
 * scripted actors chain the story themselves: StoryBossYingji opens the first line,
 * StoryPlayer.attack kills the boss, its death spawns StoryBossCanglang, and that actor's change
 * ends the stage by switching to STATE_GAME_LOAD. player is non-null only while the PIC_3 tip is
 * open, which routes touches to that layer. The static bagTipIndex pauses all actors while a bag
 * tip is shown.
 */
package main.model.gate;

import android.util.Log;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.game.C;
import com.landerex.Sprite;
import com.landerex.Text;

import main.control.MainGame;
import main.model.guide.GuideCaption;
import main.model.guide.GuideDialog;
import main.model.role.BaseRole;
import main.model.role.BaseRoleSpr;
import main.model.role.Player;
import main.model.stuff.Goods;
import main.util.Res;
import main.view.UILayer;

/**
 * 剧情关卡2
 */
public class Story_2 extends MainGame {
	
	private StoryPlayer sPlayer;
	
	private StoryBossYingji sBossY;
	
	private StoryBossCanglang sBossC;
	
	/**
	 * Set from outside this class. -1 means no tip, and 0..5 select an entry of tipText. The
	 * constructor resets it so a tip cannot carry over into a new run.
	 */
	public static int bagTipIndex = -1;
	
	/**
	 * Frame counter for the blinking bag tip text.
	 */
	private int count;
	
	private int dialogIndex = 0;
	
	/**
	 * Row numbers in text group 8. The length (22) marks the end of the dialog.
	 */
	private int[] dialogTextIndexs = {23,24,25,26,27,28,29,30,31,33,34,35,36,37,38,39,40,82,83,84,85,86};
	/**
	 * Row numbers in text group 10 for the bag tip banner.
	 */
	private int[] tipText = {23,24,25,26,51,27};
	

	public Story_2(int mapType,int levelIndex) {
		super(mapType, levelIndex);
		
		this.deleteActor(player);
		player = null;
		
		sPlayer = new StoryPlayer();
		this.addActor(sPlayer);
		
		sBossY = new StoryBossYingji();
		sBossY.setX(sPlayer.getX()+160);
		sBossY.setY(sPlayer.getY());
		this.addActor(sBossY);
		
		bagTipIndex = -1;
		
		// When the diamond count is zero, the count is raised to 1 and one GOOD_GEM is added to
		// the goods, so both record the same gem.
		if(Player.diamondNum==0){
			Player.diamondNum++;
			Player.goodsManage.gainGoods(Goods.GOOD_GEM, 1, 0);
		}
		
	}


	@Override
	public void logic() {
		keyEnvent();
		if(!isShop){
			// Actor logic is frozen while a bag tip is on screen.
			if(bagTipIndex==-1){
				actorsLogic();//更新角色
			}
			if(player!=null){//角色逻辑
				passLevelLogic();//是否过关逻辑
			}
			if(gc!=null){
				gc.logic();//引导文字逻辑
			}
			if(gd!=null){
				gd.logic();//剧情提示框逻辑
			}
			logicLevelName();
			
			// At steps 19 and 20 player is null, so keyEnvent never reaches the layers. This call
			// drives the PIC_1 and PIC_2 tips instead.
			if(dialogIndex==19||dialogIndex==20){
				uiLayerLogic();
			}
		}
	}
	
	
	
	@Override
	public void paint(Graphics g) {
		g.save();
		g.getCanvas().scale(GCanvas.ROLE_SCALE, GCanvas.ROLE_SCALE, 0, GCanvas.ch);
		gm.paintFar(g);
		paintActors(g);//画角色
		gm.piantNear(g);
		g.restore();
		//主角出现后画出游戏界面
		if(player!=null){
			paintGamingUi(g);//游戏界面
			uiLayerPaint(g);//tip框
		}
		//画出引导文字+剧情提示框
		if(gc!=null){
			gc.paint(g);//画引导文字
		}
		if(gd!=null){
			gd.paint(g);//画剧情提示框
		}
		
		paintBagTip(g);
		
		paintLevelName(g);
		
		//画教程提示图层
		if(dialogIndex==19||dialogIndex==20){
			uiLayerPaint(g);
		}
	}
	
	
	private void keyEnvent(){
		if(player!=null){
			// Only the topmost layer receives input. Here that is the PIC_3 tip pushed at step 14.
			if(!uiLayers.isEmpty()){//ui界面持有焦点
				UILayer uiLayer = (UILayer)uiLayers.elementAt(uiLayers.size()-1);
				uiLayer.keyEvent();
			}
		}else{
			if(GCanvas.hasPointInRect(0, 0, GCanvas.cw, GCanvas.ch, 0)){
				if(player!=null){
					GCanvas.clearKey();
				}else{
					if(dialogIndex==4&&gd!=null&&gd.isOk()){//剧情4结束->显示引导文字
						gd = null;
						gc = new GuideCaption(Text.getText(8, 1));
						GCanvas.clearKey();
					}else if(dialogIndex==9&&gd!=null&&gd.isOk()){//剧情9结束->角色攻击
						gd = null;
						sPlayer.setStatus(BaseRole.ST_ATTACK_01);
						GCanvas.clearKey();
					}else if(dialogIndex==14&&gd!=null&&gd.isOk()){//剧情14结束->切换为主角并显示教程图
						gd = null;
						player = new Player();
						player.setX(sPlayer.getX());
						player.setY(sPlayer.getY());
						gm.setViewRole(player);//设置主角视角
						addActor(player);
						deleteActor(sPlayer);
						sPlayer = null;
						uiLayers.addElement(new StoryTip(StoryTip.PIC_3));
						Log.v("test", "new pic3");
						GCanvas.clearKey();
					}else if(dialogIndex==19&&gd!=null&&gd.isOk()){//剧情19
						gd = null;
						uiLayers.addElement(new StoryTip(StoryTip.PIC_1));
						GCanvas.clearKey();
					}else if(dialogIndex==20&&gd!=null&&gd.isOk()){//剧情20
						gd = null;
						uiLayers.addElement(new StoryTip(StoryTip.PIC_2));
						GCanvas.clearKey();
					}else if(dialogIndex==dialogTextIndexs.length&&gd!=null&&gd.isOk()){//Story2剧情完结->沧浪变身
						gd = null;
						sBossC.setStatus(BaseRole.ST_CHANGE);
						GCanvas.clearKey();
					}else{
						if(gd!=null&&gd.isOk()){//角色说话后点击继续
							newDialog();
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Picks speakers by step. Steps 0-8 are the NPC and the player, step 9 is the wolf alone, and
	 * later steps are the wolf and the player.
	 */
	private void newDialog(){
		if(dialogIndex>=0&&dialogIndex<=8){
			if(dialogIndex==0){
				gd = new GuideDialog(Text.getText(8, dialogTextIndexs[dialogIndex]), GuideDialog.HEAD_LEFT, GuideDialog.AC_NPC, GuideDialog.AC_NO);
			}else{
				if(dialogIndex%2==0){
					gd = new GuideDialog(Text.getText(8, dialogTextIndexs[dialogIndex]), GuideDialog.HEAD_LEFT, GuideDialog.AC_NPC, GuideDialog.AC_PLAYER);
				}else{
					gd = new GuideDialog(Text.getText(8, dialogTextIndexs[dialogIndex]), GuideDialog.HEAD_RIGHT, GuideDialog.AC_PLAYER, GuideDialog.AC_NPC);
				}
			}
		}else{
			if(dialogIndex==9){
				gd = new GuideDialog(Text.getText(8, dialogTextIndexs[dialogIndex]), GuideDialog.HEAD_RIGHT, GuideDialog.AC_GOOD_WOLF, GuideDialog.AC_NO);
			}else{
				// On these steps the player speaks on the left. The other late steps put the wolf
				// on the right.
				if(dialogIndex==10||dialogIndex==12||dialogIndex==15||dialogIndex==21){
					gd = new GuideDialog(Text.getText(8, dialogTextIndexs[dialogIndex]), GuideDialog.HEAD_LEFT, GuideDialog.AC_PLAYER, GuideDialog.AC_GOOD_WOLF);
				}else{
					gd = new GuideDialog(Text.getText(8, dialogTextIndexs[dialogIndex]), GuideDialog.HEAD_RIGHT, GuideDialog.AC_GOOD_WOLF, GuideDialog.AC_PLAYER);
				}
			}
		}
		dialogIndex++;
	}
	
	
	
	/**
	 * 画出物品栏提示
	 * @param g
	 */
	private void paintBagTip(Graphics g){
		// Draws a black 40 px bar at the top. The red text is visible when count%14>6, which is 7
		// of every 14 frames.
		if(bagTipIndex>-1){
			count++;
			g.setColor(0);
			g.fillRect(0, 0, GCanvas.cw, 40);//画物品栏提示背景
			if(count%14>6){
				Text.drawString(0xff0000, g, Text.getText(10, tipText[bagTipIndex]), GCanvas.cw/2, 4, 17);
			}
		}
	}
	
	
	/**
	 * 剧情Boss-Yingji，死亡后变为沧浪
	 */
	private class StoryBossYingji extends BaseRoleSpr{

		private int countStand = 0;
		
		public StoryBossYingji() {
			roleSpr = new Sprite(Res.cloneAnimationArray(Res.bossYingjiAni));
			this.setDir(DIR_W);
			this.upDateBigDir();
			this.setStatus(ST_STAND);
			this.setWait(false);
		}
		@Override
		public void logic() {
			super.logic();
		}
		
		@Override
		public void paint(Graphics g) {
			super.paint(g);
		}
		/**
		 * After more than 20 standing frames, the first dialog opens and the boss leaves the
		 * standing state.
		 */
		@Override
		protected void stand() {
			super.stand();
			countStand++;
			if(countStand>20){
				newDialog();
				this.setStatus(ST_ATTACK_WAIT);
			}
		}
		@Override
		protected void hurt() {
			super.hurt();
		}
		@Override
		protected void die() {
			super.die();
			if(roleSpr.getAniC().aniEnd()){
				sBossC = new StoryBossCanglang();
				sBossC.setX(pos_x);
				sBossC.setY(pos_y);
				addActor(sBossC);
				deleteActor(this);
			}
		}
		
		@Override
		protected int getRoleAniIndex(int status) {
			switch (status) {
			case ST_STAND:case ST_CHANGE:case ST_ATTACK_WAIT:
				return 0;
			case ST_HURT:
				return 1;
			case ST_DIE:
				return 2;
			}
			return -1;
		}
	}
	
	
	
	
	
	
	/**
	 * 教程提示图层
	 */
	public class StoryTip extends UILayer{
		
		/**
		 * Picture choices. PIC_3 also swaps the real player back to a StoryPlayer when dismissed.
		 */
		public static final int PIC_1 = 0;
		public static final int PIC_2 = 1;
		public static final int PIC_3 = 2;
		
		private int picIndex;
		
		/**
		 * Counted only in paint. Dismissal by touch needs at least 20 painted frames.
		 */
		private int countTip = 0;

		
		public StoryTip(int picIndex) {
			this.picIndex = picIndex;
		}

		
		@Override
		public void logic() {
			keyEvent();
		}

		@Override
		public void paint(Graphics g) {
			// On IS480 nothing is drawn and no frames are counted.
			if(!GCanvas.IS480){
				countTip++;
				if(picIndex==PIC_1){
					// Each picture is drawn at the screen center. The blinking prompt is shown on
					// 5 of every 10 frames, in a top bar for PIC_1 and a bottom bar otherwise.
					g.drawImage(Res.gamingBin.loadRawTemp(48), GCanvas.cw/2, GCanvas.ch/2, 3);
					g.setColor(0);
					g.fillRect(0, 0, GCanvas.cw, 40);
					if(countTip%10>4){
						Text.drawString(0xffe400, 0x5b3600, g, "触摸屏幕继续", GCanvas.cw/2, 6, 17);
					}
				}else if(picIndex==PIC_2){
					g.drawImage(Res.gamingBin.loadRawTemp(49), GCanvas.cw/2, GCanvas.ch/2, 3);
					g.setColor(0);
					g.fillRect(0, GCanvas.ch-40, GCanvas.cw, 40);
					if(countTip%10>4){
						Text.drawString(0xffe400, 0x5b3600, g, "触摸屏幕继续", GCanvas.cw/2, GCanvas.ch-5, 33);
					}
				}else if(picIndex==PIC_3){
					g.drawImage(Res.gamingBin.loadRawTemp(0), GCanvas.cw/2, GCanvas.ch/2, 3);
					g.setColor(0);
					g.fillRect(0, GCanvas.ch-40, GCanvas.cw, 40);
					if(countTip%10>4){
						Text.drawString(0xffe400, 0x5b3600, g, "触摸屏幕继续", GCanvas.cw/2, GCanvas.ch-5, 33);
					}
				}
			}
		}

		@Override
		public void keyEvent() {
			// On IS480 the tip closes on its first key call without a touch. Otherwise it needs 20
			// frames plus a touch anywhere.
			if(GCanvas.IS480){
				if(picIndex==PIC_3){
					deleteActor(player);
					player = null;
					sPlayer = new StoryPlayer();
					addActor(sPlayer);
				}
				countTip = 0;
				deleteUILayer();
				// Shows the next line. After PIC_3, step 14 gives row 38.
				newDialog();
			}else if(countTip>=20&&GCanvas.hasPointInRect(0, 0, GCanvas.cw, GCanvas.ch, 0)){
				if(picIndex==PIC_3){
					deleteActor(player);
					player = null;
					sPlayer = new StoryPlayer();
					addActor(sPlayer);
				}
				countTip = 0;
				deleteUILayer();
				newDialog();
			}
		}
	}
	
	
	
	/**
	 * Unlike the first story, this actor is not given the camera.
	 */
	class StoryPlayer extends BaseRoleSpr{
		
		public StoryPlayer() {
			roleSpr = new Sprite(Res.playerAni);
			pos_x = 180;
			pos_y = 400;
			this.setDir(DIR_E);
			this.upDateBigDir();
			this.setStatus(ST_STAND);
			this.setWait(false);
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
			if(GuideCaption.isEnd){
				newDialog();
				this.setStatus(ST_ATTACK_WAIT);
				GuideCaption.isEnd = false;
			}
		}
		@Override
		protected void attack() {
			// When attack animation 12 ends, 影姬 is put into ST_DIE and the player goes back to
			// waiting.
			if(roleSpr.getAniC().aniEnd()){
				sBossY.setStatus(ST_DIE);
				this.setStatus(ST_ATTACK_WAIT);
			}
		}
		@Override
		protected int getRoleAniIndex(int status) {//动作序号
			switch (status) {
			case ST_STAND:case ST_ATTACK_WAIT:
				return 0;
			case ST_ATTACK_01:
				return 12;
			}
			return -1;
		}
	}
	
	
	
	
	class StoryBossCanglang extends BaseRoleSpr{

		private int countFade = 0;
		private final int changeTime = 60;
		private int countChange = 0;
		private int countStand = 0;
		
		public StoryBossCanglang() {
			roleSpr = new Sprite(Res.cloneAnimationArray(Res.bossCanglangAni));
			this.setDir(DIR_W);
			this.upDateBigDir();
			this.setStatus(ST_STAND);
			this.setWait(false);
		}
		
		
		@Override
		public void logic() {
			super.logic();
		}
		
		@Override
		public void paint(Graphics g) {
			// After 20 change frames, painting is skipped on 3 of every 6 frames, giving the same
			// flicker as the first story's boss.
			if(status==ST_CHANGE){
				if(countChange>20){
					countFade++;
					if(countFade%6>2){
						return;
					}
				}
			}
			super.paint(g);
		}
		@Override
		protected void change() {
			countChange++;
			if(countChange>changeTime){
				deleteActor(sBossC);
				GCanvas.chageState(C.STATE_GAME_LOAD, (byte) 0);
			}
		}
		
		@Override
		protected void stand() {
			super.stand();
			countStand++;
			if(countStand>10){
				this.setStatus(ST_ATTACK_WAIT);
				newDialog();
			}
		}
		
		@Override
		protected int getRoleAniIndex(int status) {
			switch (status) {
			case ST_STAND:case ST_CHANGE:case ST_ATTACK_WAIT:
				return 0;
			}
			return -1;
		}
	}
	
	
	
}
