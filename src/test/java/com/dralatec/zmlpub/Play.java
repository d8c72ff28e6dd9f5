package com.dralatec.zmlpub;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game on Robolectric and plays a script from -Dplay, steps split by ';':
 * wait N, tap X Y, hold X Y N, swipe X1 Y1 X2 Y2, key NAME (BACK, DPAD_*), shot NAME.
 * Left out of the test run; run by name: mvn -q test -Dtest=Play -Dplay="wait 60; shot menu"
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	private byte state = -1;

	@Test
	public void play() throws Exception {
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
			System.out.println("loop thread died: " + e);
			e.printStackTrace(System.out);
		});
		Host host = Host.start(true);
		host.screen.onPost = this::report;
		String script = System.getProperty("play", "");
		for (String step : (script.isEmpty() ? "wait 60; shot menu" : script).split(";")) {
			String[] a = step.trim().split("\\s+");
			switch (a[0]) {
			case "wait": host.frames(n(a, 1)); break;
			case "tap": host.tap(n(a, 1), n(a, 2)); break;
			case "hold": host.hold(n(a, 1), n(a, 2), n(a, 3)); break;
			case "swipe": host.swipe(n(a, 1), n(a, 2), n(a, 3), n(a, 4)); break;
			case "key": host.key(KeyEvent.keyCodeFromString("KEYCODE_" + a[1])); break;
			case "shot": System.out.println("screen: " + host.shot(a[1])); break;
			default: throw new IllegalArgumentException("unknown step: " + step);
			}
		}
	}

	private static int n(String[] a, int i) {
		return Integer.parseInt(a[i]);
	}

	private void report() {
		if (GCanvas.state != state) {
			state = GCanvas.state;
			System.out.println("state " + state);
		}
	}
}
