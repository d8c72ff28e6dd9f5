/*
 * Splits the current map, GameMap.playerMap, into horizontal segments using its scripts, and
 * spawns each segment's monsters and bosses through RoleFactory. Script indices are grouped by
 * hundreds: idx/100 of 0 marks a segment boundary that also carries a group count, 1 a monster
 * (101..108) and 2 a boss (201..206). The constructor reads the map once to build
 * smallLevelRadius. loadSmallLevel then sets the player's range for one segment and calls
 * loadLevelMonster, which decrements monsterGroup on each call. The static monsterIds records
 * which monster kinds appear, for loadGameLevelMonster to pass to Res.loadMonster.
 */
package main.model;

import com.game.Engine;

import main.control.RoleFactory;
import main.util.Res;
import main.view.GameLoading;

/**
 * 关卡类
 * 
 */
public class GameLevel {
	/**
	 * These values are compared against scriptIdx / 100.
	 */
	public final static byte SCRIPT_CAILEI = 0;
	public final static byte SCRIPT_MONSTER = 1;
	public final static byte SCRIPT_BOSS = 2;
	public final static byte SCRIPT_ORGAN = 3;
	/** 本关需要加载的怪物编号，-1表示不加载 */
	public static int[] monsterIds = { -1, -1, -1, -1, -1, -1, -1, -1 };
	/**
	 * Set by loadSmallLevel and lowered by one on every loadLevelMonster call.
	 */
	public static int monsterGroup = 0;
	/** 关卡编号，从0开始 */
	public int levelIndex;
	/** 小关卡号 */
	public int smallLevelIdx;
	/** 小关卡数量 */
	public int smallLevelNum;
	public int smallLevelPosXs[];
	/** 每个小关卡的左右边界 */
	public int smallLevelRadius[][];
	public int smallLevelWidths[];
	/** 每个小关卡，小怪个数 */
	public int monsterNum;
	/** 每个小关卡，小怪诞生类型索引集 */
	public int[] monsterBirthTypes;
	/** 每个小关卡，小怪诞生方向索引集 */
	public int[] monsterDirs;
	/** 每个小关卡，小怪诞生特殊状态索引集 */
	public int[] monsterSpecials;
	/** 每个小关卡小怪刷新状态索引集 */
	public int[] monsterStates;
	/** 每个小关卡mboss个数 */
	public int bossNum;
	/** 每个小关卡mboss脚本序号 */
	public int[] bossIds;
	/** 每个小关卡用到的fix图像主编号集 */
	public int[] buildIds;
	/** 本图版中fix图像真实总数量 */
	public int buildNum;

	/**
	 * GameMap.playerMap and GameMap.playerMapWidth must already be set, because initProperty reads
	 * them.
	 */
	public GameLevel() {
		initProperty();
	}

	private void initProperty() {
		levelIndex = 0;
		// 根据地图的脚本，统计出小关卡的数量
		for (int i = 0; i < GameMap.playerMap.scriptNum; i++) {
			// smallLevelNum starts at 0 and here counts boundary scripts; it is raised by one
			// later to become the segment count.
			if (GameMap.playerMap.scriptIdx[i] / 100 == 0) {
				smallLevelNum++;
			}
			// 出现哪些怪物脚本则代表需要加载哪些怪.
			if (GameMap.playerMap.scriptIdx[i] / 100 == 1) {
				// Scripts 101..108 map to slots 0..7, e.g. 103 sets monsterIds[2] = 2. Marks
				// accumulate in the static array and are not cleared here.
				monsterIds[GameMap.playerMap.scriptIdx[i] - 101] =
						GameMap.playerMap.scriptIdx[i] - 101;
			}
		}
		// 收集小关卡分界点，首尾加上0和地图宽度
		int k = smallLevelNum + 2;
		// For boundaries at x 300 and 800 on a map 1200 wide, temp becomes {300, 800, 0, 1200} and
		// sorts to {0, 300, 800, 1200}.
		short[] temp = new short[k];
		int m = 0;
		for (int i = 0; i < GameMap.playerMap.scriptNum; i++) {
			if (GameMap.playerMap.scriptIdx[i] / 100 == 0) {
				temp[m] = GameMap.playerMap.scriptX[i];
				m++;
			}
		}
		// Boundaries fill temp[0..k-3], which leaves the last two slots for the map edges before
		// sorting.
		temp[k - 1] = (short) GameMap.playerMapWidth;
		temp[k - 2] = 0;
		// A bubble sort into ascending order, so that neighbouring entries form each segment's
		// left and right edge.
		for (int i = k - 1; i > 0; i--) {
			for (int j = 0; j < i; j++) {
				if (temp[j] > temp[j + 1]) {
					short t = temp[j];
					temp[j] = temp[j + 1];
					temp[j + 1] = t;
				}
			}
		}
		// The segment count is the boundary count plus one; the example gives [0,300], [300,800]
		// and [800,1200].
		smallLevelNum++;
		smallLevelRadius = new int[smallLevelNum][2];
		for (int i = 0; i < smallLevelNum; i++) {
			smallLevelRadius[i][0] = temp[i];
			smallLevelRadius[i][1] = temp[i + 1];
		}
	}

