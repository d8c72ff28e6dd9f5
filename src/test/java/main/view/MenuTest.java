/*
 * Drives the main menu through the Host harness with taps, holds, swipes and frame steps on an
 * 800x480 screen, then checks the outcome from static game state, a pixel of the last painted
 * frame, a started Intent, or Help's private page index read by reflection. Each test begins from
 * a new Host that has already run 30 menu frames. The bottom-bar points match the pictures' cells:
 * the speaker at x 650-700 and Help at x 700-750.
 */
package main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.emagsoftware.gamebilling.api.GameInterface;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.FreshProcess;
import com.dralatec.zmlpub.Host;
import com.game.C;
import com.game.Engine;

import java.lang.reflect.Field;

import main.control.MainGame;
import main.model.GameData;
import main.model.android.SoundPlayer;
import main.model.guide.Guide_1;
import main.model.role.Player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The main menu's jobs, through taps, holds and swipes on an 800x480 screen. */
@RunWith(FreshProcess.class)
public class MenuTest {

	/**
	 * These are the Start, Continue and More carousel picture fills with full alpha, so one pixel
	 * of the centre item tells which item is in front.
	 */
	static final int START = 0xFF2E8B57, CONTINUE = 0xFF1E6FB0, MORE = 0xFF8B4513;

	static final int CENTRE_X = 190, CENTRE_Y = 400;

	/** A point of the centre item off its word. */
	static final int ITEM_X = 110, ITEM_Y = 330;

	private Host host;

	@Before
	public void mainMenu() throws Exception {
		host = Host.start(false);
		host.frames(30);
	}

	private int centreItem() {
		return host.screen.last().getPixel(ITEM_X, ITEM_Y);
	}

	/**
	 * The field is private and static, so it is opened by reflection and read with a null
	 * instance.
	 */
	private static int helpPage() throws Exception {
		Field f = Help.class.getDeclaredField("index");
		f.setAccessible(true);
		return f.getInt(null);
	}

	@Test
	public void swipesMoveTheCarouselBetweenStartContinueAndMore() throws Exception {
		// A rightward swipe brings Continue to the centre and a leftward one moves one step back.
		// Two leftward swipes from Continue pass Start to More. Each swipe gets 20 frames to
		// settle before the pixel is read.
		assertEquals(START, centreItem());
		host.swipe(100, 390, 300, 390);
		host.frames(20);
		assertEquals(CONTINUE, centreItem());
		host.swipe(300, 390, 100, 390);
		host.frames(20);
		assertEquals(START, centreItem());
		host.swipe(300, 390, 100, 390);
		host.frames(20);
		assertEquals(MORE, centreItem());
	}

	@Test
	public void startWithoutASaveBeginsTheFirstTutorialStage() throws Exception {
		host.tap(CENTRE_X, CENTRE_Y);
		host.frames(5);
		assertEquals(C.STATE_GAME, GCanvas.state);
		// With no save, Start loads stage 1, the first tutorial stage.
		assertEquals(1, GameLoading.gameIndex);
		assertTrue(Engine.mg instanceof Guide_1);
	}

	/** From play: the system menu's last row quits to the menu; continue replays that stage. */
	private void quitToMenu() throws Exception {
		host.systemMenu();
		// Row 6 then asks for confirmation, and the tap at (320, 370) confirms it. The menu state
		// is set at once, and the 25 frames let the carousel be painted before a test reads it.
		assertTrue(MainGame.uiLayers.lastElement() instanceof SysMenu);
		host.systemMenuRow(6);
		host.tap(320, 370);
		assertEquals(C.STATE_MAIN_MENU, GCanvas.state);
		host.frames(25);
	}

	@Test
	public void quitToMenuThenContinueReplaysTheStage() throws Exception {
		host.stage(5);
		host.frames(5);
		// Playing stage 5 marks the save as in use, which is what brings Continue to the front
		// after quitting.
		assertTrue(GameData.isUse);
		quitToMenu();
		assertTrue(SysMenu.isFromMenu);
		assertEquals(CONTINUE, centreItem());
		host.tap(CENTRE_X, CENTRE_Y);
		host.frames(5);
		assertEquals(C.STATE_GAME, GCanvas.state);
		assertEquals(5, GameLoading.gameIndex);
	}

