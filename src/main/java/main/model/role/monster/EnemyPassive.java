/*
 * Implements a weak enemy that reuses the player's animations and fills in the base AI hooks. It
 * patrols with random one-step walks, switches to fight when the player is within fightRadius
 * horizontally and under 8 vertically, and attacks once. A hit found by checkHit is stored and
 * applied only when the attack animation ends. After waiting it drops to warn, walking toward the
 * player until checkStatus starts the next fight.
 */
package main.model.role.monster;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.game.Engine;
import com.landerex.Functions;
import com.landerex.Sprite;

import main.model.GameMap;
import main.util.Res;

public class EnemyPassive extends EnemyBase {
	private boolean isPlayerHit = false;
	private int tempCount = 0;
	/**
	 * Directions drawn at random for a patrol step.
	 */
	private byte[] patrolDirs = {2,6,8};
	public EnemyPassive(byte id, int index) {
		super(id, index);
		roleSpr = new Sprite(Res.cloneAnimationArray(Res.playerAni));
		ai_status =AI_PATROL;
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
	protected void checkStatus() {
		if((ai_status ==AI_PATROL||ai_status == AI_WARN)&&Functions.getAbsolute(getX(),Engine.mg.player.getX())<=fightRadius){
			// The vertical window of 8 matches the one used in checkHit and warnLogic.
			if(Functions.getAbsolute(getY(), Engine.mg.player.getY())<8){
				ai_status = AI_FIGHT;
			}
		}
	}
	@Override
	protected void fightLogic() {
		// Only starts an attack from walk or stand, so an attack, wait or hurt already under way
		// is not interrupted.
		if(status ==ST_WALK||status ==ST_STAND){
			if(getX()-Engine.mg.player.getX()>0){
				setDir(DIR_W);
			}else{
				setDir(DIR_E);
			}
			setStatus(ST_ATTACK_01);
		}
	}
	@Override
	protected void warnLogic() {
		int playerPos_x = Engine.mg.player.getX();
		int playerPos_y = Engine.mg.player.getY();
		if(status ==ST_STAND){
			// Chooses one of eight directions toward the player, treating an offset within 8 on
			// one axis as lying on the same line.
			if(getY()-playerPos_y<8&&getY()-playerPos_y>-8){
				if(getX()-playerPos_x >0){
					setDir(DIR_W);
				}else{
					setDir(DIR_E);
				}
			}else if(getX()-playerPos_x<8&&getX()-playerPos_x>-8){
				if(getY()-playerPos_y>0){
					setDir(DIR_N);
				}else{
					setDir(DIR_S);
				}
			}else if(getX()-playerPos_x>8&&getY()-playerPos_y<-8){
				setDir(DIR_W_S);
			}else if(getX()-playerPos_x<-8&&getY()-playerPos_y<-8){
				setDir(DIR_S_E);
			}else if(getX()-playerPos_x<-8&&getY()-playerPos_y>8){
				setDir(DIR_E_N);
			}else if(getX()-playerPos_x>8&&getY()-playerPos_y>8){
				setDir(DIR_N_W);
			}
			upDateBigDir();
			setStatus(ST_WALK);
		}
		
	}
	@Override
	protected void patrolLogic() {
		if(status ==ST_STAND){
			setPatrolDir();
			setStatus(ST_WALK);
		}
	}

	@Override
	protected void walk() {
		super.walk();
		// Each walk lasts one animation cycle, after which standing lets patrol or warn choose a
		// new direction.
		if(roleSpr.getAniC().aniEnd()){
			status = ST_STAND;
		}
	}

	@Override
	protected void stand() {
		super.stand();
	}

	@Override
	protected void attack() {
		//柔弱的敌人主动攻击玩家
		if(roleSpr.getAniC().aniEnd()){
			// The hit flag from checkHit is consumed here so one attack hurts the player at most
			// once; tempCount alternates the player's hurt effect between 0 and 1.
			if(isPlayerHit){
				Engine.mg.player.setStatus(ST_HURT);
				tempCount++;
				Engine.mg.player.setPlayEffect(tempCount%2);
				isPlayerHit = false;
			}
			setStatus(ST_ATTACK_WAIT);
		}
	}

	@Override
	protected void checkHit(boolean isInSky) {
		if(getY()-Engine.mg.player.getY() <=8&&getY()-Engine.mg.player.getY()>=-8){
			// Collides this sprite's box "1" with the player's box "0".
			if(roleSpr.collisionWith("1", Engine.mg.player.getSprite(), "0")){
				isPlayerHit = true;
			}
		}
	}

	@Override
	protected void hurt() {
		super.hurt();
		move(hurtMoveSpd,0);
		if(roleSpr.getAniC().aniEnd()){
			setStatus(ST_ATTACK_WAIT);
		}
	}

	@Override
	protected void attack_wait() {
		countWait++;//等待一定时间才发动攻击
		// Example: with waitTime 80 the enemy leaves on the 81st frame, or at once if the player
		// moves beyond fightRadius horizontally.
		if(countWait>waitTime||Functions.getAbsolute(getX(),Engine.mg.player.getX())>fightRadius){	
			ai_status = AI_WARN;
			setStatus(ST_STAND);
			countWait=0;
		}	
	}
	private void setPatrolDir(){
		// At the bottom or top edge of the walkable band the step heads back inside; the enemy
		// always faces the player.
		if(getY()>=GameMap.playerMapHeight){
			setDir(DIR_N);
		}else if(getY()<=GameMap.playerMapHeight-GameMap.getPlayerActionHeight()){
			setDir(DIR_S);
		}else{
			int r = GCanvas.rand(patrolDirs.length);
			setDir(patrolDirs[r]);
		}
		if(getX()-Engine.mg.player.getX()>0){
			bigDir = BIG_DIR_LEFT;
		}else{
			bigDir = BIG_DIR_RIGHT;
		}
		upDateBigDir();
	}
}
