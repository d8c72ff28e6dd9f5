/*
 * Runs screen-wide magic in two forms. The river form scrolls three tiled image layers rightward
 * at speeds 1, 4 and 10. It plays a looping flower animation and hits the player once at its
 * halfway tick. It is removed after RIVER_TIME ticks. Other ids play a sprite animation anchored
 * at the map offset. That animation hurts the player on contact when kind is BOSS and is removed
 * when it ends. Both forms share playerHurt, which skips a protected player and replaces a
 * non-positive subHp with 100.
 */
package main.model.smagic;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.game.Engine;

import main.model.GameMap;
import main.util.Res;

public class FullMagic extends BaseMagic {
	public static final byte FULL_M_STONE = 0;
	public static final byte FULL_M_RIVER = 1;

	//河流技能的一系列参数
	private final static int RIVER_TIME = 100;
	private final int riverPicWidth = 100;
	/**
	 * Two tiles more than fit across the canvas, so the strip still covers the screen while it
	 * shifts. For example, a width of 240 gives 4 tiles.
	 */
	private final int riverPicNum = GCanvas.cw / riverPicWidth + 2;
	private final int riverTypeNum = 3;
	private final int[] riverSpd = new int[] { 1, 4, 10 };
	private int[] riverPicName = new int[] { 54, 55, 56 };
	private int countRiverTime = 0;
	private boolean isNotPaintFlower = true;
	private final static int STOP_FLOWER_TIME = 15;
	private int countFlower = 0;

	private byte fullMagicId;
	private int[][] riverPos_x;

	public FullMagic(int _kind, int subHp, byte _fullMagicId) {
		super(_kind, subHp);
		type = MAGIC_FULL;
		fullMagicId = _fullMagicId;
		if (fullMagicId == FULL_M_RIVER) {
			riverPos_x = new int[riverTypeNum][riverPicNum];
			for (int i = 0; i < riverTypeNum; i++) {
				for (int j = 0; j < riverPicNum; j++) {
					// Each layer starts with tiles at -100, 0, 100 and so on, one tile left of the
					// screen edge.
					riverPos_x[i][j] = j * riverPicWidth - riverPicWidth;
				}
			}
			pos_y = GCanvas.ch;
		} else {
			roleSpr = Res.getFullMagic(fullMagicId);
			pos_x = Engine.mg.gm.getOffsetX();
			pos_y = Engine.mg.gm.getOffsetY(GameMap.PALYER_MAP) + GCanvas.ch;
		}

	}

	public void logic() {
		// The river path skips super.logic, so checkHurt never runs for it. Its only hit comes
		// from riverLogic.
		if (fullMagicId == FULL_M_RIVER) {
			checkMagicDelete();
			riverLogic();
		} else {
			super.logic();
		}
	}

	public void paint(Graphics g) {
		if (fullMagicId == FULL_M_RIVER) {
			riverPaint(g);
		} else {
			super.paint(g);
		}
	}

	/**
	 * 检查是否删除技能
	 */
	protected void checkMagicDelete() {
		if (fullMagicId == FULL_M_RIVER) {
			// riverLogic increments the counter after this check, so removal happens on the tick
			// when the count reads 101.
			if (countRiverTime > RIVER_TIME) {
				Engine.mg.deleteActor(this);
			}
		} else {
			if (roleSpr.getAniC().aniEnd()) {
				Engine.mg.deleteActor(this);
			}
		}
	}

	/**
	 * 检测是否击中人物
	 */
	protected void checkHurt() {
		// There is no vertical-distance check here, unlike the projectiles; only the collision
		// test and jumpCount of 0 are required.
		if (kind == BOSS && roleSpr.collisionWith("1", Engine.mg.player.getSprite(), "0") &&
		    Engine.mg.player.jumpCount == 0) {
			playerHurt();
		}
	}

	/**
	 * 主角受到轻微伤害
	 */
	private void playerHurt() {
		if (!Engine.mg.player.isProtect) {
			if (Engine.mg.player.getStatus() != ST_FALL && Engine.mg.player.getStatus() != ST_IN_SKY) {
				Engine.mg.player.hurtMoveSpd = 8;
				Engine.mg.player.setStatus(ST_HURT_HARD);
				Engine.mg.player.setDir(DIR_W);
			} else {
				Engine.mg.player.setDir(DIR_DOWN);
				Engine.mg.player.setStatus(ST_SKY_HARD_HURT);
			}
			// The replacement is stored in subHp, so it applies to later hits as well.
			if (subHp <= 0) {
				subHp = 100;
			}
			Engine.mg.player.hp -= subHp;
			//判断主角是否死了
			if (Engine.mg.player.hp <= 0) {
				Engine.mg.player.setStatus(ST_DIE);
			}
		}
	}

	private void riverLogic() {
		countRiverTime++;
		for (int i = 0; i < riverTypeNum; i++) {
			for (int j = 0; j < riverPicNum; j++) {
				riverPos_x[i][j] += riverSpd[i];
				if (riverPos_x[i][j] >= GCanvas.cw) {
					// Wraps back by the strip's width, keeping the overshoot, e.g. 240 - 4 * 100 = -160.
					riverPos_x[i][j] -= riverPicNum * riverPicWidth;
				}
			}
		}
		// When the shared flower animation ends, it is hidden for 16 ticks, then reset to frame 0
		// and shown again.
		if (Res.magicAni[10].aniEnd()) {
			isNotPaintFlower = false;
		}
		if (!isNotPaintFlower) {
			countFlower++;
			if (countFlower > STOP_FLOWER_TIME) {
				isNotPaintFlower = true;
				Res.magicAni[10].setFrame(0);
				countFlower = 0;
			}
		}
		Res.magicAni[10].nextFrame();
		// This fires only on tick 50, so the river hurts the player at most once, and only if
		// jumpCount is 0 then.
		if (countRiverTime == RIVER_TIME / 2 && Engine.mg.player.jumpCount == 0) {
			playerHurt();
		}
	}

	private void riverPaint(Graphics g) {
		for (int i = 0; i < riverTypeNum; i++) {
			for (int j = 0; j < riverPicNum; j++) {
				// Layer i is drawn (2 - i) * 40 px above pos_y: layer 2 sits at the bottom edge
				// and layer 0 sits 80 px higher.
				g.drawImage(Res.gamingBin.loadRawTemp(riverPicName[i]), riverPos_x[i][j], pos_y - (riverTypeNum - i - 1) * 40,
				    36);
			}
		}
		if (isNotPaintFlower) {
			Res.magicAni[10].setPosition(0, pos_y - 110);
			Res.magicAni[10].paint(g);
		}
	}

}
