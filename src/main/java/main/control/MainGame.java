/*
 * Runs one in-game scene: it owns the map, the level loader, the player and the guide objects, and
 * each frame the canvas calls logic() then paint(). logic() sends input to the topmost UI layer or
 * to the HUD buttons. While any UI layer is open, only those layers run, which pauses the actors,
 * level progress and the level-name banner. Progress hinges on the shared actors list: when it
 * holds only the player, the next monster group loads, or the stop/go markers lead to the next
 * small level or the end-of-map handling. paint() draws the world under a role scale, then the
 * unscaled HUD, banner and UI layers on top.
 */
package main.control;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.dralatec.zmlpub.PUI;
import com.game.C;
import com.game.Engine;
import com.map.MapManager;
import com.landerex.Functions;
import com.landerex.Text;

import java.util.Vector;

import main.model.GameData;
import main.model.GameLevel;
import main.model.GameMap;
import main.model.android.Btn;
import main.model.guide.GuideCaption;
import main.model.guide.GuideDialog;
import main.model.guide.GuideFilm;
import main.model.guide.GuideRectTip;
import main.model.guide.GuideScreen;
import main.model.guide.GuideScrollTip;
import main.model.role.BaseRole;
import main.model.role.Player;
import main.model.stuff.ResourceConfig;
import main.util.Res;
import main.view.GameLoading;
import main.view.Result;
import main.view.Shop;
import main.view.SysMenu;
import main.view.UILayer;

import st.channel.FeeConfig;

public class MainGame {
	/**
	 * Shared by every instance because it is static, so clear() must empty it before another scene
	 * is built. The player is added first; a size of 1 is read as "only the player is left".
	 */
	public static Vector actors = new Vector();
	/**
	 * Stack of open overlays: the last element is the top, gets key input and is painted last.
	 */
	public static Vector uiLayers = new Vector();
	public static boolean isShop = false;
	/**
	 * Text ids for Text.getText(10, ...), indexed by GameLoading.gameIndex - 1.
	 */
	public static final int[] levelName = {29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40,
		41, 42, 43, 44, 45, 46, 47, 48, 49, 50};
	public GuideCaption gc;
	protected GuideDialog gd;
	public GuideFilm gf;
	public GuideRectTip grt;
	public GuideScrollTip gst;
	public Player player;
	public boolean isPaintLevelTip = false;
	private boolean isPaintLevelEffect = false;
	private int stopTipIndex = 0;
	private boolean isSetAniStop = false;
	private int countTip = 0;
	
	public boolean isPaintMonsterHp = false;
	/**
	 * Image indices picked by player.getAtkMonsterId(); ids past the end would throw.
	 */
	private int[] head_monster_index = {36, 37, 38, 39, 40, 41, 42, 43};
	
	public boolean isPaintBossHp = false;
	private int[] head_boss_index = {21, 22, 23, 24, 25, 26};
	private final int headX = GCanvas.IS480? 130:200;
	/**
	 * Boss HP bar anchors: the bar is 400 px wide, made of two 200 px halves starting at hpBoardX
	 * + headX.
	 */
	private final int headY = GCanvas.IS480? GCanvas.ch - 350:GCanvas.ch - 400;
	private final int hpBoardX = GCanvas.IS480? 58:50;
	private final int hpBoardY = GCanvas.IS480? GCanvas.ch - 325:GCanvas.ch - 380;
	private final int hpLength = 200;
	/**
	 * Frames the level-name banner stays parked at screen centre before it slides off.
	 */
	private final int immoveTime = 30;
	private int countImmoveTime = 0;
	
	private int  levelBgX= 0;
	private int  levelBgSpd = 10;

