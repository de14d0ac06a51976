/*
 * Drives the settings screen that the main screen's configure menu item opens, then checks how the
 * main screen reacts. tapSetting builds the Preferences activity from the intent the main screen
 * started for result, then clicks a row of its preference screen. In these tests row 0 is the
 * theme list and row 1 the 24-hour setting. A theme change ends with the result REQUIRE_RESTART,
 * which the main screen answers by finishing and starting itself again.
 */
package com.zalredex.android.tzconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.preference.ListPreference;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** Opens the settings from the main screen's menu and taps the setting at the given row. */
	private static Preferences tapSetting(Activity main, int row) {
		shadowOf(main).clickMenuItem(R.id.configureitem);
		Preferences settings = Robolectric.buildActivity(Preferences.class,
				shadowOf(main).peekNextStartedActivityForResult().intent).setup().get();
		// Stands in for a tap on the row; the row index is passed as both position and id.
		settings.getPreferenceScreen().onItemClick(null, null, row, row);
		return settings;
	}

	@Test
	public void choosingAnotherThemeRestartsTheMainScreenInIt() throws Exception {
		Activity main = Launcher.launch().get();
		Preferences settings = tapSetting(main, 0);
		assertEquals("Holo Dark", ((ListPreference) settings.findPreference("theme")).getValue());
		AlertDialog themes = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(themes).clickOnItem(1);
		themes.dismiss(); // what the decor view's posted dismiss does on a device
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Holo Light", ((ListPreference) settings.findPreference("theme")).getValue());
		settings.onBackPressed();

		// The settings' result code is handed to the main screen by hand, because each activity
		// here is built on its own.
		assertEquals(TZConverterActivity.REQUIRE_RESTART, shadowOf(settings).getResultCode());
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		shadowOf(main).receiveResult(started.intent, shadowOf(settings).getResultCode(), null);
		// The main screen finishes and starts a new copy of itself, which is then built from that
		// started intent to check its theme.
		assertTrue(main.isFinishing());
		TZConverterActivity restarted = Robolectric.buildActivity(TZConverterActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals(android.R.style.Theme_Holo_Light, restarted.getThemeResId());
	}

	@Test
	public void twentyFourHourSettingTakesEffectWhenTheMainScreenResumes() throws Exception {
		ActivityController<? extends Activity> main = Launcher.launch();
		TimePicker time = main.get().findViewById(R.id.SourceTimePicker);
		// The picker starts in 12-hour mode before the setting is touched.
		assertFalse(time.is24HourView());
		tapSetting(main.get(), 1).onBackPressed();
		// Only a pause and resume of the main screen are needed for the new setting to show on the
		// same picker.
		main.pause().resume();
		assertTrue(time.is24HourView());
	}
}
