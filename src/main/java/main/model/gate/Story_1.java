/*
 * Plays the first story cutscene, in which the hero and the wolf 沧浪 talk and then hand over to the
 * normal game. The constructor swaps the default player for a scripted StoryPlayer and a
 * StoryBoss, and starts an opening caption. When the caption ends, StoryPlayer.stand opens the
 * first dialog. From then on, touches in keyEvent step through dialogTextIndexs through newDialog.
 * After the last line, the boss enters ST_CHANGE, and StoryBoss.change builds the real Player.
 * While player is null, logic and paint skip the pass-level check and the game UI.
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

/**
 * 剧情关卡1
 */
public class Story_1 extends MainGame {
	
	private StoryPlayer sPlayer;
	
	private StoryBoss sBoss;
	
	
	/**
	 * Index of the next line to show. After newDialog shows entry n it holds n+1, so it equals
	 * dialogTextIndexs.length (19) once the last line is on screen.
	 */
	private int dialogIndex = 0;
	
	/**
	 * Row numbers in text group 8, one per dialog step. The array length decides when the dialog
	 * is over.
	 */
	private int[] dialogTextIndexs = {5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,81};
	

	public Story_1(int mapType,int levelIndex) {
		super(mapType, levelIndex);
		
		// With player null, keyEvent, logic and paint all run in cutscene mode until
		// StoryBoss.change creates a new Player.
		this.deleteActor(player);
		player = null;
		
		sPlayer = new StoryPlayer();
		gm.setViewRole(sPlayer);
		this.addActor(sPlayer);
		
		sBoss = new StoryBoss();
		sBoss.setY(sPlayer.getY());
		// The boss stands 130 px to the right of the story player on the same row and faces west
		// toward it.
		sBoss.setX(sPlayer.getX()+130);
		this.addActor(sBoss);
		
		// Opening caption from group 8, row 0. Its end sets GuideCaption.isEnd, which
		// StoryPlayer.stand waits for.
		gc = new GuideCaption(Text.getText(8, 0));
	}



	@Override
	public void logic() {
		keyEvent();
		if(!isShop){
			actorsLogic();//更新角色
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
			paintGoTip(g);//进入箭头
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
		paintLevelName(g);
	}
	
	
	/**
	 * Before the real player exists, a touch anywhere on the screen only advances the story. It
	 * has no effect until the current dialog reports isOk.
	 */
	public void keyEvent(){
		if(player!=null){
			mainKeyEvent();
		}else{
			if(GCanvas.hasPointInRect(0, 0, GCanvas.cw, GCanvas.ch, 0)){
				if(player!=null){
					GCanvas.clearKey();
				}else{
					// Reached only after the last entry (index 18) has been shown and confirmed.
					// The dialog is dropped and the boss starts its change.
					if(gd!=null&&dialogIndex==dialogTextIndexs.length&&gd.isOk()){//Story剧情完结->滄浪变身
						gd = null;
						sBoss.setStatus(BaseRole.ST_CHANGE);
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
	 * Chooses the speaker layout for the current step. Index 0 shows the wolf alone, and index 18
	 * uses an inline line instead of a text row.
	 */
	private void newDialog(){
		if(dialogIndex==0){
			gd = new GuideDialog(Text.getText(8, dialogTextIndexs[dialogIndex]), GuideDialog.HEAD_LEFT, GuideDialog.AC_GOOD_WOLF, GuideDialog.AC_NO);
		}else if(dialogIndex==18){
			gd = new GuideDialog("沧浪：以后会遇到非常强大的妖怪。多使用技能可以对其造成较大伤害，终极技能是战胜强敌的制胜关键。", GuideDialog.HEAD_LEFT, GuideDialog.AC_GOOD_WOLF, GuideDialog.AC_PLAYER);
		}else{
			// Even steps put the wolf on the left speaking to the player, and odd steps put the
			// player on the right. For example, step 5 shows row 10 with the player's head on the
			// right.
			if(dialogIndex%2==0){
				gd = new GuideDialog(Text.getText(8, dialogTextIndexs[dialogIndex]), GuideDialog.HEAD_LEFT, GuideDialog.AC_GOOD_WOLF, GuideDialog.AC_PLAYER);
			}else{
				gd = new GuideDialog(Text.getText(8, dialogTextIndexs[dialogIndex]), GuideDialog.HEAD_RIGHT, GuideDialog.AC_PLAYER, GuideDialog.AC_GOOD_WOLF);
			}
		}
		dialogIndex++;
	}
	
	
	
	
	/**
	 * 角色教程-沧浪
	 */
	class StoryBoss extends BaseRoleSpr{
		
		private int countFade = 0;
		private final int changeTime = 60;
		private int countChange = 0;
		
		public StoryBoss() {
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
			// Once more than 20 change frames have passed, countFade%6>2 skips painting on 3 of
			// every 6 frames, so the boss flickers until it is removed.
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
				deleteActor(sBoss);
				player = new Player();
				player.setX(sPlayer.getX());
				player.setY(sPlayer.getY());
				gm.setViewRole(player);//设置主角视角
				addActor(player);
				deleteActor(sPlayer);
				sPlayer = null;
			}
		}
		@Override
		protected int getRoleAniIndex(int status) {
			// Standing and changing share animation 0. Any other status returns -1.
			switch (status) {
			case ST_STAND:case ST_CHANGE:
				return 0;
			}
			return -1;
		}
	}
	
	
	
	
	
	
	/**
	 * 角色教程-Player
	 */
	public class StoryPlayer extends BaseRoleSpr{
		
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
			// GuideCaption.isEnd is static. Clearing it here makes this check open only one
			// dialog, and the move to ST_ATTACK_WAIT leaves the standing state.
			if(GuideCaption.isEnd){
				newDialog();
				this.setStatus(ST_ATTACK_WAIT);
				GuideCaption.isEnd = false;
			}
		}
		@Override
		protected int getRoleAniIndex(int status) {
			switch (status) {
			case ST_STAND:case ST_ATTACK_WAIT:
				return 0;
			}
			return -1;
		}
	}
	
}
