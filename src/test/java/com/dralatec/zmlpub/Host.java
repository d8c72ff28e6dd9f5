package com.dralatec.zmlpub;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.game.Engine;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The Android host's part under Robolectric: builds Zhumolu on an 800x480 landscape screen, brings
 * GCanvas's surface up through its own SurfaceHolder.Callback, and feeds it touches and keys
 * through the activity. With the loop thread, GCanvas's own thread runs the frames; without it,
 * frame() runs one pass of that loop on the calling thread.
 */
public class Host {

	public final ActivityController<Zhumolu> controller;

	public final Zhumolu activity;

	public final GCanvas view;

	public final ShadowGameSurface.Screen screen;

	/** Controls of the 800x480 layout: the direction pad and the attack button. */
	public static final int PAD_X = 110, PAD_Y = 370, LEFT_X = 40, RIGHT_X = 180, ATTACK_X = 720, ATTACK_Y = 420;

	private final boolean loopThread;

	/** Every MediaPlayer the game made, oldest first. */
	public final List<MediaPlayer> players = new ArrayList<>();

	private long time = SystemClock.uptimeMillis();

	private Host(boolean loopThread) throws Exception {
		this.loopThread = loopThread;
		// The raw sounds: MediaPlayer needs their media info to prepare.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		controller = Robolectric.buildActivity(Zhumolu.class).setup();
		activity = controller.get();
		view = activity.findViewById(R.id.GCanvas);
		view.requestFocus();
		screen = ((ShadowGameSurface) Shadow.extract(view)).screen;
		Field running = field("running");
		if (!loopThread) {
			// The loop thread stops after its first frame; frame() runs the frames from then on.
			screen.onPost = () -> {
				try {
					running.setBoolean(view, false);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			};
		}
		for (SurfaceHolder.Callback cb : screen.getCallbacks()) {
			cb.surfaceCreated(screen);
			cb.surfaceChanged(screen, PixelFormat.RGBA_8888, ShadowGameSurface.WIDTH, ShadowGameSurface.HEIGHT);
		}
		if (!loopThread) {
			((Thread) field("th").get(view)).join();
			// the same monsters' moves on every run
			field("rand").set(null, new java.util.Random(7));
		}
		idle();
	}

	/** Starts the game; with loopThread, GCanvas's own thread runs it. */
	public static Host start(boolean loopThread) throws Exception {
		return new Host(loopThread);
	}

	private static Field field(String name) throws Exception {
		Field f = GCanvas.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	/** Lets the UI thread's posted callbacks run. */
	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** One pass of GCanvas.run: input, logic, drawing. */
	public void frame() throws Exception {
		Method update = GCanvas.class.getDeclaredMethod("updateKeyEvent");
		update.setAccessible(true);
		update.invoke(view);
		Engine._tickGameLogic();
		view.myDraw();
		idle();
	}

	/** Runs n frames, or waits for the loop thread to post them. */
	public void frames(int n) throws Exception {
		if (!loopThread) {
			for (int i = 0; i < n; i++)
				frame();
			return;
		}
		int target = screen.frames() + n;
		while (screen.frames() < target) {
			idle();
			synchronized (screen) {
				screen.wait(10);
			}
		}
		idle();
	}

	private void touch(int action, int x, int y) {
		time += 20;
		MotionEvent e = MotionEvent.obtain(time, time, action, x, y, 0);
		activity.dispatchTouchEvent(e);
		e.recycle();
	}

	public void tap(int x, int y) throws Exception {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	public void hold(int x, int y, int n) throws Exception {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(n);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	/**
	 * Two fingers: the first down at (x0, y0) for lead frames, then the second at (x1, y1); both
	 * held n frames.
	 */
	public void holdTwo(int x0, int y0, int lead, int x1, int y1, int n) throws Exception {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		frames(lead);
		MotionEvent.PointerProperties[] fingers = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		fingers[1].id = 1;
		at[0].x = x0;
		at[0].y = y0;
		at[1].x = x1;
		at[1].y = y1;
		time += 20;
		MotionEvent e = MotionEvent.obtain(time, time,
				MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
		activity.dispatchTouchEvent(e);
		e.recycle();
		frames(n);
		touch(MotionEvent.ACTION_UP, x0, y0);
		frames(1);
	}

	public void swipe(int x1, int y1, int x2, int y2) throws Exception {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 10; i++)
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(1);
	}

	public void key(int code) throws Exception {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		frames(1);
	}

	/**
	 * One move of a simple player: with no player in control, or a layer open, a hold anywhere
	 * (dialogs read on); else turn to the nearest enemy still standing, step to its line and
	 * attack it; with none left, walk right.
	 */
	public void playStep() throws Exception {
		main.control.MainGame mg = Engine.mg;
		if (mg == null || mg.player == null || !main.control.MainGame.uiLayers.isEmpty()) {
			hold(400, 240, 2);
			return;
		}
		main.model.role.BaseRole p = mg.player, near = null;
		for (Object o : main.control.MainGame.actors) {
			main.model.role.BaseRole b = (main.model.role.BaseRole) o;
			if (b.getKind() != 0 && b.hp > 0 && (near == null || Math.abs(b.getX() - p.getX()) < Math.abs(near.getX() - p.getX())))
				near = b;
		}
		if (near == null) {
			hold(RIGHT_X, PAD_Y, 6);
			return;
		}
		int dx = near.getX() - p.getX(), dy = near.getY() - p.getY();
		if (Math.abs(dy) > 20)
			hold(PAD_X, dy < 0 ? PAD_Y - 70 : PAD_Y + 70, 2);
		else if (Math.abs(dx) > 60)
			hold(dx < 0 ? LEFT_X : RIGHT_X, PAD_Y, 3);
		else {
			hold(dx < 0 ? LEFT_X : RIGHT_X, PAD_Y, 1);
			hold(ATTACK_X, ATTACK_Y, 8);
		}
	}

	/** Plays until done holds, for at most max moves; false if it never did. */
	public boolean playUntil(java.util.function.BooleanSupplier done, int max) throws Exception {
		for (int i = 0; i < max; i++) {
			if (done.getAsBoolean())
				return true;
			playStep();
		}
		return done.getAsBoolean();
	}

	/** The in-game menu button, which opens the system menu. */
	public void systemMenu() throws Exception {
		hold(50, 50, 2);
	}

	/** Row i of the open system menu: the rows stand 48 px apart from y 105, mid-screen. */
	public void systemMenuRow(int i) throws Exception {
		hold(400, 105 + 48 * i, 2);
	}

	/** Loads stage n through GameLoading, as the game goes from one stage to the next. */
	public void stage(int n) throws Exception {
		main.view.GameLoading.gameIndex = n - 1;
		GCanvas.chageState(com.game.C.STATE_GAME_LOAD, (byte) 0);
		frames(5);
	}

	/** The last posted frame, as target/screens/NAME.png. */
	public File shot(String name) throws Exception {
		File f = new File("target/screens/" + name + ".png");
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			synchronized (screen) {
				screen.last().compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		return f;
	}
}
