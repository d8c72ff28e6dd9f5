/*
 * Holds a string table read from a stream into one instance, plus shared static state for a bitmap
 * font, text measuring, word wrapping, a scrolling text box and a tip dialog. loadFont must run
 * first: stringIndex, fontSize, color and un2gbmap are read by getStringIndex, setColor and the
 * glyph expanders, and fontSize drives charWidth, lineText and the tip layout. The setText,
 * setFrameText and setSpecialColor* setters write the shared text, position, size, colour and
 * textType fields, and each overload taking dotFont sets that flag first. The setTip overloads
 * wrap a message with lineText and centre the result vertically on GCanvas.ch.
 */
package com.landerex;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.dralatec.zmlpub.Image;
import com.game.Color;

import java.io.DataInputStream;
import java.util.Vector;

public class Text {
	/**
	 * Position in stringIndex where single-width glyphs end: glyphs before it take fontSize bitmap
	 * bytes each, glyphs from it on take 2*fontSize.
	 */
	public static short SINGLE_END_INDEX;
	public static final byte SINGLE_COLOR = 0x1 << 1;
	public static final byte SPECIAL_COLOR = 0x1 << 3;
	public static String text;
	public static String stringIndex;
	public static int fontSize;
	public static int color[] = null;
	/**
	 * Bit set: setTextType ORs new bits in, and no shown code clears them, so flags pile up across
	 * calls.
	 */
	public static byte textType = SINGLE_COLOR;
	public static char specialChar = '|';



	// -----text------------
	static public int textColor = 0;
	public static int textW;
	public static int textH;
	public static int textX;
	public static int textY;
	/**
	 * Besides holding the glyph bitmap, a non-null value tells loadFont the font is already
	 * loaded.
	 */
	public static byte[] un2gbmap = null;

	public int lines;
	private String[] strs;

	public int getLines() {
		return lines;
	}

	public String getString(int index) {
		if (index >= 0 && index < lines) {
			return strs[index];
		}
		return "";
	}

	public void dispose() {
		lines = 0;
		for (int i = 0; i < lines; i++) {
			strs[i] = null;
		}
		strs = null;
	}

	// 读取字符串表：行数、每行长度、UTF-8 数据
	private void load(DataInputStream dis) throws Exception {
		// Each line length is one unsigned byte, so a line holds at most 255 chars; lengths count
		// decoded UTF-16 chars, not UTF-8 bytes. Lengths 3 and 5 give offsets 0, 3, 8.
		lines = dis.readUnsignedShort();
		int[] offset = new int[lines + 1];
		for (int l = 1; l <= lines; l++) {
			offset[l] = dis.readUnsignedByte() + offset[l - 1];
		}
		int bytes = dis.readInt();
		byte[] strbytes = new byte[bytes];
		dis.readFully(strbytes, 0, bytes);
		String strbuf = new String(strbytes, 0, bytes, "UTF-8");
		strs = new String[lines];
		for (int s = 0; s < lines; s++) {
			strs[s] = strbuf.substring(offset[s], offset[s + 1]);
		}
		offset = null;
		strbytes = null;
		System.gc();
	}

	/**
	 * Any exception from load is discarded, leaving whatever fields load had set before it failed.
	 */
	public void setText(DataInputStream dis) {
		try {
			load(dis);
		} catch (Exception e) {
		}
	}

	/**
	 * A null separator means "\n". Tracing "a,,b" with "," gives ["a","","b"], "a," gives
	 * ["a",""], and "" gives [""].
	 */
	public static String[] splitString(String str, String separ) {
		Vector v = new Vector();
		if (separ == null) {
			separ = "\n";
		}
		int totalLength = str.length();
		int separLength = separ.length();
		int separIndex = 0;
		int subStrStart = 0;
		if (totalLength == 0) {
			v.addElement(str);
		}
		while (separIndex < totalLength) {
			separIndex = str.indexOf(separ, subStrStart);
			if (separIndex == -1) {
				separIndex = totalLength;
			}
			v.addElement(str.substring(subStrStart, separIndex));
			subStrStart = separIndex + separLength;
		}
		String[] result = new String[v.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = (String) v.elementAt(i);
		}
		return result;
	}

