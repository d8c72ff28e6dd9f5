/*
 * Shows the player's bag screen as a UI layer: the bag tab art, the player's animated figure, a
 * column of stat lines, four equipment slots and the goods grid that Player.goodsManage draws and
 * handles. keyEvent sends touches first to the page arrows, then to the soft right button that
 * saves and closes the layer, and otherwise to tab selection and goodsManage itself. paint has two
 * fixed layouts chosen by GCanvas.IS480, the first drawn under a 0.7 scale. Static fields such as
 * index, changePage, bagKind1 and img are shared with any other code that reads them. The
 * constructor resets index and changePage and rebuilds img, which drawTip and fillRect depend on.
 */
package main.view;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.dralatec.zmlpub.Image;
import com.dralatec.zmlpub.PUI;
import com.landerex.Functions;
import com.landerex.Text;

import main.control.MainGame;
import main.model.GameData;
import main.model.android.Btn;
import main.model.gate.Story_2;
import main.model.role.Player;
import main.util.Res;

public class PlayerBag extends UILayer {

	/**
	 * Game controller whose player supplies the stats drawn in paint.
	 */
	private MainGame mg;
	private byte offset;
	private final short LEN = 16;
	final byte bagTotalRow = 2;
	final byte bagTotalCol = 4;
	private int countChoose = 0;
	/**
	 * Currently chosen tab, set from Btn.pointBagKind in keyEvent. It starts at -1 and the
	 * constructor leaves it alone, so its value survives reopening the bag. Paging and the page
	 * arrows act only when it is 1.
	 */
	public static int bagKind1 = -1;
	/**
	 * Colour pair passed to Text.drawString for labels and tip text; color_num1 and color_num2
	 * below are the pair for values and equipment names.
	 */
	static int color1 = 0x55FFBA;
	static int color2 = 0x024E22;
	public static int color_num1 = 0xFFE400;
	public static int color_num2 = 0x311500;

	/**
	 * Calls clearZero on the goods manager before anything is shown. It resets the shared index
	 * and page, so a new bag starts on the first page with no equipment slot highlighted, since
	 * slots light up only for a negative index.
	 */
	public PlayerBag(final MainGame mg) {
		this.mg = mg;
		Player.goodsManage.clearZero();
		index = 0;
		euimpIcon = new byte[8];
		euimpIcon[0] = 16;
		euimpIcon[1] = 14;
		euimpIcon[2] = 17;
		euimpIcon[3] = 15;
		euimpIcon[4] = 18;
		euimpIcon[5] = 19;
		euimpIcon[6] = 21;
		euimpIcon[7] = 20;

		propIcon = new byte[2];
		propIcon[0] = 23;
		propIcon[1] = 24;

		gemIcon = new byte[6];
		gemIcon[0] = 6;
		gemIcon[1] = 7;
		gemIcon[2] = 8;
		gemIcon[3] = 9;
		gemIcon[4] = 10;
		gemIcon[5] = 11;

		// The shared tile used by fillRect; CreateAlphaImage shows the alpha this 0xFF000000 base
		// ends up with.
		img = CreateAlphaImage(0x55000000, 150, 50, 0xFF000000);
		arCount = 0;
		changePage = 0;

	}

	/**
	 * Selection cursor read by paint: equipment slot i is highlighted when index equals i - 4, so
	 * -4 to -1 map to slots 0 to 3.
	 */
	public static byte index;
	public static byte[] euimpIcon;
	public static byte[] propIcon;
	public static byte[] gemIcon;
	public static boolean noNull = true;
	/**
	 * Zero-based page of goods, eight goods to a page, used when more than 8 exist.
	 */
	public static int changePage = 0;

	@Override
	public void logic() {
		super.logic();
	}

