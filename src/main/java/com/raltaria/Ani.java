/*
 * Base type for a positioned, drawable sprite loaded from a Bin resource. getAni reads a record's
 * header and builds either a StaticAni or a FramesAni from it. The base keeps position, anchor
 * offsets and the transform code, and builds rectangle and collision-box tests on the abstract
 * collision getters that subclasses fill. Offsets cached by setAnchor depend on getWidth and
 * getHeight, which depend on trans, so setAnchor must run again whenever trans changes.
 */
package com.raltaria;

import com.dralatec.bin.Bin;
import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.landerex.Functions;

public abstract class Ani {

	public String name;
	public byte trans;
	public byte aniType = -1;
	public static final byte FRAMES_ANIMATION = 0;
	public static final byte STATIC_ANIMATION = 1;
	public byte binNum = 0;
	public byte[] binIdx;
	public short aniX, aniY, aniW, aniH;
	public boolean visible = true;
	public int px, py;
	public int offsetX, offsetY;
	public int anchor = 20;
	public int index = 0;
	public byte[] oldIdx1;
	public byte[] oldIdx2;
	public byte[] newIdx1;
	public byte[] newIdx2;
	public boolean map = false;

	public byte collisionNum;

	/**
	 * Walks the header only as far as the type byte: a count byte, that many bin index bytes, a
	 * two-byte name length and the name, a collision-count byte, then the type. With 2 bins and a
	 * 5-byte name the type sits at offset+1+2+2+5+1. Type 1 builds a StaticAni and any other value
	 * a FramesAni; each constructor reloads the record from its start. A null bin returns null.
	 */
	public static Ani getAni(Bin bin, int face, boolean mapColor, int in) {
		if (bin == null)
			return null;
		int offset = bin.loadBinaryData(face);
		int num = bin.getBinaryArray()[offset];
		offset += 1 + num;
		int len = GCanvas.byteArrayToShort(bin.getBinaryArray(), offset);
		offset += 2;
		offset += len;
		offset += 1;
		int type = bin.getBinaryArray()[offset];
		offset += 1;
		Ani ret = null;
		if (type == STATIC_ANIMATION) {
			ret = new StaticAni(bin, face, mapColor, in);
			ret.aniType = STATIC_ANIMATION;
		} else {
			ret = new FramesAni(bin, face, mapColor, in);
			ret.aniType = FRAMES_ANIMATION;
		}
		return ret;
	}

	public static Ani getAni(Bin bin, int face, int in) {
		return getAni(bin, face, true, in);
	}

	public abstract void clear();

	public abstract void clear(boolean clear);

	public final void setX(int px) {
		this.px = px;
	}

	public final void setY(int py) {
		this.py = py;
	}

	public final void setPosition(int px, int py) {
		this.px = px;
		this.py = py;
	}

	public final int getX() {
		return px;
	}

	public final int getY() {
		return py;
	}

	public final int getTrans() {
		return trans;
	}

	public final int getWidth() {
		// transforms 4..7 swap width and height
		if (trans == 5 || trans == 7
				|| trans == 6
				|| trans == 4)
			return aniH;
		return aniW;
	}

	public final int getHeight() {
		if (trans == 5 || trans == 7
				|| trans == 6
				|| trans == 4)
			return aniW;
		return aniH;
	}

	public abstract void paint(Graphics g);

	public abstract void paint(Graphics g, int x, int y, int anchor);

	public abstract void paint(Graphics g, int x, int y, int anchor, int trans);

	public abstract Ani cloneA();

	public abstract Ani cloneB();

	public abstract void setTrans(int trans);

	public abstract int getCollisionW(int num);

	public abstract int getCollisionH(int num);

	public abstract int getCollisionX(int num);

	public abstract int getCollisionY(int num);

	public abstract int getCollisionNum();

	public abstract void setFrame(int frame);

	public abstract void setDelays(short[] delays);

	public abstract int getFrameNum();

