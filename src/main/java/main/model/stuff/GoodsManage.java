/*
 * Keeps the bag as three arrays, one per bigtype, so an item's bigtype is also its page: 0 props,
 * 1 equipment, 2 gems. Each array is rebuilt by copying so it holds exactly its items, and a cell
 * is addressed as row*colCount+col with four columns. gainGoods stacks or appends items and
 * removeGoods decrements or drops them. keyEvent turns a pointed cell into the cursor (curr_row,
 * curr_col) and opens a choice dialog, and operateInBag then acts on the item under that cursor.
 * draw lays out the current page as a four-wide grid inside a clipped area.
 */
package main.model.stuff;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.game.Engine;

import java.util.Vector;

import main.control.MainGame;
import main.model.GameData;
import main.model.android.Btn;
import main.model.gate.Story_2;
import main.model.role.Player;
import main.view.ChoiceDialog;
import main.view.PlayerBag;

/**
 * 物品管理器
 * 用于管理人物所有物品及是否使用
 */
public class GoodsManage {

	public static final byte gridW = 46;

	/**
	 * Current page, kept in 0..2 by nextPage and prePage; setCurrPage accepts any value without
	 * checking it.
	 */
	public byte curr_bagPage;

	public int curr_col;

	public int curr_row;
	
	private final byte bargin = 25;
	
	private final byte PAGECOUNT = 3;
	
	/**
	 * Set by operateInBag when a potion is refused because the stat is already full.
	 */
	public boolean isReturn = false;

	/** 行数 */
	short rowCount = 6;

	/** 列数 */
	short colCount = 4;

	/** 背包开始画的x坐标 */
	int start_x;

	/** 背包开始画的y坐标 */
	int start_y;

	/** 背包里的物品 */
	private Goods[][] goodsInBag;

	/** 主角 */
	private Player player;

	/**
	 * 构造函数
	 * 
	 * @param player
	 *            Player 主角
	 * @param rowCount
	 *            int 未使用
	 * @param colCount
	 *            int 未使用
	 * @param x
	 *            int 绘制背景图片x坐标
	 * @param y
	 *            int 绘制背景图片y坐标
	 */
	public GoodsManage(Player player, int rowCount, int colCount, int x, int y) {
		start_x = x;
		start_y = y;
		// Page arrays stay null until their first item arrives, so readers must check for null
		// first.
		goodsInBag = new Goods[PAGECOUNT][];
		this.player = player;
	}

	/**
	 * 下一页
	 */
	public void nextPage() {
		// Wraps 2 back to 0.
		curr_bagPage = (byte) (++curr_bagPage % PAGECOUNT);
	}

	/**
	 * 上一页
	 */
	public void prePage() {
		curr_bagPage--;
		// Wraps 0 back to the last page, 2.
		if (curr_bagPage < 0)
			curr_bagPage = 2;
	}

	/**
	 * 获取当前是第几页
	 * 
	 * @return int 页数
	 */
	public int getCurrPage() {
		return curr_bagPage;
	}

	/**
	 * 设置当前是第几页
	 * 
	 * @param page
	 *            int 页数
	 */
	public void setCurrPage(int page) {
		curr_bagPage = (byte) page;
	}

	/**
	 * 获取当前所选中的物品
	 * 
	 * @return Goods
	 */
	public Goods getCurGoods() {
		// Returns null for a cell past the end of the page, but expects the page array to exist.
		return goodsInBag[curr_bagPage].length > curr_row * colCount + curr_col ? goodsInBag[curr_bagPage][curr_row
				* colCount + curr_col]
				: null;
	}

	/**
	 * 获取指定位置的道具
	 * 
	 * @param bigage
	 *            int 指定页
	 * @param row
	 *            int 指定行
	 * @param col
	 *            int 指定列
	 * @return
	 */
	public Goods getPointGoods(int bigage, int row, int col) {
		// No bounds check; the caller must pass a filled cell.
		return goodsInBag[bigage][row * colCount + col];
	}

