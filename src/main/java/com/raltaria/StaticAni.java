/*
 * A single-frame sprite made of positioned image clips plus named collision boxes, all parsed from
 * one Bin record by the constructor. Clips are drawn through the shared Resource.clips table,
 * indexed by the slot in index and each clip's bin index, so the constructor and both clone
 * methods first make sure each referenced bin exists. setTrans rewrites the boxes in place between
 * transforms, and paint mirrors or swaps each clip's offsets to match trans.
 */
package com.raltaria;

import com.dralatec.bin.Bin;
import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.landerex.Functions;
import com.landerex.Resource;

public class StaticAni extends Ani {

	private byte clipsNum;
	/**
	 * Per-clip arrays, all clipsNum long: draw offset, bin slot, image number within that bin, and
	 * the clip's own transform.
	 */
	private short x[], y[];
	private byte idx[];
	private short idx2[];
	private byte transform[];
	/**
	 * Collision boxes, collisionNum long, held in the current trans's coordinates; setTrans
	 * rewrites them in place.
	 */
	public short[] collisionX;
	public short[] collisionY;
	public short[] collisionW;
	public short[] collisionH;
	public String[] property;
	/**
	 * Holds the mapColor flag the record was parsed with; cloneA carries it over.
	 */
	private boolean update;

	public StaticAni() {

	}

	/**
	 * Layout read here: bin count and bin indices, a UTF-8 name with a two-byte length, collision
	 * count, type, clip count, a skipped two-byte value, the box aniX, aniY, aniW, aniH, then
	 * seven bytes per clip, then per box four shorts and a length-prefixed UTF-8 property. A null
	 * bin leaves every field at its default.
	 */
	public StaticAni(Bin bin, int face, boolean mapColor, int in) {
		if (bin == null)
			return;
		int offset = bin.loadBinaryData(face);
		update = mapColor;

		binNum = bin.getBinaryArray()[offset];
		offset += 1;
		binIdx = new byte[binNum];
		for (int i = 0; i < binNum; i++) {
			binIdx[i] = bin.getBinaryArray()[offset];
			offset += 1;
		}

		index = in;

		// The clip loop below reads Resource.clips[in][idx[i]], so each listed bin is created
		// first if Resource does not report it.
		for (int i = 0; i < binNum; i++) {
			if (!Resource.binExist(index, binIdx[i])) {
				Resource.createClipsBin(index, binIdx[i]);
			}
		}

		int len = GCanvas.byteArrayToShort(bin.getBinaryArray(), offset);
		offset += 2;
		byte[] temp = new byte[len];
		System.arraycopy(bin.getBinaryArray(), offset, temp, 0, len);
		offset += len;

		// If decoding fails the exception is dropped and name stays null.
		try {
			name = new String(temp, "UTF-8");
		} catch (Exception e) {
		}
		collisionNum = bin.getBinaryArray()[offset];
		offset += 1;
		// Read only to step past the type byte; getAni sets the aniType field.
		byte aniType = bin.getBinaryArray()[offset];
		offset += 1;

		collisionX = new short[collisionNum];
		collisionY = new short[collisionNum];
		collisionW = new short[collisionNum];
		collisionH = new short[collisionNum];
		property = new String[collisionNum];
		clipsNum = bin.getBinaryArray()[offset];
		offset += 1;

		x = new short[clipsNum];
		y = new short[clipsNum];
		idx = new byte[clipsNum];
		idx2 = new short[clipsNum];
		transform = new byte[clipsNum];

		int key = GCanvas.byteArrayToShort(bin.getBinaryArray(), offset);
		offset += 2;
		aniX = GCanvas.byteArrayToShort(bin.getBinaryArray(), offset);
		offset += 2;
		aniY = GCanvas.byteArrayToShort(bin.getBinaryArray(), offset);
		offset += 2;
		aniW = GCanvas.byteArrayToShort(bin.getBinaryArray(), offset);
		offset += 2;
		aniH = GCanvas.byteArrayToShort(bin.getBinaryArray(), offset);
		offset += 2;

		for (int i = 0; i < clipsNum; i++) {
			idx[i] = bin.getBinaryArray()[offset];
			offset += 1;
			idx2[i] = bin.getBinaryArray()[offset];
			offset += 1;
			// The byte is sign-extended. A negative value is shifted up by 256, so 0xFF (-1)
			// becomes 255.
			if (idx2[i] < 0)
				idx2[i] += 256;
			// With mapColor the offsets become relative to the box corner: aniX 10 and a stored x
			// of 25 give 15. Without it they stay as stored.
			x[i] = (short) (GCanvas.byteArrayToShort(bin.getBinaryArray(),
					offset) - (mapColor ? aniX : 0));
			offset += 2;
			y[i] = (short) (GCanvas.byteArrayToShort(bin.getBinaryArray(),
					offset) - (mapColor ? aniY : 0));
			offset += 2;
			transform[i] = bin.getBinaryArray()[offset];
			offset += 1;
			Resource.clips[in][idx[i]].loadRawTemp(idx2[i]);

		}
		// Boxes get the same aniX/aniY shift as clips; width and height are not shifted.
		for (int i = 0; i < collisionNum; i++) {
			collisionX[i] = (short) (GCanvas.byteArrayToShort(bin
					.getBinaryArray(), offset) - (mapColor ? aniX : 0));
			offset += 2;
			collisionY[i] = (short) (GCanvas.byteArrayToShort(bin
					.getBinaryArray(), offset) - (mapColor ? aniY : 0));
			offset += 2;
			collisionW[i] = GCanvas.byteArrayToShort(bin.getBinaryArray(),
					offset);
			offset += 2;
			collisionH[i] = GCanvas.byteArrayToShort(bin.getBinaryArray(),
					offset);
			offset += 2;

			len = GCanvas.byteArrayToShort(bin.getBinaryArray(), offset);
			offset += 2;
			temp = new byte[len];
			System.arraycopy(bin.getBinaryArray(), offset, temp, 0, len);
			offset += len;

			try {
				property[i] = new String(temp, "UTF-8");
			} catch (Exception e) {
			}
		}

	}

