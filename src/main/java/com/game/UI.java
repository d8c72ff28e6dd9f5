/*
 * Static drawing and input helpers for the simpler screens, plus shared menu state. Logic methods
 * poll GCanvas.hasPressed key masks, move GCanvas.selector through a menu table and call
 * GCanvas.chageState to switch screens; paint methods lay out against GCanvas.cw and GCanvas.ch. A
 * menu table lists MENU_* ids that index MENU_STRING_TABLE, so the selector is a row position and
 * table[selector] is the chosen action, while menuStart and menuNum describe the visible window of
 * a scrolling menu.
 */
package com.game;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.dralatec.zmlpub.Image;
import com.landerex.Functions;
import com.landerex.Text;

public class UI {


	public static final byte SOFT_YES = 0,
	SOFT_NO = 1,
	SOFT_CONFIRM = 2,
	SOFT_BACK = 3,
	SOFT_MENU = 4,
	SOFT_NULL = -1;
	/**主菜单**/
	public static final byte 
	/**开始**/
	MENU_START_GAME = 0
	/**设置**/
	,MENU_SETTING = 1
	/**帮助**/
	,MENU_HELP = 2
	/**关于**/
	,MENU_ABOUT = 3
	/**退出**/
	,MENU_QUIT = 4
	/**继续**/
	,MENU_CONTINUE = 5
	/**重新开始**/
	,MENU_RESTART = 6
	/**返回菜单**/
	,MENU_BACK_MENU = 7;
	
	
	public static final String SOUND_ASK = "是否开启声音？";
	public static final String ABOUT = "这里填写关于文字";
	public static final String ABOUT_H = "关于游戏";
	public static final int HEAD_H = 30;
	/**背景颜色类型**/
	public static final byte 
	/**蓝色背景**/
	BACK_TYPE_BLUE = 0
	,/**红色背景**/
		BACK_TYPE_RED = 1;
	public static final int SOFT_H = 24;
	/**菜单动画播放帧数**/
	public static final int MENU_ANIMATION_FRAME = 8;
	/**
	 * Row order differs from id order: row 1 is MENU_HELP (2), so mainMenuLogic maps the selector
	 * through this table.
	 */
	public static byte[] MAIN_MENU_TABLE = {MENU_START_GAME, MENU_HELP, MENU_ABOUT, MENU_QUIT};
	public static byte[] GAME_MENU_TABLE = {MENU_CONTINUE,
		MENU_RESTART, MENU_HELP, MENU_SETTING,
		MENU_BACK_MENU};
	
	/**
	 * Indexed by MENU_* id; entries 8 to 10 have no constant here.
	 */
	public static String[] MENU_STRING_TABLE = {"开始游戏", "游戏设置"
		, "游戏帮助", "关于游戏", "退出游戏"
		, "继续游戏", "重新开始", "返回菜单"
		, "动画测试2", "动画测试", "动画测试3"
	};
	public static final String[] HELP = {"游戏简介文字", "游戏操作文字"};
	public static final String[] HELP_H = {"游戏简介", "游戏操作"};
	public static int menuImageID = 0;
	/**
	 * First visible row of a scrolling menu, moved by menuSelectorLogic when the selector leaves
	 * the window.
	 */
	public static int menuStart = 0;
	public static int menuNum = 0;
	public static int menuPage = 0;
	public static int menuLenth = 0;
	public static Image arr = null;
	public static final String[] SOFT = {"是","否","确认","返回","菜单"};
	public static void paintHead(Graphics g, String title) {
		g.setColor(Color.TIP_FONT_COLOR);
		g.drawString( 0, title, GCanvas.cw / 2, 12, 17);
	}

	public static void paintHelp(Graphics g) {

	}

