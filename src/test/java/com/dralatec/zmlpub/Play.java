package com.dralatec.zmlpub;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the game on Robolectric and plays a script from -Dplay, steps split by ';':
 * wait N, tap X Y, hold X Y N, swipe X1 Y1 X2 Y2, key NAME (BACK, DPAD_*), shot NAME,
 * dialog yes|no (a button of the dialog on screen), pause (paused and resumed, as by a call).
 * After each step it prints what the host shows besides the surface: a dialog, an opened page.
 * Left out of the test run; run by name: mvn -q test -Dtest=Play -Dplay="wait 60; shot menu"
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	private byte state = -1;

	private AlertDialog dialog;

	private boolean finished;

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
			case "dialog":
				dialog.getButton(a[1].equals("yes") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
				break;
			case "pause": host.controller.pause().resume(); host.frames(1); break;
			default: throw new IllegalArgumentException("unknown step: " + step);
			}
			host.idle();
			show(host);
		}
	}

	/** Prints a dialog that has opened, a page that the game opened, and the activity finishing. */
	private void show(Host host) {
		AlertDialog latest = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		if (latest != null && latest != dialog && latest.isShowing())
			System.out.println("dialog: " + shadowOf(latest).getMessage());
		dialog = latest;
		for (Intent i; (i = shadowOf(host.activity).getNextStartedActivity()) != null;)
			System.out.println("opens: " + i.getAction() + " " + i.getDataString());
		if (host.activity.isFinishing() && !finished) {
			finished = true;
			System.out.println("finished");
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
