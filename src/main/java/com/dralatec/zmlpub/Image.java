package com.dralatec.zmlpub;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;

/**
 * A MIDP-style image over an ARGB_8888 Bitmap, never density-scaled, so its size is its pixel size.
 */
public class Image {

	private final Bitmap bitmap;

	private BitmapDrawable drawable;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** A mutable image, white as in MIDP. */
	public static Image createImage(int w, int h) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.WHITE);
		return new Image(b);
	}

	public static Image createImage(Image src, int x, int y, int w, int h, int transform) {
		return new Image(Bitmap.createBitmap(src.bitmap, x, y, w, h,
				Graphics.transform(new Matrix(), transform, w, h), false));
	}

	/** Decodes PNG bytes, as MIDP does; the resource packs make their images this way. */
	public static Image createImage(byte[] data, int off, int len) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inScaled = false;
		o.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap b = BitmapFactory.decodeByteArray(data, off, len, o);
		if (b == null)
			throw new IllegalArgumentException("not an image");
		return new Image(b);
	}

	public static Image createRGBImage(int[] argb, int w, int h, boolean processAlpha) {
		return createRGBImage(argb, 0, w, w, h, processAlpha);
	}

	static Image createRGBImage(int[] argb, int offset, int scan, int w, int h, boolean processAlpha) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.setPixels(argb, offset, scan, 0, 0, w, h);
		if (!processAlpha)
			b.setHasAlpha(false);
		return new Image(b);
	}

	public Graphics getGraphics() {
		return new Graphics(new Canvas(bitmap));
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public void getRGB(int[] argb, int offset, int scanlength, int x, int y, int w, int h) {
		bitmap.getPixels(argb, offset, scanlength, x, y, w, h);
	}

	/** Made with GCanvas.res, so its intrinsic size is its pixel size. */
	public BitmapDrawable getDrawable() {
		if (drawable == null) {
			drawable = new BitmapDrawable(GCanvas.res, bitmap);
			drawable.setTargetDensity(bitmap.getDensity());
		}
		return drawable;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
