/*
 * Runs the player character: it keeps the hero's stats, most of them in static fields that outlive
 * any one instance, and reacts to button and key input through overrides of BaseRoleSpr's
 * per-status hooks such as stand, walk, attack, in_sky and hurt. The constructor's initProperty
 * reads GameData into skills, equipment and bag goods, then derives the maximum HP and MP. Each
 * frame logic() runs the base logic, then the combo gauge, MP regeneration, level-up checks and
 * the off-screen enemy arrow, and paint() draws the sprite and its overlays. Maximum HP, MP,
 * attack, defence, crit and dodge are computed on demand from base values, allocated property
 * points, skill tables and equipment. The animation index of changeEffectSpr is a two-form switch
 * that decides which attack animations, cooldown slots, MP-cost rows and skill ids are used.
 */
package main.model.role;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.game.Engine;
import com.map.MapManager;
import com.landerex.Functions;
import com.landerex.Sprite;

import main.control.MainGame;
import main.model.GameData;
import main.model.GameMap;
import main.model.android.Btn;
import main.model.android.SoundPlayer;
import main.model.skill.PlayerSkill;
import main.model.stuff.Equipment;
import main.model.stuff.Gem;
import main.model.stuff.Goods;
import main.model.stuff.GoodsManage;
import main.model.stuff.SkillData;
import main.util.Res;
import main.view.GameLoading;
import main.view.PlayerRelife;

import st.channel.FeeConfig;
import st.data.Data;

public class Player extends BaseRoleSpr {

	/**
	 * HP_VOLUME is the HP one potion restores (capped by addHp), and HP_COOL is the value
	 * countHpCoolTime is set to on use; a potion is only drunk while that counter is at or below
	 * zero.
	 */
	public static final int HP_VOLUME = 2000;
	public static final int MP_VOLUME = 2000;
	public static final int HP_COOL = 20;
	public static final int MP_COOL = 20;
	/**
	 * Experience toward the next level: kills add to it in subEnemyHp, and upgrade subtracts each
	 * level's threshold.
	 */
	public static int exp = 0;
	public static int level = 0;
	/**
	 * Size of the window at the end of a ground attack in which an attack press queues the next
	 * hit; with 1 only the last frame qualifies, e.g. frameNum 10 gives frame > 8, which is frame
	 * 9.
	 */
	private final static int ATTACK_GOON_FRAME_NUM = 1;
	public static int killcount = 0;
	public static int magicSkillPoints = 0;
	public static int propertyPoint = 0;
	/**
	 * Six cooldown lengths: slots 0-2 serve skill buttons 1-3 when getChangeStatus() is 0, slots
	 * 3-5 the same buttons in the other form; skillLengQue sets every slot to 1 once item 4 has
	 * been bought.
	 */
	public static int [] COOL_TIMES = {75, 120, 250, 75, 110, 250}; //攻击冷却时间	
	/**
	 * Allocated property points by index: 0 attack, 1 MP, 2 crit, 3 dodge, 4 HP, as read by the
	 * getters; each point is worth the same index of addAbilityPerPoint.
	 */
	public static int []addProperty = new int[5];
	/**
	 * Counts of HP and MP potions; getValueFromData turns them into bag goods and hpMpKeyEvent
	 * decrements them on use.
	 */
	public static int hpNum;
	public static int mpNum;
	/** Current MP; getMp() is the maximum. */
	public int mp;
	/**
	 * Number of gems; getValueFromData adds this many gem goods of type 1 to the bag.
	 */
	public static int diamondNum;
	public static int basehp = 0;
	public static int basemp = 0;
	public static int atk = 0;
	public static int def = 0;
	public static int dodge = 0;
	public static int baoji = 0;
	//each propery point's ability add value
	public final static int [] addAbilityPerPoint = {10, 3, 3, 1, 30};
	
	private final static int RUSH_MOVE_TIME = 5;
	private final static int WALK_TO_RUN_TIME = 10;
	private final static int IN_SKY_TIME = 10;	
	/**
	 * One SkillData per id; setSkillId yields ids 0-14 for attacks, and the getters read slot 2
	 * for HP, 15 for defence, 16 for MP, 17 for dodge, 18 for attack and 19 for crit.
	 */
	public static SkillData [] skillData = new SkillData[20];
	/**
	 * Vertical offsets of the five map layers, captured at take-off and written back on landing so
	 * the view returns to where it was before the jump.
	 */
	private int [] jumpViewY = new int [5];

	public final int FALL_SPD = 12; // 击退状态掉落速度
	public final int HIT_DOWN_SPD = 30; // 击倒状态掉落速度
	public final int HURT_HARD_SPD = 10; // 硬直状态掉落速度

	public final int FALL_ACCE = 4; // 击退状态加速
	public final int HIT_DOWN_ACCE = 2; // 击倒状态加速
	public final int HURT_HARD_ACCE = 4; // 硬直状态加速

	/**
	 * Per-slot cooldown counters matching COOL_TIMES; a skill can only be cast while its counter
	 * is at or below zero.
	 */
	public int[] countSkillCoolTime = new int[6];

	// hp、mp恢复
	public int countHpCoolTime = 0;
	public int countMpCoolTime = 0;

	// 金币
	public int gold = 100;

	// 保护状态
	public boolean isProtect = false;
	public final int protectTime = 30;
	public int countProTime = 0;
	public boolean isRecover = false;

	/**
	 * Tip flags are mutually exclusive on request: a new one is only raised while none of the
	 * others is showing.
	 */
	public boolean isPaintHpTip = false;

	public boolean isPaintMpTip = false;

	public int countHpTemp = 0;

	public int countMpTemp = 0;

	public boolean isPaintCoolTip = false;

	public int countCoolTip = 0;

	private byte lastSkyAttack;

	private boolean isGoOnSkyAttack = false;
	/**
	 * Counts air attacks since the last launch; changeToSkyAttack and sky_attack cap the chain at
	 * three.
	 */
	private byte countSkyAttack;
	private Sprite jumpDustSpr;
	/**
	 * The animation index of this sprite is the player's form: 0 gives getChangeStatus() == 0,
	 * anything else gives 1; initProperty starts it on animation 1.
	 */
	private Sprite changeEffectSpr;

	private byte lastAttack;
	private boolean isToRushAttack = false;
	private boolean isGoOnAttack = false;
	private final int attackMove = 8;

	public static Equipment []equip = new Equipment[4];
	public static GoodsManage goodsManage;
	private boolean isUpdateHp = true;

	/**
	 * Double-tap state: armed when a walk lasted fewer than 4 frames, then for up to 5 stand
	 * frames a press toward the facing side starts a rush.
	 */
	private boolean isRepeadKey = false;
	private int countWalk = 0;
	private int countStand = 0;
	private boolean isSetFrame = false;

	/**
	 * Snapshot of the last monster and boss hit, shown by the enemy HP bars through the getters
	 * below.
	 */
	private int atkMonsterId;
	private int atkMonsterInitHp;
	private int atkMonsterHp;
	private int atkBossId;
	private int atkBossInitHp;
	private int atkBossHp;

	private boolean isPaintDust = false;

	public int getChangeStatus () {
		return changeEffectSpr.aniIdxC == 0 ? 0 : 1;
	}

	/**
	 * countHit is the current combo length and currentHitLength the width in pixels of the
	 * draining combo gauge.
	 */
	private int countHit = 0;

	private int currentHitLength = 0;

	/**
	 * Each hit adds 20 pixels to the gauge, the gauge is capped at 80, and it drains 1 pixel per
	 * frame.
	 */
	private final int oneHitLength = 20;
	private final int allHitLength = 80;
	private final int cutLength = 1;
	private int countPaintNum;
	private int maxHitNum = 0;
	/**
	 * Experience needed to leave each level, indexed by the current level; the 39 table values
	 * cover levels 0 to 38, and the two extra entries extend the last value by 10000 and 30000.
	 */
	public static int[] needExpForNextLevel = {
		Data.upgradeg2[0], Data.upgradeg3[0], Data.upgradeg4[0], Data.upgradeg5[0],
		Data.upgradeg6[0], Data.upgradeg7[0], Data.upgradeg8[0], Data.upgradeg9[0],
		Data.upgradeg10[0], Data.upgradeg11[0], Data.upgradeg12[0], Data.upgradeg13[0],
		Data.upgradeg14[0], Data.upgradeg15[0], Data.upgradeg16[0], Data.upgradeg17[0],
		Data.upgradeg18[0], Data.upgradeg19[0], Data.upgradeg20[0], Data.upgradeg21[0],
		Data.upgradeg22[0], Data.upgradeg23[0], Data.upgradeg24[0], Data.upgradeg25[0],
		Data.upgradeg26[0], Data.upgradeg27[0], Data.upgradeg28[0], Data.upgradeg29[0],
		Data.upgradeg30[0], Data.upgradeg31[0], Data.upgradeg32[0], Data.upgradeg33[0],
		Data.upgradeg34[0], Data.upgradeg35[0], Data.upgradeg36[0], Data.upgradeg37[0],
		Data.upgradeg38[0], Data.upgradeg39[0], Data.upgradeg40[0],
		Data.upgradeg40[0] + (10000),
		Data.upgradeg40[0] + (10000 * 3)		
	};
	/**
	 * Set by checkHit when anything is struck and consumed by addHitRound, so one checkHit call
	 * adds at most one to the combo, however many enemies it hits.
	 */
	private boolean isAdd = false;
	private final int add_x = 650;
	private final int add_y = 60;

