package main.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Host;
import com.game.C;
import com.game.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StagesTest {

	/** Each of the 22 stages loads through GameLoading, as the game does, and plays some frames. */
	@Test
	public void everyStageLoadsAndRuns() throws Exception {
		Host host = Host.start(false);
		host.frames(30);
		for (int stage = 1; stage <= 22; stage++) {
			host.stage(stage);
			assertEquals("stage " + stage, C.STATE_GAME, GCanvas.state);
			assertEquals(stage, GameLoading.gameIndex);
			host.frames(40);
			// GCanvas.myDraw drops a frame whose painting fails; painted here, a failure shows
			GCanvas.g.setCanvas(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)));
			Engine._paint(GCanvas.g);
		}
	}
}