	public GameMap gm;
	public GameLevel gl;
	public GuideScreen gs;
	/**
	 * gm must exist before newPlayer(), which hands the player to gm.setViewRole.
	 */
	public MainGame(int mapTypeId,int mapId){
		gm = new GameMap(mapTypeId,mapId);
		gl = new GameLevel();
		newPlayer();
		gs = new GuideScreen(true);
	}
	private void newPlayer() {
		player = new Player();
		actors.addElement(player);
		gm.setViewRole(player);
	}
	/**
	 * An open UI layer blocks actor logic, level progress and the banner, so the game is paused
	 * behind menus.
	 */
	public void logic(){
		mainKeyEvent();
		if(!uiLayerLogic()){
			actorsLogic();
			if(player!=null){
				passLevelLogic();
			}
			logicLevelName();
		}
	}
	/**
	 * The world (far layer, actors, near layer, stop marker) is drawn under ROLE_SCALE anchored at
	 * the bottom-left corner (0, ch). HUD, banner, monster tip and UI layers are drawn after
	 * restore(), at normal scale.
	 */
	public void paint(Graphics g){
		Functions.clearScreen(g,0);
		g.save();
		g.getCanvas().scale(GCanvas.ROLE_SCALE,GCanvas.ROLE_SCALE,0,GCanvas.ch);
		gm.paintFar(g);
		paintActors(g);

		gm.piantNear(g);
		paintPassLevel(g);
		g.restore();
		paintLevelGo(g);
		paintGamingUi(g);
		paintLevelName(g);
		player.piantMonsterTip(g);
		uiLayerPaint(g);
	}
	/**
	 * With no overlay open, the menu button saves game data before pushing SysMenu. The shop
	 * button works only when FeeConfig.hasBuy[0] is true.
	 */
	public void mainKeyEvent(){
		if(!uiLayers.isEmpty()){
			((UILayer)uiLayers.elementAt(uiLayers.size()-1)).keyEvent();
		}else{
			if(Btn.pointSysMenu(0)){
				GameData.saveGameData();
				uiLayers.addElement(new SysMenu(this));
			}else if(Btn.pointSysShop(0)){
				if(FeeConfig.hasBuy[0]){
					isShop = true;
					uiLayers.addElement(new Shop());
				}
			}
		}
	}
	/**
	 * Each actor's logic runs before the sort, so the sort sees positions from this frame.
	 */
	public void actorsLogic(){
		for(int i=0;i<actors.size();i++){
			BaseRole br = (BaseRole)actors.elementAt(i);
			br.logic();
		}
		sortActor();
	}
	public void paintActors(Graphics g){
		for(int i=0;i<actors.size();i++){
			BaseRole br = (BaseRole)actors.elementAt(i);
			br.paint(g);
		}
	}
	/**
	 * Pairwise exchange over the list: when the earlier actor has a larger Y or a larger
	 * jumpCount, the two swap. Actors with smaller Y move toward the front and are painted first,
	 * so ones lower on screen are drawn over them.
	 */
	private void sortActor(){
		for(int i=0;i<actors.size()-1;i++){
			for(int j=i;j<actors.size();j++){
				if(((BaseRole)actors.elementAt(i)).getY()>((BaseRole)actors.elementAt(j)).getY()
						||((BaseRole)actors.elementAt(i)).jumpCount>((BaseRole)actors.elementAt(j)).jumpCount
						){
					BaseRole br = (BaseRole)actors.elementAt(i);
					actors.setElementAt(actors.elementAt(j),i);
					actors.setElementAt(br,j);
				}
			}
		}
	}
	public void addActor(BaseRole role){
		if(role!=null){
			actors.addElement(role);
		}
	}

	public void deleteActor(BaseRole role){
		actors.removeElement(role);
	}
	/**
	 * Every open layer runs, top to bottom, not just the top one; returning true tells logic() to
	 * skip the world update.
	 */
	protected boolean uiLayerLogic() {
		if(!uiLayers.isEmpty()){
			for(int i=uiLayers.size()-1;i>=0;i--){
				UILayer ul = (UILayer)uiLayers.elementAt(i);
				ul.logic();
			}
			return true;
		}else return false;
	}
	protected void uiLayerPaint(Graphics g) {
		if(!uiLayers.isEmpty()){
			for(int i=0;i<uiLayers.size();i++){
				((UILayer)uiLayers.elementAt(i)).paint(g);
			}
			return;
		}
	}
	