	/**
	 * MP cost rows for skill buttons 1-3, each indexed by the level of the skill that button uses
	 * in the current form.
	 */
	private final short [][]consumMps = {
			Data.costMps1,
			Data.costMps2,
			Data.costMps3
	};
	/**
	 * MP regenerates by ADD_MP once the counter passes PRODUCE_TIME, i.e. 1 MP every 21 frames
	 * while below maximum.
	 */
	private final int ADD_MP = 1;
	private final int PRODUCE_TIME = 20;
	private int produceMpCount = 0;
	public int countMpTip = 0;
	public boolean isTipAddMp = false;
	/**
	 * False while initProperty is running and true once all data has been loaded.
	 */
	public static boolean playerInit = false;
	public boolean isPaintUp = false;
	/**
	 * Property indices cycled through when points are spent automatically at low levels: three
	 * points to attack, then two to HP, repeating.
	 */
	private static int []tempSkillPoint = {0, 0, 0, 4, 4};

	public Player() {
		this.roleSpr = new Sprite(Res.playerAni);
		initProperty();
		setWait(false);
	}
	/**
	 * 已购买时取消技能冷却
	  * @return 
	  * boolean
	 */
	public static boolean skillLengQue () {
		// Returns whether item 4 has been bought; when it has, the static COOL_TIMES are rewritten
		// to 1, so the change lasts for later players too.
		boolean isDuan = true;
		if (FeeConfig.hasBuy[4]) {
			for (int i = 0; i < COOL_TIMES.length; i++) {
				COOL_TIMES[i] = 1;
			}			
		}
		else {
			isDuan = false;
		}
		return isDuan;
	}
	
	 /** 
	  * 从背包中去掉与装备栏上同位置、同编号的装备
	 */
	public static void checkNiTian (boolean isDuan) {
		// Bag slot i belongs to equipment slot i % 4; any bag entry holding the same id as the
		// equipped item of its slot is cleared to -1, e.g. playerEquip[1] == 5 and
		// playerBagEquip[9] == 5 clears slot 9, so the bag is not filled with a copy of worn gear.
		for (int j = 0; j < GameData.playerEquip.length; j++) {
			for (int i = 0; i < GameData.playerBagEquip.length; i++) {
				if (GameData.playerBagEquip[i] == GameData.playerEquip[j] && i % 4 == j) {
					GameData.playerBagEquip[i] = -1;
				}
			}
		}
	}
	/**
	 * A gem flag is stored per phase and slot at phase * 4 + slot, e.g. phase 2, slot 1 reads
	 * index 9; each set flag puts a type 1 gem into that equipment.
	 */
	public static void checkGem () {
		for (int i = 0; i < Player.equip.length; i++) {
			if (GameData.isInsertGem[Player.equip[i].phase * 4 + i]) {
				Player.equip[i].insertGem(new Gem((short) 1));
			}
		}
	}
	/**
	 * The order matters: skills and equipment are built before the bag, worn duplicates are
	 * removed before the bag is filled, and stats are loaded before hp and mp are set to their
	 * maxima, because getHp and getMp read skillData, addProperty and the base values.
	 */
	private void initProperty () {
		this.name          = "lewis";
		this.kind          = PLAYER;
		this.width         = 10;
		this.height        = 20;
		this.pos_x         = GCanvas.cw / 4;
		this.pos_y         = 400;
		this.pos_z         = 0;
		this.walk_speed_x  = 4;
		this.walk_speed_y  = 4;
		this.run_speed_x   = 8;
		this.run_speed_y   = 8;
		this.slide_speed   = 8;
		this.attack_move_speed = 2; //攻击时强制向前移动的速度
		fall_down_spd      = FALL_SPD;
		hit_down_spd       = HIT_DOWN_SPD;
		hurt_hard_spd      = HURT_HARD_SPD;
		in_sky_spd         = 1;

		this.jumpDustSpr = new Sprite(Res.playerDustAni);
		jumpDustSpr.getAniC().setFrame(0);
		this.changeEffectSpr = new Sprite(Res.playerChangeEffectAni);
		changeEffectSpr.setAni(1);
		changeEffectSpr.getAniC().setFrame(0);
		playerInit = false;
		for (int i = 0; i < skillData.length; i++) {
			skillData[i] = new SkillData(i);
			skillData[i].level = GameData.playerSkillPoint[i];
		}
		for (int i = 0; i < equip.length; i++) {
			equip[i] = new Equipment(GameData.playerEquip[i], i);
		}
		// The bag panel geometry differs for the IS480 screen layout.
		if (GCanvas.IS480) {
			goodsManage = new GoodsManage (this, 172, 75, 208, 173);
		}
		else {
			goodsManage = new GoodsManage (this, 172, 75, 238, 324);
		}
		checkNiTian(skillLengQue());
		for (int i = 0; i < GameData.playerBagEquip.length; i++) {
			if (GameData.playerBagEquip[i] != -1) {
				goodsManage.gainGoods(Goods.GOOD_EQUIP, i % 4, 
						GameData.playerBagEquip[i]);
			}
		}
		checkGem();
		// On a first run this seeds and saves default stats; in every case it also refills the bag
		// with potions and gems.
		getValueFromData();
		hp = getHp();
		mp = getMp();
		setWait (true);
		setStatus ((byte) 0);
		playerInit = true;
	}


	/**
	 * When GameData.isUse is false the starting stats, 99 potions of each kind, one gem and 300
	 * experience are written and saved; after that the potion and gem counts are rebuilt as goods,
	 * one gainGoods call per item.
	 */
	private void getValueFromData() {
		if (!GameData.isUse) {
			basehp = Data.playerp_1[0];
			basemp = Data.playerp_1[1];
			atk = Data.playerp_1[2];
			def = Data.playerp_1[3];
			dodge = Data.playerp_1[6];
			baoji = Data.playerp_1[7];
			propertyPoint = 0;
			magicSkillPoints = 0;
			hpNum = 99;
			mpNum = 99;
			diamondNum = 1;
			exp = 300;
			GameData.relifeBook = 0;
			GameData.isUse = true;
			GameData.saveGameData();
		}
		for (int i = 0; i < hpNum; i++) {
			goodsManage.gainGoods(Goods.GOOD_PROP, 11, 0);
		}
		for (int i = 0; i < mpNum; i++) {
			goodsManage.gainGoods(Goods.GOOD_PROP, 12, 0);
		}
		for (int i = 0; i < diamondNum; i++) {
			goodsManage.gainGoods(Goods.GOOD_GEM, 1, 0);
		}
		if (mpNum == 0) {
			goodsManage.gainGoods(Goods.GOOD_PROP, 12, 0);
			goodsManage.removeGoods();
		}
		if (diamondNum == 0) {
			goodsManage.gainGoods(Goods.GOOD_GEM, 2, 0);
			goodsManage.removeGoods(2, 0, 0);
		}
	}

	@Override
	public void paint(Graphics g) {
		// Draw order puts the combo gauge last so it sits above the player and effects.
		paintPlayer(g);
		paintChangeEffect(g);
		paintJumpDust(g); //跳跃时落地效果
		paintUp(g);
		paintHitRound(g);
	}

	@Override
	public void logic() {
		// Runs after the base logic each frame: combo drain, MP regeneration, level-up, then the
		// enemy-direction tip.
		super.logic();
		logicHitRound();
		produceMp();
		upLogic();
		monsterTipLogic();
		keyEvent();
		
	}

	private void keyEvent() {
	}

