/*
 * Runs the player's blade-wave projectile. It appears 80 px ahead of the player on the facing side
 * and moves 8 per tick. It lives for a countdown of 20 actions. Each tick, logic moves it, shakes
 * the screen, damages every overlapping non-player actor, and removes it once the countdown runs
 * out or it leaves the action range.
 */
package main.model.skill;

import com.dralatec.zmlpub.Graphics;
import com.game.Engine;
import com.landerex.Functions;
import com.landerex.Sprite;

import main.control.MainGame;
import main.model.GameMap;
import main.model.role.BaseRole;
import main.util.Res;

public class PlayerSkill extends RoleSkill {
	public static final byte DAO_FENG = 0;

	private static int[] speeds = new int[] { /*刀锋*/8 };//主角的技能速度
	private static int[] counts = new int[] { 20 };//主角的技能次数

	public byte id;//主角的技能id

	public PlayerSkill(byte _id, int _pos_x, int _pos_y, byte _dir) {
		id = _id;
		pos_x = _pos_x;
		pos_y = _pos_y;
		skillDir = _dir;
		kind = PLAYER_SKILL;
		this.type = PlayerSkill.DAO_FENG;//刀气
		roleSpr = new Sprite(Res.playerKnifeAni);
		setSkillAniDir();

		skillSpeed_x = speeds[id];
		// Both tables are indexed by id, so only DAO_FENG (0) is valid here.
		setActionCount(counts[id]);
		if (id == PlayerSkill.DAO_FENG) {
			if (skillDir == SKILL_DIR_RIGHT) {
				// The spawn point is moved 80 px ahead so the wave starts in front of the player.
				pos_x += 80;
			} else if (skillDir == SKILL_DIR_LEFT) {
				pos_x -= 80;
			}
		}
	}

	@Override
	public void logic() {
		super.logic();
		Engine.mg.gm.shockScreen(2, 4);
		checkSkillHit();
		checkSkillDelete();
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
	}

	/**
	 * 检查并删除技能
	 */
	private void checkSkillDelete() {
		// The check runs before subCount, so removal happens on the tick after the count has
		// already gone below zero.
		if (getActionCount() < 0 || pos_x <= GameMap.playerActionStartX || pos_x >= GameMap.playerActionEndX) {
			Engine.mg.deleteActor(this);
		}
		subCount();
	}

	/**
	 * 检测技能是否与怪物碰撞，如果碰撞，怪物则受到攻击
	 */
	protected void checkSkillHit() {
		// Iterating from the end keeps the remaining indices valid if an actor is removed from the
		// Vector during the loop.
		for (int i = MainGame.actors.size() - 1; i >= 0; i--) {
			BaseRole br = (BaseRole) MainGame.actors.elementAt(i);
			// Skips the player, and player skills, whose PLAYER_SKILL is the same 0.
			if (br.getKind() != PLAYER) {
				if (Functions.getAbsolute(getY(), br.getY()) < 8) {
					// There is no once-only flag, so an actor is damaged on every tick the wave
					// overlaps it.
					if (roleSpr.collisionWith("1", br.getSprite(), "0")) {
						br.setStatus(ST_HURT);
						br.setPlayEffect(1);
						//主角减少敌人生命并显示敌人的生命值
						Engine.mg.player.subEnemyHp(br);
						Engine.mg.player.getEnemyHpBoard(br);
					}
				}
			}
		}
	}

}
