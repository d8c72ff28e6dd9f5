/*
 * Runs a guide conversation shown as a UI layer: two character portraits slide into place, a
 * speech-bubble animation plays, and the text is revealed page by page behind a growing clip. Each
 * frame, logic moves the portraits, then logicDialogText widens the reveal, then keyEvent reads
 * taps. A tap on a fully revealed page either advances to the next page or, for a dialog built as
 * a UI layer that has reached its last page, removes it from MainGame.uiLayers. paint reads the
 * same counters that logic updates, so the two must run in step each frame.
 */
package main.model.guide;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.landerex.Functions;

import main.control.MainGame;
import main.util.Res;
import main.view.UILayer;

public class GuideDialog extends UILayer {
	public static final byte AC_PLAYER = 0;
	public static final byte AC_FOX = 1;
	public static final byte AC_GOOD_WOLF = 2;
	public static final byte AC_EVIL = 3;
	public static final byte AC_NPC = 4;
	public static final byte AC_NO = 10;
	private int countTime;
	private boolean isUILayer = false;
	/**
	 * Maps the actor codes AC_PLAYER to AC_NPC (0 to 4) to portrait indices in Res.gamingBin;
	 * AC_NO (10) is past the end, so only the listener may be AC_NO, and paint skips it in that
	 * case, while speakActor must always be 0 to 4.
	 */
	private final int[] headIndex = new int[] { 27, 28, 29, 30, 31 };
	/**
	 * Both portraits start 50 px away from their resting place; logic adds the speed each frame
	 * and clamps at 0, so the speaker settles after 13 frames (-50 + 4·13 = 2, clamped to 0) and
	 * the listener after 9 frames (-50 + 6·9 = 4, clamped to 0).
	 */
	private int speakHeadMove = -50;
	private int listenHeadMove = -50;
	private final int speakMoveSpd = 4;
	private final int listenMoveSpd = 6;
	public static final byte HEAD_RIGHT = 0;
	public static final byte HEAD_LEFT = 1;
	private int displayTextWidth = 0;
	private int displayTextHeight = 0;
	private int displayPageIndex = 0;
	private int pageNum = 0;
	private boolean isDisplayOver = false;
	private byte speakActor;
	private byte listenActor;
	private byte headPos;
	private String text;

	public GuideDialog(String text, byte headPos, byte speakActor,
			byte listenActor) {
		this.speakActor = speakActor;
		this.listenActor = listenActor;
		this.headPos = headPos;
		this.text = text;
		// Pages hold 26 characters; for 30 characters this gives 30/26 + 1 = 2, plus 1 for the
		// remainder of 4, so 3 pages, where the other constructor gives 2. isUILayer stays false
		// here, so taps can only advance displayPageIndex.
		pageNum = text.length() / 26 + 1;
		if (text.length() % 26 != 0)
			pageNum++;
	}

	public GuideDialog(String text, byte headPos, byte speakActor,
			byte listenActor, boolean isUILayer) {
		this.speakActor = speakActor;
		this.listenActor = listenActor;
		this.headPos = headPos;
		this.text = text;
		// Rounds length/26 up: 52 characters give 2 pages and 53 give 3; empty text gives 0, and
		// logicDialogText then never marks a page as shown.
		pageNum = text.length() / 26;
		if (text.length() % 26 != 0)
			pageNum++;
		this.isUILayer = isUILayer;
	}

	@Override
	public void logic() {
		speakHeadMove += speakMoveSpd;
		if (speakHeadMove >= 0) {
			speakHeadMove = 0;
		}
		listenHeadMove += listenMoveSpd;
		if (listenHeadMove >= 0) {
			listenHeadMove = 0;
		}
		Res.gamingDialogAni.nextFrame();
		logicDialogText();
		keyEvent();
	}

