/*
 * Turns pipe-delimited text tables, one per load method, into parallel static arrays that the rest
 * of the program reads by row index. Each load method passes a DataInputStream to a
 * com.landerex.Text object and closes the stream. It then allocates one array per column, sized to
 * the Text object's lines count. Every row is split on "|": column 0 is kept as a string, and each
 * later column is parsed into the byte, short or int array for its position. The tables are
 * independent, so the loaders can run in any order, and calling one again replaces its arrays with
 * new ones.
 */
package st.data;

import com.landerex.Text;

import java.io.DataInputStream;

/**
 * Holds only static state, so no instance is ever needed. Within each group of arrays filled by
 * one loader, index i refers to the same row in every array.
 */
public class Data
{
	/**
	 * Arrays for the table read by loadboss. This one holds column 0 of each row as text, and
	 * bossb1 to bossb6 hold columns 1 to 6 parsed as int. Java leaves them null until assigned,
	 * and in this class only loadboss assigns them.
	 */
	public static String		bossproperty[];
	public static int			bossb1[];
	public static int			bossb2[];
	public static int			bossb3[];
	public static int			bossb4[];
	public static int			bossb5[];
	public static int			bossb6[];
	/**
	 * Filled by loadboss_up: column 0 as text, then columns 1 to 3 as bytes. The digit suffix is
	 * one less than the column, so boss_upp0 holds column 1. Each value must lie in -128..127 or
	 * Byte.parseByte throws.
	 */
	public static String		boss_upproperty[];
	public static byte			boss_upp0[];
	public static byte			boss_upp1[];
	public static byte			boss_upp2[];
	/**
	 * Filled by loadcostMp from eight columns. costMpgrade takes column 0, costMps1 to costMps6
	 * take columns 1 to 6 as shorts, and costMp takes column 7 as a byte.
	 */
	public static String		costMpgrade[];
	public static short			costMps1[];
	public static short			costMps2[];
	public static short			costMps3[];
	public static short			costMps4[];
	public static short			costMps5[];
	public static short			costMps6[];
	public static byte			costMp[];
	/**
	 * Filled by loadequipment from 22 columns. The suffixes skip 4, 8, 12, 16 and 20, so they do
	 * not give the column: equipmente_5 takes column 4, equipmente_10 column 8, and equipmente_26
	 * the last, column 21. Byte and short columns are interleaved, so a column's type is fixed
	 * both by the declaration here and by the parse call in the loader.
	 */
	public static String		equipmentproperty[];
	public static byte			equipmente_1[];
	public static byte			equipmente_2[];
	public static byte			equipmente_3[];
	public static byte			equipmente_5[];
	public static short			equipmente_6[];
	public static byte			equipmente_7[];
	public static byte			equipmente_9[];
	public static short			equipmente_10[];
	public static byte			equipmente_11[];
	public static byte			equipmente_13[];
	public static short			equipmente_14[];
	public static short			equipmente_15[];
	public static short			equipmente_17[];
	public static short			equipmente_18[];
	public static short			equipmente_19[];
	public static short			equipmente_21[];
	public static short			equipmente_22[];
	public static short			equipmente_23[];
	public static short			equipmente_24[];
	public static short			equipmente_25[];
	public static short			equipmente_26[];
	/**
	 * Filled by loadHP from 13 columns. Column 0 is text, HPPotion_1 is a byte from column 1, and
	 * HPPotion_2 to HPPotion_12 are shorts from columns 2 to 12, with each suffix matching its
	 * column.
	 */
	public static String		HPproperty[];
	public static byte			HPPotion_1[];
	public static short			HPPotion_2[];
	public static short			HPPotion_3[];
	public static short			HPPotion_4[];
	public static short			HPPotion_5[];
	public static short			HPPotion_6[];
	public static short			HPPotion_7[];
	public static short			HPPotion_8[];
	public static short			HPPotion_9[];
	public static short			HPPotion_10[];
	public static short			HPPotion_11[];
	public static short			HPPotion_12[];
	/**
	 * Filled by loadmonster from nine columns. Every numeric column is a short except monsterm_5,
	 * which takes column 5 as an int, so only that column may go outside -32768..32767.
	 */
	public static String		monsterproperty[];
	public static short			monsterm_1[];
	public static short			monsterm_2[];
	public static short			monsterm_3[];
	public static short			monsterm_4[];
	public static int			monsterm_5[];
	public static short			monsterm_6[];
	public static short			monsterm_7[];
	public static short			monsterm_8[];
	/**
	 * Filled by loadmonster_up. Columns 1 to 4 go as bytes into monster_upp0 to monster_upp3, and
	 * column 5 goes as a short into monster_upp4, each suffix again one below its column.
	 */
	public static String		monster_upproperty[];
	public static byte			monster_upp0[];
	public static byte			monster_upp1[];
	public static byte			monster_upp2[];
	public static byte			monster_upp3[];
	public static short			monster_upp4[];
	/**
	 * Same 13-column layout and parse types as the HP group, filled by loadMP.
	 */
	public static String		MPproperty[];
	public static byte			MPPotion_1[];
	public static short			MPPotion_2[];
	public static short			MPPotion_3[];
	public static short			MPPotion_4[];
	public static short			MPPotion_5[];
	public static short			MPPotion_6[];
	public static short			MPPotion_7[];
	public static short			MPPotion_8[];
	public static short			MPPotion_9[];
	public static short			MPPotion_10[];
	public static short			MPPotion_11[];
	public static short			MPPotion_12[];
	/**
	 * Filled by loadplayer: column 0 as text and columns 1 and 2 as shorts.
	 */
	public static String		playerproperty[];
	public static short			playerp_1[];
	public static short			playerp_2[];
	/**
	 * Filled by loadskill from 14 columns. skills_1 to skills_12 take columns 1 to 12 as shorts,
	 * and skill takes column 13 as a byte.
	 */
	public static String		skillproperty[];
	public static short			skills_1[];
	public static short			skills_2[];
	public static short			skills_3[];
	public static short			skills_4[];
	public static short			skills_5[];
	public static short			skills_6[];
	public static short			skills_7[];
	public static short			skills_8[];
	public static short			skills_9[];
	public static short			skills_10[];
	public static short			skills_11[];
	public static short			skills_12[];
	public static byte			skill[];
	/**
	 * Filled by loadskill_buff from seven columns. Columns 3, 5 and 6 are bytes and columns 1, 2
	 * and 4 are shorts, following the array types declared here.
	 */
	public static String		skill_buffproperty[];
	public static short			skill_buffs_1[];
	public static short			skill_buffs_2[];
	public static byte			skill_buffs_3[];
	public static short			skill_buffs_4[];
	public static byte			skill_buffs_5[];
	public static byte			skill_buffs_6[];
	/**
	 * Filled by loadskill_time: column 0 as text and column 1 as a short.
	 */
	public static String		skill_timeproperty[];
	public static short			skill_times_1[];
	/**
	 * Filled by loadupgrade from 41 columns. upgradeg1 takes column 1 as a byte, upgradeg2 to
	 * upgradeg18 take columns 2 to 18 as shorts, and upgradeg19 to upgradeg40 take columns 19 to
	 * 40 as ints, each suffix equal to its column.
	 */
	public static String		upgradegrade[];
	public static byte			upgradeg1[];
	public static short			upgradeg2[];
	public static short			upgradeg3[];
	public static short			upgradeg4[];
	public static short			upgradeg5[];
	public static short			upgradeg6[];
	public static short			upgradeg7[];
	public static short			upgradeg8[];
	public static short			upgradeg9[];
	public static short			upgradeg10[];
	public static short			upgradeg11[];
	public static short			upgradeg12[];
	public static short			upgradeg13[];
	public static short			upgradeg14[];
	public static short			upgradeg15[];
	public static short			upgradeg16[];
	public static short			upgradeg17[];
	public static short			upgradeg18[];
	public static int			upgradeg19[];
	public static int			upgradeg20[];
	public static int			upgradeg21[];
	public static int			upgradeg22[];
	public static int			upgradeg23[];
	public static int			upgradeg24[];
	public static int			upgradeg25[];
	public static int			upgradeg26[];
	public static int			upgradeg27[];
	public static int			upgradeg28[];
	public static int			upgradeg29[];
	public static int			upgradeg30[];
	public static int			upgradeg31[];
	public static int			upgradeg32[];
	public static int			upgradeg33[];
	public static int			upgradeg34[];
	public static int			upgradeg35[];
	public static int			upgradeg36[];
	public static int			upgradeg37[];
	public static int			upgradeg38[];
	public static int			upgradeg39[];
	public static int			upgradeg40[];
	/**
	 * Filled by loadweapon: column 0 as text, and weaponw1 to weaponw7 as shorts from columns 1 to
	 * 7.
	 */
	public static String		weaponproperty[];
	public static short			weaponw1[];
	public static short			weaponw2[];
	public static short			weaponw3[];
	public static short			weaponw4[];
	public static short			weaponw5[];
	public static short			weaponw6[];
	public static short			weaponw7[];
    /**
     * Reads the boss table. Example: a row whose split fields are "A", "10", "20", "30", "40",
     * "50", "60" gives bossproperty[i] = "A" and bossb1[i] = 10, on through bossb6[i] = 60. A row
     * with fewer than seven fields throws ArrayIndexOutOfBoundsException, which the catch prints;
     * extra fields are ignored.
     */
    public static void loadboss(DataInputStream dis)
    {
	try {
	    String[] tmp;
	    // A fresh Text is made on each call, so loaders share no parsing state.
	    Text    t = new Text();
	    t.setText(dis);
	    // The stream is closed here, so the caller must not read from it afterwards. Nothing below
	    // reads dis, so the parse depends only on what setText took from it.
	    dis.close();
	    

	    // This row count sizes every array below. With a count of zero, all arrays are empty and
	    // the loop is skipped.
	    int count = t.lines;

	    // The arrays are replaced only after setText and close have returned. If either throws,
	    // control jumps to the catch and the previous arrays stay in place.
	    Data.bossproperty	= new String[count];

	    Data.bossb1	= new int[count];

	    Data.bossb2	= new int[count];

	    Data.bossb3	= new int[count];

	    Data.bossb4	= new int[count];

	    Data.bossb5	= new int[count];

	    Data.bossb6	= new int[count];


	    // Row i fills index i of every array, keeping them parallel. A parse failure stops the
	    // loop part-way: earlier rows are filled, the failing row keeps only the columns before
	    // the bad one, and later rows keep the defaults 0 and null in the new arrays.
	    for (int i = 0; i < count; i++)
	    {
		// tmp[0] is stored as is, without parsing; only the later fields are converted.
		tmp = Text.splitString(t.getString(i), "|");
		Data.bossproperty[i]	= tmp[0];

		Data.bossb1[i]	= Integer.parseInt(tmp[1]);

		Data.bossb2[i]	= Integer.parseInt(tmp[2]);

		Data.bossb3[i]	= Integer.parseInt(tmp[3]);

		Data.bossb4[i]	= Integer.parseInt(tmp[4]);

		Data.bossb5[i]	= Integer.parseInt(tmp[5]);

		Data.bossb6[i]	= Integer.parseInt(tmp[6]);

	    }
	    // Reached only when every row has parsed, since any exception skips straight to the catch.
	    t.dispose();
	} catch (Exception err) { err.printStackTrace(); }
    }
    
