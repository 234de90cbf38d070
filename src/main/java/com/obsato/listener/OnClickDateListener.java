/*
 * Opens a date picker preset to today when a view is clicked. The chosen date is written back into
 * that same view through OnClickDateDialogListener, so the clicked view must be a TextView.
 */
package com.obsato.listener;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import java.util.Calendar;

public class OnClickDateListener implements View.OnClickListener {
	private Context mContext;

	public OnClickDateListener(Context c) {
		mContext = c;
	}

	@Override
	public void onClick(View view) {
		Calendar mCalendar = Calendar.getInstance();
		DatePickerDialog datePickerDlg = new DatePickerDialog(mContext,
				new OnClickDateDialogListener(view),
				mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
				mCalendar.get(Calendar.DAY_OF_MONTH));
		datePickerDlg.show();
	}
}
