/*
 * Static helpers for a game that draws on a GCanvas: random rolls, fixed-point trigonometry over
 * the SIN and TAN tables, an integer square root, pixel-level rotation and scaling, anchor-aware
 * image and digit drawing, paged text, screen-transition effects and Cohen–Sutherland line
 * clipping. Rotation runs in a fixed order: getRotateAngle, then pixelsProduce, then rotate (which
 * calls sin and cos), then drawRGB into a square whose side is the image diagonal. Translucent
 * fills share a static cache of five 30×30 tiles that initAlpha must allocate before fillRect
 * runs. One Random instance is shared by getRandom and getProbability. scaleBilinear and its two
 * pixel helpers are instance methods, so they need a Functions object.
 */
package com.landerex;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.dralatec.zmlpub.Image;

import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public class Functions {

	public static final int CLIP_SIZE = 16;

	/** 点(x,y)在矩形外部 上*/
	public final static int CS_TOP = 0x0001;
	/** 点(x,y)在矩形外部 下*/
	public final static int CS_BOTTOM = 0x0002;
	/** 点(x,y)在矩形外部 右*/
	public final static int CS_RIGHT = 0x0004;
	/** 点(x,y)在矩形外部 左*/
	public final static int CS_LEFT = 0x0008;
	public static final int INVERTED_AXES = 0x0004;


	/** 随机数发生器 */
	private static Random rnd = new Random(System.currentTimeMillis());

	/**
	 * 产生随机数,该方法只是对Random对象中nextInt()的简单"映射"
	 *
	 * @param _min
	 *            最小值
	 * @param _max
	 *            最大值
	 * @return 最小值到最大值之间的随机数
	 */
	public static int getRandom(int _min, int _max) {
		// The remainder of nextInt by the span (_max - _min + 1) lies in -(span-1)..span-1, and
		// abs folds it into 0..span-1, so the result covers _min.._max inclusive; getRandom(0,100)
		// takes a remainder modulo 101.
		return Math.abs(rnd.nextInt() % (_max - _min + 1)) + _min;
	}

	/**
	 * 判断一个事件的概率是否发生
	 * @param jilv 概率  0.000~1.000 
	 * @return boolean
	 */
	public static boolean getProbability (float jilv) {
		if (jilv >= 1)
			return true;
		if (jilv <= 0)
			return false;

		// The roll takes one of 101 values, 0..100, and the event happens when roll <=
		// (int)(100*jilv): for jilv 0.3 the threshold is 30, so 31 of the 101 rolls succeed.
		int roll=Functions.getRandom(0, 100);
		if (roll > (int)(100 * jilv))
			return false;
		
		return true;
	}

	/**
	 * 提升效果
	 * @param value_base 原始值
	 * @param effect_percent 提升百分比 0.000 ~ 1.000
	 * @return short 提升后的值
	 */
	public static short getEnhanceResult (short value_base, float effect_percent) {
		// Adds value_base*effect_percent to the base and truncates; for example, 200 with 0.25
		// gives 250.
		return (short)(value_base * effect_percent + value_base);
	}

	/**
	 * 计算平方根
	 * @param number
	 * @return
	 */
	public static  long sqrt(long number)
	{
		// Digit-by-digit binary square root that returns the floor of the root, with bitSub
		// starting at 1<<30 and dropping two bits per step. Trace for 25: nothing changes until
		// bitSub=16, where 25>=16 leaves 9 and root 16; at bitSub=4, temp 20 exceeds 9 and root
		// becomes 8; at bitSub=1, 9>=9 and root becomes 4|1=5.
		long intRood = 0;
		long bitSub = 1 << (32-2);

		while(bitSub !=0) {
			long temp = intRood | bitSub;	
			intRood = intRood >> 1;
			if(number >= temp){
				number = number-temp;
				intRood = intRood | bitSub;
			}
			bitSub = bitSub >>2;
		}
		return intRood;
	}

	/**
	 * 获取斜边
	 */
	public static int getHypotenuse(int width, int height){
		// Truncated integer diagonal: (3,4) gives 5, (1,1) gives 1.
		return (int)sqrt(width*width + height*height);
	}

	/**
	 * 图片旋转
	 * @param g
	 * @param img
	 * @param x
	 * @param y
	 * @param anchor
	 * @param angle
	 * @return angle
	 */
	public static int drawImageRotation(Graphics g, Image img, int x, int y, int anchor, int angle)
	{
		int[] imageRGB = null;
		int w_hou ;
		int h_hou ;
		int degree ;
		// The diagonal is the side of a square that holds the image at any rotation; rotate uses
		// the same value as its r, so the r*r buffer and the drawRGB size agree.
		w_hou = getHypotenuse(img.getWidth(),img.getHeight());
		h_hou = w_hou;
		degree = getRotateAngle(angle);
		imageRGB = pixelsProduce(img);
		imageRGB = rotate(imageRGB, img.getWidth(), img.getHeight(), degree);

		// x1 and x2 become the square's top-left corner. Bit 1 (centre) is tested before bit 8
		// (right), and bit 2 (middle) before 0x20 (bottom), so when both bits of a pair are set
		// only the first applies.
		int x1 = x;
		int x2 = y;

		// 水平居中
		if ((anchor & 1) != 0)
		{
			x1 -= (w_hou >> 1);
		} // 右对齐
		else if ((anchor & 8) != 0)
		{
			x1 -= w_hou;
		}

		// 垂直居中
		if ((anchor & 2) != 0)
		{
			x2 -= (h_hou >> 1);
		} // 下对齐
		else if ((anchor & 0x20) != 0)
		{
			x2 -= h_hou;
		}
		// Both the scan length and the width are w_hou, which matches the row stride of the
		// rotated buffer.
		g.drawRGB(imageRGB, 0, w_hou,  x1, x2, w_hou,  h_hou, true);
		// Returns the caller's angle, not the converted degree.
		return angle;
	}

	private static int getRotateAngle(int angle)
	{
		// Maps the caller's angle to 90 - angle modulo 360: 0 gives 90, 90 gives 360, 180 gives
		// 270.
		int degree ;
		if (angle < 90)
		{
			degree = 90 - angle;
		}
		else
		{
			degree = 360 - (angle - 90);
		}
		return degree;
	}

	/**
	 * Computes the same diagonal as getHypotenuse; rotate uses it as the side of its square
	 * output.
	 */
	public static int getRadius(int _originalWidth, int _originalHeight)
	{
		return (int) (sqrt(_originalWidth * _originalWidth
				+ _originalHeight * _originalHeight));
	}

	/**  透明像素，0为不透明*/
	public static int TRANSPARENT = 0;


	/**
	 * Rotates by inverse mapping. Each destination pixel of an r×r square is traced back to a
	 * source pixel with 16.16 fixed-point coordinates centred on the source image. Destination
	 * pixels that land outside the source keep the fill value.
	 */
	public static int[] rotate(int[] _pixels, int originalWidth, int originalHeight, int deg)
	{
		int r;
		r = getRadius(originalWidth, originalHeight);
		int desSize = r * r;
		// 目标数组
		int[] desPixels = null;
		desPixels = new int[desSize];
		for (int i = 0; i < desPixels.length; i++)
		{
			// With TRANSPARENT at 0 this fills the buffer with fully transparent black.
			desPixels[i] = TRANSPARENT << 24;
		}

		int x;
		int y;
		int w = originalWidth << 16;
		int h = originalHeight << 16;
		int tmp_sin;
		int tmp_cos;
		int index;
		// sin(...,255)<<8 scales the sine to about 1<<16 (255*256 = 65280), which puts the
		// per-pixel step in the same 16.16 units as w and h.
		tmp_sin = Functions.sin(deg % 360, 255) << 8;
		tmp_cos = Functions.cos(deg % 360, 255) << 8;
		for (int i = 0; i < r; i++)
		{
			// Source coordinates of the first pixel in destination row i, taken relative to the
			// square's centre r/2.
			x = -r / 2 * tmp_cos + (i - r / 2) * tmp_sin;
			y = r / 2 * tmp_sin + (i - r / 2) * tmp_cos;
			for (int j = 0; j < r; j++)
			{
				// Compares in 16.16 units against the half-extents of the source, so only
				// coordinates inside the source rectangle are sampled.
				if (x >= -w / 2 && x < w / 2 && y >= -h / 2 && y < h / 2)
				{
					// Drops the fraction with >>16, then shifts the centred coordinate back to the
					// source's top-left origin.
					index = ((y >> 16) + originalHeight / 2) * originalWidth + (x >> 16) + originalWidth / 2;
					if (index <= _pixels.length - 1 && index >= 0)
					{
						desPixels[i * r + j] = _pixels[index];
					}
				}

				// Each step along a destination row moves the source point by (cos, -sin).
				x += tmp_cos;
				y -= tmp_sin;
			}
		}
		return desPixels;
	}
	/**
	 * Copies the image's ARGB pixels into a fresh w*h array, row by row with stride w.
	 */
	public static int[] pixelsProduce(Image src)
	{
		int[] _pixels;
		int w = src.getWidth();
		int h = src.getHeight();
		_pixels = new int[w * h];
		src.getRGB(_pixels,0,w,0,0,w,h);
		return _pixels;
	}

	/** 0~90度的正弦值，放大 1 << 15 倍 */
	private static final short[] SIN = { 
		0, 572, 1144, 1715, 2286, 2856, 3425, 3993, 4560, 5126,
		5690, 6252, 6813, 7371, 7927, 8481, 9032, 9580, 10126, 10668,
		11207, 11743, 12275, 12803, 13328, 13848, 14365, 14876, 15384, 15886,
		16384, 16877, 17364, 17847, 18324, 18795, 19261, 19720, 20174, 20622,
		21063, 21498, 21926, 22348, 22763, 23170, 23571, 23965, 24351, 24730,
		25102, 25466, 25822, 26170, 26510, 26842, 27166, 27482, 27789, 28088,
		28378, 28660, 28932, 29197, 29452, 29698, 29935, 30163, 30382, 30592,
		30792, 30983, 31164, 31336, 31499, 31651, 31795, 31928, 32052, 32166,
		32270, 32365, 32449, 32524, 32588, 32643, 32688, 32723, 32748, 32763,
		32767 };


	/** 0~89度的正切值，放大 1 << 8 倍 */
	public static final short[] TAN = { 0, 4, 9, 13, 18, 22, 27, 31, 36, 41,
		45, 50, 54, 59, 64, 69, 73, 78, 83, 88, 93, 98,
		103, 109, 114, 119, 125, 130, 136, 142, 148, 154,
		160, 166, 173, 179, 186, 193, 200, 207, 215, 223,
		231, 239, 247, 256, 265, 275, 284, 294, 305, 316,
		328, 340, 352, 366, 380, 394, 410, 426, 443, 462,
		481, 502, 525, 549, 575, 603, 634, 667, 703, 743,
		788, 837, 893, 955, 1027, 1109, 1204, 1317, 1452, 1616,
		1822, 2085, 2436, 2926, 3661, 4885, 7331, 14666 };

	/**
	 * Cache of five translucent 30×30 tiles used by fillRect. fillColor and fillAlpha hold the key
	 * of each slot; initAlpha allocates all three arrays together.
	 */
	private static Image[] imgAlpha = null;
	private static int[]   rgbArray = null;
	private static int[]   fillColor = null;
	private static int[]   fillAlpha = null;
	/**
	 * alphaIndex and colorIndex are always assigned the same slot number, the slot that fillRect
	 * draws from.
	 */
	private static int     alphaIndex       = -1;
	private static int     colorIndex       = -1;
	/**
	 * Next slot to overwrite once no slot is free; it advances round-robin through 0..4.
	 */
	private static int     newestIndex      = 0;

	// 状态改变效果
	public static final byte[] CHANGE_EFFECT_FREME = { 0, 2, 2, 2 };

	/**
	 * Counts the frames drawn with change effect 1.
	 */
	public static int countLoading = 0;

	/**
	 * Looks up the quarter-wave SIN table and returns sin(angle)*multiplier with the 1<<15 scale
	 * removed. Any int angle is accepted.
	 */
	public static final int sin(int angle, int multiplier) {
		boolean positive = true;
		// Java's % keeps the sign, so -30 becomes -30 here and then 330 below.
		if (angle >= 360 || angle < 0) {
			angle %= 360;
		}
		if (angle < 0) {
			angle += 360;
		}
		if (angle >= 180) {
			angle -= 180;
			positive = false;
		}
		// Angles in the second half-turn were moved to 0..179 and their sign recorded; 91..179
		// fold to 180-angle, so the index stays within 0..90.
		int index = angle > 90 ? 180 - angle : angle;
		// For example, sin(210,100): 210 becomes 30 and negative, SIN[30]=16384, 16384*100>>15 =
		// 50, result -50.
		int ret = SIN[index] * multiplier >> 15;
		if (!positive) {
			ret = -ret;
		}
		return ret;
	}

	public static final int cos(int angle, int multiplier) {
		// Uses the identity cos(a)=sin(90-a); cos(0,255) gives 32767*255>>15 = 254.
		return sin(90 - angle, multiplier);
	}

	/**
	 * 根据 dx, dy 求角度(0~359)，用 TAN 表二分查找
	 */
	public static final int angle(int dx, int dy) {
		// Works out the quadrant from the signs, binary-searches TAN for the first-quadrant angle
		// of |dy|/|dx|, then maps it to 0..359.
		int result = 0;
		if (dx != 0) {
			int quadrant;
			if (dx < 0) {
				if (dy < 0) {
					quadrant = 2;
				} else {
					quadrant = 1;
				}
			} else if (dy < 0) {
				quadrant = 3;
			} else {
				quadrant = 0;
			}
			int low = 0;
			int mid = 89;
			int high = 89;
			// The slope is scaled by 256 to match TAN. For dx=10 and dy=10, v=256; the search
			// visits mid 44, 66, 55, 49, 46 and 45 and stops at TAN[45]=256, so the result is 45.
			int v = ((dy < 0 ? -dy : dy) << 8) / (dx < 0 ? -dx : dx);
			// low + high >> 1 parses as (low+high)>>1, because + binds tighter than >>.
			while (low < mid && mid <= high) {
				if (TAN[mid] > v) {
					high = mid;
					mid = low + high >> 1;
					continue;
				}
				if (TAN[mid] >= v) {
					break;
				}
				low = mid;
				mid = low + high >> 1;
			}
			// Quadrant 1 (dx<0, dy>=0) mirrors the angle to 180-mid, quadrant 2 (both negative)
			// adds 180, and quadrant 3 (dx>0, dy<0) gives 360-mid.
			switch (quadrant) {
			case 0:
				return mid;
			case 1:
				return 180 - mid;
			case 2:
				return mid + 180;
			case 3:
				return 360 - mid;
			default:
				return result;
			}
		}
		// A vertical vector gives 270 for negative dy and 90 otherwise, including dy=0.
		result = dy < 0 ? 270 : 90;
		return result;
	}

	public static long acos(long l, int multiplier) {
		// Uses acos = 90 - asin, so the result is in degrees and in the range 0..180.
		return 90 - asin(l, multiplier);
	}

	/** 用二分法在 -90~90 度内求反正弦 */
	public static int asin(long l, int multiplier) {
		int low = -90;
		int high = 90;
		int mid;
		// Bisects between low and high until mid meets one of them, returning early on an exact
		// match. For asin(50,100) the search tries mid 0, 45, 22, 33 and 27, then sin(30,100)=50
		// matches and it returns 30.
		for (mid = 0; mid != low && mid != high; mid = (low + high) / 2) {
			long value = sin(mid, multiplier);
			if (l > value) {
				low = mid;
			} else {
				if (l >= value) {
					return mid;
				}
				high = mid;
			}
		}
		return mid;
	}

	/**
	 * 合并两个变换值
	 */
	public static int AddRF(int f0, int f1) {
		// Combines two transform codes in order. A zero on either side returns the other code, and
		// equal codes 1..7 cancel to 0. The order matters: AddRF(4,1) is 6 but AddRF(1,4) is 5.
		if (f0 != 0) {
			if (f1 == 0) {
				f1 = f0;
			} else {
				switch (f0) {
				case 1:
					switch (f1) {
					case 1: return 0;
					case 2: return 3;
					case 3: return 2;
					case 4: return 5;
					case 5: return 4;
					case 6: return 7;
					case 7: return 6;
					default: break;
					}
					break;
				case 2:
					switch (f1) {
					case 1: return 3;
					case 2: return 0;
					case 3: return 1;
					case 4: return 6;
					case 5: return 7;
					case 6: return 4;
					case 7: return 5;
					default: break;
					}
					break;
				case 3:
					switch (f1) {
					case 1: return 2;
					case 2: return 1;
					case 3: return 0;
					case 4: return 7;
					case 5: return 6;
					case 6: return 5;
					case 7: return 4;
					default: break;
					}
					break;
				case 4:
					switch (f1) {
					case 1: return 6;
					case 2: return 5;
					case 3: return 7;
					case 4: return 0;
					case 5: return 2;
					case 6: return 1;
					case 7: return 3;
					default: break;
					}
					break;
				case 5:
					switch (f1) {
					case 1: return 7;
					case 2: return 4;
					case 3: return 6;
					case 4: return 1;
					case 5: return 3;
					case 6: return 0;
					case 7: return 2;
					default: break;
					}
					break;
				case 6:
					switch (f1) {
					case 1: return 4;
					case 2: return 7;
					case 3: return 5;
					case 4: return 2;
					case 5: return 0;
					case 6: return 3;
					case 7: return 1;
					default: break;
					}
					break;
				case 7:
					switch (f1) {
					case 1: return 5;
					case 2: return 6;
					case 3: return 4;
					case 4: return 3;
					case 5: return 1;
					case 6: return 2;
					case 7: return 0;
					default: break;
					}
					break;
				default:
					break;
				}
				// Reached only when a code lies outside 1..7; the result is then the plain sum.
				f1 += f0;
			}
		}
		return f1;
	}

	/**
	 * 通过 curSel的值 移置到下一个选项
	 * 
	 * @param curSel
	 * @param numOpt
	 * @param bloop 是否循环
	 * @return
	 */
	public static int nextOption(int curSel, int numOpt, boolean bloop) {
		// Past the end, a looping menu wraps to 0 and a non-looping one stays on the last item:
		// nextOption(4,5,true)=0 and nextOption(4,5,false)=4.
		int cur = curSel + 1;
		if (cur >= numOpt)
			cur = bloop ? 0 : (numOpt - 1);
		return cur;
	}

	/**
	 * 通过 curSel的值 移置到前一个选项
	 * 
	 * @param curSel
	 * @param numOpt
	 * @param bloop 是否循环
	 * @return
	 */
	public static int prevOption(int curSel, int numOpt, boolean bloop) {
		// Before the start, a looping menu wraps to numOpt-1 and a non-looping one stays at 0.
		int cur = curSel - 1;
		if (cur < 0)
			cur = bloop ? (numOpt - 1) : 0;
		return cur;
	}


	/**
	 * 矩形是否碰撞
	 */
	public static final boolean rectCollided(int x1, int y1, int w1, int h1,
			int x2, int y2, int w2, int h2) {
		// Equivalent to x1 <= x2+w2, x2 <= x1+w1 and the same test on y. The bounds are inclusive,
		// so rectangles that only share an edge, such as (0,0,10,10) and (10,0,5,5), count as
		// colliding.
		return x2 + w2 >= x1 && x2 - w1 <= x1 && 
				y2 + h2 >= y1 && y2 - h1 <= y1;
	}

	/**
	 * 矩形是否碰撞
	 */
	public static final boolean rectCollided(int r1[], int[] r2) {
		// Each array holds x, y, w, h in its first four elements.
		return rectCollided(r1[0], r1[1], r1[2], r1[3], 
				r2[0], r2[1], r2[2], r2[3]);
	}

	/**
	 * 点是否在矩形内部
	 * 
	 * @param ptx
	 *            点x
	 * @param pty
	 *            点y
	 * @return true表示点在矩形内部.
	 */
	public static final boolean pointInRect(int ptx, int pty, int x, int y,
			int w, int h) {
		// Half-open test: a point on the right or bottom edge (ptx == x+w or pty == y+h) is
		// outside.
		return (ptx >= x && ptx < x + w) && (pty >= y && pty < y + h);
	}


	/**
	 * 图像变换
	 */
	public static void drawRegion(Graphics g,Image src,int x_src,int y_src,int width,int height,int transform,int x_dest,int y_dest,int anchor) {
		g.drawRegion(src,x_src,y_src,width,height,transform,x_dest,y_dest,anchor);

	}

	/**
	 * 变换后绘制图像
	 * @param g
	 * @param img
	 * @param x
	 * @param y
	 * @param rf 变换方式，0 表示不变换
	 * @param anchor
	 */
	public static void drawRotateImage(Graphics g,Image img,int x,int y,int rf,int anchor) {
		// rf 0 draws the image directly; any other code goes through drawRegion over the whole
		// image, with the same anchor.
		if (rf==0) {
			g.drawImage(img,x,y,anchor);
		} else {
			drawRegion(g, img, 0, 0, img.getWidth(),img.getHeight(),rf, x, y,anchor);
		}
	}
	/**
	 * 图像滚动
	 * @param g
	 * @param img
	 * @param x 起始点x
	 * @param y 起始点y
	 * @param width 图片区域的width
	 */
	public static void drawImageByScroll(Graphics g,Image img,int x,int y,int width) {
		int imgWidth=img.getWidth();
		int imgHeight=img.getHeight();

		// 把裁剪区域设置为滚动区域
		g.setClip(x, y, width, imgHeight);
		// Tiles the image left to right from x inside a clip exactly width wide, so the last tile
		// is cut at the edge. Afterwards the clip is reset to the full canvas, not to the caller's
		// earlier clip.
		for (int loop=x;loop<x+width;loop+=imgWidth) 
			g.drawImage(img, loop, y, 20);
		// 恢复裁剪区为整个屏幕
		g.setClip(0, 0, GCanvas.cw, GCanvas.ch);
	}
	/**
	 * 绘制图片的一部分
	 * @param g
	 * @param img
	 * @param posx 在那个位置画图片
	 * @param posy
	 * @param srcx 裁减图片的那个位置
	 * @param srcy
	 * @param srcw 裁剪的图片大小
	 * @param srch
	 * @param anchor 在posx，posy的锚点
	 */
	public static void drawPartImage(Graphics g,Image img,int posx,int posy,int srcx,int srcy,int srcw,int srch,int anchor) {
		//备份原来的裁剪区域
		int clip_x=g.getClipX();
		// The caller's clip is recorded so it can be put back after clipRect narrows it to the
		// requested cell.
		int clip_y=g.getClipY();
		int clip_w=g.getClipWidth();
		int clip_h=g.getClipHeight();

		int x=posx;
		int y=posy;
		//右对齐
		if ((anchor&8)==8)
			x-=srcw;
		//下对齐
		if ((anchor&0x20)==32)
			y-=srch;
		//水平居中
		if ((anchor&1)==1)
			x-=srcw>>1;
		//垂直居中
		if ((anchor&2)==2)
			y-=srch>>1;
		// The image is drawn shifted by (srcx, srcy), so the source cell lands at (x, y). The clip
		// limits the output to srcw×srch, and anchor 20 sets none of the centre, right or bottom
		// bits handled above.
		g.save();
		g.clipRect(x, y, srcw, srch);//设置裁剪区域
		g.drawImage(img,x-srcx,y-srcy,20);
		g.setClip(clip_x, clip_y, clip_w, clip_h);//恢复
		g.restore();
	}

	/**
	 * Allocates the tile buffer and the five-slot cache only once; fillRect depends on these
	 * arrays, so this call has to come first.
	 */
	public static void initAlpha() {
		if (null == rgbArray) {
			rgbArray = new int[30 * 30];
		}
		if (null == imgAlpha) {
			imgAlpha = new Image[5];
			fillColor = new int[5];
			fillAlpha = new int[5];
		}
	}

	/**
	 * 寻找在数组中缓存的颜色是否有给定的颜色
	 */
	private static void SearchCache(int color, int alpha) {
		// A slot counts as free when its color is -1. A hit only repoints the current slot, while
		// a miss claims a free slot or overwrites slot newestIndex, and rebuilds that slot's tile
		// with createImage.
		if (color == colorIndex && alpha == alphaIndex) {
			// 没必要从数组中搜索
			return;
		}
		for (int i = 0; i < 5; i++) {
			if (fillColor[i] == color && fillAlpha[i] == alpha) {
				colorIndex = i;
				alphaIndex = i;
				return;
			}
		}

		// 如，没有在缓存中发现参数给定的颜色,alpha对应的图片
		for (int i = 0; i < 5; i++) {
			if (fillColor[i] == -1) {
				fillAlpha[i] = alpha;
				fillColor[i] = color;
				colorIndex = i;
				alphaIndex = i;
				createImage();
				return;
			}
		}

		// 没有空位，则扔掉最早加进来的
		fillAlpha[newestIndex] = alpha;
		// The slot at newestIndex is overwritten and its tile rebuilt; the index then moves on
		// modulo 5, so eviction cycles through 0..4.
		fillColor[newestIndex] = color;
		colorIndex = newestIndex;
		alphaIndex = newestIndex;
		createImage();

		// 下一个扔掉的颜色由这个进行
		newestIndex++;
		newestIndex %= 5;
	}

	/**
	 * 为当前索引的颜色和alpha创建图片
	 * 
	 */
	private static void createImage() {
		// Each pixel is color | ((alpha*255/100) << 24); for example, color 0xFF0000 with alpha 50
		// gives 0x7FFF0000. If createRGBImage throws, the stack trace is printed and the slot
		// keeps its old image.
		for (int i = 0; i < rgbArray.length; i++) {
			// alpha 由百分比换算为 0~255
			rgbArray[i] = fillColor[colorIndex] | fillAlpha[colorIndex] * 255 / 100 << 24;
		}
		try {
			imgAlpha[colorIndex] = Image.createRGBImage(rgbArray, 30, 30, true);
		} catch (Exception err) {
			err.printStackTrace();
		}
	}

	/**
	 * Fills the rectangle with the cached tile, which gives a translucent fill. Alpha is a
	 * percentage, and alpha 0 draws nothing.
	 */
	public static void fillRect(Graphics g, int x, int y, int w, int h, int color, int alpha) {
		if (alpha == 0) {
			return;
		}
		// 寻找对应缓存中的alpha图片
		SearchCache(color, alpha);
		g.save();
		g.setClip(x, y, w, h);
		// Rounds up: w=70 needs 3 columns of 30 pixels, and the clip trims the last tile to 10
		// pixels.
		int x_row = w / 30;
		if (w % 30 != 0) {
			x_row++;
		}
		int y_row = h / 30;
		if (h % 30 != 0) {
			y_row++;
		}
		// A zero or negative size still draws one tile, and the clip bounds what appears.
		if (x_row <= 0)
			x_row = 1;
		if (y_row <= 0)
			y_row = 1;

		// 需要 x_row, y_row个图片!!
		for (int i = 0; i < x_row; i++) {
			for (int j = 0; j < y_row; j++) {
				g.drawImage(imgAlpha[alphaIndex], i * 30 + x, j * 30 + y, 20);
			}
		}
		g.restore();
	}

	/**
	 * 将image变成透明
	 * 
	 * @param image image对象
	 * @param level 透明等级一般在(0~100) 内,越小越透明
	 * @return 变成透明后的图片。
	 */
	public static Image getAlphaImage(Image image, int level) {
		// Scales the alpha of each non-transparent pixel by level/100, with level clamped to
		// 0..100. A null image or any exception gives null.
		if (null == image) {
			return null;
		}
		if (level < 0) {
			level = 0;
		}
		try {
			if (level > 100) {
				level = 100;
			}
			int width = image.getWidth();
			int height = image.getHeight();
			int[] colors = new int[width * height];
			image.getRGB(colors, 0, width, 0, 0, width, height);
			for (int i = 0; i < colors.length; i++) {
				if (((colors[i] >> 24) & 0xff) != 0) {
					int oldLevel = (colors[i] >> 24) & 0xff;
					colors[i] &= 0xffffff;
					// For example, alpha 200 at level 50 becomes 200*50/100 = 100; pixels with
					// alpha 0 are skipped and stay 0.
					colors[i] |= ((oldLevel * level / 100) << 24);
				}
			}
			return Image.createRGBImage(colors, width, height, true);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 取得图片的RGB数组，分别在黑色和白色背景上绘制图片，两次都露出背景的像素置为透明
	 */
	public static int[] getRGB(Image image) {
		// Draws the image once over black and once over white in an offscreen image. A pixel that
		// reads pure black over black and pure white over white let the background through both
		// times, so it is cleared to 0 (alpha 0) in the image's own pixel copy.
		int tWidth  = image.getWidth();
		int tHeight = image.getHeight();
		int tSize;
		int[] arrayTrue  ;
		int[] arrayFalse ;
		Image image0;
		tSize=tWidth*tHeight;
		arrayTrue  = new int[tSize];
		arrayFalse = new int[tSize];
		image0 = Image.createImage(tWidth,tHeight);
		Graphics g = image0.getGraphics();
		//黑色背景
		g.setColor(0x00000000);
		g.fillRect(0,0,tWidth,tHeight);
		g.drawImage(image,0,0,20);
		image0.getRGB(arrayTrue,0, tWidth, 0, 0, tWidth, tHeight);
		//白色背景
		g.setColor(0x00ffffff);
		g.fillRect(0,0,tWidth,tHeight);
		g.drawImage(image,0,0,20);
		image0.getRGB(arrayFalse,0, tWidth, 0, 0, tWidth, tHeight);
		//image恢复原样的图片
		int[] imageRGB=new int[tWidth*tHeight];
		image.getRGB(imageRGB, 0, tWidth, 0, 0, tWidth, tHeight);
		//比较得出透明像素
		for(int i = 0; i < tSize; i++) {
			if((arrayTrue[i]&0x00FFFFFF) == 0x00000000 && (arrayFalse[i]&0x00FFFFFF) == 0x00FFFFFF) {
				imageRGB[i]=0x000000;
			}
		}
		return imageRGB;
	}


	// 切换游戏效果
	public static void paintStateChangeEffect(Graphics g, int Time,
			byte changeType) {
		// Time is the frame counter and F is CHANGE_EFFECT_FREME[type]. Type 1 clears to black and
		// counts the frame. Type 2 draws black squares centred in every 16-pixel cell, with side
		// Time*16/F while Time<=F and (2F-Time)*16/F after that. Type 3 does the same with
		// full-height columns. Other types draw nothing.
		switch (changeType) {
		case 0:
			break;
		case 1:
			clearScreen(g, 0);
			countLoading++;
			break;
		case 2: // 中心点向四周散开，然后在向一点聚合
			// With F=2, Time 1 gives side 8, Time 2 gives 16 (full cover), Time 3 gives 8 and Time
			// 4 gives 0; the +1 in each loop bound covers a screen size that is not a multiple of
			// 16.
			if (Time > CHANGE_EFFECT_FREME[2]) {
				for (int i = 0; i < GCanvas.cw / 16 + 1; i++) {
					for (int j = 0; j < GCanvas.ch / 16 + 1; j++) {
						g.setColor(0);
						g.fillRect(i * 16 + 8 - (CHANGE_EFFECT_FREME[2] * 2 - Time)
								* 16 / CHANGE_EFFECT_FREME[2] / 2, j * 16 + 8
								- (CHANGE_EFFECT_FREME[2] * 2 - Time) * 16 / CHANGE_EFFECT_FREME[2] / 2,
								(CHANGE_EFFECT_FREME[2] * 2 - Time) * 16
								/ CHANGE_EFFECT_FREME[2],
								(CHANGE_EFFECT_FREME[2] * 2 - Time) * 16
								/ CHANGE_EFFECT_FREME[2]);
					}
				}
			} else {
				for (int i = 0; i < GCanvas.cw / 16 + 1; i++) {
					for (int j = 0; j < GCanvas.ch / 16 + 1; j++) {
						g.setColor(0);
						g.fillRect(i * 16 + 8 - Time * 16 / CHANGE_EFFECT_FREME[2] / 2, j
								* 16 + 8 - Time * 16 / CHANGE_EFFECT_FREME[2] / 2, Time
								* 16 / CHANGE_EFFECT_FREME[2], Time * 16
								/ CHANGE_EFFECT_FREME[2]);
					}
				}
			}
			break;
		case 3:
			if (Time > CHANGE_EFFECT_FREME[3]) {
				for (int i = 0; i < GCanvas.cw / 16 + 1; i++) {
					g.setColor(0);
					g.fillRect(i * 16 + 8 - (CHANGE_EFFECT_FREME[3] * 2 - Time)
							* 16 / CHANGE_EFFECT_FREME[3] / 2, 0,
							(CHANGE_EFFECT_FREME[3] * 2 - Time) * 16
							/ CHANGE_EFFECT_FREME[3], GCanvas.ch);
				}
			} else {
				for (int i = 0; i < GCanvas.cw / 16 + 1; i++) {
					g.setColor(0);
					g.fillRect(i * 16 + 8 - Time * 16 / CHANGE_EFFECT_FREME[3] / 2, 0,
							Time * 16 / CHANGE_EFFECT_FREME[3], GCanvas.ch);
				}
			}
			break;
		}
	}

	/**
	 * 用指定颜色填充整个屏幕
	 * 
	 * @param g
	 * @param color
	 */
	public static void clearScreen(Graphics g, int color) {
		g.setColor(color);
		g.fillRect(0, 0, GCanvas.cw, GCanvas.ch);
	}

	/**
	 * 绘制组成数字的图片串
	 * @param g
	 * @param numImg 数字图片
	 * @param numValue 数值
	 * @param pos_x X坐标
	 * @param pos_y y坐标
	 * @param space 字符间隔
	 * @param anchor 锚点
	 * @param colNumber 数字图片的列数
	 */
	public static void drawImgNum(Graphics g,Image numImg, int numValue,int pos_x, int pos_y,int space, int anchor,int colNumber) {
		// Each cell of the digit strip is width/colNumber wide, and digit n is cut from x =
		// n*cellWidth. The anchor is applied to each digit separately through drawPartImage, not
		// to the number as a whole.
		int numImgWidth=numImg.getWidth()/colNumber;
		int numImgHeight=numImg.getHeight();
		String numStr = numValue+"";
		for (int i = 0; i < numStr.length(); i++) {
			int n = Integer.parseInt(numStr.substring(i, i + 1));
			int imgX = n*numImgWidth;
			int imgY = 0;
			Functions.drawPartImage(g, numImg,pos_x+(numImgWidth+space)*i, pos_y, imgX, imgY, numImgWidth, numImgHeight, anchor);
		}
	}

	/**
	 * 获得手机当前时间（时）单位为小时.例如10代表上午10点，14 代表下午2点
	 * 
	 * @return
	 */
	public static int getCurrentHour() {
		TimeZone tz = TimeZone.getDefault();
		Calendar ca = Calendar.getInstance(tz);
		int pm = ca.get(Calendar.AM_PM);
		// HOUR is 0..11, and adding 12 for PM gives 0..23: at 2 PM, HOUR=2 and AM_PM=1 give 14.
		int hour = ca.get(Calendar.HOUR);
		if (pm == 1) { // AM_PM: 上午为0，下午为1
			hour += 12;
		}
		return hour;
	}

	/**
	 * x1,x2求差的绝对值
	 * 
	 * @param x1
	 * @param x2
	 * @return
	 */
	public static int getAbsolute(int x1, int x2) {
		return x1 >= x2 ? x1 - x2 : x2 - x1;
	}

	/**
	 * 画分页文字
	 * @param s 文字
	 * @param x x坐标
	 * @param y Y坐标
	 * @param width 所在区域长度
	 * @param height 所在区域高度
	 * @param page 第几页
	 * @param g
	 * @return 该页是否存在
	 */
	public static boolean drawPage(String s , int x, int y, int width, int height, int page, Graphics g, int value, int color)
	{
		// Each page holds row*column characters in fixed 12×20 cells. Row i of page p takes the
		// characters starting at (p*row + i)*column and is drawn fontH lower than the row above.
		int fontW = 12;
		int fontH = 20;
		int row = height / fontH;
		int column = width / fontW;
		int i = 0;
		String[] temp = new String[row];

		// Equivalent to page*column*row < s.length(). Example: a 120x60 area gives 10 columns and
		// 3 rows, so 30 chars per page. With 45 chars, page 1 draws chars 30..39 and 40..44, and
		// page 2 returns false.
		if ((page + 1) * column * row - s.length() < column * row)
		{
			for (i = 0; i < row; i++)
			{
				// The row that reaches the end of the text draws the remainder and returns at
				// once, leaving the rows below empty.
				if (i * column + column + page * row * column >= s.length())
				{
					temp[i] = s.substring(i * column + page * row * column, s.length());
					Text.drawString(value , color, g, temp[i] , x, y + i * fontH, 0);
					return true;
				}
				temp[i] = s.substring(i * column + page * row * column, i * column + column + page * row
						* column);
				Text.drawString(value , color, g, temp[i] , x, y + i * fontH, 0);
			}
			return true;
		}
		return false;
	}


	/**
	 * 画分页文字
	 * @param s 文字
	 * @param x x坐标
	 * @param y Y坐标
	 * @param width 所在区域长度
	 * @param height 所在区域高度
	 * @param page 第几页
	 * @param g
	 * @return 该页是否存在
	 */
	public static boolean drawPage1(String s , int x, int y, int width, int height, int page, Graphics g, int value, int color)
	{
		// Same paging as drawPage, but the cell is Graphics.fontWidth wide and fontHeight+2 tall,
		// and the text is drawn with anchor 20.
		int fontW = Graphics.fontWidth ;
		int fontH = Graphics.fontHeight + 2;
		int row = height / fontH;
		int column = width / fontW;
		int i = 0;
		String[] temp = new String[row];

		if ((page + 1) * column * row - s.length() < column * row)
		{
			for (i = 0; i < row; i++)
			{
				if (i * column + column + page * row * column >= s.length())
				{
					temp[i] = s.substring(i * column + page * row * column, s.length());
					Text.drawString(value , color, g, temp[i] , x, y + i * fontH, 20);
					return true;
				}
				temp[i] = s.substring(i * column + page * row * column, i * column + column + page * row
						* column);
				Text.drawString(value , color, g, temp[i] , x, y + i * fontH, 20);
			}
			return true;
		}
		return false;
	}


	/**
	 * 画分页文字
	 * @param s 文字
	 * @param x x坐标
	 * @param y Y坐标
	 * @param width 所在区域长度
	 * @param height 所在区域高度
	 * @param page 第几页
	 * @param g
	 * @return 该页是否存在
	 */
	public static boolean drawPage2(String s , int x, int y, int width, int height, int page, Graphics g, int value, int color)
	{
		// Same paging again, with wider cells (fontWidth+10) and taller rows (fontHeight+12).
		int fontW = Graphics.fontWidth +10;
		int fontH = Graphics.fontHeight + 12;
		int row = height / fontH;
		int column = width / fontW;
		int i = 0;
		String[] temp = new String[row];

		if ((page + 1) * column * row - s.length() < column * row)
		{
			for (i = 0; i < row; i++)
			{
				if (i * column + column + page * row * column >= s.length())
				{
					temp[i] = s.substring(i * column + page * row * column, s.length());
					Text.drawString(value , color, g, temp[i] , x, y + i * fontH, 20);
					return true;
				}
				temp[i] = s.substring(i * column + page * row * column, i * column + column + page * row
						* column);
				Text.drawString(value , color, g, temp[i] , x, y + i * fontH, 20);
			}
			return true;
		}
		return false;
	}
	
	public static void Log(String msg) {
	}

	public static void Log(Exception e, String info) {
	}

	public static void Log(String tag, String msg) {
	}

	public static void Log(Exception e) {
	}
	
	/** 图片缩放
	 * @param src 原图
	 * @param desW 目标图的宽
	 * @param desH 目标图的高
	 * @return 缩放后的图片
	 */
	public static Image ZoomImage(Image src ,int desW,int desH) {
	    // Nearest-neighbour scaling. For each axis a table maps every destination index to a
	    // source index, then rows are filled through those tables.
	    int srcW = src.getWidth();
	    int srcH = src.getHeight();
	    int[] putBuf = new int[srcW*srcH];
	    src.getRGB(putBuf, 0, srcW, 0, 0, srcW, srcH);
	    int[] desY=new int[desH];
	    int[] desX=new int[desW];
	    // 生成目标行到源行的索引
	    int k = 0;
	    int b = 0;
	    int a = 0;
	    int c = 0;
	    // a and c are error accumulators, in the style of line drawing, stepped over the larger of
	    // the two sizes. The source index k moves on when a passes distance, and the destination
	    // slot b when c does. For srcH=2 and desH=4 this yields desY = {0,0,1,1}.
	    int distance = srcH <= desH ? desH : srcH;
	    for (int i = 0; i <= distance; i++) {
	        desY[b] = k;
	        a += srcH;
	        c += desH;
	        if (a > distance) {
	            a -= distance;
	            k++;
	        }
	        if (c > distance) {
	            c -= distance;
	            b++;
	        }
	    }
	    // 生成目标列到源列的索引
	    k = 0;
	    b = 0;
	    a = 0;
	    c = 0;
	    distance = srcW <= desW ? desW : srcW;
	    for (int i = 0; i <= distance; i++) {
	        desX[b] = (short) k;
	        a += srcW;
	        c += desW;
	        if (a > distance) {
	            a -= distance;
	            k++;
	        }
	        if (c > distance) {
	            c -= distance;
	            b++;
	        }
	    }
	    int[] desBuf=new int[desW*desH];
	    int dy=0,sy=0,dx; //desBuf  putBuf 的y,x座标
	    int oldy=-1;
	    for (int j=0;j<desH;j++){
	        // A destination row is resampled only when its source row changes; sy then advances by
	        // the row difference times srcW.
	        if (oldy!=desY[j]){
	            dx=0;
	            for (int i=0;i<desW;i++){
	                desBuf[dy+dx]=putBuf[desX[i]+sy];
	                dx+=1;
	            }
	            sy+=(desY[j]-oldy)*srcW;
	        }else{
	            // A repeated source row is copied whole from the previous destination row instead
	            // of being sampled again.
	            System.arraycopy(desBuf,dy-desW, desBuf, dy, desW);
	        }
	        oldy=desY[j];
	        dy+=desW;
	    }
	    return Image.createRGBImage(desBuf, desW, desH, false);
	}
	
    /**
     * Instance-only helper that wraps pixels into an image with alpha processing on.
     */
    private Image createImageFromRGB(int[] values, int w, int h) {
        return Image.createRGBImage(values, w, h, true);
    }
    
	/**
	 * Same pixel copy as pixelsProduce, kept as an instance method for scaleBilinear.
	 */
	private int[] getPixelArray(Image image) {
		int[] pixelData;
		int width = image.getWidth();
		int height = image.getHeight();
		pixelData = new int[width*height];
		image.getRGB(pixelData,0,width,0,0,width,height);
		return pixelData;
	}
	 
   /**
    * 双线性插值缩放
	* @param image
	* @param dstWidth
	* @param dstHeight
	* @return
	*/
	public Image scaleBilinear(Image image, int dstWidth, int dstHeight) {
		// Bilinear scaling in 8.8 fixed point. A width of 100 scaled to 50 gives scaleX = 25600/50
		// = 512, a step of 2.0 source pixels. The output is also brightened by 5/4 per colour
		// channel, with saturation at 255.
		int scaleX = (image.getWidth() << 8) / dstWidth;
		int scaleY = (image.getHeight() << 8) / dstHeight;
		int imageWidth = image.getWidth();
		int imageHeight = image.getHeight();
		int[] dstPixels = new int[dstWidth * dstHeight];
		int[] srcPixels = getPixelArray(image);
		int yScale = 0;
		int outLoc = 0;
		for (int y = 0; y < dstHeight; y++) {
			int xScale = 0;
			int yUpper = yScale >> 8;
			// Clamping to size-2 keeps the lower and right neighbours inside the image; this needs
			// a source at least 2 pixels in each dimension.
			if (yUpper >= imageHeight - 1) {
				yUpper = imageHeight - 2;
			}
			int rowOffset = imageWidth * yUpper;
			for (int x = 0; x < dstWidth; x++) {
				int xUpper = xScale >> 8;
				if (xUpper >= imageWidth - 1) {
					xUpper = imageWidth - 2;
				}
				int TLPixel = srcPixels[rowOffset + xUpper];
				int TRPixel = srcPixels[rowOffset + xUpper + 1];
				int BLPixel = srcPixels[rowOffset + imageWidth + xUpper];
				int BRPixel = srcPixels[rowOffset + imageWidth + xUpper + 1];
				// The mask ~0xff00ff, shifted right 8, puts alpha and green into separate 16-bit
				// lanes, while 0xff00ff keeps red and blue in their own lanes. The weights sum to
				// 256, so each lane's sum is at most 255*256 and never spills into the next lane.
				int xDiff = xScale & 0xff;
				int yDiff = yScale & 0xff;
				// 横向插值: alpha/green 与 red/blue 分开计算
				int topAG = ((~0xff00ff & TLPixel) >>> 8) * (256 - xDiff) + ((~0xff00ff & TRPixel) >>> 8) * xDiff;
				int topRB = (0xff00ff & TLPixel) * (256 - xDiff) + (0xff00ff & TRPixel) * xDiff;
				int ag = ((~0xff00ff & BLPixel) >>> 8) * (256 - xDiff) + ((~0xff00ff & BRPixel) >>> 8) * xDiff;
				int rb = (0xff00ff & BLPixel) * (256 - xDiff) + (0xff00ff & BRPixel) * xDiff;
				// 纵向插值
				ag = ((~0xff00ff & topAG) >>> 8) * (256 - yDiff) + ((~0xff00ff & ag) >>> 8) * yDiff;
				// The vertical pass first takes the high byte of each lane, which divides the
				// horizontal result by 256, then weights by yDiff the same way.
				rb = (topRB >> 8 & 0xff00ff) * (256 - yDiff) + (rb >> 8 & 0xff00ff) * yDiff;
				// 提亮 5/4 倍 (alpha kept as interpolated)
				ag = (ag >> 8 & 0xff) * 5 >> 2 | (ag >> 8 & 0xff0000);
				rb = (rb >> 8 & 0xff00ff) * 5 >> 2;
				// A channel of 240 brightens to 300, which sets bit 0x100 (0x1000000 for red).
				// ORing in 0xff saturates it, and the final masks drop the overflow bit, leaving
				// 255.
				if ((ag & 0x100) == 0x100)
					ag |= 0xff;
				if ((rb & 0x100) == 0x100)
					rb |= 0xff;
				if ((rb & 0x1000000) == 0x1000000)
					rb |= 0xff0000;
				// Alpha and green return to bits 24 and 8, then red and blue are added back in
				// their usual bytes.
				dstPixels[outLoc++] = (ag << 8 & ~0xff00ff) + (0xff00ff & rb);
				xScale += scaleX;
			}
			yScale += scaleY;
		}
		return createImageFromRGB(dstPixels, dstWidth, dstHeight);
	}
	
	
	/** 编码点类型 */  
	public static int CompOutcode(int x, int y, int xmin, int ymin, int xmax, int ymax) {  
	    // The bit values match CS_TOP, CS_BOTTOM, CS_RIGHT and CS_LEFT, with y>ymax mapped to bit
	    // 1.
	    int code = 0;       //初始化为在窗口内  
	    if (y>ymax)         //在窗口的上方  
	        code |= 1;  
	    if (y<ymin)         //在窗口的下方  
	        code |= 2;  
	    if (x>xmax)           //在窗口的右方  
	        code |= 4;  
	    if (x<xmin)           //在窗口的左方  
	        code |= 8;   
	    return code;  
	}   

	/** 判断直线是否有部分在窗口内
	 * @return*/  
	public static boolean Cohen_Sutherland_LineClipping(int x0, int y0, int x1, int y1, int xmin, int ymin, int xmax, int ymax) {   
	    int outcode0, outcode1, outcodeOut;  
	    boolean accept = false, done = false;   
	    // Reports only whether some part of the segment touches the window; the clipped endpoints
	    // stay local. For (-5,5)→(5,5) with a window of 0..10, the left endpoint moves to (0,5),
	    // both codes become 0, and the result is true.
	    outcode0 = CompOutcode(x0, y0, xmin, ymin, xmax, ymax);  
	    outcode1 = CompOutcode(x1, y1, xmin, ymin, xmax, ymax); 
	    int x = 0;
	    int y = 0;
	    do {   
	        if ((outcode0 | outcode1) == 0) {   
	            accept = true;  
	            done = true;    //按位或为零=>两点都在窗口内  
	        }  
	        else 
	        if ((outcode0 & outcode1) != 0)  
	            done = true;    //按位与不为零=>S,E全在窗口左侧、在右侧,上方或下方   
	        else {   //线段的一部分可能在窗口的内部  
	            // If both endpoints lay beyond the same edge, the AND test above would already
	            // have ended the loop. So a set top or bottom bit here means y1 != y0, and a left
	            // or right bit means x1 != x0, and none of the divisions can be by zero.
	            outcodeOut = (outcode0 != 0 ? outcode0 : outcode1);  
	            //至少有一个端点在窗口外部  
	            if ( (outcodeOut & 1) != 0) {//和上边相交 divide line at top of clip rectangle  
	                // Integer division truncates the intersection toward zero.
	                x = x0 + (x1-x0) * (ymax-y0) / (y1-y0);   
	                y = ymax;   
	            }else if ( (outcodeOut & 2) != 0){//和下边相交 divide line at bottom of clip rectangle   
	                x = x0 + (x1-x0) * (ymin-y0) / (y1-y0);   
	                y = ymin;   
	            }else if ( (outcodeOut & 4) != 0){//和右边相交divide line at right edge of clip rectange   
	                y = y0 + (y1-y0) * (xmax-x0) / (x1-x0);   
	                x = xmax;   
	            }else if ( (outcodeOut & 8) != 0 ){//和左边相交 divide line at left edge of clip rectangle   
	                y = y0 + (y1-y0) * (xmin-x0) / (x1-x0);   
	                x = xmin;   
	            }   
	            // Moves the outside endpoint onto the crossed edge and recomputes its code, so
	            // each pass clears at least one of its outside bits.
	            if (outcodeOut == outcode0) {//First endpoint is outside clip rect...get ready for next pass  
	                x0 = x;   
	                y0 = y;   
	                outcode0 = CompOutcode(x0,y0,xmin,ymin,xmax,ymax);   
	            }else {   
	                x1 = x;   
	                y1 = y;   
	                outcode1 = CompOutcode(x1,y1,xmin,ymin,xmax,ymax);   
	            }   
	        }  
	    }while (!done);  
	    return accept;  
	}    
	
	
	/**  @param g  @param numImg 数字图片  @param num 数字  @param pos_x x  @param pos_y y  @param space 图片像素间间隔  @param anchor 锚点 */
	public static void drawImgNum (Graphics g, Image numImg, int num, int pos_x, int pos_y, int space, int anchor) {
		// 数字图片的宽度
		int numImg_width = numImg.getWidth() / 10;
		// 数字图片的高度
		int numImg_height = numImg.getHeight();
		String str = num + "";
		// Unlike the other drawImgNum, the anchor offsets the whole number. Its width is
		// str.length()*cellWidth and does not count the gaps, and each digit is then drawn at
		// top-left with anchor 20. Number 123 with 8-pixel cells and the right bit (8) set moves
		// pos_x left by 24.
		if ((anchor & 8) == 8) {
			pos_x -= str.length() * numImg_width;
		} else if ((anchor & 1) == 1) {
			pos_x -= (str.length() * numImg_width) / 2;
		}
		if ((anchor & 0x20) == 32) {
			pos_y -= numImg_height;
		} else if ((anchor & 2) == 2) {
			pos_y -= numImg_height / 2;
		}
		for (int i = 0; i < str.length(); i++) {
			int n = Integer.parseInt(str.substring(i, i + 1));
			// Assumes a strip of ten equal cells holding digits 0..9, with digit n taken from x =
			// n*cellWidth.
			drawPartImage(g, numImg, pos_x + (numImg_width + space) * i, pos_y, n*numImg_width, 0, numImg_width, numImg_height, 20);
		}
	}
}
