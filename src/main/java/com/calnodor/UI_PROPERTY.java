/*
 * Assigns 186 int constants the values 0 to 185, with each value used by exactly one name. The
 * names come from several series whose numbers drift away from the values. Extra names break up
 * the G series (G711, T20, the H series and A000), and each one shifts the later G values up by
 * one or more. The values are compile-time literals copied into reading classes, so a renumbering
 * only takes effect where those classes are recompiled. Some names match constants in GUIDE and
 * UI_BAG but hold other values: GUIDE.G12 is 4, while UI_PROPERTY.G12 is 12.
 */
package com.calnodor;

public class UI_PROPERTY {
	/**
	 * G1 to G7 hold 0 to 6, so here a value is the name's number minus one.
	 */
	public static final int G1 = 0;
	public static final int G2 = 1;
	public static final int G3 = 2;
	public static final int G4 = 3;
	public static final int G5 = 4;
	public static final int G6 = 5;
	public static final int G7 = 6;
	/**
	 * G711 takes 7, which puts G8 at 8, so from G8 to G19 the value equals the name's number.
	 */
	public static final int G711 = 7;
	public static final int G8 = 8;
	public static final int G9 = 9;
	public static final int G10 = 10;
	public static final int G11 = 11;
	public static final int G12 = 12;
	public static final int G13 = 13;
	public static final int G14 = 14;
	public static final int G15 = 15;
	/**
	 * T20 is declared between G15 and G16 but holds 20, the value after G19. Declaration order
	 * does not follow value order here, so read the numbers, not the position.
	 */
	public static final int T20 = 20;
	public static final int G16 = 16;
	public static final int G17 = 17;
	public static final int G18 = 18;
	public static final int G19 = 19;
	/**
	 * Because T20 took 20, G20 is 21, and from here to G89 the value is the name's number plus
	 * one; for example, G50 is 51.
	 */
	public static final int G20 = 21;
	public static final int G21 = 22;
	public static final int G22 = 23;
	public static final int G23 = 24;
	public static final int G24 = 25;
	public static final int G25 = 26;
	public static final int G26 = 27;
	public static final int G27 = 28;
	public static final int G28 = 29;
	public static final int G29 = 30;
	public static final int G30 = 31;
	public static final int G31 = 32;
	public static final int G32 = 33;
	public static final int G33 = 34;
	public static final int G34 = 35;
	public static final int G35 = 36;
	public static final int G36 = 37;
	public static final int G37 = 38;
	public static final int G38 = 39;
	public static final int G39 = 40;
	public static final int G40 = 41;
	public static final int G41 = 42;
	public static final int G42 = 43;
	public static final int G43 = 44;
	public static final int G44 = 45;
	public static final int G45 = 46;
	public static final int G46 = 47;
	public static final int G47 = 48;
	public static final int G48 = 49;
	public static final int G49 = 50;
	public static final int G50 = 51;
	public static final int G51 = 52;
	public static final int G52 = 53;
	public static final int G53 = 54;
	public static final int G54 = 55;
	public static final int G55 = 56;
	public static final int G56 = 57;
	public static final int G57 = 58;
	public static final int G58 = 59;
	public static final int G59 = 60;
	public static final int G60 = 61;
	public static final int G61 = 62;
	public static final int G62 = 63;
	public static final int G63 = 64;
	public static final int G64 = 65;
	public static final int G65 = 66;
	public static final int G66 = 67;
	public static final int G67 = 68;
	public static final int G68 = 69;
	public static final int G69 = 70;
	public static final int G70 = 71;
	public static final int G71 = 72;
	public static final int G72 = 73;
	public static final int G73 = 74;
	public static final int G74 = 75;
	public static final int G75 = 76;
	public static final int G76 = 77;
	public static final int G77 = 78;
	public static final int G78 = 79;
	public static final int G79 = 80;
	public static final int G80 = 81;
	public static final int G81 = 82;
	public static final int G82 = 83;
	public static final int G83 = 84;
	public static final int G84 = 85;
	public static final int G85 = 86;
	public static final int G86 = 87;
	public static final int G87 = 88;
	public static final int G88 = 89;
	public static final int G89 = 90;
	/**
	 * The H series fills 91 to 122 between G89 and G90, so H_n equals n + 90; H1 is 91 and H32 is
	 * 122.
	 */
	public static final int H1 = 91;
	public static final int H2 = 92;
	public static final int H3 = 93;
	public static final int H4 = 94;
	public static final int H5 = 95;
	public static final int H6 = 96;
	public static final int H7 = 97;
	public static final int H8 = 98;
	public static final int H9 = 99;
	public static final int H10 = 100;
	public static final int H11 = 101;
	public static final int H12 = 102;
	public static final int H13 = 103;
	public static final int H14 = 104;
	public static final int H15 = 105;
	public static final int H16 = 106;
	public static final int H17 = 107;
	public static final int H18 = 108;
	public static final int H19 = 109;
	public static final int H20 = 110;
	public static final int H21 = 111;
	public static final int H22 = 112;
	public static final int H23 = 113;
	public static final int H24 = 114;
	public static final int H25 = 115;
	public static final int H26 = 116;
	public static final int H27 = 117;
	public static final int H28 = 118;
	public static final int H29 = 119;
	public static final int H30 = 120;
	public static final int H31 = 121;
	public static final int H32 = 122;
	/**
	 * After the 32 H values, G90 resumes at 123, so the value is the name's number plus 33 through
	 * G103 = 136.
	 */
	public static final int G90 = 123;
	public static final int G91 = 124;
	public static final int G92 = 125;
	public static final int G93 = 126;
	public static final int G94 = 127;
	public static final int G95 = 128;
	public static final int G96 = 129;
	public static final int G97 = 130;
	public static final int G98 = 131;
	public static final int G99 = 132;
	public static final int G100 = 133;
	public static final int G101 = 134;
	public static final int G102 = 135;
	public static final int G103 = 136;
	/**
	 * A000 holds 137, between G103 and G104, which raises the offset to 34 for the rest of the G
	 * series.
	 */
	public static final int A000 = 137;
	/**
	 * From G104 = 138 to G150 = 184, the value equals the name's number plus 34; for example, G120
	 * is 154.
	 */
	public static final int G104 = 138;
	public static final int G105 = 139;
	public static final int G106 = 140;
	public static final int G107 = 141;
	public static final int G108 = 142;
	public static final int G109 = 143;
	public static final int G110 = 144;
	public static final int G111 = 145;
	public static final int G112 = 146;
	public static final int G113 = 147;
	public static final int G114 = 148;
	public static final int G115 = 149;
	public static final int G116 = 150;
	public static final int G117 = 151;
	public static final int G118 = 152;
	public static final int G119 = 153;
	public static final int G120 = 154;
	public static final int G121 = 155;
	public static final int G122 = 156;
	public static final int G123 = 157;
	public static final int G124 = 158;
	public static final int G125 = 159;
	public static final int G126 = 160;
	public static final int G127 = 161;
	public static final int G128 = 162;
	public static final int G129 = 163;
	public static final int G130 = 164;
	public static final int G131 = 165;
	public static final int G132 = 166;
	public static final int G133 = 167;
	public static final int G134 = 168;
	public static final int G135 = 169;
	public static final int G136 = 170;
	public static final int G137 = 171;
	public static final int G138 = 172;
	public static final int G139 = 173;
	public static final int G140 = 174;
	public static final int G141 = 175;
	public static final int G142 = 176;
	public static final int G143 = 177;
	public static final int G144 = 178;
	public static final int G145 = 179;
	public static final int G146 = 180;
	public static final int G147 = 181;
	public static final int G148 = 182;
	public static final int G149 = 183;
	public static final int G150 = 184;
	/**
	 * TEXT_1_185 holds the last value, 185, so a table with one slot per constant here needs 186
	 * entries.
	 */
	public static final int TEXT_1_185 = 185;

}
