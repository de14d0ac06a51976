package com.zalredex.android.tzconverter;

import android.app.ActionBar;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.MenuItem;

public class Preferences extends PreferenceActivity {

	/**
	 * This is set once the theme changes. After that, up, back and pause all report REQUIRE_RESTART
	 * to the caller.
	 */
	private boolean RESTART_REQUIRED = false;
	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {				
		//Get user settings before setting theme
		String setTheme = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("theme", "Holo Dark");
		// The theme must be set before super.onCreate to take effect. An unset value reads as
		// "Holo Dark", and any unknown value falls back to Holo_Light_DarkActionBar.
		if(setTheme.equalsIgnoreCase("Holo Dark")) {
        	setTheme(android.R.style.Theme_Holo);
        } else if(setTheme.equalsIgnoreCase("Holo Light")) {
        	setTheme(android.R.style.Theme_Holo_Light);
        } else {
        	setTheme(android.R.style.Theme_Holo_Light_DarkActionBar);
        }
        super.onCreate(savedInstanceState);
        //It needs to be called after super's onCreate() is called.
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
		addPreferencesFromResource(R.xml.preferences);
		final ListPreference themePreference = (ListPreference) findPreference("theme");
		//Get the intent that started this activity
		String theme = getIntent().getExtras().getString("theme");
        // The starting intent must carry extras with "theme"; getExtras() returns null when there
        // are none.
        themePreference.setValue(theme);
        themePreference.setSummary(theme);
        themePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {			
            @Override
            public boolean onPreferenceChange(Preference preference, 
                                                    Object newValue) {
            	RESTART_REQUIRED = true;
            	themePreference.setValue(newValue.toString());
                // Set summary to be the user-description for the selected value
            	preference.setSummary(themePreference.getEntry());
            	// Returning true lets the preference store the new value.
            	return true;
            }
		});	        

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
	    boolean result = true;
	    // Handle item selection
	    switch (menuItem.getItemId()) {
	    // The home case returns true, and only other items reach super.
	    default:
	    	result =  super.onOptionsItemSelected(menuItem);
	        break;
	    case android.R.id.home:
	    	if(RESTART_REQUIRED) {
				setResult(TZConverterActivity.REQUIRE_RESTART);
			}	
	    	finish();
	    	break;
	    }
	    return result;
	}	
	
	@Override
	public void onBackPressed() {
		if(RESTART_REQUIRED) {
			setResult(TZConverterActivity.REQUIRE_RESTART);
		}	
		finish();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// This covers exits that skip back and up. The result reaches the caller only if it is set
		// before the activity finishes.
		if(RESTART_REQUIRED) {
			setResult(TZConverterActivity.REQUIRE_RESTART);
		}
	}
}
