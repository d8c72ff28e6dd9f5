/*
 * Keeps a role's map position, 8-way direction, hp and a byte status, and each logic() tick runs
 * the handler for the current status and then derives a left/right facing from the direction. The
 * movement handlers pass per-state speed fields to move, which steps pos_x/pos_y along dir only
 * when checkPass finds the role inside the map's action band, then clamps it back with amendPos.
 * Most handlers and checkHit are empty hooks for subclasses, which also set the speed fields.
 * Callers change behaviour by setting status and dir through the setters, and logic reads both.
 */
package main.model.role;

import com.dralatec.zmlpub.Graphics;
import com.game.Engine;
import com.landerex.Sprite;

import main.model.GameMap;

/**
 * 角色基类
 * 
 */
public class BaseRole {
	/**
	 * Values for kind; BaseRoleSpr compares kind with PLAYER and BOSS to decide effect height,
	 * shadow and hp-number drawing.
	 */
	public final static byte PLAYER = 0; // 玩家
	public final static byte MONSTER = 1; // 小怪
	public final static byte BOSS = 2; // boss

	public int hp;

	/**
	 * Holds one ST_ constant; upDateStatus switches on it every tick, and a value with no case
	 * there, such as ST_TALK, runs no handler.
	 */
	public byte status; // 角色状态
	/**
	 * Written by setHurtMove on the role being hit; this class never reads it.
	 */
	public int hurtMoveSpd;

	// 角色状态（动作）
	public final static byte ST_STAND = 0; // 站立
	public final static byte ST_WALK = 1; // 走动
	public final static byte ST_RUN = 2; // 跑动
	public final static byte ST_RUN_SLIDE = 3; // 跑动停止
	public final static byte ST_RUSH_READY = 4; // 跑动准备
	public final static byte ST_RUSH_ATTACK = 5; // 跑动攻击
	public final static byte ST_RUSH_MOVE = 6; // 冲刺运动
	public final static byte ST_ATTACK_01 = 7; // 攻击1
	public final static byte ST_ATTACK_02 = 8; // 攻击2
	public final static byte ST_ATTACK_03 = 9;// 攻击3
	public final static byte ST_ATTACK_04 = 10;// 攻击4
	public final static byte ST_ATTACK_05 = 11;// 攻击5
	public final static byte ST_ATTACK_06 = 12;// 攻击6
	public final static byte ST_HURT = 13; // 受伤
	public final static byte ST_HURT_HARD = 14;// 重创
	public final static byte ST_HIT_UP = 15; // 击飞 上升
	public final static byte ST_HIT_DOWN = 16; // 击飞 下降状态
	public final static byte ST_IN_SKY = 17; // 浮空状态
	public final static byte ST_FALL = 18; // 落下
	public final static byte ST_SKY_ATTACK_01 = 19; // 在空中的攻击动画1
	public final static byte ST_SKY_ATTACK_02 = 20;// 在空中的攻击动画2
	public final static byte ST_SKY_ATTACK_03 = 21;// 在空中的攻击动画3
	public final static byte ST_SKILL_ATTACK_01 = 22;// 技能动画1
	public final static byte ST_SKILL_ATTACK_02 = 23;// 技能动画2
	public final static byte ST_SKILL_ATTACK_03 = 24;// 技能动画3
	public final static byte ST_CHANGE = 25;// 换人
	public final static byte ST_SKY_HURT = 26;// 空中受伤
	public final static byte ST_SKY_HARD_HURT = 27;// 空中重创
	public final static byte ST_DIE = 28; // 死亡状态
	public final static byte ST_TALK = 29;// 说话
	public final static byte ST_ATTACK_WAIT = 30;// 攻击处于僵直状态
	public final static byte ST_FLASH = 31; // 闪动状态(不可选中状态)
	public final static byte ST_LYING = 32; // 躺下状态

