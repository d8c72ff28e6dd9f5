/*
 * Compile-time switches and sizes; since each is a static final constant, checks such as the
 * USE_ALPHA test in Engine._init are fixed when compiling, and UI.paintLoading draws its bar near
 * ch - LOADING_BAR_Y, growing LOADING_BAR_W pixels per tick with a fill LOADING_BAR_SIZE - 4 = 12
 * pixels tall.
 */
package com.game;

public interface Config {
	int 
		LOADING_BAR_Y = 40
		,LOADING_BAR_W = 32;
	int LOADING_BAR_SIZE = 16;
	boolean DEBUG = false
	,DEBUG_ANIMATION = false ;
	/** 是否使用随机定时器 **/
	boolean  USE_RANDOM = true;
	/**是否使用点阵字库**/
	boolean USE_DOT_FONT = true;
	/**是否使用单色图像**/
	boolean 
		UsePallete = true ;
	boolean _N = false;
	boolean _Y = true;
	/** 使用伪透明 **/
	boolean USE_ALPHA = true;
	/** 灰色图片的资源编号 */
	int Bin_GrayPicIndex = 100;
	/**是否使用色块图片菜单**/
	boolean USE_IMAGE_MENU = false;
	/**开启声音**/
	boolean SOUND = false;
	boolean TB = false;
	boolean TEST = false;
	boolean USE_TRI = true;
	/**支持短信**/
	boolean SMS = false;
	boolean GJ = false;
	boolean NewTextClass = true;
	/**最大播放背景音乐的数目*/
	int MAX_MUSIC_NUM = 5;
	boolean USE_ANIMATION = true;
	boolean USE_TIP = true;
	int TIP_FRAME_ALPHA = 0x46;
	int TIP_FRAME_SIZE = 8;

}
