/*
 * Keeps a static, ordered stack of SingleMap layers and the shared tile images, and routes
 * lookups, viewport changes, scrolling and painting to those layers by index. Each initMapData
 * overload follows the same order: clear the stack, build the maps, then cut the tile sheet. That
 * order matters because the SingleMap constructor writes tileW and tileH here, and initTileImage
 * divides by them. Painting is split at playerLayer: paint_1 draws layers 0 through playerLayer
 * and paint_2 draws the rest, so other drawing can go between the two calls. scrollAll and
 * restoreScroll share a one-shot snapshot of each layer's viewY.
 */
package com.map;

import com.dralatec.bin.Bin;
import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.dralatec.zmlpub.Image;

public class MapManager {
	public static int mapNum;
	/**
	 * Tiles cut from the sheet in row-major order; SingleMap draws a cell value n with tile[n -
	 * 1].
	 */
	public static Image[] tile;
	/**
	 * Written by each SingleMap constructor from its record and reset to -1 by clear.
	 */
	public static short tileW, tileH;
	/**
	 * Index order is paint order: index 0 is drawn first.
	 */
	public static SingleMap[] maps;
	/**
	 * Each layer's viewY saved by the first scrollAll; restoreScroll copies these back.
	 */
	public static int[] takeY;
	public static int playerLayer = 0;
	/**
	 * 0 means no snapshot is held; scrollAll takes a snapshot only in that state.
	 */
	public static int takeCount = 0;

	public static void initMapData(String MapData, int dataIdx, Image tileImg, String ani, int aniIdx, String map) {
		clear();
		// The data record holds a short count followed by one signed byte per map, each byte
		// naming a record index in the map Bin.
		Bin data = Bin.getBin(MapData, -1);
		int offset = data.loadBinaryData(dataIdx);

		short num = GCanvas.byteArrayToShort(data.getBinaryArray(), offset);
		offset += 2;
		for (int i = 0; i < num; i++) {
			int idx = data.getBinaryArray()[offset];
			offset++;

			SingleMap mp = new SingleMap(ani, aniIdx, map, idx);
			addMap(mp);
		}
		initTileImage(tileImg);
	}

	public static void initMapData(Bin MapData, int dataIdx, Image tileImg, Bin ani, int aniIdx, Bin map) {
		clear();

		int offset = MapData.loadBinaryData(dataIdx);
		short num = GCanvas.byteArrayToShort(MapData.getBinaryArray(), offset);
		int pos = offset + 2;
		for (int i = 0; i < num; i++) {
			// Maps are built from records 0 to num-1 of the map Bin, in that order.
			SingleMap mp = new SingleMap(ani, aniIdx, map, i);
			addMap(mp);
		}
		initTileImage(tileImg);
	}

	public static void initMapData(Image tileImg, String ani, int aniIdx, String map, int dataIdx) {
		clear();
		SingleMap mp = new SingleMap(ani, aniIdx, map, dataIdx);
		addMap(mp);
		initTileImage(tileImg);
	}

	public static void initTileImage(Image tileImg) {
		if (tileImg != null) {
			// Example: a 64x32 sheet with 16x16 tiles gives imgW = 4 and 32*4/16 = 8 tiles; tile 5
			// is cut at (16*1, 16*1).
			int imgW = tileImg.getWidth() / tileW;
			tile = new Image[tileImg.getHeight() * imgW / tileH];
			for (int i = 0; i < tile.length; i++) {
				tile[i] = Image.createImage(tileImg, tileW * (i % imgW), tileH * (i / imgW), tileW, tileH, 0);
			}
		}
	}

	public static void setMapObjIdx(int idx) {
		playerLayer = idx;
	}

	public static void addMap(SingleMap map) {
		if (maps == null) {
			maps = new SingleMap[1];
			maps[0] = map;
			mapNum++;
		} else {
			// The array grows by exactly one per call, and the old entries are copied over each
			// time.
			SingleMap[] mp = new SingleMap[mapNum + 1];
			System.arraycopy(maps, 0, mp, 0, mapNum);

			mp[mapNum] = map;
			mapNum++;
			maps = mp;
		}
	}