	public StaticAni(Bin bin, int face, int in) {
		this(bin, face, true, in);
	}

	/**
	 * Copies every parsed array into new ones, so setTrans on the copy leaves this sprite's boxes
	 * alone. Position, visibility, anchor, trans, map tables and update keep their defaults in the
	 * copy, while the boxes are copied in whatever transform this sprite holds now.
	 */
	public Ani cloneB() {

		StaticAni a = new StaticAni();
		a.binNum = binNum;
		a.binIdx = new byte[binNum];

		for (int i = 0; i < a.binNum; i++)
			a.binIdx[i] = this.binIdx[i];

		a.name = name;
		a.collisionNum = collisionNum;
		a.collisionX = new short[collisionNum];
		a.collisionY = new short[collisionNum];
		a.collisionW = new short[collisionNum];
		a.collisionH = new short[collisionNum];
		a.property = new String[collisionNum];
		a.clipsNum = clipsNum;

		a.aniX = aniX;
		a.aniY = aniY;
		a.aniW = aniW;
		a.aniH = aniH;

		a.x = new short[clipsNum];
		a.y = new short[clipsNum];
		a.idx = new byte[clipsNum];
		a.idx2 = new short[clipsNum];
		a.transform = new byte[clipsNum];

		for (int i = 0; i < clipsNum; i++) {
			a.idx[i] = idx[i];
			a.idx2[i] = idx2[i];
			a.x[i] = x[i];
			a.y[i] = y[i];
			a.transform[i] = transform[i];
		}

		for (int i = 0; i < collisionNum; i++) {
			a.collisionX[i] = collisionX[i];
			a.collisionY[i] = collisionY[i];
			a.collisionW[i] = collisionW[i];
			a.collisionH[i] = collisionH[i];
			a.property[i] = property[i];
		}

		a.index = index;

		for (int i = 0; i < binNum; i++) {
			if (!Resource.binExist(index, binIdx[i])) {
				Resource.createClipsBin(index, binIdx[i]);
			}
		}

		return a;
	}

	/**
	 * Shares every array with this sprite instead of copying, so setTrans on either rewrites the
	 * shared collision boxes for both.
	 */
	public Ani cloneA() {
		StaticAni a = new StaticAni();
		a.update = update;
		a.binNum = binNum;
		a.binIdx = binIdx;
		a.name = name;
		a.collisionNum = collisionNum;
		a.collisionX = collisionX;
		a.collisionY = collisionY;
		a.collisionW = collisionW;
		a.collisionH = collisionH;
		a.property = property;
		a.x = x;
		a.y = y;
		a.idx = idx;
		a.idx2 = idx2;
		a.transform = transform;
		a.clipsNum = clipsNum;
		a.aniX = aniX;
		a.aniY = aniY;
		a.aniW = aniW;
		a.aniH = aniH;
		a.index = index;
		for (int i = 0; i < a.binNum; i++) {
			if (!Resource.binExist(a.index, binIdx[i])) {
				Resource.createClipsBin(a.index, a.binIdx[i]);
			}
		}
		return a;
	}

