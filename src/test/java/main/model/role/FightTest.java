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

	static final int SKILL1_X = 600, SKILL1_Y = 425, SKILL2_X = 650, SKILL2_Y = 340, MP_X = 410, MP_Y = 425;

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
		player.mp = 5;
		host.hold(SKILL2_X, SKILL2_Y, 2);
		assertEquals(5, player.mp);
		assertTrue(player.isTipAddMp);
	}

	@Test
	public void mpPotionRestoresUpToTheMaximum() throws Exception {
		player.mp = 10;
		int potions = Player.mpNum;
		host.hold(MP_X, MP_Y, 2);
		assertEquals(player.getMp(), player.mp);
		assertEquals(potions - 1, Player.mpNum);
	}
}
