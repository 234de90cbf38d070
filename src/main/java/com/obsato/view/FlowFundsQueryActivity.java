/*
 * Lets the user pick a start and an end date from date picker dialogs, then opens
 * FlowFundsListActivity with them as the "starttime" and "endtime" extras. Search checks that both
 * dates are set and that DateUtil.dateMargin of their converted forms is at most 366. Tapping a
 * date field clears its stored value before the dialog opens, so leaving the dialog without
 * picking a date makes search ask for that date again.
 */
package com.obsato.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.obsato.base.BaseActivity;
import com.obsato.util.Configuration;
import com.obsato.util.DateUtil;
import com.obsato.util.ObjectUtil;

import java.util.Calendar;

public class FlowFundsQueryActivity extends BaseActivity implements
		View.OnClickListener {
	TextView tvStartTime;
	TextView tvEndTime;
	Button btnSearch;
	TextView tvTitle;
	Button btnSelection;
	/**
	 * The value that search checks and sends; an empty string means no date has been picked.
	 */
	String strStartTime = "";
	String strEndTime = "";
	Calendar c = null;
	/**
	 * Dialog ids passed to showDialog and matched in onCreateDialog; only their being distinct
	 * matters.
	 */
	private static final int START_DATE_DIALOG = 0;
	private static final int END_DATE_DIALOG = 2;
	/**
	 * Holds the picked date text, copied into strStartTime and shown in the field.
	 */
	String strRStartTime = "";
	String StrREndTime = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flowfundsquery);
		Configuration.LIST_ACTIVITY.add(this);
		InitView();
	}

	private void InitView() {
		InitBottomAction();
		btnBack();
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("流水信息查询");
		btnSelection = (Button) findViewById(R.id.btn_selection);
		tvStartTime = (TextView) findViewById(R.id.tv_starttime);
		tvStartTime.setOnClickListener(this);
		tvEndTime = (TextView) findViewById(R.id.tv_endtime);
		tvEndTime.setOnClickListener(this);
		btnSearch = (Button) findViewById(R.id.btn_search);
		btnSearch.setOnClickListener(this);
	}

	/**
	 * showDialog calls this only the first time each id is shown and keeps the dialog, so the
	 * current-date default applies only then; later shows reuse the dialog with the last pick.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case START_DATE_DIALOG:
			c = Calendar.getInstance();
			dialog = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							// monthOfYear is zero-based, hence the +1; the parts are padded to
							// four, two and two digits, so month index 0 and day 7 become 01 and
							// 07.
							strRStartTime = new StringBuilder()
									.append(String.format("%1$04d", year))
									.append("-")
									.append(String.format("%1$02d",
											(monthOfYear + 1)))
									.append("-")
									.append(String.format("%1$02d", dayOfMonth))
									.toString();
							strStartTime = strRStartTime;
							tvStartTime.setText(strRStartTime);
						}
					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH));
			break;
		case END_DATE_DIALOG:
			c = Calendar.getInstance();
			dialog = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							StrREndTime = new StringBuilder()
									.append(String.format("%1$04d", year))
									.append("-")
									.append(String.format("%1$02d",
											(monthOfYear + 1)))
									.append("-")
									.append(String.format("%1$02d", dayOfMonth))
									.toString();
							strEndTime = StrREndTime;
							tvEndTime.setText(StrREndTime);
						}
					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH));
			break;
		}
		return dialog;
	}

	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.tv_starttime:
			// Cleared first, so search refuses until a date is picked again.
			strStartTime = "";
			showDialog(START_DATE_DIALOG);
			break;
		case R.id.tv_endtime:
			strEndTime = "";
			showDialog(END_DATE_DIALOG);
			break;
		case R.id.btn_search:
			if (ObjectUtil.isEmpty(strStartTime)) {
				Toast.makeText(FlowFundsQueryActivity.this, "开始时间不能为空!",
						Toast.LENGTH_SHORT).show();
			} else {
				if (ObjectUtil.isEmpty(strEndTime)) {
					Toast.makeText(FlowFundsQueryActivity.this, "结束时间不能为空!",
							Toast.LENGTH_SHORT).show();
				} else {
					// Both strings are converted with format2DB before the margin is taken; a
					// margin above 366 is refused, and exactly 366 passes.
					if (DateUtil.dateMargin(DateUtil.format2DB(strStartTime),
							DateUtil.format2DB(strEndTime)) > 366) {
						Toast.makeText(this, "起始时间不能超过一年!", Toast.LENGTH_SHORT)
								.show();
					} else {
						intent = new Intent(FlowFundsQueryActivity.this,
								FlowFundsListActivity.class);
						// These keys must match what FlowFundsListActivity.onCreate reads.
						intent.putExtra("starttime", strStartTime);
						intent.putExtra("endtime", strEndTime);
						startActivity(intent);
					}
				}
			}
			break;
		default:
			break;
		}
	}
}
