package com.dralatec.zmlpub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.C;

import main.model.android.SoundPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/** The loading bar, then the main menu with music, since the SDK answers music on. */
	@Test
	public void loadingThenMainMenuWithMusic() throws Exception {
		Host host = Host.start(false);
		assertEquals(C.STATE_LOADING, GCanvas.state);
		// the loading bar has begun to fill from its left end
		assertEquals(0xFF90D0F8, host.screen.last().getPixel(325, 444));
		host.frames(5);
		assertEquals(C.STATE_MAIN_MENU, GCanvas.state);
		assertTrue(SoundPlayer.getSoundOpenStatus());
		assertTrue(host.players.get(host.players.size() - 1).isPlaying());
		host.frames(25);
		// the "Start" item of the carousel stands in the middle
		assertEquals(0xFF2E8B57, host.screen.last().getPixel(190, 340));
	}
}
