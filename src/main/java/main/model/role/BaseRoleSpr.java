/*
 * Gives a role a sprite: paint draws shadow, role sprite, hit effect and floating hp number in
 * that order, all shifted by the map's camera offset. logic runs the base state tick, then
 * advances the role sprite and the effect. setStatus picks the animation through getRoleAniIndex,
 * which subclasses override, and mirrors it according to bigDir. roleSpr must be assigned before
 * paint, logic or setStatus is called.
 */
package main.model.role;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.game.Engine;
import com.map.MapManager;
import com.landerex.Functions;
import com.landerex.Sprite;

import main.util.Res;

/**
 * 动画角色基类
 */
public class BaseRoleSpr extends BaseRole {
	private boolean isOpenWait = false;
	public Sprite roleSpr;
	private boolean isPlayEffect = false;
	private Sprite effectSpr;
	private int effectOffsetY = 0;
	private boolean isPaintHpNum = false;
	private int hpNum = 0;
	private int countHpNum = 0;
	private int hpNum_x;

	public BaseRoleSpr() {
		// Each role builds its own effect sprite once; setPlayEffect only switches its animation.
		effectSpr = new Sprite(Res.cloneAnimationArray(Res.hitFlower));
	}

	public void paint(Graphics g) {
		paintShadow(g);
		roleSpr.paint(g, pos_x - Engine.mg.gm.getOffsetX(), pos_y
				- Engine.mg.gm.getOffsetY(MapManager.playerLayer));
		paintEffect(g);
		paintHpNum(g);
	}

	public void logic() {
		super.logic();
		updateStandAni();
		roleSpr.update();
		logicEffect();
	}

	protected void setWait(boolean isWait) {
		isOpenWait = isWait;
	}

	/**
	 * 更新站立状态
	 */
	private void updateStandAni() {
		if (isOpenWait && status == ST_STAND) {
			getActionCount();
			subCount();
		}
	}

	public Sprite getSprite() {
		return roleSpr;
	}

	public void setStatus(byte status) {
		super.setStatus(status);
		// Re-runs the direction check; setRoleAni then applies the facing again after switching
		// animation.
		setDir(getDir());
		setRoleAni(status);
	}

	public void setDir(byte dir) {
		super.setDir(dir);
		// bigDir and lastBigDir change only in upDateBigDir, so this compares facing across the
		// last logic tick, not the dir just set.
		if (lastBigDir != bigDir) // 如果方向有改变，才转动画。
			setRoleAniDir();
	}

	private void setRoleAni(byte status) {
		roleSpr.setAni(getRoleAniIndex(status));
		setRoleAniDir();
	}

	/**
	 * 根据不同状态返回角色动画Index
	 * 
	 * @param status
	 *            :角色状态
	 * @return spr:精灵动画Index
	 */
	protected int getRoleAniIndex(int status) {
		// -1 at this level; subclasses map each status to a sprite animation index.
		int spr = -1;
		return spr;
	}

	/**
	 * 设置角色动画面向方向
	 */
	private void setRoleAniDir() {
		// Transform 2 when facing left, 0 otherwise.
		if (bigDir == BIG_DIR_LEFT) {
			roleSpr.getAniC().setTrans(2);
		} else {
			roleSpr.getAniC().setTrans(0);
		}
	}

	public void setPlayEffect(int effIndex) {
		isPlayEffect = true;
		effectSpr.setAni(effIndex);
		if (this.kind == PLAYER) {
			// paintEffect draws the effect effectOffsetY*20 pixels above pos_y, so a player's
			// effect sits 40 pixels up.
			effectOffsetY = 2;
		} else {
			effectOffsetY = GCanvas.rand(3) + 1;
		}
	}

	/**
	 * 特效逻辑
	 */
	protected void logicEffect() {
		if (isPlayEffect) {
			if (effectSpr.getAniC().aniEnd()) {
				isPlayEffect = false;
			}
			effectSpr.update();
		}
	}

	/**
	 * 绘制特效
	 * 
	 * @param g
	 *            :画笔
	 */
	protected void paintEffect(Graphics g) {
		if (isPlayEffect) {
			effectSpr.paint(g, pos_x - Engine.mg.gm.getOffsetX(), pos_y
					- effectOffsetY * 20
					- Engine.mg.gm.getOffsetY(MapManager.playerLayer));
		}
	}

	/**
	 * 绘制阴影
	 */
	private void paintShadow(Graphics g) {
		if (this.kind != BOSS) {
			// Bosses get no shadow; while start_jump_y is nonzero the shadow stays at the jump's
			// starting y instead of following the role.
			if (start_jump_y == 0) {
				g.drawImage(Res.gamingBin.loadRawTemp(57), this.getX()
						- Engine.mg.gm.getOffsetX(), this.getY()
						- Engine.mg.gm.getOffsetY(MapManager.playerLayer),
						3);
			} else {
				g.drawImage(Res.gamingBin.loadRawTemp(57), this.getX()
						- Engine.mg.gm.getOffsetX(), start_jump_y
						- Engine.mg.gm.getOffsetY(MapManager.playerLayer),
						3);
			}
		}
	}

	private void paintHpNum(Graphics g) {
		// The hp number, not shown for players, is pushed 30 pixels inward near either screen edge
		// and rises 10 pixels per paint; it is drawn at offsets 0 to 70, eight paints, then
		// hidden.
		if (this.kind != PLAYER && isPaintHpNum) {
			// 绘制血量变化提示
			if (getX() - Engine.mg.gm.getOffsetX() < 30) {
				hpNum_x = getX() - Engine.mg.gm.getOffsetX() + 30;
			} else if (getX() - Engine.mg.gm.getOffsetX() > GCanvas.cw - 30) {
				hpNum_x = getX() - Engine.mg.gm.getOffsetX() - 30;
			} else {
				hpNum_x = getX() - Engine.mg.gm.getOffsetX();
			}
			Functions.drawImgNum(g, Res.gamingBin.loadRawTemp(61), hpNum,
					hpNum_x, getY() - 20 - countHpNum
							- Engine.mg.gm.getOffsetY(MapManager.playerLayer),
					0, 3);
			countHpNum += 10;
			if (countHpNum > 70) {
				isPaintHpNum = false;
				countHpNum = 0;
			}
		}
	}

	/**
	 * countHpNum is not reset, so a new number set mid-rise continues from the current height.
	 */
	protected void setHpNum(int num) {
		hpNum = num;
		isPaintHpNum = true;
	}
}
