/*
 * Opens the menus of stage 5 through Host's helpers and fixed screen points, then checks the top
 * layer of MainGame.uiLayers, the fee state and the game data each menu changes. Purchases are
 * answered through GameInterface.answerPaid. activate() turns on the first purchase, hasBuy[0],
 * and then sets the answer back to refusal, so a later purchase goes through only in a test that
 * answers paid again. Activation shifts the system menu's rows, which is why the same page sits at
 * different row numbers across tests.
 */
package main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.emagsoftware.gamebilling.api.GameInterface;

import com.dralatec.zmlpub.FreshProcess;
import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Host;
import com.dralatec.zmlpub.Image;
import com.game.C;
import com.game.Engine;

import main.control.MainGame;
import main.model.GameData;
import main.model.role.Player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import st.channel.Fee;
import st.channel.FeeConfig;

/** The in-game menus of a fight stage, through holds and taps at the rectangles they test. */
@RunWith(FreshProcess.class)
public class GameMenuTest {

	/**
	 * These are the points of the two soft keys: the right one leaves a layer and the left one
	 * confirms.
	 */
	static final int SOFT_LEFT_X = 90, SOFT_RIGHT_X = 650, SOFT_Y = 240;

	private Host host;

	private Player player;

	@Before
	public void fightStage() throws Exception {
		host = Host.start(false);
		host.frames(30);
		host.stage(5);
		host.frames(5);
		player = Engine.mg.player;
	}

	/**
	 * One frame lets the check, answered as paid, run before the answer is set back to refused.
	 */
	private void activate() throws Exception {
		GameInterface.answerPaid(true);
		Engine.fee.startCheckFee(0);
		host.frames(1);
		GameInterface.answerPaid(false);
		assertTrue(FeeConfig.hasBuy[0]);
	}

	/**
	 * Returns null when no layer is open, so instanceof checks on it are simply false.
	 */
	private static Object top() {
		return MainGame.uiLayers.isEmpty() ? null : MainGame.uiLayers.lastElement();
	}

	@Test
	public void systemMenuRowsFollowTheActivation() throws Exception {
		host.systemMenu();
		host.systemMenuRow(1);
		assertTrue(top() instanceof PlayerProperty);
		host.hold(SOFT_RIGHT_X, SOFT_Y, 2);
		host.frames(20);
		assertTrue(top() instanceof SysMenu);
		host.systemMenuRow(0);
		assertTrue(MainGame.uiLayers.isEmpty());
		activate();
		// activated, row 1 is the supply pack, and the others move down one
		host.systemMenu();
		host.systemMenuRow(1);
		assertEquals(2, Fee.smsIndex);
		host.frames(20);
		host.systemMenuRow(2);
		assertTrue(top() instanceof PlayerProperty);
	}

	@Test
	public void propertyPointsRaiseAnAttributeAndAreSaved() throws Exception {
		Player.propertyPoint = 2;
		int atk = player.getBaseAtk();
		host.systemMenu();
		host.systemMenuRow(1);
		host.hold(375, 283, 2);
		assertEquals(1, Player.propertyPoint);
		assertEquals(1, Player.addProperty[0]);
		assertTrue(player.getBaseAtk() > atk);
		host.hold(SOFT_LEFT_X, SOFT_Y, 2);
		Player.addProperty[0] = 0;
		// Clearing the raised point and reloading shows that it came back from the saved data, not
		// from memory.
		GameData.loadGameData();
		assertEquals(1, Player.addProperty[0]);
	}

	@Test
	public void bagUsesAPotionEquipsAndSetsAGem() throws Exception {
		player.hp = 10;
		int potions = Player.hpNum;
		host.systemMenu();
		host.systemMenuRow(2);
		assertTrue(top() instanceof PlayerBag);
		host.hold(280, 290, 2);
		host.hold(267, 357, 2);
		assertTrue(top() instanceof ChoiceDialog);
		host.hold(200, 440, 2);
		assertEquals(potions - 1, Player.hpNum);
		assertEquals(player.getHp(), player.hp);
		host.frames(20);
		// the bag's one item of equipment swaps with the one worn
		host.hold(380, 290, 2);
		// The worn item is read before the swap so the test can check that it lands in the bag's
		// slot.
		byte worn = GameData.playerEquip[3];
		host.hold(267, 357, 2);
		host.hold(200, 440, 2);
		assertEquals(1, GameData.playerEquip[3]);
		assertEquals(worn, GameData.playerBagEquip[3]);
		host.frames(20);
		// a gem goes into the first slot's equipment
		Player.goodsManage.gainGoods(2, 1, 0);
		Player.diamondNum++;
		int gems = Player.diamondNum;
		host.hold(480, 290, 2);
		host.hold(267, 357, 2);
		host.hold(200, 440, 2);
		host.hold(310, 423, 2);
		assertEquals(gems - 1, Player.diamondNum);
		assertTrue(Player.equip[0].hasInsertGem());
		assertTrue(GameData.isInsertGem[Player.equip[0].phase * 4]);
	}