	/**
	 * While protected the sprite blinks; countProTime advances once per paint, so the protection
	 * lasts 60 painted frames after a revive and 30 after a hard hit.
	 */
	private void paintPlayer(Graphics g) {
		//闪烁效果
		if (isProtect) {
			countProTime++;
			if (isRecover) {
				if (countProTime < 60) {
					// Visible when t % (10 - t/20) > 4 - t/40: at t = 5 that is 5 % 10 = 5 > 4,
					// shown; at t = 45 it is 45 % 8 = 5 > 3, shown; the period shrinks as t grows,
					// so the blinking speeds up.
					if (countProTime % (10 - countProTime / 20) > 4 - countProTime / 40) {
						super.paint(g);
					}
				}
				else {
					isProtect = false;
					isRecover = false;
					countProTime = 0;
				}
			}
			else {
				if (countProTime < 30) {
					// Same idea over 30 frames: at t = 1, 1 % 6 = 1 is not above 2 and the sprite
					// is hidden; at t = 3, 3 % 6 = 3 > 2 and it is drawn.
					if (countProTime % (6 - countProTime / 10) > 2 - countProTime / 20) {
						super.paint(g);
					}
				}
				else {
					isProtect = false;
					countProTime = 0;
				}				
			}
		}
		else {
			super.paint(g);
		}
	}

	@Override
	protected void move(int speed_x, int speed_y) {
		super.move(speed_x, speed_y);
		Engine.mg.gm.upDateViewX();	
		Engine.mg.gm.upDateViewY();
	}
	/**
	 * Pushes the player forward along the facing direction during combo steps, only when checkPass
	 * allows it, then refreshes the view.
	 */
	private void attackMove (int attackMove) {
		if (checkPass()) {
			if (getBigDir() == BIG_DIR_RIGHT) {
				pos_x += attackMove;
			}
			else {
				pos_x -= attackMove;
			}
			amendPos();
			Engine.mg.gm.upDateViewX();	
			Engine.mg.gm.upDateViewY();			
		}
	}
	@Override
	protected void stand() {
		super.stand();
		standKeyEvent();
	}