	/**
	 * idx is 1-based into Resource.head; head[idx-1][id] is the end offset of string id and the
	 * start is the previous entry's end, or 0 for id 0. With head[0] = {4, 9} and id 1, bytes 4 to
	 * 9 are copied, 5 bytes. Failures inside the try return "".
	 */
	public static String getText(int idx, int id) {
		if (idx >= Resource.head.length + 1) {
			return "";
		}
		if (id >= Resource.head[idx - 1].length) {
			return "";
		}
		String str = "";
		try {
			int offset = Resource.binText.loadBinaryData(idx);
			short start = 0;
			if (id != 0) {
				start = Resource.head[idx - 1][id - 1];
			}
			short end = Resource.head[idx - 1][id];
			byte[] buffer = new byte[end - start];
			// 数据区位于索引表（每项 2 字节）与长度字段之后
			System.arraycopy(Resource.binText.getBinaryArray(),
					Resource.head[idx - 1].length * 2 + 2 + start + offset,
					buffer, 0, end - start);
			str = new String(buffer, "UTF-8");
		} catch (Exception e) {
		}
		return str;
	}

	///================FONT ----------------------

	public static int getBaselinePosition(){
		return fontSize>>1;
	}
	
	
	/**
	 * Returns a byte offset into un2gbmap. With fontSize 12 and SINGLE_END_INDEX 95, index 10
	 * gives 120 and index 100 gives 5*24 + 95*12 = 1260. An unknown char maps to 0, the first
	 * glyph's data.
	 */
	private static int getStringIndex(char str) {
		int re = stringIndex.indexOf(str);
		if (re == -1) {
			re = 0;
		} else if (re < SINGLE_END_INDEX) {
			re = fontSize * re;
		} else { // 双字节的字符偏移
			re = (re - SINGLE_END_INDEX) * fontSize * 2 + SINGLE_END_INDEX
					* fontSize;
		}
		return re;
	}

	/**
	 * color has one entry per glyph row (fontSize entries), so each pixel row can get its own
	 * colour.
	 */
	public static void setColor(int c) {
		for (int i = 0; i < color.length; i++) {
			color[i] = c;
		}
	}

	/**
	 * Reads color.length entries from c, so c must be at least that long.
	 */
	public static void setColor(int[] c) {
		for (int i = 0; i < color.length; i++) {
			color[i] = c[i];
		}
	}

	/**
	 * Chars below 256 are half width: with fontSize 12, 'A' measures 6 and a CJK char 12.
	 */
	public static int charWidth(char character) {
			if (character < 256) {
				return fontSize / 2;
			}
		return fontSize;
	}

	public static int charsWidth(char[] message, int offset, int length) {
		int width = 0;
		for (int i = offset; i < offset + length; i++) {
			char s = message[i];
			width += charWidth(s);
		}
		return width;
	}

	public static int stringWidth(String str) {
		int width = 0;
		int len = str.length();
		for (int i = 0; i < len; i++) {
			char c = str.charAt(i);
			width += charWidth(c);
		}
		return width;
	}

	public static int subStringWidth(String str, int offset, int len) {
		int width = 0;
		for (int i = offset; i < offset + len; i++) {
			char c = str.charAt(i);
			width += charWidth(c);
		}
		return width;
	}

	public static int getHeight() {
		return fontSize;
	}

	/**
	 * setHeight resets scrollPos and setWidth raises needUpdate; SINGLE_COLOR is ORed into
	 * textType, not written over it.
	 */
	public static void setText(String str, int width, int height, int x, int y,
			int c) {
		text = str;
		textX = x;
		textY = y;
		setWidth(width);
		setHeight(height);
		setTextColor(c);
		setTextType(SINGLE_COLOR);
	}

	public static void setText(String str, int width, int height, int x, int y,
			int c, boolean dotFont) {
		setDotFont(dotFont);
		setText(str, width, height, x, y, c);
	}

	public static final byte TOW_COLOR = 0x1 << 2;
	public static int textColorFrame = 0;

	/**
	 * Adds the TOW_COLOR bit on top of SINGLE_COLOR and stores c1 as the frame colour.
	 */
	public static void setFrameText(String str, int width, int height, int x,
			int y, int c, int c1) {
		setText(str, width, height, x, y, c);
		setTextType(TOW_COLOR);
		setTextFrameColor(c1);
	}

