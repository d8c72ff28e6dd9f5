package main.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.emagsoftware.gamebilling.api.GameInterface;

import com.dralatec.zmlpub.FreshProcess;
import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Host;
import com.game.C;
import com.game.Engine;

import main.model.GameData;
import main.model.gate.Story_1;
import main.model.guide.Guide_2;
import main.model.role.Player;
import main.view.GameLoading;
import main.view.PlayerRelife;
import main.view.Result;
import main.view.SysMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import st.channel.Fee;
import st.channel.FeeConfig;

/** Stages played through by a simple player: tutorial, story, fight, result, death, pause. */
@RunWith(FreshProcess.class)
public class PlayTest {

	private Host host;

	@Before
	public void mainMenu() throws Exception {
		host = Host.start(false);
		host.frames(30);
	}

	private static boolean layer(Class<?> kind) {
		return !MainGame.uiLayers.isEmpty() && kind.isInstance(MainGame.uiLayers.lastElement());
	}

	/** Unpaid, the activation at the end of the second stage sends the game back to the menu. */
	@Test
	public void tutorialEndsInTheActivationAndAsksAgainOnContinue() throws Exception {
		host.tap(190, 400);
		assertTrue(host.playUntil(() -> Engine.mg instanceof Guide_2, 1500));
		assertTrue(host.playUntil(() -> GCanvas.state == C.STATE_MAIN_MENU, 4000));
		assertEquals(1, GameLoading.gameIndex);
		assertFalse(FeeConfig.hasBuy[0]);
		host.frames(25);
		host.tap(190, 400);
		host.frames(5);
		assertTrue(Engine.mg instanceof Guide_2);
	}

	@Test
	public void paidTutorialGoesOnThroughTheThirdStageToTheStory() throws Exception {
		GameInterface.answerPaid(true);
		host.stage(2);
		assertTrue(host.playUntil(() -> GameLoading.gameIndex == 4 && GCanvas.state == C.STATE_GAME, 6000));
		assertTrue(FeeConfig.hasBuy[0]);
		assertTrue(Engine.mg instanceof Story_1);
	}

	/** Dialogs read on, and a story stage ends when the player reaches the map's end. */
	@Test
	public void storyStagesEndAtTheMapsEnd() throws Exception {
		host.stage(4);
		assertTrue(host.playUntil(() -> GameLoading.gameIndex == 5 && GCanvas.state == C.STATE_GAME, 3000));
		host.stage(6);
		assertTrue(host.playUntil(() -> GameLoading.gameIndex == 7 && GCanvas.state == C.STATE_GAME, 3000));
	}

	/** What a chest can hold: potions, equipment in the bag, points, gems. */
	private static int goods() {
		int n = Player.hpNum + Player.mpNum + Player.propertyPoint + Player.magicSkillPoints + Player.diamondNum;
		for (byte e : GameData.playerBagEquip)
			n += e != -1 ? 1 : 0;
		return n;
	}

	@Test
	public void fightStageEndsInTheResultAndItsReward() throws Exception {
		host.stage(5);
		assertTrue(host.playUntil(() -> layer(Result.class), 3000));
		int exp = Player.exp, level = Player.level;
		host.hold(400, 400, 2);
		assertTrue(Player.exp > exp || Player.level > level);
		host.frames(20);
		int goods = goods();
		host.hold(300, 240, 2);
		assertTrue(goods() > goods);
		host.frames(20);
		host.hold(400, 400, 2);
		assertEquals(C.STATE_GAME_LOAD, GCanvas.state);
		host.frames(5);
		assertEquals(6, GameLoading.gameIndex);
	}

	/** Weak and standing still, the player falls to the monsters' blows. */
	private void fallInFight() throws Exception {
		Engine.mg.player.hp = 1;
		for (int i = 0; i < 3000 && !layer(PlayerRelife.class); i++)
			host.frames(1);
		assertTrue(layer(PlayerRelife.class));
	}

	/** Fallen: a revive book revives, buying one is refused, the last row returns to the menu. */
	@Test
	public void deathOffersReviveBuyAndReturn() throws Exception {
		host.stage(5);
		GameData.relifeBook = 1;
		fallInFight();
		host.tap(400, 185);
		assertEquals(0, GameData.relifeBook);
		assertEquals(Engine.mg.player.getHp(), Engine.mg.player.hp);
		assertFalse(layer(PlayerRelife.class));
		fallInFight();
		host.tap(400, 215);
		assertEquals(C.STATE_GAME, GCanvas.state);
		assertTrue(layer(PlayerRelife.class));
		host.tap(400, 245);
		assertEquals(C.STATE_MAIN_MENU, GCanvas.state);
		assertTrue(SysMenu.isFromMenu);
	}

	@Test
	public void interruptionPausesUntilContinueIsTapped() throws Exception {
		host.stage(5);
		host.controller.pause();
		host.controller.resume();
		assertEquals(C.STATE_FEE, GCanvas.state);
		assertEquals(Fee.MODE_MORE_GAME_PAUSE, Fee.FeeStatus);
		host.frames(5);
		assertEquals(C.STATE_FEE, GCanvas.state);
		host.tap(50, 430);
		assertEquals(C.STATE_GAME, GCanvas.state);
	}
}
