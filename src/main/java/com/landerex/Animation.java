package com.landerex;

import com.dralatec.bin.Bin;
import com.dralatec.zmlpub.Graphics;
import com.raltaria.Ani;

/**
 * The game's animation: one record of an animation pack, read through Ani.getAni, so characters
 * and map objects share one record format. clipType is the Resource.clips group of its images.
 */
public class Animation {

	public String name;

	public int frameNum;

	private final Ani ani;

	/**
	 * update keeps clip positions relative to the box's corner instead of the origin. Images are
	 * decoded when first drawn, whatever isLoadPic says.
	 */
	public Animation(Bin bin, int entry, boolean update, int clipType, boolean isLoadPic) {
		this(Ani.getAni(bin, entry, update, clipType));
	}

	private Animation(Ani ani) {
		this.ani = ani;
		name = ani.name;
		frameNum = ani.getFrameNum();
	}

	public Animation cloneB() {
		return new Animation(ani.cloneB());
	}

	public void clear() {
		ani.clear();
	}

	public void setPosition(int x, int y) {
		ani.setPosition(x, y);
	}

	public void paint(Graphics g) {
		ani.paint(g);
	}

	public boolean nextFrame() {
		return ani.nextFrame();
	}

	public boolean aniEnd() {
		return ani.aniEnd();
	}

	public void setFrame(int frame) {
		ani.setFrame(frame);
	}

	public int getFrame() {
		return ani.getFrame();
	}

	public void setTrans(int trans) {
		ani.setTrans(trans);
	}

	public int getTrans() {
		return ani.getTrans();
	}

	public void setAnchor(int anchor) {
		ani.setAnchor(anchor);
	}

	public void setLoop(boolean loop) {
		ani.setLoop(loop);
	}

	public boolean rectCollided(Animation b) {
		return ani.rectCollided(b.ani);
	}

	public boolean rectCollided(int x, int y, int w, int h) {
		return ani.rectCollided(x, y, w, h);
	}

	/** Index of the current frame's box with that property, or -1. */
	private static int box(Ani a, String property) {
		for (int i = 0; i < a.getCollisionNum(); i++)
			if (property.equals(a.getProperty(i)))
				return i;
		return -1;
	}

	/** Whether this frame's box `mine` meets b's box `theirs`; no hit when either is missing. */
	public boolean collisionWith(String mine, Animation b, String theirs) {
		int i = box(ani, mine);
		int j = box(b.ani, theirs);
		return i >= 0 && j >= 0 && ani.collisionWith(i, b.ani, j);
	}

	public boolean collisionWith(int mine, Animation b, int theirs) {
		return ani.collisionWith(mine, b.ani, theirs);
	}

	public int collisionWith(int mine, Animation b) {
		return ani.collisionWith(mine, b.ani);
	}
}
