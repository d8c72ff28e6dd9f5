/*
 * Drives a melee enemy: checkStatus chooses a fight, warn or patrol mode from the distance to the
 * player, and the mode hooks then make the enemy stand, walk toward the player or along the edges
 * of the play area, or attack. A hit takes two steps: checkHit sets isPlayerHurt when the attack
 * box touches the player, and attack applies the damage, so that flag is the state the two share.
 * After an attack or a hurt, attack_wait holds the enemy for waitTime frames before it stands
 * again.
 */
package main.model.role.monster;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.game.Engine;
import com.landerex.Functions;

import main.model.GameMap;
import main.model.smagic.SingleMagic;

/**
 * 近战敌人
 * 
 *
 */
public class EnemyActiveClose extends EnemyBase {
	/**
	 * 方便随机巡逻的方向数组
	 */
	private byte[] rightDirs = new byte[] {0,1,7};
	/**
	 * Each array holds three direction codes that point back into the play area from the named
	 * edge, and setPatrolDir picks one at random.
	 */
	private byte[] leftDirs  = new byte[] {4,3,5};
	private byte[] downDirs  = new byte[] {6,7,5};
	private byte[] upDirs    = new byte[] {2,1,3};
	/**
	 * 是否对玩家造成伤害
	 */
	private boolean isPlayerHurt = false;
	
	public EnemyActiveClose(byte _id,int index) {
		super(_id,index);
	}
	
	public EnemyActiveClose(byte _id,int _pos_x,int _pos_y,int _speed,byte _dir) {
		super(_id, _pos_x, _pos_y, _speed, _dir);
		//初始化AI信息
		this.patrolRadius = 380;
		this.warnRadius   = 260;
		this.fightRadius  = 80;
	}
	
	public void logic() {
		super.logic();
	}

	public void paint(Graphics g) {
		super.paint(g);
	}
	
	@Override
	protected void checkStatus() {
		// Keeping last_ai_status lets patrolLogic see a change from warn to patrol. If the player
		// is farther than patrolRadius, no branch matches and the mode stays as it was. For
		// example, with a horizontal gap of 200 and a vertical gap of 20, the vertical gap is not
		// under 8, so fight is skipped, and 200 < 260 gives warn.
		int playerPos_x = Engine.mg.player.getX() ;
		int playerPos_y = Engine.mg.player.getY() ;
		last_ai_status = ai_status;
		if((Functions.getAbsolute(getY() , playerPos_y)) < 8 
				&& (Functions.getAbsolute(getX() , playerPos_x)) < fightRadius ) {
			ai_status = AI_FIGHT;
		}else if((Functions.getAbsolute(getX() , playerPos_x)) < warnRadius ) {
			ai_status = AI_WARN;
		}else if((Functions.getAbsolute(getX() , playerPos_x)) < patrolRadius ) {
			ai_status = AI_PATROL;
		}
	}
	
	@Override
	protected void patrolLogic() {
		/**
		 * 上一次为警戒状态时，切换回站立
		 */
		if(last_ai_status == AI_WARN) {
			setStatus(ST_STAND);
		}
	}
	
	@Override
	protected void warnLogic() {
		int playerPos_x = Engine.mg.player.getX() ;
		int playerPos_y = Engine.mg.player.getY() ;
		if(status == ST_STAND) {
			/**
			 * 寻找主角在哪个方向，朝主角移动
			 */
			if((getY() - playerPos_y) < 8 && (getY() - playerPos_y) > -8 ) {
				if((getX() - playerPos_x) > 0) {
					setDir(DIR_W);
				}else {
					setDir(DIR_E);
				}
			}else if((getX() - playerPos_x) < 8 && (getX() - playerPos_x) > -8 ) {
				if((getY() - playerPos_y) > 0) {
					setDir(DIR_N);
				}else {
					setDir(DIR_S);
				}
			}else if((getX() - playerPos_x) > 8 && (getY() - playerPos_y) < -8 ) {
				setDir(DIR_W_S);
			}else if((getX() - playerPos_x) < -8 && (getY() - playerPos_y) < -8 ) {
				setDir(DIR_S_E);
			}else if((getX() - playerPos_x) < -8 && (getY() - playerPos_y) > 8 ) {
				setDir(DIR_E_N);
			}else if((getX() - playerPos_x) > 8 && (getY() - playerPos_y) > 8 ) {
				setDir(DIR_N_W);
			}
			upDateBigDir();
			setStatus(ST_WALK);
		}
	
	}
	
	@Override
	protected void fightLogic() {
		// Attacks only begin from walk or stand, so an attack, wait or hurt in progress is not
		// restarted.
		if(status == ST_WALK || status == ST_STAND) { 
			if((getX() - Engine.mg.player.getX()) > 0) {
				setDir(DIR_W);
			}else {
				setDir(DIR_E);
			}
			upDateBigDir();
			if(GCanvas.rand(2) == 0) {
				setStatus(ST_ATTACK_01);;
			}else {
				setStatus(ST_ATTACK_02);;
				if(monsterId == MONSTER_WOLF) {
					/*
					 * 此类怪物在攻击的时候额外释放一个魔法
					 */
					Engine.mg.addActor(new SingleMagic(2, getAtk() - Engine.mg.player.getDef(),SingleMagic.SINGLE_LIGHT,
							Engine.mg.player.getX(),Engine.mg.player.getY(),SingleMagic.MAGIC_DIR_NO));
				}
			}
		}
	}
	
