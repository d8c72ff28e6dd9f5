/*
 * Builds one piece of equipment from a phase (sp) and a slot type, and tracks its enhancement
 * level, inlaid gem and displayed name. Type 3 is the weapon and takes its attack from the Data
 * weapon tables. Other types take their defense from the Data equipment tables, and both are
 * picked by the key sp*3+type+1. getAttack and getDef each expose only the stat that matches the
 * type, while insertGem and pullOffGem add and take back a flat bonus. getName folds the gem and
 * level names into the text that drawInfo shows.
 */
package main.model.stuff;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.landerex.Text;

import main.util.Res;
import main.view.PlayerBag;

import st.data.Data;

public class Equipment extends Goods {

	/**
	 * Text ids for drawInfo, one row per phase (0 to 6) and one column per small type (0 to 3).
	 * drawInfo reads both the id and the id plus one, so phase and smalltype must stay inside
	 * these bounds.
	 */
	private static int info[][] = new int[][] { { 67, 69, 71, 73 }, { 91, 93, 95, 97 }, { 99, 101, 103, 105}, { 107, 109, 111, 113}, { 75, 77, 79, 81}, { 115, 117, 119, 121 },{ 83, 85, 87, 89 }}; 
	// 等级
	private byte level;

	// 所镶嵌宝石名称
	private String gemName = "";

	// 经强化等级名称
	private String levelName = "";

	// 所镶嵌宝石
	private Gem insertGem = null;
	
	/**
	 * Row of info and part of the key phase*4+smalltype that GoodsManage uses for GameData
	 * lookups; GoodsManage also treats equal phase and smalltype as a duplicate.
	 */
	public byte phase;

	// 攻击
	private short attack;

	// 防御
	private short def;

	public Equipment(int sp, int type) {
		phase = (byte) sp;
		smalltype = (short) type;
		bigtype = 1;
		// The text id grows by 4 per phase, e.g. sp 2 and type 1 give id 29.
		name = Text.getText(4, sp * 4 + 20 + type);
		if (type == 3) {
			// For the weapon the key is sp*3+4, so phases 0 to 6 give 4, 7, ..., 22; any other
			// phase leaves attack at 0.
			switch (sp * 3 + type + 1) {
			case 4:
				attack = Data.weaponw1[0];
				break;
			case 7:
				attack = Data.weaponw2[0];
				break;
			case 10:
				attack = Data.weaponw3[0];
				break;
			case 13:
				attack = Data.weaponw4[0];
				break;
			case 16:
				attack = Data.weaponw5[0];
				break;
			case 19:
				attack = Data.weaponw6[0];
				break;
			case 22:
				attack = Data.weaponw7[0];
				break;
			}
		} else {
			// Types 0 to 2 over phases 0 to 6 give keys 1 to 21, e.g. sp 1 and type 2 give 6,
			// which reads equipmente_7; a key with no case leaves def at 0.
			switch (sp * 3 + type + 1) {
			case 1:
				def = Data.equipmente_1[0];
				break;
			case 2:
				def = Data.equipmente_2[0];
				break;
			case 3:
				def = Data.equipmente_3[0];
				break;
			case 4:
				def = Data.equipmente_5[0];
				break;
			case 5:
				def = Data.equipmente_6[0];
				break;
			case 6:
				def = Data.equipmente_7[0];
				break;
			case 7:
				def = Data.equipmente_9[0];
				break;
			case 8:
				def = Data.equipmente_10[0];
				break;
			case 9:
				def = Data.equipmente_11[0];
				break;
			case 10:
				def = Data.equipmente_13[0];
				break;
			case 11:
				def = Data.equipmente_14[0];
				break;
			case 12:
				def = Data.equipmente_15[0];
				break;
			case 13:
				def = Data.equipmente_17[0];
				break;
			case 14:
				def = Data.equipmente_18[0];
				break;
			case 15:
				def = Data.equipmente_19[0];
				break;
			case 16:
				def = Data.equipmente_21[0];
				break;
			case 17:
				def = Data.equipmente_22[0];
				break;
			case 18:
				def = Data.equipmente_23[0];
				break;
			case 19:
				def = Data.equipmente_24[0];
				break;
			case 20:
				def = Data.equipmente_25[0];
				break;
			case 21:
				def = Data.equipmente_26[0];
				break;
			}
		}
	}

