/*
 * Shows a "Set Reminder" dialog with one text field and hands the chosen reminder text to
 * ReminderSetupAsyncTask. The constructor stores the context, a result TextView and a prepared
 * time array. buildDialog then inflates the layout, wires the Cancel and Remind buttons and
 * returns the created dialog. On Remind, an empty field falls back to the TextView's current text,
 * and the stored array is passed unchanged to the task.
 */
package com.zalredex.android.tzconverter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Alert Dialog with an EditText and Buttons
 *
 */
public class ReminderDialog extends AlertDialog.Builder {

    private Context context;
    private TextView outPut;
    /**
     * Passed as the task's parameters, so it must hold source zone, destination zone, hour,
     * minute, year, month and day in that order.
     */
    private Object[] sourceTime;

    public ReminderDialog(Context context, TextView tv, Object[] sourceTime) {
        super(context);
        this.context = context;
        this.outPut = tv;
        this.sourceTime = sourceTime;
    }

    public AlertDialog buildDialog(Object... params) {

        setTitle("Set Reminder");
        LayoutInflater inflater = LayoutInflater.from(this.context);
        final View view = inflater.inflate(R.layout.reminder_dialog, null);
        setView(view);

        final EditText reminderEditText = (EditText) view
                .findViewById(R.id.InputEditText);

        setCancelable(true);
        setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
            }

        });
        setPositiveButton("Remind", new DialogInterface.OnClickListener() {

            public void onClick(final DialogInterface dialog, final int which) {

                String reminderContent = reminderEditText.getText().toString();
                // An empty field reuses the displayed text as the reminder content, so the task
                // never gets an empty string from this path.
                if (reminderContent.length() == 0) {
                    reminderContent = outPut.getText().toString();
                }
                ReminderSetupAsyncTask reminderSetupAsyncTask = new ReminderSetupAsyncTask(
                        context, reminderContent);
                // Passing the Object[] to the varargs execute spreads its elements, so the task
                // reads them as params[0] to params[6].
                reminderSetupAsyncTask.execute(sourceTime);
                dialog.dismiss();

            }
        });
        return create();
    }
}
