/*
 * Runs paid-item purchases and a full-screen carousel that recommends three other games, both
 * layered on the canvas state machine in GCanvas. startCheckFee reloads the saved purchase
 * bitmask, mutes audio, switches the canvas to state 18 with FeeStatus MODE_ACTIVE and hands the
 * item to GameInterface.doBilling. Each billingCallback outcome ends in feeEnd, which records and
 * saves the result, grants or rolls back rewards, returns to the canvas state captured in
 * chageState and restores audio. _paint draws the waiting and paused screens chosen by FeeStatus,
 * while paintMoreGame draws and reads touches for the carousel each frame, keeping its animation
 * counters in instance fields between frames.
 */
package st.channel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import cn.emagsoftware.gamebilling.api.GameInterface;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.dralatec.zmlpub.Image;
import com.dralatec.zmlpub.R;
import com.dralatec.zmlpub.Zhumolu;
import com.game.Engine;
import com.landerex.Functions;

import main.model.GameData;
import main.model.GameLevel;
import main.model.GameMap;
import main.model.android.MusicPlayer;
import main.model.android.SoundPlayer;
import main.model.role.Player;
import main.util.Res;
import main.view.GameLoading;
import main.view.Option;
import main.view.Shop;

public class Fee {

	public static final int	STATUS_NONE			= 0;
	public static final int	STATUS_INFO_1		= 1;
	public static final int	STATUS_INFO_2		= 2;

	public static final int	STATUS_SENDING		= 5;
	public static final int	STATUS_OK			= 10;
	public static final int	STATUS_NO			= 11;
	public static final int	STATUS_SUCCESS		= 12;
	public static final int	STATUS_ERROR		= 13;

	/**
	 * Values stored in FeeStatus; in this class only MODE_ACTIVE and MODE_MORE_GAME_PAUSE have
	 * branches in _paint, and only MODE_GAME_CENTER has one in _chageMode.
	 */
	public static final int		MODE_MORE_GAME		= 205;
	public static final int		MODE_ACTIVE			= 208;
	public static final int		MODE_CONNECT		= 210;
	public static final int		MODE_ACTIVE1		= 220;
	public static final int		MODE_SUCCESS		= 211;
	public static final int		MODE_FAILURE		= 212;
	public static final int		MODE_RESULT			= 213;
	public static final int		MODE_INFO			= 214;
	public static final int		MODE_SENDING		= 215;
	public static final int		MODE_FromQuiteToRecommand		= 216;
	public static final int		MODE_GAME_RECOMMAND	= 217;
	public static final int		MODE_MORE_GAME_PAUSE	= 218;
	public static final int		MODE_GAME_CENTER 	= 219;

	/**
	 * Static, so shared by every instance; -1 means no mode, and _chageMode resets to it.
	 */
	public static int		FeeStatus			= -1;
	/**
	 * Canvas state and fee mode that the pause screen in _paint returns to when tapped.
	 */
	public static byte		TestStatus			= -1;
	public static int		TestFeeStatus		= -1;

	/**
	 * Item currently being bought; startCheckFee sets it and feeEnd uses it to pick the hasBuy
	 * flag and the reward branch.
	 */
	public static int		smsIndex			=-1;
	public static String	TengXunInfo			= "";

	private static boolean	TwoSure				= false;

	public static byte chageState=0;//用于收费点的页面的转换和点击确认或取消之后回到以前的流程

	// -----------------------------------------------------------
	public int 			smsStatus;
	public String		txtStr				= "";

	public int[]		FeeSmsSendNums		= new int[FeeConfig.FeeNum];

	/**
	 * Mosaic cell size: 16 px when the canvas is taller than 160, otherwise 10.
	 */
	public final static int Splash_W		= GCanvas.ch > 160 ? 16 : 10;
	public final static int Splash_H		= GCanvas.ch > 160 ? 16 : 10;
	
	/**
	 * Worked example: for a height of 480 the cell is 16, 170 / 16 = 10, that is non-zero so 1 is
	 * added, plus 6 gives 17 columns.
	 */
	public final static int Splash_Cols	=
		(GCanvas.ch < 320 ? 120 : 170) / Splash_W
		+ ((GCanvas.ch < 320 ? 120 : 170) / Splash_W == 0 ? 0 : 1) + 6;

	/**
	 * The shift binds looser than the additions, so the whole sum is doubled: for a height of 480,
	 * 110 / 16 = 6, 50 / 16 = 3 is non-zero so 1 is added, and (6 + 1) << 1 = 14 rows.
	 */
	public final static int Splash_Rows	=
		(GCanvas.ch < 320 ? 50 : 110) / Splash_H
		+ ((GCanvas.ch < 320 ? 110 : 50) / Splash_H == 0 ? 0 : 1) << 1;

	/**
	 * count2 drives the mosaic reveal in paintMoreGame and is reset to 0 whenever the carousel
	 * moves to another game.
	 */
	public static int count1, count2;

	/**
	 * Frame counter and dot string for the loading animation in _paint.
	 */
	public int count;
	public String temp1 = "";
	public boolean isFeeOK = true;

	/**
	 * Sound state captured by startCheckFee before muting; feeEnd passes it to restoreMusic.
	 */
	public static boolean musicOpen;
	public static int soundVolume;
	
	/**
	 * Chooses column 0 of FeeConfig.GameTitle on canvases wider than 128 and column 1 otherwise.
	 */
	public final boolean use_Image_GameRec = GCanvas.cw > 128;
	
