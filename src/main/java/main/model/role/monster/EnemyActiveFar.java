/*
 * Drives a ranged enemy that fires EnemySkill projectiles at the player and runs to an escape
 * point when hurt close by. checkStatus sets fight within fightRadius and patrol beyond it, but it
 * leaves warn untouched. Warn is entered only in hurt and is left only when walk reaches the
 * escape point. After a fight attack, attack_wait moves the enemy in a random direction for
 * waitTime frames. The escape point, escapeEndPosX/Y, is set by getEscapePos and read by
 * setEscapeDir and walk.
 */
package main.model.role.monster;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.game.Engine;
import com.landerex.Functions;

import main.model.GameMap;
import main.model.skill.EnemySkill;

/**
 * 具有远程攻击能力的敌人类
 * 
 *
 */
public class EnemyActiveFar extends EnemyBase {
	private int escapeEndPosX;
	private int escapeEndPosY;
	/**
	 * Set after a fight attack so that attack_wait moves the enemy; it is cleared when the wait
	 * ends or when the escape point is reached.
	 */
	private boolean isAttackWaitMove = false;
	/**
	 * 攻击之后等待的时候选择一个方向
	 */
	private byte[] attackWaitLeftDirs = new byte[] {2,3,4,5,6,8};
	private byte[] attackWaitRightDirs = new byte[] {6,7,0,1,2,8};
	
	public EnemyActiveFar(byte _id,int index) {
		super(_id,index);
	}

	public EnemyActiveFar(byte _id, int _pos_x, int _pos_y, int _speed, byte _dir) {
		super(_id, _pos_x, _pos_y, _speed, _dir);
		//初始化AI信息
		this.patrolRadius = -1;
		// patrolRadius is -1, and checkStatus never reads it.
		this.warnRadius   = 240;
		this.fightRadius  = 420;
	}
	
	public void logic() {
		super.logic();
	}

	public void paint(Graphics g) {
		super.paint(g);
	}
	
	@Override
	protected void checkStatus() {
		// Returning here keeps warn from being overwritten, so the escape run set up in hurt and
		// attack can finish.
		if(ai_status == AI_WARN) {
			return ;
		}
		if(Functions.getAbsolute(getX() , Engine.mg.player.getX()) < fightRadius) {
			ai_status = AI_FIGHT;
		}else {
			ai_status = AI_PATROL;
		}
	}
	
	@Override
	protected void fightLogic() {
		if(status == ST_STAND) {
			upDateAttackDir();
			// When the rows are within 8 pixels, a straight shot is fired along the facing
			// direction; otherwise a tracing skill is placed at the player's x and
			// getAttackByEnemyPosY.
			if(Functions.getAbsolute(getY() , Engine.mg.player.getY()) < 8){
				Engine.mg.addActor(new EnemySkill(this.monsterId,EnemySkill.SKILL_LINE, getX() , getY() , this.getBigDir() ,getAtk()) );
				setStatus(ST_ATTACK_01);
			}else {
				Engine.mg.addActor(new EnemySkill(this.monsterId,EnemySkill.SKILL_TRACE, 
					Engine.mg.player.getX(), Engine.mg.player.getAttackByEnemyPosY(), (byte)2 ,getAtk()) );
				setStatus(ST_ATTACK_02);
			}
		}
	}
	
	@Override
	protected void warnLogic() {
		if(status == ST_STAND) {
			upDateAttackDir();
			setStatus(ST_ATTACK_01);
			Engine.mg.addActor(new EnemySkill(this.monsterId,EnemySkill.SKILL_LINE, getX() , getY() , this.getBigDir() ,getAtk()) );
		}
	}
	
	@Override
	protected void patrolLogic() {
		//巡逻状态下没有逻辑
	}
	
	@Override
	protected void walk() {
		super.walk();
		// Within 8 pixels of the escape point on both axes, the run ends: the enemy goes back to
		// fight and waits without moving. Otherwise each finished walk cycle re-aims at the point.
		if(Functions.getAbsolute(getX() , escapeEndPosX) < 8 && 
				Functions.getAbsolute(getY() , escapeEndPosY) < 8 ) {
			ai_status = AI_FIGHT;
			setStatus(ST_ATTACK_WAIT);
			isAttackWaitMove = false;
		}
		if(roleSpr.getAniC().aniEnd()) {
			setEscapeDir();
			setStatus(ST_WALK);
		}
	}
	
	@Override
	protected void attack() {
		if(roleSpr.getAniC().aniEnd()) {
			// Warn arises only in hurt, so an attack that ends in warn starts the escape.
			if(ai_status == AI_WARN) {
				getEscapePos();
				setEscapeDir();
				setStatus(ST_WALK);
			}else {
				setStatus(ST_ATTACK_WAIT);
				isAttackWaitMove = true;
				set_attack_wait_dir();
			}
		}
	}
	
