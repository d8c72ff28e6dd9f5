package com.dralatec.zmlpub;

import android.graphics.Paint;

/**
 * Measures text at one pixel size, with the default typeface that Graphics draws in.
 */
public class Font {

	private final Paint paint = new Paint();

	private Font(int size) {
		paint.setAntiAlias(true);
		paint.setTextSize(size);
	}

	public static Font getFont(int size) {
		return new Font(size);
	}

	public int charWidth(char ch) {
		return Math.round(paint.measureText(String.valueOf(ch)));
	}

	/** MIDP arguments: offset and length. */
	public int substringWidth(String str, int offset, int len) {
		return Math.round(paint.measureText(str, offset, offset + len));
	}
}