	/**
	 * Checked in priority order: an armed double tap, then attack, then the four diagonals, then
	 * the four cardinal directions; both pointer indexes 0 and 1 are tested so either touch
	 * counts, and potion and skill buttons are checked afterwards whatever branch ran.
	 */
	private void standKeyEvent() {
		// While the double tap is armed only a press toward the facing side starts a rush; other
		// input is ignored until updateStandCount disarms it on the 5th frame.
		if(isRepeadKey) {
			if (Btn.pointRight(0) && (getBigDir() == BIG_DIR_RIGHT)) {
				setDir(DIR_E);
				setStatus(ST_RUSH_READY);
				countStand = 0;
			}
			else if(Btn.pointLeft(0) && (getBigDir() == BIG_DIR_LEFT)) {
				setDir(DIR_W);
				setStatus(ST_RUSH_READY);
				countStand = 0;
			}
			updateStandCount();
		}
		//普通攻击
		else if (Btn.pointAttack(0) || (Btn.pointAttack(1))) {		
			changeToAttack((byte) 7);
		}
		else if(Btn.pointUpRight(0) || (Btn.pointUpRight(1))) {
			changeToWalkStatus();
			setDir(DIR_E_N);
		}
		else if(Btn.pointUpLeft(0) || (Btn.pointUpLeft(1))) {
			changeToWalkStatus();
			setDir(DIR_N_W);
		}
		else if(Btn.pointDownLeft(0) || (Btn.pointDownLeft(1))) {
			changeToWalkStatus();
			setDir(DIR_W_S);		
		}
		else if(Btn.pointDownRight(0) || (Btn.pointDownRight(1))) {
			changeToWalkStatus();
			setDir(DIR_S_E);
		}
		else if(Btn.pointLeft(0) || (Btn.pointLeft(1))) {
			changeToWalkStatus();
			setDir(DIR_W);
		}
		else if (Btn.pointRight(0) || (Btn.pointRight(1))) {
			changeToWalkStatus();
			setDir(DIR_E);			
		}
		else if(Btn.pointUp(0) || (Btn.pointUp(1))) {
			changeToWalkStatus();
			setDir(DIR_N);
		}
		else if(Btn.pointDown(0) || (Btn.pointDown(1))) {
			changeToWalkStatus();
			setDir(DIR_S);
		}
		hpMpKeyEvent();
		skillKeyEvent();
	}
	/**
	 * HP is handled before MP; a potion is used only below maximum, with the cooldown run out and
	 * stock left, and the goods removed come from slot (0,0,0) when that item is named 大红 (大蓝 for
	 * MP), otherwise from (0,0,1).
	 */
	private void hpMpKeyEvent() {
		if(Btn.pointHp(1) || (Btn.pointHp(0))) {
			if (hp < getHp()) {
				if (countHpCoolTime <= 0 && hpNum > 0) {
					countHpCoolTime = HP_COOL;
					addHp(HP_VOLUME);
					hpNum--;
					if (goodsManage.getPointGoods(0, 0, 0).getName().equals("大红")) {
						goodsManage.removeGoods(0, 0, 0);
					}
					else {
						goodsManage.removeGoods(0, 0, 1);
					}
				}
			}
			else {
				if (!isPaintMpTip && !isPaintCoolTip && !isTipAddMp) {
					isPaintHpTip = true;
				}
			}
		} else if (Btn.pointMp(0) || (Btn.pointMp(1))) {
			if (mp < getMp()) {
				if (countMpCoolTime <= 0 && mpNum > 0) {
					countMpCoolTime = MP_COOL;
					addMp(MP_VOLUME);
					mpNum--;
					if (goodsManage.getPointGoods(0, 0, 0).getName().equals("大蓝")) {
						goodsManage.removeGoods(0, 0, 0);
					}
					else {
						goodsManage.removeGoods(0, 0, 1);
					}
				}
			}
			else {
				if (!isPaintHpTip && !isPaintCoolTip && !isTipAddMp) {
					isPaintMpTip = true;
				}
			}
		}
	}
	/**
	 * Every basic attack step maps to skill id 7 or 11 through setSkillId(4), depending on the
	 * form.
	 */
	private void changeToAttack(byte attackStatus) {
		setStatus(attackStatus);
		setSkillId(4);
		SoundPlayer.playAttack();
	}
	/**
	 * Jump-attack is blocked while the level-up animation plays; each skill button first needs
	 * enough MP for the current form's skill, and the change button switches to ST_CHANGE.
	 */
	private void skillKeyEvent() {
		//起跳攻击
		if((Btn.pointHitUp(0) || (Btn.pointHitUp(1))) && !isPaintUp) {
			changeToHitUp();
			setSkillId(2);
		}
		else if (Btn.pointSkillAttack_01(0) || (Btn.pointSkillAttack_01(1))) {
			if (checkcurrenMp(0)) {
				processSkill3();
				SoundPlayer.playMagic();
			}
		} else if (Btn.pointSkillAttack_02(0) || (Btn.pointSkillAttack_02(1))) {
			if (checkcurrenMp(1)) {
				processSkill7();
				SoundPlayer.playMagic();
			}
		} else if(Btn.pointSkillAttack_03(0) || (Btn.pointSkillAttack_03(1))) {
			if (checkcurrenMp(2)) {
				processSkill9();
				SoundPlayer.playMagic();
			}
		}
		else if(Btn.pointChange(0) || (Btn.pointChange(1))) {
			setStatus(ST_CHANGE);
		}
	}
	/**
	 * Form 0 uses cooldown slot 0 and skill 12's level for the MP cost, the other form slot 3 and
	 * skill 7; MP is only taken when the cooldown allows the cast, otherwise the cooldown tip is
	 * raised.
	 */
	private void processSkill3 () {
		if (getChangeStatus() == 0) {
			if (countSkillCoolTime[0] <= 0) {
				countSkillCoolTime[0] = COOL_TIMES[0];
				setStatus ((byte) 22);
				setSkillId(5);
				mp -= consumMps[0][skillData[12].level];
			}
			else {
				isPaintCoolTip = true;
			}			
		}			
		else {
			if (countSkillCoolTime[3] <= 0) {
				countSkillCoolTime[3] = COOL_TIMES[3];
				setStatus ((byte) 22);
				setSkillId(5);
				mp -= consumMps[0][skillData[7].level];
			}
			else {
				isPaintCoolTip = true;
			}			
		}				
	}
	/**
	 * Same pattern for button 2: slots 1/4, costs by skills 13/8, status 23.
	 */
	private void processSkill7 () {
		if (getChangeStatus() == 0) {
			if (countSkillCoolTime[1] <= 0) {
				countSkillCoolTime[1] = COOL_TIMES[1];
				setStatus ((byte) 23);
				setSkillId(6);
				mp -= consumMps[1][skillData[13].level];				
			}
			else {
				isPaintCoolTip = true;
			}								
		}			
		else {
			if (countSkillCoolTime[4] <= 0) {
				countSkillCoolTime[4] = COOL_TIMES[4];
				setStatus ((byte) 23);
				setSkillId(6);
				mp -= consumMps[1][skillData[8].level];				
			}
			else {
				isPaintCoolTip = true;
			}								
		}				
	}
	/**
	 * Same pattern for button 3: slots 2/5, costs by skills 14/9, status 24.
	 */
	private void processSkill9 () {
		if (getChangeStatus() == 0) {
			if (countSkillCoolTime[2] <= 0) {
				countSkillCoolTime[2] = COOL_TIMES[2];
				setStatus ((byte) 24);
				setSkillId(7);
				mp -= consumMps[2][skillData[14].level];				
			}
			else {
				isPaintCoolTip = true;
			}										
		}			
		else {
			if (countSkillCoolTime[5] <= 0) {
				countSkillCoolTime[5] = COOL_TIMES[5];
				setStatus ((byte) 24);
				setSkillId(7);
				mp -= consumMps[2][skillData[9].level];				
			}
			else {
				isPaintCoolTip = true;
			}										
		}				
	}
	@Override
	protected void skill_attack() {
		super.skill_attack();
		if (roleSpr.getAniC().name.endsWith ("17_skill_attack_1")) {
			if (roleSpr.getAniC().getFrame() >= 16) {
				Engine.mg.gm.shockScreen(2, 4);
			}
		}
		if (roleSpr.getAniC().getFrame() == roleSpr.getAniC().frameNum - 1) {
			setStatus(ST_WALK);
		}
	}
	@Override
	protected void change() {
		super.change();
		if (roleSpr.getAniC().aniEnd()) {
			if (changeEffectSpr.aniIdxC == 0) {
				changeEffectSpr.setAni(1);

			}
			else {
				changeEffectSpr.setAni(0);
			}				
			changeEffectSpr.getAniC().setFrame(0);
			setStatus ((byte) 1);
		}	
	}
	/**
	 * Up to three launches per airtime; only the first stores the ground y and layer offsets that
	 * landing later restores, and starts the dust effect at that spot.
	 */
	private void changeToHitUp() {
		if (jumpCount < 3) {
			setStatus ((byte) 15);
			setDir ((byte) 8);
			if (jumpCount == 0) {
				this.start_jump_y = getY();
				getJumpVeiwY();
				isPaintDust = true;
			}
			jumpCount++;
			updateJumpUpSpd();
		}		
	}
	@Override
	protected void hit_up() {
		super.hit_up();
		if (roleSpr.getAniC().getFrame() == 3) {
			setDir ((byte) 9);
		}
		if (roleSpr.getAniC().aniEnd()) {
			changeToSky();
			countSkyAttack = 0;
		}
	}
	/**
	 * Hover for IN_SKY_TIME counts before falling.
	 */
	private void changeToSky() {
		setActionCount(IN_SKY_TIME);
		setDir(DIR_DOWN);
		setStatus ((byte) 17);
	}
	@Override
	protected void in_sky() {
		super.in_sky();
		if(Btn.pointHitUp(0) || (Btn.pointHitUp(1))) {
			changeToHitUp();
			setSkillId(2);
		}
		//普通攻击
		else if (Btn.pointAttack(0) || (Btn.pointAttack(1))) {
			changeToSkyAttack();
			setSkillId(1);
		}
		else if(Btn.pointDown(0) || (Btn.pointDown(1))){
			changeToHitDown();
			setSkillId(3);
		}
		subCount();
		//当跳跃时间结束时然后下落
		if (getActionCount() < 0) {
			setStatus(ST_FALL);
			setDir ((byte) 10);
		}
	}
	/**
	 * The counter rises even when no attack starts, so after three presses further presses do
	 * nothing until the next launch.
	 */
	private void changeToSkyAttack() {
		if (countSkyAttack < 3) {
			setStatus(ST_SKY_ATTACK_01);
		}
		countSkyAttack++;
	}
	@Override
	protected void fall_down() {
		super.fall_down();
		fall_down_spd += FALL_ACCE;
		if (this.getY() >= start_jump_y) {
			setStatus(ST_STAND);
			pos_y = start_jump_y;
			setJumpViewY();
			start_jump_y = 0;
			jumpCount = 0;
			fall_down_spd = FALL_SPD;
		}
	}
	private void changeToHitDown() {
		setStatus(ST_HIT_DOWN);
		setDir(DIR_NOT_MOVE);
	}
	@Override
	protected void sky_attack() {
		super.sky_attack();
		//强制攻击的开关
		if (roleSpr.getAniC().getFrame() > 1) {
			if (Btn.pointAttack(0) || (Btn.pointAttack(1))) {
				isGoOnSkyAttack = true;
				lastSkyAttack = status;
			}
		}
		//攻击最后一帧要切换到下一个攻击动作
		if (roleSpr.getAniC().aniEnd()) {
			//当没有按攻击键时，会进入下落状态
			if (!isGoOnSkyAttack) {
				changeToSky();
			}			
			else { //切换到下一个攻击动作
				if (lastSkyAttack == 19) {
					setStatus(ST_SKY_ATTACK_02);
				}
				else if (lastSkyAttack == 20) {
					setStatus(ST_SKY_ATTACK_03);
				}
				isGoOnSkyAttack = false;
				countSkyAttack++;
				if (countSkyAttack > 3) {
					changeToSky();
				}
			}
		}
	}
	@Override
	protected void hit_down() {
		super.hit_down();
		hit_down_spd += HIT_DOWN_ACCE;
		if (roleSpr.getAniC().getFrame() == 4) {
			setDir(DIR_DOWN);
			roleSpr.getAniC().setFrame(4);
		}
		// On landing after a jump the animation skips to frame 5; pos_y is snapped, the view
		// restored and the screen shaken, and since pos_y then equals start_jump_y this block runs
		// again each frame until the animation ends.
		if (this.getY() >= start_jump_y) {				
			if (jumpCount != 0) {
				setDir ((byte) 8);
				roleSpr.getAniC().setFrame(5);
			}
			pos_y = start_jump_y;
			setJumpViewY();
			jumpCount = 0;
			hit_down_spd = HIT_DOWN_SPD;
			Engine.mg.gm.shockScreen(2, 4);
		}
		if (roleSpr.getAniC().getFrame() == roleSpr.getAniC().frameNum - 1) {
			setStatus(ST_STAND);
			setJumpViewY();
			start_jump_y = 0;
		}
	}
	/**
	 * Must be called at take-off, before the view scrolls, so setJumpViewY can restore the same
	 * offsets.
	 */
	private void getJumpVeiwY () {
		jumpViewY[0] = Engine.mg.gm.getOffsetY(GameMap.PALYER_MAP);		
		jumpViewY[1] = Engine.mg.gm.getOffsetY(GameMap.FAR_MAP);
		jumpViewY[2] = Engine.mg.gm.getOffsetY(GameMap.MIDDOW_MAP);
		jumpViewY[3] = Engine.mg.gm.getOffsetY(GameMap.MID_MAP);
		jumpViewY[4] = Engine.mg.gm.getOffsetY(GameMap.NEAR_MAP);		
	}
	private void setJumpViewY () {
		Engine.mg.gm.setOffsetY(jumpViewY[0], GameMap.PALYER_MAP);		
		Engine.mg.gm.setOffsetY(jumpViewY[1], GameMap.FAR_MAP);
		Engine.mg.gm.setOffsetY(jumpViewY[2], GameMap.MIDDOW_MAP);
		Engine.mg.gm.setOffsetY(jumpViewY[3], GameMap.MID_MAP);
		Engine.mg.gm.setOffsetY(jumpViewY[4], GameMap.NEAR_MAP);		
	}
	