	/**
	 * 获得物品
	 * 
	 * @param bigtype
	 *            int 物品大种类
	 * @param smalltype
	 *            int 物品小种类
	 * @param sp
	 *            int 装备物品季节类型
	 */
	public void gainGoods(int bigtype, int smalltype, int sp) {
		// Props and gems stack: a match on smalltype raises that item's count and ends the call.
		if (bigtype != Goods.GOOD_EQUIP && goodsInBag[bigtype] != null)
			for (int i = 0; i < goodsInBag[bigtype].length; i++) {
				if (goodsInBag[bigtype][i].smalltype == smalltype) {
					goodsInBag[bigtype][i].count++;
					return;
				}
			}
		// Equipment gained outside player initialisation is checked for duplicates; during
		// initialisation it is appended unchecked and without a gem.
		if(bigtype == Goods.GOOD_EQUIP && !Player.playerInit){
			boolean equal = false;
			Equipment temp = (Equipment)getGoods(bigtype, smalltype, sp);
			if(goodsInBag[bigtype] != null){
				for (int i = 0; i < goodsInBag[bigtype].length; i++) {
					Equipment temp1 = (Equipment)goodsInBag[bigtype][i];
					// Matching smalltype and phase count as a duplicate, which is then dropped
					// with a log line.
					if(temp.smalltype == temp1.smalltype
							&& temp.getPhase() == temp1.getPhase()){
						equal = true;
					}
				}
			}
			
			if(equal){
				System.out.println("不添加相同装备!");
			}else{
				// Flags are indexed phase*4+smalltype, e.g. phase 2 and smalltype 3 read entry 11;
				// a set flag gives the new piece gem type 1 and its +500 bonus.
				if(GameData.isInsertGem[temp.getPhase()*4+temp.getSmallType()]){
					temp.insertGem(new Gem((short)1));
				}
				addGoods(temp);
			}
		}else{
			addGoods(getGoods(bigtype, smalltype, sp));			
		}
	}

	/**
	 * 增加item
	 * 
	 * @param goods
	 *            Goods 增加物品
	 */
	private void addGoods(Goods goods) {
		// Copies the old items into a Vector, appends the new one and rebuilds an array one
		// longer, so the order is kept and the new item lands last.
		if (goodsInBag[goods.bigtype] != null) {
			Vector vector = new Vector();
			int i;
			for (i = 0; i < goodsInBag[goods.bigtype].length; i++) {
				vector.addElement(goodsInBag[goods.bigtype][i]);
			}
			vector.addElement(goods);
			goodsInBag[goods.bigtype] = new Goods[vector.size()];
			for (i = 0; i < goodsInBag[goods.bigtype].length; i++) {
				goodsInBag[goods.bigtype][i] = ((Goods) vector.elementAt(i));
			}
		} else {
			goodsInBag[goods.bigtype] = new Goods[1];
			goodsInBag[goods.bigtype][0] = goods;
		}
	}

	/**
	 * 删除某个物品
	 * 
	 * @param curr_bagPage
	 *            int 使用中的背包页
	 * @param curr_row
	 *            int 使用中的背包行
	 * @param curr_col
	 *            int 使用中的背包列
	 */
	public void removeGoods(int curr_bagPage, int curr_row, int curr_col) {
		// The parameters shadow the cursor fields; a cell past the end is ignored.
		if (goodsInBag[curr_bagPage].length > colCount * curr_row + curr_col) {
			if (goodsInBag[curr_bagPage][colCount * curr_row + curr_col].bigtype == Goods.GOOD_EQUIP
					|| goodsInBag[curr_bagPage][colCount * curr_row + curr_col].count <= 1) {
				Vector vector = new Vector();
				for (int i = 0; i < goodsInBag[curr_bagPage].length; i++) {
					// No shown class overrides equals, so this compares references and drops every
					// cell holding the same object; later items shift back by one cell.
					if (!goodsInBag[curr_bagPage][i]
							.equals(goodsInBag[curr_bagPage][colCount * curr_row
									+ curr_col])) {
						vector.addElement(goodsInBag[curr_bagPage][i]);
					}
				}
				goodsInBag[curr_bagPage] = new Goods[vector.size()];
				for (int i = 0; i < goodsInBag[curr_bagPage].length; i++) {
					goodsInBag[curr_bagPage][i] = (Goods) vector.elementAt(i);
				}
			} else {
				// A stack above one just loses one unit.
				goodsInBag[curr_bagPage][colCount * curr_row + curr_col].count--;
			}
		}
	}

