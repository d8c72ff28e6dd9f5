/*
 * Packed 0xRRGGBB colours without an alpha byte; UI clears the screen with the background pair and
 * draws text in TIP_FONT_COLOR.
 */
package com.game;

public interface Color {
	int 
		BACK_COLOR_BLUE =0xB8E8F8;
	int
		BACK_COLOR_RED=0xF0B0B0;
	int 
	LOADING_BAR_COLOR = 0xF0B0B0;
	int 
		MENU_STR_COLOR=0x00fff0;
	int TIP_FONT_COLOR = 0x0;

	int TIP_FRAME_COLOR = 0xCF6200;

	int TIP_FRAME_COLOR_OUTER = 0xFCEED2;
	int TIP_FRAME_COLOR_INNER = 0x841800;
}
