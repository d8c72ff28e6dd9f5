/*
 * Holds the player's saved progress in static fields, together with fields of Player and
 * GameLoading, and moves it to and from storage in two formats. saveGameData and loadGameData use
 * a text Properties file, "zhumolu.cfg". saveGameData1 and loadGameData1 use a fixed-order binary
 * stream, "sava.zml". Each save/load pair must visit the same fields in the same order with the
 * same array lengths, because the binary form carries no keys or lengths. loadPlayerProperty
 * derives combat stats from whatever Player.level holds when it is called, and clearData resets
 * level-related progress.
 */
package main.model;

import com.dralatec.zmlpub.Zhumolu;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import main.model.role.Player;
import main.view.GameLoading;

import st.data.Data;

/**
 * 游戏数据类
 * 
 */
public class GameData {
	/**
	 * isInsertGem has 28 flags, stored under the keys isInsertGem0 through isInsertGem27.
	 */
	public static boolean isUse = false, isInsertGem[] = new boolean[28],
			isBuyGate = false;
	public static int index = 0;
	/**
	 * 当前角色的装备
	 */
	public static byte playerEquip[] = new byte[4];
	/**
	 * 包裹中的物质道具
	 */
	public static byte playerBagEquip[] = { -1, -1, -1, 1, -1, -1, -1, -1, -1,
			-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
	/**
	 * 使用excl时要对齐excl中装备的的排列位置
	 */
	public final static byte equip[] = { 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 4,
			4, 4, 4, 5, 5, 5, 5, 6, 6, 6, 6 };
	/**
	 * 复活次数
	 */
	public static int relifeBook;
	/**
	 * 角色技能点
	 */
	public static byte playerSkillPoint[] = new byte[20];

	/**
	 * These shared stream fields are used only by the binary methods. saveGameData and
	 * loadGameData declare locals with the same names, which shadow them and leave these fields
	 * untouched.
	 */
	private static FileOutputStream fos = null;
	private static FileInputStream fis = null;
	/**
	 * 用于拆装数据的流
	 */
	private static DataOutputStream dos = null;
	private static DataInputStream dis = null;

	/**
	 * Properties是一个HashTable<String,String>:
	 * 
	 * @return true:save ok; false:save no.
	 */
	public static boolean saveGameData() {
		// Stays false unless both store and close complete, so any I/O failure is reported only
		// through the return value.
		boolean flag = false;
		Properties ps = new Properties();
		// Every value is stored as its String.valueOf text. Array elements get the name plus an
		// index as key, e.g. playerEquip0..playerEquip3 and playerBagEquip0..playerBagEquip23.
		ps.put("isUse", String.valueOf(isUse));
		// 保存时gameIndex减一
		ps.put("gameIndex", String.valueOf(GameLoading.gameIndex - 1));
		ps.put("level", String.valueOf(Player.level));
		ps.put("exp", String.valueOf(Player.exp));
		ps.put("killcount", String.valueOf(Player.killcount));
		ps.put("propertyPoint", String.valueOf(Player.propertyPoint));
		ps.put("magicSkillPoints", String.valueOf(Player.magicSkillPoints));
		ps.put("hpNum", String.valueOf(Player.hpNum));
		ps.put("mpNum", String.valueOf(Player.mpNum));
		ps.put("diamondNum", String.valueOf(Player.diamondNum));
		ps.put("relifeBook", String.valueOf(relifeBook));
		for (int i = 0; i < playerEquip.length; i++) {
			ps.put("playerEquip" + i, String.valueOf(playerEquip[i]));
		}
		for (int i = 0; i < playerBagEquip.length; i++) {
			ps.put("playerBagEquip" + i, String.valueOf(playerBagEquip[i]));
		}
		for (int i = 0; i < Player.addProperty.length; i++) {
			ps.put("addProperty" + i, String.valueOf(Player.addProperty[i]));
		}
		for (int i = 0; i < playerSkillPoint.length; i++) {
			ps.put("playerSkillPoint" + i, String.valueOf(playerSkillPoint[i]));
		}
		for (int i = 0; i < isInsertGem.length; i++) {
			ps.put("isInsertGem" + i, String.valueOf(isInsertGem[i]));
		}
		ps.put("isBuyGate", String.valueOf(isBuyGate));
		try {
			FileOutputStream fos = Zhumolu.sta.openFileOutput("zhumolu.cfg",
					0);
			ps.store(fos, "");
			fos.close();
			flag = true;
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		return flag;
	}

	/**
	 * 从游戏文件中读取游戏数据
	 */
	public static void loadGameData() {
		Properties ps = new Properties();
		try {
			FileInputStream fis = Zhumolu.sta.openFileInput("zhumolu.cfg");
			// A missing or unreadable file returns early and leaves every field at its current
			// value.
			ps.load(fis);
			fis.close();
		} catch (FileNotFoundException e) {
			return;
		} catch (IOException e) {
			return;
		}
		// Keys are fetched without a null check. A file lacking any key makes toString throw
		// NullPointerException, and a malformed number throws NumberFormatException. Neither is
		// caught here, and the fields before the failing key are already overwritten.
		isUse = Boolean.valueOf(ps.get("isUse").toString());
		GameLoading.gameIndex = Integer.valueOf(ps.get("gameIndex").toString());
		// 角色的属性
		Player.level = Integer.valueOf(ps.get("level").toString());
		Player.exp = Integer.valueOf(ps.get("exp").toString());
		Player.killcount = Integer.valueOf(ps.get("killcount").toString());
		Player.propertyPoint = Integer
				.valueOf(ps.get("propertyPoint").toString());
		Player.magicSkillPoints = Integer.valueOf(ps
				.get("magicSkillPoints").toString());
		Player.hpNum = Integer.valueOf(ps.get("hpNum").toString());
		Player.mpNum = Integer.valueOf(ps.get("mpNum").toString());
		Player.diamondNum = Integer.valueOf(ps.get("diamondNum").toString());
		relifeBook = Integer.valueOf(ps.get("relifeBook").toString());
		for (int i = 0; i < playerEquip.length; i++) {
			// Byte.valueOf accepts only -128..127, which holds for text written from byte fields.
			playerEquip[i] = Byte.valueOf(ps.get("playerEquip" + i).toString());
		}
		for (int i = 0; i < playerBagEquip.length; i++) {
			playerBagEquip[i] = Byte.valueOf(ps.get("playerBagEquip" + i)
					.toString());
		}
		for (int i = 0; i < Player.addProperty.length; i++) {
			Player.addProperty[i] = Integer.valueOf(ps.get("addProperty" + i)
					.toString());
		}
		for (int i = 0; i < playerSkillPoint.length; i++) {
			playerSkillPoint[i] = Byte.valueOf(ps.get("playerSkillPoint" + i)
					.toString());
		}
		for (int i = 0; i < isInsertGem.length; i++) {
			isInsertGem[i] = Boolean.valueOf(ps.get("isInsertGem" + i)
					.toString());
		}
		isBuyGate = Boolean.valueOf(ps.get("isBuyGate").toString());
	}

	/**
	 * 从安卓平台载入游戏数据
	 */
	public static void loadGameData1() {
		try {
			// This first open only probes for the file; it is closed and the file is reopened
			// below. If opening fails, the outer catch prints the trace and no field changes.
			FileInputStream fisSaveTest = Zhumolu.sta
					.openFileInput("sava.zml");
			if (fisSaveTest != null) {
				fisSaveTest.close();
				try {
					fis = Zhumolu.sta.openFileInput("sava.zml");
					dis = new DataInputStream(fis);
					// Reads must follow saveGameData1's order: one boolean, ten ints, 4 equipment
					// bytes, 24 bag bytes, one int per addProperty entry, 20 skill bytes, 28 gem
					// booleans and one boolean. With n addProperty entries that is 118 + 4n bytes.
					isUse = dis.readBoolean();
					// 这里读出的gameIndex不再减一
					GameLoading.gameIndex = dis.readInt();
					Player.level = dis.readInt();
					Player.exp = dis.readInt();
					Player.killcount = dis.readInt();
					Player.propertyPoint = dis.readInt();
					Player.magicSkillPoints = dis.readInt();
					Player.hpNum = dis.readInt();
					Player.mpNum = dis.readInt();
					Player.diamondNum = dis.readInt();
					relifeBook = dis.readInt();
					for (int i = 0; i < playerEquip.length; i++) {
						playerEquip[i] = dis.readByte();
					}
					for (int i = 0; i < playerBagEquip.length; i++) {
						playerBagEquip[i] = dis.readByte();
					}
					for (int i = 0; i < Player.addProperty.length; i++) {
						Player.addProperty[i] = dis.readInt();
					}
					for (int i = 0; i < playerSkillPoint.length; i++) {
						playerSkillPoint[i] = dis.readByte();
					}
					for (int i = 0; i < isInsertGem.length; i++) {
						isInsertGem[i] = dis.readBoolean();
					}
					isBuyGate = dis.readBoolean();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						if (fis != null)
							fis.close();
						if (dis != null)
							dis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	public static void saveGameData1() {
		try {
			// 如果使用MODE_PRIVATE，那么产生的文件是私有的，其他程序是无法访问该文件；
			// 如果使用MODE_WORLD_READABLE，那么该文件能被其他文件读取 .
			fos = Zhumolu.sta.openFileOutput("sava.zml", 0);
			dos = new DataOutputStream(fos);
			// The write order is the file format. Any field added or reordered here must change
			// loadGameData1 in exactly the same way.
			dos.writeBoolean(isUse);
			// Written one less than the current value, as in saveGameData; loadGameData1 reads it
			// back unchanged.
			dos.writeInt(GameLoading.gameIndex - 1);
			dos.writeInt(Player.level);
			dos.writeInt(Player.exp);
			dos.writeInt(Player.killcount);
			dos.writeInt(Player.propertyPoint);
			dos.writeInt(Player.magicSkillPoints);
			dos.writeInt(Player.hpNum);
			dos.writeInt(Player.mpNum);
			dos.writeInt(Player.diamondNum);
			dos.writeInt(relifeBook);
			for (int i = 0; i < playerEquip.length; i++) {
				dos.writeByte(playerEquip[i]);
			}
			for (int i = 0; i < playerBagEquip.length; i++) {
				dos.writeByte(playerBagEquip[i]);
			}
			for (int i = 0; i < Player.addProperty.length; i++) {
				dos.writeInt(Player.addProperty[i]);
			}
			for (int i = 0; i < playerSkillPoint.length; i++) {
				dos.writeByte(playerSkillPoint[i]);
			}
			for (int i = 0; i < isInsertGem.length; i++) {
				dos.writeBoolean(isInsertGem[i]);
			}
			dos.writeBoolean(isBuyGate);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Both streams are closed even after a failed write; errors while closing are only
			// printed.
			try {
				if (fos != null)
					fos.close();
				if (dos != null)
					dos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 载入人物基本属性
	 */
	public static void loadPlayerProperty() {
		// Each stat is a base from Data.playerp_1 plus a per-level step. At level 2, basehp is
		// playerp_1[0] + 100 and atk is playerp_1[2] + 60. Entries 4 and 5 of playerp_1 are not
		// read here.
		Player.basehp = Data.playerp_1[0] + Player.level * 50;// 角色升级后的最大血量
		Player.basemp = Data.playerp_1[1] + Player.level * 5;// 角色升级后的最大魔量
		Player.atk = Data.playerp_1[2] + Player.level * 30;// 角色升级后的攻击力
		Player.def = Data.playerp_1[3] + Player.level * 15;// 角色升级后的物理防御力
		Player.dodge = Data.playerp_1[6] + Player.level * 5;
		Player.baoji = Data.playerp_1[7] + Player.level * 8;
		Player.skillLengQue();// 刷新技能的冷却时间
	}
	
	
	/**清空人物等级，角色技能点清空*/
	public static void clearData() {
		// Equipment, bag, gems, hpNum, mpNum, diamondNum, relifeBook, isUse and isBuyGate are left
		// as they are.
		Player.level = 0;
		Player.propertyPoint = 0;
		Player.magicSkillPoints = 0;
		Player.killcount=0;
		for (int i = 0; i < Player.addProperty.length; i++) {
			Player.addProperty[i] = 0;
		}
		for (int i = 0; i < playerSkillPoint.length; i++) {
			playerSkillPoint[i] = 0;
		}
		Player.exp = 300;
		GameLoading.gameIndex = 0;
	}
}