    /**
     * Follows the same read, close, allocate and parse sequence as loadboss, for four columns.
     * Byte.parseByte accepts only -128..127, so a value such as 200 in columns 1 to 3 throws
     * NumberFormatException. That row and all later rows are then left at zero.
     */
    public static void loadboss_up(DataInputStream dis)
    {
	try {
	    String[] tmp;
	    Text    t = new Text();
	    t.setText(dis);
	    dis.close();
	    

	    int count = t.lines;

	    Data.boss_upproperty	= new String[count];

	    Data.boss_upp0	= new byte[count];

	    Data.boss_upp1	= new byte[count];

	    Data.boss_upp2	= new byte[count];


	    for (int i = 0; i < count; i++)
	    {
		tmp = Text.splitString(t.getString(i), "|");
		Data.boss_upproperty[i]	= tmp[0];

		Data.boss_upp0[i]	= Byte.parseByte(tmp[1]);

		Data.boss_upp1[i]	= Byte.parseByte(tmp[2]);

		Data.boss_upp2[i]	= Byte.parseByte(tmp[3]);

	    }
	    t.dispose();
	} catch (Exception err) { err.printStackTrace(); }
    }
    
    /**
     * Fills the costMp group. Example: split fields "G", "1" through "6", then "9" give
     * costMpgrade[i] = "G", costMps1[i] to costMps6[i] = 1 to 6, and costMp[i] = 9. Column 7 must
     * fit in -128..127, while columns 1 to 6 may reach 32767.
     */
    public static void loadcostMp(DataInputStream dis)
    {
	try {
	    String[] tmp;
	    Text    t = new Text();
	    t.setText(dis);
	    dis.close();
	    

	    int count = t.lines;

	    Data.costMpgrade	= new String[count];

	    Data.costMps1	= new short[count];

	    Data.costMps2	= new short[count];

	    Data.costMps3	= new short[count];

	    Data.costMps4	= new short[count];

	    Data.costMps5	= new short[count];

	    Data.costMps6	= new short[count];

	    Data.costMp	= new byte[count];


	    for (int i = 0; i < count; i++)
	    {
		tmp = Text.splitString(t.getString(i), "|");
		Data.costMpgrade[i]	= tmp[0];

		Data.costMps1[i]	= Short.parseShort(tmp[1]);

		Data.costMps2[i]	= Short.parseShort(tmp[2]);

		Data.costMps3[i]	= Short.parseShort(tmp[3]);

		Data.costMps4[i]	= Short.parseShort(tmp[4]);

		Data.costMps5[i]	= Short.parseShort(tmp[5]);

		Data.costMps6[i]	= Short.parseShort(tmp[6]);

		// The last field goes to the byte array costMp, not to a seventh costMps array.
		Data.costMp[i]	= Byte.parseByte(tmp[7]);

	    }
	    t.dispose();
	} catch (Exception err) { err.printStackTrace(); }
    }
    