	/**
	 * 游戏场景资源载入
	 * 
	 * @param index
	 *            自然关序号
	 */
	public void loadSmallLevel(int index) {
		GameMap.playerActionStartX = smallLevelRadius[index][0];
		GameMap.playerActionEndX = smallLevelRadius[index][1];
		if (index != 0) {
			// For every segment after the first, the player is placed at the segment's left edge,
			// and the start bound is then reset to 0.
			Engine.mg.player.setX(GameMap.playerActionStartX);
			GameMap.playerActionStartX = 0;
		}
		// 判断多少组怪物
		for (int i = 0; i < GameMap.playerMap.scriptNum; i++) {
			// Boundaries are exactly the segment edges, so a strict < end would never match one.
			// The +5 admits the boundary at the right edge, e.g. 800 < 805 for segment [300,800].
			// If several scripts match, the last one wins.
			if (GameMap.playerMap.scriptX[i] > smallLevelRadius[index][0]
					&& GameMap.playerMap.scriptX[i] < smallLevelRadius[index][1] + 5
					&& GameMap.playerMap.scriptIdx[i] / 100 == GameLevel.SCRIPT_CAILEI) {
				// From gameIndex 3 on, the count is the script's first parameter plus one; earlier
				// levels always get a single group.
				if (GameLoading.gameIndex > 2) {
					monsterGroup = GameMap.playerMap.getScriptParam(i, 0) + 1;
				} else {
					monsterGroup = 1;
				}
			}
		}
		loadLevelMonster(index);
	}

	public void loadLevelMonster(int index) {
		// 每次载入消耗一组怪物
		monsterGroup--;
		for (int i = 0; i < GameMap.playerMap.scriptNum; i++) {
			// The bounds are strict here, so a script lying exactly on a segment edge is never
			// spawned.
			if (GameMap.playerMap.scriptX[i] > smallLevelRadius[index][0]
					&& GameMap.playerMap.scriptX[i] < smallLevelRadius[index][1]) {
				if (GameMap.playerMap.scriptIdx[i] / 100 == GameLevel.SCRIPT_MONSTER) {
					createMonster(i);

				} else if (GameMap.playerMap.scriptIdx[i] / 100 == GameLevel.SCRIPT_BOSS) {
					createBoss(i);
				}
			}
		}
	}

	/**
	 * 创建boss
	 * 
	 * @param index
	 */
	private void createBoss(int index) {
		// Indices 201..206 become boss kind 2 with ids 0..5; any other index spawns nothing.
		switch (GameMap.playerMap.getScriptIdx(index)) {
		case 201:
			RoleFactory.getRole((byte) 2, (byte) 0, index);
			break;
		case 202:
			RoleFactory.getRole((byte) 2, (byte) 1, index);
			break;
		case 203:
			RoleFactory.getRole((byte) 2, (byte) 2, index);
			break;
		case 204:
			RoleFactory.getRole((byte) 2, (byte) 3, index);
			break;
		case 205:
			RoleFactory.getRole((byte) 2, (byte) 4, index);
			break;
		case 206:
			RoleFactory.getRole((byte) 2, (byte) 5, index);
			break;
		}
	}

	/**
	 * 游戏场景中创建普通怪物
	 * 
	 * @param index
	 */
	private void createMonster(int index) {
		// Indices 101..108 become monster kind 1 with ids 0..7; any other index spawns nothing.
		switch (GameMap.playerMap.getScriptIdx(index)) {
		case 101:
			RoleFactory.getRole((byte) 1,
					(byte) 0, index);
			break;
		case 102:
			RoleFactory.getRole((byte) 1,
					(byte) 1, index);
			break;
		case 103:
			RoleFactory.getRole((byte) 1,
					(byte) 2, index);
			break;
		case 104:
			RoleFactory.getRole((byte) 1,
					(byte) 3, index);
			break;
		case 105:
			RoleFactory.getRole((byte) 1,
					(byte) 4, index);
			break;
		case 106:
			RoleFactory.getRole((byte) 1,
					(byte) 5, index);
			break;
		case 107:
			RoleFactory.getRole((byte) 1,
					(byte) 6, index);
			break;
		case 108:
			RoleFactory.getRole((byte) 1,
					(byte) 7, index);
			break;
		}
	}
	
	/** 加载怪物 */
	public static void loadGameLevelMonster(boolean isLoad) {
		// Both branches walk the same marked ids and differ only in the flag passed to
		// Res.loadMonster.
		if (isLoad) {
			for (int m = 0; m < monsterIds.length; m++) {
				if (monsterIds[m] != -1) {
					// 将N个怪的图像载入内存
					Res.loadMonster(true, (byte) monsterIds[m]);
				}
			}
		}else {
			for (int m = 0; m < monsterIds.length; m++) {
				if (monsterIds[m] != -1) {
					Res.loadMonster(false, (byte) monsterIds[m]);
				}
			}
		}
	}
}
