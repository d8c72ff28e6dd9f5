/*
 * Loads and releases the game's image bins and animations in static fields, grouped by screen or
 * stage, and gives out separate copies of monster and magic animations. Each loadX(boolean) method
 * builds its group when passed true and calls clear or clearCache on the same fields when passed
 * false, so a release call must follow a load of the same group. loadAni is the one path that
 * builds an Animation. It keeps the last opened data bin in temp and tempName, so frames read in a
 * row from one bin reuse it. The getters clone the shared arrays so each sprite owns its own
 * animation objects.
 */
package main.util;

import com.dralatec.bin.Bin;
import com.landerex.Animation;
import com.landerex.Sprite;

import main.model.role.monster.EnemyBase;
import main.model.smagic.FullMagic;
import main.model.smagic.SingleMagic;
import main.view.GameLoading;

import st.data.Data;

public class Res {
	// main menu
	public static Bin mainMenuBin;
	public static Bin gamingMenuBin;
	public static Animation[] gamingMenuAni;
	public static Animation[] gamingBagAni;
	public static Animation[] gamingMenuSkillAni;
	public static Animation gamingEquipDialogAni;

	public static Animation helpAni;
	public static Animation optionAni;
	public static Animation shopAni;
	public static Animation resultAni;

	// logo
	public static Bin logoBin;
	public static Bin logo1Bin;
	public static Bin logo2Bin;

	// more
	public static Bin moreGame;

	// load
	public static Bin loadBin;

	// game
	public static Bin tempMapBin;
	public static Bin gamingBin;
	public static Bin touchBin;
	public static Bin touch2;
	public static Bin roleData;

	public static Animation gamingDialogAni;

	// common
	public static Animation roleFlashAni;
	public static Animation playerUpAni;

	// player
	public static Animation[] playerAni;
	public static Animation playerKnifeAni;
	public static Animation playerDustAni;
	public static Animation[] playerChangeEffectAni;

	public static Animation[] stopTipAni;
	public static Animation hitRoundAni;
	public static Animation guideBtnAni;
	public static Animation[] guideAni;

	public static Animation[] hitFlower;

	// monster
	public static Animation[] monsterStoneAni;
	public static Animation[] monsterPuppetAni;
	public static Animation[] monsterBirdAni;
	public static Animation[] monsterWolfAni;
	public static Animation[] monsterWormAni;
	public static Animation[] monsterWizardAni;
	public static Animation[] monsterGhostAni;
	public static Animation[] monsterSandAni;

	public static Animation[] monsterGhostSkillAni;
	public static Animation[] monsterSandSkillAni;
	public static Animation[] monsterWizardSkillAni;

	// boss
	public static Animation[] bossDragonAni;
	public static Animation[] bossDogAni;
	public static Animation[] bossCanglangAni;
	public static Animation[] bossJindaoAni;
	public static Animation[] bossYingjiAni;
	public static Animation[] bossXiaoyueAni;

	// magic
	public static Animation[] magicAni;

	/**
	 * Last bin opened by loadAni, paired with tempName; only loadAni changes either field, and
	 * every loadAni call shares them.
	 */
	static Bin temp = null;
	/**
	 * Starts as a single space, so the first loadAni call with a real data name misses the cache
	 * and opens a bin.
	 */
	static String tempName = " ";

	/**
	 * Passing false needs an earlier true call, else both fields are still null and clearCache
	 * throws. gamingMenuBin is also assigned by loadGamingMenuRes, so it holds whichever bin was
	 * assigned last.
	 */
	public static void loadMainMenu(boolean isLoad) {
		if (isLoad) {
			// 主菜单下的二级菜单
			mainMenuBin = Bin.getBin("picbin_main_menu", -1);
			gamingMenuBin = Bin.getBin("picbin_gaming_menu", -1);
		} else {
			mainMenuBin.clearCache();
			gamingMenuBin.clearCache();
		}
	}

