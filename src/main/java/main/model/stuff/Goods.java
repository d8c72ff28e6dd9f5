package main.model.stuff;

import com.dralatec.zmlpub.Graphics;

/**
 * bigtype (0 prop, 1 equipment, 2 gem) also serves as the bag page index in GoodsManage.
 */
public abstract class Goods {

	/** 物品类型1： 消耗品 */
	public static final byte GOOD_PROP = 0;

	/** 物品类型1： 装备 */
	public static final byte GOOD_EQUIP = 1;
	
	/** 物品类型1： 宝石 */
	public static final byte GOOD_GEM = 2;

	// 名称
	protected String name;

	protected short sp_id;

	// 个数
	protected short count = 1;

	// 小类型
	protected short smalltype;

	// 大类型
	public byte bigtype;

	/** 绘制 */
	public abstract void draw(Graphics g, int x, int y);

	public abstract void drawInfo(Graphics g, int x, int y);

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		// Never returns null.
		return name == null ? "" : name;
	}

	public short getSmallType() {
		return smalltype;
	}
}
