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

	public BossDragon(byte boss_id, int x) {
		super(boss_id, x);
		roleSpr = new Sprite(Res.bossDragonAni);

		this.pos_x = GameMap.playerMapWidth;
		this.pos_y = GameMap.playerMap.getScriptY(x);

		this.setDir((byte) 4);
		upDateBigDir();

		this.setStatus((byte) 0);
		this.setWait(false);

		dragonActTime = aspds[boss_id];
		setActionCount(dragonActTime);
	}

	/**
	 * Direct placement uses base hp and a fixed countdown of 120 ticks.
	 */
	public BossDragon(byte boss_id, int x, int y) {
		super(boss_id);
		roleSpr = new Sprite(Res.bossDragonAni);

		this.pos_x = x;
		this.pos_y = y;

		this.setDir((byte) 4);
		upDateBigDir();

		this.setStatus((byte) 0);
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
		int i = -1;
		switch (status) {
		case 0:
			i = 0;
			break;
		case 7:
			i = 4;
			break;
		case 8:
			i = 5;
			break;
		case 9:
			i = 6;
			break;
		// Statuses 10 and 11 share animation 7.
		case 10:
			i = 7;
			break;

		case 13:
			i = 2;
			break;
		case 28:
			i = 3;
			break;
		case 30:
			i = 1;
			break;
		case 11:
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
			this.setStatus((byte) 0);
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

	private void chooseAttackType() {
		if ((hp > hpAct[0][0] && hp < hpAct[0][1])
				|| (hp > hpAct[1][0] && hp < hpAct[1][1])) {
			if (this.getX() - Engine.mg.player.getX() < 140) {
				setStatus((byte) 8);
			} else {
				setStatus((byte) 11);
				isUseMagic = true;
			}
		} else {
			// A distance of 140 to 160 inclusive always gives status 9.
			if (this.getX() - Engine.mg.player.getX() > 160) {
				if (GCanvas.rand(3) <= 1) {
					setStatus((byte) 7);
				} else {
					setStatus((byte) 11);
					isUseMagic = true;
				}
			} else {
				if (this.getX() - Engine.mg.player.getX() < 140) {
					setStatus((byte) 8);
				} else {
					setStatus((byte) 9);
				}
			}

		}

	}

	private boolean isUseMagic = false;

	@Override
	protected void attack() {
		// attack runs every tick, so clearing isUseMagic limits each attack to one spawned magic.
		if (isUseMagic) {
			if (status == 10) {
				Engine.mg
						.addActor(new FullMagic(2, atks[boss_id]
								- Engine.mg.player.getDef(), (byte) 0));
				isUseMagic = false;
			} else if (status == 11) {
				if (GCanvas.rand(2) == 0) {
					Engine.mg.addActor(new SingleMagic(2, atks[boss_id]
							- Engine.mg.player.getDef(), (byte) 4,
							this.getX(), Engine.mg.player.getY(),
							this.getBigDir()));
				} else {
					// The damage is in tenths of 700. Levels 0, 1 and 2 give 700, 1050 and 2100.
					Engine.mg
							.addActor(new FullMagic(2, waterMagic[bossLevel]
									* 700 / 10, (byte) 1));
				}
				isUseMagic = false;
			}

		}

		if (roleSpr.getAniC().aniEnd()) {
			this.setStatus((byte) 0);
			setActionCount(dragonActTime);
		}
	}

	@Override
	protected void checkHit(boolean b) {
		if (Functions.getAbsolute(this.getY(), Engine.mg.player.getY()) <= 33) {
			if (roleSpr.collisionWith("1", Engine.mg.player.getSprite(), "0")) {
				// Statuses 7 and 9 use the short knockback and player status 13. The others use 8
				// and 14.
				if (status == 7 || status == 9) {
					setHurtMove(this, Engine.mg.player, 4);
					Engine.mg.player.setStatus((byte) 13);
				} else {
					setHurtMove(this, Engine.mg.player, 8);
					Engine.mg.player.setStatus((byte) 14);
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