	public static void setFrameText(String str, int width, int height, int x,
			int y, int c, int c1, boolean dotFont) {
		setDotFont(dotFont);
		setFrameText(str, width, height, x, y, c, c1);
	}

	public static int textColorSpecial = 0;

	public static void setSpecialColorText(String str, int width, int height,
			int x, int y, int c, int c1, char specChar) {
		text = str;
		textX = x;
		textY = y;
		setWidth(width);
		setHeight(height);
		setTextColor(c);
		textColorSpecial = c1;
		setTextType(SPECIAL_COLOR);
		specialChar = specChar;
	}

	public static void setSpecialColorText(String str, int width, int height,
			int x, int y, int c, int c1, char specChar, boolean dotFont) {
		setDotFont(dotFont);
		setSpecialColorText(str, width, height, x, y, c, c1, specChar);
	}

	/**
	 * The arguments are routed crosswise: c2 becomes the special colour and c1 the frame colour.
	 */
	public static void setSpecialColorFrameText(String str, int width,
			int height, int x, int y, int c, int c1, int c2, char specChar) {
		setSpecialColorText(str, width, height, x, y, c, c2, specChar);
		setTextType(TOW_COLOR);
		setTextFrameColor(c1);
	}

	public static void setSpecialColorFrameText(String str, int width,
			int height, int x, int y, int c, int c1, int c2, char specChar,
			boolean dotFont) {
		setDotFont(dotFont);
		setSpecialColorFrameText(str, width, height, x, y, c, c1, c2, specChar);
	}
	
	

	/**
	 * Resource entry 0 holds the char list as UTF, an int fontSize, a short SINGLE_END_INDEX, then
	 * an int length and that many bitmap bytes. Exceptions are swallowed, and if un2gbmap was
	 * already allocated, later calls will not retry.
	 */
	public static void loadFont() {
		if (un2gbmap == null) {
			try {
				DataInputStream ds = Resource.binText.open(0);
				stringIndex = ds.readUTF();
				fontSize = ds.readInt();
				color = new int[fontSize];
				SINGLE_END_INDEX = ds.readShort();
				int bitMapLen = ds.readInt();
				un2gbmap = new byte[bitMapLen];
				ds.read(un2gbmap);
				ds.close();
				ds = null;
				System.gc();
			} catch (Exception e) {
            }
		}
		System.gc();
	}
    public static void drawString(int c, Graphics a, String str, int x, int y, int align) {
        a.drawString(c, str, x, y, align);
    }
	/**
	 * Draws the shadow colour at four one-pixel offsets plus y+2, then the main colour on top, so
	 * the outline is thicker below the text.
	 */
	public static void drawString(int textClr,int textClrShadow, Graphics a, String str, int x, int y,
            int align) {
		a.drawString(textClrShadow, str, x + 1, y, align);
		a.drawString(textClrShadow, str, x, y + 1, align);
		a.drawString(textClrShadow, str, x, y+2, align);
		a.drawString(textClrShadow, str, x - 1, y, align);
		a.drawString(textClrShadow, str, x , y- 1, align);
		a.drawString(textClr, str, x , y, align);
	}

    public static final int DRAW_TYPE_PIXELS = 0;
    public static final int DRAW_TYPE_RGB = 1;
    public static final int DRAW_TYPE_FILLRECT = 2;
    
    
	/**
	 * Bit masks from most to least significant; the high bit is the leftmost pixel of a glyph row.
	 */
	public static final int[] verify = { 0x80, 0x40, 0x20, 0x10, 0x08, 0x04,
			0x02, 0x01 };
	// 检查一个英文字符
	private static void checkEn(int fromIndex, int[] a, int top) {
		int temp = 0;
		int lineTop = fromIndex;
		for (int j = 0; j < fontSize; j++) {
			temp = un2gbmap[lineTop++];
			for (int k = 0; k < fontSize / 2; k++) {
				if ((verify[k] & temp) == verify[k]) { // 验证
					a[top + k] = color[j] | 0xff000000;
				} else {
					a[top + k] = 0x00000000;
				}
			}
			top += (fontSize / 2);
		}
	}

