/*
 * Static dispatcher for the screen-state machine. _init loads text, fonts, role and game data,
 * audio and clips, enters STATE_LOADING and registers with the billing GameInterface.
 * _tickGameLogic and _paint route each frame by GCanvas.state to loadingLogic, the UI helpers, the
 * UILayer in menuItem or the MainGame in mg. On a transition leaveState releases what the old
 * state owned and changeState builds the new state's menuItem; both read GCanvas.state, so
 * leaveState must run while it holds the old state and changeState after it holds the new one.
 */
package com.game;

import cn.emagsoftware.gamebilling.api.GameInterface;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.dralatec.zmlpub.R;
import com.dralatec.zmlpub.Zhumolu;
import com.landerex.Functions;
import com.landerex.Resource;
import com.landerex.Text;

import main.control.MainGame;
import main.model.GameData;
import main.model.GameLevel;
import main.model.android.MusicPlayer;
import main.model.android.SoundPlayer;
import main.util.Res;
import main.view.About;
import main.view.AskQuite;
import main.view.ChooseMusic;
import main.view.GameLoading;
import main.view.Help;
import main.view.MainMenu;
import main.view.Option;
import main.view.SaveFile;
import main.view.UILayer;

import st.channel.Fee;

public class Engine {

	public static final byte
		SOUND_1 = 0,
		SOUND_2 = 1,
		SOUND_3 = 2,
		SOUND_4 = 3,
		SOUND_5 = 4;
	public static final int[] loops = null;

	public static byte sound = -1;
	/**
	 * Menu animation counter: UI.mainMenuLogic raises it each tick and clamps it at
	 * UI.MENU_ANIMATION_FRAME, and UI.menuSelectorLogic ignores keys until it reaches that value.
	 */
	public static int counter = 0;
	/**
	 * Current menu screen, created by changeState and set to null by leaveState; every state that
	 * paints or ticks menuItem has a matching changeState case that creates it.
	 */
	public static UILayer menuItem;
	public static final Fee fee = new Fee();
	/**
	 * Running game; must be non-null while the state is STATE_GAME, and leaveState clears it
	 * unless the next state is STATE_FEE.
	 */
	public static MainGame mg;

	public static void _init() {
		if(Config.USE_ALPHA){
			Functions.initAlpha();
		}
		Resource.TextInit();
		Text.loadFont();
		Res.loadRoleData();
		GameData.loadGameData();
		MusicPlayer.init(R.raw.music_menu);
		SoundPlayer.init();
		Resource.clipsInit();
		Res.loadLogo(true);
		GCanvas.chageState(
				C.STATE_LOADING
				, (byte) 0
		);
		GameInterface.initializeApp(Zhumolu.sta, "轩辕诛魔录-诛仙"
				,"示例工作室","010-55501234");
	}
	
	public static void _pause(){
		
	}
	
	public static void _resume(){
		
	}
	

	public static void _paint(Graphics g) {
		int state = GCanvas.state;
		switch (state) {
		case C.STATE_LOADING:
			UI.paintLoading(g);
			break;
		case C.STATE_SOUND_ASK:
			menuItem.paint(g);
			break;
		case C.STATE_MAIN_MENU:				
			menuItem.paint(g);
			break;
		case C.STATE_GAME:
			mg.paint(g);
			break;
		case C.STATE_SETTING:
			menuItem.paint(g);
			break;
		case C.STATE_CHOOSE_GATE:
			break;
		case C.STATE_ABOUT:
			menuItem.paint(g);
			break;
		case C.STATE_HELP:
			menuItem.paint(g);
			break;
		case C.STATE_QUIT_ASK:
			menuItem.paint(g);
			break;
		case C.STATE_COVER:
			UI.paintCover(g);
			break;
		case C.STATE_HAND_BOOK:
			break;
		case C.STATE_HONOR_BOOK:
			break;
		case C.STATE_CHOOSE_MAP:
			break;
		case C.STATE_GAME_LOAD:
			menuItem.paint(g);
			break;
		case C.STATE_GAME_SAVE:
			menuItem.paint(g);
			break;
		case C.STATE_FEE:
			// Fee draws itself without the Graphics argument and has no logic case in
			// _tickGameLogic.
			fee._paint();
			break;
		case C.STATE_ACTIVE:
			break;
		case C.STATE_CONNECT:
			break;
		case C.STATE_RESULT_SMS:
			break;
		case C.STATE_SENDING:
			break;
		case C.STATE_SEND_SMS:
			break;
		}
	}

