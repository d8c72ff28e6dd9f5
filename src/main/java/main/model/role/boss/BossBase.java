/*
 * Holds the stats and shared behaviour of six bosses. Base values come from the Data.bossbN rows
 * and are indexed by boss_id, and three level multipliers are indexed by bossLevel. Subclasses add
 * the sprite and the attack logic. This class scales hp, attack, defence and experience, deals
 * contact damage to the player, and runs a death sequence that flashes and shakes the screen
 * before removing the actor.
 */
package main.model.role.boss;

import com.dralatec.zmlpub.Graphics;
import com.game.Engine;
import com.map.MapManager;

import main.model.GameMap;
import main.model.role.BaseRoleSpr;
import main.model.role.Player;

import st.data.Data;

public class BossBase extends BaseRoleSpr {
	public static final byte BOSS_DRAGON = 0;
	public static final byte BOSS_DOG = 1;
	public static final byte BOSS_CANGLANG = 2;
	public static final byte BOSS_JINDAO = 3;
	public static final byte BOSS_YINGJI = 4;
	public static final byte BOSS_XIAOYUE = 5;

	/**
	 * Each table takes one column of the Data.bossbN rows, so entry i holds that stat for boss id
	 * i. The BOSS_ constants 0..5 are the only valid indexes.
	 */
	public static final int[] hps = { Data.bossb1[0], Data.bossb2[0],
			Data.bossb3[0], Data.bossb4[0], Data.bossb5[0], Data.bossb6[0] };
	public static final int[] spds = { Data.bossb1[1], Data.bossb2[1],
			Data.bossb3[1], Data.bossb4[1], Data.bossb5[1], Data.bossb6[1] };
	public static final int[] atks = { Data.bossb1[2], Data.bossb2[2],
			Data.bossb3[2], Data.bossb4[2], Data.bossb5[2], Data.bossb6[2] };
	public static final int[] defs = { Data.bossb1[3], Data.bossb2[3],
			Data.bossb3[3], Data.bossb4[3], Data.bossb5[3], Data.bossb6[3] };
	public static final int[] ress = { Data.bossb1[4], Data.bossb2[4],
			Data.bossb3[4], Data.bossb4[4], Data.bossb5[4], Data.bossb6[4] };
	public static final int[] aspds = { Data.bossb1[5], Data.bossb2[5],
			Data.bossb3[5], Data.bossb4[5], Data.bossb5[5], Data.bossb6[5] };
	public static final int[] exps = { Data.bossb1[6], Data.bossb2[6],
			Data.bossb3[6], Data.bossb4[6], Data.bossb5[6], Data.bossb6[6] };

	/**
	 * There is one entry per Data.boss_uppN row, and bossLevel picks the entry, so it must be 0, 1
	 * or 2.
	 */
	public static final int[] addHp = { Data.boss_upp0[0], Data.boss_upp1[0],
			Data.boss_upp2[0] };
	public static final int[] addAtk = { Data.boss_upp0[1], Data.boss_upp1[1],
			Data.boss_upp2[1] };
	public static final int[] addDef = { Data.boss_upp0[2], Data.boss_upp1[2],
			Data.boss_upp2[2] };
	public static final int[] addRes = { Data.boss_upp0[3], Data.boss_upp1[3],
			Data.boss_upp2[3] };
	public static final int[] addAspd = { Data.boss_upp0[4], Data.boss_upp1[4],
			Data.boss_upp2[4] };
	public static final int[] addExp = { Data.boss_upp0[5], Data.boss_upp1[5],
			Data.boss_upp2[5] };

	public static final int[] waterMagic = { 10, 15, 30 };
	public static final int[] jindaoFire = { 10, 13, 18 };
	public static final int[] yingjiLight = { 10, 15, 20 };

	/** boss类型id **/
	public byte boss_id;
	/** boss等级 **/
	protected int bossLevel;

	public BossBase(byte boss_id, int x) {
		kind = BOSS;
		this.boss_id = boss_id;
		// The level is read from script parameter 0 at x, and a value outside 0..2 makes the table
		// lookups throw. Hp is scaled in tenths: base 1000 with addHp 15 gives 1000*15/10 = 1500.
		this.bossLevel = GameMap.playerMap.getScriptParam(x, 0);
		hp = hps[boss_id] * addHp[bossLevel] / 10;
	}

	/**
	 * This unscaled variant leaves bossLevel at its default 0, so the getters use the first
	 * multiplier.
	 */
	public BossBase(byte boss_id) {
		kind = BOSS;
		this.boss_id = boss_id;
		hp = hps[boss_id];
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		// The screen flashes on every frame painted while dying, after the sprite is drawn.
		if (status == ST_DIE) {
			Engine.mg.gm.flashScreen(g);
		}
	}

	@Override
	public int[] getInitHp() {
		// Pairs the boss id with the same level-scaled starting hp that the level-aware
		// constructor sets.
		int[] a = { boss_id, hps[boss_id] * addHp[bossLevel] / 10 };
		return a;
	}

	private int countDieTimeDelay = 0;

	@Override
	protected void die() {
		// hold the second frame of the death animation for a while
		if (roleSpr.getAniC().getFrame() == 1 && countDieTimeDelay < 20) {

			countDieTimeDelay++;
			// Forcing frame 1 back each tick stops the animation from advancing until the counter
			// reaches 20; after that it plays on.
			roleSpr.getAniC().setFrame(1);
		}
		// Shakes on every death tick, not just once.
		Engine.mg.gm.shockScreen(2, 8);
		// Only when the death animation has finished are the kill counted, the scroll restored and
		// the actor removed.
		if (roleSpr.getAniC().aniEnd()) {
			Player.killcount++;
			MapManager.restoreScroll();
			Engine.mg.deleteActor(this);
		}
	}

	protected void subPlayerHp() {
		// Contact damage uses the unscaled base attack minus the player's defence. If that is zero
		// or less, a flat 100 is taken: attack 300 against defence 350 still costs 100.
		if (atks[boss_id] - Engine.mg.player.getDef() <= 0) {
			Engine.mg.player.hp -= 100;
		} else {
			Engine.mg.player.hp -= (atks[boss_id] - Engine.mg.player.getDef());
		}
		// Dropping to zero or below switches the player straight to the death state.
		if (Engine.mg.player.hp <= 0)
			Engine.mg.player.setStatus(ST_DIE);
	}

	@Override
	public int getDef() {
		// Player change status 1 picks defs times addDef. Any other value picks ress times addRes.
		return Engine.mg.player.getChangeStatus() == 1 ? defs[boss_id]
				* addDef[bossLevel]
				: ress[boss_id] * addRes[bossLevel];
	}

	@Override
	public int getAtk() {
		return atks[boss_id] * addAtk[bossLevel];
	}

	@Override
	public int getExp() {
		return exps[boss_id] * addExp[bossLevel];
	}

}
