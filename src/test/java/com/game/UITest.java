/*
 * Checks the engine's list menu through the statics it shares with the rest of the engine.
 * GCanvas.cw, GCanvas.selector, GCanvas.keyPressed, UI.menuNum and UI.menuStart are set or read
 * directly, so each test sets the ones it relies on before calling UI.paintMenuItem or
 * UI.menuSelectorLogic.
 */
package com.game;

import static org.junit.Assert.assertEquals;

import com.dralatec.zmlpub.FreshProcess;
import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.dralatec.zmlpub.Host;
import com.dralatec.zmlpub.Image;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The engine's list menu: its rows and its window of visible rows. */
@RunWith(FreshProcess.class)
public class UITest {

	/**
	 * Counts strongly red pixels: red above 128 and green below 64, with blue and alpha ignored.
	 * For example, 0xFFC02020 counts (red 192, green 32), while 0xFFC08020 does not (green 128).
	 */
	private static int reds(Image img) {
		int n = 0;
		for (int y = 0; y < img.getHeight(); y++)
			for (int x = 0; x < img.getWidth(); x++) {
				int p = img.getBitmap().getPixel(x, y);
				if ((p >> 16 & 0xFF) > 128 && (p >> 8 & 0xFF) < 64)
					n++;
			}
		return n;
	}

	@Test
	public void onlyTheSelectedRowIsRed() {
		GCanvas.cw = 200;
		Image selected = Image.createImage(200, 30), other = Image.createImage(200, 30);
		Graphics g = selected.getGraphics();
		g.getPaint().setTextSize(20);
		// Both rows draw row 0 of the same table at the same text size, so any difference in the
		// red count comes only from the selected flag.
		UI.paintMenuItem(g, UI.MAIN_MENU_TABLE, 0, true, 0);
		g = other.getGraphics();
		g.getPaint().setTextSize(20);
		UI.paintMenuItem(g, UI.MAIN_MENU_TABLE, 0, false, 0);
		assertEquals(true, reds(selected) > 0);
		assertEquals(0, reds(other));
	}

	/** Seven rows, four shown: wrapped up to the last, three up and one down keeps rows 3 to 6. */
	@Test
	public void theWindowMovesOnlyWhenTheSelectionLeavesIt() throws Exception {
		Host.start(false);
		byte[] menu = new byte[7];
		UI.menuNum = 4;
		Engine.counter = UI.MENU_ANIMATION_FRAME;
		GCanvas.selector = 0;
		for (int i = 0; i < 4; i++) {
			GCanvas.keyPressed = 1028;
			UI.menuSelectorLogic(menu);
		}
		assertEquals(3, GCanvas.selector);
		assertEquals(3, UI.menuStart);
		GCanvas.keyPressed = 2304;
		UI.menuSelectorLogic(menu);
		assertEquals(4, GCanvas.selector);
		assertEquals(3, UI.menuStart);
	}
}
