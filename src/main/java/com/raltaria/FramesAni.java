package com.raltaria;

import com.dralatec.bin.Bin;
import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.landerex.Functions;
import com.landerex.Resource;

/**
 * An animation of several frames, each with its delay, clips and collision boxes. The record starts
 * like StaticAni's (bin indices, name, box count, type); the body is a frame count, the box aniX,
 * aniY, aniW, aniH, then per frame a u16 delay, a clip count, a box count, the clips (7 bytes each,
 * as in StaticAni) and the boxes (as in StaticAni). Frame data is shared between clones.
 */
public class FramesAni extends Ani {

	private short[] delays;

	/** Per frame, five values a clip: slot, image, x, y, transform. */
	private short[][] clips;

	/** Per frame, four values a box: x, y, w, h. */
	private short[][] boxes;

	private String[][] property;

	private boolean update;

	private byte frame;

	private int tick;

	private boolean loop = true;

	private FramesAni() {
	}

	/**
	 * With mapColor, positions are relative to the box's top-left corner, otherwise to the origin.
	 * A null bin leaves the animation empty.
	 */
	FramesAni(Bin bin, int face, boolean mapColor, int in) {
		if (bin == null)
			return;
		byte[] d = bin.getBinaryArray();
		int offset = bin.loadBinaryData(face);
		update = mapColor;
		binNum = d[offset++];
		binIdx = new byte[binNum];
		for (int i = 0; i < binNum; i++)
			binIdx[i] = d[offset++];
		index = in;
		createBins();

		int len = GCanvas.byteArrayToShort(d, offset);
		offset += 2;
		name = new String(d, offset, len, java.nio.charset.StandardCharsets.UTF_8);
		offset += len;
		// The box count and type bytes were read by getAni.
		offset += 2;

		int frames = d[offset++] & 0xFF;
		aniX = GCanvas.byteArrayToShort(d, offset);
		aniY = GCanvas.byteArrayToShort(d, offset + 2);
		aniW = GCanvas.byteArrayToShort(d, offset + 4);
		aniH = GCanvas.byteArrayToShort(d, offset + 6);
		offset += 8;
		int sx = mapColor ? aniX : 0;
		int sy = mapColor ? aniY : 0;

		delays = new short[frames];
		clips = new short[frames][];
		boxes = new short[frames][];
		property = new String[frames][];
		for (int f = 0; f < frames; f++) {
			delays[f] = GCanvas.byteArrayToShort(d, offset);
			int clipNum = d[offset + 2] & 0xFF;
			int boxNum = d[offset + 3] & 0xFF;
			offset += 4;
			clips[f] = new short[clipNum * 5];
			for (int i = 0; i < clipNum; i++) {
				short[] c = clips[f];
				c[i * 5] = d[offset];
				c[i * 5 + 1] = d[offset + 1];
				// A negative byte is shifted up by 256, as in StaticAni.
				if (c[i * 5 + 1] < 0)
					c[i * 5 + 1] += 256;
				c[i * 5 + 2] = (short) (GCanvas.byteArrayToShort(d, offset + 2) - sx);
				c[i * 5 + 3] = (short) (GCanvas.byteArrayToShort(d, offset + 4) - sy);
				c[i * 5 + 4] = d[offset + 6];
				offset += 7;
			}
			boxes[f] = new short[boxNum * 4];
			property[f] = new String[boxNum];
			for (int i = 0; i < boxNum; i++) {
				short[] b = boxes[f];
				b[i * 4] = (short) (GCanvas.byteArrayToShort(d, offset) - sx);
				b[i * 4 + 1] = (short) (GCanvas.byteArrayToShort(d, offset + 2) - sy);
				b[i * 4 + 2] = GCanvas.byteArrayToShort(d, offset + 4);
				b[i * 4 + 3] = GCanvas.byteArrayToShort(d, offset + 6);
				len = GCanvas.byteArrayToShort(d, offset + 8);
				offset += 10;
				property[f][i] = new String(d, offset, len, java.nio.charset.StandardCharsets.UTF_8);
				offset += len;
			}
		}
	}

	/** The clip slots must be loaded before a clip is drawn; a released slot is loaded again. */
	private void createBins() {
		for (int i = 0; i < binNum; i++)
			if (!Resource.binExist(index, binIdx[i]))
				Resource.createClipsBin(index, binIdx[i]);
	}

	/**
	 * Places the rectangle (x, y, w, h) under trans inside the animation box, as StaticAni
	 * transforms its boxes. Returns x, y, w, h.
	 */
	private int[] place(int x, int y, int w, int h) {
		int bx = update ? 0 : aniX;
		int by = update ? 0 : aniY;
		x -= bx;
		y -= by;
		int mx = aniW - x - w;
		int my = aniH - y - h;
		int[] r;
		switch (trans) {
		case 1: r = new int[] { x, my, w, h }; break;
		case 2: r = new int[] { mx, y, w, h }; break;
		case 3: r = new int[] { mx, my, w, h }; break;
		case 4: r = new int[] { y, x, h, w }; break;
		case 5: r = new int[] { aniH - y - h, x, h, w }; break;
		case 6: r = new int[] { y, mx, h, w }; break;
		case 7: r = new int[] { aniH - y - h, mx, h, w }; break;
		default: r = new int[] { x, y, w, h }; break;
		}
		r[0] += bx;
		r[1] += by;
		return r;
	}

