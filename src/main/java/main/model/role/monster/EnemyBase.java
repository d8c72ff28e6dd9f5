/*
 * Builds a scripted or free-standing enemy from per-type stat tables and level multipliers, plays
 * a spawn flash before it can act, and runs a small AI state machine whose three branches are
 * empty hooks for subclasses. Type and level index parallel arrays; each scaled stat is base times
 * multiplier divided by ten. Each frame, logic runs the inherited status handler and then enemyAi,
 * which calls checkStatus and then the branch for ai_status. The overridden handlers chain a
 * knock-up: launch, hang in the air, accelerating fall to the recorded ground line, skid, then
 * stand.
 */
package main.model.role.monster;

import com.dralatec.zmlpub.Graphics;
import com.game.Engine;
import com.map.MapManager;
import com.landerex.Sprite;

import main.model.GameMap;
import main.model.role.BaseRoleSpr;
import main.model.role.Player;
import main.util.Res;

import st.data.Data;

public class EnemyBase extends BaseRoleSpr {
	private static final byte HP =0;
	private static final byte CP =1;
	private static final byte SPD =2;
	private static final byte ATK =3;
	private static final byte DEF =4;
	private static final byte RES =5;
	private static final byte ASPD =6;
	private static final byte ESP =7;
	private static final byte PR =8;
	private static final byte WR =9;
	private static final byte FR =10;
	public static final byte MONSTER_STONE = 0;
	public static final byte MONSTER_PUPPET = 1;
	public static final byte MONSTER_BIRD = 2;
	public static final byte MONSTER_WOLF = 3;
	public static final byte MONSTER_WORM = 4;
	public static final byte MONSTER_WIZARD = 5;
	public static final byte MONSTER_GHOST = 6;
	public static final byte MONSTER_SAND = 7;
	public static final byte MONSTER_PASSIVE = 10;
	/**
	 * Indexed by script parameter 1, so that parameter must be 0 to 3.
	 */
	private static byte[] dirs = {4,0,4,4};
	/**
	 * Only the first type reads its speed from the data table; the other seven are fixed values.
	 */
	private static int[] speeds = {Data.monsterm_1[SPD],2,2,1,2,2,2,2};
	private static int[] attackWaitTimes ={Data.monsterm_1[ASPD],Data.monsterm_2[ASPD],Data.monsterm_3[ASPD],Data.monsterm_4[ASPD],Data.monsterm_5[ASPD],Data.monsterm_6[ASPD],Data.monsterm_7[ASPD],Data.monsterm_8[ASPD]};
	private static int[] patrolRadiuses = {Data.monsterm_1[PR],Data.monsterm_2[PR],Data.monsterm_3[PR],Data.monsterm_4[PR],Data.monsterm_5[PR],Data.monsterm_6[PR],Data.monsterm_7[PR],Data.monsterm_8[PR]};
	private static int[] warnRadiuses = {Data.monsterm_1[WR],Data.monsterm_2[WR],Data.monsterm_3[WR],Data.monsterm_4[WR],Data.monsterm_5[WR],Data.monsterm_6[WR],Data.monsterm_7[WR],Data.monsterm_8[WR]};
	private static int[] fightRadiuses = {Data.monsterm_1[FR],Data.monsterm_2[FR],Data.monsterm_3[FR],Data.monsterm_4[FR],Data.monsterm_5[FR],Data.monsterm_6[FR],Data.monsterm_7[FR],Data.monsterm_8[FR]};
	private static int[] hps = {Data.monsterm_1[HP],Data.monsterm_2[HP],Data.monsterm_3[HP],Data.monsterm_4[HP],Data.monsterm_5[HP],Data.monsterm_6[HP],Data.monsterm_7[HP],Data.monsterm_8[HP]};
	public static int[] atks = {Data.monsterm_1[ATK],Data.monsterm_2[ATK],Data.monsterm_3[ATK],Data.monsterm_4[ATK],Data.monsterm_5[ATK],Data.monsterm_6[ATK],Data.monsterm_7[ATK],Data.monsterm_8[ATK]};
	private static int[] defs = {Data.monsterm_1[DEF],Data.monsterm_2[DEF],Data.monsterm_3[DEF],Data.monsterm_4[DEF],Data.monsterm_5[DEF],Data.monsterm_6[DEF],Data.monsterm_7[DEF],Data.monsterm_8[DEF]};
	private static int[] ress = {Data.monsterm_1[RES],Data.monsterm_2[RES],Data.monsterm_3[RES],Data.monsterm_4[RES],Data.monsterm_5[RES],Data.monsterm_6[RES],Data.monsterm_7[RES],Data.monsterm_8[RES]};
	private static int[] exps = {Data.monsterm_1[ESP],Data.monsterm_2[ESP],Data.monsterm_3[ESP],Data.monsterm_4[ESP],Data.monsterm_5[ESP],Data.monsterm_6[ESP],Data.monsterm_7[ESP],Data.monsterm_8[ESP]};
	/**
	 * Per-level multipliers in tenths, indexed by script parameter 2 (0 to 4); for example a base
	 * of 120 with a multiplier of 15 gives 120*15/10 = 180.
	 */
	private static int[] hpAdd = {Data.monster_upp0[HP],Data.monster_upp1[HP],Data.monster_upp2[HP],Data.monster_upp3[HP],Data.monster_upp4[HP]};
	private static int[] atkAdd = {Data.monster_upp0[ATK],Data.monster_upp1[ATK],Data.monster_upp2[ATK],Data.monster_upp3[ATK],Data.monster_upp4[ATK]};
	private static int[] defAdd = {Data.monster_upp0[DEF],Data.monster_upp1[DEF],Data.monster_upp2[DEF],Data.monster_upp3[DEF],Data.monster_upp4[DEF]};
	private static int[] resAdd = {Data.monster_upp0[RES],Data.monster_upp1[RES],Data.monster_upp2[RES],Data.monster_upp3[RES],Data.monster_upp4[RES]};
	private static int[] waitTimeAdd = {Data.monster_upp0[ASPD],Data.monster_upp1[ASPD],Data.monster_upp2[ASPD],Data.monster_upp3[ASPD],Data.monster_upp4[ASPD]};
	private static int[] expAdd = {Data.monster_upp0[ESP],Data.monster_upp1[ESP],Data.monster_upp2[ESP],Data.monster_upp3[ESP],Data.monster_upp4[ESP]};
	public byte ai_status; //状态机的状态
	protected byte last_ai_status=-2;
	protected final byte AI_FIGHT=0;
	protected final byte AI_WARN=1;
	protected final byte AI_PATROL=2;
	protected final int IN_SKY_TIME=8;//腾空时间设置为8帧
	public final int SKY_UP_TIME=6;
	public final int FALL_DONW_INIT_SPEED = 40;//坠落初速度
	public final int FALL_DOWN_ADD_SPEED = 10;//坠落加速度
	public final int FLASH_TIME = 30;	
	/**
	 * Frame counter for subclasses' attack-wait phase; they reset it when leaving that phase.
	 */
	protected int countWait=0;
	
