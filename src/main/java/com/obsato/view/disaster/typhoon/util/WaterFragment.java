/*
 * Shows a form about water damage and lets the host switch its inputs on or off. The layout is
 * inflated in onCreateView. The public widget fields stay null until the host calls createView
 * after the view exists, because getView() returns null before that. createView also registers the
 * yes/no listener. After that, checking "yes" enables the text fields and spinners, and checking
 * "no" disables them. setEnabled additionally switches the two radio buttons themselves, so the
 * host can lock the whole form. The row LinearLayouts are looked up and exposed, but nothing in
 * this class changes them.
 */
package com.obsato.view.disaster.typhoon.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.obsato.view.R;

public class WaterFragment extends Fragment {

	/**
	 * Containers for each question row; they are only looked up here, so callers can show or hide
	 * whole rows.
	 */
	public LinearLayout ll_water_is;
	public LinearLayout ll_water_house_number;
	public LinearLayout ll_water_house_deep;
	public LinearLayout ll_water_house_time;
	public LinearLayout ll_water_ground_deep;
	public LinearLayout ll_water_ground_time;
	public LinearLayout ll_water_garage_deep;
	public LinearLayout ll_water_garage_time;
	public LinearLayout ll_water_nogarage_deep;
	public LinearLayout ll_water_nogarage_time;

	public RadioGroup rg_water_is;
	public RadioButton rb_water_is_yes;
	public RadioButton rb_water_is_no;

	/**
	 * Free-text answers: the number of houses and each time field; their enabled state follows the
	 * yes/no choice.
	 */
	public EditText et_water_house_number;
	public EditText et_water_house_time;
	public EditText et_water_ground_time;
	public EditText et_water_garage_time;
	public EditText et_water_nogarage_time;

	/**
	 * Depth choices for house, ground, garage and non-garage areas, switched together with the
	 * text fields.
	 */
	public Spinner sp_water_house_deep;
	public Spinner sp_water_ground_deep;
	public Spinner sp_water_garage_deep;
	public Spinner sp_water_nogarage_deep;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_disaster_common_water,
				container, false);
	}

	/**
	 * Must run after onCreateView has returned, otherwise getView() is null; every other method
	 * here dereferences the fields it fills.
	 */
	public void createView() {
		ll_water_is = (LinearLayout) getView().findViewById(R.id.ll_water_is);
		ll_water_house_number = (LinearLayout) getView().findViewById(
				R.id.ll_water_house_number);
		ll_water_house_deep = (LinearLayout) getView().findViewById(
				R.id.ll_water_house_deep);
		ll_water_house_time = (LinearLayout) getView().findViewById(
				R.id.ll_water_house_time);
		ll_water_ground_deep = (LinearLayout) getView().findViewById(
				R.id.ll_water_ground_deep);
		ll_water_ground_time = (LinearLayout) getView().findViewById(
				R.id.ll_water_ground_time);
		ll_water_garage_deep = (LinearLayout) getView().findViewById(
				R.id.ll_water_garage_deep);
		ll_water_garage_time = (LinearLayout) getView().findViewById(
				R.id.ll_water_garage_time);
		ll_water_nogarage_deep = (LinearLayout) getView().findViewById(
				R.id.ll_water_nogarage_deep);
		ll_water_nogarage_time = (LinearLayout) getView().findViewById(
				R.id.ll_water_nogarage_time);

		rg_water_is = (RadioGroup) getView().findViewById(R.id.rg_water_is);
		// The listener is attached only here, so checking a radio button before createView has run
		// toggles nothing.
		rg_water_is.setOnCheckedChangeListener(onCheckChange);
		rb_water_is_yes = (RadioButton) getView().findViewById(
				R.id.rb_water_is_yes);
		rb_water_is_no = (RadioButton) getView().findViewById(
				R.id.rb_water_is_no);

		et_water_house_number = (EditText) getView().findViewById(
				R.id.et_water_house_number);
		et_water_house_time = (EditText) getView().findViewById(
				R.id.et_water_house_time);
		et_water_ground_time = (EditText) getView().findViewById(
				R.id.et_water_ground_time);
		et_water_garage_time = (EditText) getView().findViewById(
				R.id.et_water_garage_time);
		et_water_nogarage_time = (EditText) getView().findViewById(
				R.id.et_water_nogarage_time);

		sp_water_house_deep = (Spinner) getView().findViewById(
				R.id.sp_water_house_deep);
		sp_water_ground_deep = (Spinner) getView().findViewById(
				R.id.sp_water_ground_deep);
		sp_water_garage_deep = (Spinner) getView().findViewById(
				R.id.sp_water_garage_deep);
		sp_water_nogarage_deep = (Spinner) getView().findViewById(
				R.id.sp_water_nogarage_deep);
	}

	/**
	 * Unlike the radio listener, this also covers the two radio buttons, so passing false freezes
	 * the whole form, for example for read-only display.
	 */
	public void setEnabled(boolean enabled) {
		rb_water_is_yes.setEnabled(enabled);
		rb_water_is_no.setEnabled(enabled);

		et_water_house_number.setEnabled(enabled);
		et_water_house_time.setEnabled(enabled);
		et_water_ground_time.setEnabled(enabled);
		et_water_garage_time.setEnabled(enabled);
		et_water_nogarage_time.setEnabled(enabled);

		sp_water_house_deep.setEnabled(enabled);
		sp_water_ground_deep.setEnabled(enabled);
		sp_water_garage_deep.setEnabled(enabled);
		sp_water_nogarage_deep.setEnabled(enabled);
	}

	// radioGroup事件：选“是”时允许输入，选“否”时禁止输入
	RadioGroup.OnCheckedChangeListener onCheckChange = new RadioGroup.OnCheckedChangeListener() {

		// checkedId is -1 when the group is cleared; the default branch then leaves the inputs as
		// they are.
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.rb_water_is_yes:
				setInputEnabled(true);
				break;
			case R.id.rb_water_is_no:
				setInputEnabled(false);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Deliberately leaves the radio buttons alone, so a user who picked "no" can still switch back
	 * to "yes" and re-enable input.
	 */
	private void setInputEnabled(boolean enabled) {
		et_water_house_number.setEnabled(enabled);
		et_water_house_time.setEnabled(enabled);
		et_water_ground_time.setEnabled(enabled);
		et_water_garage_time.setEnabled(enabled);
		et_water_nogarage_time.setEnabled(enabled);
		sp_water_house_deep.setEnabled(enabled);
		sp_water_ground_deep.setEnabled(enabled);
		sp_water_garage_deep.setEnabled(enabled);
		sp_water_nogarage_deep.setEnabled(enabled);
	}

}