    /**
     * Fills the equipment group from 22 columns, parsing each with the parser for its array type.
     * From column 4 on, the field index and the name suffix diverge, so adding or moving a column
     * means changing the tmp index and the target array together.
     */
    public static void loadequipment(DataInputStream dis)
    {
	try {
	    String[] tmp;
	    Text    t = new Text();
	    t.setText(dis);
	    dis.close();
	    

	    int count = t.lines;

	    Data.equipmentproperty	= new String[count];

	    Data.equipmente_1	= new byte[count];

	    Data.equipmente_2	= new byte[count];

	    Data.equipmente_3	= new byte[count];

	    Data.equipmente_5	= new byte[count];

	    Data.equipmente_6	= new short[count];

	    Data.equipmente_7	= new byte[count];

	    Data.equipmente_9	= new byte[count];

	    Data.equipmente_10	= new short[count];

	    Data.equipmente_11	= new byte[count];

	    Data.equipmente_13	= new byte[count];

	    Data.equipmente_14	= new short[count];

	    Data.equipmente_15	= new short[count];

	    Data.equipmente_17	= new short[count];

	    Data.equipmente_18	= new short[count];

	    Data.equipmente_19	= new short[count];

	    Data.equipmente_21	= new short[count];

	    Data.equipmente_22	= new short[count];

	    Data.equipmente_23	= new short[count];

	    Data.equipmente_24	= new short[count];

	    Data.equipmente_25	= new short[count];

	    Data.equipmente_26	= new short[count];


	    for (int i = 0; i < count; i++)
	    {
		tmp = Text.splitString(t.getString(i), "|");
		Data.equipmentproperty[i]	= tmp[0];

		Data.equipmente_1[i]	= Byte.parseByte(tmp[1]);

		Data.equipmente_2[i]	= Byte.parseByte(tmp[2]);

		Data.equipmente_3[i]	= Byte.parseByte(tmp[3]);

		// Column 4 goes to equipmente_5. No equipmente_4 exists, so from here the index trails the
		// suffix.
		Data.equipmente_5[i]	= Byte.parseByte(tmp[4]);

		Data.equipmente_6[i]	= Short.parseShort(tmp[5]);

		Data.equipmente_7[i]	= Byte.parseByte(tmp[6]);

		Data.equipmente_9[i]	= Byte.parseByte(tmp[7]);

		Data.equipmente_10[i]	= Short.parseShort(tmp[8]);

		Data.equipmente_11[i]	= Byte.parseByte(tmp[9]);

		Data.equipmente_13[i]	= Byte.parseByte(tmp[10]);

		Data.equipmente_14[i]	= Short.parseShort(tmp[11]);

		Data.equipmente_15[i]	= Short.parseShort(tmp[12]);

		Data.equipmente_17[i]	= Short.parseShort(tmp[13]);

		Data.equipmente_18[i]	= Short.parseShort(tmp[14]);

		Data.equipmente_19[i]	= Short.parseShort(tmp[15]);

		Data.equipmente_21[i]	= Short.parseShort(tmp[16]);

		Data.equipmente_22[i]	= Short.parseShort(tmp[17]);

		Data.equipmente_23[i]	= Short.parseShort(tmp[18]);

		Data.equipmente_24[i]	= Short.parseShort(tmp[19]);

		Data.equipmente_25[i]	= Short.parseShort(tmp[20]);

		// Column 21 is the last one read. A row needs at least 22 fields, or this line throws and
		// the row stays partly filled.
		Data.equipmente_26[i]	= Short.parseShort(tmp[21]);

	    }
	    t.dispose();
	} catch (Exception err) { err.printStackTrace(); }
    }
    
