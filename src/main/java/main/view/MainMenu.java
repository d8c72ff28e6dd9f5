/*
 * Runs the title screen: a logo fade-in followed by a three-image carousel with taps and long
 * presses. logic raises countNameAlpha by 5 per frame and ignores input until it reaches 100,
 * after which keyEvent runs each frame. paintMenuItem slides the images while the static
 * isStartRight or isStartLeft flag is set, then snaps to one of three arrangements and records it
 * in wordIndex. A long press in the central area acts on wordIndex by changing game state. The
 * static move0 to move2 values keep the carousel position across instances.
 */
package main.view;

import android.graphics.Matrix;

import cn.emagsoftware.gamebilling.api.GameInterface;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.dralatec.zmlpub.Zhumolu;
import com.game.C;
import com.game.Engine;
import com.landerex.Functions;

import main.model.GameData;
import main.model.android.Btn;
import main.model.android.SoundPlayer;
import main.util.Res;

public class MainMenu extends UILayer {
	/**
	 * Three slot x positions, from left to right; processMove gives scale 1.0 only around the
	 * middle slot.
	 */
	private static final int[] menuItemsPosX = { 20, 100, 180 };

	/**
	 * Static, so their values survive a new MainMenu; the constructor changes them only when
	 * GameData.isUse is set.
	 */
	public static int move0 = menuItemsPosX[0], move1 = menuItemsPosX[1], move2 = menuItemsPosX[2];
	/**
	 * While one of these is true, paintMenuItem shifts all three images by 5 pixels per frame
	 * until a snap clears the flag.
	 */
	public static boolean isStartRight = false, isStartLeft = false;

	private int index = 0;
	private String[] menuItem = { "新手", "剧情一", "打怪关卡一", "剧情二", "打怪关卡二", "剧情三", "打怪关卡三", "打怪关卡四", "剧情四", "打怪关卡五", "打怪关卡六", "剧情五", "打怪关卡七", "打怪关卡八", "打怪关卡九", "打怪关卡十", "打怪关卡十一", "剧情六", "打怪关卡十二", "剧情七" };
	private boolean isPaintMenuWord = false;
	private int wordIndex = 0;
	private String[] menuWords = { "开始游戏", "继续游戏", "游戏设置", "帮助", "关于", "退出游戏" };
	private boolean isPaintRight = false;
	private int countNameAlpha = 0;
	private int menuItemWidth = 0;
	private int arrowCount = 0;
	private int countTip = 0;
	private Matrix matrix = new Matrix();
	private float scale0 = 0.7f, scale1 = 1.0f, scale2 = 0.7f;
	private final int menuItemsPosY = GCanvas.IS480?150:310;
	private boolean isChoose = false;

	public MainMenu() {
		Option.isMainMenu = true;
		// With saved data, image 1 starts in the right slot. On the first paintMenuItem this
		// matches the move1 >= 180 case, which sets wordIndex to 1.
		if (GameData.isUse) {
			move0 = menuItemsPosX[1];
			move1 = menuItemsPosX[2];
			move2 = menuItemsPosX[0];
		}
	}

	public void logic() {
		// The fade takes 20 frames (0 to 100 in steps of 5), and keyEvent is not called during it.
		if (countNameAlpha < 100) {
			countNameAlpha += 5;
		} else {

			menuItemWidth += 20;
			// Grows by 20 per frame but is clamped to the width of image 9.
			if (menuItemWidth > Res.mainMenuBin.loadRawTemp(9).getWidth()) {
				menuItemWidth = Res.mainMenuBin.loadRawTemp(9).getWidth();
			}
			arrowCount++;
			keyEvent();
		}
	}