	@Override
	public void keyEvent() {
		// Each layout has its own pair of touch rectangles for the previous and next page. Both
		// act only on tab 1 with more than 8 goods, and the else-if means one touch moves at most
		// one page.
		if (GCanvas.IS480) {
			if (GCanvas.hasPointInRect(176 - 32, 286 + 7, 77, 27, 0, 0)
					&& bagKind1 == 1 && Player.goodsManage.getNum() > 8) {
				// Never go below page 0.
				if (changePage > 0) {
					changePage--;
				}
			}

			else if (GCanvas.hasPointInRect(272 - 32, 286 + 7, 77, 27, 0, 0)
					&& bagKind1 == 1 && Player.goodsManage.getNum() > 8) {
				// The page can rise to (getNum() - 1) / 8; with 17 goods that allows pages 0, 1 and 2.
				if (changePage < (Player.goodsManage.getNum() - 1) / 8) {
					changePage++;
				}
			}
		} else {
			if (GCanvas.hasPointInRect(340 - 32, 443 + 7, 60, 30, 0, 0)
					&& bagKind1 == 1 && Player.goodsManage.getNum() > 8) {
				if (changePage > 0) {
					changePage--;
				}
			}

			else if (GCanvas.hasPointInRect(400 - 32, 443 + 7, 60, 30, 0, 0)
					&& bagKind1 == 1 && Player.goodsManage.getNum() > 8) {
				if (changePage < (Player.goodsManage.getNum() - 1) / 8) {
					changePage++;
				}
			}
		}
		// Closing is blocked while Story_2.bagTipIndex is 2. Otherwise the game is saved before
		// the layer removes itself, and no other input is handled in this event.
		if ((Btn.pointSoftR(0))
				&& Story_2.bagTipIndex != 2) {
			GameData.saveGameData();
			deleteUILayer();

		} else {
			// A value above -1 selects that tab; the same index becomes both bagKind1 and the
			// goods manager's current page.
			int kind = Btn.pointBagKind(0);
			if (kind > -1) {
				bagKind1 = kind;

				Player.goodsManage.setCurrPage(kind);

			}
			// Goods input and the base layer input run only when the layer stays open.
			Player.goodsManage.keyEvent();

			super.keyEvent();
		}
	}

