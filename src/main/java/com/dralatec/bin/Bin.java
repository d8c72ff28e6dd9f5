package com.dralatec.bin;

import com.dralatec.zmlpub.GCanvas;
import com.dralatec.zmlpub.Graphics;
import com.dralatec.zmlpub.Image;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A resource pack, the asset <name>.bin: a u16 entry count N, N+1 u32 offsets into the file (the
 * last one is the file length), then the entries. The whole file stays in one array, so every
 * reader indexes getBinaryArray() at loadBinaryData(i). Image entries are PNG files.
 */
public class Bin {

	/** The image the last loadRawTemp returned, whatever pack it came from. */
	private static Image temp;

	private final byte[] data;

	private final int[] offsets;

	private final Image[] images;

	private Bin(byte[] data) {
		this.data = data;
		int n = GCanvas.byteArrayToShort(data, 0) & 0xFFFF;
		offsets = new int[n + 1];
		for (int i = 0; i <= n; i++) {
			int p = 2 + 4 * i;
			offsets[i] = ((data[p] & 0xFF) << 24) | ((data[p + 1] & 0xFF) << 16)
					| ((data[p + 2] & 0xFF) << 8) | (data[p + 3] & 0xFF);
		}
		images = new Image[n];
	}

	/** Loads the pack by name; the int is not used. A missing pack fails with its name. */
	public static Bin getBin(String name, int mode) {
		try (InputStream in = GCanvas.res.getAssets().open(name + ".bin")) {
			return new Bin(in.readAllBytes());
		} catch (IOException e) {
			throw new IllegalStateException("missing resource pack " + name + ".bin", e);
		}
	}

	public byte[] getBinaryArray() {
		return data;
	}

	/** The offset of entry i in getBinaryArray(). */
	public int loadBinaryData(int i) {
		return offsets[i];
	}

	public int getResCount() {
		return images.length;
	}

	public DataInputStream open(int i) {
		return new DataInputStream(new ByteArrayInputStream(data, offsets[i], offsets[i + 1] - offsets[i]));
	}

	private Image image(int i) {
		if (images[i] == null)
			images[i] = Image.createImage(data, offsets[i], offsets[i + 1] - offsets[i]);
		return images[i];
	}

	/** Entry i as an image, decoded once until clearCache. */
	public Image loadRawTemp(int i) {
		temp = image(i);
		return temp;
	}

	public int getWidth(int i) {
		return image(i).getWidth();
	}

	public int getHeight(int i) {
		return image(i).getHeight();
	}

	/** Drops the decoded images; images already handed out stay valid, and later calls decode again. */
	public void clearCache() {
		java.util.Arrays.fill(images, null);
	}

	/** Draws the image that the last loadRawTemp returned. */
	public void drawImage(Graphics g, int x, int y, int anchor, int trans) {
		if (trans == 0)
			g.drawImage(temp, x, y, anchor);
		else
			g.drawRegion(temp, 0, 0, temp.getWidth(), temp.getHeight(), trans, x, y, anchor);
	}
}
