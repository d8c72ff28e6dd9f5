/*
 * Checks the MIDP-style Graphics and Image layer by drawing into a 100x100 white Image and reading
 * its pixels back. Every test draws through `g`, the Graphics of `screen`, and compares `at(x, y)`
 * with opaque ARGB constants. Anchors, the eight region transforms, clip replacement and
 * save/restore are each traced to exact pixels. Text centring, rotation, bilinear scaling and the
 * story caption's clip are checked the same way.
 */
package com.dralatec.zmlpub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.landerex.Functions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GraphicsTest {

	static final int RED = 0xFFFF0000, BLUE = 0xFF0000FF, GREEN = 0xFF00FF00, WHITE = 0xFFFFFFFF;

	/**
	 * Starts white because createImage erases to white; JUnit makes a new instance per test, so
	 * each test starts on a blank screen.
	 */
	private final Image screen = Image.createImage(100, 100);

	private final Graphics g = screen.getGraphics();

	private int at(int x, int y) {
		return screen.getBitmap().getPixel(x, y);
	}

	/**
	 * setColor forces full alpha, so a 0xRRGGBB argument yields pixels equal to the opaque
	 * constants above.
	 */
	private static Image solid(int w, int h, int rgb) {
		Image img = Image.createImage(w, h);
		Graphics ig = img.getGraphics();
		ig.setColor(rgb);
		ig.fillRect(0, 0, w, h);
		return img;
	}

	@Test
	public void anchorsPlaceImagesAsMidp() {
		// A 20x10 image centred on (50, 50) starts at 50-10=40, 50-5=45 and covers x 40..59, y
		// 45..54, the edges checked below.
		g.drawImage(solid(20, 10, 0xFF0000), 50, 50, Graphics.HCENTER | Graphics.VCENTER);
		assertEquals(RED, at(40, 45));
		assertEquals(RED, at(59, 54));
		assertEquals(WHITE, at(39, 45));
		assertEquals(WHITE, at(60, 55));
		// Bottom-right at (30, 30) puts the 20x10 image at x 10..29, y 20..29.
		g.drawImage(solid(20, 10, 0x0000FF), 30, 30, Graphics.BOTTOM | Graphics.RIGHT);
		assertEquals(BLUE, at(10, 20));
		assertEquals(BLUE, at(29, 29));
		assertEquals(WHITE, at(30, 30));
		g.drawImage(solid(5, 5, 0x00FF00), 80, 80, 0);
		assertEquals(GREEN, at(80, 80));
		assertEquals(WHITE, at(79, 79));
	}

	/** Each MIDP transform of a 2x2 image (red, blue / green, white): its top two pixels. */
	@Test
	public void drawRegionAppliesTheEightTransforms() {
		Image src = Image.createRGBImage(new int[] { RED, BLUE, GREEN, WHITE }, 2, 2, true);
		// Row t is the expected top two pixels after transform t, each drawn 10 px further right.
		int[][] top = { { RED, BLUE }, { GREEN, WHITE }, { BLUE, RED }, { WHITE, GREEN }, { RED, GREEN },
				{ GREEN, RED }, { BLUE, WHITE }, { WHITE, BLUE } };
		for (int t = 0; t < 8; t++) {
			g.drawRegion(src, 0, 0, 2, 2, t, 10 * t, 0, 0);
			assertEquals("transform " + t, top[t][0], at(10 * t, 0));
			assertEquals("transform " + t, top[t][1], at(10 * t + 1, 0));
		}
		// a rotated region is placed by its rotated size: 4x2 turns 2x4, bottom-right at (50, 50)
		g.drawRegion(solid(4, 2, 0x0000FF), 0, 0, 4, 2, 5, 50, 50, Graphics.BOTTOM | Graphics.RIGHT);
		// Transform 5 turns 4x2 into 2x4, so the anchor gives left 50-2=48 and top 50-4=46.
		assertEquals(BLUE, at(48, 46));
		assertEquals(WHITE, at(47, 46));
		assertEquals(WHITE, at(48, 45));
	}

	@Test
	public void setClipGrowsAgain() {
		g.setColor(0x0000FF);
		g.setClip(0, 0, 10, 10);
		g.fillRect(0, 0, 100, 100);
		assertEquals(BLUE, at(5, 5));
		assertEquals(WHITE, at(20, 20));
		// The second setClip replaces the 10x10 clip instead of intersecting it, so the fill now
		// reaches (20, 20).
		g.setClip(0, 0, 100, 100);
		g.fillRect(0, 0, 100, 100);
		assertEquals(BLUE, at(20, 20));
	}

	/** A restore with nothing saved does nothing; Functions.drawPartImage keeps the caller's scale. */
	@Test
	public void unmatchedRestoreKeepsTheCallersTransform() {
		// Nothing is saved yet, so this restore must not undo anything.
		g.restore();
		g.save();
		g.getCanvas().scale(2, 2);
		Functions.drawPartImage(g, solid(10, 10, 0x00FF00), 0, 0, 0, 0, 5, 5, 0);
		g.setColor(0xFF0000);
		// Under the scale of 2, this 5x5 fill covers pixels 40..49, and the green 5x5 region
		// covers 0..9.
		g.fillRect(20, 20, 5, 5);
		g.restore();
		assertEquals(GREEN, at(9, 9));
		assertEquals(RED, at(45, 45));
		assertEquals(WHITE, at(30, 30));
	}

	@Test
	public void drawStringCentresVertically() {
		g.getPaint().setTextSize(20);
		g.drawString(0x000000, "HHH", 50, 50, Graphics.HCENTER | Graphics.VCENTER);
		// Start inverted so that the first dark pixel sets each bound of the text's bounding box.
		int top = 100, bottom = -1, left = 100, right = -1;
		Bitmap b = screen.getBitmap();
		for (int y = 0; y < 100; y++)
			for (int x = 0; x < 100; x++)
				if (android.graphics.Color.red(b.getPixel(x, y)) < 128) {
					top = Math.min(top, y);
					bottom = Math.max(bottom, y);
					left = Math.min(left, x);
					right = Math.max(right, x);
				}
		// Allows 3 px for glyph shape and antialiasing around the centre at 50.
		assertTrue("text from " + top + " to " + bottom, Math.abs((top + bottom) / 2 - 50) <= 3);
		assertTrue("text from " + left + " to " + right, Math.abs((left + right) / 2 - 50) <= 3);
	}

	/** A 2x3 image turned keeps all six pixels: no row of the turned image is cut short. */
	@Test
	public void rotationKeepsEveryPixelOfAnOddHeightImage() {
		int[] src = { RED, RED, RED, RED, RED, RED };
		for (int deg : new int[] { 195, 240, 300 }) {
			int shown = 0;
			for (int p : Functions.rotate(src, 2, 3, deg))
				if (p == RED)
					shown++;
			assertEquals("degree " + deg, 6, shown);
		}
	}

	@Test
	public void bilinearScalingKeepsTransparency() {
		// An all-zero array gives fully transparent pixels; `>>> 24` reads the alpha byte.
		Image clear = Image.createRGBImage(new int[16], 4, 4, true);
		assertEquals(0, new Functions().scaleBilinear(clear, 2, 2).getBitmap().getPixel(1, 1) >>> 24);
		Image opaque = solid(4, 4, 0x000000);
		assertEquals(0xFF, new Functions().scaleBilinear(opaque, 2, 2).getBitmap().getPixel(1, 1) >>> 24);
	}

	/** The story caption's text box clips only the caption: what is drawn after it is whole. */
	@Test
	public void captionLeavesNoClipBehind() {
		GCanvas.cw = 800;
		GCanvas.ch = 480;
		Functions.initAlpha();
		main.model.guide.GuideCaption caption = new main.model.guide.GuideCaption("abc");
		for (int i = 0; i < 80; i++)
			caption.logic();
		Image frame = Image.createImage(800, 480);
		Graphics fg = frame.getGraphics();
		caption.paint(fg);
		fg.setColor(0x0000FF);
		// This fill reaches the corner only if the caption's paint left no clip on `fg`.
		fg.fillRect(0, 0, 800, 480);
		assertEquals(BLUE, frame.getBitmap().getPixel(0, 0));
	}
}
