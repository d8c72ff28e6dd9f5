/*
 * Bit-mask constants for telling device models apart. Each model constant holds its own distinct
 * bit, and each group constant ORs several model bits together, so a model belongs to a group when
 * (model & group) != 0. The key codes repeat the same negative values that the key-constant
 * interface uses for these keys.
 */
package com.landerex;

public interface Phone {
    /**************************特殊功能按键**********************************/

    int SANSUNG_DEVICE = 0x2810;
    int MOTOROLA_DEVICE = 0x3C1E2;
    int SONY_ERRICSON_DEVICE = 0x300408;
    int LG__DEVICE = 0x1000000;
    int NOKIA_DEVICE = 0xCC1205;

    int SPECIAL_SOFT_KEY = 0x24162;
    int SPECIAL_NAVIGATE_KEY = 0x162;

    /**************************设备类型**********************************/
    int SMALL_SCREEN_DEVICE = 0x1F;

    int MIDDLE_SCREEN_DEVICE = 0x1FE0;

    int TOUCH_SCREEN_DEVICE = 0x818000;

    int QWERTY_DEVICE = 0x400000;

    int BIG_SCREEN_DEVICE = 0xFFE000;


    /********************** 按键参数*******************************/
    int DOWN = -2;    //下
    int UP = -1;      //上
    int LEFT = -3;    //左
    int RIGHT = -4;   //右  
    int SELECT = -5;  //选择  

    int SOFT_L = -6;  //左软件按键
    int SOFT_R = -7;  //右软件按键

    /********************** 机型（每个机型占一位）*******************************/
    int N7260 = 0x1;
    int L6 = 0x2;
    int N6101 = 0x4;
    int E258 = 0x10;
    int E398 = 0x20;
    int V600 = 0x80;
    int L7 = 0x40;
    int K506 = 0x8;

    int K700C = 0x400;
    int D508 = 0x800;
    int K1 = 0x100;
    int N7610 = 0x200;
    int D608 = 0x2000;
    int E2 = 0x4000;
    int E6 = 0x8000;
    int V8 = 0x20000;
    int E680 = 0x10000;
    int N73 = 0x40000;
    int S700 = 0x100000;
    int N7370 = 0x80000;
    int N6230i = 0x1000;
    int K790 = 0x200000;
    int E62 = 0x400000;
    int N97 = 0x800000;
    /**
     * KG90N reuses the bit of LG__DEVICE rather than taking a model bit of its own.
     */
    int KG90N = LG__DEVICE;
}