	/**
	 * The three logo bins are opened and cleared together; releasing before loading throws on the
	 * null fields.
	 */
	public static void loadLogo(boolean isLoad) {
		if (isLoad) {
			logoBin = Bin.getBin("pic_logo", -1);
			logo1Bin = Bin.getBin("pic_logo1", -1);
			logo2Bin = Bin.getBin("pic_logo2", -1);
		} else {
			logoBin.clearCache();
			logo1Bin.clearCache();
			logo2Bin.clearCache();
		}
	}

	/**
	 * Same load and release pair for a single bin; false needs an earlier true.
	 */
	public static void loadMoreGame(boolean isLoad) {
		if (isLoad) {
			moreGame = Bin.getBin("pic_moregame", -1);
		} else {
			moreGame.clearCache();
		}
	}
	

	/**
	 * Builds every in-game animation and bin. The order matters to loadAni's cache: calls that
	 * read the same data name one after another reuse one opened bin, and each change of name
	 * opens a new one. The false branch clears each element of the same fields, so every loadAni
	 * call here must have returned non-null. GameLoading.gameIndex must also still hold its
	 * load-time value, because the guide and story monster helpers choose what to release from it.
	 */
	public static void loadGameRes(boolean isLoad) {
		if (isLoad) {
			int i = 0;
			// The count 37 is repeated in the release loop below instead of playerAni.length, so
			// both must change together.
			playerAni = new Animation[37];

			for (i = 0; i < 37; i++) {
				playerAni[i] = loadAni("player_data", i, false, 24, true);
			}

			playerKnifeAni = loadAni("player_knife_data", 0, false, 26, true);
			playerDustAni = loadAni("jump_dust_data", 0, false, 14, true);

			playerChangeEffectAni = new Animation[2];
			for (i = 0; i < playerChangeEffectAni.length; i++) {
				playerChangeEffectAni[i] = loadAni("player_change_effect_data",
						i, false, 25, true);
			}

			stopTipAni = new Animation[2];
			for (i = 0; i < stopTipAni.length; i++) {
				stopTipAni[i] = loadAni("stop_tip_data", i, false, 32, true);
			}
			hitRoundAni = loadAni("hit_round_data", 0, false, 13, true);
			guideBtnAni = loadAni("cirle_data", 0, false, 7, true);
			// Both helpers branch on GameLoading.gameIndex and load nothing for an index they
			// don't handle.
			loadGuideMonster(true);
			loadStoryMonster(true);

			hitFlower = new Animation[2];
			for (i = 0; i < hitFlower.length; i++) {
				hitFlower[i] = loadAni("fire_flower_data", i, false, 9, true);
			}

			bossDragonAni = new Animation[8];
			for (i = 0; i < bossDragonAni.length; i++) {
				bossDragonAni[i] = loadAni("boss_dragon_01_data", i, false, 3, false);
			}

			bossDogAni = new Animation[18];
			for (i = 0; i < bossDogAni.length; i++) {
				bossDogAni[i] = loadAni("boss_dog_data", i, false, 2, false);
			}

			bossCanglangAni = new Animation[12];
			for (i = 0; i < bossCanglangAni.length; i++) {
				bossCanglangAni[i] = loadAni("boss_canglang_data", i, false, 1, false);
			}

			bossJindaoAni = new Animation[5];
			for (i = 0; i < bossJindaoAni.length; i++) {
				bossJindaoAni[i] = loadAni("boss_jindao_data", i, false, 4, false);
			}

			bossYingjiAni = new Animation[5];
			for (i = 0; i < bossYingjiAni.length; i++) {
				bossYingjiAni[i] = loadAni("boss_yingji_data", i, false, 6, false);
			}

			bossXiaoyueAni = new Animation[5];
			for (i = 0; i < bossXiaoyueAni.length; i++) {
				bossXiaoyueAni[i] = loadAni("boss_xiaoyue_data", i, false, 5, false);
			}

			// magic
			magicAni = new Animation[11];
			for (i = 0; i < magicAni.length; i++) {
				magicAni[i] = loadAni("magic_data", i, false, 15, true);
			}

			// Index 6 of all_menu_ui_data; the menu, option, help, result and shop loaders below
			// take indices 0 to 5 and 7 to 18 of the same data.
			gamingDialogAni = loadAni("all_menu_ui_data", 6, false, 0, false);
			roleFlashAni = loadAni("role_flash_data", 0, false, 28, true);
			playerUpAni = loadAni("player_up_data", 0, false, 27, true);

			// Plain bins are opened directly with Bin.getBin, not through loadAni, so they leave
			// the temp cache alone.
			tempMapBin = Bin.getBin("picbin_map", -1);
			gamingBin = Bin.getBin("picbin_gaming", -1);

			touchBin = Bin.getBin("pic_touch", -1);
			touch2 = Bin.getBin("pic_touch2", -1);

		} else { // 释放资源
			int i = 0;

			// Clearing keeps the objects in their fields; a later true call replaces them with new
			// ones.
			for (i = 0; i < 37; i++) { // 释放player资源
				playerAni[i].clear();
			}
			playerKnifeAni.clear();
			playerDustAni.clear();

			for (i = 0; i < playerChangeEffectAni.length; i++) {
				playerChangeEffectAni[i].clear();
			}
			for (i = 0; i < stopTipAni.length; i++) {
				stopTipAni[i].clear();
			}
			hitRoundAni.clear();
			guideBtnAni.clear();
			loadGuideMonster(false);
			loadStoryMonster(false);

			for (i = 0; i < hitFlower.length; i++) {
				hitFlower[i].clear();
			}
			for (i = 0; i < bossDragonAni.length; i++) {
				bossDragonAni[i].clear();
			}
			for (i = 0; i < bossDogAni.length; i++) {
				bossDogAni[i].clear();
			}
			for (i = 0; i < bossCanglangAni.length; i++) {
				bossCanglangAni[i].clear();
			}
			for (i = 0; i < bossJindaoAni.length; i++) {
				bossJindaoAni[i].clear();
			}
			for (i = 0; i < bossYingjiAni.length; i++) {
				bossYingjiAni[i].clear();
			}
			for (i = 0; i < bossXiaoyueAni.length; i++) {
				bossXiaoyueAni[i].clear();
			}

			for (i = 0; i < magicAni.length; i++) {
				magicAni[i].clear();
			}
			gamingDialogAni.clear();
			roleFlashAni.clear();
			playerUpAni.clear();

			tempMapBin.clearCache();
			gamingBin.clearCache();
			touchBin.clearCache();
			touch2.clearCache();
		}
	}
	