	public static void _tickGameLogic() {
		int state = GCanvas.state;
		switch (state) {
		case C.STATE_LOADING:
			loadingLogic();
			break;
		case C.STATE_SOUND_ASK:
			menuItem.logic();
			break;
		case C.STATE_COVER:
			UI.coverLogic();
			break;
		case C.STATE_MAIN_MENU:
			menuItem.logic();
			break;
		case C.STATE_GAME:
			mg.logic();
			break;
		case C.STATE_SETTING:
			menuItem.logic();
			break;
		case C.STATE_CHOOSE_GATE:
			break;
		case C.STATE_ABOUT:
			menuItem.logic();
			break;
		case C.STATE_HELP:
			menuItem.logic();
			break;
		case C.STATE_QUIT_ASK:
			menuItem.logic();
			break;
		case C.STATE_HAND_BOOK:
			break;
		case C.STATE_HONOR_BOOK:
			break;
		case C.STATE_CHOOSE_MAP:
			break;
		case C.STATE_GAME_LOAD:
			menuItem.logic();
			break;
		case C.STATE_GAME_SAVE:
			menuItem.logic();
			break;
		case C.STATE_FEE:
			break;
		case C.STATE_ACTIVE:
			break;
		case C.STATE_CONNECT:
			break;
		case C.STATE_RESULT_SMS:
			break;
		case C.STATE_SENDING:
			break;
		case C.STATE_SEND_SMS:
			break;
		}
	}


	/**
	 * Counts ticks and on the fifth applies the billing interface's music setting: music and sound
	 * on, menu music started and Option.index 0, or both off and Option.index 1, then goes to the
	 * main menu. At 32 pixels per tick in UI.paintLoading the fill reaches 5 × 32 = 160 pixels,
	 * the full bar width, at that moment.
	 */
	public static void loadingLogic() {
		GCanvas.gameCounter++;
		if(GCanvas.gameCounter == 5){
			if(GameInterface.isMusicEnabled()){
				MusicPlayer.setMusicOn();
				SoundPlayer.setSoundOn();
				MusicPlayer.playerMusic();
				GCanvas.chageState(C.STATE_MAIN_MENU, (byte) 0);
				Option.index = 0;
			}else{
				MusicPlayer.setMusicOff();
				SoundPlayer.setSoundOff();
				GCanvas.chageState(C.STATE_MAIN_MENU, (byte) 0);
				Option.index = 1;
			}
			GCanvas.chageState(C.STATE_MAIN_MENU, (byte) 0);
		}
	}

	/**
	 * Frees the resources and menuItem of the state being left, which is still in GCanvas.state;
	 * nextState only matters when leaving the game.
	 */
	public static void leaveState(byte nextState) {
		switch (GCanvas.state) {
		case C.STATE_SOUND_ASK:
			Res.loadLogo(false);
			menuItem = null;
			break;
		case C.STATE_SPLASH:
			break;
		case C.STATE_LOADING:
			break;
		case C.STATE_SETTING:
			menuItem = null;
			Res.loadOptionRes(false);
			break;
		case C.STATE_GAME:
			// Moving to the fee screen keeps mg, the game resources and level monsters loaded, so
			// mg still exists when the state returns to STATE_GAME.
			if(nextState != C.STATE_FEE){
				Res.loadGameRes(false);
				GameLevel.loadGameLevelMonster(false);
				mg.clear();
				mg = null;
			}
			break;
		case C.STATE_MAIN_MENU:		
			Res.loadMainMenu(false);
			menuItem = null;
			break;
		case C.STATE_HELP:
			menuItem = null;
			Res.loadHelpRes(false);
			break;
		case C.STATE_ABOUT:
			menuItem = null;
			Res.loadHelpRes(false);
			break;
		case C.STATE_COVER:
			break;
		case C.STATE_GAME_LOAD:
			Res.loadGameLoadingRes(false);
			menuItem = null;
			break;
		case C.STATE_GAME_SAVE:
			menuItem = null;
			break;
		}
	}

	/**
	 * Builds the UILayer for the state just entered; states without a case keep menuItem as
	 * leaveState left it.
	 */
	public static void changeState() {
		switch (GCanvas.state) {
		case C.STATE_SPLASH:
			break;
		case C.STATE_LOADING:
			break;
		case C.STATE_SOUND_ASK:
			menuItem = new ChooseMusic();
			break;
		case C.STATE_MAIN_MENU:
			menuItem = new MainMenu();
			Res.loadMainMenu(true);
			break;
		case C.STATE_SETTING:
			menuItem = new Option(true);
			break;
		case C.STATE_GAME:
			break;
		case C.STATE_ABOUT:
			menuItem = new About(true);
			break;
		case C.STATE_HELP:
			menuItem = new Help(true);
			break;
		case C.STATE_QUIT_ASK:
			menuItem = new AskQuite(AskQuite.QUITE_GAME);
			break;
		case C.STATE_COVER:
			break;
		case C.STATE_GAME_LOAD:
			Res.loadGameLoadingRes(true);
			menuItem = new GameLoading();
			break;
		case C.STATE_GAME_SAVE:
			menuItem = new SaveFile();
			break;
		}
	}

	public static void _musicSelector() {
	}

	public static void confirmTipsLogic() {
		switch (GCanvas.state) {
		
		}
	}
}