	public void paint(Graphics g) {
		if (!isVisible() || clips == null)
			return;
		createBins();
		short[] c = clips[frame];
		for (int i = 0; i < c.length; i += 5) {
			Bin bin = Resource.clips[index][c[i]];
			int w = bin.getWidth(c[i + 1]);
			int h = bin.getHeight(c[i + 1]);
			int rf = Functions.AddRF(c[i + 4], trans);
			if (c[i + 4] >= 4) {
				// The clip's own rotation swaps its size before it is placed.
				int t = w;
				w = h;
				h = t;
			}
			int[] r = place(c[i + 2], c[i + 3], w, h);
			bin.loadRawTemp(c[i + 1]);
			bin.drawImage(g, getX() + getOffsetX() + r[0], getY() + getOffsetY() + r[1], 20, rf);
		}
	}

	public void paint(Graphics g, int x, int y, int anchor) {
		setAnchor(anchor);
		setPosition(x, y);
		paint(g);
	}

	/** Trans goes first, because the anchor offsets follow the transformed size. */
	public void paint(Graphics g, int x, int y, int anchor, int trans) {
		setTrans(trans);
		setAnchor(anchor);
		setPosition(x, y);
		paint(g);
	}

	public void clear() {
		clear(true);
	}

	/**
	 * Frees the decoded clip images; the slots stay, since other animations of the group still
	 * draw from them, and this one decodes again if painted.
	 */
	public void clear(boolean t) {
		if (t)
			for (int i = 0; i < binNum; i++)
				if (Resource.binExist(index, binIdx[i]))
					Resource.clips[index][binIdx[i]].clearCache();
	}

	public Ani cloneA() {
		return cloneB();
	}

	/** Copies the playing state; the frame data is shared. */
	public Ani cloneB() {
		FramesAni a = new FramesAni();
		a.name = name;
		a.binNum = binNum;
		a.binIdx = binIdx;
		a.index = index;
		a.collisionNum = collisionNum;
		a.aniX = aniX;
		a.aniY = aniY;
		a.aniW = aniW;
		a.aniH = aniH;
		a.update = update;
		a.delays = delays;
		a.clips = clips;
		a.boxes = boxes;
		a.property = property;
		a.frame = frame;
		a.tick = tick;
		a.loop = loop;
		a.trans = trans;
		a.anchor = anchor;
		a.offsetX = offsetX;
		a.offsetY = offsetY;
		a.createBins();
		return a;
	}

	public void setTrans(int trans) {
		this.trans = (byte) trans;
		setAnchor(getAnchor());
	}

	private int[] box(int num) {
		short[] b = boxes[frame];
		return place(b[num * 4], b[num * 4 + 1], b[num * 4 + 2], b[num * 4 + 3]);
	}

	public int getCollisionX(int num) {
		return box(num)[0];
	}

	public int getCollisionY(int num) {
		return box(num)[1];
	}

	public int getCollisionW(int num) {
		return box(num)[2];
	}

	public int getCollisionH(int num) {
		return box(num)[3];
	}

	/** The boxes of the current frame. */
	public int getCollisionNum() {
		return boxes == null ? 0 : property[frame].length;
	}

	/** Clamped to the frames there are. */
	public void setFrame(int frame) {
		this.frame = (byte) Math.max(0, Math.min(frame, getFrameNum() - 1));
		tick = 0;
	}

	public void setDelays(short[] delays) {
		this.delays = delays;
	}

	public int getFrameNum() {
		return delays == null ? 0 : delays.length;
	}

	public void setDelay(int num, short delay) {
		delays[num] = delay;
	}

	public byte getFrame() {
		return frame;
	}

	/** Moves on once the frame's delay has passed; past the last frame it loops, if looping. */
	public boolean nextFrame() {
		if (++tick < delays[frame])
			return false;
		tick = 0;
		if (frame < getFrameNum() - 1)
			frame++;
		else if (loop)
			frame = 0;
		else
			return false;
		return true;
	}

	public boolean prevFrame() {
		if (++tick < delays[frame])
			return false;
		tick = 0;
		if (frame > 0)
			frame--;
		else if (loop)
			frame = (byte) (getFrameNum() - 1);
		else
			return false;
		return true;
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	public boolean loop() {
		return loop;
	}

	public boolean aniEnd() {
		return frame == getFrameNum() - 1;
	}

	public String getProperty(int num) {
		return property[frame][num];
	}

	/** The current frame's box with that property; 0 when none has it, as in StaticAni. */
	public int getProperty(String str) {
		String[] p = property[frame];
		for (int i = 0; i < p.length; i++)
			if (p[i].equals(str))
				return i;
		return 0;
	}
}
