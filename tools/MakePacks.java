import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Writes the game's placeholder resource packs (assets/<name>.bin): solid shapes with a word on
 * them, placeholder text, the role tables and the maps. Run by hand from the project root:
 *
 *   java -Djava.awt.headless=true tools/MakePacks.java src/main/assets
 *
 * Pack layout: u16 entry count N, N+1 u32 offsets (the last is the file length), the entries.
 */
public class MakePacks {

	static File out;

	public static void main(String[] args) throws IOException {
		out = new File(args.length > 0 ? args[0] : "src/main/assets");
		out.mkdirs();
		pictures();
		text();
		clips();
		animations();
		roleTables();
		maps();
	}

	// ---------------------------------------------------------------- packs

	static void pack(String name, List<byte[]> entries) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bo);
		d.writeShort(entries.size());
		int off = 2 + 4 * (entries.size() + 1);
		for (byte[] e : entries) {
			d.writeInt(off);
			off += e.length;
		}
		d.writeInt(off);
		for (byte[] e : entries)
			d.write(e);
		try (FileOutputStream f = new FileOutputStream(new File(out, name + ".bin"))) {
			f.write(bo.toByteArray());
		}
	}

	interface Body {
		void write(DataOutputStream d) throws IOException;
	}

	static byte[] bytes(Body b) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		b.write(new DataOutputStream(bo));
		return bo.toByteArray();
	}

	// ---------------------------------------------------------------- pictures

	/** A solid rectangle in colour rgb with a darker border and an optional centred word. */
	static byte[] png(int w, int h, int rgb, String word) throws IOException {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		Color c = new Color(rgb);
		g.setColor(c);
		g.fillRect(0, 0, w, h);
		if (w > 8 && h > 8) {
			g.setColor(c.darker());
			g.drawRect(0, 0, w - 1, h - 1);
		}
		if (word != null)
			word(g, c, word, 0, 0, w, h);
		g.dispose();
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ImageIO.write(img, "png", bo);
		return bo.toByteArray();
	}

	/** The word centred in a cell, black on light colours and white on dark ones. */
	static void word(Graphics2D g, Color c, String word, int x, int y, int w, int h) {
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		int size = Math.max(8, Math.min(h * 2 / 3, 28));
		FontMetrics fm;
		do {
			g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size));
			fm = g.getFontMetrics();
		} while (fm.stringWidth(word) > w - 4 && --size > 6);
		int lum = (c.getRed() * 299 + c.getGreen() * 587 + c.getBlue() * 114) / 1000;
		g.setColor(lum > 140 ? Color.BLACK : Color.WHITE);
		g.drawString(word, x + (w - fm.stringWidth(word)) / 2, y + (h - fm.getHeight()) / 2 + fm.getAscent());
	}

	/** A strip of ten cells holding the digits 0-9. */
	static byte[] digits(int w, int h, int rgb) throws IOException {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		Color c = new Color(rgb);
		g.setColor(c);
		g.fillRect(0, 0, w, h);
		for (int i = 0; i < 10; i++)
			word(g, c, "" + i, i * w / 10, 0, w / 10, h);
		g.dispose();
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ImageIO.write(img, "png", bo);
		return bo.toByteArray();
	}

	/** A bar of cells, one word each, as one image. */
	static byte[] cells(int cw, int h, int rgb, String... words) throws IOException {
		BufferedImage img = new BufferedImage(cw * words.length, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		Color c = new Color(rgb);
		for (int i = 0; i < words.length; i++) {
			g.setColor(c);
			g.fillRect(i * cw, 0, cw, h);
			g.setColor(c.darker());
			g.drawRect(i * cw, 0, cw - 1, h - 1);
			word(g, c, words[i], i * cw, 0, cw, h);
		}
		g.dispose();
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ImageIO.write(img, "png", bo);
		return bo.toByteArray();
	}

	static final int GREY = 0x808080;

	static void pictures() throws IOException {
		List<byte[]> p = new ArrayList<>();
		// picbin_main_menu
		p.add(cells(50, 60, 0x30508C, "Sound", "Help", "Exit"));   // 0 bottom bar, cells at cw-150+i*50
		p.add(png(180, 180, 0x2E8B57, "Start"));                    // 1 carousel
		p.add(png(180, 180, 0x1E6FB0, "Continue"));                 // 2 carousel
		p.add(png(40, 40, GREY, "3"));
		p.add(png(50, 60, 0xC03030, "Off"));                        // 4 speaker off over cell 0
		p.add(png(300, 60, 0x404060, "About"));                     // 5
		p.add(png(40, 40, GREY, "6"));
		p.add(png(60, 50, 0xE0A020, ">"));                          // 7 help page arrow
		p.add(png(40, 40, GREY, "8"));
		p.add(png(300, 40, 0x404060, "Help"));                      // 9 help title bar
		p.add(png(800, 480, 0x101830, null));                       // 10 background
		pack("picbin_main_menu", p);

		p = new ArrayList<>();
		p.add(png(30, 30, 0xE0A020, ">"));                          // 0 bag page arrow
		p.add(png(40, 40, GREY, "1"));
		p.add(png(420, 120, 0x8B2020, "ZHUMOLU"));                  // 2 title
		pack("pic_logo1", p);

		p = new ArrayList<>();
		for (int i = 0; i < 3; i++)
			p.add(png(40, 40, GREY, "" + i));
		p.add(png(180, 180, 0x8B4513, "More"));                     // 3 carousel
		pack("pic_logo2", p);

		p = new ArrayList<>();
		p.add(png(300, 100, 0x30508C, "Sound?"));
		pack("pic_logo", p);

		p = new ArrayList<>();
		for (int i = 0; i < 5; i++)
			p.add(png(120, 40, 0x30508C, "Logo " + i));
		pack("logo", p);

		p = new ArrayList<>();
		p.add(png(210, 20, 0x303030, null));                        // 0 bar frame
		p.add(png(10, 30, 0xFFD700, null));                         // 1 marker
		p.add(png(210, 20, 0x2090E0, null));                        // 2 bar fill
		pack("picbin_load", p);

		p = new ArrayList<>();
		p.add(png(120, 40, 0xE8E8F0, null));                        // 0, 1 clouds
		p.add(png(90, 30, 0xD0D0E0, null));
		p.add(png(10, 480, 0x2F4F2F, null));                        // 2-5 backgrounds, one per map type
		p.add(png(10, 480, 0x2F3F5F, null));
		p.add(png(10, 480, 0x5F4F2F, null));
		p.add(png(10, 480, 0x4F2F4F, null));
		pack("picbin_map", p);

		p = new ArrayList<>();
		p.add(png(140, 120, 0xA03030, "Back"));                     // 0 soft right
		p.add(png(140, 120, 0x2E8B57, "OK"));                       // 1 soft left
		p.add(png(50, 48, 0x2E8B57, "+"));                          // 2 property add
		p.add(png(50, 48, 0x90EE90, "+"));                          // 3 property add, pressed
		p.add(png(120, 120, 0xE0A020, "<"));                        // 4, 5 skill pages
		p.add(png(120, 120, 0xE0A020, ">"));
		int[] gems = { 0xC000C0, 0x00C0C0, 0xC0C000, 0xC04000, 0x4000C0, 0x00C040 };
		for (int i = 0; i < 6; i++)
			p.add(png(36, 36, gems[i], "G" + (i + 1)));             // 6-11 gems
		p.add(png(106, 12, 0x20C020, null));                        // 12 exp bar
		p.add(png(96, 96, 0x3060C0, "Hero"));                       // 13 player head
		int[] equip = { 0x8B7355, 0x708090, 0xA0522D, 0x6B8E23, 0x8B7355, 0x708090, 0xA0522D, 0x6B8E23 };
		for (int i = 0; i < 8; i++)
			p.add(png(60, 56, equip[i], "E" + (i + 1)));            // 14-21 equipment
		p.add(png(70, 60, 0xFFD700, null));                         // 22 selection frame
		p.add(png(50, 50, 0xD02020, "HP"));                         // 23, 24 potions
		p.add(png(50, 50, 0x2040D0, "MP"));
		p.add(png(120, 28, 0x202020, null));                        // 25 system menu row
		p.add(png(120, 28, 0xE0C000, null));                        // 26 selected row
		p.add(png(140, 120, 0x2E8B57, "Save"));                     // 27 property soft key
		p.add(png(36, 25, 0x2E8B57, "OK"));                         // 28 dialog soft key
		pack("picbin_gaming_menu", p);

		p = new ArrayList<>();
		p.add(png(500, 300, 0x304060, "Tip"));                      // 0 tutorial picture
		p.add(png(106, 12, 0x2040E0, null));                        // 1 MP bar
		for (int i = 2; i <= 10; i++)
			p.add(png(40, 40, GREY, "" + i));
		p.add(png(106, 10, 0xE06020, null));                        // 11 enemy HP bar
		p.add(png(116, 14, 0x202020, null));                        // 12 enemy HP frame
		p.add(png(400, 240, 0x203040, "Film"));                     // 13 film picture
		for (int i = 14; i <= 17; i++)
			p.add(png(8, 8, 0x80FF80, null));                       // 14-17 digital snow
		p.add(png(80, 60, 0xE0C000, "GO"));                         // 18 go arrow
		p.add(png(40, 40, GREY, "19"));
		p.add(png(40, 40, GREY, "20"));
		for (int i = 0; i < 6; i++)
			p.add(png(48, 48, 0x602080 + i * 0x100010, "B" + i));  // 21-26 boss heads
		int[] heads = { 0x3060C0, 0xC06030, 0x30A060, 0xA03060, 0x806020 };
		for (int i = 0; i < 5; i++)
			p.add(png(96, 96, heads[i], "Head" + i));               // 27-31 dialog heads
		p.add(digits(100, 16, 0xF0F0F0));                           // 32 digits
		p.add(digits(200, 32, 0xFFD700));                           // 33 combo digits
		p.add(png(80, 30, 0xFFD700, "Hit"));                        // 34, 35 combo labels
		p.add(png(80, 30, 0xFF8C00, "Combo"));
		for (int i = 0; i < 8; i++)
			p.add(png(48, 48, 0x207020 + i * 0x101000, "M" + i));  // 36-43 monster heads
		p.add(png(106, 12, 0xE02020, null));                        // 44 HP bar
		p.add(png(240, 40, 0x402020, null));                        // 45 level name plate
		p.add(png(40, 80, 0xE0C000, ">"));                          // 46 screen-edge arrow
		p.add(png(220, 80, 0x282838, null));                        // 47 HUD frame
		p.add(png(500, 300, 0x304060, "Tip 48"));                   // 48, 49 tutorial pictures
		p.add(png(500, 300, 0x304060, "Tip 49"));
		p.add(png(63, 69, 0x405070, null));                         // 50 result labels, 3 rows of 23
		p.add(png(70, 70, 0x8B5A2B, "Box"));                        // 51 chest
		p.add(png(300, 120, 0x304060, "Reward"));                   // 52
		p.add(png(120, 26, 0x203050, null));                        // 53 stat plate
		for (int i = 54; i <= 56; i++)
			p.add(png(40, 40, 0x20A0E0, null));                     // 54-56 river
		p.add(png(40, 12, 0x303030, null));                         // 57 shadow
		p.add(png(84, 84, 0xFFD700, null));                         // 58 shop selection
		p.add(png(300, 60, 0x304060, "Hint"));                      // 59
		p.add(png(40, 40, GREY, "60"));
		p.add(digits(100, 16, 0xFFFFFF));                           // 61 HP digits
		pack("picbin_gaming", p);

		p = new ArrayList<>();
		p.add(png(86, 82, 0xB03030, "Attack"));                     // 0 attack, form 1
		p.add(png(86, 82, 0xD05050, "Attack"));                     // 1 attack, form 0
		p.add(png(86, 82, 0x8040C0, "Change"));                     // 2
		p.add(png(86, 82, 0xFFFFFF, "Attack"));                     // 3 attack pressed
		p.add(png(72, 68, 0xFFFFFF, "Skill"));                      // 4 skill pressed
		p.add(png(60, 60, 0xC0C0C0, null));                         // 5 stick
		p.add(png(220, 215, 0x404050, null));                       // 6 direction pad
		p.add(png(90, 86, 0x30508C, "Menu"));                       // 7
		p.add(png(40, 40, GREY, "8"));
		p.add(png(120, 120, 0xC08020, "Shop"));                     // 9
		for (int i = 0; i < 3; i++)
			p.add(png(72, 68, 0x2060A0, "Skill " + (i + 1)));      // 10-12 form 1
		for (int i = 0; i < 3; i++)
			p.add(png(72, 68, 0x20A060, "Skill " + (i + 1)));      // 13-15 form 0
		p.add(png(72, 68, 0x606060, "Jump"));                       // 16
		p.add(png(40, 40, GREY, "17"));
		p.add(png(60, 60, 0xFFE0A0, "Tap"));                        // 18-23 tutorial hints
		p.add(png(60, 60, 0xFFE0A0, "^"));
		p.add(png(60, 60, 0xFFE0A0, "<>"));
		p.add(png(90, 40, 0xFFE0A0, "HP"));
		p.add(png(240, 80, 0xFFE0A0, "Move"));
		p.add(png(60, 60, 0xFFE0A0, "v"));
		p.add(png(90, 86, 0xD02020, "HP"));                         // 24, 25 potions
		p.add(png(90, 86, 0x2040D0, "MP"));
		pack("pic_touch", p);

		p = new ArrayList<>();
		p.add(png(60, 60, 0xFFE0A0, "Tap"));
		p.add(png(60, 60, 0xFFE0A0, "Hold"));
		p.add(png(240, 80, 0xFFE0A0, "Attack"));
		pack("pic_touch2", p);

		p = new ArrayList<>();
		p.add(png(400, 240, 0x203040, "More games"));
		pack("pic_moregame", p);
	}

	// ---------------------------------------------------------------- text

	/** Groups 1-10 hold these many strings, each "group-id". */
	static final int[] TEXT_COUNTS = { 0, 0, 67, 48, 10, 41, 20, 87, 8, 186 };

	/** The string shown for a text id. */
	static String string(int group, int id) {
		return group + "-" + id;
	}

	static void text() throws IOException {
		List<byte[]> p = new ArrayList<>();
		// the font: empty index, size 16, split 0, no bitmap
		p.add(bytes(d -> {
			d.writeUTF("");
			d.writeInt(16);
			d.writeShort(0);
			d.writeInt(0);
		}));
		for (int g = 1; g <= TEXT_COUNTS.length; g++) {
			final int group = g;
			final int k = TEXT_COUNTS[g - 1];
			p.add(bytes(d -> {
				d.writeShort(k);
				int end = 0;
				for (int i = 0; i < k; i++) {
					end += string(group, i).getBytes(StandardCharsets.UTF_8).length;
					d.writeShort(end);
				}
				for (int i = 0; i < k; i++)
					d.write(string(group, i).getBytes(StandardCharsets.UTF_8));
			}));
		}
		pack("text", p);
	}

	// ---------------------------------------------------------------- clips and animations

	/** Clip groups 0-32, in the order of the animation packs' names; 8, 10 and 12 are unused. */
	static final String[] GROUPS = { "all_menu_ui", "boss_canglang", "boss_dog", "boss_dragon_01",
			"boss_jindao", "boss_xiaoyue", "boss_yingji", "cirle", null, "fire_flower", null, "guide", null,
			"hit_round", "jump_dust", "magic", "monster_ghost", "monster_sand", "monstr_bird",
			"monstr_puppet", "monstr_stone", "monstr_wizard", "monstr_wolf", "monstr_worm", "player",
			"player_change_effect", "player_knife", "player_up", "role_flash", "skill_ghost", "skill_sand",
			"skill_wizard", "stop_tip" };

	/** Entries of each animation pack, by group. */
	static final int[] ENTRIES = { 19, 12, 18, 8, 5, 5, 5, 1, 0, 2, 0, 8, 0, 1, 1, 11, 7, 7, 7, 7, 7, 7, 7, 7,
			37, 2, 1, 1, 1, 2, 2, 2, 2 };

	static int kindColour(int g) {
		String n = GROUPS[g];
		if (n.equals("player"))
			return 0x3070E0;
		if (n.startsWith("boss"))
			return 0x8020A0 + g * 0x001808;
		if (n.startsWith("mon"))
			return 0x20A040 + (g - 16) * 0x140C00;
		return 0xF0C020 + g * 0x000104;
	}

	static int[] size(int g) {
		String n = GROUPS[g];
		if (n.equals("player") || n.startsWith("mon"))
			return new int[] { 32, 48 };
		if (n.startsWith("boss"))
			return new int[] { 48, 64 };
		if (n.equals("stop_tip"))
			return new int[] { 80, 40 };
		return new int[] { 32, 32 };
	}

	static void clips() throws IOException {
		List<byte[]> index = new ArrayList<>();
		for (int g = 0; g < GROUPS.length; g++) {
			final String name = GROUPS[g] == null ? null : "clip_" + (g < 10 ? "0" : "") + g;
			index.add(bytes(d -> {
				d.writeShort(name == null ? 0 : 1);
				if (name != null) {
					byte[] b = name.getBytes(StandardCharsets.UTF_8);
					d.writeShort(b.length);
					d.write(b);
				}
			}));
			if (name == null)
				continue;
			List<byte[]> p = new ArrayList<>();
			if (g == 0) {
				p.add(png(600, 360, 0x283048, null));   // panel
				p.add(png(760, 140, 0x283048, null));   // dialog
				p.add(png(500, 240, 0x283048, null));   // small dialog
			} else {
				int[] s = size(g);
				int c = kindColour(g);
				String w = GROUPS[g].equals("stop_tip") ? "STOP" : null;
				p.add(png(s[0], s[1], c, w));
				p.add(png(s[0], s[1], new Color(c).brighter().getRGB() & 0xFFFFFF, w));
			}
			pack(name, p);
		}
		pack("clips", index);
	}

	/**
	 * One record: bin index [0], the name, no StaticAni boxes, type 0, then frames (delay 2) of one
	 * clip and its boxes: with boxes 2 (a character), a body box "0" that attacks hit on every
	 * frame; with boxes 1 or 2, an attack box "1" in front on one early frame alone, since a blow
	 * hurts on every tick that it touches.
	 */
	static byte[] record(String name, int frames, int img, int x, int y, int w, int h, int boxes, int alt)
			throws IOException {
		return record(name, frames, img, x, y, w, h, boxes, alt, w * 3 / 2);
	}

	/** reach: how far the attack box goes in front of the origin. */
	static byte[] record(String name, int frames, int img, int x, int y, int w, int h, int boxes, int alt,
			int reach) throws IOException {
		return bytes(d -> {
			d.writeByte(1);
			d.writeByte(0);
			byte[] b = name.getBytes(StandardCharsets.UTF_8);
			d.writeShort(b.length);
			d.write(b);
			d.writeByte(0);
			d.writeByte(0);
			d.writeByte(frames);
			d.writeShort(x);
			d.writeShort(y);
			d.writeShort(w);
			d.writeShort(h);
			for (int f = 0; f < frames; f++) {
				d.writeShort(2);
				d.writeByte(1);
				boolean strike = boxes > 0 && f == frames / 4;
				d.writeByte((boxes == 2 ? 1 : 0) + (strike ? 1 : 0));
				d.writeByte(0);
				d.writeByte(alt > 0 && f / alt % 2 == 1 ? 1 : img);
				d.writeShort(x);
				d.writeShort(y);
				d.writeByte(0);
				if (boxes == 2)
					box(d, x, y, w, h, "0");
				if (strike)
					box(d, x + w / 2, y, reach, h, "1");
			}
		});
	}

	static void box(DataOutputStream d, int x, int y, int w, int h, String p) throws IOException {
		d.writeShort(x);
		d.writeShort(y);
		d.writeShort(w);
		d.writeShort(h);
		d.writeShort(p.length());
		d.write(p.getBytes(StandardCharsets.UTF_8));
	}

	static void animations() throws IOException {
		for (int g = 0; g < GROUPS.length; g++) {
			if (GROUPS[g] == null)
				continue;
			List<byte[]> p = new ArrayList<>();
			for (int e = 0; e < ENTRIES[g]; e++) {
				String name = GROUPS[g] + "_" + e;
				if (g == 0) {
					// menus: panels centred on their position; the dialog (6) sits on it, the
					// small dialog (14) is centred
					if (e == 6)
						p.add(record(name, 4, 1, -380, -140, 760, 140, 0, 0));
					else if (e == 14)
						p.add(record(name, 4, 2, -250, -120, 500, 240, 0, 0));
					else
						p.add(record(name, 4, 0, -300, -180, 600, 360, 0, 0));
					continue;
				}
				int[] s = size(g);
				int frames = 8;
				boolean body = GROUPS[g].equals("player") || GROUPS[g].equals("guide")
						|| GROUPS[g].startsWith("mon") || GROUPS[g].startsWith("boss");
				if (GROUPS[g].equals("player")) {
					// the frames that the player's and the tutorial's logic wait for or hold
					if (e == 12 || (e >= 25 && e <= 30))
						frames = 24;
					else if ((e >= 7 && e <= 11) || e == 14)
						frames = 12;
					else if (e == 3 || e == 4 || e == 6 || e == 16)
						frames = 6;
					if (e >= 7 && e <= 12)
						name = "06_nomal_attack_0" + (e - 6);
					if (e == 28)
						name = "17_skill_attack_1";
				} else if (GROUPS[g].equals("guide") && e == 7)
					frames = 16;
				// the player's skills (entries 25-30, also the tutorial knight's) reach far
				int reach = GROUPS[g].equals("player") && e >= 25 && e <= 30 ? 300 : s[0] * 3 / 2;
				p.add(record(name, frames, 0, -s[0] / 2, -s[1], s[0], s[1], body ? 2 : 1, 4, reach));
			}
			pack(GROUPS[g] + "_data", p);
		}
	}

	// ---------------------------------------------------------------- role tables

	/** A string table: u16 rows, a u8 char length per row, s32 byte length, the UTF-8 rows. */
	static byte[] table(String... rows) throws IOException {
		return bytes(d -> {
			d.writeShort(rows.length);
			StringBuilder all = new StringBuilder();
			for (String r : rows) {
				if (r.length() > 255)
					throw new IllegalArgumentException(r);
				d.writeByte(r.length());
				all.append(r);
			}
			byte[] b = all.toString().getBytes(StandardCharsets.UTF_8);
			d.writeInt(b.length);
			d.write(b);
		});
	}

	static String row(String label, int n, int value) {
		StringBuilder s = new StringBuilder(label);
		for (int i = 0; i < n; i++)
			s.append('|').append(value);
		return s.toString();
	}

	static String[] rows(int count, String row) {
		String[] r = new String[count];
		java.util.Arrays.fill(r, row);
		return r;
	}

	static void roleTables() throws IOException {
		List<byte[]> p = new ArrayList<>();
		// 0 boss: a stat per row, a boss per column. An attack not above the player's defence would
		// cost a flat 100, so attacks stand a little above it.
		p.add(table(row("hp", 6, 2000), row("spd", 6, 4), row("atk", 6, 90), row("def", 6, 10),
				row("res", 6, 10), row("aspd", 6, 40), row("exp", 6, 100)));
		// 1 boss_up: per boss level, hp in tenths, then multipliers
		p.add(table("hp|10|15|20", "atk|1|1|1", "def|1|1|1", "res|1|1|1", "aspd|1|1|1", "exp|1|1|1"));
		// 2 costMp: per skill level
		p.add(table(rows(11, "lv|10|10|10|10|10|10|1")));
		// 3 equipment
		p.add(table(row("e", 21, 5)));
		// 4 HP and 7 MP potions heal 100
		String potion = row("p", 12, 100);
		// 5 monster: a stat per row, a monster per column
		String[] monster = { row("hp", 8, 100), row("cp", 8, 0), row("spd", 8, 2), row("atk", 8, 70),
				row("def", 8, 5), row("res", 8, 5), row("aspd", 8, 30), row("exp", 8, 30), row("pr", 8, 100),
				row("wr", 8, 200), row("fr", 8, 40) };
		// 6 monster_up: per monster level, in tenths
		String[] monsterUp = rows(8, "x|10|10|10|10|10");
		// 8 player: hp, mp, atk, def, -, -, dodge, crit
		String[] player = { "hp|1000|0", "mp|300|0", "atk|50|0", "def|20|0", "r4|0|0", "r5|0|0", "dodge|5|0",
				"crit|5|0" };
		// 12 upgrade: column k is the experience to leave level k-2
		StringBuilder up = new StringBuilder("up|1");
		for (int k = 2; k <= 40; k++)
			up.append('|').append(300 * (k - 1));
		p.add(table(potion));
		p.add(table(monster));
		p.add(table(monsterUp));
		p.add(table(potion));
		p.add(table(player));
		p.add(table(rows(11, row("lv", 12, 10) + "|1")));          // 9 skill
		p.add(table(rows(11, "lv|10|10|1|10|1|1")));               // 10 skill_buff
		p.add(table(rows(11, "lv|100")));                          // 11 skill_time
		p.add(table(up.toString()));
		p.add(table("w|10|20|30|40|50|60|70"));                    // 13 weapon
		pack("role_property_data", p);
	}

	// ---------------------------------------------------------------- maps

	/** Map ids per map type (nestingmap_0<type+1>_data entries). */
	static final int[] MAP_IDS = { 6, 5, 5, 5 };

	/** The fight stages' maps {type, id} in stage order 5, 7, 9, 10, 12, 13, 15-19, 21. */
	static final int[][] FIGHTS = { { 3, 1 }, { 0, 2 }, { 2, 0 }, { 2, 1 }, { 3, 2 }, { 1, 3 }, { 1, 4 }, { 0, 3 },
			{ 3, 3 }, { 2, 2 }, { 0, 4 }, { 2, 3 } };

	static final int TILE = 32, MAP_W = 75, MAP_H = 15;

	/** One layer: no picture packs, empty 32x32 tiles, no objects, the given scripts {id, x}. */
	static byte[] layer(String[] ids, int[] xs) throws IOException {
		return bytes(d -> {
			d.writeShort(0);
			d.writeShort(TILE);
			d.writeShort(TILE);
			d.writeShort(MAP_W);
			d.writeShort(MAP_H);
			d.write(new byte[MAP_W * MAP_H]);
			d.writeShort(0);
			d.write(new byte[MAP_W * MAP_H]);
			d.writeShort(ids.length);
			for (int i = 0; i < ids.length; i++) {
				byte[] b = ids[i].getBytes(StandardCharsets.UTF_8);
				d.writeShort(b.length);
				d.write(b);
				d.writeShort(xs[i]);
				d.writeShort(400);
				// params: a split's wave count - 1 or a boss's level (monsters read no first
				// param), direction 0, level 0
				d.writeShort(3);
				d.write(new byte[] { 0, (byte) (ids[i].startsWith("1") ? 0 : 1), 0, 0, 0, 0 });
			}
		});
	}

	static void maps() throws IOException {
		for (int t = 0; t < 4; t++) {
			List<byte[]> single = new ArrayList<>();
			single.add(layer(new String[0], new int[0]));
			List<byte[]> nesting = new ArrayList<>();
			for (int id = 0; id < MAP_IDS[t]; id++) {
				int playerLayer = 0;
				if (t == 1 && id == 1) {
					// the second tutorial stage: splits hold the player in each fight until its
					// monsters are beaten, before the scenes at x 480 and 950 take the player away
					single.add(layer(new String[] { "0", "0" }, new int[] { 450, 940 }));
					playerLayer = single.size() - 1;
				}
				for (int f = 0; f < FIGHTS.length; f++) {
					if (FIGHTS[f][0] != t || FIGHTS[f][1] != id)
						continue;
					// two small levels split at 1200, two monster kinds in each, and from the
					// fifth fight stage on a boss at the end
					String m1 = "" + (101 + f % 8), m2 = "" + (101 + (f + 3) % 8);
					if (f >= 4)
						single.add(layer(new String[] { "0", m1, m2, m1, m2, "" + (201 + f % 6) },
								new int[] { 1200, 500, 800, 1600, 1900, 2200 }));
					else
						single.add(layer(new String[] { "0", m1, m2, m1, m2 },
								new int[] { 1200, 500, 800, 1600, 1900 }));
					playerLayer = single.size() - 1;
				}
				final int pl = playerLayer;
				nesting.add(bytes(d -> {
					d.writeShort(5);
					d.write(new byte[] { 0, 0, 0, (byte) pl, 0 });
				}));
			}
			pack("nestingmap_0" + (t + 1) + "_data", nesting);
			pack("singlemap_0" + (t + 1) + "_data", single);
		}
	}
}