    /**
     * Fills the HP group: one byte column, then eleven short columns, with each index equal to its
     * suffix. As in every loader here, the stream is closed before parsing.
     */
    public static void loadHP(DataInputStream dis)
    {
	try {
	    String[] tmp;
	    Text    t = new Text();
	    t.setText(dis);
	    dis.close();
	    

	    int count = t.lines;

	    Data.HPproperty	= new String[count];

	    Data.HPPotion_1	= new byte[count];

	    Data.HPPotion_2	= new short[count];

	    Data.HPPotion_3	= new short[count];

	    Data.HPPotion_4	= new short[count];

	    Data.HPPotion_5	= new short[count];

	    Data.HPPotion_6	= new short[count];

	    Data.HPPotion_7	= new short[count];

	    Data.HPPotion_8	= new short[count];

	    Data.HPPotion_9	= new short[count];

	    Data.HPPotion_10	= new short[count];

	    Data.HPPotion_11	= new short[count];

	    Data.HPPotion_12	= new short[count];


	    for (int i = 0; i < count; i++)
	    {
		tmp = Text.splitString(t.getString(i), "|");
		Data.HPproperty[i]	= tmp[0];

		// Column 1 is parsed as a byte, unlike the rest of this table, so it must stay within
		// -128..127.
		Data.HPPotion_1[i]	= Byte.parseByte(tmp[1]);

		Data.HPPotion_2[i]	= Short.parseShort(tmp[2]);

		Data.HPPotion_3[i]	= Short.parseShort(tmp[3]);

		Data.HPPotion_4[i]	= Short.parseShort(tmp[4]);

		Data.HPPotion_5[i]	= Short.parseShort(tmp[5]);

		Data.HPPotion_6[i]	= Short.parseShort(tmp[6]);

		Data.HPPotion_7[i]	= Short.parseShort(tmp[7]);

		Data.HPPotion_8[i]	= Short.parseShort(tmp[8]);

		Data.HPPotion_9[i]	= Short.parseShort(tmp[9]);

		Data.HPPotion_10[i]	= Short.parseShort(tmp[10]);

		Data.HPPotion_11[i]	= Short.parseShort(tmp[11]);

		Data.HPPotion_12[i]	= Short.parseShort(tmp[12]);

	    }
	    t.dispose();
	} catch (Exception err) { err.printStackTrace(); }
    }
    