	public static void addMapInStart(SingleMap map) {
		if (maps == null) {
			maps = new SingleMap[1];
			maps[0] = map;
			mapNum++;
		} else {
			SingleMap[] mp = new SingleMap[mapNum + 1];
			// Shifting every entry up by one renumbers all existing layers, which also changes
			// which layers fall at or below playerLayer.
			System.arraycopy(maps, 0, mp, 1, mapNum);

			mp[0] = map;
			mapNum++;
			maps = mp;
		}
	}

	public static void removeMap(SingleMap map) {
		if (maps != null) {
			SingleMap[] mp = new SingleMap[mapNum - 1];
			// i starts at 0 and keeps the last index whose entry is the same object (matched by
			// reference, not equals).
			int i = 0;
			for (int j = 0; j < mapNum; j++) {
				if (maps[j] == map) {
					i = j;
				}
			}
			System.arraycopy(maps, 0, mp, 0, i);
			System.arraycopy(maps, i + 1, mp, i, mapNum - 1 - i);
			mapNum--;
			maps = mp;
		}
	}

	public static void removeMap(int index) {
		if (maps != null) {
			// index must lie in 0..mapNum-1; removing the only map leaves an empty array rather
			// than null.
			SingleMap[] mp = new SingleMap[mapNum - 1];

			System.arraycopy(maps, 0, mp, 0, index);
			System.arraycopy(maps, index + 1, mp, index, mapNum - 1 - index);
			mapNum--;
			maps = mp;
		}
	}

	public static SingleMap getMap(int idx) {
		return maps[idx];
	}

	public static SingleMap getLastMap() {
		// Requires at least one map.
		return maps[mapNum - 1];
	}

	public static void clear() {
		for (int i = 0; i < mapNum; i++) {
			maps[i] = null;
		}
		maps = null;
		mapNum = 0;
		tileW = -1;
		tileH = -1;
		tile = null;
	}

	public static short getTileW() {
		return tileW;
	}

	public static short getTileH() {
		return tileH;
	}

	/**
	 * x and y are pixel coordinates; getRow and getCol clamp them into the grid, so points outside
	 * the map read the nearest edge tile.
	 */
	public static byte getProperty(int x, int y) {
		return getLastMap().getProperty(getLastMap().getRow(x), getLastMap().getCol(y));
	}

	public static byte getProperty(int idx, int x, int y) {
		return getMap(idx).getProperty(getMap(idx).getRow(x), getMap(idx).getCol(y));
	}

	public static void setViewPort(int idx, int vx, int vy, int vw, int vh) {
		getMap(idx).setViewPort(vx, vy, vw, vh);
	}

	public static void setViewPort(int idx, int vw, int vh) {
		getMap(idx).setViewPort(vw, vh);
	}

	public static void scroll(int idx, int px, int py) {
		getMap(idx).viewX += px;
		getMap(idx).viewY += py;
	}

	public static void scrollAll(int px, int py) {
		// Only the first call after restoreScroll saves viewY, so several scrollAll calls in a row
		// still restore to the state before the first one.
		if (takeCount == 0) {
			takeCount++;
			takeY = new int[mapNum];
			for (int i = 0; i < mapNum; i++) {
				takeY[i] = getMap(i).viewY;
			}
		}

		for (int i = 0; i < mapNum; i++) {
			scroll(i, px, py);
		}
	}

	public static void restoreScroll() {
		// Needs a snapshot taken by scrollAll while the same number of maps existed; only viewY is
		// restored, and viewX keeps its scrolled value.
		for (int i = 0; i < mapNum; i++) {
			getMap(i).viewY = takeY[i];
		}
		takeCount = 0;
	}

	public static void paint_1(Graphics g) {
		// Inclusive of playerLayer, so paint_2 starts at the next index.
		for (int i = 0; i <= playerLayer; i++) {
			getMap(i).paint(g);
		}
	}

	public static void paint_2(Graphics g) {
		for (int i = playerLayer + 1; i < mapNum; i++) {
			getMap(i).paint(g);
		}
	}
}