	@Test
	public void startOverASaveAsksFirst() throws Exception {
		host.stage(5);
		host.frames(5);
		// A level above 0 gives the save progress that starting over would lose.
		Player.level = 3;
		quitToMenu();
		host.swipe(300, 390, 100, 390);
		host.frames(20);
		host.tap(CENTRE_X, CENTRE_Y);
		// Start over a save opens a question instead of a game. Holding at x 750 refuses it and
		// keeps level 3, while holding at x 50 accepts it, resets the level to 0 and loads stage
		// 1.
		assertEquals(C.STATE_GAME_SAVE, GCanvas.state);
		host.hold(750, 430, 2);
		assertEquals(C.STATE_MAIN_MENU, GCanvas.state);
		assertEquals(3, Player.level);
		host.frames(25);
		host.swipe(300, 390, 100, 390);
		host.frames(20);
		host.tap(CENTRE_X, CENTRE_Y);
		host.hold(50, 430, 2);
		assertEquals(C.STATE_GAME_LOAD, GCanvas.state);
		assertEquals(0, Player.level);
		host.frames(5);
		assertEquals(1, GameLoading.gameIndex);
	}

	@Test
	public void moreGamesAsksForTheStandInsPage() throws Exception {
		host.swipe(300, 390, 100, 390);
		host.frames(20);
		assertEquals(MORE, centreItem());
		host.tap(CENTRE_X, CENTRE_Y);
		// The tap asks the system to view the more-games URL. The test reads the Intent instead of
		// showing a page.
		Intent page = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(GameInterface.MORE_GAMES_URL, page.getDataString());
	}

	@Test
	public void helpPagesTurnByArrowsAndFlings() throws Exception {
		host.hold(725, 450, 2);
		assertEquals(C.STATE_HELP, GCanvas.state);
		// The arrow at x 470 goes forward and the one at x 290 goes back. From page 0, back wraps
		// to page 3, so there are four pages. Swipes wrap the same way, and holding at (650, 240)
		// leaves help.
		assertEquals(0, helpPage());
		host.hold(470, 100, 2);
		assertEquals(1, helpPage());
		host.frames(20);
		host.hold(290, 100, 2);
		assertEquals(0, helpPage());
		host.frames(20);
		host.hold(290, 100, 2);
		assertEquals(3, helpPage());
		host.swipe(500, 240, 100, 240);
		assertEquals(0, helpPage());
		host.swipe(100, 240, 500, 240);
		assertEquals(3, helpPage());
		host.frames(20);
		host.hold(650, 240, 2);
		assertEquals(C.STATE_MAIN_MENU, GCanvas.state);
		// in game, the system menu opens help as a layer that its soft key closes
		host.stage(5);
		host.frames(5);
		host.systemMenu();
		host.systemMenuRow(5);
		assertTrue(MainGame.uiLayers.lastElement() instanceof Help);
		host.frames(20);
		host.hold(650, 240, 2);
		assertTrue(MainGame.uiLayers.lastElement() instanceof SysMenu);
	}

	@Test
	public void speakerAndOptionSwitchSoundOffAndOn() throws Exception {
		host.hold(675, 450, 2);
		// Turning the sound off also stops the newest media player and paints the red "Off"
		// picture over the speaker cell.
		assertFalse(SoundPlayer.getSoundOpenStatus());
		assertFalse(host.players.get(host.players.size() - 1).isPlaying());
		assertEquals(0xFFC03030, host.screen.last().getPixel(675, 450));
		host.frames(20);
		host.hold(675, 450, 2);
		assertTrue(SoundPlayer.getSoundOpenStatus());
		assertTrue(host.players.get(host.players.size() - 1).isPlaying());
		// in game, the system menu's option layer switches it too
		host.stage(5);
		host.frames(5);
		host.systemMenu();
		host.systemMenuRow(4);
		assertTrue(MainGame.uiLayers.lastElement() instanceof Option);
		host.frames(20);
		// Sound was switched back on above, so this hold on the option layer must turn it off
		// again.
		host.hold(400, 240, 2);
		assertFalse(SoundPlayer.getSoundOpenStatus());
	}
}
