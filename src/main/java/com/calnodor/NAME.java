/*
 * Defines 48 int constants in two back-to-back runs: S_0 to S_19 hold 0 to 19, and E_0 to E_27
 * hold 20 to 47. Together they cover 0 to 47 with no gap or repeat. These are compile-time
 * constants, so their values are copied into reading classes when those classes are built.
 */
package com.calnodor;

public class NAME {
	public static final int S_0 = 0;
	public static final int S_1 = 1;
	public static final int S_2 = 2;
	public static final int S_3 = 3;
	public static final int S_4 = 4;
	public static final int S_5 = 5;
	public static final int S_6 = 6;
	public static final int S_7 = 7;
	public static final int S_8 = 8;
	public static final int S_9 = 9;
	public static final int S_10 = 10;
	public static final int S_11 = 11;
	public static final int S_12 = 12;
	public static final int S_13 = 13;
	public static final int S_14 = 14;
	public static final int S_15 = 15;
	public static final int S_16 = 16;
	public static final int S_17 = 17;
	public static final int S_18 = 18;
	public static final int S_19 = 19;
	/**
	 * The E run starts where the S run stops, so E_n equals n + 20; for example, E_5 is 25. Adding
	 * another S value without renumbering this run would give two names the same number.
	 */
	public static final int E_0 = 20;
	public static final int E_1 = 21;
	public static final int E_2 = 22;
	public static final int E_3 = 23;
	public static final int E_4 = 24;
	public static final int E_5 = 25;
	public static final int E_6 = 26;
	public static final int E_7 = 27;
	public static final int E_8 = 28;
	public static final int E_9 = 29;
	public static final int E_10 = 30;
	public static final int E_11 = 31;
	public static final int E_12 = 32;
	public static final int E_13 = 33;
	public static final int E_14 = 34;
	public static final int E_15 = 35;
	public static final int E_16 = 36;
	public static final int E_17 = 37;
	public static final int E_18 = 38;
	public static final int E_19 = 39;
	public static final int E_20 = 40;
	public static final int E_21 = 41;
	public static final int E_22 = 42;
	public static final int E_23 = 43;
	public static final int E_24 = 44;
	public static final int E_25 = 45;
	public static final int E_26 = 46;
	public static final int E_27 = 47;

}
