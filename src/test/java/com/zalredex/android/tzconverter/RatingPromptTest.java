/*
 * Checks when the rating prompt appears. The launch counts as the first start, and the clock is
 * then moved a day ahead. Restarts 2 to 29 bring no prompt, and the thirtieth start shows one. The
 * prompt is looked up as the fragment tagged custom-dialog only after the main looper is idled,
 * because the fragment's transaction is posted rather than run at once.
 */
package com.zalredex.android.tzconverter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** The library's clock is Robolectric's, so that a day can pass. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.androidsx.rateme")
public class RatingPromptTest {

	private static DialogFragment prompt(Activity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		return (DialogFragment) activity.getFragmentManager().findFragmentByTag("custom-dialog");
	}

	@Test
	public void ratingDialogShowsOnTheThirtiethStartADayAfterTheFirst() throws Exception {
		ActivityController<? extends Activity> main = Launcher.launch();
		// Moved before the restarts, so by the thirtieth start a full day has passed since the
		// first.
		ShadowSystemClock.advanceBy(Duration.ofDays(1));
		for (int start = 2; start < 30; start++) {
			main.pause().stop().start().resume();
		}
		assertNull(prompt(main.get()));

		// The thirtieth start, the first one allowed to show the prompt.
		main.pause().stop().start().resume();
		assertNotNull(prompt(main.get()));
		assertTrue(prompt(main.get()).getDialog().isShowing());
	}
}
