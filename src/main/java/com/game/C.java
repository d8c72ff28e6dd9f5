/*
 * Numeric codes for each screen state, matched against GCanvas.state by Engine and UI; codes 14,
 * 15 and 19 to 119 are unassigned, and STATE_INIT is an int kept outside the byte list.
 */
package com.game;

public interface C{
	int STATE_INIT = -1;
	byte 
		STATE_SPLASH = 0
		,STATE_LOADING = 1
		,STATE_SOUND_ASK = 2
		,STATE_COVER = 3
		,STATE_MAIN_MENU = 4
		,STATE_HELP = 5
		,STATE_ABOUT = 6
		,STATE_SETTING = 7
		,STATE_QUIT_ASK = 8
		,STATE_GAME = 9
		,STATE_CHOOSE_MAP = 10
		,STATE_CHOOSE_GATE = 11
		,STATE_HAND_BOOK = 12 //图鉴界面
		,STATE_HONOR_BOOK = 13 //荣誉图鉴
		,STATE_GAME_LOAD = 16
		,STATE_GAME_SAVE = 17
		,STATE_FEE = 18
		,STATE_TESTING = 127
		,STATE_ACTIVE = 122
		,STATE_RESULT = 120 //显示游戏运行结果
		,STATE_CONNECT = 121 //连接中
		,STATE_MORE_GAME = 123//显示更多游戏
		/**显示冒泡结果*/
		,STATE_RESULT_SMS = 124
		/**发送中*/
		,STATE_SENDING = 125
		/**显示发送状态*/
		,STATE_SEND_SMS = 126
	;
}