	/**
	 * 删除一个物品
	 */
	public void removeGoods() {
		// Same as the other removeGoods, but driven by the current cursor.
		if (goodsInBag[curr_bagPage].length > curr_row * colCount + curr_col) {
			if (goodsInBag[curr_bagPage][curr_row * colCount + curr_col].bigtype == Goods.GOOD_EQUIP
					|| goodsInBag[curr_bagPage][curr_row * colCount + curr_col].count <= 1) {
				Vector vector = new Vector();
				for (int i = 0; i < goodsInBag[curr_bagPage].length; i++) {
					if (!goodsInBag[curr_bagPage][i]
							.equals(goodsInBag[curr_bagPage][curr_row
									* colCount + curr_col])) {
						vector.addElement(goodsInBag[curr_bagPage][i]);
					}
				}
				goodsInBag[curr_bagPage] = new Goods[vector.size()];
				for (int i = 0; i < goodsInBag[curr_bagPage].length; i++) {
					goodsInBag[curr_bagPage][i] = (Goods) vector.elementAt(i);
				}
			} else {
				goodsInBag[curr_bagPage][curr_row * colCount + curr_col].count--;
			}
		}
	}

	/**
	 * 按下背包中物品
	 * 
	 * @param key
	 *            int 操作类型
	 */
	public void operateInBag(int key) {
		// Only key 0 does anything, and the current cell must hold an item.
		switch (key) {
		case 0:

			/********************道具使用*********************/

			switch (goodsInBag[curr_bagPage][curr_row * colCount + curr_col].bigtype) {
			case Goods.GOOD_PROP:
				((Prop) goodsInBag[curr_bagPage][curr_row * colCount + curr_col])
						.use(player);
				// use has already applied the Data potion amount. This branch adds 2000 more and
				// consumes one potion only if the stat was below its maximum; otherwise it sets
				// the tip flag and isReturn and keeps the potion. The name test matches the name
				// Prop gives to small types below 12.
				if (Player.goodsManage.getCurGoods().getName().equals("大红")) {
					if (player.hp < player.getHp()) {
						Player.hpNum--;
						Engine.mg.player.addHp(2000);
						removeGoods();
					}else{
						player.isPaintHpTip = true;
						isReturn = true;
					}
				} else {
					if (player.mp < player.getMp()) {
						Player.mpNum--;
						Engine.mg.player.addMp(2000);
						removeGoods();
					}else{
						player.isPaintMpTip = true;
						isReturn = true;
					}
				}
				break;
			case Goods.GOOD_GEM:
				// Gems have no use here.
				short smalltype = goodsInBag[curr_bagPage][curr_row * colCount + curr_col].smalltype;
				break;
			case Goods.GOOD_EQUIP:
				int equipType = goodsInBag[curr_bagPage][curr_row
						* colCount + curr_col].smalltype % 4;
				if (Player.equip[equipType] == null) {
					// With an empty slot, the piece moves out of the bag.
					Player.equip[equipType] = (Equipment) goodsInBag[curr_bagPage][curr_row
							* colCount + curr_col];
					removeGoods();
				} else {
					// With an occupied slot the pieces swap: the old piece takes the bag cell, and
					// both phases are written into GameData before the gem check and the save.
					Equipment temp = Player.equip[equipType];
					Player.equip[equipType] = (Equipment) goodsInBag[curr_bagPage][curr_row
							* colCount + curr_col];
					GameData.playerEquip[equipType] = ((Equipment)goodsInBag[curr_bagPage][curr_row
							* colCount + curr_col]).getPhase();
					goodsInBag[curr_bagPage][curr_row * colCount + curr_col] = temp;
					GameData.playerBagEquip[curr_row*4+equipType] = temp.getPhase();
					Player.checkGem();
				}
				// Runs after either equipment path.
				GameData.saveGameData();
				break;
			}
			break;
		}
	}

