/*
 * Runs the main screen of a time zone converter. The user picks a source zone, a date and time,
 * and a destination zone; Convert passes these and the activity's Handler to ConvertZoneTask, and
 * the Handler shows a converted result (what -1) or a toast (what 60). Both zone spinners are
 * rebuilt by updateSpinners from zone IDs stored in default SharedPreferences under "id_" keys,
 * and slot 0 of each list is kept for a remembered or current choice. SearchActivity and
 * Preferences are started for results that either reselect a spinner or relaunch the activity.
 * Banner and interstitial ads, a rate prompt and share actions are set up around this flow.
 */
package com.zalredex.android.tzconverter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.androidsx.rateme.RateMeDialog;
import com.androidsx.rateme.RateMeDialogTimer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TZConverterActivity extends Activity {
	/**
	 * Seed list used when no "id_" preferences exist yet. Its entries use the same display forms
	 * as getAllTimeZones: Argentina zones without the "America/" prefix, and the "India(IST)"
	 * alias. getSourceTime maps both back to real Joda IDs before conversion.
	 */
	private static String[] initialTimeZones = {
		"GMT",
		"Africa/Algiers",
		"Africa/Cairo",
		"Africa/Gaborone",
		"Africa/Harare",
		"Africa/Johannesburg",
		"Africa/Lagos",
		"Africa/Luanda",
		"Africa/Nairobi",
		"America/Antigua",
		"America/Araguaina",
		"America/Bogota",
		"America/Barbados",
		"America/Caracas",
		"America/Cayenne",
		"America/Chicago",
		"America/Chihuahua",
		"America/Coral_Harbour",
		"America/Costa_Rica",
		"America/Dawson",
		"America/Denver",
		"America/Detroit",
		"America/Dominica",
		"America/Guatemala",
		"America/Guyana",
		"America/Havana",
		"America/Indianapolis",
		"America/Jamaica",
		"America/Lima",
		"America/Los_Angeles",
		"America/Louisville",
		"America/New_York",
		"America/Mexico_City",
		"America/Panama",
		"America/Phoenix",
		"America/Sao_Paulo",
		"America/St_Vincent",
		"America/Toronto",
		"America/Vancouver",
		"America/Yakutat",
		"Antarctica/Vostok",
		"Argentina/Buenos_Aires",
		"Argentina/San_Luis",
		"Argentina/Salta",
		"Argentina/Ushuaia",
		"Asia/Aden",
		"Asia/Amman",
		"Asia/Bahrain",
		"Asia/Bangkok",
		"Asia/Brunei",
		"Asia/Colombo",
		"Asia/Dubai",
		"Asia/Hong_Kong",
		"Asia/Istanbul",
		"Asia/Jakarta",
		"Asia/Jerusalem",
		"Asia/Karachi",
		"Asia/Kolkata",
		"Asia/Kuala_Lumpur",
		"Asia/Macau",
		"Asia/Muscat",
		"Asia/Manila",
		"Asia/Pyongyang",
		"Asia/Riyadh",
		"Asia/Qatar",
		"Asia/Seoul",
		"Asia/Shanghai",
		"Asia/Singapore",
		"Asia/Taipei",
		"Asia/Tokyo",
		"Asia/Urumqi",
		"Asia/Vladivostok",
		"Asia/Yekaterinburg",
		"Asia/Yerevan",
		"Atlantic/Bermuda",
		"Atlantic/South_Georgia",
		"Atlantic/Stanley",
		"Australia/Adelaide",
		"Australia/Brisbane",
		"Australia/Broken_Hill",
		"Australia/Canberra",
		"Australia/Darwin",
		"Australia/Eucla",
		"Australia/Hobart",
		"Australia/Lindeman",
		"Australia/Lord_Howe",
		"Australia/Melbourne",
		"Australia/North",
		"Australia/Perth",
		"Australia/Queensland",
		"Australia/South",
		"Australia/Sydney",
		"Australia/Tasmania",
		"Australia/Victoria",
		"Australia/West",
		"Australia/Yancowinna",
		"Brazil/Acre",
		"Brazil/DeNoronha",
		"Brazil/East",
		"Brazil/West",
		"CET",
		"Canada/Atlantic",
		"Canada/Central",
		"Canada/Eastern",
		"Canada/Newfoundland",
		"Canada/Mountain",
		"Canada/Pacific",
		"Canada/Yukon",
		"Chile/Continental",
		"Chile/EasterIsland",
		"Cuba",
		"EET",
		"Egypt",
		"Europe/Andorra",
		"Europe/Amsterdam",
		"Europe/Athens",
		"Europe/Belfast",
		"Europe/Belgrade",
		"Europe/Berlin",
		"Europe/Bratislava",
		"Europe/Brussels",
		"Europe/Bucharest",
		"Europe/Budapest",
		"Europe/Copenhagen",
		"Europe/Dublin",
		"Europe/Helsinki",
		"Europe/Lisbon",
		"Europe/London",
		"Europe/Luxembourg",
		"Europe/Madrid",
		"Europe/Moscow",
		"Europe/Paris",
		"Europe/Prague",
		"Europe/Oslo",
		"Europe/Riga",
		"Europe/Rome",
		"Europe/Sofia",
		"Europe/Stockholm",
		"Europe/Vatican",
		"Europe/Vienna",
		"Europe/Vilnius",
		"Europe/Volgograd",
		"Europe/Warsaw",
		"Europe/Zagreb",
		"Europe/Zurich",
		"Hongkong",
		"Iceland",
		"India(IST)",
		"Indian/Mauritius",
		"Indian/Maldives",
		"Israel",
		"Japan",
		"Libya",
		"Mexico/General",
		"NZ",
		"Pacific/Auckland",
		"Pacific/Fiji",
		"Pacific/Galapagos",
		"Pacific/Guam",
		"Pacific/Honolulu",
		"Pacific/Palau",
		"Pacific/Samoa",
		"US/Alaska",
		"US/Aleutian",
		"US/Arizona",
		"US/Central",
		"US/Eastern",
		"US/Hawaii",
		"US/Michigan",
		"US/Mountain",
		"US/Pacific",
		"US/Samoa",
		"UTC",
		"Universal",
		"WET",
		"Zulu" };
	/**
	 * Used both as the request code when Preferences is started and as the result code that
	 * onActivityResult treats as a request to relaunch.
	 */
	public static final int REQUIRE_RESTART = 6;
	/**
	 * Preference key for the last converted destination, which becomes slot 0 of the destination
	 * spinner.
	 */
	private final String DESTINATION_TZ = "destinationTZ";
	/**
	 * Preference key for the remembered source zone; it is only written and read when
	 * "savefromtzPref" is on.
	 */
	private final String SRC_TZ = "srcTZ";
	/**
	 * Passed to ConvertZoneTask together with the display pattern.
	 */
	private final String utcPattern = "MMM d, y HH:mm";

	/**
	 * Shows the day, the date, a 12-hour time with AM/PM, then the same time in 24-hour form with
	 * seconds, then the zone's short name (z). Convert swaps z for ZZ, an offset such as +05:30,
	 * when "tzoffsetPref" is set.
	 */
	private final String DEFAULT_PATTERN = "E, MMM d, y hh:mm a (HH:mm:ss) z";
	private Spinner srcTZSpinner, destinationTZSpinner;
	ArrayAdapter<String> destinationAdapter;
	private SharedPreferences mPrefs = null;
	private AdView adView;

	String theme = "Holo Dark";
	private InterstitialAd interstitialAd;
	/**
	 * Set at the end of onCreate so that the first onResume after it skips a second connectivity
	 * check; that onResume then clears the flag so later resumes do the check.
	 */
	protected boolean isOnCreateCalled = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme must be chosen before super.onCreate and setContentView inflate any views. An
		// unknown theme value falls through to the light theme with a dark action bar.
		mPrefs =  PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		theme = mPrefs.getString("theme", "Holo Dark");
		if (theme.equalsIgnoreCase("Holo Dark")) {
			setTheme(android.R.style.Theme_Holo);
		} else if (theme.equalsIgnoreCase("Holo Light")) {
			setTheme(android.R.style.Theme_Holo_Light);
		} else {
			setTheme(android.R.style.Theme_Holo_Light_DarkActionBar);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		adView = (AdView) this.findViewById(R.id.adView);
		// The banner is shown only when a network is connected at creation time. onResume repeats
		// this check on later resumes.
		boolean isInternetAvailable = checkIfInternetAvailable();
		if(isInternetAvailable) {
			adView.setVisibility(View.VISIBLE);
		} else {
			adView.setVisibility(View.GONE);
		}
		
		// Create an ad request. Check your logcat output for the hashed device ID
		// to get test ads on a physical device. e.g.
		// "Use AdRequest.Builder.addTestDevice("ABCDEF012345") to get test ads on this device."
		
		AdRequest adRequestSmartBanner = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("AA27FC2B6099F77BD09A06D63C524EEF")
				.addTestDevice("62699D49D75EED266C5B64C660DAC389")
				.addTestDevice("3EF12C0BDE23BCDD04FC61418D36ECC9")
				.build();

		
		// Start loading the ad in the background.
		adView.loadAd(adRequestSmartBanner);
		
		AdRequest adRequestInterstitial = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("AA27FC2B6099F77BD09A06D63C524EEF")
		.addTestDevice("675697A0AF3C7FB2D2DEC2604BA7E7E4")
		.addTestDevice("3EF12C0BDE23BCDD04FC61418D36ECC9")
		.build();
		
		// The interstitial is shown from its load callback. The 100 ms post goes to a main-looper
		// Handler, and the show call runs on the UI thread only if the ad still reports loaded.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		interstitialAd.loadAd(adRequestInterstitial);
		final Handler handler = new Handler(Looper.getMainLooper());

		final Runnable displayAd = new Runnable() {
			@Override
			public void run() {
				TZConverterActivity.this.runOnUiThread(new Runnable() {
				     @Override
				     public void run() {
							if (interstitialAd.isLoaded()) {
								interstitialAd.show();
							}
				     }
				});
			}
		};
		interstitialAd.setAdListener(new AdListener() {
		    @Override
		    public void onAdLoaded() {
		        super.onAdLoaded();
		        // Code to be executed when an ad finishes loading.
		        handler.postDelayed(displayAd, 100);
		    }

		});
		DatePicker datePicker = (DatePicker) this
				.findViewById(R.id.SourceDatePicker);
		// The compact spinner-style date picker is forced here, and again each time the picker is
		// read.
		datePicker.setCalendarViewShown(false);

		srcTZSpinner = (Spinner) findViewById(R.id.SourceTZSpinner);
		

		destinationTZSpinner = (Spinner) findViewById(R.id.DestinationTZSpinner);

		// Set spinners with available time zones
		mPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// The spinners are filled only after both fields are assigned, because updateSpinners
		// reads the current selection of srcTZSpinner.
		updateSpinners();
		// Set 24-hour or not based on user preference

		if (mPrefs.getBoolean("src24hourPref", false)) {
			// Only enables 24-hour mode here. onResume sets the mode in both directions every
			// time, so a preference change takes effect on return.
			TimePicker timePicker = (TimePicker) findViewById(R.id.SourceTimePicker);
			timePicker.setIs24HourView(true);
		}
		try {
			ImageButton sourceSearchButton = (ImageButton) findViewById(R.id.sourceSearchButton);
			// The Holo Light branch and the default branch use the same icon; only the dark theme
			// gets the other drawable.
			if (theme.equalsIgnoreCase("Holo Dark")) {
				sourceSearchButton.setImageResource(R.drawable.search);
			} else if (theme.equalsIgnoreCase("Holo Light")) {
				sourceSearchButton.setImageResource(R.drawable.ic_action_search);
			} else {
				sourceSearchButton.setImageResource(R.drawable.ic_action_search);
			}

			sourceSearchButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Sends the full zone list rather than the spinner's preferred subset, and
					// tags the request with "from" so onActivityResult knows which spinner to
					// update.
					final Intent intent = new Intent(
							TZConverterActivity.this,
							SearchActivity.class);
					String[] allTimeZones = getAllTimeZones();
					intent.putExtra("timezones", allTimeZones);
					intent.putExtra("from", "sourceSearchButton");
					// Request code 1 is not checked in onActivityResult; only the result code
					// decides the branch taken.
					startActivityForResult(intent, 1);

				}
			});
		} catch (Throwable t) {
			t.printStackTrace();
		}
		try {
			ImageButton searchButton = (ImageButton) findViewById(R.id.searchButton);
			if (theme.equalsIgnoreCase("Holo Dark")) {
				searchButton.setImageResource(R.drawable.search);
			} else if (theme.equalsIgnoreCase("Holo Light")) {
				searchButton.setImageResource(R.drawable.ic_action_search);
			} else {
				searchButton.setImageResource(R.drawable.ic_action_search);
			}

			searchButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Same as the source search, but tagged "destinationSearchButton" so the
					// result reselects the destination spinner.
					final Intent intent = new Intent(
							TZConverterActivity.this,
							SearchActivity.class);
					String[] allTimeZones = getAllTimeZones();
					intent.putExtra("timezones", allTimeZones);
					intent.putExtra("from", "destinationSearchButton");
					startActivityForResult(intent, 1);

				}
			});
		} catch (Throwable t) {
			t.printStackTrace();
		}

		try {
			Button reminderButton = (Button) findViewById(R.id.reminderButton);
			reminderButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The reminder needs both a valid source selection (non-null from
					// getSourceTime) and a non-empty converted text. Before the first Convert it
					// does nothing.
					Object[] sourceTime = getSourceTime();
					final TextView outPut = (TextView) findViewById(R.id.DestinationTimeView);
					if(sourceTime == null || outPut == null || outPut.getText() == null || outPut.getText().toString().isEmpty()) {
						return;
					}
					ReminderDialog reminderDialog = new ReminderDialog(TZConverterActivity.this, outPut, sourceTime);
					reminderDialog.buildDialog().show();
				}
			});
		} catch (Throwable t) {
			t.printStackTrace();
		}

		isOnCreateCalled = true;
	}
	@Override
	public void onUserLeaveHint() {
		super.onUserLeaveHint();
	}
	@Override
	public boolean onSearchRequested() {
		// Starts the search without a "from" extra.
		final Intent intent = new Intent(TZConverterActivity.this,
				SearchActivity.class);
		String[] allTimeZones = getAllTimeZones();
		intent.putExtra("timezones", allTimeZones);
		startActivityForResult(intent, 1);

		return super.onSearchRequested();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		// Relies on the share action being at index 1 in R.menu.menu. Reordering the menu resource
		// would put the theme-dependent icon on the wrong item.
		MenuItem menuItem = menu.getItem(1); //share icon
		if (theme.equalsIgnoreCase("Holo Dark")) {
			menuItem.setIcon(R.drawable.ic_action_share);
		} else if (theme.equalsIgnoreCase("Holo Light")) {
			menuItem.setIcon(R.drawable.ic_action_share_dark);
		} else {
			menuItem.setIcon(R.drawable.ic_action_share);
		}
		return true;
	}

	@Override 
	protected void onStart() {
		super.onStart();
		int launchTimes = 30;
		int installDate = 1;
		// The timer is told about every start; the dialog appears only when the timer reports its
		// conditions met, with 1 passed as installDate and 30 as launchTimes.
		RateMeDialogTimer.onStart(this);

		// Once all the conditions are met, show your rate-me dialog:
		if (RateMeDialogTimer.shouldShowRateDialog(this, installDate, launchTimes)) {
			showCustomRateMeDialog();
		}
	}
	
	private void showCustomRateMeDialog() {
		// The dialog colors come from app color resources and the app icon drawable. It is shown
		// as a fragment under the tag "custom-dialog".
		RateMeDialog.Builder builder = new RateMeDialog.Builder(getPackageName())
				.setHeaderBackgroundColor(getResources().getColor(R.color.dialog_primary))
				.setBodyBackgroundColor(getResources().getColor(R.color.dialog_primary_light))
				.setBodyTextColor(getResources().getColor(R.color.dialog_text_foreground))
				.enableFeedbackByEmail("feedback@mail.example")
				.showAppIcon(R.drawable.icon)
				.setShowShareButton(true)
				.setRateButtonBackgroundColor(getResources().getColor(R.color.dialog_primary))
				.setRateButtonPressedBackgroundColor(getResources().getColor(R.color.dialog_primary_dark));
		RateMeDialog dialog = builder.build();
		dialog.show(getFragmentManager(), "custom-dialog");
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_FIRST_USER is 1, the code a completed zone search returns here with "timezone"
		// and "from" extras.
		if (resultCode == RESULT_FIRST_USER) {  //For RESULT_CANCELED return value is 0
			String timezone = data.getExtras().getString("timezone");
			String from = data.getExtras().getString("from");
			if(from != null && from.equalsIgnoreCase("destinationSearchButton")) {
				// The adapter is rebuilt from the full zone list, not the preferred list, so any
				// picked zone can be found. getPosition returns -1 if the text is absent.
				destinationAdapter = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, getAllTimeZones());
				destinationTZSpinner.setAdapter(destinationAdapter);
				int position = destinationAdapter.getPosition(timezone);
				destinationTZSpinner.setSelection(position, true);
			} else {
				ArrayAdapter<String> srcAdapter = new ArrayAdapter<String>(
						this, android.R.layout.simple_spinner_item,
						getAllTimeZones());
				srcAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				srcTZSpinner.setAdapter(srcAdapter);
				int position = srcAdapter.getPosition(timezone);
				srcTZSpinner.setSelection(position, true);
			}
		} else if(resultCode == REQUIRE_RESTART) {
			finish();
			Intent i = new Intent(TZConverterActivity.this, TZConverterActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
					Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);		
		}
	}

	// Called when leaving the activity
	@Override
	public void onPause() {
		// These lifecycle forwards keep the banner's loading paused, resumed and released in step
		// with the activity.
		adView.pause();
		super.onPause();
	}

	// Called before the activity is destroyed
	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	// Called when returning to the activity
	@Override
	public void onResume() {
		adView.resume();
		  if(!isOnCreateCalled) {
			    boolean isInternetAvailable = checkIfInternetAvailable();
				if(isInternetAvailable) {
					adView.setVisibility(View.VISIBLE);
				} else {
					if(adView.getVisibility() != View.VISIBLE) {
					  adView.setVisibility(View.GONE);
					}
				}
		  } else {
			  isOnCreateCalled = false;
		  }
		super.onResume();
		// Preferences is re-read on every resume so that changes made in the settings screen reach
		// the time picker.
		mPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		final TimePicker timePicker = (TimePicker) findViewById(R.id.SourceTimePicker);
		if (mPrefs.getBoolean("src24hourPref", false)) {
			timePicker.setIs24HourView(true);
		} else {
			timePicker.setIs24HourView(false);
		}
	}

	// Called in response to an action bar item
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
		// Perform the menu selection
		case R.id.configureitem: {
			final Intent configureintent = new Intent(this, Preferences.class);
			// The current theme is handed to Preferences. The result code REQUIRE_RESTART then
			// drives the relaunch in onActivityResult.
			configureintent.putExtra("theme", mPrefs.getString("theme", "Holo Dark"));
			startActivityForResult(configureintent, REQUIRE_RESTART);
			handled = true;
			break;
		}
		case R.id.actionbar_share: {
			// Shares the last converted text as shown, but re-reads the source pickers. If they
			// changed after Convert, the two lines describe different inputs.
			String destinationSelectedTZ = (String) destinationTZSpinner.getSelectedItem();
			final TextView outPut = (TextView) findViewById(R.id.DestinationTimeView);
			if(!(outPut != null & outPut.getText() != null) || outPut.getText().toString().isEmpty()) {
				Toast.makeText(this, "First Convert Time to Destination Time Zone Before Sharing!", Toast.LENGTH_LONG).show();
			} else {
				Intent shareIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				shareIntent
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				shareIntent.setType("text/plain");
				shareIntent
				.putExtra(Intent.EXTRA_SUBJECT, "Converted Time");
				String srcSelectedTZ = (String) srcTZSpinner.getSelectedItem();
				StringBuilder stringBuilder = new StringBuilder("\n");
				final DatePicker datePicker = (DatePicker) findViewById(R.id.SourceDatePicker);
				datePicker.setCalendarViewShown(false);
				final TimePicker timePicker = (TimePicker) findViewById(R.id.SourceTimePicker);
				int hour = timePicker.getCurrentHour();
				int minute = timePicker.getCurrentMinute();
				// Display forms are turned back into Joda IDs: "Argentina/Salta" becomes
				// "America/Argentina/Salta", and the alias "India(IST)" becomes "Asia/Kolkata".
				if (srcSelectedTZ.contains("Argentina")) {
					srcSelectedTZ = "America/" + srcSelectedTZ;
				}
				if (srcSelectedTZ.contains("India(IST)")) {
					srcSelectedTZ = "Asia/Kolkata";
				}
				final DateTimeZone fromZone = DateTimeZone.forID(srcSelectedTZ);
				final DateTime dateTime;
				try {
					// DatePicker months are 0-based and Joda months are 1-based, so a picker month
					// of 2 becomes month 3. The constructor throws IllegalArgumentException for a
					// local time that falls in a daylight-saving gap of the source zone.
					dateTime = new DateTime(
							datePicker.getYear(), datePicker.getMonth() + 1,
							datePicker.getDayOfMonth(), hour, minute, fromZone);
				} catch (IllegalArgumentException e) {
					// A time that does not exist in the source zone gets the same message as Convert.
					Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
					return true;
				}
				DateTimeFormatter utcDateTimeFormatter = DateTimeFormat
						.forPattern(DEFAULT_PATTERN);
				String sourcetime = dateTime
						.toString(utcDateTimeFormatter);
				stringBuilder
				.append("Date/Time At Source Time Zone("
						+ srcSelectedTZ + "):"
						+ sourcetime);
				stringBuilder.append("\n");
				stringBuilder
				.append("Converted Date/Time at Destination TimeZone("
						+ destinationSelectedTZ + "):"
						+ outPut.getText().toString());
				shareIntent.putExtra(
						android.content.Intent.EXTRA_TEXT,
						stringBuilder.toString());
				startActivity(shareIntent);
			}
			handled = true;
			break;
		}
		case R.id.addremoveitem: {
			// Each zone in the full list is checked against every stored preference, ignoring
			// case. The boolean array is indexed in step with allTimeZones, so the dialog shows
			// the stored zones ticked.
			String[] allTimeZones = getAllTimeZones();
			String[] preferedTimesZones = getPreferedTimeZones();
			boolean[] checkedItems = new boolean[allTimeZones.length];
			int checkedIndex = 0;
			for (String timeZone : allTimeZones) {
				for (String preferedTZ : preferedTimesZones) {
					if (timeZone != null && preferedTZ != null
							&& timeZone.equalsIgnoreCase(preferedTZ)) {
						checkedItems[checkedIndex] = true;
					}
				}
				checkedIndex++;
			}

			// Ticking or unticking is handled by AddRemoveMultipleChoiceClickListener, which gets
			// this activity and the same array the check states were built from.
			new AlertDialog.Builder(this)
			.setTitle("Time Zones")
			.setMultiChoiceItems(
					allTimeZones,
					checkedItems,
					new AddRemoveMultipleChoiceClickListener(
							TZConverterActivity.this,
							allTimeZones)).create().show();

			handled = true;
			break;
		}

		case R.id.actionbar_share_app: {
			Intent shareIntent = new Intent(
					android.content.Intent.ACTION_SEND);
			shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT,
					"Have you seen TimeZone Converter app yet");
			StringBuilder stringBuilder = new StringBuilder("\n");
			String path = "https://play.google.com/store/apps/details?id=com.zalredex.android.tzconverter";
			stringBuilder.append("I downloaded TimeZone Converter and its great");
			stringBuilder.append("\n");
			stringBuilder.append("You can get it here");
			stringBuilder.append("\n");
			stringBuilder.append(path);
			stringBuilder.append("\n");

			shareIntent.putExtra(
					android.content.Intent.EXTRA_TEXT,
					stringBuilder.toString());
			startActivity(shareIntent);
			handled = true;
			break;
		}

		case R.id.actionbar_rate: {
			String targetUri = "https://play.google.com/store/apps/details?id=com.zalredex.android.tzconverter";
			// The intent is started only if some installed activity resolves it. This avoids a
			// crash on devices without a handler for the link.
			Intent targetIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(String.format(targetUri, "com.zalredex.android.tzconverter")));
			if (getPackageManager().queryIntentActivities(targetIntent, 0)
					.size() > 0) {
				startActivity(targetIntent);
			}
			handled = true;
			break;
		}

		case R.id.actionbar_more_apps: {
			String packageName = "apps4u@android";
			String uri = "https://play.google.com/store/apps/developer?id="
					+ packageName;
			Intent targetdevIntent = new Intent(
					Intent.ACTION_VIEW, Uri.parse(String.format(uri, packageName)));
			// Same resolve-before-start guard as the rate action.
			if (getPackageManager().queryIntentActivities(
					targetdevIntent, 0).size() > 0) {
				startActivity(targetdevIntent);
			}
			handled = true;
			break;
		}

		case R.id.exititem:
			finish();
			handled = true;
			break;
		default:
			// Unhandled ids fall through to the platform so its default items keep working.
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}

	// Called in response to a button press
	public void myClickHandler(View view) {
		switch (view.getId()) {
		case R.id.ConvertButton: {
			// A null return means a placeholder is still selected; getSourceTime has already shown
			// the toast. The method returns early and skips the spinner rebuild.
			Object[] params = getSourceTime();
			if(params == null) {
				return;
			}
			String pattern = DEFAULT_PATTERN;
			if (mPrefs.getBoolean("tzoffsetPref", false)) {
				// ZZ prints the offset with a colon, for example +05:30, in place of the zone's
				// short name.
				pattern = "E, MMM d, y hh:mm a (HH:mm:ss) ZZ";
			}
			final TextView outPut = (TextView) findViewById(R.id.DestinationTimeView);
			if (outPut != null) {
				outPut.clearFocus();
			}
			// The task gets the preference store, the UI Handler and both patterns. The Handler's
			// what -1 branch writes the result into DestinationTimeView.
			final ConvertZoneTask convertZoneTask = new ConvertZoneTask(this,
					mPrefs, handler, pattern, utcPattern);
			convertZoneTask.execute(params);
			String destinationSelectedTZ = (String) destinationTZSpinner
					.getSelectedItem();
			// Storing the destination makes updateSpinners put it into slot 0, so after Convert
			// the destination spinner still shows the chosen zone.
			setDestinationTZIdToSharedPreference(destinationSelectedTZ);
			break;
		}

		default:
			break;
		}
		// Rebuilding the adapters resets both spinners to position 0. That slot holds the current
		// source selection and the saved destination, so the choices shown survive the rebuild.
		updateSpinners();
	}

	/**
	 * Returns seven values in this order: source ID, destination ID, hour, minute, year, 1-based
	 * month and day of month, with the zone IDs already mapped to Joda IDs. Returns null after a
	 * toast when either spinner shows its placeholder text.
	 */
	public Object[] getSourceTime() {
		String srcSelectedTZ = (String) srcTZSpinner.getSelectedItem();

		if (srcSelectedTZ.equalsIgnoreCase("Choose Source TimeZone")) {
			Toast.makeText(TZConverterActivity.this,
					"Please Choose Source TimeZone", Toast.LENGTH_LONG).show();
			return null;
		} else {
			String destinationSelectedTZ = (String) destinationTZSpinner
					.getSelectedItem();
			// "Destination TimeZone" is the slot-0 text that getPreferedDestTimeZones uses when no
			// destination has been saved yet.
			if (destinationSelectedTZ
					.equalsIgnoreCase("Destination TimeZone")) {
				Toast.makeText(TZConverterActivity.this,
						"Please Choose Destination TimeZone",
						Toast.LENGTH_LONG).show();
				return null;
			}

			if (mPrefs.getBoolean("savefromtzPref", false)) {
				// The raw spinner text is saved before the Argentina and India mappings, so the
				// stored value matches the spinner entries it is compared with later.
				setSrcTZIdToSharedPreference(srcSelectedTZ);
			}
			if (srcSelectedTZ.contains("Argentina")) {
				srcSelectedTZ = "America/" + srcSelectedTZ;
			}
			if (srcSelectedTZ.contains("India(IST)")) {
				srcSelectedTZ = "Asia/Kolkata";
			}
			if (destinationSelectedTZ.contains("Argentina")) {
				destinationSelectedTZ = "America/" + destinationSelectedTZ;
			}
			if (destinationSelectedTZ.contains("India(IST)")) {
				destinationSelectedTZ = "Asia/Kolkata";
			}
			final DatePicker datePicker = (DatePicker) findViewById(R.id.SourceDatePicker);
			datePicker.setCalendarViewShown(false);
			final TimePicker timePicker = (TimePicker) findViewById(R.id.SourceTimePicker);
			int hour = timePicker.getCurrentHour();
			int minute = timePicker.getCurrentMinute();
			int year = datePicker.getYear();
			// The picker month is 0-based, so month 0 is stored as 1.
			int monthOfYear = datePicker.getMonth() + 1;
			int dayOfMonth = datePicker.getDayOfMonth();

			return new Object[] { srcSelectedTZ, destinationSelectedTZ, Integer.valueOf(hour),
					Integer.valueOf(minute), Integer.valueOf(year),
					Integer.valueOf(monthOfYear), Integer.valueOf(dayOfMonth) };

		}
	}

	protected void updateSpinners() {
		// Both lists are built from the same sorted preference array; only slot 0 differs. Because
		// the source list reads srcTZSpinner's selection while the old adapter is still attached,
		// that selection carries over.
		String[] preferedTimeZones = getPreferedTimeZones();
		String[] preferedSrcTimeZones = getPreferedSrcTimeZones(preferedTimeZones);
		ArrayAdapter<String> srcAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, preferedSrcTimeZones);
		srcAdapter
		.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		srcTZSpinner.setAdapter(srcAdapter);

		String[] preferedDestTimeZones = getPreferedDestTimeZones(preferedTimeZones);
		destinationAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, preferedDestTimeZones);
		destinationAdapter
		.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		destinationTZSpinner.setAdapter(destinationAdapter);
	}

	private void setDestinationTZIdToSharedPreference(String tzId) {
		// Writes the value with commit, so it is stored before the next updateSpinners reads it.
		mPrefs.edit().putString(DESTINATION_TZ, tzId).commit();

	}

	private String getDestinationTimeZoneIdFromShreadPreference() {
		return mPrefs.getString(DESTINATION_TZ, null);
	}

	private void setSrcTZIdToSharedPreference(String tzId) {
		mPrefs.edit().putString(SRC_TZ, tzId).commit();
	}

	private String getSrcTimeZoneIdFromShreadPreference() {
		return mPrefs.getString(SRC_TZ, null);
	}

	/**
	 * The returned array is one longer than the zone list, and index 0 is filled last. For
	 * example, stored zones Asia/Tokyo and Europe/London give [slot0, "Asia/Tokyo",
	 * "Europe/London"]. Slot 0 may repeat a later entry.
	 */
	private String[] getPreferedSrcTimeZones(String[] preferedTimeZones) {
		String[] preferedSrcTimeZones = null;
		if (preferedTimeZones.length == 0) {
			int basicTZLength = initialTimeZones.length;
			preferedSrcTimeZones = new String[basicTZLength + 1];
			int i = 1;
			for (String tz : initialTimeZones) {
				preferedSrcTimeZones[i] = tz;
				i++;
			}
			final String[] tempPreferedSrcTimeZones = preferedSrcTimeZones;
			// With nothing stored, a background thread posts message 70 with the seed list. The
			// Handler saves each entry as an "id_" preference on the main thread, and the next
			// rebuild reads the list from preferences.
			new Thread() {
				public void run() {
					Message msg_Destination = Message.obtain(handler, 70);
					Bundle bundle = new Bundle();
					bundle.putStringArray("tzId", tempPreferedSrcTimeZones);
					msg_Destination.setData(bundle);
					handler.sendMessage(msg_Destination);
				}
			}.start();

		} else {
			int preferedLength = preferedTimeZones.length;
			preferedSrcTimeZones = new String[preferedLength + 1];
			int i = 1;
			for (String tz : preferedTimeZones) {
				preferedSrcTimeZones[i] = tz;
				i++;
			}
		}
		// Slot 0 is chosen in this order: the saved source when remembering is on, then the
		// spinner's current selection, then the device's default Joda zone ID.
		if (mPrefs.getBoolean("savefromtzPref", false)) {
			String srcTimeZone = getSrcTimeZoneIdFromShreadPreference();
			if (srcTimeZone != null) {
				preferedSrcTimeZones[0] = srcTimeZone;
			} else {
				String srcSelectedTZ = (String) srcTZSpinner.getSelectedItem();
				if (srcSelectedTZ != null) {
					preferedSrcTimeZones[0] = srcSelectedTZ;
				} else {
					preferedSrcTimeZones[0] = DateTimeZone.getDefault().getID();
				}
			}
		} else {
			String srcSelectedTZ = (String) srcTZSpinner.getSelectedItem();
			if (srcSelectedTZ != null) {
				preferedSrcTimeZones[0] = srcSelectedTZ;
			} else {
				preferedSrcTimeZones[0] = DateTimeZone.getDefault().getID();
			}
		}
		return preferedSrcTimeZones;
	}

	/**
	 * Builds the same shape as the source list, but without seeding preferences. Slot 0 is the
	 * saved destination or the "Destination TimeZone" placeholder, which getSourceTime rejects.
	 */
	private String[] getPreferedDestTimeZones(String[] preferedTimeZones) {
		String[] preferedDestTimeZones = null;
		if (preferedTimeZones.length == 0) {
			int basicTZLength = initialTimeZones.length;
			preferedDestTimeZones = new String[basicTZLength + 1];
			int i = 1;
			for (String tz : initialTimeZones) {
				preferedDestTimeZones[i] = tz;
				i++;
			}

		} else {
			int preferedLength = preferedTimeZones.length;
			preferedDestTimeZones = new String[preferedLength + 1];
			int i = 1;
			for (String tz : preferedTimeZones) {
				preferedDestTimeZones[i] = tz;
				i++;
			}
		}
		String destinationTZ = getDestinationTimeZoneIdFromShreadPreference();
		if (destinationTZ != null) {
			preferedDestTimeZones[0] = destinationTZ;
		} else {
			preferedDestTimeZones[0] = "Destination TimeZone";
		}
		return preferedDestTimeZones;
	}

	/**
	 * Collects the values of all preferences whose key starts with "id_" and is a String. Other
	 * settings such as "theme" or "destinationTZ" are skipped by the prefix test. Arrays.sort
	 * orders the result case-sensitively, by natural String order.
	 */
	private String[] getPreferedTimeZones() {
		Map<String, ?> allPrefs = mPrefs.getAll();
		Set<String> keySet = allPrefs.keySet();
		ArrayList<String> preferedTimeZones = new ArrayList<String>();
		for (String key : keySet) {
			if (key.startsWith("id_")) {
				Object value = allPrefs.get(key);
				if (value != null && value instanceof String) {
					preferedTimeZones.add(value.toString());
				}
			}
		}
		String[] preferedTZs = new String[preferedTimeZones.size()];
		preferedTimeZones.toArray(preferedTZs);
		Arrays.sort(preferedTZs);
		return preferedTZs;
	}

	protected void setPreferedTimeZone(String tzId) {
		if (tzId != null) {
			// The key is the ID itself with an "id_" prefix, so adding a zone twice overwrites one
			// entry. A null ID is ignored.
			mPrefs.edit().putString("id_" + tzId, tzId).commit();
		}
	}

	protected void removePreferedTimeZone(String tzId) {
		// Also clears the saved destination or source when it equals the removed zone, ignoring
		// case, so the removed zone does not come back in slot 0.
		mPrefs.edit().remove("id_" + tzId).commit();

		String destPrefered = getDestinationTimeZoneIdFromShreadPreference();
		if (destPrefered != null
				&& destPrefered.equalsIgnoreCase(tzId)) {
			mPrefs.edit().remove(DESTINATION_TZ).commit();
		}
		String srcPrefered = getSrcTimeZoneIdFromShreadPreference();
		if (srcPrefered != null
				&& srcPrefered.equalsIgnoreCase(tzId)) {
			mPrefs.edit().remove(SRC_TZ).commit();
		}
	}

	/**
	 * Created when the activity is constructed, with no Looper argument, so it handles messages on
	 * the thread that built the activity. The background seeding thread and ConvertZoneTask reach
	 * the UI through it.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			String msgString = msg.getData().getString("msgString");
			// what -1 carries the converted text in "msgString" and an optional "utcTime". The UTC
			// line stays hidden when no UTC value is sent.
			if (msg.what == -1) {
				TextView outPut = (TextView) findViewById(R.id.DestinationTimeView);
				Button reminderButton = (Button) findViewById(R.id.reminderButton);
				reminderButton.setVisibility(View.VISIBLE);
				outPut.setText(msgString);
				outPut.requestFocus();
				String utcTime = msg.getData().getString("utcTime");
				TextView utcTimeView = (TextView) findViewById(R.id.UTCTimeView);
				if (utcTime != null) {
					utcTimeView.setText("UTC/GMT Time:" + utcTime);
					utcTimeView.setVisibility(View.VISIBLE);
				} else {
					utcTimeView.setVisibility(View.INVISIBLE);
				}

			} else if (msg.what == 60) {
				Toast.makeText(TZConverterActivity.this, msgString,
						Toast.LENGTH_LONG).show();
			} else if (msg.what == 70) {
				String[] tzIds = msg.getData().getStringArray("tzId");
				for (String tz : tzIds) {
					setPreferedTimeZone(tz);
				}
			}
		}
	};
	
	private boolean checkIfInternetAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connection counts only when an active network exists and reports itself connected.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			//network available
			return true;
		} 
		return false;
	}
			
	private String[] getAllTimeZones() {
		// A sorted copy: Joda's own set of IDs can't be added to.
		Set<String> ids = new TreeSet<String>(DateTimeZone.getAvailableIDs());
		// The TreeSet drops duplicates and keeps the alias in sorted order among the real IDs.
		ids.add("India(IST)");
		String[] allTimeZones = new String[ids.size()];
		int i = 0;
		for (String id : ids) {
			// Text up to the first slash is dropped, so "America/Argentina/Salta" becomes
			// "Argentina/Salta". Sorting happened before this trim, so these entries keep the
			// position of their "America/" IDs in the list.
			if (id.contains("Argentina")) {
				id = id.substring(id.indexOf("/") + 1, id.length());
			}
			allTimeZones[i] = id;
			i++;
		}
		return allTimeZones;
	}
}