	@Override
	protected void attack_wait() {
		//攻击等待期间移动
		attack_wait_move();
		countWait ++;
		if(countWait > waitTime) {
			setStatus(ST_STAND);
			isAttackWaitMove = false;
			countWait = 0;
		}
	}
	
	private void set_attack_wait_dir() {
		// The enemy draws from attackWaitLeftDirs when it is to the right of the player, and from
		// attackWaitRightDirs otherwise.
		if((getX() - Engine.mg.player.getX()) > 0){
			setDir(attackWaitLeftDirs[GCanvas.rand(attackWaitLeftDirs.length)]);
		}else {
			setDir(attackWaitRightDirs[GCanvas.rand(attackWaitRightDirs.length)]);
		}
		upDateBigDir();
	}
	
	/**
	 * 攻击等待期间移动
	 */
	private void attack_wait_move() {
		if(this.isAttackWaitMove) {
			move(walk_speed_x, walk_speed_x);
		}
	}
	
	@Override
	protected void hurt() {
		super.hurt();
		move(hurtMoveSpd,0);
		if(roleSpr.getAniC().aniEnd()) {
			if(getDir() == DIR_W) {
				setDir(DIR_E);
			}else if(getDir() == DIR_E) {
				setDir(DIR_W);
			}
			upDateBigDir();
			// Only a hurt taken within warnRadius (240) horizontally starts the escape; in either
			// case the enemy waits first.
			if(Functions.getAbsolute(getX() , Engine.mg.player.getX()) < warnRadius ) {
				ai_status = AI_WARN;
			}
			setStatus(ST_ATTACK_WAIT);
		}
	}
	
	/**
	 * 获取一个逃逸的点
	 */
	private void getEscapePos() {
		// The enemy runs warnRadius away from the middle of the action area, clamped to its x
		// range. For example, with start 0 and width 800, x=600 gives 360 and x=100 gives 340.
		if(getX() > GameMap.playerActionStartX + GameMap.getPlayerActionWidth()/2 ) {
			escapeEndPosX = getX() - warnRadius;
		}else {
			escapeEndPosX = getX() + warnRadius;
		}
		if(escapeEndPosX < GameMap.playerActionStartX) {
			escapeEndPosX = GameMap.playerActionStartX;
		}else if(escapeEndPosX > GameMap.playerActionEndX) {
			escapeEndPosX = GameMap.playerActionEndX;
		}
		// The y target is one of five rows: the current one, the bottom edge, the top edge, 30
		// above the bottom, or 30 below the top.
		int tempRandY = GCanvas.rand(5);
		switch (tempRandY) {
		case 0:
			escapeEndPosY = getY();
			break;
			
		case 1:
			escapeEndPosY = GameMap.playerMapHeight;
			break;
			
		case 2:
			escapeEndPosY = GameMap.playerMapHeight - GameMap.getPlayerActionHeight();
			break;
	 		
		case 3:
			escapeEndPosY = GameMap.playerMapHeight - 30;
			break;
			
		case 4:
			escapeEndPosY = GameMap.playerMapHeight - GameMap.getPlayerActionHeight() + 30;
			break;

		default:
			break;
		}
	}
	
	/**
	 * 给走向逃逸点的方向
	 */
	private void setEscapeDir() {
		// The enemy uses the same 8-pixel bands as the close enemy's approach; at exactly ±8
		// off-axis, no branch matches and the direction is kept.
		if(Functions.getAbsolute(getY() , escapeEndPosY) < 8) {
			if((getX() - escapeEndPosX) > 0) {
				setDir(DIR_W);
			}else {
				setDir(DIR_E);
			}
		}else if(Functions.getAbsolute(getX() , escapeEndPosX) < 8) {
			if((getY() - escapeEndPosY) > 0) {
				setDir(DIR_N);
			}else {
				setDir(DIR_S);
			}
		}else if((getX() - escapeEndPosX) > 8 && (getY() - escapeEndPosY) < -8 ) {
			setDir(DIR_W_S);
		}else if((getX() - escapeEndPosX) < -8 && (getY() - escapeEndPosY) < -8 ) {
			setDir(DIR_S_E);
		}else if((getX() - escapeEndPosX) < -8 && (getY() - escapeEndPosY) > 8 ) {
			setDir(DIR_E_N);
		}else if((getX() - escapeEndPosX) > 8 && (getY() - escapeEndPosY) > 8 ) {
			setDir(DIR_N_W);
		}
	}
	
	/**
	 * 方向转向主角位置的方向
	 */
	private void upDateAttackDir() {
		// When the x values are equal, the enemy faces E.
		if((getX() - Engine.mg.player.getX()) > 0) {
			setDir(DIR_W);
		}else {
			setDir(DIR_E);
		}
		upDateBigDir();
	}
}
