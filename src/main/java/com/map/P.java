/*
 * Holds three empty constant arrays: two int and one String.
 */
package com.map;

public class P {
	public final static int[] PARAM1_ARRAY = {};
	public final static int[] PARAM2_ARRAY = {};
	public final static String[] PARAM3_ARRAY = {};
}