	/**
	 * Looks up idx[num] in oldIdx1 and returns the newIdx1 entry at the first matching position;
	 * with map off or no match the stored index is used.
	 */
	private byte getIdx1(int num) {
		if (map) {
			for (int i = 0; i < oldIdx1.length; i++)
				if (oldIdx1[i] == idx[num])
					return newIdx1[i];

		}
		return idx[num];
	}

	/**
	 * Same lookup for the image number, but the loop bound is oldIdx1's length, so oldIdx2 and
	 * newIdx2 must be at least that long.
	 */
	private short getIdx2(int num) {
		if (map) {
			for (int i = 0; i < oldIdx1.length; i++)
				if (oldIdx2[i] == idx2[num])
					return newIdx2[i];

		}
		return idx2[num];
	}

	/**
	 * Each case places clip i by mirroring or swapping its offset inside the aniW by aniH box, and
	 * passes an anchor with bit 8 set when x is mirrored and 0x20 when y is mirrored, the bits
	 * setAnchor treats as right and bottom edges. For trans 2 with aniW 40 and x 5, the clip is
	 * drawn at px+35+offsetX with anchor 24. Cases other than 0 pass the clip's transform and
	 * trans to Functions.AddRF; a trans outside 0..7 draws nothing.
	 */
	public void paint(Graphics g) {
		if (isVisible() == false)
			return;
		switch (getTrans()) {
		case 0:
			for (int i = 0; i < clipsNum; i++) {
				Resource.clips[index][getIdx1(i)].loadRawTemp(getIdx2(i));
				Resource.clips[index][getIdx1(i)].drawImage(g, getX() + x[i]
						+ getOffsetX(), getY() + y[i] + getOffsetY(),
						20, transform[i]);
			}
			break;
		case 1:
			for (int i = 0; i < clipsNum; i++) {
				Resource.clips[index][getIdx1(i)].loadRawTemp(getIdx2(i));
				Resource.clips[index][getIdx1(i)].drawImage(g, getX() + x[i]
						+ getOffsetX(), getY() + aniH - y[i] + getOffsetY(),
						36, Functions
								.AddRF(transform[i], trans));
			}
			break;
		case 2:
			for (int i = 0; i < clipsNum; i++) {
				Resource.clips[index][getIdx1(i)].loadRawTemp(getIdx2(i));
				Resource.clips[index][getIdx1(i)].drawImage(g, getX() + aniW - x[i]
						+ getOffsetX(), getY() + y[i] + getOffsetY(),
						24, Functions.AddRF(
								transform[i], trans));
			}
			break;
		case 3:
			for (int i = 0; i < clipsNum; i++) {
				Resource.clips[index][getIdx1(i)].loadRawTemp(getIdx2(i));
				Resource.clips[index][getIdx1(i)].drawImage(g, getX() + aniW - x[i]
						+ getOffsetX(), getY() + aniH - y[i] + getOffsetY(),
						40, Functions.AddRF(
								transform[i], trans));
			}
			break;
		// Cases 4 to 7 swap axes: stored y becomes the horizontal offset and x the vertical one,
		// mirrored against aniH horizontally and aniW vertically where needed.
		case 4:
			for (int i = 0; i < clipsNum; i++) {
				Resource.clips[index][getIdx1(i)].loadRawTemp(getIdx2(i));
				Resource.clips[index][getIdx1(i)].drawImage(g, getX() + y[i]
						+ getOffsetX(), getY() + x[i] + getOffsetY(),
						20, Functions.AddRF(
								transform[i], trans));
			}
			break;
		case 5:
			for (int i = 0; i < clipsNum; i++) {
				Resource.clips[index][getIdx1(i)].loadRawTemp(getIdx2(i));
				Resource.clips[index][getIdx1(i)].drawImage(g, getX() + aniH - y[i]
						+ getOffsetX(), getY() + x[i] + getOffsetY(),
						24, Functions.AddRF(
								transform[i], trans));
			}
			break;
		case 6:
			for (int i = 0; i < clipsNum; i++) {
				Resource.clips[index][getIdx1(i)].loadRawTemp(getIdx2(i));
				Resource.clips[index][getIdx1(i)].drawImage(g, getX() + y[i]
						+ getOffsetX(), getY() + aniW - x[i] + getOffsetY(),
						36, Functions.AddRF(
								transform[i], trans));
			}
			break;
		case 7:
			for (int i = 0; i < clipsNum; i++) {
				Resource.clips[index][getIdx1(i)].loadRawTemp(getIdx2(i));
				Resource.clips[index][getIdx1(i)].drawImage(g, getX() + aniH - y[i]
						+ getOffsetX(), getY() + aniW - x[i] + getOffsetY(),
						40, Functions.AddRF(
								transform[i], trans));
			}
			break;
		}

	}

