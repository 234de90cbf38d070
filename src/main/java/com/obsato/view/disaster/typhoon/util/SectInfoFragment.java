/*
 * Shows a section-information layout and exposes its eight TextViews as public fields for the
 * hosting code to fill in.
 */
package com.obsato.view.disaster.typhoon.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obsato.view.R;

public class SectInfoFragment extends Fragment {

	public TextView tv_special_name;
	public TextView tv_sect_name;
	public TextView tv_sect_addr;
	public TextView tv_csp_name;
	public TextView tv_csm_name;
	public TextView tv_csm_phone;
	public TextView tv_end_time;
	public TextView tv_frequency;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflates with attachToRoot false, since the fragment manager adds the returned view to
		// the container itself.
		return inflater.inflate(R.layout.fragment_common_sectinfo, container,
				false);
	}

	/**
	 * 获取控件
	 */
	public void createView() {
		// getView() is null until onCreateView has returned, so createView must be called after
		// that. Until it runs, every TextView field stays null.
		tv_special_name = (TextView) getView().findViewById(
				R.id.tv_special_name);
		tv_sect_name = (TextView) getView().findViewById(R.id.tv_sect_name);
		tv_sect_addr = (TextView) getView().findViewById(R.id.tv_sect_addr);
		tv_csp_name = (TextView) getView().findViewById(R.id.tv_csp_name);
		tv_csm_name = (TextView) getView().findViewById(R.id.tv_csm_name);
		tv_csm_phone = (TextView) getView().findViewById(R.id.tv_csm_phone);
		tv_end_time = (TextView) getView().findViewById(R.id.tv_end_time);
		tv_frequency = (TextView) getView().findViewById(R.id.tv_frequency);
	}

}