    /**
     * Fills the monster group. Every numeric column is a short except column 5.
     */
    public static void loadmonster(DataInputStream dis)
    {
	try {
	    String[] tmp;
	    Text    t = new Text();
	    t.setText(dis);
	    dis.close();
	    

	    int count = t.lines;

	    Data.monsterproperty	= new String[count];

	    Data.monsterm_1	= new short[count];

	    Data.monsterm_2	= new short[count];

	    Data.monsterm_3	= new short[count];

	    Data.monsterm_4	= new short[count];

	    Data.monsterm_5	= new int[count];

	    Data.monsterm_6	= new short[count];

	    Data.monsterm_7	= new short[count];

	    Data.monsterm_8	= new short[count];


	    for (int i = 0; i < count; i++)
	    {
		tmp = Text.splitString(t.getString(i), "|");
		Data.monsterproperty[i]	= tmp[0];

		Data.monsterm_1[i]	= Short.parseShort(tmp[1]);

		Data.monsterm_2[i]	= Short.parseShort(tmp[2]);

		Data.monsterm_3[i]	= Short.parseShort(tmp[3]);

		Data.monsterm_4[i]	= Short.parseShort(tmp[4]);

		// Integer.parseInt here accepts values such as 100000, which Short.parseShort would reject
		// in the other columns.
		Data.monsterm_5[i]	= Integer.parseInt(tmp[5]);

		Data.monsterm_6[i]	= Short.parseShort(tmp[6]);

		Data.monsterm_7[i]	= Short.parseShort(tmp[7]);

		Data.monsterm_8[i]	= Short.parseShort(tmp[8]);

	    }
	    t.dispose();
	} catch (Exception err) { err.printStackTrace(); }
    }
    
    /**
     * Fills the monster_up group. The arrays are numbered from 0, while the parsed fields start at
     * 1.
     */
    public static void loadmonster_up(DataInputStream dis)
    {
	try {
	    String[] tmp;
	    Text    t = new Text();
	    t.setText(dis);
	    dis.close();
	    

	    int count = t.lines;

	    Data.monster_upproperty	= new String[count];

	    Data.monster_upp0	= new byte[count];

	    Data.monster_upp1	= new byte[count];

	    Data.monster_upp2	= new byte[count];

	    Data.monster_upp3	= new byte[count];

	    Data.monster_upp4	= new short[count];


	    for (int i = 0; i < count; i++)
	    {
		tmp = Text.splitString(t.getString(i), "|");
		Data.monster_upproperty[i]	= tmp[0];

		Data.monster_upp0[i]	= Byte.parseByte(tmp[1]);

		Data.monster_upp1[i]	= Byte.parseByte(tmp[2]);

		Data.monster_upp2[i]	= Byte.parseByte(tmp[3]);

		Data.monster_upp3[i]	= Byte.parseByte(tmp[4]);

		// Column 5 is the only short in this table; columns 1 to 4 must fit in a byte.
		Data.monster_upp4[i]	= Short.parseShort(tmp[5]);

	    }
	    t.dispose();
	} catch (Exception err) { err.printStackTrace(); }
    }
    