	/**
	 * Level progression state machine. While the player is alone and monster groups remain, the
	 * next group is loaded for the current levelIndex. With none left, the go tip shows, and once
	 * the player passes playerActionEndX - 20 the second stop animation (index 1) starts. When
	 * that animation ends, the next small level loads unless this is already the last one.
	 */
	protected void passLevelLogic(){
		if(actors.size() == 1 && GameLevel.monsterGroup > 0){
			gl.loadLevelMonster(gl.levelIndex);
		}else{
			if(actors.size() == 1 && !isPaintLevelEffect && GameLevel.monsterGroup == 0){//接下去出现停止标志
					isPaintLevelTip = true;
					if(player.getX() > GameMap.playerActionEndX - 20){
						isPaintLevelEffect = true;
						stopTipIndex = 1;
						Res.stopTipAni[stopTipIndex].setFrame(0);
					}
			}else{
				isPaintLevelTip = false;
			}
			// The levelIndex < smallLevelNum - 1 guard keeps the last small level from advancing;
			// there the player walks to the map edge and checkPassMap decides what follows.
			if(isPaintLevelEffect && Res.stopTipAni[stopTipIndex].aniEnd() && gl.levelIndex < gl.smallLevelNum - 1){
				isPaintLevelEffect = false;
				isPaintLevelTip = false;
				isSetAniStop = false;
				// Flags and stopTipIndex are reset so the new small level starts again with the
				// first marker animation.
				gl.levelIndex++;
				gl.loadSmallLevel(gl.levelIndex);
				stopTipIndex = 0;
			}else{//当到一定距离就停止在某一帧
				// The first marker stays at frame 0 while the player is more than 60 px short of
				// the end. Once it has played through, isSetAniStop pins it to its last frame.
				if(stopTipIndex == 0){
					if(player.getX() < GameMap.playerActionEndX - 60 && !isSetAniStop){
						Res.stopTipAni[stopTipIndex].setFrame(0);
					}
					if(Res.stopTipAni[stopTipIndex].aniEnd()){
						isSetAniStop = true;
					}
					if(isSetAniStop){
						Res.stopTipAni[stopTipIndex].setFrame(Res.stopTipAni[stopTipIndex].frameNum - 1);
					}
				}
				Res.stopTipAni[stopTipIndex].nextFrame();
				checkPassMap();
			}
		}
	}
	
	/**
	 * Fires when the player is within 10 px of the map width and no other actor remains. gameIndex
	 * 22 goes back to the main menu. gameIndex 5 and up, except 6, 8, 11, 14 and 20, opens a
	 * Result layer: e.g. 7 opens Result, 3 or 6 reload the game.
	 */
	protected void checkPassMap(){
		if(player.getX() >= GameMap.playerMapWidth - 10 && actors.size() == 1){
			if(GameLoading.gameIndex==22)
			{
				GCanvas.chageState(C.STATE_MAIN_MENU, (byte) 0);
			}
			else if(GameLoading.gameIndex>=5&&GameLoading.gameIndex!=6&&GameLoading.gameIndex!=8&&
					GameLoading.gameIndex!=11&&GameLoading.gameIndex!=14&&GameLoading.gameIndex!=20){
				uiLayers.addElement(new Result());
				// Moving the player back to x = 0 stops the edge check from firing again and
				// stacking more Result layers.
				player.setX(0);
			}
			else
			{
				GCanvas.chageState(C.STATE_GAME_LOAD, (byte) 0);
			}
		}
	}

	protected void paintPassLevel(Graphics g) {
		// Converts the marker's map position to screen space by subtracting the current map
		// offset; the Y comes from half the canvas width.
		Res.stopTipAni[stopTipIndex].setPosition(GameMap.playerActionEndX - Engine.mg.gm.getOffsetX(), 
				GCanvas.cw/2 - 50 - Engine.mg.gm.getOffsetY(MapManager.playerLayer));
		Res.stopTipAni[stopTipIndex].paint(g);
	}
	
	protected void paintLevelGo(Graphics g){
		// The go tip also shows on the last small level whenever the player is alone.
		if(isPaintLevelTip || (actors.size() == 1 && gl.levelIndex == gl.smallLevelNum - 1)){
			paintGoTip(g);
		}
	}
	