	// 检查一个中文字符
	private static void checkCn(int fromIndex, int[] a, int top) {
		int temp = 0;
		int lineTop = fromIndex;
		for (int j = 0; j < fontSize; j++) {
			temp = un2gbmap[lineTop++];
			for (int k = 0; k < 8; k++) {
				if ((verify[k] & temp) == verify[k]) { // 验证
					a[top + k] = color[j] | 0xff000000;
				} else {
					a[top + k] = 0x00000000;
				}
			}

			temp = un2gbmap[lineTop++];
			for (int k = 0; k < fontSize - 8; k++) {
				if ((verify[k] & temp) == verify[k]) { // 验证
					a[top + 8 + k] = color[j] | 0xff000000;
				} else {
					a[top + 8 + k] = 0x00000000;
				}
			}
			top += fontSize;
		}
	}
	// ---------TEXT_BOX---------

	public static final int LEFT = 0;
	public static final int CENTER = 1;
	public static final int RIGHT = 2;
	static public int totalHeight = 0; // 该变量不能被设置！！
	public static int scrollPos = 0;
	/**
	 * Per-row boxes of four shorts: setAlign reads element 2 as a row width and writes element 3
	 * as its x offset, for the first boundsLen rows.
	 */
	static protected short[][] bounds = new short[5][4];
	static protected int boundsLen = 0;
	static protected int align = 0;

	public static void setTextType(byte type) {
		textType |= type;
	}

	public static void setWidth(int w) {
		textW = w;
		needUpdate = true;
	}

	public static void setHeight(int h) {
		// A height of zero or less falls back to the full content height.
		textH = h <= 0 ? totalHeight : h;
		scrollPos = 0;
	}

	public static void setString(String str) {
		text = str;
		needUpdate = true;
	}

	public static void setTextColor(int c) {
		textColor = c;
	}

	public static void setTextFrameColor(int c) {
		textColorFrame = c;
	}

	/**
	 * Moves only when content is at least as tall as the box, and clamps to 0..totalHeight-textH.
	 * With totalHeight 100 and textH 40, scrollPos 50 plus 20 gives 70, which is clamped to 60.
	 */
	public static void scroll(int y) {
		if(textH <= totalHeight) {
		    scrollPos += y;
		    if (scrollPos >= totalHeight - textH) {
		        scrollPos = totalHeight - textH;
		    }
		    if (scrollPos < 0) {
		        scrollPos = 0;
		    }
		}
	}

	public static void setAlign(int t) {
		align = t;
		int i = boundsLen;
		while (--i >= 0) {
			// With textW 100 and a row width of 60, CENTER gives 20, RIGHT 40 and LEFT 0.
			bounds[i][3] = (short) (align == CENTER ? (textW - bounds[i][2]) / 2
					: (align == RIGHT ? textW - bounds[i][2] : 0));
		}
	}

	static protected boolean needUpdate = true;

	/**
	 * In special-colour mode the marker chars become spaces and whitespace is trimmed from both
	 * ends before the chars are returned.
	 */
	private static char[] getCarArray(String str) {
		if ((textType & SPECIAL_COLOR) != 0) {
			str = str.replace(specialChar, ' ');
			str = str.trim();
		}
		return str.toCharArray();
	}

	public static boolean dotFont = false;

	public static void setDotFont(boolean dotFont) {
		Text.dotFont = dotFont;
	}

	/**
	 * True while content remains below the visible window.
	 */
	public static boolean pageDown() {
		if (textH <= totalHeight && scrollPos < totalHeight - textH) {
			return true;
		}
		return false;
	}

