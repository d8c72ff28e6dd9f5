/*
 * Serves as the base for projectile skills: each logic tick shifts pos_x along skillDir by
 * skillSpeed_x and advances the sprite. Subclasses supply the speed, direction and sprite.
 */
package main.model.skill;

import com.dralatec.zmlpub.Graphics;

import main.model.role.BaseRoleSpr;

/**
 * 角色的技能
 */
public class RoleSkill extends BaseRoleSpr {

	public static final byte ENEMY_SKILL = 1;
	public static final byte PLAYER_SKILL = 0;

	public static final byte SKILL_DIR_LEFT = 1;
	public static final byte SKILL_DIR_RIGHT = 0;
	public static final byte SKILL_DIR_NO = 2;

	protected int skillSpeed_x;//技能的速度
	protected int skillSpeed_y;
	protected byte type;//技能的种类

	public byte skillDir;

	public void logic() {
		// move uses only its x argument, so skills never move vertically.
		move(skillSpeed_x, skillSpeed_x);
		roleSpr.update();
	}

	public void paint(Graphics g) {
		super.paint(g);
	}

	protected void move(int speed_x, int speed_y) {
		// SKILL_DIR_NO or any unlisted direction leaves the position unchanged.
		switch (skillDir) {
			case SKILL_DIR_LEFT:
				pos_x -= speed_x;
				break;
			case SKILL_DIR_NO:
				break;
			case SKILL_DIR_RIGHT:
				pos_x += speed_x;
				break;
		}
	}

	protected void setSkillAniDir() {
		if (skillDir == SKILL_DIR_LEFT) {
			roleSpr.getAniC().setTrans(2);
		} else {
			// Transform 0 is used both for right and for SKILL_DIR_NO.
			roleSpr.getAniC().setTrans(0);
		}
	}
}
