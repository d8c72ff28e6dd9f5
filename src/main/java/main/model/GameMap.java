/*
 * Builds and drives a layered, parallax-scrolling level map. The constructor loads the level's map
 * data through MapManager, caches the player layer and its size in static fields, sets every
 * layer's viewport and starts the level's music. Per frame, a role bound with setViewRole feeds
 * upDateViewX and upDateViewY, which derive each layer's view offset from the role's position at
 * different ratios. paintFar draws the background and the four back layers, and piantNear draws
 * the rest. mapType, playerMap and the size fields are static, so each new instance overwrites
 * them for all users.
 */
package main.model;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.dralatec.zmlpub.R;
import com.game.Engine;
import com.map.MapManager;
import com.map.SingleMap;
import com.landerex.Functions;

import main.model.android.MusicPlayer;
import main.model.role.BaseRole;
import main.util.Res;
import main.view.Option;

public class GameMap {

	// 地图层索引
	public static final int FAR_MAP = 0;
	public static final int MIDDOW_MAP = 1;
	public static final	int MID_MAP = 2;
	public static final int PALYER_MAP = 3; 
	public static final int NEAR_MAP = 4;
	// 设计地图
	public static final int MAP_SCREEN_1 = 0;
	public static final int MAP_SCREEN_2 = 1;
	public static final int MAP_SCREEN_3 = 2;
	public static final int MAP_SCREEN_4 = 3;
	// 地图的宽和高
	public static int playerMapWidth;
	public static int playerMapHeight;
	public static int playerViewWidth;
	public static int playerViewHeight;
	
	/**
	 * Horizontal and vertical shifts applied to the role's position before it becomes a view
	 * offset; the values depend on the screen variant.
	 */
	private final int offScale = GCanvas.IS480?6:120;
	private final int offScaleY = GCanvas.IS480?240:400;
	
	/**
	 * 当角色动作X变化 视图口X相对变化值
	 */
	public static int playerActionStartX;
	public static int playerActionEndX;
	private BaseRole br;
	public static  int mapType;
	private int fly_x[] = {GCanvas.cw+60,GCanvas.cw+100,GCanvas.cw+160};
	private int fly_y[] = {50,60,66};
	private int fly_spd[] = {1,2,3};
	private int clouds[] = {0,1,0};
	
	public static SingleMap playerMap ;
	public int upDownMap = 0;
	private int countShock;
	/**
	 * The map data names are built from mapType plus one, so type 0 loads the files ending in 01.
	 */
	public GameMap(int mapType,int mapId){
		GameMap.mapType = mapType;
		MapManager.initMapData("nestingmap_0"+(mapType+1)+"_data", mapId, null, "fire_flower_data",9,"singlemap_0"+((mapType+1))+"_data");
		
		MapManager.setMapObjIdx(3);
		playerMap = MapManager.getMap(MapManager.playerLayer);
		playerMapWidth = playerMap.getWidth();
		playerMapHeight = playerMap.getHeight();
		playerViewWidth = playerMap.viewW;
		playerViewHeight = playerMap.viewH;
		// On 480-pixel screens the viewports start 160 pixels lower.
		setView(0, GCanvas.IS480?160:0, GCanvas.cw, GCanvas.ch);
		loadMapMusic();
	}
	
	public static void loadMapMusic(){
		Option.isMainMenu = false;
		if(mapType == 0 || mapType == 2){
			MusicPlayer.init(R.raw.muisc_bg_1);
			MusicPlayer.playerMusic();
		}else{
			MusicPlayer.init(R.raw.music_bg_2);
			MusicPlayer.playerMusic();
		}
	} 
	/**
	 * 绘制远景的
	 */
	public void paintFar(Graphics g){
		piantBg(g);
		MapManager.getMap(FAR_MAP).paint(g);
		MapManager.getMap(MIDDOW_MAP).paint(g);
		MapManager.getMap(MID_MAP).paint(g);
		MapManager.getMap(PALYER_MAP).paint(g);
	}
	/**
	 * 绘制近景的
	 */
	public void piantNear(Graphics g){
		MapManager.paint_2(g);
	}
	
