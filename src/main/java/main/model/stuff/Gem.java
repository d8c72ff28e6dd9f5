/*
 * A gem item (bigtype 2) whose name comes from ResourceConfig.gemName by small type and whose
 * description is a fixed text entry. draw shows its icon with the stack count, and drawInfo shows
 * the name and the paged description.
 */
package main.model.stuff;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.landerex.Functions;
import com.landerex.Text;

import main.util.Res;
import main.view.PlayerBag;

public class Gem extends Goods {

	String useDescribe;

	float[] ar_addProperty;

	private short affort;

	public Gem(short cs) {
		this.bigtype = 2;
		this.smalltype = cs;
		this.name = ResourceConfig.gemName[cs];
		this.useDescribe = ResourceConfig.gemName[cs];
		switch (cs) {
		case 0:
			affort = 270;
			break;
		default:
			break;
		}
		// Overwrites the name-based description set above, so every gem shows the same text id.
		useDescribe = Text.getText(10, 130);
	}

	@Override
	public void draw(Graphics g, int x, int y) {
		int imgIndex = getImgindex(this.smalltype);
		g.drawImage(Res.gamingMenuBin
				.loadRawTemp(PlayerBag.gemIcon[imgIndex]), x, y, 0);
		// Stack count is drawn at the icon's lower right; GoodsManage raises it when a gem of the
		// same type is gained.
		Text.drawString(0x00ff00, g, this.count + "", x + 40, y + 42, 0);
	}

	/**
	 * 获取宝石上下文编号
	 * 
	 * @param cs
	 *            编号
	 * @return int 上下文对应编号
	 */
	private int getImgindex(short cs) {
		// The small type maps straight to the gemIcon index.
		return cs;
	}

	@Override
	public void drawInfo(Graphics g, int x, int y) {
		if(GCanvas.IS480){
			Text.drawString(0xffcc00, 0x4b1700, g, this.name, x, y + 14, 17);
			Functions.drawPage1(useDescribe, 230, y + 50, 240, 140, (byte) 0, g, 0xffff, 0x210449);					
		}else{
			Text.drawString(0xffcc00, 0x4b1700, g, this.name, 390, y + 14, 17);
			Functions.drawPage1(useDescribe, 260, y + 50, 240, 140, (byte) 0, g, 0xffff, 0x210449);			
		}
	}
}
