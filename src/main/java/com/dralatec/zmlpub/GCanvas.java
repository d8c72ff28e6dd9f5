/*
 * Hosts the game on a SurfaceView. A render thread runs a paced loop that latches buffered key
 * input, ticks Engine logic, then paints through the shared Graphics wrapper onto the locked
 * surface canvas. Key callbacks on the UI thread build bit masks under the same lock as the latch.
 * Touch callbacks write finger coordinates into static arrays that the hit-test helpers read.
 * State switches go through chageState, which recomputes the screen scale and lets Engine leave
 * the old state and set up the new one; static drawing, random-number and resource helpers give
 * game code access without a view reference.
 */
package com.dralatec.zmlpub;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.game.Engine;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Random;

import main.model.GameMap;
import main.model.android.MusicPlayer;
import main.model.android.SoundPlayer;
import main.view.Help;
import main.view.MainMenu;
import main.view.Option;

import st.channel.Fee;

@SuppressLint("NewApi")
public class GCanvas extends SurfaceView implements SurfaceHolder.Callback, Runnable, GestureDetector.OnGestureListener, View.OnTouchListener {

	public static boolean bPause;

	public static Resources res;

	private static Activity activity;

	private static boolean bQuit;

	private static boolean bSysPause;

	private static boolean bSelfPause;

	private Thread th;

	private SurfaceHolder sfh;

	private static final long TimerTick = 70;

	private static final int MaxNumberButton = 20;

	private static int cntGC;

	public static float ROLE_SCALE;

	public static Font font = null;
	
	public static Canvas canvas = new Canvas();

	private Image image = null;

	public static boolean IS480 = false;
	
	public static byte state = -1;
	
	public static byte oldState = -1;
	
	public static int gameCounter = 0;
	
	public static byte selector = 0;

	public static int keyPressed = 0;

	public static int keyReleased = 0;

	public static int lastKeyPressed = 0;

	public static int keyKeptPressed = 0;
	
	public static int currentKeyPressed = 0;

	public static int currentKeyReleased = 0;

	public static long currentKeyPressTime;

	public static long lastKeyPressTime;

	/**
	 * Slot 0 holds the first finger and slot 1 the second; -1 marks no finger, which pointInRect
	 * never matches for a rectangle starting at 0 or more.
	 */
	public static int[] pointerPressedX = { -1, -1 };

	public static int[] pointerPressedY = { -1, -1 };

	/**
	 * Debounce state for the five-argument-plus-keycode hasPointInRect, shared by every rectangle
	 * and pointer id.
	 */
	private static boolean touch = false;

	private static int touchCount = 0;

	private static Random rand;

	private static BitmapDrawable aBmpDrawable = null;

	public static Graphics g = null;

	public static Paint p = null;

	public static long time1 = 0;

	public static long time2 = 0;

	public static long time = 2;

	/**
	 * Sized to MaxNumberButton in initGCanvas; ClearBtn zeroes btnID.
	 */
	private static short[] btnX;

	private static short[] btnY;

	private static short[] btnW;

	private static short[] btnH;

	private static int[] btnID;

	private static long mLastMove;
	
	public static final int LineWidth = 12;
	
	public static final int LineHeight = 14;
	
	public static final int IDLE = 30;
	
	public static int fontSize;
	
	private static SharedPreferences recordstore; 
	
	public static final String phoneType = "GPhone";
	
	public static final String phoneBrand = "Google";
	

	private final int scollSpd = 5;
	
	/**
	 * Live surface size in pixels, read on surface create and change; IS480, ROLE_SCALE and the
	 * PUI layout arrays derive from it.
	 */
	public static int cw;
	
	public static int ch;
	
	public static boolean exitGame = false;

	public GCanvas(Context context, AttributeSet s) {
		super(context, s);
		// initGCanvas registers the surface callback, so no drawing happens until surfaceCreated
		// starts the loop.
		initGCanvas();
	}

	public GCanvas(Context context, AttributeSet s, int defStyle) {
		super(context, s, defStyle);
		initGCanvas();
	}

	public void setActivity(Activity a) {
		activity = a;
	}