	/**
	 * Tiles the level's backdrop image in 10-pixel steps, cw/10 times, then fills the band from y
	 * 229 down with the level's ground colour.
	 */
	private void piantBg(Graphics g){	
		for(int i =0;i<GCanvas.cw/10;i++){
		if(mapType == MAP_SCREEN_1){
			g.drawImage(Res.tempMapBin.loadRawTemp(2), i*10, 0, 0);
		}else if(mapType == MAP_SCREEN_2){
			g.drawImage(Res.tempMapBin.loadRawTemp(3), i*10, 0, 0);
		}else if(mapType == MAP_SCREEN_3){
			g.drawImage(Res.tempMapBin.loadRawTemp(4), i*10, 0, 0);
		}else if(mapType == MAP_SCREEN_4){
			g.drawImage(Res.tempMapBin.loadRawTemp(5), i*10, 0, 0);
		}
		}
		if(mapType == MAP_SCREEN_1){
			g.setColor(0xCFBBF0);
		}else if(mapType == MAP_SCREEN_2){
			g.setColor(0x825B64);
		}else if(mapType == MAP_SCREEN_3){
			g.setColor(0xF0AD63);
		}else if(mapType == MAP_SCREEN_4){
			g.setColor(0x38747F);
		}
		g.fillRect(0, 229, GCanvas.cw, GCanvas.ch-230);
	}
	
	private void paintMidActive(Graphics g){
		if(mapType == MAP_SCREEN_1){
			// For the first level the sprites advance but are not drawn. A sprite that passes x
			// -100 wraps to 600 pixels beyond the right edge.
			for(int i = 0;i<fly_x.length;i++){
				fly_x[i] = fly_x[i] - fly_spd[i];
				if(fly_x[i] < -100){
					fly_x[i] = GCanvas.cw + 600;
				}
			}
		}else if(mapType == MAP_SCREEN_2){
			for(int i = 0;i<fly_x.length;i++){
				fly_x[i] = fly_x[i] - fly_spd[i];
				if(fly_x[i] < -100){
					fly_x[i] = GCanvas.cw + 600;
				}
				g.drawImage(Res.tempMapBin.loadRawTemp(clouds[i]), fly_x[i]-Engine.mg.gm.getOffsetX(), fly_y[i], 0);
			}
		}
	}

	
	/**
	 * Every layer gets the same viewport except one parallax layer pinned at y 40. That layer is
	 * MID_MAP, or MIDDOW_MAP when mapType is 1.
	 */
	public static void setView(int vx,int vy,int vw,int vh){
		if(mapType != 1){
			for(int i = 0;i<MapManager.mapNum;i++){ 
				if(i!=MID_MAP){
					MapManager.setViewPort(i, vx, vy, vw, vh);
				}else{
					MapManager.getMap(MID_MAP).setViewPort(vx, 40, vw, vh);
				}
			}
		}else{
			for(int i = 0;i<MapManager.mapNum;i++){
				if(i!=MIDDOW_MAP){
					MapManager.setViewPort(i, vx, vy, vw, vh);
				}else{
					MapManager.getMap(MIDDOW_MAP).setViewPort(vx, 40, vw, vh);
				}
			}
		}
	}
	/**
	 * setViewRole must be called first. Worked example with view width 800, offScale 120 and role
	 * x 1000: the base is 720, so the player layer gets 720, the far layer 360, the second layer
	 * 576 (216 when mapType is 1) and the near layer 936.
	 */
	public void upDateViewX(){
		if(br.getX() >( playerActionStartX + playerViewWidth/2-offScale)&&
				(br.getX()< playerMapWidth-playerViewWidth/4*2+offScale)){
			playerMap.viewX = (br.getX()-playerViewWidth/2+offScale);
			MapManager.getMap(FAR_MAP).viewX = (br.getX()-playerViewWidth/2+offScale)/2;
			if(mapType != 1){
				MapManager.getMap(MIDDOW_MAP).viewX = (br.getX()-playerViewWidth/2+offScale)*8/10;
			}else{
				MapManager.getMap(MIDDOW_MAP).viewX = (br.getX()-playerViewWidth/2+offScale)*3/10;
			}
			MapManager.getMap(NEAR_MAP).viewX = (br.getX()-playerViewWidth/2+offScale)*13/10;
		}
	}
	/**
	 * Clamps the player layer's viewX to the range from 0 to map width minus view width, and
	 * returns true only when a clamp happened.
	 */
	private boolean amendViewX(){
		boolean flag = true;
		if(playerMap.viewX < 0){
			playerMap.viewX = 0;
		}else if(playerMap.viewX > playerMapWidth - playerMap.viewW){
			playerMap.viewX = playerMapWidth - playerMap.viewW;
		}else{
			flag = false;
		}
		return flag;
	}
	/**
	 * 角色纵坐标在范围内时 按层次更新各层视图Y
	 */
	public void upDateViewY(){
		// The bounds are exclusive. With offScaleY 400 and y 300 the base is -100, giving far 58,
		// the second layer -53 and MID_MAP -25, with the two layers swapped when mapType is 1.
		// Integer division truncates toward zero.
		if(br.getY()< 400 && br.getY()>240){
			playerMap.viewY = (br.getY()-offScaleY);
			MapManager.getMap(FAR_MAP).viewY = (br.getY()-offScaleY)*10/25+98;
			MapManager.getMap(NEAR_MAP).viewY = (br.getY()-offScaleY);
			if(mapType != 1){
				MapManager.getMap(MIDDOW_MAP).viewY = (br.getY()-offScaleY)*10/12+30;
				MapManager.getMap(MID_MAP).viewY = (br.getY()-offScaleY)*10/40;
			}else{
				MapManager.getMap(MIDDOW_MAP).viewY = (br.getY()-offScaleY)*10/40;
				MapManager.getMap(MID_MAP).viewY = (br.getY()-offScaleY)*10/12+30;
			}
		}
	}
	public  static int getPlayerActionWidth(){
		return playerActionEndX - playerActionStartX;
	}
	
