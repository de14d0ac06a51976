/*
 * Prints a text outline of the main screen after a launch through Launcher. The outline gives the
 * activity name and title, each spinner's selection and entry count, the date and time pickers,
 * the visible buttons and the options menu titles. print walks the view tree depth-first. A widget
 * matched by an earlier case ends the descent, so the children of spinners and pickers are not
 * printed; only a ViewGroup that matches none of those cases is walked into.
 */
package com.zalredex.android.tzconverter;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, its host, as a tap on its icon does, and prints the main screen.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Activity activity = Launcher.launch().get();
		System.out.println("Started " + activity.getLocalClassName() + ": " + activity.getTitle());
		print(activity.getWindow().getDecorView());
		// A PopupMenu gives an empty Menu for the activity to fill, so the titles can be listed
		// without an action bar.
		Menu menu = new PopupMenu(activity, null).getMenu();
		activity.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			System.out.println("Menu item: " + menu.getItem(i).getTitle());
		}
	}

	private static void print(View view) {
		if (view instanceof Spinner) {
			Spinner spinner = (Spinner) view;
			System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": "
					+ spinner.getSelectedItem() + " (" + spinner.getCount() + " zones)");
		} else if (view instanceof DatePicker) {
			DatePicker date = (DatePicker) view;
			// DatePicker months are zero-based, so 1 is added to print the calendar month.
			System.out.printf("Date: %d-%02d-%02d%n", date.getYear(), date.getMonth() + 1, date.getDayOfMonth());
		} else if (view instanceof TimePicker) {
			TimePicker time = (TimePicker) view;
			System.out.printf("Time: %02d:%02d%n", time.getHour(), time.getMinute());
		} else if (view instanceof Button && view.getVisibility() == View.VISIBLE) {
			System.out.println("Button: " + ((Button) view).getText());
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