	/**
	 * Walking starts a WALK_TO_RUN_TIME countdown that changeToRunStatus uses to switch to
	 * running.
	 */
	private void changeToWalkStatus() {
		setStatus(ST_WALK);
		setActionCount(WALK_TO_RUN_TIME);
	}
	@Override
	protected void walk() {
		super.walk();
		updateWalkCount();
		walkKeyEvent();
	}
	/**
	 * Like standKeyEvent but walking; opposing key masks held together (4112 with 8256, or 1028
	 * with 2304) stop movement, and releasing everything returns to stand and may arm the double
	 * tap.
	 */
	private void walkKeyEvent() {
		//普通攻击
		if (Btn.pointAttack(0) || (Btn.pointAttack(1))){		
			changeToAttack((byte) 7);
		}
		//起跳攻击
		else if( ( Btn.pointHitUp( 0 ) || Btn.pointHitUp( 1 ) ) && !isPaintUp ) {
			changeToHitUp();
		}

		//右上
		else if ( Btn.pointUpRight( 0 ) || Btn.pointUpRight( 1 ) ) {
			setDir(DIR_E_N);
			changeToRunStatus();
		}
		else if ( Btn.pointUpLeft( 0 ) || Btn.pointUpLeft( 1 ) ) {
			setDir(DIR_N_W);
			changeToRunStatus();
		}
		else if ( Btn.pointDownLeft( 0 ) || Btn.pointDownLeft( 1 ) ) {
			setDir(DIR_W_S);
			changeToRunStatus();
		}
		else if ( Btn.pointDownRight( 0 ) || Btn.pointDownRight( 1 ) ) {
			setDir(DIR_S_E);
			changeToRunStatus();
		}
		else if ( GCanvas.hasKeptPressed( 4112 ) && GCanvas.hasKeptPressed( 8256 ) ) {
			setDir(DIR_NOT_MOVE);
		}
		else if ( GCanvas.hasKeptPressed( 1028 ) && GCanvas.hasKeptPressed( 2304 ) ) {
			setDir(DIR_NOT_MOVE);
		}
		else if( ( Btn.pointLeft( 0 ) ) || ( Btn.pointLeft( 1 ) ) ) {
			setDir(DIR_W);
			changeToRunStatus();
		}
		else if( ( Btn.pointRight( 0 ) ) || ( Btn.pointRight( 1 ) ) ) {
			setDir(DIR_E);
			changeToRunStatus();
		}
		else if( ( Btn.pointUp( 0 ) ) || ( Btn.pointUp( 1 ) ) ) {
			setDir(DIR_N);
			changeToRunStatus();
		}
		else if ( ( Btn.pointDown( 0 ) ) || ( Btn.pointDown( 1 ) ) ) {
			setDir(DIR_S);
			changeToRunStatus();
		} else {
			setStatus(ST_STAND);
			checkRepeadKey();
		}
	}	

	/**
	 * The run begins only once the walk countdown has gone below zero, so a direction must be held
	 * for the whole WALK_TO_RUN_TIME.
	 */
	private void changeToRunStatus() {
		if (getActionCount() < 0) {
			setStatus(ST_RUN);	
		}
		subCount();
	}
	@Override
	protected void run() {
		super.run();
		runKeyEvent();
		playStepSound();
	}

	/**
	 * While running, directions only steer; releasing everything gives status 0 when facing none,
	 * north or south, and status 3 otherwise.
	 */
	private void runKeyEvent() {
		hpMpKeyEvent();
		//普通攻击
		if (Btn.pointAttack(0) || (Btn.pointAttack(1))){		
			changeToAttack((byte) 7);
		}
		//起跳攻击
		else if( ( Btn.pointHitUp( 0 ) || Btn.pointHitUp( 1 ) ) && !isPaintUp ) {
			changeToHitUp();
		}
		//右上
		else if (Btn.pointUpRight( 0 ) || Btn.pointUpRight( 1 ) ) {
			setDir(DIR_E_N);
		}
		else if ( Btn.pointUpLeft( 0 ) || Btn.pointUpLeft( 1 ) ) {
			setDir(DIR_N_W);
		}
		else if ( Btn.pointDownLeft( 0 ) || Btn.pointDownLeft( 1 ) ) {
			setDir(DIR_W_S);
		}
		else if ( Btn.pointDownRight( 0 ) || Btn.pointDownRight( 1 ) ) {
			setDir(DIR_S_E);
		}
		else if ( GCanvas.hasKeptPressed( 4112 ) && GCanvas.hasKeptPressed( 8256 ) ) {
			setDir(DIR_NOT_MOVE);
		}
		else if ( GCanvas.hasKeptPressed( 1028 ) && GCanvas.hasKeptPressed( 2304 ) ) {
			setDir(DIR_NOT_MOVE);
		}
		else if( ( Btn.pointLeft( 0 ) ) || ( Btn.pointLeft( 1 ) ) ) {
			setDir(DIR_W);
		}
		else if( ( Btn.pointRight( 0 ) ) || ( Btn.pointRight( 1 ) ) ) {
			setDir(DIR_E);
		}
		else if( ( Btn.pointUp( 0 ) ) || ( Btn.pointUp( 1 ) ) ) {
			setDir(DIR_N);
		}
		else if ( ( Btn.pointDown( 0 ) ) || ( Btn.pointDown( 1 ) ) ) {
			setDir(DIR_S);
		} else {
			if (this.dir == DIR_NOT_MOVE || this.dir == DIR_N || this.dir == DIR_S) {
				setStatus ((byte) 0);	
			}
			else {
				setStatus ((byte) 3);
			}
		}
	}
	/**
	 * One step sound per loop of the run animation.
	 */
	private void playStepSound(){
		if( roleSpr.getAniC().aniEnd() ){
			SoundPlayer.playRun();
		}
	}

	@Override
	protected void rush_ready() {
		readyKeyEvent();		
		readyLogic();
	}
	private void readyLogic () {
		move(10, 0);
		if (roleSpr.getAniC().aniEnd()) {
			move(5, 0);
			// An attack press at any time during the wind-up gives status 5 with skill id 0;
			// otherwise status 6 with a RUSH_MOVE_TIME timer, and the flag is cleared for the next
			// rush.
			if (isToRushAttack) {
				setStatus ((byte) 5);	
				setSkillId(0);
			}
			else {
				setStatus ((byte) 6);	
				setActionCount(RUSH_MOVE_TIME);
			}
			isToRushAttack = false;
		}
	}
	private void readyKeyEvent() {
		if (Btn.pointAttack(0) || (Btn.pointAttack(1))) {
			isToRushAttack = true;
		}
	}

	@Override
	protected void runSlide() {
		super.runSlide();
		runSlideKeyEvent();
	}
	private void runSlideKeyEvent() {
		if (roleSpr.getAniC().aniEnd()) {
			setStatus(ST_WALK);		
		}
		subCount();
	}

	@Override
	protected void attack() {
		super.attack();
		if (changeEffectSpr.aniIdxC == 0) {
			if (roleSpr.getAniC().getFrame() > roleSpr.getAniC().frameNum - 1 - ATTACK_GOON_FRAME_NUM) {
				if (Btn.pointAttack(0) || (Btn.pointAttack(1))) {
					isGoOnAttack = true;				
					lastAttack = status;
				}
				else {
					//向上起跳
					if (GCanvas.hasKeptPressed( 2 ) ) {
						changeToHitUp();
					}
				}
			}
			if (roleSpr.getAniC().aniEnd()) {
				//当没有按攻击键时，会进入站立状态
				if (!isGoOnAttack) {
					setStatus ((byte) 1);
				}			
				else { //切换到下一个攻击动作
					if (lastAttack == 7) {
						changeToAttack((byte) 8);
					}
					else if (lastAttack == 8) {
						changeToAttack((byte) 9);
					}
					else if (lastAttack == 9) {
						changeToAttack((byte) 10);
					}
					else if (lastAttack == 10) {
						changeToAttack((byte) 11);
					}
					else if (lastAttack == 11) {
						changeToAttack((byte) 7);
					}
					attackMove(attackMove);
					isGoOnAttack = false;
				}
			}
		}
		else {
			// In form 1 the "04", "05" and "06" attacks accept the next press over the last 7
			// frames, e.g. frameNum 20 gives frames 13 to 19.
			if (roleSpr.getAniC().name.endsWith("06_nomal_attack_04")
					|| roleSpr.getAniC().name.endsWith("06_nomal_attack_05")
					|| roleSpr.getAniC().name.endsWith("06_nomal_attack_06")) {
				if (roleSpr.getAniC().getFrame() > roleSpr.getAniC().frameNum - 8) {
					//强制攻击开关
					if (Btn.pointAttack(0) || (Btn.pointAttack(1))) {
						isGoOnAttack = true;				
						lastAttack = status;
					}
					else {
						if (Btn.pointHitUp(0) || (Btn.pointHitUp(1))) {
							changeToHitUp();
						}
					}
				}
			}			
			else if (roleSpr.getAniC().getFrame() > roleSpr.getAniC().frameNum - 1 - ATTACK_GOON_FRAME_NUM) {
				//强制攻击开关
				if (Btn.pointAttack(0) || (Btn.pointAttack(1))) {
					isGoOnAttack = true;				
					lastAttack = status;
				}
				else {
					if (Btn.pointHitUp(0) || (Btn.pointHitUp(1))) {
						changeToHitUp();
					}
				}
			}
			//第6段攻击震屏和第3段攻击特效
			if (roleSpr.getAniC().name.endsWith("06_nomal_attack_06")) {
				// The sixth attack shakes the screen on frames 18 to 22, and the third spawns a
				// DAO_FENG projectile three frames before its end.
				if (roleSpr.getAniC().getFrame() >= 18 && roleSpr.getAniC().getFrame() < 23) {
					Engine.mg.gm.shockScreen(2, 4);
				}
			} 
			else if (roleSpr.getAniC().name.endsWith("06_nomal_attack_03")) {
				if (roleSpr.getAniC().getFrame() == roleSpr.getAniC().frameNum - 3) {
					Engine.mg.addActor(new PlayerSkill(PlayerSkill.DAO_FENG, pos_x, pos_y, getBigDir()));
				}
			}
			//攻击最后一帧要切换到下一个攻击动作
			if (roleSpr.getAniC().aniEnd()) {
				//当没有按攻击键时，会进入站立状态
				if (!isGoOnAttack) {
					setStatus ((byte) 1);
				}			
				else { //切换到下一个攻击动作
					if (lastAttack == 7) {
						changeToAttack((byte) 8);
					}
					else if (lastAttack == 8) {
						changeToAttack((byte) 9);
					}
					else if (lastAttack == 9) {
						changeToAttack((byte) 10);
					}
					else if (lastAttack == 10) {
						changeToAttack((byte) 11);
					}
					else if (lastAttack == 11) {
						changeToAttack((byte) 12);	
					}
					else if (lastAttack == 12) {
						changeToAttack((byte) 7);
					}
					attackMove(attackMove);
					isGoOnAttack = false;
				}
			}
		}
	}
	@Override
	protected void checkHit(boolean isInSky) {
		for (int i = MainGame.actors.size() - 1; i >= 0; i--) {
			BaseRole br = (BaseRole) MainGame.actors.elementAt(i);
			if (br.getKind() == PLAYER) {continue;}
			if (Functions.getAbsolute(getY(), br.getY()) <= 33
					|| this.getSkillId() == 10 || getSkillId() == 12 || getSkillId() == 14) {
				if (roleSpr.collisionWith("1", br.getSprite(), "0")) {
					if (isInSky) {
						if (br.kind == MONSTER) {
							// During a second or third launch a grounded monster ends the whole
							// scan with return, so the HP board is not re-armed and the combo is
							// not counted on this call.
							if (jumpCount > 1 && br.jumpCount == 0) {
								return;
							}
							if (status != ST_HIT_DOWN) {
								br.setStatus(ST_SKY_HURT);
							}
						} else if (br.kind == BOSS) {
							br.setStatus(ST_HURT);
						}
					}
					else {
						if (br.kind == MONSTER) {
							// On the ground monsters get knocked back and the sixth attack
							// animation gives monsters a hard hurt; bosses take only ST_HURT.
							setHurtMove(this, br, 4);
						}
						if (roleSpr.getAniC().name.endsWith("06_nomal_attack_06") && br.kind == MONSTER) {
							br.setStatus(ST_HURT_HARD);
						} else {
							br.setStatus(ST_HURT);
						}
					}
					setHitAdd(true);
					br.setPlayEffect(1);
					subEnemyHp(br);
					getEnemyHpBoard(br);
				}
			}
		}
		startGetHpBoard();
		addHitRound();
	}