	/** With no equipment in the bag, its page takes a tap; a short tip at the right edge wraps. */
	@Test
	public void bagTakesATapOnAnEmptyPageAndWrapsAShortTip() throws Exception {
		// Every bag slot is set to -1, the empty mark.
		java.util.Arrays.fill(GameData.playerBagEquip, (byte) -1);
		host.stage(5);
		host.systemMenu();
		host.systemMenuRow(2);
		Object bag = top();
		host.hold(380, 290, 2);
		host.hold(267, 357, 2);
		// The same object is still on top: the tap on the empty page opens no choice dialog and
		// replaces nothing.
		assertSame(bag, top());
		// The tip at x 740 leaves 60 pixels to the 800-pixel right edge; the test passes if
		// drawing it throws nothing.
		PlayerBag.drawTip(Image.createImage(800, 480).getGraphics(), "abc", 740, 10);
	}

	@Test
	public void skillUpgradeSpendsASkillPoint() throws Exception {
		Player.magicSkillPoints = 1;
		int level = Player.skillData[0].level;
		host.systemMenu();
		host.systemMenuRow(3);
		assertTrue(top() instanceof SkillUpgrade);
		host.hold(393, 127, 2);
		assertEquals(level + 1, Player.skillData[0].level);
		assertEquals(0, Player.magicSkillPoints);
		host.hold(SOFT_RIGHT_X, SOFT_Y, 2);
		assertFalse(top() instanceof SkillUpgrade);
	}

	@Test
	public void shopOpensOnlyOnceActivatedAndSellsWhatIsPaid() throws Exception {
		host.hold(160, 50, 2);
		// Before activation, the shop button opens nothing.
		assertFalse(top() instanceof Shop);
		activate();
		host.hold(160, 50, 2);
		assertTrue(top() instanceof Shop);
		int books = GameData.relifeBook;
		// Answered as paid, the first item is bought with the left soft key, and one frame lets
		// the purchase finish; the item brings three revive books.
		GameInterface.answerPaid(true);
		host.tap(274, 150);
		host.hold(SOFT_LEFT_X, SOFT_Y, 2);
		host.frames(1);
		assertEquals(books + 3, GameData.relifeBook);
	}

	/** Each caller's refused purchase leaves its goods as they were and goes back to play. */
	@Test
	public void refusedPurchasesGrantNothing() throws Exception {
		activate();
		int potions = Player.hpNum, books = GameData.relifeBook, level = Player.level;
		host.systemMenu();
		host.systemMenuRow(1);
		host.frames(1);
		// activate() left the answer at refused, so the supply pack on row 1 is turned down: play
		// goes on and no potion is added.
		assertEquals(C.STATE_GAME, GCanvas.state);
		assertEquals(potions, Player.hpNum);
		host.frames(20);
		// property and skill points spent out: touching one offers the level pack
		Player.propertyPoint = 0;
		host.systemMenuRow(2);
		host.hold(375, 283, 2);
		assertEquals(3, Fee.smsIndex);
		assertEquals(C.STATE_GAME, GCanvas.state);
		assertEquals(level, Player.level);
		host.hold(SOFT_RIGHT_X, SOFT_Y, 2);
		host.frames(20);
		// Reset so that the next 3 can only come from the skill page's own offer.
		Fee.smsIndex = -1;
		Player.magicSkillPoints = 0;
		int skill = Player.skillData[0].level;
		// After activation the skill page sits on row 4, one below its unactivated row 3.
		host.systemMenuRow(4);
		assertTrue(top() instanceof SkillUpgrade);
		host.hold(393, 127, 2);
		assertEquals(3, Fee.smsIndex);
		assertEquals(C.STATE_GAME, GCanvas.state);
		assertEquals(skill, Player.skillData[0].level);
		host.hold(SOFT_RIGHT_X, SOFT_Y, 2);
		host.frames(20);
		host.systemMenuRow(0);
		host.hold(160, 50, 2);
		host.tap(274, 150);
		host.hold(SOFT_LEFT_X, SOFT_Y, 2);
		host.frames(1);
		assertEquals(C.STATE_GAME, GCanvas.state);
		assertEquals(books, GameData.relifeBook);
		// Refused, the shop stays open and the revive books are unchanged.
		assertTrue(top() instanceof Shop);
	}
}
