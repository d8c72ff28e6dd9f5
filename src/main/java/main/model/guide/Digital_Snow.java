/*
 * Animates a field of drifting particles drawn as small images from Res.gamingBin. Init sizes the
 * field from the given width and seeds each particle's position, sideways drift and gray shade.
 * Each paint call then moves every particle one step and draws the visible ones relative to the
 * given anchor. A particle becomes visible only after it wraps past the field height, and only if
 * its index is below a cap that grows by two per paint, so the field fills in gradually. Init must
 * run before paint.
 */
package main.model.guide;

import com.dralatec.zmlpub.Graphics;

import java.util.Random;

import main.util.Res;

public class Digital_Snow {
	/**
	 * This field is static, so all instances share one generator; Clear on any instance nulls it
	 * for the rest until Init runs again.
	 */
	private static Random random;
	private int control;
	private int max;
	private int speed;

	//是否显示在画面
	private boolean ifDrawLine[];
	private int color[];

	//摆动量
	private int drift[];
	private int lineX[];
	private int lineY[];
	private byte byteArray1[];
	byte byteArray2[];
	int SW;
	int SH;

	/**
	 * 100 is a sentinel meaning each particle uses its own gray from color; any other value is
	 * drawn as one colour for every particle.
	 */
	private int col;

	public void Clear() {
		ifDrawLine = null;
		color = null;
		lineY = null;
		lineX = null;
		byteArray1 = null;
		byteArray2 = null;
		random = null;
	}

	public void Init(int width, int height) {
		// Negative sizes are rejected. A height of zero with a width of 8 or more would later
		// throw ArithmeticException from the modulo in initData.
		if (width < 0 || height < 0) {
			throw new IllegalArgumentException();
		} else {
			col = 100;
			random = new Random();
			SW = width;
			SH = height;
			byteArray1 = new byte[17];
			byteArray2 = new byte[17];
			initData1();
			initData2();
			initData();
			return;
		}
	}

	public void setCol(int col) {
		this.col = col;
	}

	public void paint(Graphics g, int x, int y) {
		// control is the visibility cap: it grows by speed (2) per call up to max. For example,
		// after ten calls only particles 0 to 19 may appear.
		if ((control += speed) > max) {
			control = max;
		}
		// Even indices are handled here with images 15 or 17; the loop below handles odd indices
		// with 14 or 16 and is otherwise identical.
		for (int i = 0; i < max; i += 2) {
			// nextInt() % 4 ranges from -3 to 3; the drift is then clamped to plus or minus speed.
			int flow = random.nextInt() % 4;
			drift[i] += flow;
			if (drift[i] > speed) {
				drift[i] = speed;
			} else if (drift[i] < -speed) {
				drift[i] = -speed;
			}
			if (lineX != null) {
				lineX[i] += drift[i];
			}
			// Adding SW before the modulo wraps a position pushed just below zero back to the
			// right edge.
			lineX[i] = (lineX[i] + SW) % SW;
			// abs(nextInt() % 2) is 0 or 1, so each particle advances 1 or 2 pixels per call.
			lineY[i] = lineY[i] + 1 + Math.abs(random.nextInt() % speed);
			// On wrapping, the particle's visibility is decided from control, its height resets
			// and its drift flips direction.
			if (lineY[i] >= SH) {
				if (i < control) {
					ifDrawLine[i] = true;
				} else {
					ifDrawLine[i] = false;
				}
				lineY[i] = 0;
				drift[i] *= -1;
			}
			if (ifDrawLine[i]) {
				if (col == 100) {
					g.setColor(color[i]);
				} else {

					g.setColor(col);
				}
				if (random.nextInt() % 2 == 0) {
					// It is drawn at y minus lineY, so a growing lineY moves the image up from the
					// anchor.
					g.drawImage(Res.gamingBin.loadRawTemp(15), lineX[i] + x, y
							- lineY[i], 0);
				} else {
					g.drawImage(Res.gamingBin.loadRawTemp(17), lineX[i] + x, y
							- lineY[i], 0);
				}
			}
		}

		for (int i = 1; i < max; i += 2) {
			int flow = random.nextInt() % 4;
			drift[i] += flow;
			if (drift[i] > speed) {
				drift[i] = speed;
			} else if (drift[i] < -speed) {
				drift[i] = -speed;
			}
			if (lineX != null) {
				lineX[i] += drift[i];
			}
			lineX[i] = (lineX[i] + SW) % SW;
			lineY[i] = lineY[i] + 1 + Math.abs(random.nextInt() % speed);
			if (lineY[i] >= SH) {
				if (i < control) {
					ifDrawLine[i] = true;
				} else {
					ifDrawLine[i] = false;
				}
				lineY[i] = 0;
				drift[i] *= -1;
			}
			if (ifDrawLine[i]) {
				if (col == 100) {
					g.setColor(color[i]);
				} else {

					g.setColor(col);
				}
				if (random.nextInt() % 2 == 0) {
					g.drawImage(Res.gamingBin.loadRawTemp(14), lineX[i] + x, y
							- lineY[i], 0);
				} else {
					g.drawImage(Res.gamingBin.loadRawTemp(16), lineX[i] + x, y
							- lineY[i], 0);
				}
			}
		}
	}

	private void initData1() {
		byteArray2[7] = byteArray2[12] = 105;
		byteArray1[0] = byteArray1[1] = byteArray1[2] = 119;
		byteArray2[13] = byteArray2[5] = byteArray2[16] = 97;
		byteArray1[3] = byteArray1[13] = 46;
		byteArray2[8] = byteArray1[15] = 111;
		byteArray1[5] = byteArray1[12] = 115;
		byteArray2[7] = byteArray2[12] = 105;
		byteArray1[6] = byteArray1[9] = 101;
		byteArray2[1] = byteArray2[11] = byteArray2[14] = byteArray2[15] = byteArray1[10] = byteArray1[14] = 99;
		byteArray1[7] = byteArray1[8] = 102;
		byteArray2[3] = byteArray2[9] = 32;
	}

	private void initData2() {
		byteArray2[0] = 40;
		byteArray1[16] = 109;
		byteArray2[2] = 41;
		byteArray2[4] = 68;
		byteArray1[4] = 100;
		byteArray2[6] = 114;
		byteArray1[11] = 116;
		byteArray2[10] = 83;
	}

	private void initData() {
		control = 0;
		// There is one particle per 8 pixels of width; for example, a width of 480 gives 60.
		max = SW >> 3;
		speed = 2;
		lineX = new int[max];
		drift = new int[max];
		lineY = new int[max];
		color = new int[max];
		ifDrawLine = new boolean[max];
		for (int k = 0; k < max; k++) {
			// abs(nextInt() % 5) is 0 to 4, so the initial drift is -2 to 2.
			drift[k] = Math.abs(random.nextInt() % (speed * 2 + 1)) - speed;
			lineX[k] = Math.abs(random.nextInt() % SW);
			lineY[k] = Math.abs(random.nextInt() % SH);
			// A gray from 154 to 253 is copied into red, green and blue with full alpha; for
			// example, 200 gives 0xffc8c8c8.
			color[k] = 0xff000000
					| (154 + Math.abs(random.nextInt() % 100))
					* 0x10101;
			ifDrawLine[k] = false;
		}
	}

}
