/*
 * Converts a wall-clock date and time from one zone to another with Joda-Time off the UI thread,
 * with a progress dialog shown while it runs. doInBackground reads seven positional params,
 * formats the result with the given pattern and, when the utcPref setting is on, also prints it in
 * UTC. onPostExecute hands the Message to the handler and dismisses the dialog. Success uses what
 * -1 and failure uses what 60, and both carry text under msgString.
 */
package com.zalredex.android.tzconverter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ConvertZoneTask extends AsyncTask<Object, Void, Message>{
	private Context mContext;
	private Handler mHandler;
	private String mPattern;
	private String mUtcPattern;
	private ProgressDialog progressDialog;

	private SharedPreferences mPrefs = null;
	
	public ConvertZoneTask(Context context, SharedPreferences prefs, Handler handler, String pattern, String utcPattern) {
		mContext = context;
	    mPrefs = prefs;
		mHandler = handler;
		mPattern = pattern;
		mUtcPattern = utcPattern;
	}
	
	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(mContext, "", "Converting...", true);
	}

	
	@Override
	protected Message doInBackground(Object... params) {
		// Params must arrive in this order: source zone id, destination zone id, hour, minute,
		// year, month, day. A wrong type throws ClassCastException here, outside the try.
		String srcTZ = (String) params[0];
		String destinationTZ = (String) params[1];
		int hour = (Integer) params[2];
		int minute = (Integer) params[3];
		int year = (Integer) params[4];
		int monthOfYear = (Integer) params[5];
		int dayOfMonth = (Integer) params[6];
		DateTime convertedDateTime;
		try {
		    convertedDateTime = convertTo(year, monthOfYear, dayOfMonth, hour, minute, 0, 0, srcTZ, destinationTZ);
		} catch(Throwable e) {
			// Any conversion failure, such as an unknown zone id, an invalid date or a local time
			// skipped by a DST change, yields what 60. The bundle gets a range text in the three
			// cases below; otherwise it carries the failure's own message.
			Message msg = Message.obtain(mHandler, 60);
            Bundle bundle = new Bundle();			
			// The leap test is year % 4 alone. For example, with year 2023, month 2 and day 29,
			// 2023 % 4 is 3, so the [1,28] text is sent.
			if(monthOfYear == 2 && !(year % 4 == 0) && dayOfMonth > 28) {
			    bundle.putString("msgString", "Day of month must be in the range [1,28]");
				msg.setData(bundle);
				return msg;
			} else if(monthOfYear == 2 && (year % 4 == 0) && dayOfMonth > 29) {
				bundle.putString("msgString", "Day of month must be in the range [1,29]");
				msg.setData(bundle);
				return msg;
			} else if((monthOfYear == 4 || monthOfYear == 6 || monthOfYear == 9 || monthOfYear == 11) && dayOfMonth > 30) {
				bundle.putString("msgString", "Day of month must be in the range [1,30]");
				msg.setData(bundle);
				return msg;
			}
			bundle.putString("msgString", e.getMessage());
			msg.setData(bundle);
			return msg;
		}

		// Formatting sits outside the try, so an error here does not become a what-60 message.
		DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern(mPattern);
		String formattedDateTime = convertedDateTime.toString(dateTimeFormatter);
		String utcTimeString = null;
		if(mPrefs.getBoolean("utcPref", false)) {
			DateTimeFormatter utcDateTimeFormatter = DateTimeFormat.forPattern(mUtcPattern);
			// withZone keeps the same instant and changes only the zone used to print it.
			utcTimeString = convertedDateTime.withZone(DateTimeZone.UTC).toString(utcDateTimeFormatter);
		}
		Message msg = Message.obtain(mHandler, -1);
        Bundle bundle = new Bundle();
        bundle.putString("msgString", formattedDateTime);
		// utcTime stays null when utcPref is off.
		bundle.putString("utcTime", utcTimeString);
		msg.setData(bundle);
		return msg;		
	}
	
	@Override
	protected void onPostExecute(Message msg) {
		// The message is queued before the dismissal, and dismissal errors are only printed.
		mHandler.sendMessage(msg);
		if(progressDialog != null && progressDialog.isShowing()) {
			try {
				progressDialog.dismiss();				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private DateTime convertTo(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minuteOfHour, int secondOfMinute, int millisOfSecond, String fromTimeZone, String toTimeZone) {
		// forID rejects unknown ids, and the DateTime constructor rejects out-of-range fields or a
		// local time missing in fromZone. Either way the exception reaches the catch in
		// doInBackground.
		DateTimeZone fromZone = DateTimeZone.forID(fromTimeZone);
		DateTimeZone toZone = DateTimeZone.forID(toTimeZone);
		DateTime dateTime = new DateTime(year,monthOfYear,dayOfMonth,hourOfDay,minuteOfHour,secondOfMinute,millisOfSecond, fromZone);
		return dateTime.withZone(toZone);
	}
	
}
