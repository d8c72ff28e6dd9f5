/*
 * Holds 67 int constants whose values form one unbroken run from 0 to 66, with each value given
 * once. The numbers in the names do not track the values, because the names skip G5 to G11 and G64
 * to G68, so a name's number cannot be used to work out its value. The fields are static final
 * ints set to literals, so the compiler copies their values into every class that reads them, and
 * those classes must be recompiled after any value changes.
 */
package com.calnodor;

public class GUIDE {
	public static final int G1 = 0;
	public static final int G2 = 1;
	public static final int G3 = 2;
	public static final int G4 = 3;
	/**
	 * G12 takes 4, straight after G4 = 3. From here up to G63 the value is the name's number minus
	 * 8; for example, G20 is 12 and G63 is 55.
	 */
	public static final int G12 = 4;
	public static final int G13 = 5;
	public static final int G14 = 6;
	public static final int G15 = 7;
	public static final int G16 = 8;
	public static final int G17 = 9;
	public static final int G18 = 10;
	public static final int G19 = 11;
	public static final int G20 = 12;
	public static final int G21 = 13;
	public static final int G22 = 14;
	public static final int G23 = 15;
	public static final int G24 = 16;
	public static final int G25 = 17;
	public static final int G26 = 18;
	public static final int G27 = 19;
	public static final int G28 = 20;
	public static final int G29 = 21;
	public static final int G30 = 22;
	public static final int G31 = 23;
	public static final int G32 = 24;
	public static final int G33 = 25;
	public static final int G34 = 26;
	public static final int G35 = 27;
	public static final int G36 = 28;
	public static final int G37 = 29;
	public static final int G38 = 30;
	public static final int G39 = 31;
	public static final int G40 = 32;
	public static final int G41 = 33;
	public static final int G42 = 34;
	public static final int G43 = 35;
	public static final int G44 = 36;
	public static final int G45 = 37;
	public static final int G46 = 38;
	public static final int G47 = 39;
	public static final int G48 = 40;
	public static final int G49 = 41;
	public static final int G50 = 42;
	public static final int G51 = 43;
	public static final int G52 = 44;
	public static final int G53 = 45;
	public static final int G54 = 46;
	public static final int G55 = 47;
	public static final int G56 = 48;
	public static final int G57 = 49;
	public static final int G58 = 50;
	public static final int G59 = 51;
	public static final int G60 = 52;
	public static final int G61 = 53;
	public static final int G62 = 54;
	public static final int G63 = 55;
	/**
	 * G69 takes 56, straight after G63 = 55. From here to G79 = 66 the value is the name's number
	 * minus 13.
	 */
	public static final int G69 = 56;
	public static final int G70 = 57;
	public static final int G71 = 58;
	public static final int G72 = 59;
	public static final int G73 = 60;
	public static final int G74 = 61;
	public static final int G75 = 62;
	public static final int G76 = 63;
	public static final int G77 = 64;
	public static final int G78 = 65;
	public static final int G79 = 66;

}