    /**
     * Fills the MP group with the same layout and parse types as loadHP. It writes only the MP
     * arrays, so either group can be reloaded without touching the other.
     */
    public static void loadMP(DataInputStream dis)
    {
	try {
	    String[] tmp;
	    Text    t = new Text();
	    t.setText(dis);
	    dis.close();
	    

	    int count = t.lines;

	    Data.MPproperty	= new String[count];

	    Data.MPPotion_1	= new byte[count];

	    Data.MPPotion_2	= new short[count];

	    Data.MPPotion_3	= new short[count];

	    Data.MPPotion_4	= new short[count];

	    Data.MPPotion_5	= new short[count];

	    Data.MPPotion_6	= new short[count];

	    Data.MPPotion_7	= new short[count];

	    Data.MPPotion_8	= new short[count];

	    Data.MPPotion_9	= new short[count];

	    Data.MPPotion_10	= new short[count];

	    Data.MPPotion_11	= new short[count];

	    Data.MPPotion_12	= new short[count];


	    for (int i = 0; i < count; i++)
	    {
		tmp = Text.splitString(t.getString(i), "|");
		Data.MPproperty[i]	= tmp[0];

		Data.MPPotion_1[i]	= Byte.parseByte(tmp[1]);

		Data.MPPotion_2[i]	= Short.parseShort(tmp[2]);

		Data.MPPotion_3[i]	= Short.parseShort(tmp[3]);

		Data.MPPotion_4[i]	= Short.parseShort(tmp[4]);

		Data.MPPotion_5[i]	= Short.parseShort(tmp[5]);

		Data.MPPotion_6[i]	= Short.parseShort(tmp[6]);

		Data.MPPotion_7[i]	= Short.parseShort(tmp[7]);

		Data.MPPotion_8[i]	= Short.parseShort(tmp[8]);

		Data.MPPotion_9[i]	= Short.parseShort(tmp[9]);

		Data.MPPotion_10[i]	= Short.parseShort(tmp[10]);

		Data.MPPotion_11[i]	= Short.parseShort(tmp[11]);

		Data.MPPotion_12[i]	= Short.parseShort(tmp[12]);

	    }
	    t.dispose();
	} catch (Exception err) { err.printStackTrace(); }
    }
    
    /**
     * Fills the player group from three columns. Rows with more fields have the extras ignored.
     */
    public static void loadplayer(DataInputStream dis)
    {
	try {
	    String[] tmp;
	    Text    t = new Text();
	    t.setText(dis);
	    dis.close();
	    

	    int count = t.lines;

	    Data.playerproperty	= new String[count];

	    Data.playerp_1	= new short[count];

	    Data.playerp_2	= new short[count];


	    for (int i = 0; i < count; i++)
	    {
		tmp = Text.splitString(t.getString(i), "|");
		Data.playerproperty[i]	= tmp[0];

		Data.playerp_1[i]	= Short.parseShort(tmp[1]);

		Data.playerp_2[i]	= Short.parseShort(tmp[2]);

	    }
	    t.dispose();
	} catch (Exception err) { err.printStackTrace(); }
    }
    
    /**
     * Fills the skill group from 14 columns, so every row needs at least 14 fields.
     */
    public static void loadskill(DataInputStream dis)
    {
	try {
	    String[] tmp;
	    Text    t = new Text();
	    t.setText(dis);
	    dis.close();
	    

	    int count = t.lines;

	    Data.skillproperty	= new String[count];

	    Data.skills_1	= new short[count];

	    Data.skills_2	= new short[count];

	    Data.skills_3	= new short[count];

	    Data.skills_4	= new short[count];

	    Data.skills_5	= new short[count];

	    Data.skills_6	= new short[count];

	    Data.skills_7	= new short[count];

	    Data.skills_8	= new short[count];

	    Data.skills_9	= new short[count];

	    Data.skills_10	= new short[count];

	    Data.skills_11	= new short[count];

	    Data.skills_12	= new short[count];

	    Data.skill	= new byte[count];


	    for (int i = 0; i < count; i++)
	    {
		tmp = Text.splitString(t.getString(i), "|");
		Data.skillproperty[i]	= tmp[0];

		Data.skills_1[i]	= Short.parseShort(tmp[1]);

		Data.skills_2[i]	= Short.parseShort(tmp[2]);

		Data.skills_3[i]	= Short.parseShort(tmp[3]);

		Data.skills_4[i]	= Short.parseShort(tmp[4]);

		Data.skills_5[i]	= Short.parseShort(tmp[5]);

		Data.skills_6[i]	= Short.parseShort(tmp[6]);

		Data.skills_7[i]	= Short.parseShort(tmp[7]);

		Data.skills_8[i]	= Short.parseShort(tmp[8]);

		Data.skills_9[i]	= Short.parseShort(tmp[9]);

		Data.skills_10[i]	= Short.parseShort(tmp[10]);

		Data.skills_11[i]	= Short.parseShort(tmp[11]);

		Data.skills_12[i]	= Short.parseShort(tmp[12]);

		// Column 13 goes to the byte array skill, separate from the short arrays skills_1 to
		// skills_12.
		Data.skill[i]	= Byte.parseByte(tmp[13]);

	    }
	    t.dispose();
	} catch (Exception err) { err.printStackTrace(); }
    }
    