	public byte monsterId;
	protected int warnRadius;
	protected int patrolRadius;
	protected int fightRadius;
	private int monsterLevel;
	protected int waitTime;
	private Sprite flashSpr;
	/**
	 * Scripted spawn: type id indexes the eight-entry stat tables and index selects the map script
	 * entry that supplies level, facing and position.
	 */
	public EnemyBase(byte id,int index) {
		kind = MONSTER;
		monsterId = id;
		roleSpr = Res.getMonsterSprite(id);
		walk_speed_x = speeds[monsterId];
		walk_speed_y = speeds[monsterId];
		warnRadius = warnRadiuses[monsterId];
		patrolRadius = patrolRadiuses[monsterId];
		fightRadius = fightRadiuses[monsterId];
		monsterLevel = GameMap.playerMap.getScriptParam(index, 2);
		hp = (hps[monsterId]*hpAdd[monsterLevel])/10;
		waitTime = (attackWaitTimes[monsterId]*waitTimeAdd[monsterLevel])/10;
		setDir(dirs[GameMap.playerMap.getScriptParam(index, 1)]);
		upDateBigDir();
		setStatus(ST_FLASH);
		setWait(false);
		setActionCount(30);
		in_sky_spd = 2;
		hit_up_spd = 20;
		fall_down_spd = 40;
		pos_x = GameMap.playerMap.getScriptX(index);
		pos_y = GameMap.playerMap.getScriptY(index);
		// Clamps the spawn point into the walkable band between playerMapHeight -
		// getPlayerActionHeight() and playerMapHeight, pulling it 2 inside whichever edge it
		// crossed.
		if(pos_y > GameMap.playerMapHeight){
			pos_y = GameMap.playerMapHeight - 2;
		}
		if(pos_y < GameMap.playerMapHeight - GameMap.getPlayerActionHeight()){
			pos_y = GameMap.playerMapHeight - GameMap.getPlayerActionHeight() + 2;
		}
		// Each enemy clones the flash animation so its frame position is not shared with other
		// enemies.
		flashSpr = new Sprite(Res.roleFlashAni.cloneB());
	}
	//生成无脚本的小兵
	public EnemyBase(byte id, int pos_x,int pos_y,int speed, byte dir){
		kind = MONSTER;
		monsterId = id;
		roleSpr = Res.getMonsterSprite(id);
		walk_speed_x = speed;
		walk_speed_y = speed;
		waitTime = 80;
		hp = hps[monsterId];
		setDir(dir);
		upDateBigDir();
		setStatus(ST_FLASH);
		setWait(false);
		setActionCount(30);
		in_sky_spd = 2;
		hit_up_spd = 20;
		fall_down_spd = 40;
		this.pos_x = pos_x;
		this.pos_y = pos_y;
		flashSpr = new Sprite(Res.roleFlashAni.cloneB());
	}
	public void logic(){
		super.logic();
		enemyAi();
	}
	