	/**
	 * Damage is attack minus defence, doubled on a crit; the sixth attack in form 1 always crits,
	 * and a result at or below zero becomes 100, e.g. 500 vs 200 gives 300 (600 on a crit), while
	 * 100 vs 150 gives 100.
	 */
	public void subEnemyHp(BaseRole br) {
		int subHp;
		int random = GCanvas.rand (1000);
		if (random < getBaoji() || (status == ST_ATTACK_06 && getChangeStatus() == 1)) {
			subHp = (getAtk() - br.getDef()) * 2;
		}
		else {
			subHp = getAtk() - br.getDef();
		}
		if (subHp <= 0) {
			subHp = 100;
		}
		br.subHp(subHp);
		br.setHpNum(subHp);
		// A killed enemy that was airborne is put back on its ground y, and its experience goes to
		// the player.
		if (br.hp <= 0) {
			if (br.start_jump_y != 0) {
				br.setY(br.start_jump_y);
			}
			exp += br.getExp();
			br.setStatus(ST_DIE);
		} 
	}
	/**
	 * Only the first enemy struck in each checkHit call is recorded, because isUpdateHp stays
	 * false until startGetHpBoard runs after the scan; element 0 of getInitHp is the id and
	 * element 1 the starting HP.
	 */
	public void getEnemyHpBoard(BaseRole br) {
		if (isUpdateHp) {
			isUpdateHp = false;
			if (br.kind == MONSTER) {	
				atkMonsterHp = br.getHp();
				atkMonsterId = br.getInitHp()[0];	
				atkMonsterInitHp = br.getInitHp()[1];
				Engine.mg.isPaintMonsterHp = true;
				if (atkMonsterHp <= 0) {
					Engine.mg.isPaintMonsterHp = false;
				}
			} else if (br.kind == BOSS) {
				atkBossHp = br.getHp();
				atkBossId = br.getInitHp()[0];	
				atkBossInitHp = br.getInitHp()[1];
				Engine.mg.isPaintBossHp = true;
				if (atkBossHp <= 0) {
					Engine.mg.isPaintBossHp = false;
				}
			}
		}
	}
	private void startGetHpBoard() {
		isUpdateHp = true;
	}
	public int getMonsterBoardHp() {
		return atkMonsterHp;
	}
	public int getBossBoardHp() {
		return atkBossHp;
	}
	public int getAtkMonsterInitHp () {
		return atkMonsterInitHp;
	}
	public int getAtkBossInitHp () {
		return atkBossInitHp;
	}
	public int getAtkMonsterId () {
		return atkMonsterId;
	}
	public int getAtkBossId () {
		return atkBossId;
	}
	@Override
	protected void rush_move() {
		super.rush_move();
		rushMoveKeyEvent();
	}

	/**
	 * Holding the rush direction keeps refilling the rush timer, and holding a vertical mask with
	 * it turns the rush diagonal; once the timer goes below zero the rush slides out.
	 */
	private void rushMoveKeyEvent() {
		//按下并一直按着的话就是冲刺方向发生变化
		if (getBigDir() == BIG_DIR_RIGHT) {
			//是否在冲刺状态
			if (GCanvas.hasKeptPressed(8256)){
				setActionCount (RUSH_MOVE_TIME);
			}
			//是否按的是冲刺方向的上下方向
			if (GCanvas.hasKeptPressed(8256) && GCanvas.hasKeptPressed(1028)) {
				setDir(DIR_E_N);
			} else if (GCanvas.hasKeptPressed(8256) && GCanvas.hasKeptPressed(2304)) {
				setDir(DIR_S_E);
			}
		}
		else if (getBigDir() == BIG_DIR_LEFT) {
			if (GCanvas.hasKeptPressed(4112) ){
				setActionCount (RUSH_MOVE_TIME);
			}
			//是否按的是冲刺方向的上下方向
			if (GCanvas.hasKeptPressed(4112) && GCanvas.hasKeptPressed(1028)) {
				setDir(DIR_N_W);
			} else if (GCanvas.hasKeptPressed(4112) && GCanvas.hasKeptPressed(2304)) {
				setDir(DIR_W_S);
			}
		}
		rushMoveToSlideStatus();
	}

	@Override
	protected void rush_attack() {
		super.rush_attack();
		rushAttackToSlideStatus();
	}
	/**
	 * Ending a rush clears the double-tap state so a new rush needs a fresh double tap.
	 */
	private void rushAttackToSlideStatus () {
		if (roleSpr.getAniC().aniEnd()) {
			setStatus(ST_RUN_SLIDE);
			isRepeadKey = false;
			countWalk = 0;
		}
	}
	private void rushMoveToSlideStatus() {

		//惯性状态控制
		if (getActionCount() < 0) {
			setStatus(ST_RUN_SLIDE);
			isRepeadKey = false;
			countWalk = 0;
		}
		subCount();
	}
	