	/**
	 * setTrans runs before setAnchor because it recomputes offsets with the old anchor; setAnchor
	 * then applies the new anchor to the swapped size. All three settings persist, and an
	 * invisible sprite returns before anything changes.
	 */
	public void paint(Graphics g, int x, int y, int anchor, int trans) {

		if (isVisible() == false)
			return;
		setTrans(trans);
		setAnchor(anchor);
		setPosition(x, y);
		paint(g);
	}

	public void paint(Graphics g, int x, int y, int anchor) {
		if (isVisible() == false)
			return;
		setAnchor(anchor);
		setPosition(x, y);
		paint(g);
	}

	public void clear() {
		clear(true);
	}

	/**
	 * With t true each bin still present is emptied, its Resource.clips entry nulled and
	 * clipsExist set to -1, which affects every sprite using that slot and bin, clones included.
	 * The arrays are then nulled, so paint and the collision getters must not run afterwards.
	 */
	public void clear(boolean t) {
		if (t) {
			for (int i = 0; i < binNum; i++) {
				if (Resource.binExist(index, binIdx[i])) {
					Resource.clips[index][binIdx[i]].clearCache();
					Resource.clipsExist[index][binIdx[i]] = -1;
					Resource.clips[index][binIdx[i]] = null;
				}
			}
		}
		collisionX = null;
		collisionY = null;
		collisionW = null;
		collisionH = null;
		property = null;
		x = null;
		y = null;
		idx = null;
		idx2 = null;
		transform = null;
		name = null;
	}

	public int getCollisionH(int num) {
		return collisionH[num];
	}

	public int getCollisionW(int num) {
		return collisionW[num];
	}

	public int getCollisionX(int num) {
		return collisionX[num];
	}

	public int getCollisionY(int num) {
		return collisionY[num];
	}

	public int getCollisionNum() {
		return collisionNum;
	}

	/**
	 * Maps box i from the current trans back to untransformed coordinates; each case inverts the
	 * same case of updateCollisionData. For trans 5, a box updated to x' = aniH - y - h, y' = x
	 * returns via x = y', y = aniH - x' - w'.
	 */
	private void undoCollisionData(int i) {
		short collisionXTemp = collisionX[i];
		short collisionYTemp = collisionY[i];
		short collisionWTemp = collisionW[i];
		short collisionHTemp = collisionH[i];
		switch (getTrans()) {
		case 1:
			collisionX[i] = collisionXTemp;
			collisionY[i] = (short) (this.aniH - collisionYTemp - collisionHTemp);
			collisionW[i] = collisionWTemp;
			collisionH[i] = collisionHTemp;
			break;
		case 2:
			collisionX[i] = (short) (this.aniW - collisionXTemp - collisionWTemp);
			collisionY[i] = collisionYTemp;
			collisionW[i] = collisionWTemp;
			collisionH[i] = collisionHTemp;
			break;
		case 3:
			collisionX[i] = (short) (this.aniW - collisionXTemp - collisionWTemp);
			collisionY[i] = (short) (this.aniH - collisionYTemp - collisionHTemp);
			collisionW[i] = collisionWTemp;
			collisionH[i] = collisionHTemp;
			break;
		case 4:
			collisionX[i] = collisionYTemp;
			collisionY[i] = collisionXTemp;
			collisionW[i] = collisionHTemp;
			collisionH[i] = collisionWTemp;
			break;
		case 5:
			collisionX[i] = collisionYTemp;
			collisionY[i] = (short) (this.aniH - collisionXTemp - collisionWTemp);
			collisionW[i] = collisionHTemp;
			collisionH[i] = collisionWTemp;
			break;
		case 6:
			collisionX[i] = (short) (this.aniW - collisionYTemp - collisionHTemp);
			collisionY[i] = collisionXTemp;
			collisionW[i] = collisionHTemp;
			collisionH[i] = collisionWTemp;
			break;
		case 7:
			collisionX[i] = (short) (this.aniW - collisionYTemp - collisionHTemp);
			collisionY[i] = (short) (this.aniH - collisionXTemp - collisionWTemp);
			collisionW[i] = collisionHTemp;
			collisionH[i] = collisionWTemp;
			break;
		}
	}

