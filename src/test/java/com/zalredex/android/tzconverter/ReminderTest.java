/*
 * Tests reminders from end to end: a conversion, the reminder dialog, the alarm it schedules and
 * the notification the alarm's broadcast posts. remind launches a new activity on each call,
 * always converts 16 January 10:00 of the given year, and waits for any toast. Callers therefore
 * reset ShadowToast between two calls so that the second wait needs a fresh toast. Alarms are read
 * from the AlarmManager shadow of the application context, with the device zone fixed to UTC for
 * every test.
 */
package com.zalredex.android.tzconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.EditText;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

	@Before
	public void setUp() {
		Launcher.useUtc();
	}

	/** Converts, taps the reminder button, types the text and taps Remind. */
	private void remind(String source, String destination, int year, String text) throws Exception {
		TZConverterActivity activity = (TZConverterActivity) Launcher.launch().get();
		ConvertTest.convert(activity, source, destination, year, 1, 16, 10, 0);
		activity.findViewById(R.id.reminderButton).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.InputEditText)).setText(text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Waits for the success or past-date toast; the count is not reset here, so a toast left
		// from before would end the wait at once.
		Launcher.idleUntil(() -> ShadowToast.shownToastCount() > 0);
	}

	@Test
	public void remindSchedulesAWakeUpAlarmAtTheSourceTime() throws Exception {
		// Using next year keeps the reminder in the future whenever the test runs.
		int nextYear = new DateTime().getYear() + 1;
		remind("Asia/Kolkata", "Europe/Paris", nextYear, "Call Paris");
		assertEquals("Reminder Successfully Set", ShadowToast.getTextOfLatestToast());
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// The alarm fires at 10:00 in the source zone, Asia/Kolkata, which is 04:30 UTC, not at
		// the destination's converted time.
		assertEquals(new DateTime(nextYear, 1, 16, 10, 0, DateTimeZone.forID("Asia/Kolkata")).getMillis(),
				alarm.getTriggerAtMs());
		Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
		// The typed text and the destination zone travel as extras of the broadcast the alarm will
		// send.
		assertEquals("Call Paris", broadcast.getStringExtra("Reminder_Content"));
		assertEquals("Europe/Paris", broadcast.getStringExtra("Reminder_City"));
	}

	@Test
	public void aSecondReminderReplacesTheFirstOnesTextAndZone() throws Exception {
		int nextYear = new DateTime().getYear() + 1;
		remind("Europe/London", "Asia/Singapore", nextYear, "first");
		ShadowToast.reset();
		remind("America/New_York", "Europe/Paris", nextYear, "second");
		// Two reminders leave one scheduled alarm: the second replaces the first instead of adding
		// to it.
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
		Intent broadcast = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals("second", broadcast.getStringExtra("Reminder_Content"));
		assertEquals("Europe/Paris", broadcast.getStringExtra("Reminder_City"));
	}

	@Test
	public void inTheDevicesOwnZoneAPastMomentIsRefusedAndAFutureOneFallsOnItsMinute() throws Exception {
		// 16 January 2024 10:00 UTC is already past, so the past-date toast is expected and no
		// alarm is scheduled.
		remind("UTC", "Europe/Paris", 2024, "");
		assertEquals("Cannot Set Reminder in Past Date", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(alarms).getNextScheduledAlarm());

		ShadowToast.reset();
		int nextYear = new DateTime().getYear() + 1;
		remind("UTC", "Europe/Paris", nextYear, "");
		// With the device's own zone as the source, the trigger is exactly 10:00:00.000 of that
		// day, carrying no seconds or milliseconds from the current clock.
		assertEquals(new DateTime(nextYear, 1, 16, 10, 0, DateTimeZone.UTC).getMillis(),
				shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs());
	}

	@Test
	public void theAlarmsBroadcastPostsANotificationThatOpensTheAppAndVibrates() {
		// Sent straight to the receiver with the same two extras that remind puts in the alarm's
		// intent.
		context.sendBroadcast(new Intent(context, ReminderAlarmReceiver.class)
				.putExtra("Reminder_Content", "Call Paris").putExtra("Reminder_City", "Europe/Paris"));
		// Idling the main looper delivers the broadcast so that the receiver runs before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();

		NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is looked up by the app_name string resource id used as its id.
		Notification notification = shadowOf(notifications).getNotification(R.string.app_name);
		assertEquals("Reminder: Time At Europe/Paris", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Call Paris", notification.extras.getString(Notification.EXTRA_TEXT));
		Intent[] opens = shadowOf(notification.contentIntent).getSavedIntents();
		// Only the last saved intent of the content intent is checked; it must open the main
		// activity.
		assertEquals(TZConverterActivity.class.getName(), opens[opens.length - 1].getComponent().getClassName());
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		// The receiver is expected to vibrate for 2000 ms.
		assertEquals(2000, shadowOf(vibrator).getMilliseconds());
	}
}
