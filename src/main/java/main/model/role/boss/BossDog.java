/*
 * Runs a boss that fights in three shapes, each with its own animation set. On every logic tick,
 * checkHead compares hp with the player's recorded starting hp for this boss and steps the shape
 * down at two thirds and one third, forcing a stand. While standing, or once a hurt animation
 * ends, an action counter ticks down. When it drops below zero, chooseAttackType picks an attack
 * from the horizontal gap to the player and sometimes launches a wind spell. When an attack
 * animation ends, the boss stands again and the counter is reset.
 */
package main.model.role.boss;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.game.Engine;
import com.landerex.Functions;
import com.landerex.Sprite;

import main.model.GameMap;
import main.model.smagic.SingleMagic;
import main.util.Res;

/**
 * 狗形BOSS，三种形态，血量降低时切换形态
 */
public class BossDog extends BossBase {
	/**
	 * Shape values are added to the animation offsets in getRoleAniIndex, so they must stay 0..2.
	 * SHAPE_THREE is 0 and is the starting shape.
	 */
	private final byte SHAPE_THREE = 0;
	private final byte SHAPE_TWO = 1;
	private final byte SHAPE_ONE = 2;
	private int dogActTime = 50;
	private byte dogShape;

	public BossDog(byte boss_id, int x) {
		super(boss_id, x);
		roleSpr = new Sprite(Res.bossDogAni);

		// Spawns at the map's right edge, facing west, with y taken from the script at x.
		this.pos_x = GameMap.playerMapWidth;
		this.pos_y = GameMap.playerMap.getScriptY(x);

		this.setDir(DIR_W);
		upDateBigDir();

		this.setStatus(ST_STAND);
		this.setWait(false);

		dogShape = SHAPE_THREE;
		// The attack interval comes from aspds and replaces the field's initial 50.
		dogActTime = aspds[boss_id];
		setActionCount(dogActTime);
	}

	@Override
	public void logic() {
		super.logic();
		checkHead();
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
	}


	@Override
	protected void stand() {
		super.stand();
		changeToAttackStatus();
	}

	private void changeToAttackStatus() {
		subCount();
		if (getActionCount() < 0) {
			chooseAttackType();
		}
	}

	private void chooseAttackType() {
		// The gap is this x minus the player's x. Under 50 there is a 3 in 6 chance of ATTACK_01
		// with a wind spell; otherwise the boss uses ATTACK_02.
		if (this.getX() - Engine.mg.player.getX() < 50) {
			if (GCanvas.rand(6) < 3) {
				this.setStatus(ST_ATTACK_01);
				Engine.mg.addActor(new SingleMagic(2, 900, SingleMagic.SINGLE_WIND,
						this.getX(), Engine.mg.player.getY(), SingleMagic.MAGIC_DIR_LEFT));
			} else {
				this.setStatus(ST_ATTACK_02);
			}

		} else if (this.getX() - Engine.mg.player.getX() < 140) {

			// From 50 to 139, the wind spell comes only 1 time in 6.
			if (GCanvas.rand(6) < 1) {
				this.setStatus(ST_ATTACK_01);
				Engine.mg.addActor(new SingleMagic(2, 900, SingleMagic.SINGLE_WIND,
						this.getX(), Engine.mg.player.getY(), SingleMagic.MAGIC_DIR_LEFT));
			} else {
				this.setStatus(ST_ATTACK_02);
			}

		} else {
			// At 140 or more, 5 in 6 cast wind, and the remaining case is still ATTACK_01 but with
			// no spell.
			if (GCanvas.rand(6) < 5) {
				this.setStatus(ST_ATTACK_01);
				Engine.mg.addActor(new SingleMagic(2, 900, SingleMagic.SINGLE_WIND,
						this.getX(), Engine.mg.player.getY(), SingleMagic.MAGIC_DIR_LEFT));

			} else {
				this.setStatus(ST_ATTACK_01);
			}
		}

	}

	@Override
	protected void hurt() {
		super.hurt();
		if (roleSpr.getAniC().aniEnd()) {
			this.setStatus(ST_STAND);
			changeToAttackStatus();
		}
	}

	@Override
	protected void attack() {
		if (roleSpr.getAniC().aniEnd()) {
			setStatus(ST_STAND);
			setActionCount(dogActTime);
		}
	}

	@Override
	protected void checkHit(boolean b) {
		// Hits only when the boss is within 43 units vertically and its box "1" overlaps the
		// player's box "0".
		if (Functions.getAbsolute(this.getY(), Engine.mg.player.getY()) <= 43) {
			if (roleSpr.collisionWith("1", Engine.mg.player.getSprite(), "0")) {
				// ATTACK_01 knocks the player back 4 with a normal hurt; any other status knocks
				// back 8 with a hard hurt.
				if (status == ST_ATTACK_01) {
					setHurtMove(this, Engine.mg.player, 4);
					Engine.mg.player.setStatus(ST_HURT);
				}
				else {
					setHurtMove(this, Engine.mg.player, 8);
					Engine.mg.player.setStatus(ST_HURT_HARD);
				}

				subPlayerHp();
				Engine.mg.player.setPlayEffect(1);
			}
		}
	}

	/** 血量低于初始值的2/3、1/3时切换形态 */
	protected void checkHead() {
		// The else-if allows at most one shape step per tick. With a starting hp of 1500, the boss
		// moves to shape TWO below 1000 and to shape ONE below 500.
		if (dogShape == SHAPE_TWO
				&& hp < Engine.mg.player.getAtkBossInitHp() / 3) {
			dogShape = SHAPE_ONE;
			this.setStatus(ST_STAND);
		} else if (dogShape == SHAPE_THREE
				&& hp < (Engine.mg.player.getAtkBossInitHp() / 3) * 2) {
			dogShape = SHAPE_TWO;
			this.setStatus(ST_STAND);
		}
	}

	@Override
	protected void die() {
		super.die();
		if (roleSpr.getAniC().aniEnd()) {
			if (dogShape == SHAPE_ONE)
				Engine.mg.deleteActor(this);
		}

	}

	@Override
	protected int getRoleAniIndex(int status) {
		// Each status has three consecutive animations, one per shape: stand 0-2, hurt 3-5, die
		// 6-8, ATTACK_01 9-11, ATTACK_02 12-14 and ATTACK_03 15-17. Any other status yields -1.
		int i = -1;
		switch (status) {
		case ST_STAND:
			i = dogShape + 0;
			break;
		case ST_ATTACK_01:
			i = dogShape + 9;
			break;
		case ST_ATTACK_02:
			i = dogShape + 12;
			break;
		case ST_ATTACK_03:
			i = dogShape + 15;
			break;
		case ST_HURT:
			i = dogShape + 3;
			break;
		case ST_DIE:
			i = dogShape + 6;
			break;
		case ST_ATTACK_WAIT:
			i = dogShape + 0;
			break;
		default:
			break;
		}
		return i;
	}
}
