/*
 * Shows a one-item settings screen that switches music and sound on or off together. index holds
 * the state (0 on, 1 off) and starts from SoundPlayer. setMusic flips it and, when turning sound
 * on, restarts map music or menu music depending on isMainMenu. Both statics are shared with
 * MainMenu, which calls setMusic and sets isMainMenu.
 */
package main.view;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.dralatec.zmlpub.R;
import com.game.C;
import com.landerex.Text;

import main.model.GameMap;
import main.model.android.Btn;
import main.model.android.MusicPlayer;
import main.model.android.SoundPlayer;
import main.util.Res;

public class Option extends UILayer {
	/**
	 * Label picked by index: entry 0 while on, entry 1 while off.
	 */
	private String[] itemWords={"音乐开","音乐关"};
	
	/**
	 * Static, so a setMusic call from MainMenu flips the same state; before any Option is built it
	 * starts at 0.
	 */
	public static int index=0;
	/**
	 * Decides which music setMusic restarts and where the soft right button leaves to.
	 */
	public static boolean isMainMenu; 
	public Option(boolean isMainMenu) {
		Option.isMainMenu=isMainMenu;
		Res.loadOptionRes(true);
		if(SoundPlayer.getSoundOpenStatus()){//0:on  1:off
			Option.index=0;
		}else{
			Option.index=1;
		}
	}

	public void logic() {
		
		keyEvent();
		super.logic();
	}
	public void paint(Graphics g) {
		super.paint(g);
		if (GCanvas.IS480) {

			g.save();
			GCanvas.setScale(g, 0.7f);
			if (Res.optionAni != null) {
				Res.optionAni.setPosition(370, 90);
				Res.optionAni.paint(g);
				Res.optionAni.nextFrame();
				
				// The label gets a larger text size, which is reset to GCanvas.fontSize before the
				// soft buttons are drawn.
				g.getPaint().setTextSize(20);
				Text.drawString(16765729, 4854016, g, itemWords[index],
						GCanvas.cw / 2 + 105, GCanvas.ch / 2 - 65, 3);
				g.getPaint().setTextSize(GCanvas.fontSize);
				super.paintSoftBtn(g);
			}
			GCanvas.setScale(g, GCanvas.ROLE_SCALE);
			g.restore();
		} else {
			if(Res.optionAni!=null){
				Res.optionAni.setPosition(GCanvas.cw/2, GCanvas.ch/2);
				Res.optionAni.paint(g);
				Res.optionAni.nextFrame();
				
				Text.drawString(16765729, 4854016, g, itemWords[index],
						GCanvas.cw/2-20, GCanvas.ch/2, 3);
				super.paintSoftBtn(g);
			}
		}

	}
	public void keyEvent() {
		if(Btn.pointOption(0)){
			setMusic();
		}
		if(Btn.pointSoftR(0)){
			if(isMainMenu){
				GCanvas.chageState(C.STATE_MAIN_MENU, (byte) 0);
			} else {
				deleteUILayer();
			}
		}
		
		// Clears the input every frame so a tap toggles only once.
		GCanvas.clearKey();
	}
	
	/**
	 * 设置音乐音效开关
	 * 
	 */
	public static void setMusic() {
		switch (index) {
		case 0:
			MusicPlayer.setMusicOff();
			SoundPlayer.setSoundOff();
			MusicPlayer.stopMusic();
			index = 1;
			break;
		case 1:
			MusicPlayer.setMusicOn();
			SoundPlayer.setSoundOn();
			// Music restarts only when turning on: map music in game, menu music from the main
			// menu.
			if(!isMainMenu){
				GameMap.loadMapMusic();
			} else {
				MusicPlayer.init(R.raw.music_menu);
				MusicPlayer.playerMusic();
			}
			index = 0;
			break;
		}
	}
}
