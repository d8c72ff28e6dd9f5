/*
 * Numbers 87 int constants from 0 to 86 without gaps: five M constants come first with 0 to 4, and
 * 82 S constants follow with 5 to 86. Because the M run comes first, each name's number is offset
 * from its value in both runs. The fields are compile-time constants, so their values are copied
 * into reading classes when those classes are compiled.
 */
package com.calnodor;

public class STORY {
	/**
	 * M_n equals n - 1, because the names start at 1 while the values start at 0; M_1 is 0 and M_5
	 * is 4.
	 */
	public static final int M_1 = 0;
	public static final int M_2 = 1;
	public static final int M_3 = 2;
	public static final int M_4 = 3;
	public static final int M_5 = 4;
	/**
	 * S_n equals n + 4, because the five M values take 0 to 4; S_1 is 5 and S_82 is 86. These
	 * differ from NAME's S constants: NAME.S_3 is 3 but STORY.S_3 is 7, so always write the class
	 * name when using them.
	 */
	public static final int S_1 = 5;
	public static final int S_2 = 6;
	public static final int S_3 = 7;
	public static final int S_4 = 8;
	public static final int S_5 = 9;
	public static final int S_6 = 10;
	public static final int S_7 = 11;
	public static final int S_8 = 12;
	public static final int S_9 = 13;
	public static final int S_10 = 14;
	public static final int S_11 = 15;
	public static final int S_12 = 16;
	public static final int S_13 = 17;
	public static final int S_14 = 18;
	public static final int S_15 = 19;
	public static final int S_16 = 20;
	public static final int S_17 = 21;
	public static final int S_18 = 22;
	public static final int S_19 = 23;
	public static final int S_20 = 24;
	public static final int S_21 = 25;
	public static final int S_22 = 26;
	public static final int S_23 = 27;
	public static final int S_24 = 28;
	public static final int S_25 = 29;
	public static final int S_26 = 30;
	public static final int S_27 = 31;
	public static final int S_28 = 32;
	public static final int S_29 = 33;
	public static final int S_30 = 34;
	public static final int S_31 = 35;
	public static final int S_32 = 36;
	public static final int S_33 = 37;
	public static final int S_34 = 38;
	public static final int S_35 = 39;
	public static final int S_36 = 40;
	public static final int S_37 = 41;
	public static final int S_38 = 42;
	public static final int S_39 = 43;
	public static final int S_40 = 44;
	public static final int S_41 = 45;
	public static final int S_42 = 46;
	public static final int S_43 = 47;
	public static final int S_44 = 48;
	public static final int S_45 = 49;
	public static final int S_46 = 50;
	public static final int S_47 = 51;
	public static final int S_48 = 52;
	public static final int S_49 = 53;
	public static final int S_50 = 54;
	public static final int S_51 = 55;
	public static final int S_52 = 56;
	public static final int S_53 = 57;
	public static final int S_54 = 58;
	public static final int S_55 = 59;
	public static final int S_56 = 60;
	public static final int S_57 = 61;
	public static final int S_58 = 62;
	public static final int S_59 = 63;
	public static final int S_60 = 64;
	public static final int S_61 = 65;
	public static final int S_62 = 66;
	public static final int S_63 = 67;
	public static final int S_64 = 68;
	public static final int S_65 = 69;
	public static final int S_66 = 70;
	public static final int S_67 = 71;
	public static final int S_68 = 72;
	public static final int S_69 = 73;
	public static final int S_70 = 74;
	public static final int S_71 = 75;
	public static final int S_72 = 76;
	public static final int S_73 = 77;
	public static final int S_74 = 78;
	public static final int S_75 = 79;
	public static final int S_76 = 80;
	public static final int S_77 = 81;
	public static final int S_78 = 82;
	public static final int S_79 = 83;
	public static final int S_80 = 84;
	public static final int S_81 = 85;
	/**
	 * S_82 = 86 is the last value. Adding another M constant in front would mean raising all 82 S
	 * values to keep every number unique.
	 */
	public static final int S_82 = 86;

}