	/**
	 * True while the window is scrolled away from the top.
	 */
	public static boolean pageUP() {
		if (textH <= totalHeight && scrollPos > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * The first pass only counts rows so the array can be sized, and the second pass fills them
	 * using the same break rules. A '\n' forces a break and is dropped. With fontSize 12 and disX
	 * 20, "abcd" becomes "abc" (18 px) and "d".
	 */
	static public String[] lineText(String string,int disX){
		
		int strLen=string.length();
		int rowLen=1;
		int lineW=0;
		int strWid=0;
		
		for(int i=0;i<strLen;i++){
			char chr=string.charAt(i);
			if(chr=='\n'){
				rowLen++;
				lineW=0;
			}else{	
				strWid=charWidth(chr);
				if(lineW+strWid>disX){
					rowLen++;
					lineW=strWid;
				}else{
					lineW+=strWid;
				}

			}
		}
		StringBuffer buffer=new StringBuffer();
		String[] drawText=new String[rowLen];
		int line=0;
		
		lineW=0;
		strWid=0;
		for(int i=0;i<strLen;i++){
			char chr=string.charAt(i);
			if(chr=='\n'){
				drawText[line]=buffer.toString();
				buffer=new StringBuffer();
				line++;
				lineW=0;
			}else{	
				strWid=charWidth(chr);
				if(lineW+strWid>disX){
					drawText[line]=buffer.toString();
					buffer=new StringBuffer();
					buffer.append(chr);
					line++;
					lineW=strWid;
				}else{
					lineW+=strWid;
					buffer.append(chr);
				}

			}
		}
		// buffer is never null at this point, so the last row is always filled, even when it is
		// empty.
		if(buffer!=null){
			drawText[rowLen-1]=buffer.toString();
		}
		return drawText;
	}

	
	/**
	 * The wrap width loses 16 px of padding and xStart on each side. Each row takes fontSize+1 px
	 * plus 16 px in all: 3 rows at fontSize 12 give 55.
	 */
	static public void setTip(String string,int xStart,int width){
		tipCounter=0;
		tipType=TIP_INFO;
		showTips=true;
		tipStr=lineText(string, width-16-xStart*2);
		tipLine=tipStr.length;
		
		tipHeight=tipLine*(fontSize+1)+16;
		tipX=xStart;
		tipY=GCanvas.ch/2-tipHeight/2;

	}
	static public void setTip(String string,int xStart,int width,Image img){
		setTip(string, xStart, width);
		setFrameImage(img);

	}
	static public void setTip(String string){
		setTip(string,2,GCanvas.cw);
	}
	static public void setTip(String string,Image img){
		setTip(string);
		setFrameImage(img);
	}
	
	public static String tipStr1,tipStr2;
	
	/**
	 * Adds one row for the two choice labels and resets confirm. The wrap width cw-20 matches the
	 * single-argument setTip with xStart 2.
	 */
	public static void setTip(String strInfo,String str1,String str2){
		confirm=false;
		tipCounter=0;
		tipType=TIP_CHOOCE;
		showTips=true;
		tipStr=lineText(strInfo, GCanvas.cw-16-4);
		tipStr1=str1;
		tipStr2=str2;
		
		tipLine=tipStr.length+1;
		tipHeight=tipLine*(fontSize+1)+16;
		tipX=2;
		tipY=GCanvas.ch/2-tipHeight/2;

	}
	public static String[] tipStr=null;
	public static int tipHeight=0;
	public static int tipLine=0;
	public static boolean showTips=false;//显示提示框
	public static boolean showString=false;//提示实体
	public static final byte TIP_INFO=0;
	public static final byte TIP_CONFIRM=1;
	public static final byte TIP_CHOOCE=2;
	public static final byte TIP_LIST=3;
	
	private static final int TIP_FRAMES=4;
	public static int tipCounter=0;
	public static int tipX=0;
	public static int tipY=0;
	public static byte tipType=0;
	static public Image tipImg=null;

	public static void setFrameImage(Image img){
		tipImg=img;
	}
	public static boolean confirm=false;
	public static void tipLogic(){
	}
	
	
	/**
	 * Clears the visibility flags and the wrapped lines; tipImg, tipType and the layout fields
	 * keep their values.
	 */
	public static void resetTip(){
		tipCounter=0;
		showTips=false;
		showString=false;
		tipStr=null;
		
	}
	/**
	 * Fills the box, then draws an outer outline and a second outline inset by one pixel.
	 */
	public static void paintTipFrame(Graphics g,int x,int y,int w,int h,Image img){
		g.setColor(Color.TIP_FRAME_COLOR);
		g.fillRect(x, y, w, h);
		g.setColor(Color.TIP_FRAME_COLOR_OUTER);
		g.drawRect(x, y, w, h);
		g.setColor(Color.TIP_FRAME_COLOR_INNER);
		g.drawRect(x+1, y+1, w-2, h-2);
	}
	public static void paintTip(Graphics g){
	}
}
