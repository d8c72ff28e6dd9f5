/*
 * Drives a boss that waits out an action counter while standing or after a hurt animation, then
 * picks a melee or spell attack from its hp and its horizontal gap to the player. Choosing a spell
 * sets isUseMagic, so attack() spawns the spell and clears the flag. When any attack animation
 * ends, the boss stands again and the counter restarts.
 */
package main.model.role.boss;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.game.Engine;
import com.landerex.Functions;
import com.landerex.Sprite;

import main.model.GameMap;
import main.model.smagic.FullMagic;
import main.model.smagic.SingleMagic;
import main.util.Res;

/**
 * BOSS神龙
 * 
 */
public class BossDragon extends BossBase {

	private int dragonActTime;

	/**
	 * Level-aware spawn at the map's right edge, using the table's attack interval.
	 */
	public BossDragon(byte boss_id, int x) {
		super(boss_id, x);
		roleSpr = new Sprite(Res.bossDragonAni);

		this.pos_x = GameMap.playerMapWidth;
		this.pos_y = GameMap.playerMap.getScriptY(x);

		this.setDir(DIR_W);
		upDateBigDir();

		this.setStatus(ST_STAND);
		this.setWait(false);

		dragonActTime = aspds[boss_id];
		setActionCount(dragonActTime);
	}

	/**
	 * Placed at a given point with unscaled hp, level 0 and a fixed interval of 120 instead of the
	 * table value.
	 */
	public BossDragon(byte boss_id, int x, int y) {
		super(boss_id);
		roleSpr = new Sprite(Res.bossDragonAni);

		this.pos_x = x;
		this.pos_y = y;

		this.setDir(DIR_W);
		upDateBigDir();

		this.setStatus(ST_STAND);
		this.setWait(false);

		dragonActTime = 120;
		setActionCount(dragonActTime);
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
	protected int getRoleAniIndex(int status) {
		// ATTACK_04 and ATTACK_05 share animation 7; statuses not listed yield -1.
		int i = -1;
		switch (status) {
		case ST_STAND:
			i = 0;
			break;
		case ST_ATTACK_01:
			i = 4;
			break;
		case ST_ATTACK_02:
			i = 5;
			break;
		case ST_ATTACK_03:
			i = 6;
			break;
		case ST_ATTACK_04:
			i = 7;
			break;

		case ST_HURT:
			i = 2;
			break;
		case ST_DIE:
			i = 3;
			break;
		case ST_ATTACK_WAIT:
			i = 1;
			break;
		case ST_ATTACK_05:
			i = 7;
			break;
		default:
			break;
		}
		return i;
	}

	@Override
	protected void stand() {
		super.stand();
		changeToAttackStatus();
	}

	@Override
	protected void hurt() {
		super.hurt();
		if (roleSpr.getAniC().aniEnd()) {
			this.setStatus(ST_STAND);
			changeToAttackStatus();
		}
	}

	private void changeToAttackStatus() {
		subCount();
		if (getActionCount() < 0) {
			chooseAttackType();
		}
	}

	/** 血量处于这些区间时优先近身攻击或使用魔法 */
	private int[][] hpAct = { { 800, 1000 }, { 200, 400 } };

	/**
	 * The hpAct bounds are exclusive. Hp strictly between 800 and 1000, or between 200 and 400,
	 * picks ATTACK_02 when the gap is under 140 and the ATTACK_05 spell otherwise. Hp of exactly
	 * 800 or 1000 falls through to the general case.
	 */
	private void chooseAttackType() {
		if ((hp > hpAct[0][0] && hp < hpAct[0][1])
				|| (hp > hpAct[1][0] && hp < hpAct[1][1])) {
			if (this.getX() - Engine.mg.player.getX() < 140) {
				setStatus(ST_ATTACK_02);
			} else {
				setStatus(ST_ATTACK_05);
				isUseMagic = true;
			}
		} else {
			// A gap over 160 picks ATTACK_01 when rand(3) gives 0 or 1 (two in three), and the
			// spell otherwise. A gap of 140 to 160 inclusive picks ATTACK_03, and under 140 picks
			// ATTACK_02.
			if (this.getX() - Engine.mg.player.getX() > 160) {
				if (GCanvas.rand(3) <= 1) {
					setStatus(ST_ATTACK_01);
				} else {
					setStatus(ST_ATTACK_05);
					isUseMagic = true;
				}
			} else {
				if (this.getX() - Engine.mg.player.getX() < 140) {
					setStatus(ST_ATTACK_02);
				} else {
					setStatus(ST_ATTACK_03);
				}
			}

		}

	}

	/**
	 * Set together with a spell status so that attack() spawns that spell only once.
	 */
	private boolean isUseMagic = false;

	@Override
	protected void attack() {
		if (isUseMagic) {
			if (status == ST_ATTACK_04) {
				// Stone spell damage is the base attack minus the player's defence, with no level
				// scaling.
				Engine.mg
						.addActor(new FullMagic(2, atks[boss_id]
								- Engine.mg.player.getDef(), FullMagic.FULL_M_STONE));
				isUseMagic = false;
			} else if (status == ST_ATTACK_05) {
				// An even split between a wind spell aimed along the boss's facing and a river
				// spell of strength waterMagic[level]*700/10. That strength is 700 at level 0 and
				// 2100 at level 2.
				if (GCanvas.rand(2) == 0) {
					Engine.mg.addActor(new SingleMagic(2, atks[boss_id]
							- Engine.mg.player.getDef(), SingleMagic.SINGLE_WIND,
							this.getX(), Engine.mg.player.getY(),
							this.getBigDir()));
				} else {
					Engine.mg
							.addActor(new FullMagic(2, waterMagic[bossLevel]
									* 700 / 10, FullMagic.FULL_M_RIVER));
				}
				isUseMagic = false;
			}

		}

		// The spell above fires on whatever frame is current; only the return to standing waits
		// for the animation to end.
		if (roleSpr.getAniC().aniEnd()) {
			this.setStatus(ST_STAND);
			setActionCount(dragonActTime);
		}
	}

	@Override
	protected void checkHit(boolean b) {
		// Vertical reach here is 33 units. ATTACK_01 and ATTACK_03 give a knockback of 4 with a
		// normal hurt; other statuses give 8 with a hard hurt.
		if (Functions.getAbsolute(this.getY(), Engine.mg.player.getY()) <= 33) {
			if (roleSpr.collisionWith("1", Engine.mg.player.getSprite(), "0")) {
				if (status == ST_ATTACK_01 || status == ST_ATTACK_03) {
					setHurtMove(this, Engine.mg.player, 4);
					Engine.mg.player.setStatus(ST_HURT);
				} else {
					setHurtMove(this, Engine.mg.player, 8);
					Engine.mg.player.setStatus(ST_HURT_HARD);
				}

				subPlayerHp();
				Engine.mg.player.setPlayEffect(1);
			}

		}
	}

	@Override
	protected void attack_wait() {
		super.attack_wait();
	}

}
