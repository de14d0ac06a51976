/*
 * Schedules a one-shot alarm for a wall-clock time given in a source time zone, off the UI thread.
 * doInBackground turns the seven parameters into an instant on the device clock, setUpReminder
 * registers the alarm, and onPostExecute reports the result. The result is three-valued: true for
 * set, false for empty content or a time not in the future, and null for a caught failure.
 */
package com.zalredex.android.tzconverter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Async Task to set reminders
 *
 */
public class ReminderSetupAsyncTask extends AsyncTask<Object, Void, Boolean> {

    private Context mContext;
    private String reminderContent;

    public ReminderSetupAsyncTask(Context context, String reminderContent) {
        mContext = context;
        this.reminderContent = reminderContent;
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        // Month is 1 to 12 and hour is 0 to 23, as Joda's DateTime constructor expects.
        String srcTZ = (String) params[0];
        String destinationTZ = (String) params[1];
        int hour = (Integer) params[2];
        int minute = (Integer) params[3];
        int year = (Integer) params[4];
        int month = (Integer) params[5];
        int day = (Integer) params[6];


        try {
            if (reminderContent == null || reminderContent.isEmpty()) {
                return false;
            }

            DateTime convertedDateTime;
            Date localDate;
            String defaultTZString = DateTimeZone.getDefault().getID();
            Calendar cal = Calendar.getInstance();
            // Converts through Joda only when the device zone differs from the source zone. For
            // example, 09:30 in a UTC+2 source zone on a UTC device becomes 07:30 device time;
            // withZone keeps the instant, so toDate gives that same moment.
            if (defaultTZString == null || !defaultTZString.equalsIgnoreCase(srcTZ)) {
                convertedDateTime = convertTo(year, month, day, hour, minute/*in 24h format*/, 0, 0 /*second & millisecond*/, srcTZ, defaultTZString);
                localDate = convertedDateTime.toDate();
                cal.setTime(localDate);
                // Only a moment still ahead of the current clock gets an alarm; otherwise control
                // falls through to the false return.
                if (cal.getTimeInMillis() > System.currentTimeMillis()) {
                    setUpReminder(cal, destinationTZ);
                    return true;
                }

            } else {

                cal.set(Calendar.YEAR, year);
                // Calendar months count from 0, so the 1-based month is shifted, for example 3
                // (March) becomes 2.
                cal.set(Calendar.MONTH, month - 1);
                cal.set(Calendar.DAY_OF_MONTH, day);
                cal.set(Calendar.HOUR_OF_DAY, hour);
                cal.set(Calendar.MINUTE, minute);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                if (cal.getTimeInMillis() > System.currentTimeMillis()) {
                    setUpReminder(cal, destinationTZ);
                    return true;
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
            // Null rather than false lets onPostExecute tell a failure apart from a past time.
            return null;
        }

        return false;
    }

    private void setUpReminder(Calendar cal, String destinationTZ) {
        //add reminder
        Intent intent = new Intent(mContext, ReminderAlarmReceiver.class);
        intent.putExtra("Reminder_Content", reminderContent);
        intent.putExtra("Reminder_City", destinationTZ);
        // Every reminder uses the same target and request code, and extras do not distinguish
        // PendingIntents. So the cancel-then-set below leaves only the latest alarm, and
        // FLAG_UPDATE_CURRENT gives it the latest reminder's extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(), R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC_WAKEUP takes wall-clock milliseconds, matching cal.getTimeInMillis(), and wakes the
        // device when the alarm fires.
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
        am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
    }

    @Override
    protected void onPostExecute(Boolean isReminderSet) {
        // Runs on the UI thread. Every false result shows the past-date message; null, from a
        // failure such as a time that does not exist in the source zone, a general one.
        if (isReminderSet == null) {
            Toast.makeText(mContext, "Cannot Set Reminder", Toast.LENGTH_LONG).show();
        } else if (isReminderSet) {
            Toast.makeText(mContext, "Reminder Successfully Set", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "Cannot Set Reminder in Past Date", Toast.LENGTH_LONG).show();
        }
    }

    private DateTime convertTo(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minuteOfHour,
                               int secondOfMinute, int millisOfSecond, String fromTimeZone, String toTimeZone) {

        DateTimeZone fromDateTimeZone = DateTimeZone.forID(fromTimeZone);
        DateTimeZone toDateTimeZone = DateTimeZone.forID(toTimeZone);
        // An unknown zone ID makes forID throw IllegalArgumentException, which the caller's catch
        // turns into a null result.
        DateTime dateTime = new DateTime(year, monthOfYear, dayOfMonth, hourOfDay, minuteOfHour, secondOfMinute, millisOfSecond, fromDateTimeZone);
        return dateTime.withZone(toDateTimeZone);
    }


}
