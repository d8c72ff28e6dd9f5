package com.dralatec.zmlpub;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Gives a SurfaceView an 800x480 surface: its holder hands out a Canvas over a Bitmap and keeps a
 * copy of each posted frame. Robolectric's own holder has no surface to draw on.
 */
@Implements(SurfaceView.class)
public class ShadowGameSurface extends ShadowSurfaceView {

	public static final int WIDTH = 800, HEIGHT = 480;

	public final Screen screen = new Screen();

	@Implementation
	protected SurfaceHolder getHolder() {
		return screen;
	}

	public static class Screen extends ShadowSurfaceView.FakeSurfaceHolder {

		private final Bitmap surface = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);

		private final Canvas canvas = new Canvas(surface);

		private final Bitmap last = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);

		private final int[] pixels = new int[WIDTH * HEIGHT];

		private int frames;

		/** Runs after each posted frame, on the thread that posted it. */
		public volatile Runnable onPost;

		/** The surface's canvas, with nothing saved, as each lock hands it out on a device. */
		@Override
		public Canvas lockCanvas() {
			canvas.restoreToCount(1);
			return canvas;
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			synchronized (this) {
				surface.getPixels(pixels, 0, WIDTH, 0, 0, WIDTH, HEIGHT);
				last.setPixels(pixels, 0, WIDTH, 0, 0, WIDTH, HEIGHT);
				frames++;
				notifyAll();
			}
			Runnable r = onPost;
			if (r != null)
				r.run();
		}

		@Override
		public Rect getSurfaceFrame() {
			return new Rect(0, 0, WIDTH, HEIGHT);
		}

		/** The last posted frame. */
		public synchronized Bitmap last() {
			return last;
		}

		public synchronized int frames() {
			return frames;
		}
	}
}
