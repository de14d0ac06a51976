/*
 * Lets the user pick a time zone from the list passed in the "timezones" extra by typing into an
 * autocomplete field. When an entry is chosen, the activity sends back the field's text under
 * "timezone", echoes the "from" extra so the caller can tell which field asked, and finishes with
 * RESULT_FIRST_USER.
 */
package com.zalredex.android.tzconverter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import java.util.Arrays;
import java.util.List;

/**
 * Search Activity with AutoCompleteText View
 *
 */
public class SearchActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_dialog);

        Intent i = getIntent();
        final String[] timezones = i.getStringArrayExtra("timezones");
		final String from = i.getStringExtra("from");
		// Arrays.asList throws NullPointerException if the "timezones" extra is absent, so callers
		// must always send it.
		List<String> allTimeZone = Arrays.asList(timezones);

        //Getting the instance of AutoCompleteTextView
        final AutoCompleteTextView textView = (AutoCompleteTextView) findViewById(R.id.autocomplete_timezone);
        CustomArrayAdaptor adapter = new CustomArrayAdaptor(this,  R.layout.list_item, allTimeZone);
        //Setting the adapter data into the AutoCompleteTextView
        textView.setAdapter(adapter);
        //Provide listener to detect the selected item
        textView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                //Return the selected time zone to the caller
                String timeZone = textView.getText().toString();
                if(timeZone!=null && timeZone.length() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("timezone", timeZone);
                    intent.putExtra("from", from);
                    // The caller must check for RESULT_FIRST_USER rather than RESULT_OK; leaving
                    // with Back keeps the default cancelled result.
                    setResult(Activity.RESULT_FIRST_USER,intent);
                    finish();
                }
            }
        });

    }
}
