/*
 * Holds compile-time settings for the port, plus layout coordinates for on-screen buttons, the
 * direction pad and point markers, each picked between two values by GCanvas.IS480.
 */
package com.dralatec.zmlpub;

public interface PUI
{
	final static int DeviceType = 0x00020007;
	final static int PhoneName = 0x006E0073;//ns 
	final static int ClcdVersion = 10;
	final static int MidpVersion = 20;
	final static int SoftKeyType = 65536;
	final static boolean RELOOP = true;
	final static int FontSize = 20;
	final static boolean SWAP_SOFT_KEY = false;
	final static boolean SERVICE_REPAINTS = true;
	final static boolean SHOW_PAUSE = true;
	final static boolean USE_BLUETOOTH = true;
	final static boolean HELP_NO_RECT = false;
	final static boolean VISIT_WAP_PAUSE = false;
	final static boolean ENABLE_VISIT_WAP = true;
	final static boolean COMMAND_BTN = false;
	final static boolean TOUCH_SCREEN = true;

	/**
	 * A fixed design size, separate from GCanvas.cw and ch, which hold the live surface size.
	 */
	final static int cw = 320;
    final static int ch = 455;
    
    /**
     * These arrays are built once when PUI is first initialized, from GCanvas.IS480, cw and ch at
     * that moment; later changes to those fields, for example by chageState, do not update them.
     */
    final static int[] menuBtnPos = {GCanvas.IS480?40:50,GCanvas.IS480?-90:50};
    final static int[] shopBtnPos = {GCanvas.IS480?150:160,GCanvas.IS480?-80:50};
    final static int[] changeBtnPos = {GCanvas.IS480?GCanvas.cw + 160:GCanvas.cw - 60,GCanvas.IS480?-90:50};
    final static int[] hpBtnPos = {GCanvas.IS480?GCanvas.cw/2-80+80:GCanvas.cw/2-80,GCanvas.ch-55};
    final static int[] mpBtnPos =  {GCanvas.IS480?GCanvas.cw/2+10+80:GCanvas.cw/2+10,GCanvas.ch-55};
    final static int[] attackBtnPos = {GCanvas.IS480?GCanvas.cw + 150:GCanvas.cw-80,GCanvas.ch-60};
    final static int[] skill1BtnPos =  {GCanvas.IS480?GCanvas.cw-200+240:GCanvas.cw-200,GCanvas.ch-55};
    final static int[] skill2BtnPos =  {GCanvas.IS480?GCanvas.cw-150+220:GCanvas.cw-150,GCanvas.ch-140};
    final static int[] skill3BtnPos = {GCanvas.IS480?GCanvas.cw-55+210:GCanvas.cw-55,GCanvas.ch-165,3};
    final static int[] skill7BtnPos = {GCanvas.IS480?GCanvas.cw-290+240:GCanvas.cw-290,GCanvas.ch-55,3};
    
    final static int[] dirBgPos = {GCanvas.IS480?90:110,GCanvas.IS480?GCanvas.ch-90:GCanvas.ch-110};
    final static int[] dirPos = {GCanvas.IS480?90:110,GCanvas.IS480?GCanvas.ch-90:GCanvas.ch-110};
    /**
     * Arrow positions are offsets from dirPos: with dirPos at (110, ch - 110), leftPos is (28, ch
     * - 135).
     */
    final static int[] leftPos = {dirPos[0]-82,dirPos[1]-25};
    final static int[] downPos = {dirPos[0]-30,dirPos[1]};
    final static int[] rightPos = {dirPos[0],dirPos[1]-25};
    final static int[] upPos = {dirPos[0]-30,dirPos[1]-92};
    
    final static int[] onPos = {650,180};
    final static int[] backPos = {650,300};
    
    /**
     * Five x,y pairs each, every value taking its first choice on 480 screens and its second
     * otherwise.
     */
    final static int[][] propertyPointPos = {{GCanvas.IS480?213:345,GCanvas.IS480?161:253},
											{GCanvas.IS480?285:450,GCanvas.IS480?193:295},
											{GCanvas.IS480?259:406,GCanvas.IS480?257:391},
											{GCanvas.IS480?169:287,GCanvas.IS480?256:396},
											{GCanvas.IS480?150:254,GCanvas.IS480?192:303}};
    final static int[][] skillPointPos = {{GCanvas.IS480?226:363,GCanvas.IS480?52:97},
			{GCanvas.IS480?300:468,GCanvas.IS480?105:172},
			{GCanvas.IS480?145:248,GCanvas.IS480?149:234},
			{GCanvas.IS480?302:468,GCanvas.IS480?177:277},
			{GCanvas.IS480?220:355,GCanvas.IS480?209:322}};
}