	/**
	 * The flash is drawn first; during ST_FLASH the body stays hidden until the flash reaches
	 * frame 3, and paintFlash itself ends the flash once its animation finishes.
	 */
	public void paint(Graphics g){
		paintFlash(g);
		if(status==ST_FLASH&&flashSpr.getAniC().getFrame()<3){
			return;
		}
		super.paint(g);
	}
	
	/**
	 * No AI runs while spawning; checkStatus may change ai_status before the matching branch is
	 * chosen in the same frame.
	 */
	protected void enemyAi(){
		if(status==ST_FLASH){
			return;
		}
		checkStatus();
		switch(ai_status){
			case AI_FIGHT:
				fightLogic();
				break;
			case AI_WARN:
				warnLogic();
				break;
			case AI_PATROL:
				patrolLogic();
				break;
			default:
				break;
		}
	}
	
	protected void checkStatus(){};
	protected void fightLogic(){};
	protected void warnLogic(){};
	protected void patrolLogic(){};
	@Override
	protected void sky_hurt() {
		super.sky_hurt();
		setStatus(ST_HIT_UP);
		setDir(DIR_UP);
		setActionCount(SKY_UP_TIME);
		if(jumpCount==0){
			start_jump_y = getY();
			hit_up_spd = 20;
		}else{
			hit_up_spd = 12;
		}
	}
	@Override
	protected void hit_up() {
		super.hit_up();
		// jumpCount rises every rising frame, so any later sky_hurt before landing counts as a
		// re-launch.
		jumpCount++;
		subCount();
		// With SKY_UP_TIME 6 the rise lasts until the counter drops below zero, then the enemy
		// hangs for IN_SKY_TIME frames.
		if(getActionCount()<0){
			setStatus(ST_IN_SKY);
			setActionCount(IN_SKY_TIME);
			setDir(DIR_DOWN);
		}
	}
	@Override
	protected void in_sky() {
		super.in_sky();
		subCount();
		if(getActionCount()<0){
			setStatus(ST_FALL);
			setDir(DIR_DOWN);
		}
	}
	@Override
	protected void fall_down() {
		super.fall_down();
		// The fall speed grows by 10 each frame; on landing it is reset to 40 so the next fall
		// starts fresh.
		this.fall_down_spd+=FALL_DOWN_ADD_SPEED;
		// Snapping to start_jump_y stops the fall from overshooting the recorded ground line; the
		// enemy is then pushed away from the player while in ST_HURT_HARD.
		if (getY()>= start_jump_y){
			pos_y = start_jump_y;
			jumpCount = 0;
			start_jump_y = 0;
			fall_down_spd = FALL_DONW_INIT_SPEED;
			setStatus(ST_HURT_HARD);
			setHurtMove(Engine.mg.player,this,4);
		}
	}
	@Override
	protected void hurt_hard() {
		move(hurtMoveSpd,0);
		if(roleSpr.getAniC().aniEnd()){
			setStatus(ST_STAND);
		}
	}
	/**
	 * Returns {type id, full level-scaled hp}, using the same formula as the scripted constructor.
	 */
	public int[] getInitHp(){
		int[] initHp = {monsterId,(hps[monsterId]*hpAdd[monsterLevel])/10};
		return initHp;
	}
	@Override
	protected void die() {
		// Removal and the kill count wait until the death animation ends, so it is shown in full.
		if(roleSpr.getAniC().aniEnd()){
			Player.killcount++;
			Engine.mg.deleteActor(this);
			
		}
	}
	private void paintFlash(Graphics g) {
		if(status ==ST_FLASH){
			flashSpr.getAniC().setPosition(getX()-Engine.mg.gm.getOffsetX(), getY()-Engine.mg.gm.getOffsetY(MapManager.playerLayer));
			flashSpr.getAniC().paint(g);
			if(flashSpr.getAniC().aniEnd()){
				setStatus(ST_STAND);
			}
			flashSpr.getAniC().nextFrame();
		}
	}
	
	public int getDef(){
		// Which table is used depends on the player's current form: form 1 uses def, any other
		// form uses res.
		return Engine.mg.player.getChangeStatus() == 1?((defs[monsterId]*defAdd[monsterLevel])/10):((ress[monsterId]*resAdd[monsterLevel])/10);
	}
	public int getAtk(){
		return (atks[monsterId]*atkAdd[monsterLevel])/10;
	}
	public int getExp(){
		return (exps[monsterId]*expAdd[monsterLevel])/10;
	}
	@Override
	protected int getRoleAniIndex(int status) {
		int res = -1;
		switch(status){
		case ST_STAND:
		case ST_IN_SKY:
		case ST_FALL:
		case ST_ATTACK_WAIT:
		case ST_FLASH:
			res =0;
			break;
		case ST_WALK:
			res =1;
			break;
		case ST_ATTACK_01:
			res =4;
			break;
		case ST_ATTACK_02:
			res =5;
			break;
		case ST_HURT:
			res =2;
			break;
		case ST_HURT_HARD:
		case ST_HIT_UP:
		case ST_SKY_HURT:
			res = 6;
			break;
		case ST_DIE:
			res =3;
			break;
		default:break;
		}
		return res;
	}
}
