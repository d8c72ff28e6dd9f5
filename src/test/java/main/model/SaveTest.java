/*
 * Checks that game progress and the sound switch reach the platform. Progress goes through a
 * properties file in the activity's files directory, and sound through the MediaPlayer instances
 * the host records and the SoundPool held inside SoundPlayer. Each test runs 30 frames to the main
 * menu and then enters stage 5.
 */
package main.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;

import com.dralatec.zmlpub.FreshProcess;
import com.dralatec.zmlpub.Host;
import com.dralatec.zmlpub.R;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.Properties;

import main.model.android.SoundPlayer;
import main.model.role.Player;
import main.view.GameLoading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(FreshProcess.class)
public class SaveTest {

	/** The menu button saves progress to zhumolu.cfg; the next start loads it back. */
	@Test
	public void progressIsSavedAndLoadedOnTheNextStart() throws Exception {
		Host host = Host.start(false);
		host.frames(30);
		host.stage(5);
		host.frames(5);
		Player.level = 3;
		Player.exp = 120;
		host.systemMenu();
		Properties saved = new Properties();
		try (FileInputStream in = new FileInputStream(new File(host.activity.getFilesDir(), "zhumolu.cfg"))) {
			saved.load(in);
		}
		assertEquals("3", saved.getProperty("level"));
		assertEquals("4", saved.getProperty("gameIndex"));
		assertEquals("true", saved.getProperty("isUse"));
		// Zeroing the statics before the second start shows that the values come back from the
		// file, not from what the first run left in memory.
		Player.level = 0;
		Player.exp = 0;
		GameLoading.gameIndex = 0;
		Host.start(false);
		assertEquals(3, Player.level);
		assertEquals(120, Player.exp);
		assertEquals(4, GameLoading.gameIndex);
		assertTrue(GameData.isUse);
	}

	private static ShadowSoundPool sounds() throws Exception {
		// The pool is a private static field, hence the reflection and get(null). Robolectric's
		// shadow of it records which resources were played.
		Field f = SoundPlayer.class.getDeclaredField("soundPool");
		f.setAccessible(true);
		return shadowOf((SoundPool) f.get(null));
	}

	/** The stage's music and the blows' sounds play while sound is on, and stop with it. */
	@Test
	public void musicAndSoundsFollowTheSwitch() throws Exception {
		Host host = Host.start(false);
		host.frames(30);
		// The newest player is taken as the last one in the host's list; at this point it is the
		// menu's music.
		MediaPlayer menuMusic = host.players.get(host.players.size() - 1);
		host.stage(5);
		MediaPlayer stageMusic = host.players.get(host.players.size() - 1);
		assertNotSame(menuMusic, stageMusic);
		assertTrue(stageMusic.isPlaying());
		host.hold(Host.ATTACK_X, Host.ATTACK_Y, 2);
		assertTrue(sounds().wasResourcePlayed(R.raw.attack));
		// off through the system menu's option layer
		host.systemMenu();
		host.systemMenuRow(4);
		host.frames(20);
		host.hold(400, 240, 2);
		assertFalse(SoundPlayer.getSoundOpenStatus());
		assertFalse(stageMusic.isPlaying());
		host.hold(650, 240, 2);
		host.frames(20);
		host.systemMenuRow(0);
		// Clearing the record is needed because the attack sound played earlier would still be
		// listed and make the check below fail.
		sounds().clearPlayed();
		host.frames(20);
		host.hold(Host.ATTACK_X, Host.ATTACK_Y, 2);
		assertFalse(sounds().wasResourcePlayed(R.raw.attack));
	}
}
