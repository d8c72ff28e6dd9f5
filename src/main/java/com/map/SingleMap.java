/*
 * Loads one map record from a Bin into a tile grid, a per-tile property grid, an array of placed
 * MapObj objects and a list of script points. It then draws the map relative to its own view
 * origin. The layer field is a bit set recording which parts were loaded, and hasLayer gates
 * surface and object drawing. Tile size lives in MapManager's statics, so grid lookups and tile
 * drawing here depend on the most recently constructed map and on MapManager.tile having been cut.
 */
package com.map;

import com.raltaria.Ani;
import com.dralatec.bin.Bin;
import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.landerex.Functions;

public class SingleMap {
	public Bin[] pic;
	/**
	 * Size in tiles.
	 */
	public short mapW, mapH;
	/**
	 * Size in pixels: tiles times MapManager tile size.
	 */
	public int W, H;
	/**
	 * Row-major tile numbers at x + mapW*y; 0 draws nothing and n draws MapManager.tile[n - 1].
	 */
	public byte cell[];

	// 碰撞属性
	public byte[] property;

	// 动画
	public int aniNum;
	public MapObj[] ani;

	// 存储本图层存在的所有层
	public int layer = 0;

	/**
	 * Map pixel shown at the view's top-left; may be negative.
	 */
	public int viewX, viewY;
	/**
	 * Visible area size, used by outOfView and paintSurface to limit drawing.
	 */
	public int viewW, viewH;

	// 脚本
	public int scriptNum;
	/**
	 * -1 where the script name does not parse as a number.
	 */
	public int[] scriptIdx;
	public short[] scriptX, scriptY;
	public byte[][] scriptProperty;
	public byte[][] scriptParams;

	/**
	 * Fields are read strictly in sequence: bin names, tile size, map size, cells, object ids, all
	 * X, all Y, trans, properties, params, tile properties, scripts. Reordering any read shifts
	 * everything after it. A record that fails to parse fails the constructor.
	 */
	public SingleMap(Bin aniData, int aniIdx, Bin map, int dataIdx) {
		try {
			int offset = map.loadBinaryData(dataIdx);

			// Each Bin name is a short length followed by that many UTF-8 bytes; pic keeps the
			// record's order, which image objects index by binId.
			int binNum = GCanvas.byteArrayToShort(map.getBinaryArray(), offset);
			offset += 2;
			if (binNum > 0) {
				pic = new Bin[binNum];
				for (int i = 0; i < binNum; i++) {
					short head = GCanvas.byteArrayToShort(map.getBinaryArray(), offset);
					offset += 2;
					byte[] text = new byte[head];
					System.arraycopy(map.getBinaryArray(), offset, text, 0, head);
					offset += head;
					String tem = new String(text, "UTF-8");
					pic[i] = Bin.getBin(tem, -1);
				}
			} else {
				pic = null;
			}

			// Tile size goes into MapManager's statics, so it is shared by every map and the last
			// record read wins.
			MapManager.tileW = GCanvas.byteArrayToShort(map.getBinaryArray(), offset);
			offset += 2;
			MapManager.tileH = GCanvas.byteArrayToShort(map.getBinaryArray(), offset);
			offset += 2;
			this.mapW = GCanvas.byteArrayToShort(map.getBinaryArray(), offset);
			offset += 2;
			this.mapH = GCanvas.byteArrayToShort(map.getBinaryArray(), offset);
			offset += 2;
			// Example: 20x15 tiles of 16x16 give W = 320 and H = 240.
			W = mapW * MapManager.tileW;
			H = mapH * MapManager.tileH;

			cell = new byte[this.mapW * this.mapH];
			// Bit 0 (surface) is always set; bit 1 means objects, bit 2 tile properties, and bit 3
			// scripts.
			layer |= 1 << 0;

			property = new byte[mapW * mapH];

			for (int i = 0; i < mapW * mapH; i++) {
				cell[i] = map.getBinaryArray()[offset];
				offset++;
			}

			// The view starts at the map origin with the canvas size.
			setViewPort(0, 0, GCanvas.cw, GCanvas.ch);

			aniNum = GCanvas.byteArrayToShort(map.getBinaryArray(), offset);
			offset += 2;
			if (aniNum > 0) {
				layer |= 1 << 1;
			}

			ani = new MapObj[aniNum];
			for (int i = 0; i < aniNum; i++) {
				// Two signed bytes per object. A positive id selects animation id-1 from aniData;
				// zero or a negative id selects image |id+1|, so -3 gives 2. fid is the pic index
				// for images and is still consumed for animations to keep the offset aligned.
				int id = map.getBinaryArray()[offset];
				offset++;

				// 第一个参数代表Ani或者Image ,使用负数代表图
				int fid = map.getBinaryArray()[offset];
				offset++;
				if (id > 0) {
					ani[i] = new MapObj(Ani.getAni(aniData, id - 1, aniIdx), this);
				} else {
					ani[i] = new MapObj(Math.abs(id + 1), fid, this);
				}
			}

			// All X shorts come first, then all Y shorts, as separate runs.
			for (int i = 0; i < aniNum; i++) {
				ani[i].setMapPositionX(GCanvas.byteArrayToShort(map.getBinaryArray(), offset));
				offset += 2;
			}
			for (int i = 0; i < aniNum; i++) {
				ani[i].setMapPositionY(GCanvas.byteArrayToShort(map.getBinaryArray(), offset));
				offset += 2;
			}
			for (int i = 0; i < aniNum; i++) {
				ani[i].setTrans(map.getBinaryArray()[offset]);
				offset++;

				// init must follow both position loops because it computes corner tiles from mapX
				// and mapY.
				ani[i].init();
			}
			for (int i = 0; i < aniNum; i++) {
				ani[i].setProperty(map.getBinaryArray()[offset]);
				offset++;
			}
			for (int i = 0; i < aniNum; i++) {
				ani[i].setParam(map.getBinaryArray()[offset]);
				offset++;
			}

			layer |= 1 << 2;
			// 图块碰撞属性
			for (int i = 0; i < mapW * mapH; i++) {
				property[i] = map.getBinaryArray()[offset];
				offset++;
			}

			// 读取脚本属性
			scriptNum = GCanvas.byteArrayToShort(map.getBinaryArray(), offset);
			offset += 2;

			// Bit 3 is set only when at least one script point exists.
			if (scriptNum > 0) {
				layer |= 1 << 3;
			}

			scriptIdx = new int[scriptNum];
			scriptX = new short[scriptNum];
			scriptY = new short[scriptNum];
			scriptProperty = new byte[scriptNum][];
			scriptParams = new byte[scriptNum][];
			for (int i = 0; i < scriptNum; i++) {
				// The name is a length-prefixed UTF-8 string; digits after the first '*' are
				// parsed, or the whole string if there is no '*'. Example: "a*12" gives 12, and
				// any parse failure gives -1 without failing the record.
				short head = GCanvas.byteArrayToShort(map.getBinaryArray(), offset);
				offset += 2;
				byte[] text = new byte[head];
				System.arraycopy(map.getBinaryArray(), offset, text, 0, head);
				offset += head;
				int indx;
				try {
					String tem = new String(text, "UTF-8");
					indx = tem.indexOf("*");
					if (indx != -1) {
						scriptIdx[i] = Integer.parseInt(tem.substring(indx + 1, tem.length()));
					} else {
						scriptIdx[i] = Integer.parseInt(tem);
					}
				} catch (Exception e) {
					scriptIdx[i] = -1;
				}

				scriptX[i] = GCanvas.byteArrayToShort(map.getBinaryArray(), offset);
				offset += 2;
				scriptY[i] = GCanvas.byteArrayToShort(map.getBinaryArray(), offset);
				offset += 2;

				// A count, then that many property/param byte pairs, interleaved.
				short num = GCanvas.byteArrayToShort(map.getBinaryArray(), offset);
				offset += 2;
				scriptProperty[i] = new byte[num];
				scriptParams[i] = new byte[num];
				for (int j = 0; j < num; j++) {
					scriptProperty[i][j] = map.getBinaryArray()[offset];
					offset++;

					scriptParams[i][j] = map.getBinaryArray()[offset];
					offset++;
				}
			}
		} catch (Exception e) {
			// Any exception, including reading past the array, is rethrown with the record index.
			throw new IllegalStateException("bad map record " + dataIdx, e);
		}
	}