	// 方向常量 8方向
	public final static byte DIR_E = 0; // 往右
	public final static byte DIR_E_N = 1; // 右上
	public final static byte DIR_N = 2; // 上
	public final static byte DIR_N_W = 3; // 左上
	public final static byte DIR_W = 4; // 左
	public final static byte DIR_W_S = 5; // 左下
	public final static byte DIR_S = 6; // 下
	public final static byte DIR_S_E = 7; // 右下
	/**
	 * move has no case for DIR_NOT_MOVE, so a role with that dir stays put; DIR_UP and DIR_DOWN
	 * change only y and skip the boundary test and clamping.
	 */
	public final static byte DIR_NOT_MOVE = 8; // 非怪物的不移动状态
	public final static byte DIR_UP = 9; // 怪物往上方向
	public final static byte DIR_DOWN = 10; // 怪物往下方向
	/**
	 * Produced by upDateBigDir: the three west-facing dirs give LEFT, the three east-facing dirs
	 * give RIGHT.
	 */
	public final static byte BIG_DIR_LEFT = 1; // 左边
	public final static byte BIG_DIR_RIGHT = 0; // 右边

	protected int kind;

	/**
	 * Map coordinates; painting subtracts the map's camera offset to get screen positions.
	 */
	protected int pos_x, pos_y, pos_z;// 定点位置

	protected String name;// 名称

	public int jumpCount = 0; // 跳跃次数

	/**
	 * bigDir as it was before the latest upDateBigDir; BaseRoleSpr.setDir compares the two to
	 * decide whether to re-mirror the sprite.
	 */
	protected byte lastBigDir;

	public byte bigDir; // 方向

	protected byte dir; // 方向

	protected int height;

	protected int width;

	/**
	 * Decremented by subCount; this class never reads it.
	 */
	protected int actionCount; // 动作计数

	// 跑动移动速度
	protected int run_speed_x, run_speed_y;

	// 走路移动速度
	protected int walk_speed_x, walk_speed_y;

	// 滑行移动速度
	protected int slide_speed;

	// 冲刺运动移动速度
	protected int attack_move_speed;

	// 被击上升速度
	protected int hit_up_spd;

	protected final int margin = 8;
	// 被击下降速度
	protected int hit_down_spd;

	// 被击飞时下降速度
	protected int fall_down_spd;

	// 浮空速度
	protected int in_sky_spd;

	// 重创时速度
	protected int hurt_hard_spd;

	// 空中被打速度
	protected static final int HURT_MOVE_SPD = 4;

	// 空中重创被打速度
	protected static final int HURT_HARD_MOVE_SPD = 8;

	// 空中攻击次数
	protected static final int SKY_ATTACK_NUM = 3;
	// 跳跃次数常量
	protected static final int JUMP_NUM = 3;

	// 跳跃起始y坐标
	protected int start_jump_y = 0;

	/**
	 * Always 0, added to both x limits so checkPass and amendPos use the same band.
	 */
	private final int startX = 0;
	/**
	 * 逻辑
	 */
	public void logic() {
		// The state handler runs first because it may change dir; the facing is then recomputed
		// from the resulting dir.
		upDateStatus();
		upDateBigDir();
	}

	public void paint(Graphics g) {
	};

	public int getKind() {
		return this.kind;
	}

	public int getX() {// 点的坐标
		return pos_x;
	}

	public void setX(int x) {
		this.pos_x = x;
	}

	/**
	 * No sprite at this level; BaseRoleSpr returns its own.
	 */
	public Sprite getSprite() {
		return null;
	}

	public int getY() {
		return pos_y;
	}

	public void setY(int y) {
		this.pos_y = y;
	}

	public void setStatus(byte status) { // 角色状态
		this.status = status;
	}

	public byte getStatus() {
		return status;
	}

	public void setDir(byte dir) {
		this.dir = dir;
	}

	public byte getDir() {
		return this.dir;
	}

	public byte getBigDir() {
		return this.bigDir;
	}

	public int getHp() {
		return hp;
	}

	/**
	 * Empty here; BaseRoleSpr starts a hit effect animation.
	 */
	public void setPlayEffect(int effIndex) {
	}

	protected void setActionCount(int actionCount) {
		this.actionCount = actionCount;
	}

	protected int getActionCount() {
		return this.actionCount;
	}

	protected void subCount() {
		actionCount--;
	}