    /**
     * Fills the skill_buff group. The parse type switches between short and byte by column,
     * matching each array's declared type.
     */
    public static void loadskill_buff(DataInputStream dis)
    {
	try {
	    String[] tmp;
	    Text    t = new Text();
	    t.setText(dis);
	    dis.close();
	    

	    int count = t.lines;

	    Data.skill_buffproperty	= new String[count];

	    Data.skill_buffs_1	= new short[count];

	    Data.skill_buffs_2	= new short[count];

	    Data.skill_buffs_3	= new byte[count];

	    Data.skill_buffs_4	= new short[count];

	    Data.skill_buffs_5	= new byte[count];

	    Data.skill_buffs_6	= new byte[count];


	    for (int i = 0; i < count; i++)
	    {
		tmp = Text.splitString(t.getString(i), "|");
		Data.skill_buffproperty[i]	= tmp[0];

		Data.skill_buffs_1[i]	= Short.parseShort(tmp[1]);

		Data.skill_buffs_2[i]	= Short.parseShort(tmp[2]);

		Data.skill_buffs_3[i]	= Byte.parseByte(tmp[3]);

		Data.skill_buffs_4[i]	= Short.parseShort(tmp[4]);

		Data.skill_buffs_5[i]	= Byte.parseByte(tmp[5]);

		Data.skill_buffs_6[i]	= Byte.parseByte(tmp[6]);

	    }
	    t.dispose();
	} catch (Exception err) { err.printStackTrace(); }
    }
    
    /**
     * Fills the skill_time group. Each row needs at least two fields: the text column and one
     * short.
     */
    public static void loadskill_time(DataInputStream dis)
    {
	try {
	    String[] tmp;
	    Text    t = new Text();
	    t.setText(dis);
	    dis.close();
	    

	    int count = t.lines;

	    Data.skill_timeproperty	= new String[count];

	    Data.skill_times_1	= new short[count];


	    for (int i = 0; i < count; i++)
	    {
		tmp = Text.splitString(t.getString(i), "|");
		Data.skill_timeproperty[i]	= tmp[0];

		Data.skill_times_1[i]	= Short.parseShort(tmp[1]);

	    }
	    t.dispose();
	} catch (Exception err) { err.printStackTrace(); }
    }
    