	/**
	 * Index 1 loads only the guide animations, 2 loads six monster kinds plus the guide, 3 loads
	 * the wizard plus the guide, and any other index does nothing. The release pass takes the same
	 * branch, which is why gameIndex must not change between load and release.
	 */
	private static void loadGuideMonster(boolean isLoad){
		if(GameLoading.gameIndex==1){
			loadGuideAni(isLoad);
		}else if(GameLoading.gameIndex==2){	
			loadMonster(isLoad,EnemyBase.MONSTER_WOLF);
			loadMonster(isLoad,EnemyBase.MONSTER_SAND);
			loadMonster(isLoad,EnemyBase.MONSTER_BIRD);		
			loadMonster(isLoad,EnemyBase.MONSTER_STONE);
			loadMonster(isLoad,EnemyBase.MONSTER_GHOST);
			loadMonster(isLoad,EnemyBase.MONSTER_WIZARD);
		
			loadGuideAni(isLoad);
		}else if(GameLoading.gameIndex==3){	
			loadMonster(isLoad,EnemyBase.MONSTER_WIZARD);	
			loadGuideAni(isLoad);
		}
	}
	
	/**
	 * Only gameIndex 8 has story monsters, the puppet and the wizard; other indices load and
	 * release nothing here.
	 */
	private static void loadStoryMonster(boolean isLoad){
		if(GameLoading.gameIndex==8){
			loadMonster(isLoad,EnemyBase.MONSTER_PUPPET);
			loadMonster(isLoad,EnemyBase.MONSTER_WIZARD);
		}	
	}

