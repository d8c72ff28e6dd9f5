/*
 * Runs a directional magic projectile that moves 8 px per tick left or right and knocks back and
 * damages the player on contact. Each tick, the inherited logic checks for removal and for a hit,
 * then this class moves it. The projectile leaves when its animation ends or when it passes the
 * action range. Wind leaves only on passing the action range.
 */
package main.model.smagic;

import com.dralatec.zmlpub.Graphics;
import com.game.Engine;
import com.landerex.Functions;

import main.model.GameMap;
import main.util.Res;

public class SingleMagic extends BaseMagic {
	public static final byte SINGLE_FIRE_S = 0;
	public static final byte SINGLE_FIRE_M = 1;
	public static final byte SINGLE_FIRE_B = 2;
	public static final byte SINGLE_LIGHT = 3;
	public static final byte SINGLE_WIND = 4;
	public static final byte SINGEL_STONE_S = 5;
	public static final byte SINGEL_STONE_M = 6;

	public static final byte MAGIC_DIR_LEFT = 1;
	public static final byte MAGIC_DIR_RIGHT = 0;
	public static final byte MAGIC_DIR_NO = 2;

	public byte singleMagicId;//技能的ID

	public byte magicDir;

	private final int SPEED = 8;//技能的移动速度

	public SingleMagic(int _kind, int subHp, byte id, int pos_x, int pos_y, byte dir) {
		super(_kind, subHp);
		this.type = MAGIC_SINGLE;
		singleMagicId = id;
		// The sprite and the effect are chosen by singleMagicId, while magicDir alone sets the
		// direction of travel.
		roleSpr = Res.getSingleMagic(singleMagicId);
		this.pos_x = pos_x;
		this.pos_y = pos_y;
		magicDir = dir;
	}

	public void logic() {
		super.logic();
		move(SPEED, 0);
	}

	public void paint(Graphics g) {
		super.paint(g);
	}

	/**
	 * 检测是否删除技能
	 */
	protected void checkMagicDelete() {
		// Wind outlives its animation and is removed only on leaving the action range.
		if (singleMagicId == SINGLE_WIND) {
			if (pos_x > GameMap.playerActionEndX || pos_x < GameMap.playerActionStartX) {
				Engine.mg.deleteActor(this);
			}
		} else {
			if (roleSpr.getAniC().aniEnd() || pos_x > GameMap.playerActionEndX || pos_x < GameMap.playerActionStartX) {
				Engine.mg.deleteActor(this);
			}
		}
	}

	/**
	 * 检测是否击中人物
	 */
	protected void checkHurt() {
		// This guard returns before any player field is read when no player exists.
		if (Engine.mg.player == null) {
			return;
		}
		if (!Engine.mg.player.isProtect) {
			// There is no once-only flag, so damage applies on every tick of overlap while the
			// player is not protected.
			if (Functions.getAbsolute(getY(), Engine.mg.player.getY()) < 8) {
				if (roleSpr.collisionWith("1", Engine.mg.player.getSprite(), "0")) {
					Engine.mg.player.hurtMoveSpd = SPEED;
					Engine.mg.player.setPlayEffect(1);
					// On the ground the player is knocked east with a hard hurt. While falling or
					// in the sky, the player is pushed down with the sky variant instead.
					if (Engine.mg.player.getStatus() != ST_FALL && Engine.mg.player.getStatus() != ST_IN_SKY) {
						Engine.mg.player.setDir(DIR_E);
						Engine.mg.player.setStatus(ST_HURT_HARD);
					} else {
						Engine.mg.player.setDir(DIR_DOWN);
						Engine.mg.player.setStatus(ST_SKY_HARD_HURT);
					}
					// A non-positive subHp becomes 100 and stays 100 for later hits.
					if (subHp <= 0) {
						subHp = 100;
					}
					Engine.mg.player.hp -= subHp;
					//判断主角是否死了
					if (Engine.mg.player.hp <= 0) {
						Engine.mg.player.setStatus(ST_DIE);
					}
				}
			}
		}
	}

	/**
	 * Overrides the base move to use magicDir; speed_y is ignored.
	 */
	protected void move(int speed_x, int speed_y) {
		switch (magicDir) {
			case MAGIC_DIR_LEFT:
				pos_x -= speed_x;
				break;
			case MAGIC_DIR_NO:
				break;
			case MAGIC_DIR_RIGHT:
				pos_x += speed_x;
				break;
		}
	}
}