	/**
	 * Slot indexes into imgMoreGame; the three previews are consecutive, so MOREGAME_R1_PNG +
	 * iRecommendIndex - 1 selects the current one.
	 */
	public static final int MOREGAME_ARROW_PNG 		= 0;
	public static final int MOREGAME_BG_BOTTOM_PNG 	= 1;
	public static final int MOREGAME_BG_TOP_PNG 	= 2;
	public static final int MOREGAME_ENTER_BTN_PNG 	= 3;
	public static final int MOREGAME_ENTER_FONT_PNG = 4;
	public static final int MOREGAME_CORNER_PNG 	= 5;
	public static final int MOREGAME_HAND_PNG 		= 6;
	public static final int MOREGAME_LF_BTN_PNG 	= 7;
	public static final int MOREGAME_LF_FONT_PNG 	= 8;
	public static final int MOREGAME_RF_FONT_PNG 	= 9;
	public static final int MOREGAME_NUM_PNG 		= 10;
	public static final int MOREGAME_REC_BTN_PNG 	= 11;
	public static final int MOREGAME_REC_FONT_PNG 	= 12;
	public static final int MOREGAME_SELECT_PNG 	= 13;
	public static final int MOREGAME_TITLE_PNG 		= 14;
	public static final int MOREGAME_R1_PNG 		= 15;
	public static final int MOREGAME_R2_PNG 		= 16;
	public static final int MOREGAME_R3_PNG 		= 17;
	
	public final int imgNum=18;
	/**
	 * paintMoreGame reads these slots without null checks, so they must be filled before it runs.
	 */
	public Image[]		imgMoreGame = new Image[imgNum];
	/**
	 * Current x of the scrolling title image; it starts 34 px left of the right edge.
	 */
	public int marqueenX=GCanvas.cw-34;
	
	/**
	 * iCountGameRec1 cycles 0 to 3 for blinking, iCountGameRec2 counts up to 20 for the badge
	 * slide-in, and iRecommendIndex is the 1-based game shown, always 1 to 3.
	 */
	private int iCountGameRec1, iCountGameRec2, iRecommendIndex=1;
	
	public static boolean toRecommandFromQuit=false;//退出时推广
	
	private final int iTitleHeight=22;
	
	/**
	 * Loads the saved purchase flags so FeeConfig.hasBuy matches stored state from construction
	 * onward.
	 */
	public Fee() {
		load();
	}
	
	/**
	 * Pending input is cleared before the switch so the tap that caused it is not handled again by
	 * the new mode, and _chageMode may redirect at once.
	 */
	public void setFeeStatus(int st) {
		GCanvas.clearKey();
		FeeStatus = st;
		_chageMode();
	}
	
	/**
	 * _chageMode has no case for MODE_MORE_GAME, so the fee layer stays in that mode.
	 */
	public void paintMoreGameButton(){
		GCanvas.chageState((byte)18, (byte)0);
		setFeeStatus(MODE_MORE_GAME);
	}
	
	/**
	 * Ends up back at canvas state 4 with FeeStatus -1, because _chageMode switches away from
	 * MODE_GAME_CENTER as soon as it is set.
	 */
	public void qqGameCenter(){
		GCanvas.chageState((byte)18, (byte)0);
		setFeeStatus(MODE_GAME_CENTER);
	}
	
	public void exitGame(){
		GCanvas.exitGame=true;
	}

	/**
	 * The nested setFeeStatus(-1) call re-enters this method, and the recursion stops there
	 * because -1 has no case.
	 */
	public void _chageMode() {
		switch (FeeStatus) {
		case MODE_GAME_CENTER:
			GCanvas.chageState((byte) 4, (byte) 0);
			setFeeStatus(-1);
			break;
		}
	}

	public void _paint() {
		switch (FeeStatus) {
		
		case MODE_ACTIVE:
			Functions.clearScreen(GCanvas.g, 0xffffff);
			// A dot is added every tenth frame; at count 200 there are 20 dots, and at 210 the
			// string and counter both reset.
			count++;
			if (count % 10 == 0) {
				temp1 = temp1 + ".";
				if (count > 200) {
					count = 0;
					temp1 = "";
				}
			}
			GCanvas.g.drawString(0, "读取中", GCanvas.cw >> 1, GCanvas.ch >> 1, Graphics.HCENTER | Graphics.VCENTER);
			// Dots are drawn left-aligned two font heights right of centre, so the centred label
			// does not move as they grow.
			GCanvas.g.drawString(0, temp1, (GCanvas.cw >> 1) + Graphics.fontHeight * 2, GCanvas.ch >> 1, Graphics.LEFT | Graphics.VCENTER);
			
			break;
		case MODE_MORE_GAME_PAUSE:
			GCanvas.g.setColor(0x000000);
			GCanvas.g.fillRect(0,0,GCanvas.cw,GCanvas.ch);
			GCanvas.g.setColor(0xffffff);
			GCanvas.g.drawString(0xffffff, "游戏暂停中......", GCanvas.cw >> 1, GCanvas.ch >> 1, Graphics.TOP | Graphics.HCENTER);
			GCanvas.g.drawString(0xff0000, "继续游戏.", 2, GCanvas.ch - 2, Graphics.LEFT | Graphics.BOTTOM);
			// A touch in the bottom-left 200 by 100 area resumes: audio comes back only if the
			// sound flag is set, then the saved canvas state and fee mode are restored.
			if (GCanvas.pointInRect(GCanvas.pressLongPos[0], GCanvas.pressLongPos[1], 0, GCanvas.ch - 100, 200, 100)) {
				if (SoundPlayer.getSoundOpenStatus()) {
					SoundPlayer.setSoundOn();
					MusicPlayer.setMusicOn();
					if (!Option.isMainMenu) {
						GameMap.loadMapMusic();
					} else {
						MusicPlayer.init(R.raw.music_menu);
						MusicPlayer.playerMusic();
					}
				}
				GCanvas.chageState(TestStatus, (byte) 0);
				setFeeStatus(TestFeeStatus);
			}
			break;
		}
	} 
	