	public void paint(Graphics g) {
		super.paint(g);
		if (GCanvas.IS480) {
			// This save pairs with the restore at the end of the branch. The 0.7 scale shrinks
			// everything drawn inside it, so the coordinates below are in scaled units.
			g.save();
			GCanvas.setScale(g, 0.7f);
			Res.gamingBagAni[Player.goodsManage.getCurrPage()]
					.setPosition(370, 80 + 10);
			Res.gamingBagAni[Player.goodsManage.getCurrPage()].paint(g);
			g.save();
			// The inner save scales the player figure by ROLE_SCALE about the bottom-left corner
			// (0, ch) and is undone by the next restore; nextFrame advances the animation once per
			// paint.
			g.getCanvas().scale(GCanvas.ROLE_SCALE, GCanvas.ROLE_SCALE, 0, GCanvas.ch);
			Res.playerAni[0].setPosition(300, 50);
			Res.playerAni[0].paint(g);
			Res.playerAni[0].nextFrame();
			g.restore();

			// Each stat line draws a label from text group 9 with a full-width colon, then the
			// value at wordX + 20 + 20 px per label character. A 2-character label puts the value
			// at 380 + 20 + 40 = 440. Rows step 24 px, with a 56 px gap after the second line.
			int wordX = 380;
			int wordY = -83;
			Text.drawString(color1, color2, g, Text.getText(9, 0)
					+ "\uff1a", wordX, wordY, 0x14);
			Text.drawString(
					color_num1,
					color_num2,
					g,
					Player.killcount + "",
					wordX + 20
							+ (Text.getText(9, 0).length() * 0x14),
					wordY - 1, 0x14);

			wordY += 24;
			Text.drawString(color1, color2, g, Text.getText(9, 1)
					+ "\uff1a", wordX, wordY, 0x14);
			Text.drawString(
					color_num1,
					color_num2,
					g,
					mg.player.getPlayerAbility() + "",
					wordX + 20 + (Text.getText(9, 1).length() * 0x14), wordY - 1,
					0x14);

			wordY += 56;
			Text.drawString(color1, color2, g, Text.getText(9, 2)
					+ "\uff1a", wordX, wordY, 0x14);
			Text.drawString(color_num1, color_num2, g, mg.player.getHp() + "",
					wordX + 20 + (Text.getText(9, 2).length() * 0x14), wordY,
					0x14);

			wordY += 24;
			Text.drawString(color1, color2, g, Text.getText(9, 3)
					+ "\uff1a", wordX, wordY, 0x14);
			Text.drawString(color_num1, color_num2, g, mg.player.getBaseAtk()
					+ "", wordX + 20
					+ (Text.getText(9, 3).length() * 0x14), wordY, 0x14);

			wordY += 24;
			Text.drawString(color1, color2, g, Text.getText(9, 4)
					+ "\uff1a", wordX, wordY, 0x14);
			Text.drawString(color_num1, color_num2, g, mg.player.getDef() + "",
					wordX + 20 + (Text.getText(9, 4).length() * 0x14), wordY,
					0x14);

			wordY += 24;
			Text.drawString(color1, color2, g, Text.getText(9, 6)
					+ "\uff1a", wordX, wordY, 0x14);
			// The dodge value is divided by 10 and shown as a percent, so 125 prints as 12.5%; the
			// baoji line below does the same.
			Text.drawString(color_num1, color_num2, g,
					mg.player.getDodge() / 10f + "%", wordX + 20
							+ (Text.getText(9, 6).length() * 0x14), wordY, 0x14);
			wordY += 24;
			Text.drawString(color1, color2, g, Text.getText(9, 7)
					+ "\uff1a", wordX, wordY, 0x14);
			Text.drawString(color_num1, color_num2, g,
					mg.player.getBaoji() / 10f + "%", wordX + 20
							+ (Text.getText(9, 7).length() * 0x14), wordY, 0x14);
			// Four equipment slots stacked 54 px apart. An empty slot can still get its highlight
			// but no icon, tip or name.
			int xpos = 206;
			int ypos = -108;
			int sbw = 54;
			for (int i = 0; i < 4; i++) {
				if (Player.equip[i] != null) {
					Player.equip[i].draw(g, xpos, ypos + i * sbw);
				}
				// Slot i lights up when index is i - 4. The tip is placed half the highlight
				// image's height right of and below the slot corner.
				if (i - 4 == index) {

					Image select = Res.gamingMenuBin.loadRawTemp(22);
					g.drawImage(select, xpos, ypos + i * sbw, 0);
					if (Player.equip[i] != null)
						drawTip(g, Player.equip[i].getName()
							, +(select.getHeight()>>1)+ xpos 
							, ypos + i * sbw+(select.getHeight()>>1));
				}
				 // The name under each slot uses a smaller text size, which is set back to
				 // GCanvas.fontSize afterwards so later text keeps its size.
				 g.getPaint().setTextSize(12);
				if (Player.equip[i] != null)
					Text.drawString(color_num1, color_num2, g,
						Player.equip[i].getName(), xpos + 21, ypos + i * sbw
								+ 54, 0x21);
				g.getPaint().setTextSize(GCanvas.fontSize);
			}


			drawBag(g);

			drawSoftButton(g);
			// Page arrows appear only when paging is possible. arCount rises once per paint, and
			// every third frame each arrow sits 8 px out from its base instead of 5, so the arrows
			// twitch.
			if (bagKind1 == 1 && Player.goodsManage.getNum() > 8) {
				Functions.drawRotateImage(g,
						Res.logo1Bin.loadRawTemp(0),
						320 - ((++arCount) % 3 == 0 ? 8 : 5), GCanvas.ch - 5,
						2, 40);
				g.drawImage(Res.logo1Bin.loadRawTemp(0),
						320 + 20 + ((arCount) % 3 == 0 ? 8 : 5), GCanvas.ch - 5,
						36);
			}

			// Set the scale back to ROLE_SCALE before the outer restore.
			GCanvas.setScale(g, GCanvas.ROLE_SCALE);
			g.restore();
		} else {
			// The other layout draws at full size with its own positions and uses a text size of
			// 10 for slot names; its steps match the scaled branch.
			Res.gamingBagAni[Player.goodsManage.getCurrPage()].setPosition(
					400, GCanvas.ch / 2);
			Res.gamingBagAni[Player.goodsManage.getCurrPage()].paint(g);
			g.save();
			g.getCanvas().scale(GCanvas.ROLE_SCALE, GCanvas.ROLE_SCALE, 0, GCanvas.ch);
			Res.playerAni[0].setPosition(210, 300);
			Res.playerAni[0].paint(g);
			Res.playerAni[0].nextFrame();
			g.restore();

			int wordX = 420;
			int wordY = 60;
			Text.drawString(color1, color2, g, Text.getText(9, 0)
					+ "\uff1a", wordX, wordY, 0x14);
			Text.drawString(
					color_num1,
					color_num2,
					g,
					Player.killcount + "",
					wordX + 20
							+ (Text.getText(9, 0).length() * 0x14),
					wordY - 1, 0x14);

			wordY += 24;
			Text.drawString(color1, color2, g, Text.getText(9, 1)
					+ "\uff1a", wordX, wordY, 0x14);
			Text.drawString(
					color_num1,
					color_num2,
					g,
					mg.player.getPlayerAbility() + "",
					wordX + 20 + (Text.getText(9, 1).length() * 0x14), wordY - 1,
					0x14);

			wordY += 56;
			Text.drawString(color1, color2, g, Text.getText(9, 2)
					+ "\uff1a", wordX, wordY, 0x14);
			Text.drawString(color_num1, color_num2, g, mg.player.getHp() + "",
					wordX + 20 + (Text.getText(9, 2).length() * 0x14), wordY,
					0x14);

			wordY += 24;
			Text.drawString(color1, color2, g, Text.getText(9, 3)
					+ "\uff1a", wordX, wordY, 0x14);
			Text.drawString(color_num1, color_num2, g, mg.player.getBaseAtk()
					+ "", wordX + 20
					+ (Text.getText(9, 3).length() * 0x14), wordY, 0x14);

			wordY += 24;
			Text.drawString(color1, color2, g, Text.getText(9, 4)
					+ "\uff1a", wordX, wordY, 0x14);
			Text.drawString(color_num1, color_num2, g, mg.player.getDef() + "",
					wordX + 20 + (Text.getText(9, 4).length() * 0x14), wordY,
					0x14);

			wordY += 24;
			Text.drawString(color1, color2, g, Text.getText(9, 6)
					+ "\uff1a", wordX, wordY, 0x14);
			Text.drawString(color_num1, color_num2, g,
					mg.player.getDodge() / 10f + "%", wordX + 20
							+ (Text.getText(9, 6).length() * 0x14), wordY, 0x14);
			wordY += 24;
			Text.drawString(color1, color2, g, Text.getText(9, 7)
					+ "\uff1a", wordX, wordY, 0x14);
			Text.drawString(color_num1, color_num2, g,
					mg.player.getBaoji() / 10f + "%", wordX + 20
							+ (Text.getText(9, 7).length() * 0x14), wordY, 0x14);
			int xpos = 236;
			int ypos = 42;
			int sbw = 54;
			for (int i = 0; i < 4; i++) {
				if (Player.equip[i] != null) {
					Player.equip[i].draw(g, xpos, ypos + i * sbw);
				}
				if (i - 4 == index) {
					Image select = Res.gamingMenuBin.loadRawTemp(22);
					g.drawImage(select, xpos, ypos + i * sbw, 0);
					if (Player.equip[i] != null)
						drawTip(g, Player.equip[i].getName()
							, +(select.getHeight()>>1)+ xpos 
							, ypos + i * sbw+(select.getHeight()>>1));
				}
				g.getPaint().setTextSize(10);
				if (Player.equip[i] != null)
					Text.drawString(color_num1, color_num2, g,
						Player.equip[i].getName(), xpos + 21, ypos + i * sbw
								+ 54, 0x21);
				g.getPaint().setTextSize(GCanvas.fontSize);
			}


			drawBag(g);

			drawSoftButton(g);
			if (bagKind1 == 1 && Player.goodsManage.getNum() > 8) {
				Functions.drawRotateImage(g,
						Res.logo1Bin.loadRawTemp(0),
						360 - ((++arCount) % 3 == 0 ? 8 : 5), GCanvas.ch - 5,
						2, 40);
				g.drawImage(Res.logo1Bin.loadRawTemp(0),
						360 + 20 + ((arCount) % 3 == 0 ? 8 : 5), GCanvas.ch - 5,
						36);
			}
		}
	}

