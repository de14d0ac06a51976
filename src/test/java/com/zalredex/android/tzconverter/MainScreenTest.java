/*
 * Checks what the main screen sets up at launch from preferences and system state. That covers the
 * two zone spinners and the preferred-zone keys written on first run, the theme and search icon
 * chosen by the theme preference, and whether the banner shows depending on connectivity. Each
 * check launches a new activity through Launcher, so any change to preferences or to the
 * connectivity shadow has to come before that launch.
 */
package com.zalredex.android.tzconverter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

	@Test
	public void firstRunFillsBothListsFromTheBuiltInListAndSavesThemAsPreferred() throws Exception {
		TZConverterActivity activity = (TZConverterActivity) Launcher.launch().get();
		Spinner source = activity.findViewById(R.id.SourceTZSpinner);
		Spinner destination = activity.findViewById(R.id.DestinationTZSpinner);
		// Both spinners hold the same 177 entries. The loop below starts at position 1, so the
		// first entry is left out of the saved-key check.
		assertEquals(177, source.getCount());
		assertEquals(177, destination.getCount());
		assertEquals("Destination TimeZone", destination.getSelectedItem());

		// The test treats id_Zulu as the last key the first-run save writes, and waits until it
		// exists.
		Launcher.idleUntil(() -> prefs.contains("id_Zulu"));
		for (int i = 1; i < destination.getCount(); i++) {
			String zone = (String) destination.getItemAtPosition(i);
			// Each listed zone is stored under "id_" plus its name, with the name itself as the
			// value.
			assertEquals(zone, prefs.getString("id_" + zone, null));
		}
	}

	@Test
	public void themePreferencePicksTheThemeAndTheSearchIcons() throws Exception {
		String[] themes = { "Holo Dark", "Holo Light", "Holo Light DarkActionBar" };
		int[] styles = { android.R.style.Theme_Holo, android.R.style.Theme_Holo_Light,
				android.R.style.Theme_Holo_Light_DarkActionBar };
		// Only Holo Dark uses the search drawable; both light themes use ic_action_search.
		int[] icons = { R.drawable.search, R.drawable.ic_action_search, R.drawable.ic_action_search };
		for (int i = 0; i < themes.length; i++) {
			// Committed before the launch, since the activity reads the theme when it is created;
			// index i pairs a theme name with its style and icon.
			prefs.edit().putString("theme", themes[i]).commit();
			TZConverterActivity activity = (TZConverterActivity) Launcher.launch().get();
			assertEquals(styles[i], activity.getThemeResId());
			ImageButton search = activity.findViewById(R.id.searchButton);
			assertEquals(icons[i], shadowOf(search.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void bannerIsHiddenOfflineAndShownWhenConnected() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network info stands for being offline, and the banner must then be GONE rather
		// than just invisible.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals(View.GONE, Launcher.launch().get().findViewById(R.id.adView).getVisibility());

		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
		assertEquals(View.VISIBLE, Launcher.launch().get().findViewById(R.id.adView).getVisibility());
	}
}