	public static int getPlayerActionHeight(){
		return 160;
	}
	
	public int getOffsetX() {
		return playerMap.viewX;
	}
	public int getOffsetY(int mapIdx) {
		return MapManager.getMap(mapIdx).viewY;
	}
	public void setOffsetY(int view_y,int mapIdx) {
		MapManager.getMap(mapIdx).viewY = view_y;
	}
	/**
	 * 绑定 角色 动态设置地图视图
	 * @param br
	 */
	public void setViewRole(BaseRole br) {
		this.br = br;
	}
	
	/**
	 * Worked example with cTime 6 and upDown 3: counts divisible by 6 set +3, counts with
	 * remainder 3 set -3, and other counts keep the previous value. The current value is passed to
	 * scrollAll on every call. A cTime of 0 throws ArithmeticException.
	 */
	public void shockScreen(int cTime,int upDown){
		countShock++;
		if(countShock%cTime == 0){
			upDownMap = upDown;
		}else if(countShock%cTime == cTime/2){
			upDownMap = -upDown;
		}
		MapManager.scrollAll(0, upDownMap);
	}
	
	/**
	 * 闪屏
	 * @param g
	 */
	public void flashScreen(Graphics g){
		// Reuses the shake counter, so the flash only changes while shockScreen is being called.
		// Remainder 0 paints white, remainder 2 paints red, and other frames draw nothing.
		if(countShock%4 == 0){
			Functions.fillRect(g, 0, 0, GCanvas.cw, GCanvas.ch, 0xFFFFFF, 0xFF);
		}else if(countShock%4 == 2){
			Functions.fillRect(g, 0, 0, GCanvas.cw, GCanvas.ch, 0xFF0000, 0xFF);
		}
	}
}
