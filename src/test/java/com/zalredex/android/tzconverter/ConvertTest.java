/*
 * Drives the main screen's conversion the way a user would. The zones are picked by name from the
 * spinners' adapters, the date and time pickers are set, and Convert is clicked. The test then
 * waits for either result text or a new toast. Every test here sets the default zones to UTC
 * first, so the expected strings and the UTC line come out the same on any machine. The static
 * convert is shared with MenuTest, ReminderTest and ZoneListsTest, which pass in their own
 * activity. The private two-argument form launches a new activity and converts 2024-01-15 10:00.
 */
package com.zalredex.android.tzconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConvertTest {
	/**
	 * Read after a conversion to check which zone keys the activity saved under srcTZ.
	 */
	private final SharedPreferences prefs = PreferenceManager
			.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	/**
	 * Set by each test that launches, so its assertions can look up further views on the same
	 * screen.
	 */
	private TZConverterActivity activity;

	@Before
	public void setUp() throws Exception {
		// Runs before each test's launch, so the activity sees UTC as the device zone from its
		// creation on.
		Launcher.useUtc();
	}

	/** Chooses the zones, date and time on the main screen and taps Convert. */
	static TextView convert(TZConverterActivity activity, String source, String destination,
			int year, int month, int day, int hour, int minute) throws Exception {
		select(activity.findViewById(R.id.SourceTZSpinner), source);
		select(activity.findViewById(R.id.DestinationTZSpinner), destination);
		((DatePicker) activity.findViewById(R.id.SourceDatePicker)).updateDate(year, month - 1, day);
		TimePicker time = activity.findViewById(R.id.SourceTimePicker);
		time.setHour(hour);
		time.setMinute(minute);
		// The count is taken before the click, so the wait below ends only on a toast this
		// conversion shows, not one left over from an earlier call on the same activity.
		int toasts = ShadowToast.shownToastCount();
		activity.findViewById(R.id.ConvertButton).performClick();
		TextView result = activity.findViewById(R.id.DestinationTimeView);
		// Stops as soon as the result view has text or a new toast has appeared, and gives up
		// silently after 1000 rounds of 10 ms, about ten seconds.
		Launcher.idleUntil(() -> result.length() > 0 || ShadowToast.shownToastCount() > toasts);
		return result;
	}

	@SuppressWarnings("unchecked")
	private static void select(Spinner spinner, String zone) {
		// A null zone leaves the spinner on its launch selection, which the placeholder test
		// relies on to convert with no destination chosen.
		if (zone != null) {
			spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(zone));
		}
	}

	private TextView convert(String source, String destination) throws Exception {
		activity = (TZConverterActivity) Launcher.launch().get();
		return convert(activity, source, destination, 2024, 1, 15, 10, 0);
	}

	@Test
	public void convertsTheChosenTimeAndSavesTheDestinationAtTheHeadOfItsList() throws Exception {
		TextView result = convert("UTC", "Asia/Kolkata");
		// 10:00 UTC plus India's fixed +05:30 gives 15:30 the same day.
		assertEquals("Mon, Jan 15, 2024 03:30 PM (15:30:00) IST", result.getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.reminderButton).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.UTCTimeView).getVisibility());
		Spinner destination = activity.findViewById(R.id.DestinationTZSpinner);
		assertEquals("Asia/Kolkata", destination.getItemAtPosition(0));
		assertEquals("Asia/Kolkata", destination.getSelectedItem());
		// Saving the source zone is off unless savefromtzPref is set, so no srcTZ key is written
		// here.
		assertEquals(null, prefs.getString("srcTZ", null));
	}

	@Test
	public void placeholderDestinationAsksForADestinationAndConvertsNothing() throws Exception {
		TextView result = convert("UTC", null);
		assertEquals("Please Choose Destination TimeZone", ShadowToast.getTextOfLatestToast());
		assertEquals("", result.getText().toString());
	}

	@Test
	public void timeSkippedByDaylightSavingGivesAMessageAndNoResult() throws Exception {
		activity = (TZConverterActivity) Launcher.launch().get();
		// 02:30 on 10 March 2024 does not exist in New York, because clocks jump from 02:00 to
		// 03:00. The conversion must therefore end in a toast mentioning the gap, with no result
		// text.
		TextView result = convert(activity, "America/New_York", "UTC", 2024, 3, 10, 2, 30);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("gap"));
		assertEquals("", result.getText().toString());
	}

	@Test
	public void settingsAddTheOffsetAndTheUtcLineAndSaveTheSource() throws Exception {
		prefs.edit().putBoolean("tzoffsetPref", true).putBoolean("utcPref", true)
				.putBoolean("savefromtzPref", true).commit();
		TextView result = convert("Europe/Paris", "Asia/Kolkata");
		// Paris is UTC+1 in January, so 10:00 there is 09:00 UTC and 14:30 in India. With the
		// offset setting, +05:30 stands where the zone abbreviation was.
		assertEquals("Mon, Jan 15, 2024 02:30 PM (14:30:00) +05:30", result.getText().toString());
		TextView utc = activity.findViewById(R.id.UTCTimeView);
		assertEquals(View.VISIBLE, utc.getVisibility());
		assertEquals("UTC/GMT Time:Jan 15, 2024 09:00", utc.getText().toString());
		assertEquals("Europe/Paris", prefs.getString("srcTZ", null));
	}

	@Test
	public void indiaAndArgentinaEntriesConvertAsTheirZones() throws Exception {
		TextView result = convert("India(IST)", "Argentina/Buenos_Aires");
		// 10:00 in India is 04:30 UTC, and Buenos Aires at UTC-3 gives 01:30.
		assertTrue(result.getText().toString(), result.getText().toString().contains("(01:30:00)"));
	}
}