	@Override
	public void drawInfo(Graphics g, int x, int y) {
		if(GCanvas.IS480){
			Text.drawString(0xffcc00, 0x4b1700, g, getName(), x, y+44, 17);
			Text.drawString(0xffcc00, 0x4b1700, g, Text.getText(10, info[phase][smalltype]), x, y+74, 17);
			Text.drawString(0xffff, 0x210449, g, Text.getText(10, info[phase][smalltype]+1), x, y+104, 17);				
		}else{
			Text.drawString(0xffcc00, 0x4b1700, g, getName(), 390, y + 44, 17);
			Text.drawString(0xffcc00, 0x4b1700, g, Text.getText(10, info[phase][smalltype]), 390, y + 74, 17);
			Text.drawString(0xffff, 0x210449, g, Text.getText(10, info[phase][smalltype]+1), 390, y + 104, 17);			
		}
	}	

	@Override
	public void draw(Graphics g, int x, int y) {
		int imgIndex = getImgindex(this.smalltype);
		g.drawImage(Res.gamingMenuBin
				.loadRawTemp(PlayerBag.euimpIcon[imgIndex]), x, y, 0);
	}

	public int getAttack() {
		// Non-weapons report no attack, even though insertGem also raises their attack field.
		return this.smalltype == 3 ? attack : 0;
	}

	public int getDef() {
		return this.smalltype == 3 ? 0 : def;
	}

	/**
	 * 获取装备上下文编号
	 * 
	 * @param cs
	 *            编号
	 * @return int 上下文对应编号
	 */
	private int getImgindex(short cs) {
		int index = cs;
		// Small types 8 and up fold onto icons 4 to 7, e.g. 9 gives 5 and 12 gives 4; lower types
		// keep their own index.
		return index >= 8 ? (index % 4) + 4 : index;
	}

	/**
	 * 武器强化一级
	 */
	public void enhanceLevel() {
		// Succeeds when the roll, reduced mod 1000, is below the table entry for the next level,
		// so the table needs an entry at level+1 for every level reached.
		if (GCanvas.rand(0, 10000) % 1000 < ResourceConfig.enhanceProbability[level + 1]) {
			level++;
			System.out.println("强化武器成功！");
			// Levels 1 to 7, 8 to 14, and 15 and above each give a different title, which getName
			// splices into the weapon name.
			if (level <= 7)
				levelName = "苍穹";
			else if (level < 15)
				levelName = "洪荒";
			else
				levelName = "诛魔";
		} else
			System.out.println("强化武器失败！");
	}

	/**
	 * 获取强化到下一级所需要的物品
	 * 
	 * @return byte[2]
	 */
	public byte[] getEnhanceWeaponNeed() {
		byte[] ar_reslut = new byte[2];
		// Only level 1 fills the pair, with 0 and 1; every other level returns both bytes as 0.
		switch (level) {
		case 1:
			ar_reslut[0] = 0;
			ar_reslut[1] = 1;
			break;
		}

		return ar_reslut;
	}

	/**
	 * 
	 * 镶嵌宝石
	 */
	public void insertGem(Gem gem) {
		// A second gem is ignored while one is set, so the +500 bonus is applied at most once.
		if (insertGem == null) {
			insertGem = gem;
			this.gemName = gem.getName();
			this.attack += 500;
			this.def += 500;
		}
	}

	/**
	 * 
	 * 去除镶嵌宝石
	 */
	public void pullOffGem() {
		// After this, hasInsertGem is false and insertGem accepts a new gem; the gem's +500 goes.
		if (insertGem != null) {
			this.attack -= 500;
			this.def -= 500;
		}
		// Runs even when no gem is set, clearing the name without touching the stats.
		insertGem = null;
		gemName = "";
	}

	/**
	 * 获取是否镶嵌宝石
	 * 
	 * @return boolean true:镶嵌宝石
	 */
	public boolean hasInsertGem() {
		return insertGem != null;
	}

	@Override
	public String getName() {
		// For weapons the last character of the base name is replaced by the level title plus a
		// fixed suffix character; other types only get the gem name as a prefix.
		return this.smalltype == 3 ? gemName
				+ super.getName().substring(0, super.getName().length() - 1)
				+ levelName + "剑" : gemName + super.getName();
	}

	public byte getPhase() {
		return phase;
	}
	
}
