/*
 * Working replacement for the rate-me library's timer (com.androidsx.rateme), which no registry
 * here serves; written from the app's calls. It remembers the first start and counts the starts
 * in SharedPreferences, and tells when the rating dialog is due.
 */
package com.androidsx.rateme;

import android.content.Context;
import android.content.SharedPreferences;

public class RateMeDialogTimer {
	private static final String PREFS_NAME = "rateme";
	private static final String KEY_FIRST_START = "first_start";
	private static final String KEY_STARTS = "starts";
	private static final String KEY_DONE = "done";
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	public static void onStart(Context context) {
		SharedPreferences prefs = prefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		if (!prefs.contains(KEY_FIRST_START)) {
			editor.putLong(KEY_FIRST_START, System.currentTimeMillis());
		}
		editor.putInt(KEY_STARTS, prefs.getInt(KEY_STARTS, 0) + 1).commit();
	}

	/** True once installDays days and launchTimes starts are reached, until rated or declined. */
	public static boolean shouldShowRateDialog(Context context, int installDays, int launchTimes) {
		SharedPreferences prefs = prefs(context);
		long firstStart = prefs.getLong(KEY_FIRST_START, System.currentTimeMillis());
		return !prefs.getBoolean(KEY_DONE, false)
				&& prefs.getInt(KEY_STARTS, 0) >= launchTimes
				&& System.currentTimeMillis() - firstStart >= installDays * DAY_MILLIS;
	}

	/** Ends the prompts: called once the user has rated or declined. */
	static void setDone(Context context) {
		prefs(context).edit().putBoolean(KEY_DONE, true).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
