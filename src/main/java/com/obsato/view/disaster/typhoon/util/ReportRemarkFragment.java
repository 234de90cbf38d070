/*
 * Inflates the shared remark layout; createView, called after the view exists, looks up its one
 * text field, which setEnabled then locks or unlocks.
 */
package com.obsato.view.disaster.typhoon.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obsato.view.R;

public class ReportRemarkFragment extends Fragment{
	
	public EditText et_report_remark;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View viewRoot = inflater.inflate(R.layout.fragment_disaster_common_remark,container, false);
		return viewRoot;
	}
	
	public void createView() {
		et_report_remark = (EditText) getView().findViewById(R.id.et_report_remark);
	}
	
	/**
	 * Throws NullPointerException if called before createView has assigned et_report_remark.
	 */
	public void setEnabled(boolean enabled) {
		et_report_remark.setEnabled(enabled);
	}
}
