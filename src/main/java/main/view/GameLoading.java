/*
 * Builds the next level over five logic ticks while painting a loading screen with a random tip
 * and a progress bar. Each tick does one step chosen by countLoad: raise the shared gameIndex,
 * load game resources, create the level object in Engine.mg and save, load its monsters, then load
 * small level 0; after the fifth step the state switches to play. Because gameIndex is static and
 * raised on every load, successive loads advance through newGame's cases in order.
 */
package main.view;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.game.C;
import com.game.Engine;
import com.landerex.Functions;
import com.landerex.Text;

import main.control.MainGame;
import main.model.GameData;
import main.model.GameLevel;
import main.model.gate.Story_1;
import main.model.gate.Story_2;
import main.model.gate.Story_3;
import main.model.gate.Story_4;
import main.model.gate.Story_5;
import main.model.gate.Story_6;
import main.model.gate.Story_7;
import main.model.guide.Guide_1;
import main.model.guide.Guide_2;
import main.model.guide.Guide_3;
import main.util.Res;

/**
 * 
 * 游戏加载(添加一章节时须要修改的地方)
 * 
 * 
 */
public class GameLoading extends UILayer {

	private static final int WIDTH = 210;
	private static final int HEIGHT = 7;
	private static final int NUM = 5;
	private int countLoad = 0;
	private int tipIndex = GCanvas.rand(17);
	/**
	 * Starts at 0 and is raised before newGame reads it, so the first load builds case 1.
	 */
	public static int gameIndex = 0;

	@Override
	public void logic() {
		switch (countLoad) {
		case 0:
			gameIndex++;
			break;
		case 1:
			Res.loadGameRes(true);
			break;

		case 2:
			newGame();
			break;

		case 3:
			GameLevel.loadGameLevelMonster(true);
			break;
		case 4:
			// This step reads Engine.mg.gl, so it depends on newGame having replaced Engine.mg two
			// ticks earlier.
			Engine.mg.gl.loadSmallLevel(0);
			break;
		}
		countLoad++;
		// countLoad reaches NUM only after step 4 has run, which is when play begins.
		if (countLoad == NUM) {
			GCanvas.chageState(C.STATE_GAME, (byte) 0);
		}
	}

	@Override
	public void paint(Graphics g) {
		Functions.clearScreen(g, 0x000000);
		Text.drawString(65535, 2163785, g, Text.getText(10, 163), GCanvas.cw / 2,
				GCanvas.ch / 2 + 10, 3);
		Functions.drawPage1(Text.getText(10, tipIndex + 164), (GCanvas.cw - 200) / 2,
				GCanvas.ch / 2 + 30, 200, 100, 0, g, 65535, 2163785);
		g.drawImage(Res.loadBin.loadRawTemp(0), GCanvas.cw / 2, GCanvas.ch / 2 - 40, 3);
		// The clip reveals countLoad fifths of the 210-wide bar, e.g. 84 units after two steps,
		// and the marker image follows the same right edge.
		g.setClip((GCanvas.cw - WIDTH) / 2, (GCanvas.ch - HEIGHT) / 2 - 40, countLoad * WIDTH
				/ 5, HEIGHT);
		g.drawImage(Res.loadBin.loadRawTemp(2), GCanvas.cw / 2, GCanvas.ch / 2 - 40, 3);
		g.setClip(0, 0, GCanvas.cw, GCanvas.ch);
		g.drawImage(Res.loadBin.loadRawTemp(1),
				(GCanvas.cw - WIDTH) / 2 + countLoad * WIDTH / 5, GCanvas.ch / 2 - 40, 6);
	}

	private void newGame() {
		// A gameIndex outside 1 to 22 leaves Engine.mg unchanged, but the data is still saved.
		switch (gameIndex) {
		case 1:
			Engine.mg = new Guide_1(0, 0);
			break;
		case 2:
			Engine.mg = new Guide_2(1, 1);
			break;
		case 3:
			Engine.mg = new Guide_3(1, 0);
			break;
		case 4:
			Engine.mg = new Story_1(0, 5);
			break;
		case 5:
			Engine.mg = new MainGame(3, 1);
			break;
		case 6:
			Engine.mg = new Story_2(3, 4);
			break;
		case 7:
			Engine.mg = new MainGame(0, 2);
			break;
		case 8:
			Engine.mg = new Story_3(2, 4);
			break;
		case 9:
			Engine.mg = new MainGame(2, 0);
			break;
		case 10:
			Engine.mg = new MainGame(2, 1);
			break;
		case 11:
			Engine.mg = new Story_4(3, 4);
			break;
		case 12:
			Engine.mg = new MainGame(3, 2);
			break;
		case 13:
			Engine.mg = new MainGame(1, 3);
			break;
		case 14:
			Engine.mg = new Story_5(2, 4);
			break;
		case 15:
			Engine.mg = new MainGame(1, 4);
			break;
		case 16:
			Engine.mg = new MainGame(0, 3);
			break;
		case 17:
			Engine.mg = new MainGame(3, 3);
			break;
		case 18:
			Engine.mg = new MainGame(2, 2);
			break;
		case 19:
			Engine.mg = new MainGame(0, 4);
			break;
		case 20:
			Engine.mg = new Story_6(2, 4);
			break;
		case 21:
			Engine.mg = new MainGame(2, 3);
			break;
		case 22:
			Engine.mg = new Story_7(2, 4);
			break;
		}
		GameData.saveGameData();
	}
}