	public abstract void setDelay(int num, short delay);

	public abstract byte getFrame();

	public abstract boolean nextFrame();

	public abstract boolean prevFrame();

	public abstract void setLoop(boolean loop);

	public abstract boolean loop();

	public abstract boolean aniEnd();

	public abstract String getProperty(int num);

	public abstract int getProperty(String property);

	public final void setVisible(boolean visible) {
		this.visible = visible;
	}

	public final int getAnchor() {
		return anchor;
	}

	/**
	 * Bit 1 centres horizontally and bit 8 shifts left by the full width; bit 2 centres vertically
	 * and 0x20 shifts up by the full height. The centring bit wins if both are set. For anchor 3
	 * on a 30 by 20 sprite the offsets become -15 and -10.
	 */
	public void setAnchor(int anchor) {
		this.anchor = anchor;
		offsetX = 0;
		offsetY = 0;

		if ((this.anchor & 1) != 0)
			offsetX = -(getWidth() >> 1);
		else if ((this.anchor & 8) != 0)
			offsetX = -getWidth();

		if ((getAnchor() & 2) != 0)
			offsetY = -(getHeight() >> 1);
		else if ((this.anchor & 0x20) != 0)
			offsetY = -getHeight();
	}

	public final int getOffsetX() {
		return offsetX;
	}

	public final int getOffsetY() {
		return offsetY;
	}

	public boolean rectCollided(int x, int y, int width, int height) {
		return Functions.rectCollided(px + offsetX, py + offsetY, getWidth(),
				getHeight(), x, y, width, height);
	}

	public final boolean isVisible() {
		return visible;
	}

	/**
	 * Same test as the other overload, with this sprite's transform-aware width and height written
	 * out inline; b's box comes from its own position, offsets and size.
	 */
	public boolean rectCollided(Ani b) {
		return Functions.rectCollided(px + offsetX, py + offsetY,
				(trans == 5 || trans == 7
						|| trans == 6 || trans == 4) ? aniH
						: aniW,
				(trans == 5 || trans == 7
						|| trans == 6 || trans == 4) ? aniW
						: aniH, b.px + b.offsetX, b.py + b.offsetY,
				b.getWidth(), b.getHeight());
	}

	/**
	 * Each box is placed at position plus anchor offset plus its stored corner. Returns false when
	 * either side has no boxes or an index is at or past its count.
	 */
	public boolean collisionWith(int selfObj, Ani b, int obj) {
		if (getCollisionNum() == 0)
			return false;
		if (b.getCollisionNum() == 0)
			return false;
		if (selfObj >= getCollisionNum())
			return false;
		if (obj >= b.getCollisionNum())
			return false;

		return Functions
				.rectCollided(px + offsetX + getCollisionX(selfObj), py
						+ offsetY + +getCollisionY(selfObj),
						getCollisionW(selfObj), getCollisionH(selfObj), b.px
								+ b.offsetX + b.getCollisionX(obj), b.py
								+ b.offsetY + b.getCollisionY(obj),
						b.getCollisionW(obj), b.getCollisionH(obj));
	}

	/**
	 * Bit i of the result is set when this sprite's box selfObj overlaps box i of b; 0 means no
	 * overlap.
	 */
	public int collisionWith(int selfObj, Ani b) {
		int re = 0;
		for (int i = 0; i < b.getCollisionNum(); i++) {
			if (collisionWith(selfObj, b, i))
				re |= (1 << i);
		}

		return re;
	}

	public void map(byte[] old1, byte[] old2, byte[] new1, byte[] new2) {
		map = true;
		oldIdx1 = old1;
		oldIdx2 = old2;
		newIdx1 = new1;
		newIdx2 = new2;

	}

	/**
	 * Clears the flag so painting uses the stored indices again; the arguments are not read.
	 */
	public void reMap(byte[] old1, byte[] old2, byte[] new1, byte[] new2) {

		map = false;
	}
}