	/**
	 * Points the shared Graphics at the locked surface for the Engine paint, then detaches it so
	 * no later call draws into a posted canvas; the finally block posts the frame even if painting
	 * throws.
	 */
	public void myDraw() {
		try {
			canvas = sfh.lockCanvas();
			if (canvas != null) {
				g.setCanvas(canvas);
				Engine._paint(g);
				g.setCanvas(null);
			}
		} catch (Exception e) {
		} finally {
			if (canvas != null)
				sfh.unlockCanvasAndPost(canvas);
		}
	}

	private volatile boolean running;

	/**
	 * Runs until surfaceDestroyed clears running. Each frame latches input, ticks logic, then draws,
	 * so logic sees all input gathered since the previous frame.
	 */
	public void run() {
		while (running) {
			long start = System.currentTimeMillis();
			updateKeyEvent();
			Engine._tickGameLogic();
			myDraw();
			long end = System.currentTimeMillis();
			try {
				// Pads each frame to at least 30 ms: a 12 ms frame sleeps 18 ms, and a frame over
				// 30 ms is followed by the next at once.
				if (end - start < 30) {
					Thread.sleep(30 - (end - start));
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {

		// The key only sets a pending bit here; game logic sees it after the next updateKeyEvent.
		keyDown(keyCode);
		return super.onKeyDown(keyCode, msg);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		keyRelease(keyCode);
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// getAction is compared whole, without masking the pointer index, so ACTION_POINTER_2_DOWN
		// matches only the second finger's down event.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			pointerPressedX[0] = (int) event.getX(0);
			pointerPressedY[0] = (int) event.getY(0);
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			pointerPressedX[0] = (int) event.getX(0);
			pointerPressedY[0] = (int) event.getY(0);
		}
		if (event.getAction() == MotionEvent.ACTION_POINTER_2_DOWN) {
			pointerPressedX[1] = (int) event.getX(1);
			pointerPressedY[1] = (int) event.getY(1);
		}
		// Lifting either finger clears both slots.
		if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_POINTER_2_UP) {

			pointerPressedX[0] = -1;
			pointerPressedY[0] = -1;
			pointerPressedX[1] = -1;
			pointerPressedY[1] = -1;
		}
		// Returning true keeps later MOVE and UP events of the gesture coming to this view.
		return true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
		cw = getWidth();
		ch = getHeight();
	}

	/**
	 * Counts onPause calls since the last onResume; its parity decides whether onPause stops or
	 * restarts music.
	 */
	private static int changedCount = 0;
	
	public void onResume() {
		changedCount =0;
		// When isFeeOK is set and state is neither 1 nor 18, or is 18 with Fee.FeeStatus other
		// than 218, and the game is not exiting, the current state and fee status are saved in
		// Fee's test fields and the game switches to state 18 with fee status 218.
		if(Engine.fee.isFeeOK &&(!(state == 1
				||state == 18
				)||
				state == 18
				&& Fee.FeeStatus != 218))
			if(!exitGame)
			{
				Fee.TestStatus = state;
				Fee.TestFeeStatus = Fee.FeeStatus;
				chageState((byte) 18, (byte) 0);
				Engine.fee.setFeeStatus(218);
			}
		// Restarts music if sound is on: map music in game, the menu track on the main menu.
		if(exitGame)
		{
			if(SoundPlayer.getSoundOpenStatus() )
			{
				SoundPlayer.setSoundOn();
				MusicPlayer.setMusicOn();
				if (!Option.isMainMenu)
				{
					GameMap.loadMapMusic();
				} else 
				{
					MusicPlayer.init(R.raw.music_menu);
					MusicPlayer.playerMusic();
				}
			}
		}
		// Both flags are reset so the next resume evaluates the fee branch again.
		exitGame = false;
		Engine.fee.isFeeOK = true;
	}
 
	public void onPause() {
		// Clearing keys stops a key held at pause time from staying in keyKeptPressed after
		// return.
		clearKey();
		changedCount ++;
		// The first call (count 1) stops music, the second (count 2) restarts it, and so on
		// alternately.
		if(changedCount%2 == 1)
			MusicPlayer.stopMusic();
		else 
		{
			if(SoundPlayer.getSoundOpenStatus() )
			{
				SoundPlayer.setSoundOn();
				MusicPlayer.setMusicOn();
				if (!Option.isMainMenu)
				{
					GameMap.loadMapMusic();
				} else 
				{
					MusicPlayer.init(R.raw.music_menu);
					MusicPlayer.playerMusic();
				}
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		cw = getWidth();
		ch = getHeight();
		// True only for an exact 480x320 or 320x480 surface; for example 800x480 gives false,
		// ROLE_SCALE 1.5 and font size 20.
		IS480 = ((cw == 480) && (ch == 320)) || ((cw == 320)) && (ch == 480);
		ROLE_SCALE = IS480?1:1.5f;
		fontSize = IS480?16:20;
		// These fields are static, so a recreated surface reuses the font, Graphics and Paint
		// built the first time.
		if (font == null)
			font = Font.getFont(fontSize);
		if (image == null) {
			// The image mainly supplies the Graphics wrapper, which myDraw retargets at the
			// surface canvas each frame.
			image = Image.createImage(240, 320);
		}
		
		if (g == null) {
			g = image.getGraphics();
		}
		if(null == p)
		{
			p = new Paint();
			p.setColor(-1);
		}

		// The flag is set before the thread starts so run enters its loop; surfaceDestroyed clears
		// it and joins.
		running = true;
		th = new Thread(this);
		th.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The loop exits after its current frame, and is waited for, so that no old loop runs on
		// beside the next one.
		running = false;
		try {
			th.join();
		} catch (InterruptedException e) {
		}
		MusicPlayer.stopMusic();
	}

	
	/**
	 * Recomputes IS480, scale and font size from the current cw and ch, so a state entered after a
	 * resize lays out for the new size.
	 */
	public static void chageState(byte newState, byte trans) {
		IS480 = ((cw == 480) && (ch == 320)) || ((cw == 320)) && (ch == 480);
		ROLE_SCALE = IS480?1:1.5f;
		fontSize = IS480?16:20;
		setState(newState);
	}

	private static void setState(byte newState) {

		// Order matters: leaveState runs while state still holds the outgoing value, and keys are
		// cleared so the press that caused the switch does not act in the new state. Counters are
		// reset before changeState sets the new state up.
		Engine.leaveState(newState);
		clearKey();
		oldState = state;
		state = newState;
		gameCounter = 0;
		selector = 0;
		Engine.changeState();

	}

	/**
	 * Synchronized with updateKeyEvent, so a press arriving during the latch is neither lost nor
	 * counted twice.
	 */
	protected synchronized void keyDown(int c) {
		int myKey = getKeyMask(c);
		currentKeyPressed |= myKey;
		currentKeyPressTime = System.currentTimeMillis();
	}

	protected synchronized void keyRelease(int c) {
		int myKey = getKeyMask(c);
		currentKeyReleased |= myKey;
		// The released key becomes lastKeyPressed, stamped with the time of the most recent press.
		lastKeyPressed = myKey;
		lastKeyPressTime = currentKeyPressTime;
	}

	/**
	 * Maps the D-pad and BACK to single bits; any other key gives 0 and sets nothing.
	 */
	public static int getKeyMask(int keyCode) {

		int myKey = 0;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			myKey |= 1024;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			myKey |= 2048;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			myKey |= 4096;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			myKey |= 8192;
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			myKey |= 16384;
			break;
		case KeyEvent.KEYCODE_BACK:
			myKey |= 65536;
			break;
		}
		return myKey;
	}

	private synchronized void updateKeyEvent() {
		keyPressed = currentKeyPressed;
		keyReleased = currentKeyReleased;
		// Presses are added before releases are removed, so a press and release in one frame
		// appear in keyPressed and keyReleased but not in keyKeptPressed. For example, kept 1024,
		// pressed 4096 and released 1024 give kept 4096.
		keyKeptPressed |= currentKeyPressed;
		keyKeptPressed &= ~currentKeyReleased;

		currentKeyPressed = 0;
		currentKeyReleased = 0;
	}

	public static boolean hasPressed(int gameAction) {
		return (keyPressed & gameAction) != 0;
	}

	public static boolean hasLastPressed(int gameAction) {
		return (lastKeyPressed & gameAction) != 0;
	}

	public static boolean hasReleased(int gameAction) {
		return (keyReleased & gameAction) != 0;
	}

	public static boolean hasKeptPressed(int gameAction) {
		return (keyKeptPressed & gameAction) != 0;
	}

	public static void clearKey() {
		keyPressed = 0;
		keyReleased = 0;
		keyKeptPressed = 0;
		currentKeyPressed = 0;
		currentKeyReleased = 0;
		// Also resets the tap position and both finger slots, so stale touches cannot hit buttons
		// in the next state.
		pressLongPos[0] = -1;
		pressLongPos[1] = -1;

		for (int i = 0; i < pointerPressedX.length; i++) {
			pointerPressedX[i] = -1;
			pointerPressedY[i] = -1;
		}
	}

	/** for special Scence type Clear All Key **/
	public static void ClearBtn() {
		for (int i = 0; i < MaxNumberButton; i++) {
			btnID[i] = 0;
		}
		clearKey();
	}

	public void pointerDragged(int x, int y, int id) {
		// id must be 0 or 1, the size of the pointer arrays.
		pointerPressedX[id] = x;
		pointerPressedY[id] = y;
	}
	
	/**
	 * The mute counter is shared by all rectangles and ids: after a hit, the next 18 calls return
	 * false whatever they test, and the 19th call tests again.
	 */
	public static final boolean hasPointInRect(int x, int y, int w, int h,
			int id, int keycode) {

		// after a hit, further checks are ignored for 18 calls
		if (touch) {
			if (touchCount < 18) {
				touchCount++;
				return false;
			}
		}

		touchCount = 0;
		touch = pointInRect(pointerPressedX[id], pointerPressedY[id], x, y, w, h);
		return touch;

	}

	/**
	 * Plain hit test without the shared debounce.
	 */
	public static final boolean hasPointInRect(int x, int y, int w, int h, int id)
	{
		return pointInRect(pointerPressedX[id],pointerPressedY[id],x, y, w, h);
	}
	
	/**
	 * Half-open bounds: x 10 with w 20 matches px 10 through 29.
	 */
	public static final boolean pointInRect(int px, int py, int x, int y, int w, int h) {
		return px >= x && px < x + w && py >= y && py < y + h;
	}
	
	public static void drawPartImage(Image img, int xDest, int yDest,int xSrc, int ySrc, int w, int h) {
		// save and restore undo the clip, and the image is shifted so source point (xSrc, ySrc)
		// lands on (xDest, yDest).
		g.save();
		g.setClip(xDest, yDest, w, h);
		g.drawImage(img, xDest-xSrc, yDest-ySrc,20);
		g.restore();
	}

	public static void clearScreen(int color) {
		g.setColor(color);
		g.fillRect(0, 0,cw, ch);
	}

	public static void drawRoteFlip(Image img, int x, int y,int anchor,  int rf) {

		
		int w = img.getWidth();
		int h = img.getHeight();

		// (x2, y2) starts as the image centre for a top-left anchor; the anchor bits then move it,
		// so a 40-wide image at x 100 with bit 8 gets centre 120 - 40 = 80.
		int x2 = x+ (w>>1);
		int y2 = y+ (h>>1);
		
		// horizontal anchor bits: 1 = HCENTER, 8 = RIGHT
		switch(anchor&0xd)
		{
		case 1:
			x2 -= w>>1;
			break;
		case 8:
			x2 -= w;
			break;
		}
		// vertical anchor bits: 2 = VCENTER, 32 = BOTTOM
		switch(anchor&0x32)
		{
		case 2:
			y2 -= h>>1;
			break;
		case 32:
			y2 -= h;
			break;
		}
		
		int r = 0;
		int scX = 1;
        // Each rf value picks a rotation and a horizontal mirror; unlisted values keep r 0 and scX
        // 1 and draw unchanged.
        switch (rf) {
            case 0:
            	r = 0;
            	scX = 1;
            	break;
            case 2:
            	r = 0;
            	scX = -1;
                break;
            case 1:
            	r = 180;
            	scX = -1;
                break;
            case 3:
            	r = 180;
            	scX = 1;
                break;
            case 4:
            	r = 270;
            	scX = -1;
                break;
            case 6:
            	r = 270;
            	scX = 1;
                break;
            case 5:
            	r = 90;
            	scX = 1;
                break;
            case 7:
            	r = 90;
            	scX = -1;
                break;
        }

		aBmpDrawable = img.getDrawable();
		
		g.getCanvas().save();
		// Scale and rotate both pivot on (x2, y2), so the image turns and mirrors in place around
		// its anchored centre.
		g.getCanvas().scale(scX, 1, x2, y2);
		g.getCanvas().rotate(r, x2, y2);
		w = aBmpDrawable.getIntrinsicWidth();
		h = aBmpDrawable.getIntrinsicHeight();
		aBmpDrawable.setBounds((x2 - w / 2), (y2 - h / 2), (x2 + w / 2),
				(y2 + h / 2));

		aBmpDrawable.draw(g.getCanvas());
		g.getCanvas().restore();
		// Drops the static reference so the drawable is not held between calls.
		aBmpDrawable = null;

	}
	
	public static void drawRoteFlip(Image img, int x, int y, int rf) {
		drawRoteFlip(img,x,y,20,rf);
	}
	
	public static void drawFlipHORIZONTAL(Image img, int x, int y,int anchor) {
		// rf 2 mirrors horizontally only.
		drawRoteFlip(img,x,y,anchor,2);
	}

	public static void drawFlipVERTICAL(Image img, int x, int y,int anchor) {
		// rf 1 combines a horizontal mirror with a 180-degree turn, which amounts to a vertical
		// flip.
		drawRoteFlip(img,x,y,anchor,1);
	}

	/**
	 * 返回指定范围内的随机数【min,max】
	 */
	public static final int rand(int min, int max) {
		if (max == min)
			return min;
		// Reversed bounds are swapped: rand(5, 2) gives dist 4 and returns 2 plus a value from 0
		// to 3.
		if (max < min) {
			int t = min;
			min = max;
			max = t;
		}
		int dist = max - min + 1;
		// The mask clears the sign bit, so the modulo operand is never negative.
		return min + (NextInt() & 0x7FFFFFFF) % dist;
	}
	
	/**
	 * 返回【0，max）的随机数
	 */
	public static final int rand(int max) {

		// A zero or negative max returns 0.
		if (max <= 0)
			return 0;

		return Math.abs(NextInt()) % max;
	}

	public static int NextInt() {
		return Math.abs(rand.nextInt());
	}

	public static int NextInt(int min) {

		// The argument acts as a bit mask: 7 yields values 0 through 7.
		return Math.abs(rand.nextInt()) & min;
	}


	public static int nextOption(int sel, int len, boolean loop) {
		sel++;
		// With sel 2 and len 3, looping gives 0 and non-looping keeps 2.
		if (sel >= len) {
			if (loop) {
				sel = 0;
			} else {
				sel = len - 1;
			}
		}
		return sel;
	}

	public static int prevOption(int sel, int len, boolean loop) {
		sel--;
		// From 0, looping wraps to len - 1 and non-looping stays at 0.
		if (sel < 0) {
			if (loop) {
				sel = (len - 1);
			} else {
				sel = 0;
			}
		}
		return sel;
	}
	
	private void initGCanvas() {
		// The button arrays are allocated before ClearBtn because it writes btnID, and
		// Engine._init runs once per constructed view.
		sfh = this.getHolder();
		sfh.addCallback(this);
		this.setFocusable(true);

		res = this.getResources();
		bQuit = false;
		// Seeded from the clock, so sequences differ between runs.
		rand = new java.util.Random(System.currentTimeMillis());
		enableSysPause(true);

		btnID = new int[MaxNumberButton];
		btnX = new short[MaxNumberButton];
		btnY = new short[MaxNumberButton];
		btnW = new short[MaxNumberButton];
		btnH = new short[MaxNumberButton];

		ClearBtn();
		Engine._init();
		
		this.setOnTouchListener(this);
		gd = new GestureDetector(this);
		gd.setIsLongpressEnabled(true);
	}

	public static void Quit() {

		bQuit = true;
	}

	protected static void continueGame() {
		bPause = false;
	}

	public static void enableSysPause(boolean val) {
		bSysPause = val;
		// Changing the setting also clears any pending pause.
		if (bPause)
			continueGame();
	}

	public static void enableSelfPause(boolean val) {
		bSelfPause = val;
	}

	public void hideNotify() {
		bPause = true;
	}

	/**
	 * Reads the static res, so a GCanvas must have been constructed first.
	 */
	public static Bitmap getPicFromRes(int resName) {

		return BitmapFactory.decodeResource(res, resName);
	}

	public static DataInputStream getDataInputStream(int resName) {
		// The caller owns the returned stream and must close it.
		InputStream is = res.openRawResource(resName);

		DataInputStream dis = new DataInputStream(is);

		return dis;
	}

	/**
	 * Big-endian: bytes 0x01 and 0x02 give 258, and 0xFF, 0xFF gives -1 after the short cast.
	 */
	public static short byteArrayToShort(byte[] b, int offset) {
		return (short) (((b[offset] & 0xff) << 8) + (b[offset + 1] & 0xff));
	}
	
	private GestureDetector gd ;

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A fling with more than 200 px of horizontal travel moves the Help page forward when
		// rightward and back when leftward.
		if (e2.getX() - e1.getX() > 200) {
			Help.addIndex();
		}
		if (e2.getX() - e1.getX() < -200) {
			Help.subIndex();
		}

		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// Only gestures that begin between x 0 and 400 move the menu, by a fixed 5 px per event; a
		// negative distanceX means the finger moved right.
		if (0 < e1.getX() && e1.getX() < 400) {
			if (distanceX < 0) {
				MainMenu.move0 += scollSpd;
				MainMenu.move1 += scollSpd;
				MainMenu.move2 += scollSpd;
			}
			if (distanceX > 0) {
				MainMenu.move0 -= scollSpd;
				MainMenu.move1 -= scollSpd;
				MainMenu.move2 -= scollSpd;
			}
		}
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Records the tap point for game code; clearKey resets it to -1.
		pressLongPos[0] = (int)e.getX();
		pressLongPos[1] = (int)e.getY();
		return false;
	}

	public static int[] pressLongPos= new int[2];
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// On lift, picks a snap direction from MainMenu.move1: above 140 or from 60 to 99 starts
		// right, below 60 or from 101 to 140 starts left, and exactly 100 sets neither.
		if(event.getAction()==MotionEvent.ACTION_UP)
		{
			if(MainMenu.move1 > 140)
			{
				MainMenu.isStartRight = true;
			}else
			if(MainMenu.move1 < 60)
			{
				MainMenu.isStartLeft = true;
			}else
			if(MainMenu.move1 <= 140 && MainMenu.move1 > 100)
			{
				MainMenu.isStartLeft = true;
			}else
			if(MainMenu.move1 < 100 && MainMenu.move1 >=60)
			{
				MainMenu.isStartRight = true;
			}
		}
		// The detector's result decides whether the event also reaches onTouchEvent.
		return gd.onTouchEvent(event);
	}

	public static void setScale(Graphics g,float scale)
	{
		// Only 480 screens are scaled, pivoting on the bottom-left corner (0, ch).
		if(IS480)
		{
			g.getCanvas().scale(scale, scale, 0, GCanvas.ch);
		}
	}

	public void openUrl() throws Exception 
	{
		 // Opens a fixed web address in an external viewer through the activity held in
		 // Zhumolu.sta.
		 Uri uri = Uri.parse("http://game.10086.cn/");
		 Intent it = new Intent(Intent.ACTION_VIEW, uri); 
		 Zhumolu.sta.startActivity(it);
	}
	
}