	protected void paintGoTip(Graphics g){
		// countTip % 6 > 2 is true for 3 of every 6 frames (remainders 3, 4, 5), which makes the
		// tip blink.
		countTip++;
		if(countTip%6 > 2){
			g.drawImage(Res.gamingBin.loadRawTemp(18),GCanvas.cw,GCanvas.ch/3,24);
		}
	}
	protected void paintGamingUi(Graphics g){
		// On IS480 the whole HUD is drawn at 0.7 scale, which is why its offsets there differ
		// (e.g. negative Y) from the other layout.
		if(GCanvas.IS480)
		{
			g.save();
			GCanvas.setScale(g, 0.7f);
		}
		g.drawImage(Res.gamingBin.loadRawTemp(47),GCanvas.IS480?GCanvas.cw/3+40:GCanvas.cw/3,
				GCanvas.IS480?-130:0,0);
		Text.drawString(0xFFFFFF,0x8F0101,g,"Lv"+Player.level+"“"+
				ResourceConfig.realm[Player.level]+"”",GCanvas.IS480?GCanvas.cw/3+86+40:GCanvas.cw/3+86,
				GCanvas.IS480?-110:20,Graphics.LEFT|Graphics.TOP);
		g.save();
		// The HP bar image is clipped to a width of hp * 106 / max HP: e.g. 50 of 200 HP gives 26
		// px with integer division. The same rule sets the MP bar below.
		g.setClip(GCanvas.IS480?GCanvas.cw/3+85+40:GCanvas.cw/3+85,GCanvas.IS480?-81:49,player.hp*106/player.getHp(),12);
		g.drawImage(Res.gamingBin.loadRawTemp(44),GCanvas.IS480?GCanvas.cw/3+85+40:GCanvas.cw/3+85,
				GCanvas.IS480?-81:49,0);
		g.restore();
		g.save();
		g.setClip(GCanvas.IS480?GCanvas.cw/3+85+40:GCanvas.cw/3+85,GCanvas.IS480?-69:61,player.mp*106/player.getMp(),12);
		g.drawImage(Res.gamingBin.loadRawTemp(1),GCanvas.IS480?GCanvas.cw/3+85+40:GCanvas.cw/3+85,
				GCanvas.IS480?-69:61,0);
		g.restore();
		
		// All four status messages share this one position, so if several are active they are
		// drawn over each other.
		int tipX;
		if(GCanvas.IS480)
		{
			tipX = 130;
		}
		else
		{
			tipX = 40;
		}
		
		int tipY;
		if(GCanvas.IS480)
		{
			tipY = -55;
		}
		else
		{
			tipY = 70;
		}
		if(player.isTipAddMp){
			// Each message is visible when its counter % 8 > 3 (4 of every 8 frames). The flag
			// clears once the counter passes 50, so a message lasts about 51 painted frames.
			player.countMpTip++;
			if(player.countMpTip%8 > 3){
				Text.drawString(0x00DEFF, 0x15072E, g, Text.getText(10, 28), tipX + GCanvas.cw / 3, tipY, Graphics.LEFT|Graphics.TOP);
			}
			if(player.countMpTip > 50){
				player.isTipAddMp = false;
				player.countMpTip = 0;
			}
		}
		if(player.isPaintCoolTip){
			player.countCoolTip++;
			if(player.countCoolTip%8 > 3){
				Text.drawString(0x00DEFF, 0x15072E, g, "技能冷却中", tipX + GCanvas.cw / 3, tipY, Graphics.LEFT|Graphics.TOP);
			}
			if(player.countCoolTip > 50){
				player.isPaintCoolTip = false;
				player.countCoolTip = 0;
			}
		}
		if(player.isPaintHpTip){
			player.countHpTemp++;
			if(player.countHpTemp%8 > 3){
				Text.drawString(0xFF0000, 0x15072E, g, "生命已满", tipX + GCanvas.cw / 3, tipY, Graphics.LEFT|Graphics.TOP);
			}
			if(player.countHpTemp > 50){
				player.isPaintHpTip = false;
				player.countHpTemp = 0;
			}
		}
		if(player.isPaintMpTip){
			player.countMpTemp++;
			if(player.countMpTemp%8 > 3){
				Text.drawString(0x00DEFF, 0x15072E, g, "法力已满", tipX + GCanvas.cw / 3, tipY, Graphics.LEFT|Graphics.TOP);
			}
			if(player.countMpTemp > 50){
				player.isPaintMpTip = false;
				player.countMpTemp = 0;
			}
		}
		
		paintEnemyHp(g);
		
		paintBossHp(g);
		paintTouchBtn(g);
		
		if(GCanvas.IS480)
		{
			g.restore();
			GCanvas.setScale(g,GCanvas.ROLE_SCALE);
		}

	}
	/**
	 * hpBarX/hpBarY apply only on IS480; the other layout uses the literal 558/41.
	 */
	private void paintEnemyHp(Graphics g){
		int hpBarX = 483;
		int hpBarY = -89;
		if(isPaintMonsterHp){
			g.drawImage(Res.gamingBin.loadRawTemp(head_monster_index[player.getAtkMonsterId()]), GCanvas.IS480?431:506,
					GCanvas.IS480?-110:20, 
					0);
			g.drawImage(Res.gamingBin.loadRawTemp(12),  GCanvas.IS480?478:558, 
					GCanvas.IS480?-90:40, 
					0);
			g.save();
			// The monster bar is clipped to board HP * 106 / initial HP, the same 106 px full
			// width as the player bars.
			g.setClip(GCanvas.IS480?483:558, GCanvas.IS480?-89:41,player.getMonsterBoardHp() * 106 / player.getAtkMonsterInitHp(), 10);
			g.drawImage(Res.gamingBin.loadRawTemp(11), !GCanvas.IS480?558:hpBarX, !GCanvas.IS480?41:hpBarY, 
					0);
			g.restore();
		}
	}
	