	public void paint(Graphics g) {
		super.paint(g);
		if (GCanvas.IS480) {
			g.save();
			// Scales stack here (0.8, then 0.5, later 1.8), so each drawImage position is in the
			// space of the scale current at that moment.
			GCanvas.setScale(g, 0.8f);
			g.setColor(0);
			g.fillRect(0, 0, GCanvas.cw, GCanvas.ch);
			g.drawImage(Res.mainMenuBin.loadRawTemp(10), GCanvas.cw + 200, -100, 24);
			 GCanvas.setScale(g, 0.5f);
			if (countNameAlpha < 100) {
				g.drawImage(Functions.getAlphaImage(Res.logo1Bin.loadRawTemp(2), countNameAlpha),
						0, -450, 20);
				// Each path ends with exactly one restore matching the save above; the full-alpha
				// path first resets the scale to ROLE_SCALE.
				g.restore();
			} else {
				g.drawImage(Res.logo1Bin.loadRawTemp(2), 0, -450, 20);
				GCanvas.setScale(g, 1.8f);
				g.drawImage(Res.mainMenuBin.loadRawTemp(0), GCanvas.cw + 200, GCanvas.ch, 40);
				if (!SoundPlayer.getSoundOpenStatus()) {
					g.drawImage(Res.mainMenuBin.loadRawTemp(4), GCanvas.cw + 50, GCanvas.ch,
							36);
				}
			
				paintMenuItem(g);
				GCanvas.setScale(g, GCanvas.ROLE_SCALE);
				g.restore();
			}
		} else {
			g.setColor(0);
			g.fillRect(0, 0, GCanvas.cw, GCanvas.ch);
			g.drawImage(Res.mainMenuBin.loadRawTemp(10), GCanvas.cw, 0, 24);
			if (countNameAlpha < 100) {
				g.drawImage(Functions.getAlphaImage(Res.logo1Bin.loadRawTemp(2), countNameAlpha), 0,
						0, 20);
			} else {
				g.drawImage(Res.logo1Bin.loadRawTemp(2), 0, 0, 20);
				g.drawImage(Res.mainMenuBin.loadRawTemp(0), GCanvas.cw, GCanvas.ch, 40);
				if (!SoundPlayer.getSoundOpenStatus()) {
					g.drawImage(Res.mainMenuBin.loadRawTemp(4), GCanvas.cw - 150, GCanvas.ch,
							36);
				}
				paintMenuItem(g);
			}
		}
	}

	public void keyEvent() {
		// && binds tighter than ||, so each rectangle is paired with its own layout test and only
		// the current layout's rectangle counts.
		if (GCanvas.pointInRect(GCanvas.pressLongPos[0], GCanvas.pressLongPos[1], 100, 300, 180,
				180)
				&& !GCanvas.IS480
				|| GCanvas.pointInRect(GCanvas.pressLongPos[0], GCanvas.pressLongPos[1], 70, 198,
						68, 122)
				&& GCanvas.IS480) {
			// wordIndex comes from the last carousel snap in paintMenuItem: 0 for the home
			// arrangement, 1 after moving right, 2 after moving left.
			switch (wordIndex) {
			case 0:// start game
				if (GameData.isUse) {
					GCanvas.chageState(C.STATE_GAME_SAVE, (byte) 0);
				} else {
					GameLoading.gameIndex = 0;
					GCanvas.chageState(C.STATE_GAME_LOAD, (byte) 0);
				}
				break;
			case 1:// continue game
				if (GameData.isUse) {
					
					// When SysMenu.isFromMenu is set, gameIndex is stepped back by one before the
					// check. A gameIndex of 22 clears the saved data before the player properties
					// are loaded.
					if(SysMenu.isFromMenu){
						GameLoading.gameIndex--;
					}
					if (GameLoading.gameIndex == 22) {
						GameData.clearData();
					}
					
					GameData.loadPlayerProperty();
				}
				GCanvas.chageState(C.STATE_GAME_LOAD, (byte) 0);
				break;
			case 2:// others game
				GameInterface.viewMoreGames(Zhumolu.sta);
				break;
			case 3:// help
				GCanvas.chageState(C.STATE_HELP, (byte) 0);
				break;
			case 4:// about
				GCanvas.chageState(C.STATE_ABOUT, (byte) 0);
				break;
			case 5:// exit game
				GCanvas.chageState(C.STATE_QUIT_ASK, (byte) 0);
				break;
			}
		}

		// pointMainMenuOption(0) is called again in each branch: result 0 toggles sound, 1 opens
		// help, and 2 starts the exit sequence.
		if (Btn.pointMainMenuOption(0) == 0) {
			Option.setMusic();
		} else if (Btn.pointMainMenuOption(0) == 1) {
			GCanvas.chageState(C.STATE_HELP, (byte) 0);
		} else if (Btn.pointMainMenuOption(0)==2){
			Engine.fee.exitGame();
			
			// The data is saved and the activity finished only on confirm; a cancel leaves the
			// game running.
			GameInterface.exit(new GameInterface.GameExitCallback() { 
			    public void onConfirmExit() {
			    	GameData.saveGameData();
					Zhumolu.sta.finish();
			    }
			    
			    public void onCancelExit() { 
			    }
			});
		}
		// Clears the input after handling, so one press is not processed again next frame.
		GCanvas.clearKey();
		super.keyEvent();
	}

