/*
 * Defines 41 int constants, LEVEL_0 to LEVEL_40, and each one's value equals the number in its
 * name, covering 0 to 40 without gaps. As static final literals, the values are copied into every
 * reading class at compile time, so those classes must be rebuilt after a change.
 */
package com.calnodor;

public class REALM_NAME {
	public static final int LEVEL_0 = 0;
	public static final int LEVEL_1 = 1;
	public static final int LEVEL_2 = 2;
	public static final int LEVEL_3 = 3;
	public static final int LEVEL_4 = 4;
	public static final int LEVEL_5 = 5;
	public static final int LEVEL_6 = 6;
	public static final int LEVEL_7 = 7;
	public static final int LEVEL_8 = 8;
	public static final int LEVEL_9 = 9;
	public static final int LEVEL_10 = 10;
	public static final int LEVEL_11 = 11;
	public static final int LEVEL_12 = 12;
	public static final int LEVEL_13 = 13;
	public static final int LEVEL_14 = 14;
	public static final int LEVEL_15 = 15;
	public static final int LEVEL_16 = 16;
	public static final int LEVEL_17 = 17;
	public static final int LEVEL_18 = 18;
	public static final int LEVEL_19 = 19;
	public static final int LEVEL_20 = 20;
	public static final int LEVEL_21 = 21;
	public static final int LEVEL_22 = 22;
	public static final int LEVEL_23 = 23;
	public static final int LEVEL_24 = 24;
	public static final int LEVEL_25 = 25;
	public static final int LEVEL_26 = 26;
	public static final int LEVEL_27 = 27;
	public static final int LEVEL_28 = 28;
	public static final int LEVEL_29 = 29;
	public static final int LEVEL_30 = 30;
	public static final int LEVEL_31 = 31;
	public static final int LEVEL_32 = 32;
	public static final int LEVEL_33 = 33;
	public static final int LEVEL_34 = 34;
	public static final int LEVEL_35 = 35;
	public static final int LEVEL_36 = 36;
	public static final int LEVEL_37 = 37;
	public static final int LEVEL_38 = 38;
	public static final int LEVEL_39 = 39;
	/**
	 * LEVEL_40 is the top value, and because counting starts at LEVEL_0, a table with one entry
	 * per constant needs 41 slots.
	 */
	public static final int LEVEL_40 = 40;

}