	public SingleMap(String ani, int aniIdx, String map, int dataIdx) {
		// A null animation name passes a null aniData through.
		this(ani == null ? null : Bin.getBin(ani, -1), aniIdx, Bin.getBin(map, -1), dataIdx);
	}

	public int getPaintX(int idx) {
		return ani[idx].getPaintX();
	}

	public int getPaintY(int idx) {
		return ani[idx].getPaintY();
	}

	/** 判断本固定物是否在视口内 */
	public boolean outOfView(int aniIdx) {
		// Corners use the same bottom-centre box as MapObj.init, in screen coordinates. The result
		// is true only when no corner passes Functions.pointInRect against (0, 0, viewW, viewH)
		// and each of the five following clauses also holds.
		return !(Functions.pointInRect(getPaintX(aniIdx) - ani[aniIdx].getWidth() / 2, getPaintY(aniIdx) - ani[aniIdx].getHeight(), 0, 0, viewW, viewH)
				|| Functions.pointInRect(getPaintX(aniIdx) + ani[aniIdx].getWidth() / 2, getPaintY(aniIdx) - ani[aniIdx].getHeight(), 0, 0, viewW, viewH)
				|| Functions.pointInRect(getPaintX(aniIdx) + ani[aniIdx].getWidth() / 2, getPaintY(aniIdx), 0, 0, viewW, viewH)
				|| Functions.pointInRect(getPaintX(aniIdx) - ani[aniIdx].getWidth() / 2, getPaintY(aniIdx), 0, 0, viewW, viewH))
				&& (getPaintX(aniIdx) - ani[aniIdx].getWidth() / 2 < 0 || getPaintX(aniIdx) - ani[aniIdx].getWidth() / 2 > viewW || getPaintY(aniIdx) < viewH
						|| getPaintY(aniIdx) - ani[aniIdx].getHeight() > 0)
				&& (getPaintX(aniIdx) + ani[aniIdx].getWidth() / 2 < 0 || getPaintX(aniIdx) + ani[aniIdx].getWidth() / 2 > viewW || getPaintY(aniIdx) < viewH
						|| getPaintY(aniIdx) - ani[aniIdx].getHeight() > 0)
				&& (getPaintX(aniIdx) - ani[aniIdx].getWidth() / 2 > 0 || getPaintX(aniIdx) + ani[aniIdx].getWidth() / 2 < viewW || getPaintY(aniIdx) > viewH
						|| getPaintY(aniIdx) < 0)
				&& (getPaintX(aniIdx) - ani[aniIdx].getWidth() / 2 > 0 || getPaintX(aniIdx) + ani[aniIdx].getWidth() / 2 < viewW
						|| getPaintY(aniIdx) - ani[aniIdx].getHeight() > viewH || getPaintY(aniIdx) - ani[aniIdx].getHeight() < 0)
				&& (getPaintX(aniIdx) - ani[aniIdx].getWidth() / 2 > 0 || getPaintX(aniIdx) + ani[aniIdx].getWidth() / 2 < viewW || getPaintY(aniIdx) < viewH
						|| getPaintY(aniIdx) - ani[aniIdx].getHeight() > 0);
	}