	/**
	 * Slots 0 to 7 come from guide_data, and slots 8 to 15 reuse frames of the player and wolf
	 * data. Example of loadAni's single-entry cache: guide_data opens once for slots 0 to 7,
	 * player_data opens for slot 8 and monstr_wolf_data for slot 9. player_data is then opened
	 * again for slot 10, because the cache holds the wolf bin at that point.
	 */
	public static void loadGuideAni(boolean isLoad){
		if (isLoad) {
			guideAni = new Animation[16];
			for(int i=0;i<8;i++){
				guideAni[i] = loadAni("guide_data", i, false, 11, true);
			}
			guideAni[8] = loadAni("player_data", 12, false, 24, true);
			guideAni[9] = loadAni("monstr_wolf_data", 1, false, 22, true);
			guideAni[10] = loadAni("player_data", 25, false, 24, true);
			guideAni[11] = loadAni("player_data", 26, false, 24, true);
			guideAni[12] = loadAni("player_data", 27, false, 24, true);
			guideAni[13] = loadAni("player_data", 28, false, 24, true);
			guideAni[14] = loadAni("player_data", 29, false, 24, true);
			guideAni[15] = loadAni("player_data", 30, false, 24, true);
		}else{
			// Clears all sixteen slots, so each one must have loaded.
			for (int i = 0; i < guideAni.length; i++) {
				guideAni[i].clear();
			}
		}
		
	}
	/**
	 * Each type fills a 7-entry animation array from its own data. Wizard, ghost and sand also
	 * fill a 2-entry skill array that getMonsterSkill clones. A type with no case is ignored on
	 * both load and release, and a release needs the matching earlier load, else the array is
	 * null.
	 */
	public static void loadMonster(boolean isLoad, byte type) {
		if (isLoad) {
			switch (type) {
			case EnemyBase.MONSTER_STONE:
				monsterStoneAni = new Animation[7];
				for (int i = 0; i < monsterStoneAni.length; i++) {
					monsterStoneAni[i] = loadAni("monstr_stone_data", i, false, 20, true);
				}
				break;
			case EnemyBase.MONSTER_PUPPET:
				monsterPuppetAni = new Animation[7];
				for (int i = 0; i < monsterPuppetAni.length; i++) {
					monsterPuppetAni[i] = loadAni("monstr_puppet_data", i, false, 19, true);
				}
				break;
			case EnemyBase.MONSTER_BIRD:
				monsterBirdAni = new Animation[7];
				for (int i = 0; i < monsterBirdAni.length; i++) {
					monsterBirdAni[i] = loadAni("monstr_bird_data", i, false, 18, true);
				}
				break;
			case EnemyBase.MONSTER_WOLF:
				monsterWolfAni = new Animation[7];
				for (int i = 0; i < monsterWolfAni.length; i++) {
					monsterWolfAni[i] = loadAni("monstr_wolf_data", i, false, 22, true);
				}
				break;
			case EnemyBase.MONSTER_WORM:
				monsterWormAni = new Animation[7];
				for (int i = 0; i < monsterWormAni.length; i++) {
					monsterWormAni[i] = loadAni("monstr_worm_data", i, false, 23, true);
				}
				break;
			case EnemyBase.MONSTER_WIZARD:
				monsterWizardAni = new Animation[7];
				for (int i = 0; i < monsterWizardAni.length; i++) {
					monsterWizardAni[i] = loadAni("monstr_wizard_data", i, false, 21, true);
				}

				monsterWizardSkillAni = new Animation[2];
				for (int i = 0; i < monsterWizardSkillAni.length; i++) {
					monsterWizardSkillAni[i] = loadAni("skill_wizard_data", i, false, 31, true);
				}
				break;
			case EnemyBase.MONSTER_GHOST:
				monsterGhostAni = new Animation[7];
				for (int i = 0; i < monsterGhostAni.length; i++) {
					monsterGhostAni[i] = loadAni("monster_ghost_data", i, false, 16, true);
				}

				monsterGhostSkillAni = new Animation[2];
				for (int i = 0; i < monsterGhostSkillAni.length; i++) {
					monsterGhostSkillAni[i] = loadAni("skill_ghost_data", i, false, 29, true);
				}
				break;
			case EnemyBase.MONSTER_SAND:
				monsterSandAni = new Animation[7];
				for (int i = 0; i < monsterSandAni.length; i++) {
					monsterSandAni[i] = loadAni("monster_sand_data", i, false, 17, true);
				}

				monsterSandSkillAni = new Animation[2];
				for (int i = 0; i < monsterSandSkillAni.length; i++) {
					monsterSandSkillAni[i] = loadAni("skill_sand_data", i, false, 30, true);
				}
				break;
			}

		} else { // 释放资源
			switch (type) {
			case EnemyBase.MONSTER_STONE:
				for (int i = 0; i < monsterStoneAni.length; i++) {
					monsterStoneAni[i].clear();
				}
				break;
			case EnemyBase.MONSTER_PUPPET:
				for (int i = 0; i < monsterPuppetAni.length; i++) {
					monsterPuppetAni[i].clear();
				}
				break;
			case EnemyBase.MONSTER_BIRD:
				for (int i = 0; i < monsterBirdAni.length; i++) {
					monsterBirdAni[i].clear();
				}
				break;
			case EnemyBase.MONSTER_WOLF:
				for (int i = 0; i < monsterWolfAni.length; i++) {
					monsterWolfAni[i].clear();
				}
				break;
			case EnemyBase.MONSTER_WORM:
				for (int i = 0; i < monsterWormAni.length; i++) {
					monsterWormAni[i].clear();
				}
				break;
			case EnemyBase.MONSTER_WIZARD:
				for (int i = 0; i < monsterWizardAni.length; i++) {
					monsterWizardAni[i].clear();
				}

				for (int i = 0; i < monsterWizardSkillAni.length; i++) {
					monsterWizardSkillAni[i].clear();
				}
				break;
			case EnemyBase.MONSTER_GHOST:
				for (int i = 0; i < monsterGhostAni.length; i++) {
					monsterGhostAni[i].clear();
				}

				for (int i = 0; i < monsterGhostSkillAni.length; i++) {
					monsterGhostSkillAni[i].clear();
				}
				break;
			case EnemyBase.MONSTER_SAND:
				for (int i = 0; i < monsterSandAni.length; i++) {
					monsterSandAni[i].clear();
				}
				for (int i = 0; i < monsterSandSkillAni.length; i++) {
					monsterSandSkillAni[i].clear();
				}
				break;
			}
		}

	}

