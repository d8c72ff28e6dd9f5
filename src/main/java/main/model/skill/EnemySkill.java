/*
 * Runs an enemy projectile that hurts the player at most once and then removes itself. Each tick,
 * logic first checks whether to remove the projectile, then tests for a hit, then lets RoleSkill
 * move it and advance its sprite. Damage is skill_atk minus the player's defence. On a hit the
 * isHurt flag is set, so later overlaps do nothing.
 */
package main.model.skill;

import com.dralatec.zmlpub.Graphics;
import com.game.Engine;
import com.landerex.Functions;

import main.model.GameMap;
import main.model.role.monster.EnemyBase;
import main.util.Res;

public class EnemySkill extends RoleSkill {
	public static final byte SKILL_TRACE = 0;
	public static final byte SKILL_LINE = 1;

	public byte skillId;

	public byte monsterId;

	/**
	 * Indexed by skillId: SKILL_TRACE stays in place, SKILL_LINE moves 8 per tick.
	 */
	private static int[] speeds = new int[] { 0, 8 };//敌人的技能速度
	private static int[] counts = new int[] { 20 };//敌人的技能次数

	/**
	 * Set on the first hit, so one projectile damages the player at most once.
	 */
	private boolean isHurt = false;//技能是否碰撞到主角过

	private int skill_atk;//所发出技能的敌人攻击力

	public EnemySkill(byte _monsterId, byte _skillId, int _pos_x, int _pos_y, byte _dir, int _atk) {
		skillId = _skillId;
		pos_x = _pos_x;
		pos_y = _pos_y;
		skillDir = _dir;
		kind = ENEMY_SKILL;
		type = SKILL_LINE;
		monsterId = _monsterId;
		roleSpr = Res.getMonsterSkill(monsterId);
		roleSpr.setAni(skillId);
		setSkillAniDir();

		skillSpeed_x = speeds[skillId];
		skill_atk = _atk;
	}

	public void logic() {
		checkSkillDelete();
		checkSkillHit();
		super.logic();
	}

	public void paint(Graphics g) {
		super.paint(g);
	}

	/**
	 * 检测技能是否与玩家碰撞
	 */
	private void checkSkillHit() {
		// A cheap vertical check comes first: the sprite collision test runs only when the two y
		// values differ by less than 8.
		if (Functions.getAbsolute(getY(), Engine.mg.player.getY()) < 8) {
			if (roleSpr.collisionWith("1", Engine.mg.player.getSprite(), "0") && !isHurt) {
				if (skillId == EnemySkill.SKILL_LINE) {
					roleSpr.getAniC().setFrame(1);
				}
				Engine.mg.player.setPlayEffect(1);
				// If defence cancels the attack, a flat 100 is taken. For example, atk 10 against
				// def 30 costs 100 hp, while atk 30 against def 10 costs 20.
				if (skill_atk - Engine.mg.player.getDef() <= 0) {
					Engine.mg.player.hp -= 100;
				} else {
					Engine.mg.player.hp -= skill_atk - Engine.mg.player.getDef();
				}
				//判断玩家是否死了
				if (Engine.mg.player.hp <= 0) {
					Engine.mg.player.setStatus(ST_DIE);
				}
				isHurt = true;
			}
		}
	}

	/**
	 * 检查并删除技能
	 */
	private void checkSkillDelete() {
		if (skillId == EnemySkill.SKILL_LINE) {
			if (roleSpr.getAniC().getFrame() == 0) {
				roleSpr.getAniC().setFrame(0);
			}
		}
		// Outside the action range between the player's start and end x, the projectile is removed
		// at once, whatever its animation state.
		if (pos_x < GameMap.playerActionEndX && pos_x > GameMap.playerActionStartX) {
			if (roleSpr.getAniC().aniEnd()) {
				// A wizard's line skill stays alive after its animation ends and goes only when it
				// leaves the range.
				if (monsterId == EnemyBase.MONSTER_WIZARD && skillId == EnemySkill.SKILL_LINE) {
				} else {
					Engine.mg.deleteActor(this);
					isHurt = false;
				}
			}
		} else {
			Engine.mg.deleteActor(this);
			isHurt = false;
		}
	}

}