	private void updateWalkCount() {
		countWalk++;	
	}
	private void updateStandCount() {
		countStand++;
		if (countStand > 4) {
			isRepeadKey = false;
			countStand = 0;
		}
	}
	/**
	 * A walk shorter than 4 frames arms the double tap, e.g. countWalk 3 arms it and 6 does not;
	 * the counter restarts either way.
	 */
	private void checkRepeadKey() {
		if (countWalk < 4) {
			isRepeadKey = true;
		}
		countWalk = 0;
	}
	@Override
	protected void hurt() {
		super.hurt();
		hpMpKeyEvent();
		move(hurtMoveSpd, 0);
		if (roleSpr.getAniC().aniEnd()) {
			if (getDir() == DIR_W) {
				setDir(DIR_E);
			} else if (getDir() == DIR_E) {
				setDir(DIR_W);
			}
			upDateBigDir();
			setStatus(ST_WALK);
		}
	}
	@Override
	protected void hurt_hard() {
		hpMpKeyEvent();
		if (roleSpr.getAniC().getFrame() != 9) {
			move(hurtMoveSpd, 0);
		}
		if (roleSpr.getAniC().aniEnd()) {
			if (getDir() == DIR_W) {
				setDir(DIR_E);
			} else if (getDir() == DIR_E) {
				setDir(DIR_W);
			}
			upDateBigDir();
			this.setStatus(ST_WALK);
			isProtect = true;
		}
	}
	@Override
	protected void sky_hard_hurt() {
		super.sky_hard_hurt();
		if (roleSpr.getAniC().getFrame() < 5) {
			hurt_hard_spd += HURT_HARD_ACCE;
		}
		if (roleSpr.getAniC().getFrame() == 4) {
			roleSpr.getAniC().setFrame(0);
		}
		if (this.getY() > start_jump_y && !isSetFrame) {
			pos_y = start_jump_y;
			setJumpViewY();
			start_jump_y = 0;
			jumpCount = 0;
			roleSpr.getAniC().setFrame(5);
			hurt_hard_spd = 4;
			setDir(DIR_E);
			isSetFrame = true;
		}
		if (roleSpr.getAniC().aniEnd()) {
			isSetFrame = false;
			hurt_hard_spd = HURT_HARD_SPD;
			this.setStatus(ST_STAND);
		}
	}
	/**
	 * Gives enemies the player's ground y: the take-off y while airborne, otherwise the current y.
	 */
	public int getAttackByEnemyPosY() {
		return Engine.mg.player.start_jump_y == 0 ? Engine.mg.player.getY() 
				: Engine.mg.player.start_jump_y;
	}
	@Override
	protected void die() {
		super.die();
		if (this.roleSpr.getAniC().aniEnd()) {
			if (GameLoading.gameIndex < 4) {
				recover();
			}
			else {
				setStatus ((byte) 32);
				roleSpr.getAniC().setFrame(7);
				MainGame.uiLayers.addElement(new PlayerRelife(Engine.mg));
			}
		}
	}
	@Override
	protected void lying() {
		super.lying();
		//通知死亡停在最后一帧
		this.roleSpr.getAniC().setFrame(7);
	}

	@Override
	protected int getRoleAniIndex(int status) {
		int aniIndex = 31;
		switch (status) {
		case ST_STAND:
			aniIndex = 0;
			break;
		case ST_WALK:
			aniIndex = 1;
			break;
		case ST_RUN:
			aniIndex = 2;
			break;
		case ST_RUN_SLIDE:
			aniIndex = 3;
			break;
		case ST_ATTACK_01:
			if (changeEffectSpr.aniIdxC != 0) {
				aniIndex = 7;
			}		
			break;
		case ST_ATTACK_02:
			if (changeEffectSpr.aniIdxC == 0) {
				aniIndex = 32;
			}
			else {
				aniIndex = 8;
			}
			break;
		case ST_ATTACK_03:
			if (changeEffectSpr.aniIdxC == 0) {
				aniIndex = 33;
			}
			else {
				aniIndex = 9;
			}
			break;
		case ST_ATTACK_04:
			if (changeEffectSpr.aniIdxC == 0) {
				aniIndex = 34;
			}
			else {
				aniIndex = 10;
			}
			break;
		case ST_ATTACK_05:
			if (changeEffectSpr.aniIdxC == 0) {
				aniIndex = 35;
			}
			else {
				aniIndex = 11;
			}
			break;
		case ST_ATTACK_06:
			if (changeEffectSpr.aniIdxC != 0) {
				aniIndex = 12;
			}		
			break;
		case ST_RUSH_ATTACK:
			aniIndex = 4;
			break;
		case ST_RUSH_MOVE:
			aniIndex = 5;
			break;
		case ST_RUSH_READY:
			aniIndex = 6;
			break;
		case ST_DIE:
		case ST_LYING:
			aniIndex = 15;
			break;
		case ST_HURT:
			aniIndex = 13;
			break;
		case ST_HURT_HARD:
		case ST_SKY_HARD_HURT:
			aniIndex = 14;
			break;
		case ST_HIT_UP:
			aniIndex = 16;
			break;
		case ST_HIT_DOWN:
			aniIndex = 21;
			break;
		case ST_IN_SKY:
		case ST_FALL:
			aniIndex = 20;
			break;
		case ST_SKY_ATTACK_01:
			aniIndex = 22;
			break;
		case ST_SKY_ATTACK_02:
			aniIndex = 23;
			break;
		case ST_SKY_ATTACK_03:
			aniIndex = 24;
			break;
		case ST_SKILL_ATTACK_01:
			if (changeEffectSpr.aniIdxC == 0) {
				aniIndex = 28;
			}
			else {				
				aniIndex = 25;
			}
			break;
		case ST_SKILL_ATTACK_02:
			if (changeEffectSpr.aniIdxC == 0) {
				aniIndex = 29;
			}
			else {
				aniIndex = 26;
			}
			break;
		case ST_SKILL_ATTACK_03:
			if (changeEffectSpr.aniIdxC == 0) {
				aniIndex = 30;
			}
			else {
				aniIndex = 27;
			}
			break;
		case ST_CHANGE:
			aniIndex = 36;
			break;
		default:
			aniIndex = -1;
			break;
		}
		return aniIndex;
	}
	/**
	 * The form effect is drawn 50 pixels above the player's screen position and advanced one frame
	 * per paint.
	 */
	private void paintChangeEffect(Graphics g) {
		changeEffectSpr.paint(g, getX() - Engine.mg.gm.getOffsetX(), 
				getY() - Engine.mg.gm.getOffsetY(MapManager.playerLayer) - 50);
		changeEffectSpr.update();
	}
	/**
	 * Refills HP and MP to maximum and starts the long 60-frame protection blink.
	 */
	public void recover() {
		hp = getHp();
		mp = getMp();
		setStatus(ST_STAND);
		isRecover = true;
		isProtect = true;
	}

	/**
	 * Dust stays at the take-off height, not at the player's current height.
	 */
	private void paintJumpDust(Graphics g) {
		if (isPaintDust) {
			if (jumpDustSpr.getAniC().aniEnd()) {
				isPaintDust = false;
			}
			jumpDustSpr.paint(g, getX() - Engine.mg.gm.getOffsetX(), 
					start_jump_y - Engine.mg.gm.getOffsetY(MapManager.playerLayer));
			jumpDustSpr.update();
		}
	}
	/**
	 * The gauge drains 1 per frame and the combo resets when it empties; a gauge above 80 is
	 * clamped after draining, e.g. five quick hits give 100, then 99, then 80.
	 */
	private void logicHitRound () {
		if (countHit > 0) {
			currentHitLength -= cutLength;
			if (currentHitLength <= 0) {
				currentHitLength = 0;
				countHit = 0;
			}
			if (currentHitLength > allHitLength) {
				currentHitLength = allHitLength;
			}
		}
		if (countHit > 1) {
			if (!Res.hitRoundAni.aniEnd()) {
				Res.hitRoundAni.nextFrame();
			}
		}
	}
	/**
	 * The combo display shows from the second hit; the gauge image is clipped to currentHitLength
	 * pixels, and the number uses image 33 on paints 3 to 6 after each hit and image 32 otherwise.
	 */
	private void paintHitRound (Graphics g) {
		if (countHit > 1) {
			Res.hitRoundAni.setPosition(655, 170);
			Res.hitRoundAni.paint(g);
			g.drawImage(Res.gamingBin.loadRawTemp(34), add_x + 5, 115, 0);
			g.save();
			g.setClip(add_x + 5, 55, currentHitLength, 93);
			g.drawImage(Res.gamingBin.loadRawTemp(35), add_x + 5, 115, 0);
			g.restore();
			countPaintNum++;
			if (countPaintNum >= 3 && countPaintNum <= 6) {
				Functions.drawImgNum(g, Res.gamingBin.loadRawTemp(33), countHit,  715, 130, -10, 6);
			}
			else {
				Functions.drawImgNum(g, Res.gamingBin.loadRawTemp(32), countHit,  715, 130, -10, 6);
			}

		}
	}
	/**
	 * Skill ids 2, 3, 4, 6, 11, and 7 outside the sixth attack play the light hit sound; every
	 * other id plays the hard one.
	 */
	private void addHitRound() {
		if (isAdd) {
			countHit++;
			currentHitLength += oneHitLength;
			countPaintNum = 0;
			isAdd = false;
			if (countHit > maxHitNum) {
				maxHitNum = countHit;
			}
			if (getSkillId() == 2 || getSkillId() == 3 || getSkillId() == 4
					|| getSkillId() == 6 || getSkillId() == 11 || (getSkillId() == 7 && status != ST_ATTACK_06)) {
				SoundPlayer.playAttackLight();
			}
			else {
				SoundPlayer.playAttackHard();
			}
		}
	}
	/**
	  * 打击后数字的增加
	  * @param hit
	  * void
	 */
	private void setHitAdd (boolean hit) {
		isAdd = hit;
	}
	public int getMaxHitNum () {
		return maxHitNum;
	}
	private void produceMp () {
		if (mp < getMp()) {
			produceMpCount++;
			if (produceMpCount > PRODUCE_TIME) {
				mp += ADD_MP;
				produceMpCount = 0;
			}			
		}
	}
	/**
	 * Refused during the level-up animation; form 1 reads costs by skills 7-9 and form 0 by skills
	 * 12-14, and a cast may leave exactly 0 MP, e.g. 30 MP with cost 30 passes while cost 31
	 * raises the MP tip.
	 */
	private boolean checkcurrenMp (int skillIndex) {
		boolean isEnough = false;
		if (!isPaintUp) {
			if (getChangeStatus() == 1) {
				if (mp - consumMps[skillIndex][skillData[skillIndex + 7].level] < 0){
					isTipAddMp = true;
					countMpTip = 0;
				}
				else {
					isEnough = true;
				}
			}
			else {
				if (mp - consumMps[skillIndex][skillData[skillIndex + 12].level] < 0) {
					isTipAddMp = true;
					countMpTip = 0;
				}
				else {
					isEnough = true;
				}
			}			
		}
		return isEnough;
	}
	
