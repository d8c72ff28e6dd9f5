/*
 * Represents one object placed on a SingleMap, drawn either as a still image from one of the map's
 * Bins or as an Ani animation. Its position (mapX, mapY) is the bottom-centre point in map pixels.
 * paint subtracts the map's view origin to get screen coordinates, and it draws only when the tile
 * property at that point is non-negative. SingleMap sets the position, then the transform, and
 * then calls init to record the tiles under the corners.
 */
package com.map;

import com.raltaria.Ani;
import com.dralatec.zmlpub.Graphics;
import com.landerex.Functions;

public class MapObj {

	public final static byte TYPE_IMAGE = 0, TYPE_ANIMATION = 1;

	public static final int LEFT_TOP = 0;
	public static final int RIGHT_TOP = 1;
	public static final int RIGHT_BOTTOM = 2;
	public static final int LEFT_BOTTOM = 3;
	public static final int HCENTER_BOTTOM = 4;

	public byte param;
	public byte property;
	public int imgId;
	public int binId;

	public Ani ani;

	public int mapX = 0;
	public int mapY = 0;
	public int paintX = 0;
	public int paintY = 0;

	private int trans;

	public SingleMap map = null;
	public byte type = -1;
	// Tiles under the corners named above, as SingleMap.getProperty takes them: row holds the x tile
	// (getRow), col the y tile (getCol).
	public int[] row = new int[5];
	public int[] col = new int[5];

	public MapObj(int imgId, int binId, SingleMap map) {
		type = TYPE_IMAGE;
		inMap(map);
		// imgId counts across all of map.pic; subtracting each earlier Bin's resource count makes
		// it local to pic[binId]. Example: pic[0] holds 10 resources, so imgId 13 with binId 1
		// gives 3. inMap must run first because this loop reads this.map.
		int id = imgId;
		for (int i = 0; i < binId; i++) {
			id -= this.map.pic[i].getResCount();
		}
		this.imgId = id;
		this.binId = binId;
	}

	public MapObj(Ani ani, SingleMap map) {
		this.ani = ani;
		ani.setAnchor(33);
		type = TYPE_ANIMATION;
		inMap(map);
	}

	// SingleMap calls this once position and transform are set
	public void init() {
		// The box is centred on mapX and ends at mapY, so left and right use mapX ∓ width/2 and
		// the top uses mapY - height. Example: mapX 100, width 40 and tile width 16 give rows 5, 7
		// and 6.
		row[LEFT_TOP] = map.getRow(mapX - getWidth() / 2);
		row[RIGHT_TOP] = map.getRow(mapX + getWidth() / 2);
		row[RIGHT_BOTTOM] = map.getRow(mapX + getWidth() / 2);
		row[LEFT_BOTTOM] = map.getRow(mapX - getWidth() / 2);
		row[HCENTER_BOTTOM] = map.getRow(mapX);
		col[LEFT_TOP] = map.getCol(mapY - getHeight());
		col[RIGHT_TOP] = map.getCol(mapY - getHeight());
		col[RIGHT_BOTTOM] = map.getCol(mapY);
		col[LEFT_BOTTOM] = map.getCol(mapY);
		col[HCENTER_BOTTOM] = map.getCol(mapY);
	}

	public void setMapPositionX(short mapX) {
		this.mapX = mapX;
	}

	public void setMapPositionY(short mapY) {
		this.mapY = mapY;
	}

	public void setMapPosition(short mapX, short mapY) {
		this.mapX = mapX;
		this.mapY = mapY;
	}

	public void paint(Graphics g) {
		if (needPaint()) {
			if (type == TYPE_IMAGE) {
				Functions.drawRotateImage(g, map.pic[binId].loadRawTemp(imgId), getPaintX(), getPaintY(), trans, 33);
			}
			if (type == TYPE_ANIMATION) {
				ani.paint(g, getPaintX(), getPaintY(), 33, trans);
				// The animation advances one frame per drawn paint, so its speed follows the paint
				// rate and it pauses while needPaint is false.
				ani.nextFrame();
			}
		}
	}

	public int getWidth() {
		// Returns 0 when type is neither constant, as with the initial -1.
		return type == TYPE_IMAGE ? map.pic[binId].getWidth(imgId) : type == TYPE_ANIMATION ? ani.getWidth() : 0;
	}

	public int getHeight() {
		return type == TYPE_IMAGE ? map.pic[binId].getHeight(imgId) : type == TYPE_ANIMATION ? ani.getHeight() : 0;
	}

	public int getOffsetX() {
		// For images the offsets put the origin at bottom-centre: -width/2 across and -height up.
		return type == TYPE_IMAGE ? -(getWidth() >> 1) : type == TYPE_ANIMATION ? ani.getOffsetX() : 0;
	}

	public int getOffsetY() {
		return type == TYPE_IMAGE ? -getHeight() : type == TYPE_ANIMATION ? ani.getOffsetY() : 0;
	}

	public void setTrans(int trans) {
		this.trans = trans;
	}

	public void setProperty(byte pro) {
		property = pro;
	}

	public void setParam(byte par) {
		param = par;
	}

	public int getPaintX() {
		return mapX - map.viewX;
	}

	public int getPaintY() {
		return mapY - map.viewY;
	}

	public byte getProperty() {
		// Reads the tile property at the bottom-centre point, clamped to the grid.
		return map.getProperty(map.getRow(mapX), map.getCol(mapY));
	}

	public void inMap(SingleMap map) {
		this.map = map;
	}

	public boolean needPaint() {
		return getProperty() >= 0;
	}

}