	/**
	 * Opens the role property bin and passes numbered entries to the Data loaders in a fixed
	 * order. All fourteen reads share one try block, so the first exception prints its trace and
	 * skips every loader after it, and the method still returns normally.
	 */
	public static void loadRoleData() {
		roleData = Bin.getBin("role_property_data", -1);
		try {
			Data.loadmonster(roleData.open(5)); // 怪物数据
			Data.loadplayer(roleData.open(8)); // 玩家数据 
			Data.loadequipment(roleData.open(3)); // 装备数据流
			Data.loadskill(roleData.open(9)); // 技能数据表
			Data.loadweapon(roleData.open(13)); //武器 
			Data.loadupgrade(roleData.open(12)); //升级 
			Data.loadHP(roleData.open(4)); // 数值表格流
			Data.loadMP(roleData.open(7)); // 功力值升级
			Data.loadskill_buff(roleData.open(10)); //载入技能buff作用
			Data.loadskill_time(roleData.open(11)); //载入持续回复与范围伤害
			Data.loadmonster_up(roleData.open(6));//怪物梯形计划
			Data.loadboss(roleData.open(0));
			Data.loadboss_up(roleData.open(1));
			Data.loadcostMp(roleData.open(2));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Menu animations come from indices of all_menu_ui_data read one after another, so after the
	 * first call loadAni reuses the same bin. Bag slots take indices 7, 9 and 8 in that order, so
	 * gamingBagAni[1] is index 9 and gamingBagAni[2] is index 8.
	 */
	public static void loadGamingMenuRes(boolean isLoad) {
		if (isLoad) {
			gamingMenuAni = new Animation[6];
			int i = 0;
			for (; i < gamingMenuAni.length; i++) {
				gamingMenuAni[i] = loadAni("all_menu_ui_data", i, false, 0, false);
			}

			gamingBagAni = new Animation[3];
			gamingBagAni[0] = loadAni("all_menu_ui_data", 7, false, 0, false);
			gamingBagAni[1] = loadAni("all_menu_ui_data", 9, false, 0, false);
			gamingBagAni[2] = loadAni("all_menu_ui_data", 8, false, 0, false);

			gamingMenuSkillAni = new Animation[4];
			for (i = 0; i < gamingMenuSkillAni.length; i++) {
				// i + 10 maps slot 0 to index 10 and slot 3 to index 13; the equip dialog then
				// takes 14.
				gamingMenuSkillAni[i] = loadAni("all_menu_ui_data", (i + 10), false, 0, false);
			}

			gamingEquipDialogAni = loadAni("all_menu_ui_data", 14, false, 0, false);

			// Reassigns the field that loadMainMenu also sets, replacing any bin it held.
			gamingMenuBin = Bin.getBin("picbin_gaming_menu", -1);
		} else {
			int i = 0;
			for (; i < gamingMenuAni.length; i++) {
				gamingMenuAni[i].clear();
			}

			for (i = 0; i < gamingBagAni.length; i++) {
				gamingBagAni[i].clear();
			}

			for (i = 0; i < gamingMenuSkillAni.length; i++) {
				gamingMenuSkillAni[i].clear();
			}
			gamingEquipDialogAni.clear();
			gamingMenuBin.clearCache();
		}
	}

	/**
	 * Option, help, result and shop each own one index of all_menu_ui_data: 15, 16, 17 and 18.
	 * Each release needs an earlier load.
	 */
	public static void loadOptionRes(boolean isLoad) {
		if (isLoad) {
			optionAni = loadAni("all_menu_ui_data", 15, false, 0, false);
		} else {
			optionAni.clear();
		}
	}
	
	public static void loadHelpRes(boolean isLoad) {
		if (isLoad) {
			helpAni = loadAni("all_menu_ui_data", 16, false, 0, false);
		} else {
			helpAni.clear();
		}
	}
	
	public static void loadShopRes(boolean isLoad) {
		if (isLoad) {
			shopAni = loadAni("all_menu_ui_data", 18, false, 0, false);
		} else {
			shopAni.clear();
		}
	}
	
	public static void loadResultRes(boolean isLoad) {
		if (isLoad) {
			resultAni = loadAni("all_menu_ui_data", 17, false, 0, false);
		} else {
			resultAni.clear();
		}
	}

	/**
	 * Same load and release pattern for the loading-screen bin.
	 */
	public static void loadGameLoadingRes(boolean isLoad) {
		if (isLoad) {
			loadBin = Bin.getBin("picbin_load", -1);
		} else {
			loadBin.clearCache();
		}
	}

	/**
	 * Wraps a clone of the loaded array so each monster steps its animations on its own objects.
	 * An id with no case returns null. A known id whose type was never loaded passes null from
	 * cloneAnimationArray to the Sprite constructor.
	 */
	public static Sprite getMonsterSprite(byte id) {
		Sprite sprite = null;
		switch (id) {
		case EnemyBase.MONSTER_STONE:
			sprite = new Sprite(cloneAnimationArray(monsterStoneAni));
			break;
		case EnemyBase.MONSTER_PUPPET:
			sprite = new Sprite(cloneAnimationArray(monsterPuppetAni));
			break;
		case EnemyBase.MONSTER_BIRD:
			sprite = new Sprite(cloneAnimationArray(monsterBirdAni));
			break;
		case EnemyBase.MONSTER_WOLF:
			sprite = new Sprite(cloneAnimationArray(monsterWolfAni));
			break;
		case EnemyBase.MONSTER_WORM:
			sprite = new Sprite(cloneAnimationArray(monsterWormAni));
			break;
		case EnemyBase.MONSTER_WIZARD:
			sprite = new Sprite(cloneAnimationArray(monsterWizardAni));
			break;
		case EnemyBase.MONSTER_GHOST:
			sprite = new Sprite(cloneAnimationArray(monsterGhostAni));
			break;
		case EnemyBase.MONSTER_SAND:
			sprite = new Sprite(cloneAnimationArray(monsterSandAni));
			break;
		}
		return sprite;
	}
	
	/**
	 * Only wizard, ghost and sand have skill arrays; any other id yields null.
	 */
	public static Sprite getMonsterSkill(byte id) {
		Sprite sprite = null;
		switch (id) {
		case EnemyBase.MONSTER_WIZARD:
			sprite = new Sprite(cloneAnimationArray(monsterWizardSkillAni));
			break;
		case EnemyBase.MONSTER_GHOST:
			sprite = new Sprite(cloneAnimationArray(monsterGhostSkillAni));
			break;
		case EnemyBase.MONSTER_SAND:
			sprite = new Sprite(cloneAnimationArray(monsterSandSkillAni));
			break;
		}
		return sprite;
	}

	/**
	 * Only FULL_M_STONE has a case, mapped to magicAni[2]; any other id returns null.
	 */
	public static Sprite getFullMagic(byte id) {
		Sprite sprite = null;
		switch (id) {
		case FullMagic.FULL_M_STONE:
			sprite = new Sprite(cloneAnimation(magicAni[2]));
			break;
		}
		return sprite;
	}

	/**
	 * Each id picks one fixed magicAni slot; for example, SINGLE_FIRE_M gives a clone of slot 8.
	 * Ids with no case return null. loadGameRes must have filled magicAni first, else indexing it
	 * throws.
	 */
	public static Sprite getSingleMagic(byte id) {
		Sprite sprite = null;
		switch (id) {
		case SingleMagic.SINGLE_FIRE_S:
			sprite = new Sprite(cloneAnimation(magicAni[7]));
			break;
		case SingleMagic.SINGLE_FIRE_M:
			sprite = new Sprite(cloneAnimation(magicAni[8]));
			break;
		case SingleMagic.SINGLE_FIRE_B:
			sprite = new Sprite(cloneAnimation(magicAni[9]));
			break;
		case SingleMagic.SINGLE_LIGHT:
			sprite = new Sprite(cloneAnimation(magicAni[4]));
			break;
		case SingleMagic.SINGLE_WIND:
			sprite = new Sprite(cloneAnimation(magicAni[3]));
			break;
		case SingleMagic.SINGEL_STONE_S:
			sprite = new Sprite(cloneAnimation(magicAni[0]));
			break;
		case SingleMagic.SINGEL_STONE_M:
			sprite = new Sprite(cloneAnimation(magicAni[1]));
			break;
		}
		return sprite;
	}

	/**
	 * A null argument comes back as null instead of throwing.
	 */
	public static Animation cloneAnimation(Animation ani) {
		return ani == null ? null : ani.cloneB();
	}
	
	/**
	 * A null array gives null and an empty array gives an empty copy. Each element is cloned with
	 * cloneB, so a null element inside the array throws.
	 */
	public static Animation[] cloneAnimationArray(Animation[] as)
	{
		if(as==null){
			return null;
		}else{
			Animation[] clone=new Animation[as.length];
			for(int i=0;i<clone.length;i++){
				clone[i]=as[i].cloneB();
			}
			return clone;
		}
	}
	
	 /**
	  * Builds Animation number i from the bin for dataName. It reuses temp when dataName matches
	  * the previous call; otherwise it opens the bin with Bin.getBin(dataName, 0) and remembers
	  * the name. Any exception is printed, and the method returns null.
	  */
	 public static Animation loadAni(String dataName,int i,boolean update,int clipType,boolean isLoadPic)  
    {  
    	Animation ani = null;
    	  try {
    		    if (!tempName.equals(dataName))// 加载动画数据
				{
					// If getBin throws, tempName keeps the old name, so the next call with this
					// name tries to open the bin again.
					temp = Bin.getBin(dataName, 0);
					tempName = dataName;
				}
				ani = new Animation(temp, i, update, clipType,isLoadPic);
			} catch (Exception e) {
				e.printStackTrace();
			}

		 return  ani;
    } 

}