	private void paintMenuItem(Graphics g) {
		if (isStartRight) {
			move0 += 5;
			move1 += 5;
			move2 += 5;
		}
		if (isStartLeft) {
			move0 -= 5;
			move1 -= 5;
			move2 -= 5;
		}
		// Snap rules: if move1 reaches 180 or more, use arrangement 1; if 20 or less, arrangement
		// 2; if strictly within 5 of 100, home. Starting at home and moving right, move1 goes 105,
		// 110 and so on to 180 after 16 frames. Moving left from 180 it reaches exactly 100 and
		// snaps home.
		if (move1 >= menuItemsPosX[2]) {
			move0 = menuItemsPosX[1];
			move1 = menuItemsPosX[2];
			move2 = menuItemsPosX[0];
			wordIndex = 1;
			isStartRight = false;
		} else if (move1 <= menuItemsPosX[0]) {
			move0 = menuItemsPosX[2];
			move2 = menuItemsPosX[1];
			move1 = menuItemsPosX[0];
			wordIndex = 2;
			isStartLeft = false;
		} else if (move1 > menuItemsPosX[1] - 5 && move1 < menuItemsPosX[1] + 5) {
			move0 = menuItemsPosX[0];
			move1 = menuItemsPosX[1];
			move2 = menuItemsPosX[2];
			wordIndex = 0;
			isStartRight = false;
			isStartLeft = false;
		}
		// Scale follows position, so images shrink as they slide away from the middle slot.
		scale0 = processMove(move0);
		scale1 = processMove(move1);
		scale2 = processMove(move2);
		int imgWidht = Res.mainMenuBin.loadRawTemp(1).getWidth();
		int imgHeight = Res.mainMenuBin.loadRawTemp(1).getHeight();

		g.save();
		matrix.reset();
		// Scales about the centre of image 1, whose size is used for all three images, and then
		// translates to the current x. The move1 image is drawn last so it sits on top.
		matrix.postScale(scale0, scale0, imgWidht / 2, imgHeight / 2);
		matrix.postTranslate(move0, menuItemsPosY);
		g.getCanvas().drawBitmap(Res.mainMenuBin.loadRawTemp(2).getBitmap(), matrix, g.getPaint());
		g.restore();

		g.save();
		matrix.reset();
		matrix.postScale(scale2, scale2, imgWidht / 2, imgHeight / 2);
		matrix.postTranslate(move2, menuItemsPosY);
		g.getCanvas().drawBitmap(Res.logo2Bin.loadRawTemp(3).getBitmap(), matrix, g.getPaint());
		g.restore();

		g.save();
		matrix.reset();
		matrix.postScale(scale1, scale1, imgWidht / 2, imgHeight / 2);
		matrix.postTranslate(move1, menuItemsPosY);
		g.getCanvas().drawBitmap(Res.mainMenuBin.loadRawTemp(1).getBitmap(), matrix, g.getPaint());
		g.restore();
	}

	/**
	 * Maps x to scale: 1.0 for 80 to 120, dropping by 0.1 every 20 pixels toward either edge, down
	 * to 0.7 at 20 to 40 and 160 to 180. Exactly 120 meets the first test and gives 0.9; e.g. 45
	 * gives 0.8. Any x outside 20 to 180 gives 0.
	 */
	private float processMove(int move) {
		float scale = 0;
		if (move >= 120 && move < 140) {
			scale = 0.9f;
		} else if (move >= 140 && move < 160) {
			scale = 0.8f;
		} else if (move >= 160 && move <= 180) {
			scale = 0.7f;
		}

		else if (move >= 80 && move <= 120) {
			scale = 1.0f;
		}

		else if (move >= 60 && move < 80) {
			scale = 0.9f;
		} else if (move >= 40 && move < 60) {
			scale = 0.8f;
		} else if (move >= 20 && move < 40) {
			scale = 0.7f;
		}

		return scale;
	}
}
