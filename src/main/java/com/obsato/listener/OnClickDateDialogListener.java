/*
 * Writes the date picked in a date dialog into a text view as a zero-padded year-month-day string.
 */
package com.obsato.listener;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

public class OnClickDateDialogListener implements DatePickerDialog.OnDateSetListener {
	private TextView mView;

	public OnClickDateDialogListener(View v) {
		if (v != null && !"".equals(v)) {
			mView = (TextView) v;
		}
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		String temp = "";
		temp += String.format("%1$04d", year) + "-";
		// DatePicker months run 0 to 11, so one is added: monthOfYear 0 becomes "01".
		temp += String.format("%1$02d", monthOfYear + 1) + "-";
		temp += String.format("%1$02d", dayOfMonth);
		mView.setText(temp);
	}
}