	/**
	 * Draws a 400 px boss bar as two stacked colours. Below half HP, red is clipped to bossHp *
	 * 400 / (initHp / 2): e.g. initHp 1000 and bossHp 250 give 200 px. At half HP or more, red
	 * fills the whole bar and yellow covers (bossHp - 500) * 400 / 500 px: e.g. 750 gives 200 px.
	 */
	private void paintBossHp(Graphics g)
	{
		if(isPaintBossHp)
		{
			
			g.setColor(0x16130D);
			// Dark background for both 200 px halves, drawn before the colour fills.
			g.fillRect(hpBoardX + headX,hpBoardY,200,8);
			g.fillRect(hpBoardX + headX + 200,hpBoardY,200,8);
			g.setColor(0xCA2232);
			
			g.save();
			// The clip applies only below half HP; otherwise red fills both halves without a clip.
			if(player.getBossBoardHp() < player.getAtkBossInitHp()/2)
			{
				g.setClip(hpBoardX + headX,hpBoardY + 2,player.getBossBoardHp()*400/(player.getAtkBossInitHp()/2),4);
			}
			g.fillRect(hpBoardX + headX + 200,hpBoardY + 1,200,6);
			g.restore();
			
			g.save();
			if(player.getBossBoardHp() < player.getAtkBossInitHp()/2)
			{
				g.setClip(hpBoardX + headX,hpBoardY + 2,player.getBossBoardHp()*400/(player.getAtkBossInitHp()/2),4);
			}
			g.fillRect(hpBoardX + headX,hpBoardY + 1,200,6);
			g.restore();
			
			// The yellow layer shows the HP above the halfway mark on top of the full red bar.
			if(player.getBossBoardHp() >= player.getAtkBossInitHp()/2)
			{
				g.setColor(0xFFBA00);
				g.save();
				g.setClip(hpBoardX + headX,hpBoardY + 2,(player.getBossBoardHp() - player.getAtkBossInitHp()/2)*400/(player.getAtkBossInitHp()/2),4);
				g.fillRect(hpBoardX + headX + 200,hpBoardY + 2,200,4);
				g.restore();
				
				g.save();
				g.setClip(hpBoardX + headX,hpBoardY + 2,(player.getBossBoardHp() - player.getAtkBossInitHp()/2)*400/(player.getAtkBossInitHp()/2),4);
				g.fillRect(hpBoardX + headX,hpBoardY + 2,200,4);
				g.restore();
			}
			
			g.drawImage(Res.gamingBin.loadRawTemp(head_boss_index[player.getAtkBossId()]), headX, headY, 0);
		}
	}
	