	public void scroll(int distanceX, int distanceY) {
		viewX += distanceX;
		viewY += distanceY;
	}

	public void setViewPort(int vx, int vy, int vw, int vh) {
		viewX = vx;
		viewY = vy;
		// The origin is set here, then the size is delegated to the two-argument form.
		setViewPort(vw, vh);
	}

	public void setViewPort(int vw, int vh) {
		viewW = vw;
		viewH = vh;
	}

	/** @name 本图所占范围 */
	public int getWidth() {
		return W;
	}

	public int getHeight() {
		return H;
	}

	public int getRow(int x) {
		// Java division truncates toward zero, so x from -15 to -1 already gives 0. Example with
		// tileW 16 and mapW 20: x = 400 gives 25, clamped to 19.
		int row = x / MapManager.tileW;
		if (row < 0) {
			row = 0;
		}
		if (row >= mapW) {
			row = mapW - 1;
		}
		return row;
	}

	public int getCol(int y) {
		int col = y / MapManager.tileH;
		if (col < 0) {
			col = 0;
		}
		if (col >= mapH) {
			col = mapH - 1;
		}
		return col;
	}

	public byte getProperty(int row, int col) {
		// row is the x tile and col the y tile, matching the row-major cell layout.
		return property[mapW * col + row];
	}

	public int runScript() {
		// Always returns -1.
		int idx = -1;

		return idx;
	}

	public short getScriptX(int idx) {
		return scriptX[idx];
	}

	public short getScriptY(int idx) {
		return scriptY[idx];
	}

	public int getScriptIdx(int idx) {
		return scriptIdx[idx];
	}

	public byte getScriptProperty(int idx, int id) {
		return scriptProperty[idx][id];
	}

	public byte getScriptParam(int idx, int id) {
		return scriptParams[idx][id];
	}

	public boolean hasLayer(int layer) {
		// Example: hasLayer(2) tests bit value 4.
		return (this.layer & (1 << layer)) != 0;
	}

	private void paintCell(Graphics g, int idx, int x, int y) {
		// -1 comes from a cell value of 0, meaning no tile.
		if (idx != -1) {
			g.drawImage(MapManager.tile[idx], x, y, 20);
		}
	}

	public void paintSurface(Graphics g) {
		if (hasLayer(0)) {
			// A negative view origin starts at tile 0 instead of a negative index.
			int X = viewX < 0 ? 0 : viewX / MapManager.tileW;
			int Y = viewY < 0 ? 0 : viewY / MapManager.tileH;
			// Two extra tiles cover partly visible tiles at both edges. Example: viewW 240 with
			// tileW 16 draws up to 17 columns, and the loop stops at mapW.
			int W = viewW / MapManager.tileW + 2;
			int H = viewH / MapManager.tileH + 2;
			for (int i = X; i < Math.min(mapW, X + W); i++) {
				for (int j = Y; j < Math.min(mapH, Y + H); j++) {
					// Example: viewX 40 with tileW 16 starts at column 2, drawn at 32 - 40 = -8.
					paintCell(g, cell[i + mapW * j] - 1, MapManager.tileW * i - viewX, MapManager.tileH * j - viewY);
				}
			}
		}
	}

	public void paintBuilding(Graphics g) {
		if (hasLayer(1)) {
			// Array order is draw order, so later objects cover earlier ones.
			for (int i = 0; i < aniNum; i++) {
				if (outOfView(i)) {
					continue;
				}
				ani[i].paint(g);
			}
		}
	}

	public void paint(Graphics g) {
		// The surface is drawn first so objects appear on top of tiles.
		paintSurface(g);
		paintBuilding(g);
	}
}
