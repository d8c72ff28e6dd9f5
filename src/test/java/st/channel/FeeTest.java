/*
 * Starts purchases through Engine.fee.startCheckFee while the billing GameInterface answers on the
 * main looper after the call returns, so a test steps one frame before checking the result. Each
 * result is checked in three places: the game state, FeeConfig.hasBuy, and the "hasbuy" bit mask
 * in the "pay" preferences, where purchase i sets bit i. The last test answers the exit dialog and
 * checks that the save file is written.
 */
package st.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.emagsoftware.gamebilling.api.GameInterface;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.FreshProcess;
import com.dralatec.zmlpub.Host;
import com.game.C;
import com.game.Engine;

import java.io.File;

import main.model.GameData;
import main.model.role.Player;
import main.view.GameLoading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

/** Purchases as the game asks for them, answered by the billing stand-in. */
@RunWith(FreshProcess.class)
public class FeeTest {

	private Host host;

	private Host secondTutorialStage() throws Exception {
		host = Host.start(false);
		host.frames(30);
		host.stage(2);
		return host;
	}

	private int paidBits() {
		// This is the bit mask of one-time purchases already recorded. It reads 0 when nothing has
		// been stored.
		return host.activity.getSharedPreferences("pay", Context.MODE_PRIVATE).getInt("hasbuy", 0);
	}

	/** Refused: the stage steps back, the main menu shows and nothing is recorded as bought. */
	@Test
	public void activationRefusedReturnsToTheMenu() throws Exception {
		secondTutorialStage();
		// The check returns false while it waits for billing. The unpaid answer arrives on the
		// next frame, steps the stage back from 2 to 1 and returns to the menu.
		assertFalse(Engine.fee.startCheckFee(0));
		assertEquals(C.STATE_FEE, GCanvas.state);
		host.frames(1);
		assertEquals(1, GameLoading.gameIndex);
		assertEquals(C.STATE_MAIN_MENU, GCanvas.state);
		assertNull(Engine.mg);
		assertFalse(FeeConfig.hasBuy[0]);
		assertEquals(0, paidBits() & 1);
	}

	/** Paid (set by this test): the activation grants its goods, and the supply pack its own. */
	@Test
	public void paidActivationAndShopPurchaseGrantTheirGoods() throws Exception {
		// doBilling captures this flag at call time, so it must be set before the purchase is
		// started.
		GameInterface.answerPaid(true);
		secondTutorialStage();
		int books = GameData.relifeBook;
		Engine.fee.startCheckFee(0);
		host.frames(1);
		assertEquals(C.STATE_GAME, GCanvas.state);
		assertTrue(FeeConfig.hasBuy[0]);
		assertEquals(1, paidBits() & 1);
		// Activation grants one revival book, 30 HP and 15 MP potions, and the first equipment.
		// Purchase 2 then adds 30 of each potion and one gem, so HP goes 30 to 60 and MP 15 to 45.
		assertEquals(books + 1, GameData.relifeBook);
		assertEquals(30, Player.hpNum);
		assertEquals(15, Player.mpNum);
		assertEquals(GameData.equip[0], GameData.playerBagEquip[0]);
		int gems = Player.diamondNum;
		Engine.fee.startCheckFee(2);
		host.frames(1);
		assertEquals(60, Player.hpNum);
		assertEquals(45, Player.mpNum);
		assertEquals(gems + 1, Player.diamondNum);
	}

	@Test
	public void oneTimePurchaseIsNotBilledAgain() throws Exception {
		secondTutorialStage();
		// This records purchase 4 (bit value 16) without billing. Its check therefore passes at
		// once, while purchase 3, not recorded, still enters the fee state.
		host.activity.getSharedPreferences("pay", Context.MODE_PRIVATE).edit().putInt("hasbuy", 1 << 4).commit();
		assertTrue(Engine.fee.startCheckFee(4));
		assertEquals(C.STATE_GAME, GCanvas.state);
		assertFalse(Engine.fee.startCheckFee(3));
		assertEquals(C.STATE_FEE, GCanvas.state);
	}

	@Test
	public void yesInTheExitDialogSavesAndFinishes() throws Exception {
		host = Host.start(false);
		host.frames(30);
		File save = new File(host.activity.getFilesDir(), "zhumolu.cfg");
		// Deleting the save first means that its existence afterwards proves the Yes answer wrote
		// it.
		save.delete();
		host.key(KeyEvent.KEYCODE_BACK);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog's callback runs from work posted to the UI thread, so the looper must be
		// idled before the checks.
		host.idle();
		assertTrue(save.exists());
		assertTrue(host.activity.isFinishing());
	}
}
