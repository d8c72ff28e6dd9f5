/*
 * Defines eight int constants, G1 to G8, holding 0 to 7, so each value is the name's number minus
 * one.
 */
package com.calnodor;

public class UI_BAG {
	public static final int G1 = 0;
	public static final int G2 = 1;
	public static final int G3 = 2;
	public static final int G4 = 3;
	public static final int G5 = 4;
	public static final int G6 = 5;
	public static final int G7 = 6;
	public static final int G8 = 7;

}