	private void paintUp (Graphics g) {
		if (isPaintUp) {
			Res.playerUpAni.setPosition(pos_x - Engine.mg.gm.getOffsetX(), 
					pos_y - Engine.mg.gm.getOffsetY(MapManager.playerLayer));
			Res.playerUpAni.paint(g);
		}
	}
	/**
	  * 升级
	  *  
	  * void
	 */
	private void upLogic () {
		if (isPaintUp) {
			if (Res.playerUpAni.aniEnd()) {
				upgrade();
				recover();
				isPaintUp = false;
			}
			Res.playerUpAni.nextFrame();
		}
		if (level < 40) {
			if (exp >= needExpForNextLevel[level]
					&& status == ST_STAND && jumpCount == 0) {
				isPaintUp = true;
			}
		}
	}
	/**
	  * 当角色与怪物或BOSS相距为GCanvas.cw, 出现提示
	  *  
	  * void
	 */
	private boolean isPaintTip = false;
	private boolean isRight = false;
	private final int S_665 = 0;
	private final int S_15 = 1;
	private final int S_1 = 2;
	private final int S_18 = 3;
	private final int S_5 = 4;
	private final int S_3 = 5;
	private final int S_7 = 6;
	private final int S_9 = 7;
	/**
	 * Any enemy within one screen width of the player hides the arrow and stops the scan;
	 * otherwise the arrow side comes from the last enemy checked, the one with the lowest list
	 * index.
	 */
	private void monsterTipLogic () {
		for (int i = MainGame.actors.size() - 1; i >= 0; i--) {
			BaseRole br = (BaseRole) MainGame.actors.elementAt(i);
			if (br.getKind() == PLAYER) {continue;}
			if (Functions.getAbsolute(br.getX(), getX()) < GCanvas.cw) {
				isPaintTip = false;
				return;
			}
			else {
				isPaintTip = true;
			}
			if (br.getX() > getX()) {
				isRight = true;
			}
			else {
				isRight = false;				
			}
		}
	}
	/**
	  * 提示箭头，镜像
	  * @param g
	  * void
	 */
	private int countTip = 0;
	/**
	 * The arrow blinks four frames on, four off, drawn rotated at the right edge or plainly at the
	 * left edge at half screen height.
	 */
	public void piantMonsterTip (Graphics g) {
		if (isPaintTip && !Engine.mg.isPaintLevelTip) {
			countTip++;
			if (countTip % 8 >= 4) {
				if (isRight) {
					Functions.drawRotateImage(g, Res.gamingBin.loadRawTemp(46),
							GCanvas.cw, GCanvas.ch / 2, 2, 10);
				}
				else {
					g.drawImage(Res.gamingBin.loadRawTemp(46), 0, GCanvas.ch / 2, 6);
				}
			}
		}
	}
	/**
	  * 设置升级奖励
	  *  
	  * void
	 */
	public static void upgrade () {
		if (level != 40) {
			exp -= needExpForNextLevel[level++];
			if (exp < 0) {
				exp = 0;
			}
			atk += 30;
			def += 15;
			basehp += 50;
			basemp += 5;
			baoji += 8;
			dodge += 5;
			propertyPoint += 10;
			magicSkillPoints += 3;
			if (level < 9 && !FeeConfig.hasBuy[0]) {
				int currenPropery = propertyPoint;
				for (int i = 0; i < currenPropery; i++) {
					assignPropertyPoint (true, tempSkillPoint[i % tempSkillPoint.length]);
				}
				int currentSkill = magicSkillPoints;
				for (int i = 0; i < currentSkill; i++) {
					skillData[i % 5].upgrade();
				}
			}			
			GameData.saveGameData();
		}
	}
	/**
	 * Moves one point between the free pool and a property; returns false when the pool or the
	 * property has nothing to give.
	 */
	public static boolean assignPropertyPoint (boolean addOrSub, int propertyIndex) {
		boolean isOK = false;
		if (addOrSub) {
			if (propertyPoint > 0) {
				propertyPoint--;
				addProperty[propertyIndex]++;
				isOK = true;
			}
		}
		else {
			if (addProperty[propertyIndex] > 0) {
				propertyPoint++;
				addProperty[propertyIndex]--;
				isOK = true;
			}
		}
		return isOK;
	}
	/**
	 * Integer steps run left to right, e.g. base 1600, crit 100, dodge 50, level 20:
	 * 1600*1100/1000 = 1760, *1050/1000 = 1848, *20/40 = 924; it reads the raw crit and dodge
	 * fields, not getBaoji or getDodge.
	 */
	public int getPlayerAbility () {
		int ability = 0;
		ability = (getHp() + getMp() + atk + def) * (baoji + 1000) / 1000
				* (dodge + 1000) / 1000 * level / 40;
		return ability;
	}

	@Override
	public void addHp(int count) {
		this.hp += count;
		if (this.hp > getHp()) {
			this.hp = getHp();
		}
	}
	public void addMp(int count) {
		this.mp += count;
		if (this.mp > getMp()) {
			this.mp = getMp();
		}
	}
	@Override
	public int getHp () {
		return basehp + addProperty[4] * addAbilityPerPoint[4] 
		    	+ skillData[2].addHp[skillData[2].level];
	}
	public int getMp () {
		return basemp + addProperty[1] * addAbilityPerPoint[1] 
		    	+ skillData[16].addMp[skillData[16].level];
	}
	@Override
	public int getAtk () {
		return getBaseAtk() + skillData[skillId].attack[skillData[skillId].level];
	}
	public int getBaseAtk() {
		return equip[3].getAttack() + atk + addProperty[0] * addAbilityPerPoint[0] 
           	+ skillData[18].attack[skillData[18].level];
	}
	@Override
	public int getDef () {
		return def + equip[0].getDef() + equip[1].getDef() + equip[2].getDef() 
			+ skillData[15].addDef[skillData[15].level];
	}
	public int getBaoji () {
		return baoji + addProperty[2] * addAbilityPerPoint[2]
		    	+ skillData[19].addCrit[skillData[19].level];
	}
	public int getDodge () {
		return dodge + addProperty[3] * addAbilityPerPoint[3]
		    	+ skillData[17].addDodge[skillData[17].level];
	}
	private int skillId;
	/**
	 * Ids 0-3 map to 0, 1, 4 and 6; ids 4-7 map to 7-10 in form 1 and 11-14 in form 0; any other
	 * id leaves skillId unchanged.
	 */
	private void setSkillId(int id) {
		switch (id) {
		case 0:
			skillId = 0;
			break;
		case 1:
			skillId = 1;
			break;
		case 2:
			skillId = 4;
			break;
		case 3:
			skillId = 6;
			break;
		default:
			if (getChangeStatus() == 1) {
				switch (id) {
				case 4:
					skillId = 7;
					break;
				case 5:
					skillId = 8;
					break;
				case 6:
					skillId = 9;
					break;
				case 7:
					skillId = 10;
					break;
				default:
					break;
				}
			}
			else {
				switch (id) {
				case 4:
					skillId = 11;
					break;
				case 5:
					skillId = 12;
					break;
				case 6:
					skillId = 13;
					break;
				case 7:
					skillId = 14;
					break;
				default:
					break;
				}
			}
			break;
		}
	}
	private int getSkillId() {
		return skillId;
	}
}
