/*
 * Logo screen that sets audio from where a long press lands: the first area turns music and sound
 * on and starts the music, the second turns both off, and either records its index in Option.index
 * and enters the main menu.
 */
package main.view;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.game.C;
import com.landerex.Functions;

import main.model.android.MusicPlayer;
import main.model.android.SoundPlayer;
import main.util.Res;

public class ChooseMusic extends UILayer {

	@Override
	public void logic() {
		keyEvent();
		super.logic();
	}

	@Override
	public void paint(Graphics g) {
		Functions.clearScreen(g, 0x000000);
		g.drawImage(Res.logoBin.loadRawTemp(0), GCanvas.cw / 2, GCanvas.ch / 2, 3);
	}

	@Override
	public void keyEvent() {
		if (GCanvas.pointInRect(GCanvas.pressLongPos[0], GCanvas.pressLongPos[1], 200, 250, 100, 100)) {
			MusicPlayer.setMusicOn();
			SoundPlayer.setSoundOn();
			MusicPlayer.playerMusic();
			GCanvas.chageState(C.STATE_MAIN_MENU, (byte) 0);
			Option.index = 0;
		} else if (GCanvas.pointInRect(GCanvas.pressLongPos[0], GCanvas.pressLongPos[1], 500, 250, 100,
				100)) {
			MusicPlayer.setMusicOff();
			SoundPlayer.setSoundOff();
			GCanvas.chageState(C.STATE_MAIN_MENU, (byte) 0);
			Option.index = 1;
		}
		// Input is cleared every tick, so a long press outside both areas is dropped.
		GCanvas.clearKey();
	}

}