	/**
	 * Draws the on and back buttons and a directional pad whose knob is drawn 20 px toward the
	 * pressed direction. Left, right, up and down are checked in that order, so only the first
	 * pressed one counts.
	 */
	private void drawPointBut(Graphics g) {
		g.drawImage(Res.gamingMenuBin.loadRawTemp(1), PUI.onPos[0],
				PUI.onPos[1], 3);
		g.drawImage(Res.gamingMenuBin.loadRawTemp(0), PUI.backPos[0],
				PUI.backPos[1], 3);
		g.drawImage(Res.touchBin.loadRawTemp(6), PUI.dirBgPos[0], PUI.dirBgPos[1],
				3);
		if (Btn.pointLeft(0)) {
			g.drawImage(Res.touchBin.loadRawTemp(5), PUI.dirPos[0] - 20, PUI.dirPos[1],
					3);
		}

		else if (Btn.pointRight(0)) {

			g.drawImage(Res.touchBin.loadRawTemp(5), PUI.dirPos[0] + 20, PUI.dirPos[1],
					3);
		} else if (Btn.pointUp(0)) {

			g.drawImage(Res.touchBin.loadRawTemp(5), PUI.dirPos[0], PUI.dirPos[1] - 20,
					3);
		} else if (Btn.pointDown(0)) {

			g.drawImage(Res.touchBin.loadRawTemp(5), PUI.dirPos[0], PUI.dirPos[1] + 20,
					3);
		} else {

			g.drawImage(Res.touchBin.loadRawTemp(5), PUI.dirPos[0], PUI.dirPos[1],
					3);
		}
	}