	/***************** private method 私有方法 *********************/

	/**
	 * 获得物品
	 * 
	 * @param bigtype
	 *            物品大类型
	 * @param smalltype
	 *            物品小类型
	 * @param sp
	 *            物品季节类型
	 * @return Goods 物品
	 */
	private Goods getGoods(int bigtype, int smalltype, int sp) {
		Goods goods;
		// Unknown big types give null.
		switch (bigtype) {
		case Goods.GOOD_PROP:
			goods = new Prop((short) smalltype);
			break;
		case Goods.GOOD_EQUIP:
			goods = new Equipment((byte) sp, (short) smalltype);
			break;
		case Goods.GOOD_GEM:
			goods = new Gem((short) smalltype);
			break;
		default:
			goods = null;
			break;
		}
		return goods;
	}

	/**
	 * 背包行列归零
	 */
	public void clearZero() {
		curr_col = 0;
		curr_row = 0;
	}

	/**
	 * 画物品。
	 * 
	 * @param g
	 *            Graphics 画布
	 */
	public void draw(Graphics g) {
		g.save();
		// Anything drawn outside the 288 by 114 bag area is cut off; save and restore keep this
		// clip from affecting later drawing.
		g.setClip(this.start_x, this.start_y, 288, 114);
		if (goodsInBag[this.curr_bagPage] != null){
			int temp = ((GCanvas.IS480)?1:0);
			for (int i = 0; i < goodsInBag[this.curr_bagPage].length; i++) {
				Goods goods = goodsInBag[this.curr_bagPage][i];
				// Cells step 72 pixels across (71 when IS480) and 57 pixels down, shifted up by 1
				// on IS480. With bagKind1 1, the grid scrolls up two rows per changePage. E.g.
				// item 5 on a normal screen sits at start_x+73, start_y+58.
				goods.draw(g, (this.start_x + 1 + (72 - ((GCanvas.IS480)?2:0) + temp) * (i % this.colCount)),
						this.start_y + 1 + (i / this.colCount) * 57 - temp -
						(PlayerBag.bagKind1 == 1 ? PlayerBag.changePage*57*2 : 0));				
			}
		}
		g.restore();
	}

	/**
	 * 物品操作选项确认事件
	 */
	public void keyEvent() {
		int i = 0;
		// Index of the cell under the pointer, or -1.
		int index = Btn.pointBagItem(i);		// pointIndex
		// In this mode each changePage scrolls by eight cells, e.g. changePage 1 and index 3 give
		// row 2, column 3. An index of -1 gives row 0 and column -1.
		if(PlayerBag.bagKind1 == 1)
			this.curr_row = (PlayerBag.changePage*8 + index)/4; // curr_row
		else this.curr_row = index/4;
		this.curr_col = index % 4; // curr_col
		// index -1 means no cell was hit. The dialog opens only on an occupied slot; a page that
		// never held an item has no array.
		if (index > -1 && goodsInBag[this.curr_bagPage] != null && index < goodsInBag[this.curr_bagPage].length - ((PlayerBag.bagKind1 == 1)?PlayerBag.changePage*8:i)) {
			// The dialog opens with fixed bounds, and the story tip moves from step 2 to step 3.
			MainGame.uiLayers.addElement(new ChoiceDialog(player, bargin, 160,
					187, 146));
			if (Story_2.bagTipIndex == 2)
				Story_2.bagTipIndex++;
		}
		// Consumes the key input whether or not a cell was hit.
		GCanvas.clearKey();
	}

	public int getNum() {
		// Item count on the current page; the page array must exist.
		return goodsInBag[this.curr_bagPage].length;
	}

	/**
	 * 设置当前坐标的物体
	 * 
	 * @param gd
	 *            要设置的物体
	 */
	public void setCurGood(Goods gd) {
		// Replaces the cell outright; counts and GameData are left untouched.
		goodsInBag[this.curr_bagPage][curr_row * colCount + curr_col] = gd;
	}
}
