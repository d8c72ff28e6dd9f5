/*
 * Defines twenty int constants, SKILL_0 to SKILL_19, each equal to the number in its name, so
 * together they cover 0 to 19 with no gaps or repeats.
 */
package com.calnodor;

public class SKILL_DESCRIBE {
	public static final int SKILL_0 = 0;
	public static final int SKILL_1 = 1;
	public static final int SKILL_2 = 2;
	public static final int SKILL_3 = 3;
	public static final int SKILL_4 = 4;
	public static final int SKILL_5 = 5;
	public static final int SKILL_6 = 6;
	public static final int SKILL_7 = 7;
	public static final int SKILL_8 = 8;
	public static final int SKILL_9 = 9;
	public static final int SKILL_10 = 10;
	public static final int SKILL_11 = 11;
	public static final int SKILL_12 = 12;
	public static final int SKILL_13 = 13;
	public static final int SKILL_14 = 14;
	public static final int SKILL_15 = 15;
	public static final int SKILL_16 = 16;
	public static final int SKILL_17 = 17;
	public static final int SKILL_18 = 18;
	/**
	 * SKILL_19 holds the top value, giving 20 distinct values in all.
	 */
	public static final int SKILL_19 = 19;

}