	@Override
	protected void stand() {
		super.stand();
		// In patrol, the stand lasts one animation cycle and is then followed by a walk in a new
		// patrol direction.
		if(ai_status == AI_PATROL) {
			if(roleSpr.getAniC().aniEnd()) {
				setPatrolDir();
				setStatus(ST_WALK);
			}
		}
	}
	
	private void setPatrolDir() {
		// The vertical band runs from playerMapHeight - playerActionHeight at the top to
		// playerMapHeight at the bottom. Corners get an inward diagonal and edges get a random
		// inward code. Inside the area no branch matches, so the current direction is kept.
		if((getX() <= GameMap.playerActionStartX) && (getY() <= GameMap.playerMapHeight - GameMap.getPlayerActionHeight())){
			setDir(DIR_S_E);
		}else if((getX() <= GameMap.playerActionStartX) && (getY() >= GameMap.playerMapHeight)){
			setDir(DIR_E_N);
		}else if((getX() >= GameMap.playerActionEndX) && (getY() <= GameMap.playerMapHeight - GameMap.getPlayerActionHeight())){
			setDir(DIR_W_S);
		}else if((getX() >= GameMap.playerActionEndX) && (getY() >= GameMap.playerMapHeight)){
			setDir(DIR_N_W);
		}else if(getX() <= GameMap.playerActionStartX) {
			setDir(rightDirs[GCanvas.rand(3)]);
		}else if(getX() >= GameMap.playerActionEndX) {
			setDir(leftDirs[GCanvas.rand(3)]);
		}else if(getY() <= GameMap.playerMapHeight - GameMap.getPlayerActionHeight()) {
			setDir(downDirs[GCanvas.rand(3)]);
		}else if(getY() >= GameMap.playerMapHeight) {
			setDir(upDirs[GCanvas.rand(3)]);
		}
	}
	
	@Override
	protected void walk() {
		super.walk();
		// In warn and patrol a walk lasts one animation cycle, which sends the enemy back through
		// stand so it can re-aim; in fight it keeps walking until fightLogic starts an attack.
		if(ai_status == AI_WARN) {
			if(roleSpr.getAniC().aniEnd()) {
				setStatus(ST_STAND);
			}
		}else if(ai_status == AI_FIGHT ) {
			/**
			 * 战斗状态下不做处理
			 */
		}else if(ai_status == AI_PATROL) {
			if(roleSpr.getAniC().aniEnd()) {
				setStatus(ST_STAND);
			}
		}
	}
	
	@Override
	protected void attack() {
		if(roleSpr.getAniC().aniEnd()) {
			setStatus(ST_ATTACK_WAIT);
			// A hit the player was protected from ends with this attack.
			isPlayerHurt = false;
		}
		// The flag is cleared when damage is dealt or the attack ends, so while the player is
		// protected it stays set only for this attack.
		if(isPlayerHurt && !Engine.mg.player.isProtect) {
			setHurtMove(this, Engine.mg.player, 4);
			Engine.mg.player.setStatus(ST_HURT);
			Engine.mg.player.setPlayEffect(1);
			isPlayerHurt = false;
			// When def is at least atk, a fixed 100 is taken instead; for example, atk 30 and def
			// 50 costs 100 hp, and atk 150 and def 50 also costs 100.
			if(getAtk() - Engine.mg.player.getDef() <= 0)
			{
				Engine.mg.player.hp -= 100;
			}else {
				Engine.mg.player.hp -= (getAtk() - Engine.mg.player.getDef());
			}
			if(Engine.mg.player.hp <= 0) {
				Engine.mg.player.setStatus(ST_DIE);
			}
		}
	}
	
	@Override
	protected void checkHit(boolean isInSky) {
		// The hit needs the rows to be within 33 pixels as well as a sprite overlap of box "1"
		// with the player's box "0".
		if((Functions.getAbsolute(getY() , Engine.mg.player.getY())) <= 33 &&
			roleSpr.collisionWith("1", Engine.mg.player.getSprite(), "0")) {
			isPlayerHurt = true;
		}
	}
	
	@Override
	protected void attack_wait() {
		// With waitTime 10, the enemy stands on the 11th call.
		countWait ++;
		if(countWait > waitTime) {
			setStatus(ST_STAND);
			countWait = 0;
		}
	}
	
	@Override
	protected void hurt() {
		super.hurt();
		// The knockback is horizontal only and is applied on every call until the hurt animation
		// ends; the facing is then swapped between W and E.
		move(hurtMoveSpd,0);
		if(roleSpr.getAniC().aniEnd()) {
			if(getDir() == DIR_W) {
				setDir(DIR_E);
			}else if(getDir() == DIR_E) {
				setDir(DIR_W);
			}
			upDateBigDir();
			setStatus(ST_ATTACK_WAIT);
		}
	}
}