	private int arCount = 0;
	public Image img_describe;


	public void drawBag(Graphics g) {
		Player.goodsManage.draw(g);
	}

	private int count;

	private void drawSoftButton(Graphics g) {

		
		super.paintSoftBtn(g);
	}

	/**
	 * The box is 20 px per character plus 20, so 5 characters need 120 px. When that passes the
	 * right screen edge, the width is cut to cw - x and the text wraps at 12 px per character.
	 * With cw 480, x 400 and 10 characters, w = 80 and perCol = (80 - 5) / 12 = 6, giving 2 rows
	 * and a box 60 px tall.
	 */
	public static void drawTip(Graphics g,String describe, int x, int y) {
		int w = describe.length() * 0x14 + 0x14;
		int h = 30;
		if (x + w > GCanvas.cw) {
			w = GCanvas.cw - x;
			int perCol = (w - 5) / 12;
			int length = describe.length() / perCol;
			if (describe.length() % perCol != 0) {
				length++;
			}

			PlayerBag.fillRect(g, 0x222222, x, y, w, h * length);
			PlayerBag.fillRect(g, 0xDDDDDD, x + 1, y + 1, w - 2, h * length
					- 2);
			// perCol characters a row, the last row taking the rest.
			for (int l = 0; l < length; l++)
				Text.drawString(color1, color2, g, describe.substring(l * perCol,
						Math.min(describe.length(), (l + 1) * perCol)), x + 5, y + 2 + h * l, 0x14);
			return;
		}
		// Single-row case: the second fill is inset by 1 px on each side.
		PlayerBag.fillRect(g, 0x222222, x, y, w, h);
		PlayerBag.fillRect(g, 0xDDDDDD, x + 1, y + 1, w - 2, h - 2);
		Text.drawString(color1, color2, g, describe, x + 5, y + 2, 0x14);
	}


	/**
	 * The colour c does not change the output. The area is tiled with the shared img clipped to x,
	 * y, w0, h, and the clip is then reset to the whole screen so later drawing is not cut off.
	 */
	public static void fillRect(Graphics g, int c, int x, int y, int w0, int h) {
		g.setClip(x, y, w0, h);
		// Tiles are laid at steps of the img size and the last ones may overhang; the clip cuts
		// them to the rectangle. A w0 of 220 draws columns at 0 and 150.
		for (int i = 0; i < w0; i += img.getWidth())
			for (int j = 0; j < h; j += img.getHeight())
				g.drawImage(img, x + i, y + j, 0);
		g.setClip(0, 0, GCanvas.cw, GCanvas.ch);
	}

	public static Image img;

	/**
	 * Builds a width by height image filled with bgcolor, then adds Alpha to every pixel not equal
	 * to 0x00FFFFFF.
	 */
	public static Image CreateAlphaImage(int Alpha, int width, int height,
			int bgcolor) {
		Image ImageSource = Image.createImage(width, height);
		Graphics g = ImageSource.getGraphics();
		g.setColor(bgcolor);
		g.fillRect(0, 0, width, height);
		int w = width, h = height;
		int al = Alpha;
		int len = w * h;
		int[] getRgb = new int[len];
		int[] setRgb = new int[len];
		try {
			// If reading fails, the trace is printed and getRgb stays all zeros, so every pixel
			// ends up as Alpha alone.
			ImageSource.getRGB(getRgb, 0, w, 0, 0, w, h);
		} catch (Exception ex) {

			ex.printStackTrace();
		}
		for (int i = 0; i < len; i++) {
			if (getRgb[i] == 0x00FFFFFF) {
				setRgb[i] = getRgb[i];
			} else {

				// The sum overflows out of the top byte: 0xFF000000 plus 0x55000000 wraps to
				// 0x54000000, black with alpha 0x54. This is how the constructor's img becomes
				// translucent.
				setRgb[i] = getRgb[i] + al;
			}
		}

		// Passing true keeps the alpha bytes computed above.
		Image dst = Image.createRGBImage(setRgb, w, h, true);
		return dst;
	}
}
