package com.dralatec.zmlpub;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayDeque;

/**
 * MIDP-style drawing over an android.graphics.Canvas. Every call goes through the canvas's current
 * matrix and clip, so callers may scale or rotate getCanvas() directly.
 */
public class Graphics {

	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;

	/** Width and height of one full-width glyph; the paging helpers divide by them. */
	public static int fontWidth = 20;
	public static int fontHeight = 20;

	/**
	 * MIDP transforms 0..7 as x' = a*x + b*y, y' = c*x + d*y over a region: 0 none, 1 vertical
	 * flip, 2 mirror, 3 rot180, 4 mirror+rot270, 5 rot90, 6 rot270, 7 mirror+rot90.
	 */
	private static final int[][] TRANSFORMS = { { 1, 0, 0, 1 }, { 1, 0, 0, -1 }, { -1, 0, 0, 1 },
			{ -1, 0, 0, -1 }, { 0, 1, 1, 0 }, { 0, -1, 1, 0 }, { 0, 1, -1, 0 }, { 0, -1, -1, 0 } };

	private Canvas canvas;

	/** Text and images; stays opaque, since callers draw bitmaps with it too. */
	private final Paint paint = new Paint();

	/** Fills and outlines in the current colour. */
	private final Paint shape = new Paint();

	/** Save count when the canvas was bound; restore never goes below it. */
	private int base;

	/** Canvas save counts returned by each open save(). */
	private final ArrayDeque<Integer> saves = new ArrayDeque<Integer>();

	/** Reused for every clip and region, so that drawing allocates no native matrices. */
	private final Matrix matrix = new Matrix();

	Graphics(Canvas canvas) {
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(GCanvas.fontSize);
		shape.setColor(0xFF000000);
		setCanvas(canvas);
	}

	/** Rebinds to a new canvas (null between frames); save and clip bookkeeping start over. */
	public void setCanvas(Canvas c) {
		canvas = c;
		saves.clear();
		base = c == null ? 0 : c.getSaveCount();
	}

	public Canvas getCanvas() {
		return canvas;
	}

	public Paint getPaint() {
		return paint;
	}

	public void save() {
		saves.push(canvas.save());
	}

	/** Undoes the matching save(); with nothing saved it does nothing. */
	public void restore() {
		if (!saves.isEmpty())
			canvas.restoreToCount(saves.pop());
	}

	public void setColor(int rgb) {
		shape.setColor(0xFF000000 | (rgb & 0xFFFFFF));
	}

	public void setColor(int r, int g, int b) {
		setColor((r << 16) | (g << 8) | b);
	}

	public void fillRect(int x, int y, int w, int h) {
		if (w <= 0 || h <= 0)
			return;
		shape.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + w, y + h, shape);
	}

	public void drawRect(int x, int y, int w, int h) {
		shape.setStyle(Paint.Style.STROKE);
		shape.setStrokeWidth(0);
		canvas.drawRect(x, y, x + w, y + h, shape);
		shape.setStyle(Paint.Style.FILL);
	}

	/** MIDP angles run counter-clockwise from 3 o'clock; Android's run clockwise. */
	public void fillArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
		shape.setStyle(Paint.Style.FILL);
		canvas.drawArc(new RectF(x, y, x + w, y + h), -startAngle, -arcAngle, true, shape);
	}

	/**
	 * Replaces the clip, so it can grow again: the clip saved since the last save() is dropped and
	 * the matrix kept.
	 */
	public void setClip(int x, int y, int w, int h) {
		canvas.getMatrix(matrix);
		canvas.restoreToCount(saves.isEmpty() ? base : saves.peek() + 1);
		canvas.save();
		canvas.setMatrix(matrix);
		canvas.clipRect(x, y, x + w, y + h);
	}

	/** Intersects the clip. */
	public void clipRect(int x, int y, int w, int h) {
		canvas.clipRect(x, y, x + w, y + h);
	}

	public int getClipX() {
		return canvas.getClipBounds().left;
	}

	public int getClipY() {
		return canvas.getClipBounds().top;
	}

	public int getClipWidth() {
		return canvas.getClipBounds().width();
	}

	public int getClipHeight() {
		return canvas.getClipBounds().height();
	}

	private static int anchorX(int x, int w, int anchor) {
		if ((anchor & HCENTER) != 0)
			return x - w / 2;
		if ((anchor & RIGHT) != 0)
			return x - w;
		return x;
	}

	private static int anchorY(int y, int h, int anchor) {
		if ((anchor & VCENTER) != 0)
			return y - h / 2;
		if ((anchor & BOTTOM) != 0)
			return y - h;
		return y;
	}

	/** A null image draws nothing. */
	public void drawImage(Image img, int x, int y, int anchor) {
		if (img == null)
			return;
		canvas.drawBitmap(img.getBitmap(), anchorX(x, img.getWidth(), anchor),
				anchorY(y, img.getHeight(), anchor), paint);
	}

	/** Sets m to lay a w by h region, transformed, into its box at (0, 0). */
	static Matrix transform(Matrix m, int transform, int w, int h) {
		int[] t = TRANSFORMS[transform];
		int bw = t[0] != 0 ? w : h;
		int bh = t[0] != 0 ? h : w;
		m.setValues(new float[] { t[0], t[1], t[0] + t[1] < 0 ? bw : 0, t[2], t[3],
				t[2] + t[3] < 0 ? bh : 0, 0, 0, 1 });
		return m;
	}

	public void drawRegion(Image src, int xSrc, int ySrc, int w, int h, int transform, int xDest,
			int yDest, int anchor) {
		boolean swap = transform >= 4;
		canvas.save();
		canvas.translate(anchorX(xDest, swap ? h : w, anchor), anchorY(yDest, swap ? w : h, anchor));
		canvas.concat(transform(matrix, transform, w, h));
		canvas.drawBitmap(src.getBitmap(), new Rect(xSrc, ySrc, xSrc + w, ySrc + h),
				new Rect(0, 0, w, h), paint);
		canvas.restore();
	}

	public void drawRGB(int[] rgb, int offset, int scanlength, int x, int y, int w, int h,
			boolean processAlpha) {
		drawImage(Image.createRGBImage(rgb, offset, scanlength, w, h, processAlpha), x, y, 0);
	}

	/** The colour comes first; it is drawn opaque and leaves setColor's colour as it was. */
	public void drawString(int color, String str, int x, int y, int anchor) {
		paint.setColor(0xFF000000 | (color & 0xFFFFFF));
		Paint.FontMetrics fm = paint.getFontMetrics();
		float top = y - fm.ascent;
		if ((anchor & VCENTER) != 0)
			top = y - (fm.ascent + fm.descent) / 2;
		else if ((anchor & BOTTOM) != 0)
			top = y - fm.descent;
		float w = paint.measureText(str);
		float left = (anchor & HCENTER) != 0 ? x - w / 2 : (anchor & RIGHT) != 0 ? x - w : x;
		canvas.drawText(str, left, top, paint);
	}
}
