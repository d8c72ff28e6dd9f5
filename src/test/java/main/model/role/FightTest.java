/*
 * Drives the player of stage 5 through taps and holds at fixed points of an 800x480 screen, then
 * checks the player's fields after each. Every test starts from the same state: the host runs 30
 * frames to the main menu, starts stage 5, runs 20 more frames and keeps Engine.mg.player. Statics
 * of Player such as exp, level, hpNum and mpNum are read and set directly, while hp, mp and status
 * belong to that player object.
 */
package main.model.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralatec.zmlpub.FreshProcess;
import com.dralatec.zmlpub.Host;
import com.game.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Play in a fight stage, through the on-screen controls of an 800x480 screen. */
@RunWith(FreshProcess.class)
public class FightTest {

	/**
	 * These are the centres of the on-screen buttons; the pad and attack points come from Host.
	 */
	static final int SKILL1_X = 600, SKILL1_Y = 425, SKILL2_X = 650, SKILL2_Y = 340, MP_X = 410, MP_Y = 425,
			HP_X = 320, HP_Y = 425, JUMP_X = 510, JUMP_Y = 425, CHANGE_X = 740, CHANGE_Y = 50;

	private Host host;

	private Player player;

	@Before
	public void fightStage() throws Exception {
		host = Host.start(false);
		host.frames(30);
		host.stage(5);
		host.frames(20);
		player = Engine.mg.player;
	}

	@Test
	public void skillSpendsMpAndIsRefusedWithoutEnough() throws Exception {
		int full = player.getMp();
		assertEquals(full, player.mp);
		host.hold(SKILL1_X, SKILL1_Y, 2);
		assertEquals(full - 10, player.mp);
		host.frames(60);
		// 5 is below what the second skill asks for, so the hold is refused: mp stays at 5 and the
		// add-mp tip is raised.
		player.mp = 5;
		host.hold(SKILL2_X, SKILL2_Y, 2);
		assertEquals(5, player.mp);
		assertTrue(player.isTipAddMp);
	}

	/** The level-up plays from a stand; walking on, the player cannot jump until it ends. */
	@Test
	public void levelUpHoldsAWalkingPlayerOnTheGround() throws Exception {
		// The level-up animation is put back to its first frame, and exp is set to exactly what
		// the current level needs, so the level-up is due at once and plays from its start.
		main.util.Res.playerUpAni.setFrame(0);
		Player.exp = Player.needExpForNextLevel[Player.level];
		host.frames(1);
		host.holdTwo(Host.RIGHT_X, Host.PAD_Y, 2, JUMP_X, JUMP_Y, 2);
		assertTrue(player.isPaintUp);
		assertTrue(player.getStatus() <= 2);
	}

	@Test
	public void mpPotionRestoresUpToTheMaximum() throws Exception {
		player.mp = 10;
		int potions = Player.mpNum;
		host.hold(MP_X, MP_Y, 2);
		assertEquals(player.getMp(), player.mp);
		assertEquals(potions - 1, Player.mpNum);
	}

	@Test
	public void movesAttacksJumpsAndHitsDownWithASecondFinger() throws Exception {
		int x = player.getX();
		host.hold(Host.RIGHT_X, Host.PAD_Y, 6);
		assertTrue(player.getX() > x);
		host.frames(10);
		host.hold(Host.ATTACK_X, Host.ATTACK_Y, 1);
		assertEquals(7, player.getStatus());
		host.frames(40);
		host.hold(JUMP_X, JUMP_Y, 1);
		assertEquals(15, player.getStatus());
		// Waits at most 30 frames for status 17. If it never comes, the assertion below fails
		// rather than the loop running on.
		for (int i = 0; i < 30 && player.getStatus() != 17; i++)
			host.frames(1);
		// high in the air, the down arrow under a second finger hits down
		host.holdTwo(400, 200, 0, Host.PAD_X, Host.PAD_Y + 70, 2);
		assertEquals(16, player.getStatus());
	}

	@Test
	public void skillWaitsForItsCooldownAndFormChangeSwapsTheSkills() throws Exception {
		int form = player.getChangeStatus();
		host.hold(SKILL1_X, SKILL1_Y, 2);
		int mp = player.mp;
		// each form has its own three cooldowns
		assertTrue(player.countSkillCoolTime[form * 3] > 0);
		// the skill's 24 frames played, its cooldown of 75 is not over
		host.frames(50);
		host.hold(SKILL1_X, SKILL1_Y, 2);
		// The check is not an equality because mp may rise over the frames in between, while a
		// refused cast takes none.
		assertTrue(player.mp >= mp);
		assertTrue(player.isPaintCoolTip);
		host.frames(60);
		host.hold(CHANGE_X, CHANGE_Y, 2);
		host.frames(40);
		// The forms are 0 and 1, so 1 - form is the other one: 0 becomes 1 and 1 becomes 0.
		assertEquals(1 - form, player.getChangeStatus());
	}

	@Test
	public void hpPotionHealsUpToTheMaximum() throws Exception {
		player.hp = 10;
		int potions = Player.hpNum;
		host.hold(HP_X, HP_Y, 2);
		assertEquals(player.getHp(), player.hp);
		assertEquals(potions - 1, Player.hpNum);
	}

	/** Kills bring experience and the next wave; enough experience raises the level. */
	@Test
	public void wavesExperienceAndLevelUp() throws Exception {
		int exp = Player.exp;
		assertEquals(1, main.model.GameLevel.monsterGroup);
		// Waits up to 500 frames for the group counter to go from 1 to 0 while more than one actor
		// is on the stage.
		assertTrue(host.playUntil(() -> main.model.GameLevel.monsterGroup == 0 && main.control.MainGame.actors.size() > 1, 500));
		assertTrue(Player.exp > exp || Player.level > 0);
		int level = Player.level, atk = Player.atk;
		Player.exp = Player.needExpForNextLevel[level];
		assertTrue(host.playUntil(() -> Player.level > level, 500));
		// Each level gained adds 30 to the attack.
		assertEquals(atk + 30, Player.atk);
	}
}