	/**
	 * Ground attacks, skills and the rush attack call checkHit(false), while the airborne states
	 * (hit up, hit down, fall, in sky, sky attacks) call checkHit(true); hurt, die, change and the
	 * other states only run their handler.
	 */
	protected void upDateStatus() {
		switch (this.status) {
		case BaseRole.ST_STAND:
			this.stand();
			break;
		case ST_WALK:
			this.walk();
			break;
		case ST_RUN:
			this.run();
			break;
		case ST_RUSH_READY:
			this.rush_ready();
			break;
		case ST_RUSH_ATTACK:
			this.rush_attack();
			this.checkHit(false);
			break;
		case ST_RUSH_MOVE:
			this.rush_move();
			break;
		case ST_RUN_SLIDE:
			this.runSlide();
			break;
		case ST_ATTACK_01:
		case ST_ATTACK_02:
		case ST_ATTACK_03:
		case ST_ATTACK_04:
		case ST_ATTACK_05:
		case ST_ATTACK_06:
			this.attack();
			this.checkHit(false);
			break;
		case ST_SKILL_ATTACK_01:
		case ST_SKILL_ATTACK_02:
		case ST_SKILL_ATTACK_03:
			this.skill_attack();
			this.checkHit(false);
			break;
		case ST_HIT_UP:
			hit_up();
			checkHit(true);
			break;
		case ST_HIT_DOWN:
			hit_down();
			checkHit(true);
			break;
		case ST_HURT:
			hurt();
			break;
		case ST_SKY_HURT:
			sky_hurt();
			break;
		case ST_SKY_HARD_HURT:
			this.sky_hard_hurt();
			break;
		case ST_HURT_HARD:
			this.hurt_hard();
			break;
		case ST_FALL:
			fall_down();
			checkHit(true);
			break;
		case ST_IN_SKY:
			in_sky();
			checkHit(true);
			break;
		case ST_SKY_ATTACK_01:
		case ST_SKY_ATTACK_02:
		case ST_SKY_ATTACK_03:
			sky_attack();
			checkHit(true);
			break;
		case ST_CHANGE:
			this.change();
			break;
		case ST_DIE:
			this.die();
			break;
		case ST_ATTACK_WAIT:
			this.attack_wait();
			break;
		case ST_FLASH:
			this.flash();
			break;
		case ST_LYING:
			this.lying();
			break;
		}
	}

	/**
	 * N, S, DIR_NOT_MOVE, DIR_UP and DIR_DOWN leave bigDir unchanged, so a role moving straight up
	 * keeps its last horizontal facing; for example dir 5 (DIR_W_S) gives LEFT.
	 */
	public void upDateBigDir() {
		lastBigDir = bigDir;
		if (this.dir == DIR_N_W || this.dir == DIR_W || this.dir == DIR_W_S) {
			bigDir = BIG_DIR_LEFT;
		} else if (this.dir == DIR_E_N || this.dir == DIR_E || this.dir == DIR_S_E) {
			bigDir = BIG_DIR_RIGHT;
		}
	}

	protected void stand() {

	};

	protected void walk() {
		move(walk_speed_x, walk_speed_y);
	};

	protected void run() {
		move(this.run_speed_x, this.run_speed_y);
	};

	protected void rush_ready() {
	};

	protected void rush_move() {
		move(this.run_speed_x, this.run_speed_y);
	}

	protected void rush_attack() {
		move(run_speed_x, run_speed_y);
	}

	protected void runSlide() {
		move(slide_speed, slide_speed);
	}

	protected void attack() {
	};

	protected void checkHit(boolean isInSky) {
	}

	protected void hurt() {
	};

	protected void hurt_hard() {
	}

	protected void die() {
	};

	protected void attack_wait() {
	}

	/**
	 * hit_up_spd is chosen by updateJumpUpSpd from jumpCount.
	 */
	protected void hit_up() {
		move(hit_up_spd, hit_up_spd);
	};

	protected void hit_down() {
		move(hit_down_spd, hit_down_spd);
	}

	protected void fall_down() {
		move(fall_down_spd, fall_down_spd);
	}

	protected void in_sky() {
		move(in_sky_spd, in_sky_spd);
	}

	protected void sky_attack() {
	}

	protected void skill_attack() {
	}

	protected void change() {
	}

	protected void check_sky_attack() {
	}

	protected void sky_hurt() {
	}

	protected void sky_hard_hurt() {
		move(hurt_hard_spd, hurt_hard_spd);
	}

	protected void flash() {
	}

	protected void lying() {
	}

