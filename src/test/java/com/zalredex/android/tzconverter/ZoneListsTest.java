/*
 * Covers the two ways zones reach the spinners. One is the search screen, which returns a chosen
 * zone for result. The other is the add/remove dialog from the menu, which ticks zones in or out
 * of both lists. Results between activities are passed back by hand through receiveResult, since
 * each activity is built on its own. Tests that tap the dialog first wait for id_Zulu, so that the
 * first-run save of preferred zones has finished before the ticks are read.
 */
package com.zalredex.android.tzconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Finding a zone by search, and choosing the zones that the lists offer. */
@RunWith(RobolectricTestRunner.class)
public class ZoneListsTest {
	private final SharedPreferences prefs = PreferenceManager
			.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@Test
	public void searchFindsAZoneByAnyPartInAnyCaseForTheSpinnerOfItsButton() throws Exception {
		TZConverterActivity activity = (TZConverterActivity) Launcher.launch().get();
		activity.findViewById(R.id.searchButton).performClick();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started.intent).setup().get();
		AutoCompleteTextView text = search.findViewById(R.id.autocomplete_timezone);
		// A lowercase fragment from the middle of the name; the adapter filters asynchronously,
		// hence the wait for exactly one match.
		text.setText("kolk");
		Launcher.idleUntil(() -> text.getAdapter().getCount() == 1);
		assertEquals("Asia/Kolkata", text.getAdapter().getItem(0));
		// The dropdown is shown and laid out first, so that setListSelection and performCompletion
		// act on its entry.
		text.showDropDown();
		shadowOf(Looper.getMainLooper()).idle();
		text.setListSelection(0);
		text.performCompletion();

		// Picking the completion must finish the search with RESULT_FIRST_USER, and its result
		// intent is then delivered to the main screen by hand.
		assertEquals(Activity.RESULT_FIRST_USER, shadowOf(search).getResultCode());
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_FIRST_USER, shadowOf(search).getResultIntent());
		// The zone found from this search button lands in the destination spinner.
		assertEquals("Asia/Kolkata", ((Spinner) activity.findViewById(R.id.DestinationTZSpinner)).getSelectedItem());

		// The search key's result carries no "from", and goes to the source spinner.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_FIRST_USER,
				new Intent().putExtra("timezone", "Europe/Oslo"));
		assertEquals("Europe/Oslo", ((Spinner) activity.findViewById(R.id.SourceTZSpinner)).getSelectedItem());
	}

	/** Opens the add/remove dialog and taps the given zone, returning whether it was ticked before. */
	private static boolean tap(TZConverterActivity activity, String zone) {
		// Each call reopens the dialog through the menu, so the latest dialog is always the one
		// just shown.
		shadowOf(activity).clickMenuItem(R.id.addremoveitem);
		ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
		ListAdapter items = list.getAdapter();
		int position = 0;
		// The zone has to be in the dialog's list; the position found is then used both to read
		// the tick and to click.
		while (!zone.equals(items.getItem(position))) {
			position++;
		}
		items.getView(position, null, list);
		boolean ticked = list.isItemChecked(position);
		list.performItemClick(null, position, position);
		return ticked;
	}

	@SuppressWarnings("unchecked")
	private static int positionIn(TZConverterActivity activity, int spinner, String zone) {
		Spinner view = activity.findViewById(spinner);
		// getPosition gives -1 for an absent zone, so a result above 0 means the zone is listed
		// after the first entry.
		return ((ArrayAdapter<String>) view.getAdapter()).getPosition(zone);
	}

	@Test
	public void tickingAndUntickingAZoneAddsItToAndRemovesItFromBothLists() throws Exception {
		TZConverterActivity activity = (TZConverterActivity) Launcher.launch().get();
		Launcher.idleUntil(() -> prefs.contains("id_Zulu"));
		// Kathmandu starts unticked, and one tap adds it to both lists; Tokyo starts ticked, and
		// one tap removes it from both.
		assertFalse(tap(activity, "Asia/Kathmandu"));
		assertTrue(positionIn(activity, R.id.SourceTZSpinner, "Asia/Kathmandu") > 0);
		assertTrue(positionIn(activity, R.id.DestinationTZSpinner, "Asia/Kathmandu") > 0);

		assertTrue(tap(activity, "Asia/Tokyo"));
		assertEquals(-1, positionIn(activity, R.id.SourceTZSpinner, "Asia/Tokyo"));
		assertEquals(-1, positionIn(activity, R.id.DestinationTZSpinner, "Asia/Tokyo"));
	}

	@Test
	public void untickingTheSavedDestinationClearsIt() throws Exception {
		Launcher.useUtc();
		TZConverterActivity activity = (TZConverterActivity) Launcher.launch().get();
		ConvertTest.convert(activity, "UTC", "Asia/Tokyo", 2024, 1, 15, 10, 0);
		// The conversion saved Tokyo as the destination under destinationTZ.
		assertEquals("Asia/Tokyo", prefs.getString("destinationTZ", null));

		tap(activity, "Asia/Tokyo");
		// Unticking the saved destination removes the key and puts the spinner back on its
		// placeholder.
		assertEquals(null, prefs.getString("destinationTZ", null));
		assertEquals("Destination TimeZone",
				((Spinner) activity.findViewById(R.id.DestinationTZSpinner)).getSelectedItem());
	}
}
