/*
 * A potion whose kind is smalltype/12: 0 is the HP potion and 1 the MP potion. The same value
 * picks its name, its icon and what use restores.
 */
package main.model.stuff;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.landerex.Text;

import main.model.role.Player;
import main.util.Res;
import main.view.PlayerBag;

import st.data.Data;

public class Prop extends Goods {

	public short sp_id;

	public Prop(short cs) {
		this.bigtype = Goods.GOOD_PROP;
		this.smalltype = cs;
		// Any small type of 12 or more gets the second name, while use only acts for small types
		// 12 to 23.
		if (cs / 12 == 0)
			this.name = "大红";
		else
			this.name = "大蓝";
	}

	public void use(Player player) {
		switch (this.smalltype / 12) {
		case 0:
			// Adds the first entry of the matching Data potion table to the player.
			player.addHp(Data.HPPotion_1[0]);
			break;
		case 1:
			player.addMp(Data.MPPotion_1[0]);
			break;
		}
	}

	@Override
	public void draw(Graphics g, int x, int y) {
		int imgIndex = getImgindex(this.smalltype);
		g.drawImage(Res.gamingMenuBin
				.loadRawTemp(PlayerBag.propIcon[imgIndex]), x, y, 0);
		Text.drawString(0x00ff00, g, this.count + "", x + 20, y + 42, 0);
	}

	/**
	 * 获取道具上下文编号
	 * 
	 * @param cs
	 *            编号
	 * @return int 上下文对应编号
	 */
	private int getImgindex(short cs) {
		return cs / 12;
	}

	@Override
	public void drawInfo(Graphics g, int x, int y) {
		if(GCanvas.IS480){
			Text.drawString(0xffcc00, 0x4b1700, g, this.name, x, y + 60, 17);			
		}else{
			Text.drawString(0xffcc00, 0x4b1700, g, this.name, 380, y + 60, 17);
		}
	}
}
