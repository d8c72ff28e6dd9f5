/*
 * Runs the pack readers against the packs shipped as Android resources, which are reached through
 * Robolectric's application. Before each test, GCanvas.res is pointed at those resources and the
 * clip tables are read, since the readers below load through them. The tests then check text
 * groups, role tables, animations, sprite hit boxes and string tables, the last on bytes built in
 * the test itself.
 */
package com.landerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dralatec.zmlpub.GCanvas;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.nio.charset.StandardCharsets;

import main.util.Res;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import st.data.Data;

/** The first commit's pack readers over the shipped packs. */
@RunWith(RobolectricTestRunner.class)
public class PacksTest {

	@Before
	public void packs() {
		GCanvas.res = RuntimeEnvironment.getApplication().getResources();
		Resource.clipsInit();
	}

	@Test
	public void textGroupsAndClipGroupsAndTables() {
		Resource.TextInit();
		assertEquals("10-29", Text.getText(10, 29));
		assertEquals("3-0", Text.getText(3, 0));
		assertEquals("", Text.getText(10, 186));
		assertEquals("clip_24", Resource.name[24][0]);
		assertEquals(0, Resource.clipsNum[8]);
		Res.loadRoleData();
		assertEquals(1000, Data.playerp_1[0]);
		assertEquals(100, Data.monsterm_1[0]);
	}

	@Test
	public void animationRunsToItsEndAndLoops() {
		Animation a = Res.loadAni("player_data", 12, false, 24, true);
		assertEquals("06_nomal_attack_06", a.name);
		assertEquals(24, a.frameNum);
		int ticks = 0;
		while (!a.aniEnd()) {
			a.nextFrame();
			ticks++;
		}
		// Each frame shows for two ticks, so going from frame 0 to the last frame, 23, takes 23 ×
		// 2 = 46 ticks. One more tick stays on 23 and the next wraps to 0.
		assertEquals(23 * 2, ticks);
		a.nextFrame();
		assertEquals(23, a.getFrame());
		a.nextFrame();
		assertEquals(0, a.getFrame());
		// A frame past the end is held at the last one, so 99 becomes 23.
		a.setFrame(99);
		assertEquals(23, a.getFrame());
	}

	/**
	 * The attacker's box "1", on its striking frame, stands in front of it: on its right, or its
	 * left once mirrored.
	 */
	@Test
	public void attackBoxHitsTheBodyItFaces() {
		Sprite attacker = new Sprite(Res.loadAni("player_data", 7, false, 24, true));
		Sprite target = new Sprite(Res.loadAni("monstr_stone_data", 0, false, 20, true));
		attacker.getAniC().setPosition(100, 400);
		target.getAniC().setPosition(140, 400);
		// The attacker stands at x 100 and the target 40 to its right at 140, so frame 0 gives no
		// hit and frame 3 does. Moved to 60, behind the attacker, the target is missed until the
		// attacker is mirrored with trans 2. At 300 it is out of reach either way.
		assertFalse(attacker.collisionWith("1", target, "0"));
		attacker.getAniC().setFrame(3);
		assertTrue(attacker.collisionWith("1", target, "0"));
		target.getAniC().setPosition(60, 400);
		assertFalse(attacker.collisionWith("1", target, "0"));
		attacker.getAniC().setTrans(2);
		assertTrue(attacker.collisionWith("1", target, "0"));
		target.getAniC().setPosition(300, 400);
		assertFalse(attacker.collisionWith("1", target, "0"));
	}

	/** A string table (count, lengths, byte count, UTF-8 text) behind a stream that gives a byte a read. */
	private static DataInputStream table(String... strs) {
		// For table("ab", "cde") the bytes are 0, count 2, lengths 2 and 3, then 0, 0, text length
		// 5 as two big-endian bytes, then the five text bytes. Each length takes one byte, so only
		// its low eight bits are kept.
		String all = String.join("", strs);
		byte[] text = all.getBytes(StandardCharsets.UTF_8);
		java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
		b.write(0);
		b.write(strs.length);
		for (String s : strs)
			b.write(s.length());
		b.write(0);
		b.write(0);
		b.write(text.length >> 8);
		b.write(text.length);
		b.write(text, 0, text.length);
		// Every bulk read returns at most one byte, so a reader that expects one read to fill its
		// buffer would get only part of the table. Both readers must loop until the table is
		// whole.
		return new DataInputStream(new FilterInputStream(new ByteArrayInputStream(b.toByteArray())) {
			@Override
			public int read(byte[] buf, int off, int len) throws java.io.IOException {
				return super.read(buf, off, Math.min(len, 1));
			}
		});
	}

	@Test
	public void textTablesAreReadWholeFromShortReads() throws Exception {
		Text t = new Text();
		t.setText(table("ab", "cde"));
		assertEquals("cde", t.getString(1));
		com.dralatec.zmlpub.Text z = new com.dralatec.zmlpub.Text(table("ab", "cde"));
		assertEquals("ab", z.getString(0));
		assertEquals("cde", z.getString(1));
	}

	@Test
	public void aMissingSpritePackFailsWithItsName() {
		Exception e = assertThrows(IllegalStateException.class, () -> new Sprite("no_such_data", 0, false));
		assertTrue(e.getMessage().contains("no_such_data"));
	}
}
