/*
 * Handles a reminder broadcast by posting a notification titled with the Reminder_City extra and
 * showing the Reminder_Content text, then vibrating for two seconds. Tapping the notification
 * opens TZConverterActivity over its parent back stack, and the notification clears itself once
 * tapped.
 */
package com.zalredex.android.tzconverter;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import java.util.Calendar;

public class ReminderAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Both extras come from the intent's bundle, so the sender must attach one.
		String reminderCity = intent.getExtras().getString("Reminder_City");
		String reminderContent = intent.getExtras().getString("Reminder_Content");	
		Notification.Builder mBuilder =
		        new Notification.Builder(context)
		        .setSmallIcon(R.drawable.icon)
		        .setContentTitle("Reminder: Time At " + reminderCity)
		        .setContentText(reminderContent);

		// Create the TaskStackBuilder and add the intent, which inflates the back stack
		// and also the additional parent's back stack.
		// This is triggered when the user clicks on the notification.
		Intent resultIntent = new Intent(context, TZConverterActivity.class);
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		stackBuilder.addParentStack(TZConverterActivity.class);
		stackBuilder.addNextIntent(resultIntent);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and updates it in
		// place.
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(resultPendingIntent);
		
		mBuilder.setAutoCancel(true);
		Calendar calendar = Calendar.getInstance();
		// The timestamp shown is the moment the broadcast is received.
		mBuilder.setWhen(calendar.getTime().getTime());
		mBuilder.setTicker(reminderContent);
		mBuilder.setStyle(new Notification.BigTextStyle().bigText(reminderContent));
		NotificationManager mNotificationManager =
		    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The app_name resource id serves as a fixed notification id, so a newer reminder replaces
		// any earlier one still shown.
		mNotificationManager.notify(R.string.app_name, mBuilder.build());
		
		//Activate Vibrate
		Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		//Vibrate for 2000 milliseconds
		v.vibrate(2000L);
	}

}
