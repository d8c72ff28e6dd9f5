/*
 * Shows a story caption in two phases, driven by logic() once per frame. First, black bars open
 * outward from the screen centre; then the text scrolls upward inside a fixed 400-pixel band.
 * While scrolling, the text stops once it rises to a quarter of the screen height and waits for a
 * touch, showing a prompt. When the text has left the band, the caption removes itself from
 * Engine.mg.gc and sets the static isEnd flag that story scenes poll. Constructing a new caption
 * resets that flag.
 */
package main.model.guide;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.game.Engine;
import com.landerex.Functions;
import com.landerex.Text;

/**
 * 剧情提示类.
 */
public class GuideCaption {

	/** 剧情文本 */
	private String caption;
	/** 黑框高度 */
	private int viewH;
	/** 文本尺寸 */
	private int captionWidth;
	private int captionHeight;
	/** 文本Y坐标 */
	private int captionY;
	/** 文本速度 */
	private static final int INIT_SPD = 5;
	private static final int ADD_SPD = 10;
	private int moveSpd;
	/** 是否结束 */
	public static boolean isEnd;
	/** 是否为主角文本 */
	private boolean isPlayerCaption;
	/** 是否暂停 */
	private boolean isStop = true;
	/** 黑框高度变化值 */
	private int changeHeight ;

	public GuideCaption(String caption) {
		if (GCanvas.IS480) {
			changeHeight = 0;
			this.caption = caption; // 剧情文本赋值
			viewH = 400; // 显示框高度
			captionWidth = 400; // 文本尺寸
			// The height is estimated as chars per line = captionWidth / fontWidth, lines = length
			// / that + 2. For example, a font width of 20 gives 20 per line, so a 50-char caption
			// takes 4 lines of fontHeight.
			captionHeight = (caption.length() / (captionWidth / Graphics.fontWidth) + 2)
					* Graphics.fontHeight;
			// The text starts just below the band: with ch 480 the band spans 40 to 440 and
			// captionY is 444.
			captionY = ((GCanvas.ch + viewH) / 2) + 4; // 文本Y坐标
			moveSpd = 5; // 文本速度
			isEnd = false;
		} else {
			changeHeight = 0;
			this.caption = caption; // 剧情文本赋值
			viewH = 400; // 显示框高度
			captionWidth = 600; // 文本尺寸
			// Adding 10 to the font width and height accounts for the 30-pixel text drawn by
			// paint's non-480 path.
			captionHeight = (caption.length() / (captionWidth / (Graphics.fontWidth + 10)) + 2)
					* (Graphics.fontHeight + 10);
			captionY = ((GCanvas.ch + viewH) / 2) + 4; // 文本Y坐标
			moveSpd = 5; // 文本速度
			isEnd = false;
		}
	}

	public void logic() {
		if (isPlayerCaption) {
			captionY -= moveSpd;
			// The caption ends once the text's last line is above the band's top edge.
			if (captionY < (GCanvas.ch - viewH) / 2 - captionHeight) {
				Engine.mg.gc = null;
				isEnd = true;
			}
		} else {
			 changeHeight -= 5;
			// Each tick opens the bars by 5 pixels; with cw 800 the limit is -380, reached after
			// 76 ticks.
			if(changeHeight <= -GCanvas.cw / 2 + 20) {
				isPlayerCaption = true;
			}
		}
		keyPress();
	}

	public void paint(Graphics g) {
		// 绘制黑边
		g.setColor(0);
		// As changeHeight goes negative, the top bar shortens and the bottom bar starts lower, so
		// the opening spreads from the middle.
		g.fillRect(0, 0, GCanvas.cw, GCanvas.ch / 2 + changeHeight);
		g.fillRect(0, GCanvas.ch / 2 - changeHeight, GCanvas.cw, GCanvas.ch / 2);

		if (isPlayerCaption) { // 绘制提示框扩张剧情文本
			if (GCanvas.IS480) {
				Functions.fillRect(g, 0, 0, GCanvas.cw, GCanvas.ch, 0, 50);
				// Clipping to the band hides text that has not yet entered it or has already left
				// it.
				g.setClip(0, (GCanvas.ch - viewH) / 2, GCanvas.cw, viewH);
				Functions.drawPage1(caption, (GCanvas.cw - captionWidth) / 2,
						captionY, captionWidth, captionHeight, 0, g, 0xffe400,
						0x5b3600);
				g.setClip(0, 0, GCanvas.cw, GCanvas.ch);
			} else {
				Functions.fillRect(g, 0, 0, GCanvas.cw, GCanvas.ch, 0, 50);
				g.save();
				g.setClip(0, (GCanvas.ch - viewH) / 2, GCanvas.cw, viewH);
				g.getPaint().setTextSize(30f);
				Functions.drawPage2(caption, (GCanvas.cw - captionWidth) / 2,
						captionY, captionWidth, captionHeight, 0, g, 0xffe400,
						0x5b3600);
				// The text size is put back to GCanvas.fontSize so later drawing is unaffected.
				g.getPaint().setTextSize(GCanvas.fontSize);
				g.restore();
			}

			// 绘制'请触摸屏幕继续'
			if (moveSpd == 0) {
				Text.drawString(
						0xffffff,
						g,
						"\u8bf7\u89e6\u6478\u5c4f\u5e55\u7ee7\u7eed",
						GCanvas.cw / 2,
						GCanvas.ch - GCanvas.ch / 7, 3);
			}

		}
	}

	private void keyPress() {
		if (isStop) { // 文本暂停
			// This is the single pause: once captionY is at or above ch / 4 the speed drops to 0,
			// which also shows the prompt. A touch clears isStop, and it is never set again.
			if (captionY <= GCanvas.ch / 4) {
				moveSpd = 0;
				if (GCanvas.hasPointInRect(0, 0, GCanvas.cw, GCanvas.ch, 0)) {
					isStop = false;
				}
			} else {
				if (GCanvas.keyReleased == 0) {
					moveSpd = INIT_SPD;
				}
				if (GCanvas.hasKeptPressed(16416)) {
					moveSpd = ADD_SPD;
				}
			}
		} else {
			if (GCanvas.keyReleased == 0) {
				moveSpd = INIT_SPD;
			}
			if (GCanvas.hasKeptPressed(16416)) {
				moveSpd = ADD_SPD;
			}
		}
	}

}
