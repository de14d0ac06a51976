/*
 * Works the main screen's options menu through Robolectric's menu clicks: sharing a converted
 * time, sharing the app, rating it and exiting. The share text is built from the last conversion,
 * so the first test runs ConvertTest.convert on the same activity before clicking. Started
 * activities are read from the shadow's queue, which gives null when nothing was started.
 */
package com.zalredex.android.tzconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Menu;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * Expected both inside the app-share text and as the data of the rate intent.
	 */
	private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.zalredex.android.tzconverter";

	@Test
	public void shareSendsTheConvertedTimeAndItsIconFollowsTheTheme() throws Exception {
		Launcher.useUtc();
		TZConverterActivity activity = (TZConverterActivity) Launcher.launch().get();
		// A PopupMenu supplies an empty Menu for the activity to inflate into, so the share item's
		// icon can be checked without an action bar.
		Menu menu = new PopupMenu(activity, null).getMenu();
		activity.onCreateOptionsMenu(menu);
		assertEquals(R.drawable.ic_action_share,
				shadowOf(menu.findItem(R.id.actionbar_share).getIcon()).getCreatedFromResId());

		ConvertTest.convert(activity, "UTC", "Asia/Kolkata", 2024, 1, 15, 10, 0);
		shadowOf(activity).clickMenuItem(R.id.actionbar_share);
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		// Names both zones, each with its formatted time; 10:00 UTC becomes 15:30 IST.
		assertEquals("\nDate/Time At Source Time Zone(UTC):Mon, Jan 15, 2024 10:00 AM (10:00:00) UTC\n"
				+ "Converted Date/Time at Destination TimeZone(Asia/Kolkata):"
				+ "Mon, Jan 15, 2024 03:30 PM (15:30:00) IST", sent.getStringExtra(Intent.EXTRA_TEXT));

		// A time that the source zone skips for daylight saving gives a message, not a crash.
		ConvertTest.convert(activity, "America/New_York", "UTC", 2024, 3, 10, 2, 30);
		shadowOf(activity).clickMenuItem(R.id.actionbar_share);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("gap"));
		// Nothing is started, so a share that follows a failed conversion sends no text.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void shareBeforeAnyConversionAsksForOne() throws Exception {
		ShadowActivity activity = shadowOf(Launcher.launch().get());
		activity.clickMenuItem(R.id.actionbar_share);
		assertEquals("First Convert Time to Destination Time Zone Before Sharing!", ShadowToast.getTextOfLatestToast());
		assertNull(activity.getNextStartedActivity());
	}

	@Test
	public void shareAppRateAndExit() throws Exception {
		TZConverterActivity activity = (TZConverterActivity) Launcher.launch().get();
		shadowOf(activity).clickMenuItem(R.id.actionbar_share_app);
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_PAGE));

		shadowOf(activity).clickMenuItem(R.id.actionbar_rate);
		// With no activity registered to show the store page, the rate click starts nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
		Intent storePage = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE));
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "store";
		store.activityInfo.name = "store.Page";
		// Registering a resolver for exactly this view intent lets the second rate click start it.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(storePage, store);
		shadowOf(activity).clickMenuItem(R.id.actionbar_rate);
		assertEquals(storePage.getData(), shadowOf(activity).getNextStartedActivity().getData());

		shadowOf(activity).clickMenuItem(R.id.exititem);
		// Exit must leave the activity finishing.
		assertTrue(activity.isFinishing());
	}
}