	protected void paintLevelName(Graphics g){
		// Once levelBgX passes the canvas width, the banner is no longer drawn.
		if(levelBgX <= GCanvas.cw){
			g.drawImage(Res.gamingBin.loadRawTemp(45), levelBgX, 100, Graphics.VCENTER | Graphics.HCENTER);
			Text.drawString(0xFCFF00,0xFF1E00, g, 
					Text.getText(10, levelName[GameLoading.gameIndex - 1]), levelBgX, 94, 
					Graphics.VCENTER | Graphics.HCENTER);
		}
	}
	/**
	 * Banner motion: it moves right 10 px per frame until it reaches cw/2. There it stays pinned
	 * for immoveTime (30) frames while speed is 0. After that, each frame sets speed 20 again, so
	 * it slides off at 20 px per frame until it passes cw and stops updating.
	 */
	protected void logicLevelName(){
		if(levelBgX <= GCanvas.cw){
			levelBgX += levelBgSpd;
			if(levelBgX >= GCanvas.cw/2){
				levelBgSpd = 0;
				countImmoveTime++;
				if(countImmoveTime > immoveTime){
					levelBgSpd = 20;
				}else{
					levelBgX = GCanvas.cw/2;
				}
			}
		}
	}
	/**
	 * Draws the touch controls. It also counts down the skill, HP and MP cooldowns, so those
	 * timers tick once per paint() call rather than in logic().
	 */
	private void paintTouchBtn(Graphics g){
		g.drawImage(Res.touchBin.loadRawTemp(7), 
				PUI.menuBtnPos[0],PUI.menuBtnPos[1], Graphics.VCENTER | Graphics.HCENTER);
		if(FeeConfig.hasBuy[0]){
			g.drawImage(Res.touchBin.loadRawTemp(9), 
					PUI.shopBtnPos[0],PUI.shopBtnPos[1], Graphics.VCENTER | Graphics.HCENTER);
		}
		g.drawImage(Res.touchBin.loadRawTemp(2), 
				PUI.changeBtnPos[0],PUI.changeBtnPos[1], Graphics.VCENTER | Graphics.HCENTER);
		g.drawImage(Res.touchBin.loadRawTemp(6),PUI.dirBgPos[0],PUI.dirBgPos[1], 
				Graphics.VCENTER|Graphics.HCENTER);
		// The stick knob is moved 20 px for a straight direction or 15 px on each axis for a
		// diagonal. Only the first matching direction in this order is drawn.
		if(Btn.pointLeft(0)){
			g.drawImage(Res.touchBin.loadRawTemp(5),
					PUI.dirPos[0]-20,PUI.dirPos[1], Graphics.VCENTER|Graphics.HCENTER);
		}else if(Btn.pointRight(0)){
			g.drawImage(Res.touchBin.loadRawTemp(5),
					PUI.dirPos[0]+20,PUI.dirPos[1], Graphics.VCENTER|Graphics.HCENTER);
		}else if(Btn.pointUp(0)){
			g.drawImage(Res.touchBin.loadRawTemp(5),
					PUI.dirPos[0],PUI.dirPos[1]-20, Graphics.VCENTER|Graphics.HCENTER);
		}else if(Btn.pointDown(0)){
			g.drawImage(Res.touchBin.loadRawTemp(5),
					PUI.dirPos[0],PUI.dirPos[1]+20,	Graphics.VCENTER|Graphics.HCENTER);
		}else if(Btn.pointUpLeft(0)){
			g.drawImage(Res.touchBin.loadRawTemp(5),
					PUI.dirPos[0]-15,PUI.dirPos[1]-15,Graphics.VCENTER|Graphics.HCENTER);
		}else if(Btn.pointUpRight(0)){
			g.drawImage(Res.touchBin.loadRawTemp(5),
					PUI.dirPos[0]+15,PUI.dirPos[1]-15,Graphics.VCENTER|Graphics.HCENTER);
		}else if(Btn.pointDownLeft(0)){
			g.drawImage(Res.touchBin.loadRawTemp(5),
					PUI.dirPos[0]-15,PUI.dirPos[1]+15,Graphics.VCENTER|Graphics.HCENTER);
		}else if(Btn.pointDownRight(0)){
			g.drawImage(Res.touchBin.loadRawTemp(5),
					PUI.dirPos[0]+15,PUI.dirPos[1]+15,Graphics.VCENTER|Graphics.HCENTER);
		}else{
			g.drawImage(Res.touchBin.loadRawTemp(5),
					PUI.dirPos[0],PUI.dirPos[1],Graphics.VCENTER|Graphics.HCENTER);
		}
		// Each form of the player owns three skill slots at getChangeStatus() * 3 + 0..2, and only
		// the current form's slots count down here.
		if(player.countSkillCoolTime[player.getChangeStatus()*3 + 0] > 0){
			player.countSkillCoolTime[player.getChangeStatus()*3 + 0]--;
		}
		if(player.countSkillCoolTime[player.getChangeStatus()*3 + 1] > 0){
			player.countSkillCoolTime[player.getChangeStatus()*3 + 1]--;
		}
		if(player.countSkillCoolTime[player.getChangeStatus()*3 + 2] > 0){
			player.countSkillCoolTime[player.getChangeStatus()*3 + 2]--;
		}
		// Form 1 uses one image set for the attack and three skill buttons; every other form uses
		// the second set.
		if(player.getChangeStatus() == 1){
			g.drawImage(Res.touchBin.loadRawTemp(0),
					PUI.attackBtnPos[0],PUI.attackBtnPos[1], 
					Graphics.VCENTER | Graphics.HCENTER);
			g.drawImage(Res.touchBin.loadRawTemp(10),
					PUI.skill1BtnPos[0],PUI.skill1BtnPos[1],
					Graphics.VCENTER | Graphics.HCENTER);
			g.drawImage(Res.touchBin.loadRawTemp(11),
					PUI.skill2BtnPos[0],PUI.skill2BtnPos[1],
					Graphics.VCENTER | Graphics.HCENTER);
			g.drawImage(Res.touchBin.loadRawTemp(12),
					PUI.skill3BtnPos[0],PUI.skill3BtnPos[1],
					Graphics.VCENTER | Graphics.HCENTER);
		}else{
			g.drawImage(Res.touchBin.loadRawTemp(1),
					PUI.attackBtnPos[0],PUI.attackBtnPos[1],
					Graphics.VCENTER | Graphics.HCENTER);
			g.drawImage(Res.touchBin.loadRawTemp(13),
					PUI.skill1BtnPos[0],PUI.skill1BtnPos[1],
					Graphics.VCENTER | Graphics.HCENTER);
			g.drawImage(Res.touchBin.loadRawTemp(14),
					PUI.skill2BtnPos[0],PUI.skill2BtnPos[1],
					Graphics.VCENTER | Graphics.HCENTER);
			g.drawImage(Res.touchBin.loadRawTemp(15),
					PUI.skill3BtnPos[0],PUI.skill3BtnPos[1],
					Graphics.VCENTER | Graphics.HCENTER);
		}
		g.drawImage(Res.touchBin.loadRawTemp(16),
				PUI.skill7BtnPos[0],PUI.skill7BtnPos[1],
				Graphics.VCENTER | Graphics.HCENTER);
		g.setColor(0);
		// The black sector sweeps cooldown * 360 / COOL_TIMES degrees from 90: e.g. 50 left of 100
		// gives 180 degrees, shrinking to nothing as it reaches 0.
		g.fillArc(PUI.skill1BtnPos[0],PUI.skill1BtnPos[1],70,70,90,
				player.countSkillCoolTime[player.getChangeStatus()*3 + 0]*360/Player.COOL_TIMES[player.getChangeStatus()*3 + 0]);
		g.fillArc(PUI.skill2BtnPos[0],PUI.skill2BtnPos[1],70,70,90,
				player.countSkillCoolTime[player.getChangeStatus()*3 + 1]*360/Player.COOL_TIMES[player.getChangeStatus()*3 + 1]);
		g.fillArc(PUI.skill3BtnPos[0],PUI.skill3BtnPos[1],70,70,90,
				player.countSkillCoolTime[player.getChangeStatus()*3 + 2]*360/Player.COOL_TIMES[player.getChangeStatus()*3 + 2]);
		if(player.countHpCoolTime > 0){
			player.countHpCoolTime--;
		}
		g.drawImage(Res.touchBin.loadRawTemp(24),
				PUI.hpBtnPos[0],PUI.hpBtnPos[1],
				Graphics.VCENTER | Graphics.HCENTER);
		if(player.countMpCoolTime > 0){
			player.countMpCoolTime--;
		}
		g.drawImage(Res.touchBin.loadRawTemp(25),
				PUI.mpBtnPos[0],PUI.mpBtnPos[1],
				Graphics.VCENTER | Graphics.HCENTER);
		// HP and MP cooldowns use a fixed full length of 20: e.g. 10 left gives a 180-degree
		// sector.
		g.fillArc(PUI.hpBtnPos[0],PUI.hpBtnPos[1],70,70,90,player.countHpCoolTime*360/20);
		g.fillArc(PUI.mpBtnPos[0],PUI.mpBtnPos[1],70,70,90,player.countMpCoolTime*360/20);
		
		Text.drawString(0xFF0000,g, Player.hpNum + "", PUI.hpBtnPos[0],
				PUI.hpBtnPos[1] + 15, Graphics.TOP | Graphics.HCENTER);
		Text.drawString(0xFF0000,g, Player.mpNum + "", PUI.mpBtnPos[0],
				PUI.mpBtnPos[1] + 15, Graphics.TOP | Graphics.HCENTER);
		paintChooseBtn(g);
	}
	/**
	 * Pointer indices 0 and 1 are both checked. The nested else chain highlights at most one of
	 * attack, skills 1-3, hit-up and change, in that priority; HP and MP highlights are
	 * independent of it.
	 */
	private void paintChooseBtn(Graphics g) {
		if (Btn.pointAttack(0) || Btn.pointAttack(1)) {
			g.drawImage(Res.touchBin.loadRawTemp(3),
					PUI.attackBtnPos[0], PUI.attackBtnPos[1], 
					Graphics.VCENTER | Graphics.HCENTER);
		} else {
			if (Btn.pointSkillAttack_01(0) || Btn.pointSkillAttack_01(1)) {
				g.drawImage(Res.touchBin.loadRawTemp(4),
						PUI.skill1BtnPos[0], PUI.skill1BtnPos[1], 
						Graphics.VCENTER | Graphics.HCENTER);
			} else {
				if (Btn.pointSkillAttack_02(0) || Btn.pointSkillAttack_02(1)) {
					g.drawImage(Res.touchBin.loadRawTemp(4),
							PUI.skill2BtnPos[0], PUI.skill2BtnPos[1], 
							Graphics.VCENTER | Graphics.HCENTER);
				} else {
					if (Btn.pointSkillAttack_03(0) || Btn.pointSkillAttack_03(1)) {
						g.drawImage(Res.touchBin.loadRawTemp(4),
								PUI.skill3BtnPos[0], PUI.skill3BtnPos[1], 
								Graphics.VCENTER | Graphics.HCENTER);
					} else {
						if (Btn.pointHitUp(0) || Btn.pointHitUp(1)) {
							g.drawImage(Res.touchBin.loadRawTemp(4),
									PUI.skill7BtnPos[0], PUI.skill7BtnPos[1],
									Graphics.VCENTER | Graphics.HCENTER);
						} else {
							if (Btn.pointChange(0) || Btn.pointChange(1)) {
								g.drawImage(Res.touchBin.loadRawTemp(3),
										PUI.changeBtnPos[0], PUI.changeBtnPos[1], 
										Graphics.VCENTER | Graphics.HCENTER);
							}
						}
					}
				}
			}
		}
		if (Btn.pointHp(0) || Btn.pointHp(1)) {
			g.drawImage(Res.touchBin.loadRawTemp(4),
					PUI.hpBtnPos[0], PUI.hpBtnPos[1], 
					Graphics.VCENTER | Graphics.HCENTER);
		}
		if (Btn.pointMp(0) || Btn.pointMp(1)) {
			g.drawImage(Res.touchBin.loadRawTemp(4),
					PUI.mpBtnPos[0], PUI.mpBtnPos[1], 
					Graphics.VCENTER | Graphics.HCENTER);
		}
	}
	/**
	 * Only the instance fields are dropped; the static actors Vector is emptied in place and
	 * uiLayers and isShop are left as they are.
	 */
	public void clear(){
		gm = null;
		gl = null;
		actors.removeAllElements();
		player = null;
		gd = null;
		gst = null;
		grt = null;
		gs = null;
		gc = null;
		gf = null;
	}
}