	/**
	 * Sends an ACTION_VIEW intent so the system picks a handler; startActivity can throw if
	 * nothing handles the URI, and paintMoreGame catches and prints that.
	 */
	private void openUrl(String Url) throws Exception {
		Uri uri = Uri.parse(Url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		Zhumolu.sta.startActivity(intent);
	}

	/**
	 * The parameter shadows the static musicOpen; map music is reloaded during play, and menu
	 * music is restarted when Option.isMainMenu is set.
	 */
	public void restoreMusic(boolean musicOpen) {
		if (musicOpen) {
			SoundPlayer.setSoundOn();
			MusicPlayer.setMusicOn();
			
			if (!Option.isMainMenu) {
				GameMap.loadMapMusic();
			} else {
				MusicPlayer.init(R.raw.music_menu);
				MusicPlayer.playerMusic();
			}
		}
	}

	/**
	 * 开始收费：已购买且不可重复购买时直接返回，否则发起计费，结果由 billingCallback 处理
	 *
	 * @return true-无需收费，false-已发起收费
	 */
	public boolean startCheckFee(int index) {
		// Reloads the flags so the check below sees saved state rather than what is in memory.
		load();
		smsIndex = index;
		isFeeOK = false;
		// Remembered so feeEnd can return to the screen that started the purchase.
		chageState = GCanvas.state;

		// An item with FeeType false can be bought once; if it is already owned, the method
		// returns true without muting or starting billing.
		if (!FeeConfig.FeeType[index] && FeeConfig.hasBuy[index]) {
			return true;
		}

		// Captured before muting, otherwise the flag would always read as off.
		musicOpen = SoundPlayer.getSoundOpenStatus();
		MusicPlayer.setMusicOff();
		SoundPlayer.setSoundOff();
		MusicPlayer.stopMusic();
		GCanvas.chageState((byte)18, (byte)0);
		// 208 is MODE_ACTIVE, so _paint shows the loading text while billing runs.
		setFeeStatus(208);
		// index must be 0 to 5, the range of billingIndexs, and each index passes the code string
		// at the same position.
		GameInterface.doBilling(true, true, billingIndexs[index], billingCallback);
		
		return false;
	}

	
	/**
	 * Every callback outcome reaches here, with b true only on success; a failure or cancel also
	 * clears and saves the hasBuy flag for that index.
	 */
	private void feeEnd(boolean b) {
		
		FeeConfig.hasBuy[smsIndex] = b;
		save();
		switch(smsIndex){
			case 0:
				// On success item 0 adds one relifeBook, sets hpNum to 30 and mpNum to 15, copies
				// the first three entries of GameData.equip into the bag and returns to the saved
				// state.
				if (b) {

					GameData.relifeBook += 1;
					
					Player.hpNum=30;
					Player.mpNum=15;
					
					for(int i=0; i<3; i++) {
						GameData.playerBagEquip[i] = GameData.equip[i];
						Player.goodsManage.gainGoods(1, i, GameData.playerBagEquip[i]);
					}
					
					GCanvas.chageState(chageState, (byte)0);
				} else {
					// On failure it steps GameLoading.gameIndex back by one, switches to canvas
					// state 4, reloads resources and level monsters, and clears Engine.mg and sets
					// it to null.
					GameLoading.gameIndex -= 1;
					GCanvas.chageState((byte)4, (byte)0);
					Res.loadGameRes(false);
					GameLevel.loadGameLevelMonster(false);
					
					Engine.mg.clear();
					Engine.mg=null;
				}
				break;
				
			default:
				// Items 1 to 4 add shop prop smsIndex - 1 on success (item 3 adds prop 2); item 5
				// only records its flag.
				if(smsIndex<5&&b){
					Shop.addShopProp(smsIndex-1);	
				}
				GCanvas.chageState(chageState, (byte)0);
				break;
		}
		
		// Audio is restored after the state switch, and input is cleared so no pending tap reaches
		// the restored screen.
		restoreMusic(musicOpen);
		GCanvas.clearKey();
		
		
	}


	/**
	 * Clips to a strip w wide and as tall as the image; the image moves 2 px left only when
	 * iCountGameRec1 is 0, which is one frame in four, and jumps back to the right edge once it is
	 * a full width off the left.
	 */
	public void drawMarquee(Graphics g, Image img, int x, int y, int w) {
		g.save();
		g.setClip(x, y, w, img.getHeight());
		g.setColor(0xffffff);
		g.drawImage(img, marqueenX, y, Graphics.LEFT|Graphics.TOP);
		if(iCountGameRec1 == 0)
			marqueenX -= 2;
		if(marqueenX < -img.getWidth())
			marqueenX = GCanvas.cw;
		g.setClip(0, 0, GCanvas.cw, GCanvas.ch);
		g.restore();
	}
	
	
	/**
	 * 描上颜色的字体
	 */
	public static void drawDCStr(Graphics g, String s, int x, int y, int TopAnchor, int colorUP, int colorBack) {
		// Draws the outline as four 1 px offsets in the back colour; both calls in this class pass
		// equal colours, so they draw a single pass.
		if(colorBack != colorUP) {
			g.drawString(colorBack, s, x - 1, y, TopAnchor);
			g.drawString(colorBack, s, x + 1, y, TopAnchor);
			g.drawString(colorBack, s, x, y - 1, TopAnchor);
			g.drawString(colorBack, s, x, y + 1, TopAnchor);
		}
		g.drawString(colorUP, s, x, y, TopAnchor);
	}
	
	/**
	 * The anchor bits shift the top-left corner, then the clip shows only the width by height
	 * source rectangle of an image offset by -srcX, -srcY.
	 */
	public static void drawPartImage(Graphics g, Image img, int posx, int posy, int srcX, int srcY, int width, int height, int topAnchor) {
		int x = posx;
		int y = posy;
		// Horizontal and vertical bits are tested separately, so one anchor bit from each axis is
		// expected.
		if((topAnchor & Graphics.RIGHT)==Graphics.RIGHT) x -= width;
		if((topAnchor & Graphics.BOTTOM)==Graphics.BOTTOM) y -= height;
		if((topAnchor & Graphics.HCENTER)==Graphics.HCENTER) x -= width >> 1;
		if((topAnchor & Graphics.VCENTER)==Graphics.VCENTER) y -= height >> 1;
		g.save();
		g.setClip(x, y, width, height);
		g.drawImage(img, x - srcX, y - srcY, Graphics.LEFT | Graphics.TOP);
		g.setClip(0, 0, GCanvas.cw, GCanvas.ch);
		g.restore();
	}
	
	/**
	 * ArrowLRCount 1 nudges the left arrow 5 px outward and 2 nudges the right one; the right
	 * arrow is the same image drawn with transform 3.
	 */
	protected void drawArrLR(Graphics g, int lx, int rx, int y, int lTopAnchor, int rTopAnchor){
		g.drawImage(imgMoreGame[MOREGAME_ARROW_PNG], lx - (ArrowLRCount == 1 ? 5 : 0), y, lTopAnchor);
		g.drawRegion(imgMoreGame[MOREGAME_ARROW_PNG], 0, 0, imgMoreGame[MOREGAME_ARROW_PNG].getWidth(), imgMoreGame[MOREGAME_ARROW_PNG].getHeight(), 3, rx + (ArrowLRCount == 2 ? 5 : 0), y, rTopAnchor);
		
	}
	
	
	/**
	 * Bounds of the frame the light runner circles, fixed when rect is first created.
	 */
	int rrx1 = 0;
	int rry1 = 0;
	int rrx2 = 0;
	int rry2 = 0;
	
	int rstepx = 0, rstepy = 0;
	final int steps = 2, speed = 3;
	/**
	 * Drawing and touch handling happen in one pass, so this must run once per frame for the
	 * animations to advance.
	 */
	public void paintMoreGame(Graphics g) {
		
		g.setColor(0);
		g.fillRect(0, 0, GCanvas.cw, GCanvas.ch);
		g.drawImage(imgMoreGame[MOREGAME_BG_TOP_PNG], 0, 0, Graphics.LEFT | Graphics.TOP);
		g.drawImage(imgMoreGame[MOREGAME_BG_BOTTOM_PNG], 0, GCanvas.ch, Graphics.LEFT | Graphics.BOTTOM);
		g.drawImage(imgMoreGame[MOREGAME_CORNER_PNG], GCanvas.cw - 1, GCanvas.ch - imgMoreGame[MOREGAME_BG_BOTTOM_PNG].getHeight(), Graphics.RIGHT|Graphics.BOTTOM);
		g.drawRegion(imgMoreGame[MOREGAME_CORNER_PNG], 0, 0, imgMoreGame[MOREGAME_CORNER_PNG].getWidth(), imgMoreGame[MOREGAME_CORNER_PNG].getHeight(), 2, 1, GCanvas.ch - imgMoreGame[MOREGAME_BG_BOTTOM_PNG].getHeight(), Graphics.LEFT | Graphics.BOTTOM);
		drawMarquee(g, imgMoreGame[MOREGAME_TITLE_PNG], 0, 5, GCanvas.cw);

		// The counter stops at 20; the badge is drawn at three offsets as it slides in, and the
		// label skips counts 12 and 15 to blink before it settles.
		if(iCountGameRec2 < 20)iCountGameRec2++;
		if(iCountGameRec2 < 5){
			g.drawImage(imgMoreGame[MOREGAME_REC_BTN_PNG], 19, -49, Graphics.LEFT | Graphics.TOP);
		} else if(iCountGameRec2 < 10) {
			g.drawImage(imgMoreGame[MOREGAME_REC_BTN_PNG], 4, -34, Graphics.LEFT | Graphics.TOP);
		} else {
			g.drawImage(imgMoreGame[MOREGAME_REC_BTN_PNG], -16, -14, Graphics.LEFT | Graphics.TOP);
			if(iCountGameRec2 != 12 && iCountGameRec2 != 15){
				g.drawImage(imgMoreGame[MOREGAME_REC_FONT_PNG], 3, 3, Graphics.LEFT | Graphics.TOP);
				g.drawImage(imgMoreGame[MOREGAME_REC_FONT_PNG], 3, 3, Graphics.LEFT | Graphics.TOP);
			}
		}
		// Masking keeps the value within 0 to 3, so the upper half of the button sprite shows for
		// two frames and the lower half for the next two.
		iCountGameRec1++;
		iCountGameRec1 &= 3;
		g.drawRegion(imgMoreGame[MOREGAME_LF_BTN_PNG],
				0, iCountGameRec1 < 2 ? 0 : imgMoreGame[MOREGAME_LF_BTN_PNG].getHeight()/2,
				imgMoreGame[MOREGAME_LF_BTN_PNG].getWidth(),
				imgMoreGame[MOREGAME_LF_BTN_PNG].getHeight()/2,
				0,
				0, GCanvas.ch, Graphics.LEFT | Graphics.BOTTOM);
		if(GCanvas.ch==360){
			g.drawImage(imgMoreGame[MOREGAME_HAND_PNG], (iCountGameRec1 < 2 ? 0 : 2) + 1, GCanvas.ch - 10, Graphics.LEFT | Graphics.BOTTOM);
			g.drawImage(imgMoreGame[MOREGAME_LF_FONT_PNG], 21, (iCountGameRec1 < 2 ? 0 : 2) + GCanvas.ch - 9, Graphics.LEFT | Graphics.BOTTOM);
		}else if(GCanvas.ch > 160){
			g.drawImage(imgMoreGame[MOREGAME_HAND_PNG], (iCountGameRec1 < 2 ? 0 : 2) + 1, GCanvas.ch - 7, Graphics.LEFT | Graphics.BOTTOM);
			g.drawImage(imgMoreGame[MOREGAME_LF_FONT_PNG], 21, (iCountGameRec1 < 2 ? 0 : 2) + GCanvas.ch - 6, Graphics.LEFT | Graphics.BOTTOM);
		}else{
			g.drawImage(imgMoreGame[MOREGAME_LF_FONT_PNG], 2, (iCountGameRec1 < 2 ? 0 : 2) + GCanvas.ch - 6, Graphics.LEFT | Graphics.BOTTOM);
		}
		// On a 640-wide canvas the back label is text; otherwise the left half of the sprite is
		// used, or the right half when coming from quit.
		if(GCanvas.cw == 640){
			g.drawString(0xFFFFFF, toRecommandFromQuit ? "退出" : "返回", GCanvas.cw-5, GCanvas.ch-5, Graphics.RIGHT|Graphics.BOTTOM);
		}else{
			g.drawRegion(imgMoreGame[MOREGAME_RF_FONT_PNG],
					toRecommandFromQuit ? imgMoreGame[MOREGAME_RF_FONT_PNG].getWidth() / 2 : 0, 0,
							imgMoreGame[MOREGAME_RF_FONT_PNG].getWidth() / 2,
							imgMoreGame[MOREGAME_RF_FONT_PNG].getHeight(),
							0,
							GCanvas.cw - 4, GCanvas.ch-4, Graphics.RIGHT|Graphics.BOTTOM);
		}
		// Worked example for a height of 480, a width of 800 and IS480 set: 22 + 150 - 3 = 169,
		// minus 100 plus 100 leaves 169.
		int y =22 + (GCanvas.ch > 360 ? 150 : GCanvas.ch > 320 ? 30 : GCanvas.ch > 220 ? 15 : 5)-(GCanvas.cw>320?3:0);
		y += ((GCanvas.ch == 160) ? 10 : 0);
		y -= 100;
		y += GCanvas.IS480?100:0;
		drawDCStr(g,use_Image_GameRec?FeeConfig.GameTitle[iRecommendIndex-1][0]:FeeConfig.GameTitle[iRecommendIndex-1][1],GCanvas.cw/2,y,Graphics.TOP|Graphics.HCENTER,0x999999,0x999999);
		y += 14+ (GCanvas.ch > 320 ? 30 : GCanvas.ch > 220 ? 15 : 5);
		// The touch areas below measure the preview on every screen, so it is picked on every one.
		Image show=imgMoreGame[MOREGAME_R1_PNG + iRecommendIndex - 1];
		// Taller than 160 gives the full preview layout, taller than 128 a compact digit row, and
		// anything smaller only the arrows.
		if(GCanvas.ch>160){
			g.drawImage(show,GCanvas.cw/2,y,Graphics.TOP|Graphics.HCENTER);
			
			g.setColor(0x000000);

			// 画游戏马赛克
			int x;
			int y0;
			int w;
			int h;
			// Each black cell shrinks as count2 grows, centred in its slot; with a 16 px cell,
			// cell (0,0) vanishes at count2 20 and a cell with col + row = 10 vanishes at 30, so
			// the preview is revealed diagonally.
			for (int col = 0; col < Splash_Cols; col++) {
				for (int row = 0; row < Splash_Rows; row++) {
					w = col + row + Splash_W - count2 + 3;
					h = col + row + Splash_H - count2 + 3;
					if (w < 0 || h < 0)
						continue;
					if (w > Splash_W)
						w = Splash_W;
					if (h > Splash_H)
						h = Splash_H;
					x = (GCanvas.cw - show.getWidth()) / 2 + (col * Splash_W)
							+ ((Splash_W - w) >> 1);
					y0 = y + (row * Splash_H) + ((Splash_H - h) >> 1);
					
					g.fillRect(x, y0, w, h);
				}
			}
			
			// Narrow canvases reveal twice as fast.
			if (GCanvas.cw > 208) {
				count2++;
			} else {
				count2+=2;
			}

			// Created on the first full-layout frame with all 16 points at the frame's top-left
			// corner, and its bounds come from the preview and y of that frame.
			if (rect == null) {
				rect = new int[16][2];
				rstepx = 0;
				rstepy = 2;
				
				rrx1 = (GCanvas.cw - show.getWidth()) / 2 - 3;
				rry1 = y - 3;
				rrx2 = (GCanvas.cw + show.getWidth()) / 2;
				rry2 = y + show.getHeight();
				
				for (int i = 0; i < rect.length; i++) {
					rect[i][0] = (GCanvas.cw - show.getWidth()) / 2 - 3;
					rect[i][1] = y - 3;
				}
			}

			int j;
			// Three 2 px steps per frame, so the head moves 6 px each frame.
			for(int i = 0; i < 3; i++){
				// The head goes down the left side, right along the bottom, up the right side and
				// left along the top; a direction only changes near a corner and is otherwise
				// kept.
				if(rect[0][0] < rrx1 + 2 && rect[0][1]< rry1 + 10) {// move down
					rstepx = 0;
					rstepy = 2;
				}else if(rect[0][1] <= rry1 && rect[0][0] < rrx2 + 10){// move left
					rstepx = -2;
					rstepy = 0;
				}
				if(rect[0][0] >= rrx2 && rect[0][1] > rry2 - 10){// move up
					rstepx = 0;
					rstepy = -2;
				}else if(rect[0][1] >= rry2 && rect[0][0] > rrx1 - 10){// move right
					rstepx = 2;
					rstepy = 0;
				}
				rect[0][0] += rstepx;
				rect[0][1] += rstepy;
				
				// Each point takes its predecessor's place, so the 16 points trail behind the
				// head.
				for(j = rect.length - 1; j >= 1; j--){
					rect[j][0] = rect[j - 1][0];
					rect[j][1] = rect[j - 1][1];
				}
				
				// The orange border is filled up to the tail's last point, so it grows one side at
				// a time: left, then bottom, then right, then the top.
				if(rect[rect.length - 1][0] == rrx1){
					g.setColor(0xff6633);
					g.fillRect(rrx1, rry1, 2, rect[rect.length - 1][1] - rry1);
				}else if(rect[rect.length - 1][1] == rry2 + 1){
					g.setColor(0xff6633);
					g.fillRect(rrx1, rry1, 2, rry2 + 1 - rry1);
					g.fillRect(rrx1, rry2 + 1, rect[rect.length - 1][0] - rrx1, 2);
				}else if(rect[rect.length - 1][0] == rrx2 + 1){
					g.setColor(0xff6633);
					g.fillRect(rrx1, rry1, 2, rry2 + 1 - rry1);
					g.fillRect(rrx1, rry2 + 1, rrx2 + 3 - rrx1, 2);
					g.fillRect(rrx2 + 1, rect[rect.length - 1][1], 2, rry2 + 1 - rect[rect.length - 1][1]);
				}else if(rect[rect.length - 1][1] == rry1){
					g.setColor(0xff6633);
					g.fillRect(rrx1, rry1, 2, rry2 + 1 - rry1);		// 左边
					g.fillRect(rrx1, rry2 + 1, rrx2 + 3 - rrx1, 2);	// 底
					g.fillRect(rrx2 + 1, rry1, 2, rry2 + 1 - rry1);	// 右边
					g.fillRect(rect[rect.length - 1][0], rry1, rrx2 + 3 - rect[rect.length - 1][0], 2);		// 顶
				}
				
				for(j = 0; j < rect.length; j++){
					// Brightness falls along the trail: the head adds 8 × 4864 = 0x9800, lifting
					// green from 0x66 to 0xFE, and the last two points add nothing.
					g.setColor(0xff6633 + (((rect.length - j) / 2) * 4864));
					g.fillRect(rect[j][0], rect[j][1], 2, 2);
				}
				
				// The white double frame flashes while the head covers the last stretch of the top
				// edge before the start corner.
				if(rect[0][0] >= rrx1 + 2 && rect[0][0] <= rrx1 + 20 && rect[0][1] < rry1 + 10){
					g.setColor(0xffffff);
					g.drawRect((GCanvas.cw - show.getWidth()) / 2 - 2,	y - 2, show.getWidth() + 1 + 2, show.getHeight() + 1 + 2);
					g.drawRect((GCanvas.cw - show.getWidth()) / 2 - 3,	y - 3, show.getWidth() + 5, show.getHeight() + 5);
				}
				// A completed lap advances the game 1 to 2 to 3 to 1 and restarts the mosaic.
				if (rect[0][0] == rrx1 + 2  && rect[0][1]< rry1 + 10) {
					iRecommendIndex = iRecommendIndex == 3 ? 1 : iRecommendIndex + 1;
					count2 = 0;
				}
			}

			// Page indicator: three 17 by 8 slots at an 18 px pitch, the current one red with the
			// select mark; each digit is a 4 by 5 cell taken at source x i × 4.
			g.setColor(0xffffff);
			g.fillRect(rrx1 + 2, rry2 - 10, 56, 10);
			Image num = imgMoreGame[MOREGAME_NUM_PNG];
			for(int i = 0; i < 3; i++){
				if(iRecommendIndex - 1 == i)
					g.setColor(0xff0000);
				else g.setColor(0x333333);
				g.fillRect(rrx1 + 4 + i * (17 + 1), rry2 - 9, 17, 8);
				if(iRecommendIndex - 1 == i)
					g.drawImage(imgMoreGame[MOREGAME_SELECT_PNG], rrx1 + 10 + i * (17 + 1), rry2 - 9, Graphics.LEFT | Graphics.BOTTOM);
				drawPartImage(g, num, rrx1 + 10 + i * (17 + 1), rry2 - 7, i * 4, 0, 4, 5, Graphics.LEFT | Graphics.TOP);
			}

			g.setColor(0xffffff);
			g.drawRect((GCanvas.cw - show.getWidth()) / 2 - 1, y - 1, show.getWidth() + 1, show.getHeight() + 1);
			g.drawRect((GCanvas.cw - show.getWidth()) / 2 - 4, y - 4, show.getWidth() + 7, show.getHeight() + 7);

			//左右游戏推荐箭头
			drawArrLR(g, (GCanvas.cw - show.getWidth())/2 - 5, (GCanvas.cw + show.getWidth())/2 + 5, y + show.getHeight()/2, ( Graphics.RIGHT | Graphics.VCENTER)
                            , (Graphics.LEFT | Graphics.VCENTER) );
			// Every layout is advanced by the first preview's height.
			y += imgMoreGame[MOREGAME_R1_PNG].getHeight()+ (GCanvas.ch > 360 ? 30 : GCanvas.ch < 220 ? 5 : 15);
		}else if(GCanvas.ch > 128){
			// Draws three 4 by 5 cells from the digit strip: the current index left of centre and
			// the fixed cells at source x 8 and 20.
			g.drawRegion(imgMoreGame[MOREGAME_NUM_PNG],
					(iRecommendIndex - 1) * 4, 0,
					4, 5,
					0,
					(GCanvas.cw>>1)-8, GCanvas.ch - 30- 2, Graphics.HCENTER|Graphics.BOTTOM);
			g.drawRegion(imgMoreGame[MOREGAME_NUM_PNG],
					8, 0,
					4, 5,
					0,
					(GCanvas.cw>>1)+8, GCanvas.ch - 30- 2, Graphics.HCENTER|Graphics.BOTTOM);
			g.drawRegion(imgMoreGame[MOREGAME_NUM_PNG],
					20, 0,
					4, 5,
					0,
					GCanvas.cw>>1, GCanvas.ch - 30- 2, Graphics.HCENTER|Graphics.BOTTOM);
		
			drawArrLR(g, (GCanvas.cw - 15)/2 - 20, (GCanvas.cw + 15)/2 + 20, GCanvas.ch - 35, (Graphics.RIGHT | Graphics.VCENTER), (Graphics.LEFT | Graphics.VCENTER) );
		}else{
			drawArrLR(g, 16, GCanvas.cw-16, GCanvas.ch/2, (Graphics.RIGHT | Graphics.VCENTER), (Graphics.LEFT | Graphics.VCENTER) );
		}
		for(int i = 0; i < 3; i++){
			drawDCStr(g, FeeConfig.GameInfo[iRecommendIndex - 1][i],GCanvas.cw/2, y, Graphics.TOP|Graphics.HCENTER, 0xffffff, 0xffffff );
			y += 14 + (GCanvas.ch > 220 ? 5 : 2);
		}
		// Reset after the arrows are drawn, so a tap's nudge shows on the next frame only.
		ArrowLRCount=0;
		// IS480 screens use fixed hit boxes; other screens use strips beside the preview from y
		// 100 to 100 above the bottom. A hit restarts the runner and mosaic only above a height of
		// 160, since rect exists only in that layout.
		if(GCanvas.IS480){
			if (GCanvas.pointInRect(GCanvas.pressLongPos[0], GCanvas.pressLongPos[1], 
					68, 56, 98, 126)) {
				iRecommendIndex = iRecommendIndex == 1 ? 3 : iRecommendIndex -1;
				ArrowLRCount=1;
				if(GCanvas.ch>160){
					rect[0][0] = (GCanvas.cw - show.getWidth())/2 - 3;
					rect[0][1] = rry1;
					rstepx = 0;
					rstepy = 2;
					count2 = 0;
				}
			}else if(GCanvas.pointInRect(GCanvas.pressLongPos[0],GCanvas.pressLongPos[1],
					316, 56, 98, 126)){
				iRecommendIndex = iRecommendIndex == 3 ? 1 : iRecommendIndex + 1;
				ArrowLRCount=2;
				if(GCanvas.ch>160){
					rect[0][0] = (GCanvas.cw - show.getWidth())/2 - 3;
					rect[0][1] = rry1;
					rstepx = 0;
					rstepy = 2;
					count2 = 0;
				}
			}
		}else if (GCanvas.pointInRect(GCanvas.pressLongPos[0], GCanvas.pressLongPos[1], 
				0, 100, (GCanvas.cw -show.getWidth())/2, GCanvas.ch - 200)) {
			iRecommendIndex = iRecommendIndex == 1 ? 3 : iRecommendIndex -1;
			ArrowLRCount=1;
			if(GCanvas.ch>160){
				rect[0][0] = (GCanvas.cw - show.getWidth())/2 - 3;
				rect[0][1] = rry1;
				rstepx = 0;
				rstepy = 2;
				count2 = 0;
			}
		}else if(GCanvas.pointInRect(GCanvas.pressLongPos[0],GCanvas.pressLongPos[1],
				GCanvas.cw/2 + show.getWidth() / 2, 100, (GCanvas.cw -show.getWidth())/2, GCanvas.ch - 200)) {
			iRecommendIndex = iRecommendIndex == 3 ? 1 : iRecommendIndex + 1;
			ArrowLRCount=2;
			if(GCanvas.ch>160){
				rect[0][0] = (GCanvas.cw - show.getWidth())/2 - 3;
				rect[0][1] = rry1;
				rstepx = 0;
				rstepy = 2;
				count2 = 0;
			}
		}

		// Opens the current game's URL; when coming from quit the activity is finished first, and
		// any exception is printed.
		if(GCanvas.hasPointInRect(0, GCanvas.ch - 50, 80, 50,0,0)){
			try {
				if(toRecommandFromQuit){
					Zhumolu.sta.finish();
				}
				openUrl(FeeConfig.GameURL[iRecommendIndex - 1]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(GCanvas.pointInRect(GCanvas.pressLongPos[0], GCanvas.pressLongPos[1], GCanvas.cw-80, GCanvas.ch - 50, 80, 50)) {		
			Res.loadMoreGame(false);
			if(toRecommandFromQuit){
				Zhumolu.sta.finish();
			}else{
				GCanvas.chageState((byte)4, (byte)0);
			}
		}
		// Cleared every frame so a touch is not read again on the next one.
		GCanvas.clearKey();
	}
	
	
	/**
	 * Matched to items by position, so the item index must stay within these six entries.
	 */
	private String[] billingIndexs = new String[] {"000","001","002","003","004","005" };

	
	/**
	 * A cancel is handled exactly like a failure, including the rollback for item 0.
	 */
	GameInterface.BillingCallback billingCallback = new GameInterface.BillingCallback() {
		@Override
		public void onBillingSuccess() {
			feeEnd(true);
			System.out.println("fee --------------- OK");
		}
		
		@Override
		public void onBillingFail() {
			feeEnd(false);
			System.out.println("fee --------------- fail");
			
		}

		@Override
		public void onUserOperCancel() {
			System.out.println("fee --------------- cancel");
			
			feeEnd(false);
		}
	};

	
	/**
	 * Preferences file and keys; mode 0 opens the file as private to the app.
	 */
	private final String SAVE_NAME="pay";
	private final String KEY_HASBUY="hasbuy";
	private final String KEY_HASTRIAL="hastrial";

	private boolean hasTrial;
	
	/**
	 * Bit i holds hasBuy[i], so flags {true, false, true} save as 5; one int holds at most 32
	 * items.
	 */
	private void save() {
		SharedPreferences sp = Zhumolu.sta.getSharedPreferences(SAVE_NAME, 0);
		SharedPreferences.Editor editor = sp.edit();
		int data = 0;
		for (int i = 0; i < FeeConfig.hasBuy.length; i++) {
			if (FeeConfig.hasBuy[i]) {
				data |= 1<<i;
			}
		}
		editor.putInt(KEY_HASTRIAL, hasTrial?1:0);
		editor.putInt(KEY_HASBUY, data);
		editor.commit();
	}
	
	/**
	 * A missing key reads as 0, so every flag starts false on a fresh install.
	 */
	private void load() {
		SharedPreferences sp = Zhumolu.sta.getSharedPreferences(SAVE_NAME, 0);
		hasTrial=sp.getInt(KEY_HASTRIAL, 0)==1;
		int data = sp.getInt(KEY_HASBUY, 0);
		for (int i = 0; i < FeeConfig.hasBuy.length; i++) {
			FeeConfig.hasBuy[i] = ((data>>i) & 0x01) == 1;
		}
	}

	/**
	 * Pages hold j lines of k characters, with a 15 px character width and a line height of
	 * fontHeight + 12; topAnchor goes into drawString's colour slot, and the anchor is the fixed
	 * value 20. Example: a height of 120 with an 18 px font gives 4 lines, a width of 150 gives 10
	 * characters, so a 50-character string on page 1 draws characters 40 to 49 and returns true,
	 * while page 2 returns false. If maxHeight is below one line, j is 0 and the method draws
	 * nothing but returns true.
	 */
	public static boolean drawPage3(String str, int x, int y, int maxWidth, int maxHeight, int curPage,
			Graphics g, int topAnchor) {
		int j = 0, k = 0;
		 int width = 15;
		int height = Graphics.fontHeight + 12;
		j = maxHeight / height;
		k = maxWidth / width;
		String[] s = new String[j];
		if ((curPage + 1) * k * j - str.length() <= k * j){
			for (int i = 0; i < j; i++) {
				if (i * k + k + curPage * j * k >= str.length()) {
					s[i] = str.substring(i * k + curPage * j * k, str.length());
					g.drawString(topAnchor, s[i], x, y + i * height, 20);
					break;
				} else {
					s[i] = str.substring(i * k + curPage * j * k, i * k + k + curPage * j * k);
					g.drawString(topAnchor, s[i], x, y + i * height, 20);
				}
			}
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Draws the label at the bottom-left, passing topAnchor as the colour, and reports a hit in
	 * the bottom-left 80 by 40 area; drawRightButton mirrors this on the right.
	 */
	public boolean drawLeftButton(Graphics g, int topAnchor, String str) {
		g.drawString(topAnchor, str, 5, GCanvas.ch - 5, Graphics.LEFT|Graphics.BOTTOM);
		return GCanvas.hasPointInRect(0, GCanvas.ch-40, 80, 40,0,0);
	}
	
	public boolean drawRightButton(Graphics g, int topAnchor, String str) {
		g.drawString(topAnchor, str, GCanvas.cw-5, GCanvas.ch-5, Graphics.RIGHT|Graphics.BOTTOM);
		return GCanvas.hasPointInRect(GCanvas.cw-80, GCanvas.ch-40, 80, 40,0,0);
	}
	
	/**
	 * Leaves 32 px bands at the top and bottom, and sets the colour to black for the text drawn
	 * next.
	 */
	public void paintActiveBG(Graphics g) {
		g.setColor(0x33cccc);
		g.fillRect(0, 0, GCanvas.cw, GCanvas.ch);
		g.setColor(0x99ccff);
		g.fillRect(0, 32, GCanvas.cw, GCanvas.ch - 64);
		g.setColor(0x000000);
	}
	
	
	/**
	 * Sixteen x,y trail points for the runner; null until the first full-layout frame of
	 * paintMoreGame.
	 */
	int rect[][];
	/**
	 * 0 for none, 1 for left, 2 for right; drawArrLR reads it to nudge an arrow.
	 */
	private int ArrowLRCount=0;
	
}
