/*
 * STAND-IN for the game billing SDK's GameInterface, which can't be had here. It is not the SDK:
 * it bills nothing and answers every purchase unpaid, a while after the call, on the UI thread.
 * Only a test's own call to answerPaid makes it answer paid.
 */
package cn.emagsoftware.gamebilling.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class GameInterface {

	public interface BillingCallback {
		void onBillingSuccess();

		void onBillingFail();

		void onUserOperCancel();
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	/** The more-games page; a setting, on this machine by default. */
	public static final String MORE_GAMES_URL = System.getProperty("gamebilling.moregames", "http://localhost:8080/");

	private static Activity activity;

	private static boolean paid;

	public static void initializeApp(Activity a, String gameName, String cpName, String serviceTel) {
		activity = a;
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	/** For tests only: what later doBilling calls answer. */
	public static void answerPaid(boolean p) {
		paid = p;
	}

	/** Answers later, posted to the UI thread, never inside this call. */
	public static void doBilling(boolean a, boolean b, String billingIndex, final BillingCallback cb) {
		final boolean ok = paid;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (ok)
				cb.onBillingSuccess();
			else
				cb.onBillingFail();
		});
	}

	public static void exit(final GameExitCallback cb) {
		activity.runOnUiThread(() -> new AlertDialog.Builder(activity).setMessage("Exit?")
				.setPositiveButton("Yes", (d, w) -> cb.onConfirmExit())
				.setNegativeButton("No", (d, w) -> cb.onCancelExit()).show());
	}

	public static void viewMoreGames(final Activity a) {
		a.runOnUiThread(() -> a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_GAMES_URL))));
	}
}