	/**
	 * Maps box i from untransformed coordinates into the current trans, mirroring against aniW or
	 * aniH and swapping width and height for 4 to 7. With aniW 40, a box at x 5 and width 10 moves
	 * to x 25 under trans 2.
	 */
	public void updateCollisionData(int i) {
		short collisionXTemp = collisionX[i];
		short collisionYTemp = collisionY[i];
		short collisionWTemp = collisionW[i];
		short collisionHTemp = collisionH[i];
		switch (getTrans()) {
		case 1:
			collisionX[i] = collisionXTemp;
			collisionY[i] = (short) (this.aniH - collisionYTemp - collisionHTemp);
			collisionW[i] = collisionWTemp;
			collisionH[i] = collisionHTemp;
			break;
		case 2:
			collisionX[i] = (short) (this.aniW - collisionXTemp - collisionWTemp);
			collisionY[i] = collisionYTemp;
			collisionW[i] = collisionWTemp;
			collisionH[i] = collisionHTemp;
			break;
		case 3:
			collisionX[i] = (short) (this.aniW - collisionXTemp - collisionWTemp);
			collisionY[i] = (short) (this.aniH - collisionYTemp - collisionHTemp);
			collisionW[i] = collisionWTemp;
			collisionH[i] = collisionHTemp;
			break;
		case 4:
			collisionX[i] = collisionYTemp;
			collisionY[i] = collisionXTemp;
			collisionW[i] = collisionHTemp;
			collisionH[i] = collisionWTemp;
			break;
		case 5:
			collisionX[i] = (short) (this.aniH - collisionYTemp - collisionHTemp);
			collisionY[i] = collisionXTemp;
			collisionW[i] = collisionHTemp;
			collisionH[i] = collisionWTemp;
			break;
		case 6:
			collisionX[i] = collisionYTemp;
			collisionY[i] = (short) (this.aniW - collisionXTemp - collisionWTemp);
			collisionW[i] = collisionHTemp;
			collisionH[i] = collisionWTemp;
			break;
		case 7:
			collisionX[i] = (short) (this.aniH - collisionYTemp - collisionHTemp);
			collisionY[i] = (short) (this.aniW - collisionXTemp - collisionWTemp);
			collisionW[i] = collisionHTemp;
			collisionH[i] = collisionWTemp;
			break;
		}
	}

	public String getProperty(int num) {
		return property[num];
	}

	/**
	 * Returns the index of the first box whose property equals str; no match returns 0, the same
	 * as a match on box 0. A null property entry throws.
	 */
	public int getProperty(String str) {
		for (int i = 0; i < collisionNum; i++) {
			if (property[i].equals(str))
				return i;
		}
		return 0;
	}

	/**
	 * Boxes are undone with the old trans, then updated with the new one, then offsets recomputed
	 * because width and height may have swapped.
	 */
	public void setTrans(int trans) {
		for (int i = 0; i < collisionNum; i++)
			undoCollisionData(i);
		this.trans = (byte) trans;
		for (int i = 0; i < collisionNum; i++)
			updateCollisionData(i);
		setAnchor(getAnchor());
	}

	/**
	 * A static sprite has one frame and never ends or advances, so frame queries return fixed
	 * values and the setters do nothing.
	 */
	public boolean aniEnd() {
		return false;
	}

	public byte getFrame() {
		return 0;
	}

	public boolean loop() {
		return false;
	}

	public boolean nextFrame() {
		return false;
	}

	public boolean prevFrame() {
		return false;
	}

	public void setDelay(int num, short del) {
	}

	public void setDelays(short[] del) {
	}

	public void setFrame(int frame) {
	}

	public void setLoop(boolean loop) {
	}

	public int getFrameNum() {
		return 1;
	}

}
