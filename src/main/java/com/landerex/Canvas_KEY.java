/*
 * Key-code constants: negative values for the directional, select, soft and clear keys, and
 * positive character codes for the rest, with the letters running from 97 to 122 in alphabet
 * order. Several values coincide, so a key code alone cannot tell them apart. Each KEY_NUM*_2,
 * KEY_STAR_2 and KEY_POUND_2 equals a letter (KEY_NUM0_2 and KEY_M are both 109), and SEND and
 * KEY_ENTER are both 10.
 */
package com.landerex;

public interface Canvas_KEY {
    /********************** 按键参数*******************************/
    int DOWN = -2;    //下
    int UP = -1;      //上
    int LEFT = -3;    //左
    int RIGHT = -4;   //右  
    int SELECT = -5;  //选择  

    int SOFT_L = -6;  //左软件按键
    int SOFT_R = -7;  //右软件按键
    int CLEAR = -8;

    int KEY_SPACE = 32;
    int KEY_STAR_2 = 117;
    int KEY_POUND_2 = 106;
    /********************** 数字按键*******************************/
    int KEY_NUM0_2 = 109;
    int KEY_NUM1_2 = 114;
    int KEY_NUM2_2 = 116;
    int KEY_NUM3_2 = 121;
    int KEY_NUM4_2 = 102;
    int KEY_NUM5_2 = 103;
    int KEY_NUM6_2 = 104;
    int KEY_NUM7_2 = 118;
    int KEY_NUM8_2 = 98;
    int KEY_NUM9_2 = 110;
    /**************************字符***********************************/
    int SEND = 10;
    int KEY_A = 97;
    int KEY_B = 98;
    int KEY_C = 99;
    int KEY_D = 100;
    int KEY_E = 101;
    int KEY_F = 102;
    int KEY_G = 103;
    int KEY_H = 104;
    int KEY_I = 105;
    int KEY_J = 106;
    int KEY_K = 107;
    int KEY_L = 108;
    int KEY_M = 109;
    int KEY_N = 110;
    int KEY_O = 111;
    int KEY_P = 112;
    int KEY_Q = 113;
    int KEY_R = 114;
    int KEY_S = 115;
    int KEY_T = 116;
    int KEY_U = 117;
    int KEY_V = 118;
    int KEY_W = 119;
    int KEY_X = 120;
    int KEY_Y = 121;
    int KEY_Z = 122;

    int KEY_ENTER = 10;
    int BACKSPECE = 8;
    int END = 11;
}