	/**
	 * Moves by add_x/add_y along dir, north decreasing y; diagonals add the full amount on both
	 * axes, so DIR_E_N with (6,3) takes (100,200) to (106,197).
	 */
	protected void move(int add_x, int add_y) {
		// The band test looks at the position before the step: a role inside can step past an edge
		// and is pulled back by amendPos, but a role already outside is neither moved nor clamped.
		if (checkPass()) {
			switch (this.dir) {
			case DIR_N_W:
				this.pos_x -= add_x;
				this.pos_y -= add_y;
				break;
			case DIR_W:
				this.pos_x -= add_x;
				break;
			case DIR_W_S:
				this.pos_x -= add_x;
				this.pos_y += add_y;
				break;
			case DIR_S:
				this.pos_y += add_y;
				break;
			case DIR_E:
				this.pos_x += add_x;
				break;
			case DIR_E_N:
				this.pos_x += add_x;
				this.pos_y -= add_y;
				break;
			case DIR_S_E:
				this.pos_x += add_x;
				this.pos_y += add_y;
				break;
			case DIR_N:
				this.pos_y -= add_y;
				break;
			case DIR_UP:
				// 仅上下移动
				this.pos_y -= add_y;
				break;
			case DIR_DOWN:
				// 仅上下移动
				this.pos_y += add_y;
				break;
			}
			this.amendPos();
		}
	};

	/**
	 * 检测能否移动
	 */
	protected boolean checkPass() {
		// Passes when x is within [startX+playerActionStartX, startX+playerActionEndX] and y
		// within [playerMapHeight-actionHeight, playerMapHeight], both inclusive; with map height
		// 240 and action height 80, y must lie in 160..240. DIR_UP and DIR_DOWN always pass.
		boolean isPass = true;
			if (dir == DIR_UP || dir == DIR_DOWN) {
				// 上下方向移动
			} else {
				// 边界判断
				if (pos_x < startX + GameMap.playerActionStartX
						|| pos_x > startX + GameMap.playerActionEndX
						|| pos_y < GameMap.playerMapHeight
								- Engine.mg.gm.getPlayerActionHeight()
						|| pos_y > GameMap.playerMapHeight) {
					isPass = false;
				}
			}
		return isPass;
	}

	/**
	 * 修正位置
	 */
	protected void amendPos() {
			// Clamps to the same inclusive band checkPass tests; with playerActionEndX 300 a step
			// to x 305 ends at 300.
			if (dir == DIR_UP || dir == DIR_DOWN) {
				// 上下方向移动不判断
			} else {
				if (pos_x < startX + GameMap.playerActionStartX) {
					pos_x = startX + GameMap.playerActionStartX;
				}
				if (pos_x > startX + GameMap.playerActionEndX) {
					pos_x = startX + GameMap.playerActionEndX;
				}
				if (pos_y < GameMap.playerMapHeight
						- Engine.mg.gm.getPlayerActionHeight()) {
					pos_y = GameMap.playerMapHeight
							- Engine.mg.gm.getPlayerActionHeight();
				}
				if (pos_y > GameMap.playerMapHeight) {
					pos_y = GameMap.playerMapHeight;
				}
			}
	}

	/**
	 * First jump rises at 34, second and third at 16; any other jumpCount keeps the previous
	 * hit_up_spd.
	 */
	protected void updateJumpUpSpd() {
		if (jumpCount == 1) {
			hit_up_spd = 34;
		} else if (jumpCount == 2) {
			hit_up_spd = 16;
		} else if (jumpCount == JUMP_NUM) {
			hit_up_spd = 16;
		}
	}

	/**
	 * A negative argument raises hp; 30 taken from 20 leaves -10.
	 */
	public void subHp(int hp) {
		this.hp -= hp;
		// HP不做下限判断

	}

	public void addHp(int hp) {
		this.hp += hp;
	}

	protected void setHpNum(int hpNum) {
	}

	/**
	 * Returns a new two-element array holding zeros.
	 */
	public int[] getInitHp() {
		int hp[] = new int[2];
		return hp;
	}

	public int getDef() {
		return 0;
	}

	public int getAtk() {
		return 0;
	}

	public int getExp() {
		return 0;
	}

	/**
	 * Pushes nowRole away from lastRole: with lastRole at x 120 and nowRole at 100 the difference
	 * 20 is positive, so nowRole faces DIR_W; equal x gives DIR_E. Acts only on its arguments, not
	 * on this.
	 */
	protected void setHurtMove(BaseRole lastRole, BaseRole nowRole, int hurtMoveSpeed) {
		if (lastRole.getX() - nowRole.getX() > 0) {
			nowRole.setDir(BaseRole.DIR_W);
		} else {
			nowRole.setDir(BaseRole.DIR_E);
		}
		nowRole.hurtMoveSpd = hurtMoveSpeed;
	}
}
