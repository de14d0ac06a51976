/*
 * Working replacement for the rate-me library's dialog (com.androidsx.rateme), which no registry
 * here serves; written from the app's calls, its views built in code. A star rating with Rate,
 * No thanks and Share: four or five stars open the app's store page, fewer a mail to the
 * feedback address, Share sends the store link. Rating or declining ends the prompts.
 */
package com.androidsx.rateme;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class RateMeDialog extends DialogFragment {
	private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";
	private static final String PACKAGE_NAME = "packageName";
	private static final String HEADER_BACKGROUND = "headerBackground";
	private static final String BODY_BACKGROUND = "bodyBackground";
	private static final String BODY_TEXT = "bodyText";
	private static final String FEEDBACK_EMAIL = "feedbackEmail";
	private static final String ICON = "icon";
	private static final String SHARE = "share";
	private static final String RATE_BACKGROUND = "rateBackground";
	private static final String RATE_PRESSED_BACKGROUND = "ratePressedBackground";

	public static class Builder {
		private final Bundle args = new Bundle();

		public Builder(String appPackageName) {
			args.putString(PACKAGE_NAME, appPackageName);
		}

		public Builder setHeaderBackgroundColor(int color) {
			args.putInt(HEADER_BACKGROUND, color);
			return this;
		}

		public Builder setBodyBackgroundColor(int color) {
			args.putInt(BODY_BACKGROUND, color);
			return this;
		}

		public Builder setBodyTextColor(int color) {
			args.putInt(BODY_TEXT, color);
			return this;
		}

		public Builder enableFeedbackByEmail(String email) {
			args.putString(FEEDBACK_EMAIL, email);
			return this;
		}

		public Builder showAppIcon(int icon) {
			args.putInt(ICON, icon);
			return this;
		}

		public Builder setShowShareButton(boolean showShareButton) {
			args.putBoolean(SHARE, showShareButton);
			return this;
		}

		public Builder setRateButtonBackgroundColor(int color) {
			args.putInt(RATE_BACKGROUND, color);
			return this;
		}

		public Builder setRateButtonPressedBackgroundColor(int color) {
			args.putInt(RATE_PRESSED_BACKGROUND, color);
			return this;
		}

		public RateMeDialog build() {
			RateMeDialog dialog = new RateMeDialog();
			dialog.setArguments(args);
			return dialog;
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Activity activity = getActivity();
		final Bundle args = getArguments();
		final String storeLink = STORE_URL + args.getString(PACKAGE_NAME);

		TextView header = new TextView(activity);
		header.setText("Rate this app");
		header.setTextColor(Color.WHITE);
		header.setTextSize(20);
		header.setPadding(24, 24, 24, 24);
		header.setBackgroundColor(args.getInt(HEADER_BACKGROUND, Color.DKGRAY));
		header.setCompoundDrawablesWithIntrinsicBounds(args.getInt(ICON), 0, 0, 0);

		LinearLayout body = new LinearLayout(activity);
		body.setOrientation(LinearLayout.VERTICAL);
		body.setPadding(24, 24, 24, 24);
		body.setBackgroundColor(args.getInt(BODY_BACKGROUND, Color.WHITE));
		TextView message = new TextView(activity);
		message.setText("If you enjoy this app, please take a moment to rate it.");
		message.setTextColor(args.getInt(BODY_TEXT, Color.BLACK));
		body.addView(message);
		final RatingBar ratingBar = new RatingBar(activity);
		ratingBar.setNumStars(5);
		ratingBar.setStepSize(1);
		body.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		LinearLayout buttons = new LinearLayout(activity);
		Button rateButton = addButton(buttons, "Rate");
		StateListDrawable rateBackground = new StateListDrawable();
		rateBackground.addState(new int[] { android.R.attr.state_pressed },
				new ColorDrawable(args.getInt(RATE_PRESSED_BACKGROUND, Color.GRAY)));
		rateBackground.addState(new int[0], new ColorDrawable(args.getInt(RATE_BACKGROUND, Color.LTGRAY)));
		rateButton.setBackground(rateBackground);
		rateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String email = args.getString(FEEDBACK_EMAIL);
				if (ratingBar.getRating() >= 4) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
				} else if (email != null) {
					startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email))
							.putExtra(Intent.EXTRA_SUBJECT, "Feedback"));
				}
				end();
			}
		});
		addButton(buttons, "No thanks").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				end();
			}
		});
		if (args.getBoolean(SHARE)) {
			addButton(buttons, "Share").setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
							.putExtra(Intent.EXTRA_TEXT, storeLink));
				}
			});
		}
		body.addView(buttons);

		return new AlertDialog.Builder(activity).setCustomTitle(header).setView(body).create();
	}

	private Button addButton(LinearLayout buttons, String text) {
		Button button = new Button(getActivity());
		button.setText(text);
		buttons.addView(button);
		return button;
	}

	private void end() {
		RateMeDialogTimer.setDone(getActivity());
		dismiss();
	}
}