	@Override
	public void keyEvent() {
		// Taps do nothing until the current page is fully revealed; clearKey consumes the touch so
		// the same press is not read again on the next frame.
		if (isDisplayOver) {
			// The dialog removes itself only when it is a UI layer and isOk holds; any other tap
			// moves to the next page and restarts the reveal from an empty clip.
			if (isUILayer && isOk() && GCanvas.hasPointInRect(0, 0, GCanvas.cw, GCanvas.ch, 0)) {
				MainGame.uiLayers.removeElement(this);
				GCanvas.clearKey();
			} else if (GCanvas.hasPointInRect(0, 0, GCanvas.cw, GCanvas.ch, 0)) {
				displayPageIndex++;
				displayTextWidth = 0;
				displayTextHeight = 0;
				isDisplayOver = false;
				GCanvas.clearKey();
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		// In the 480 layout the portraits and bubble are drawn under a 0.7 scale inside
		// save/restore, and the text is drawn after restore at normal scale. In the right layout
		// the speaker, anchored bottom-right, starts 50 px further right and slides in, while the
		// listener's x goes from -30 to -80.
		if (GCanvas.IS480) {
			g.save();
			GCanvas.setScale(g, 0.7f);
			if (headPos == HEAD_RIGHT) {
				if (listenActor != AC_NO) {
					Functions.drawRotateImage(
							g,
							Res.gamingBin.loadRawTemp(headIndex[listenActor]),
							-80 - listenHeadMove, GCanvas.ch, 2,
							Graphics.BOTTOM | Graphics.LEFT); 
				}
				g.drawImage(Res.gamingBin.loadRawTemp(headIndex[speakActor]),
						GCanvas.cw - speakHeadMove + 205, GCanvas.ch, Graphics.BOTTOM
								| Graphics.RIGHT);
			} else if (headPos == HEAD_LEFT) {
				// In the left layout the speaker's x goes from -50 to 0, and the listener,
				// anchored bottom-right, goes from cw+230 to cw+280 (cw+50 to cw+100 in the other
				// layout).
				if (listenActor != AC_NO) {
					g.drawImage(
							Res.gamingBin.loadRawTemp(headIndex[listenActor]),
							GCanvas.cw + 280 + listenHeadMove, GCanvas.ch, Graphics.BOTTOM
									| Graphics.RIGHT);
				}
				Functions.drawRotateImage(
						g,
						Res.gamingBin.loadRawTemp(headIndex[speakActor]),
						speakHeadMove, GCanvas.ch, 2,
						Graphics.BOTTOM | Graphics.LEFT); 
			}
			Res.gamingDialogAni.setPosition(342, GCanvas.ch);
			Res.gamingDialogAni.paint(g);
			GCanvas.setScale(g, GCanvas.ROLE_SCALE);
			g.restore();
			paintDialogText(g);
		} else {
			if (headPos == HEAD_RIGHT) {
				if (listenActor != AC_NO) {
					Functions.drawRotateImage(
							g,
							Res.gamingBin.loadRawTemp(headIndex[listenActor]),
							-80 - listenHeadMove, GCanvas.ch, 2,
							Graphics.BOTTOM | Graphics.LEFT); 
				}
				g.drawImage(Res.gamingBin.loadRawTemp(headIndex[speakActor]),
						GCanvas.cw - speakHeadMove, GCanvas.ch, Graphics.BOTTOM
								| Graphics.RIGHT);
			} else if (headPos == HEAD_LEFT) {
				if (listenActor != AC_NO) {
					g.drawImage(
							Res.gamingBin.loadRawTemp(headIndex[listenActor]),
							GCanvas.cw + 100 + listenHeadMove, GCanvas.ch, Graphics.BOTTOM
									| Graphics.RIGHT);
				}
				Functions.drawRotateImage(
						g,
						Res.gamingBin.loadRawTemp(headIndex[speakActor]),
						speakHeadMove, GCanvas.ch, 2,
						Graphics.BOTTOM | Graphics.LEFT);
			}
			Res.gamingDialogAni.setPosition(400, GCanvas.ch);
			Res.gamingDialogAni.paint(g);
			paintDialogText(g);
		}
	}

	private void paintDialogText(Graphics g) {
		if (GCanvas.IS480) {
			g.save();
			// The clip widens by one glyph cell (fontWidth + 10) per frame; it covers one text row
			// until displayTextHeight becomes 1 and two rows after that, which gives the
			// typewriter reveal.
			g.setClip(100, 262, (Graphics.fontWidth + 10)
					* displayTextWidth, (Graphics.fontHeight + 10 + 4)
					* (displayTextHeight + 1));
			// The text origin moves up by two rows of (fontHeight + 13) for each page, so the two
			// rows of the current page fall inside the fixed clip box.
			Functions.drawPage2(text, 110, 265 - (Graphics.fontHeight+13)*2*displayPageIndex,
					400, (Graphics.fontHeight + 13) * 2
							* (displayPageIndex + 1), 0, g, 0xffeb39, 0x3c2104);
			g.restore();
		} else {
			g.save();
			g.setClip(180, 401, (Graphics.fontWidth + 10) * displayTextWidth,
					(Graphics.fontHeight + 10 + 4) * (displayTextHeight + 1));
			// The text size is raised to 30 only for this draw and then set back to
			// GCanvas.fontSize, so later text keeps the normal size.
			g.getPaint().setTextSize(30);
			Functions.drawPage2(
					text,
					200,
					400 - (Graphics.fontHeight + 13) * 2 * displayPageIndex,
					400,
					(Graphics.fontHeight + 13) * 2 * (displayPageIndex + 1), 0,
					g, 0xffeb39, 0x3c2104);
			g.getPaint().setTextSize(GCanvas.fontSize);
			g.restore();
		}
	}

	private void logicDialogText() {
		// With fontWidth 20 the threshold is 400/30 = 13: the second row opens on frame 13,
		// countTime reaches 3 on frame 15, and the page counts as shown. displayTextWidth keeps
		// growing until a tap resets it.
		displayTextWidth++;
		if (displayTextWidth == 400 / (Graphics.fontWidth + 10)) {
			displayTextHeight = 1;
		}
		// The page counts as fully shown 3 frames after the second line starts.
		if (displayTextHeight == 1 && pageNum > 0) {
			countTime++;
			if (countTime == 3) {
				isDisplayOver = true;
				countTime = 0;
			}
		}
	}

	/**
	 * True once both portraits have stopped and the last page is showing, for example index 2 when
	 * pageNum is 3.
	 */
	public boolean isOk() {
		return listenHeadMove == 0 && speakHeadMove == 0
				&& displayPageIndex == pageNum - 1;
	}

}