	public static void helpLogic() {
		// Key masks go straight to GCanvas.hasPressed; the first returns to the main menu with the
		// same byte 2 that mainMenuLogic uses when entering help.
		if (GCanvas.hasPressed(65536)) {
			GCanvas.chageState(C.STATE_MAIN_MENU, (byte) 2);
		}
		if (GCanvas.hasPressed(4112)) {

			GCanvas.selector = (byte) Functions.prevOption(GCanvas.selector,
					HELP.length, true);
			// Re-lays the newly selected page with sizes taken from the screen: cw - 16, and ch -
			// 52 - 24 - 8 = ch - 84, e.g. 236 for ch 320.
			Text.setText(HELP[GCanvas.selector], GCanvas.cw - 16, GCanvas.ch
					- 52 - 24 - 8, 8, 52, 0,
					true);
			Text.setAlign(Text.CENTER);
		}
		if (GCanvas.hasPressed(8256)) {
			GCanvas.selector = (byte) Functions.nextOption(GCanvas.selector,
					HELP.length, true);
			Text.setText(HELP[GCanvas.selector], GCanvas.cw - 16, GCanvas.ch
					- 52 - 24 - 8, 8, 52, 0,
					true);
		}
		if (GCanvas.hasPressed(1028)) {
			Text.scroll(-14);
		}
		if (GCanvas.hasPressed(2304)) {
			Text.scroll(14);
		}
	}

	public static void paintAbout(Graphics g) {

	}

	public static void aboutLogic() {
		if (GCanvas.hasPressed(65536)) {
			GCanvas.chageState(C.STATE_MAIN_MENU, (byte) 3);
		}
		if (GCanvas.hasPressed(1028)) {
			Text.scroll(-14);
		}
		if (GCanvas.hasPressed(2304)) {
			Text.scroll(14);
		}
	}

	public static void setMenuImageID(int ID) {
		menuImageID = ID;
	}

	/**
	 * Draws the label for menu[menuID] centred at yPos + 2, red when isRotated and black
	 * otherwise, and returns a constant row step of 20.
	 */
	public static int paintMenuItem(Graphics g, byte[] menu, int menuID,
			boolean isRotated, int yPos) {
		if (isRotated) {
			g.setColor(0xFF0000);
			g.drawString(0xFF0000, MENU_STRING_TABLE[menu[menuID]], GCanvas.cw / 2, yPos + 2, 17);
		} else {
			g.setColor(0);
			g.drawString(0, MENU_STRING_TABLE[menu[menuID]], GCanvas.cw / 2, yPos + 2, 17);
		}
		return 20;
	}
	
	public static void paintMenu(Graphics g, byte[] menu, int top, int bottom) {
	}

	/**
	 * Moves the selector once Engine.counter has reached MENU_ANIMATION_FRAME and slides the
	 * window: with menuNum 3 and menuStart 0, stepping down to row 3 gives 3 >= 0 + 3, so
	 * menuStart becomes 1, and landing on row 0 resets it to 0. Stepping up above menuStart lowers
	 * it by one, and landing on the last row of a 4-item menu sets it to 4 - 3 = 1. Each move
	 * resets GCanvas.gameCounter.
	 */
	public static void menuSelectorLogic(byte[] menu) {
		GCanvas.gameCounter++;
		int lenth = menu.length;

		if (Engine.counter >= MENU_ANIMATION_FRAME) {
			if (GCanvas.hasPressed(2304)) {

				GCanvas.selector = (byte) Functions.nextOption(GCanvas.selector,
						lenth, true);
				if (GCanvas.selector == 0) {
					menuStart = 0;
				}
				if (GCanvas.selector >= menuStart + menuNum) {
					menuStart++;
				}
				GCanvas.gameCounter = 0;
			}
			if (GCanvas.hasPressed(1028)) {
				GCanvas.selector = (byte) Functions.prevOption(GCanvas.selector,
						lenth, true);
				if (GCanvas.selector < menuStart) {
					menuStart--;
				}
				if (GCanvas.selector == lenth - 1) {
					menuStart = lenth - menuNum;
				}
				GCanvas.gameCounter = 0;
			}
		}

	}
	public static void paintSplash(Graphics g) {
		
	}

