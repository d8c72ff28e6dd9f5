/*
 * Gives ten int constants the values 0 to 9, once each, but not in name order: P6 is 3 and P10 is
 * 7.
 */
package com.calnodor;

public class PAY {
	public static final int P1 = 0;
	public static final int P2 = 1;
	public static final int P3 = 2;
	public static final int P4 = 4;
	public static final int P5 = 5;
	public static final int P6 = 3;
	public static final int P7 = 6;
	public static final int P8 = 8;
	public static final int P9 = 9;
	public static final int P10 = 7;
}