    /**
     * Fills the upgrade group, the widest table here, so every row needs at least 41 fields.
     */
    public static void loadupgrade(DataInputStream dis)
    {
	try {
	    String[] tmp;
	    Text    t = new Text();
	    t.setText(dis);
	    dis.close();
	    

	    int count = t.lines;

	    Data.upgradegrade	= new String[count];

	    Data.upgradeg1	= new byte[count];

	    Data.upgradeg2	= new short[count];

	    Data.upgradeg3	= new short[count];

	    Data.upgradeg4	= new short[count];

	    Data.upgradeg5	= new short[count];

	    Data.upgradeg6	= new short[count];

	    Data.upgradeg7	= new short[count];

	    Data.upgradeg8	= new short[count];

	    Data.upgradeg9	= new short[count];

	    Data.upgradeg10	= new short[count];

	    Data.upgradeg11	= new short[count];

	    Data.upgradeg12	= new short[count];

	    Data.upgradeg13	= new short[count];

	    Data.upgradeg14	= new short[count];

	    Data.upgradeg15	= new short[count];

	    Data.upgradeg16	= new short[count];

	    Data.upgradeg17	= new short[count];

	    Data.upgradeg18	= new short[count];

	    // From column 19 on, the arrays are int, so these columns accept values above 32767, such
	    // as 50000, which the short columns before them would reject.
	    Data.upgradeg19	= new int[count];

	    Data.upgradeg20	= new int[count];

	    Data.upgradeg21	= new int[count];

	    Data.upgradeg22	= new int[count];

	    Data.upgradeg23	= new int[count];

	    Data.upgradeg24	= new int[count];

	    Data.upgradeg25	= new int[count];

	    Data.upgradeg26	= new int[count];

	    Data.upgradeg27	= new int[count];

	    Data.upgradeg28	= new int[count];

	    Data.upgradeg29	= new int[count];

	    Data.upgradeg30	= new int[count];

	    Data.upgradeg31	= new int[count];

	    Data.upgradeg32	= new int[count];

	    Data.upgradeg33	= new int[count];

	    Data.upgradeg34	= new int[count];

	    Data.upgradeg35	= new int[count];

	    Data.upgradeg36	= new int[count];

	    Data.upgradeg37	= new int[count];

	    Data.upgradeg38	= new int[count];

	    Data.upgradeg39	= new int[count];

	    Data.upgradeg40	= new int[count];


	    for (int i = 0; i < count; i++)
	    {
		tmp = Text.splitString(t.getString(i), "|");
		Data.upgradegrade[i]	= tmp[0];

		Data.upgradeg1[i]	= Byte.parseByte(tmp[1]);

		Data.upgradeg2[i]	= Short.parseShort(tmp[2]);

		Data.upgradeg3[i]	= Short.parseShort(tmp[3]);

		Data.upgradeg4[i]	= Short.parseShort(tmp[4]);

		Data.upgradeg5[i]	= Short.parseShort(tmp[5]);

		Data.upgradeg6[i]	= Short.parseShort(tmp[6]);

		Data.upgradeg7[i]	= Short.parseShort(tmp[7]);

		Data.upgradeg8[i]	= Short.parseShort(tmp[8]);

		Data.upgradeg9[i]	= Short.parseShort(tmp[9]);

		Data.upgradeg10[i]	= Short.parseShort(tmp[10]);

		Data.upgradeg11[i]	= Short.parseShort(tmp[11]);

		Data.upgradeg12[i]	= Short.parseShort(tmp[12]);

		Data.upgradeg13[i]	= Short.parseShort(tmp[13]);

		Data.upgradeg14[i]	= Short.parseShort(tmp[14]);

		Data.upgradeg15[i]	= Short.parseShort(tmp[15]);

		Data.upgradeg16[i]	= Short.parseShort(tmp[16]);

		Data.upgradeg17[i]	= Short.parseShort(tmp[17]);

		Data.upgradeg18[i]	= Short.parseShort(tmp[18]);

		// Parsing switches to Integer.parseInt at column 19, in step with the int arrays allocated
		// from upgradeg19 onward.
		Data.upgradeg19[i]	= Integer.parseInt(tmp[19]);

		Data.upgradeg20[i]	= Integer.parseInt(tmp[20]);

		Data.upgradeg21[i]	= Integer.parseInt(tmp[21]);

		Data.upgradeg22[i]	= Integer.parseInt(tmp[22]);

		Data.upgradeg23[i]	= Integer.parseInt(tmp[23]);

		Data.upgradeg24[i]	= Integer.parseInt(tmp[24]);

		Data.upgradeg25[i]	= Integer.parseInt(tmp[25]);

		Data.upgradeg26[i]	= Integer.parseInt(tmp[26]);

		Data.upgradeg27[i]	= Integer.parseInt(tmp[27]);

		Data.upgradeg28[i]	= Integer.parseInt(tmp[28]);

		Data.upgradeg29[i]	= Integer.parseInt(tmp[29]);

		Data.upgradeg30[i]	= Integer.parseInt(tmp[30]);

		Data.upgradeg31[i]	= Integer.parseInt(tmp[31]);

		Data.upgradeg32[i]	= Integer.parseInt(tmp[32]);

		Data.upgradeg33[i]	= Integer.parseInt(tmp[33]);

		Data.upgradeg34[i]	= Integer.parseInt(tmp[34]);

		Data.upgradeg35[i]	= Integer.parseInt(tmp[35]);

		Data.upgradeg36[i]	= Integer.parseInt(tmp[36]);

		Data.upgradeg37[i]	= Integer.parseInt(tmp[37]);

		Data.upgradeg38[i]	= Integer.parseInt(tmp[38]);

		Data.upgradeg39[i]	= Integer.parseInt(tmp[39]);

		Data.upgradeg40[i]	= Integer.parseInt(tmp[40]);

	    }
	    t.dispose();
	} catch (Exception err) { err.printStackTrace(); }
    }
    
    /**
     * Fills the weapon group from eight columns, every numeric one a short. As in every loader
     * here, an error is printed and not rethrown, so the caller cannot tell from the return
     * whether the arrays hold a full table.
     */
    public static void loadweapon(DataInputStream dis)
    {
	try {
	    String[] tmp;
	    Text    t = new Text();
	    t.setText(dis);
	    dis.close();
	    

	    int count = t.lines;

	    Data.weaponproperty	= new String[count];

	    Data.weaponw1	= new short[count];

	    Data.weaponw2	= new short[count];

	    Data.weaponw3	= new short[count];

	    Data.weaponw4	= new short[count];

	    Data.weaponw5	= new short[count];

	    Data.weaponw6	= new short[count];

	    Data.weaponw7	= new short[count];


	    for (int i = 0; i < count; i++)
	    {
		tmp = Text.splitString(t.getString(i), "|");
		Data.weaponproperty[i]	= tmp[0];

		Data.weaponw1[i]	= Short.parseShort(tmp[1]);

		Data.weaponw2[i]	= Short.parseShort(tmp[2]);

		Data.weaponw3[i]	= Short.parseShort(tmp[3]);

		Data.weaponw4[i]	= Short.parseShort(tmp[4]);

		Data.weaponw5[i]	= Short.parseShort(tmp[5]);

		Data.weaponw6[i]	= Short.parseShort(tmp[6]);

		Data.weaponw7[i]	= Short.parseShort(tmp[7]);

	    }
	    t.dispose();
	} catch (Exception err) { err.printStackTrace(); }
    }
    

};