	public static void splashLogic() {
		GCanvas.gameCounter ++;
		if(GCanvas.gameCounter == 10){
			GCanvas.chageState(C.STATE_LOADING, (byte) 0);
		}
	}
	public static void paintLoading(Graphics g){
		// Centres a 160-pixel bar: for cw 480, LOADING_BAR_X is 160, the black and white frames
		// are 480 - 2 × 157 = 166 wide and the blue one 480 - 320 + 4 = 164 wide.
		int LOADING_BAR_X = (GCanvas.cw - 160) / 2; 
		
		g.setColor(0);
		g.drawRect(LOADING_BAR_X - 3+1, 
				GCanvas.ch - Config.LOADING_BAR_Y-1+1,
			GCanvas.cw - (LOADING_BAR_X-3)*2
				,18
		);
		g.setColor(0xffffff);
		g.drawRect(LOADING_BAR_X - 3, 
				GCanvas.ch - Config.LOADING_BAR_Y-1,GCanvas.cw - (LOADING_BAR_X-3)*2,18);
		g.setColor(0x0850B0);
		g.drawRect(LOADING_BAR_X - 2, GCanvas.ch - Config.LOADING_BAR_Y,GCanvas.cw - LOADING_BAR_X*2+4,16);
		g.setColor(0x90D0F8);
		
		g.fillRect(LOADING_BAR_X, GCanvas.ch-Config.LOADING_BAR_Y+2
				, GCanvas.gameCounter*Config.LOADING_BAR_W
				,Config.LOADING_BAR_SIZE-4);
		g.setColor(0x2890F0);
		g.fillRect(LOADING_BAR_X, GCanvas.ch - Config.LOADING_BAR_Y+6
				, GCanvas.gameCounter*Config.LOADING_BAR_W
				,4);
		// Text size is enlarged only when GCanvas.IS480 is false, and is restored to
		// GCanvas.fontSize after drawing.
		if(!GCanvas.IS480){
			g.getPaint().setTextSize(30f);
		}
		Text.drawString(0xffffff,g, "横屏", GCanvas.cw/2, GCanvas.ch/2, 3);
		g.getPaint().setTextSize(GCanvas.fontSize);
		
	}

	public static void paintMainMenu(Graphics g) {
		paintGameBack(g, BACK_TYPE_BLUE);
		int y = 60;
		paintMenu(g, MAIN_MENU_TABLE, 70, GCanvas.ch - y - 40);
	}
	/**
	 * Counts to MENU_ANIMATION_FRAME (8) and then holds there, so menu keys take effect once it
	 * reaches 8 and the counter never grows past it.
	 */
	public static void mainMenuLogic() {
		Engine.counter++;
		if (Engine.counter >= MENU_ANIMATION_FRAME) {
			Engine.counter = MENU_ANIMATION_FRAME;
			menuSelectorLogic(MAIN_MENU_TABLE);
			if (GCanvas.hasPressed(16416)) {
				switch (MAIN_MENU_TABLE[GCanvas.selector]) {
				case MENU_START_GAME:
					GCanvas.chageState(C.STATE_GAME,
							 (byte) 0);
					System.out.println("开始游戏");
					break;
				case MENU_HELP:
					GCanvas.chageState(C.STATE_HELP,
							 (byte) 2);
					break;
				case MENU_ABOUT:
					GCanvas.chageState(C.STATE_ABOUT,
							 (byte) 3);
					break;
				// Quitting only raises a yes/no tip; no state change happens here.
				case MENU_QUIT:
					Text.setTip("是否退出游戏？"
							, "是", "否");
					break;
				}

			}
		}
	}

	public static void paintSoundAsk(Graphics g) {
		paintGameBack(g, BACK_TYPE_BLUE);
		g.setColor(Color.TIP_FONT_COLOR);
		g.drawString( 0, SOUND_ASK, GCanvas.cw / 2, (GCanvas.ch/ 2) + 2, 17);
		paintSoftKey(g, SOFT_YES, SOFT_NO);
	}

	public static void soundAskLogic() {
		
	}

	public static void paintCover(Graphics g) {
	}
	public static void coverLogic() {
		GCanvas.gameCounter ++;
		// Keys are ignored for the first 30 ticks; after that any non-zero GCanvas.keyPressed goes
		// to the main menu.
		if(GCanvas.gameCounter >= 30){
			if(GCanvas.keyPressed != 0){
				GCanvas.chageState(C.STATE_MAIN_MENU, (byte) 0);
			}
		}
	}

	public static void paintSoftKey(Graphics g, byte left, byte right) {
	}

	/**
	 * Fills the screen with the colour for type; an unknown type leaves the screen unpainted.
	 */
	public static void paintGameBack(Graphics g, byte type) {
		switch (type) {
		case BACK_TYPE_BLUE:
			Functions.clearScreen(g, Color.BACK_COLOR_BLUE);
			break;
		case BACK_TYPE_RED:
			Functions.clearScreen(g, Color.BACK_COLOR_RED);
			break;
		default:
			break;
		}
	}
}
