/*
 * Inflates a shared house-danger form and, once createView has looked up its widgets into public
 * fields, keeps each text input's enabled state in step with the radio choices. A top yes/no group
 * drives the form: choosing no disables the fwtt, qtkl and wdkl sections and the measures inputs,
 * and checks each section's no button. Choosing yes re-enables them and lets each section's own
 * yes/no decide whether its five text fields are editable. setEnabled lets a caller lock or unlock
 * the whole form. createView must run after onCreateView has returned a view, because it calls
 * getView(), and every enabling method relies on the fields it sets.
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

import com.obsato.view.R;

/**
 * Every widget field is public and stays null until createView assigns it, so code elsewhere that
 * reads them before that call gets null.
 */
public class HouseDangerFragment extends Fragment{
	
	/**
	 * Row containers looked up in createView; the methods here change only the radio and text
	 * widgets inside them, never these layouts.
	 */
	public LinearLayout ll_house_danger_is,ll_house_danger_is_measures,ll_house_danger_measures;
	public LinearLayout ll_danger_fwtt_type_is,ll_fwtt_danger_num,ll_house_fwtt_reason,ll_house_danger_fwtt_locate,ll_house_danger_fwtt_position,ll_house_danger_fwtt_describe;
	public LinearLayout ll_danger_qtkl_type_is,ll_qtkl_danger_num,ll_house_qtkl_reason,ll_house_danger_qtkl_locate,ll_house_danger_qtkl_position,ll_house_danger_qtkl_describe;
	public LinearLayout ll_danger_wdkl_type_is,ll_wdkl_danger_num,ll_house_wdkl_reason,ll_house_danger_wdkl_locate,ll_house_danger_wdkl_position,ll_house_danger_wdkl_describe;
	
	public RadioGroup rg_house_danger_is,rg_house_danger_is_measures;
	public RadioButton rb_house_danger_is_yes,rb_house_danger_is_no;
	public RadioButton rb_house_danger_is_measures_yes,rb_house_danger_is_measures_no;
	public RadioGroup rg_danger_fwtt_type_is;
	public RadioButton rb_danger_fwtt_type_is_yes,rb_danger_fwtt_type_is_no;
	public RadioGroup rg_danger_qtkl_type_is;
	public RadioButton rb_danger_qtkl_type_is_yes,rb_danger_qtkl_type_is_no;
	public RadioGroup rg_danger_wdkl_type_is;
	public RadioButton rb_danger_wdkl_type_is_yes,rb_danger_wdkl_type_is_no;
	
	public EditText et_house_danger_measures;
	public EditText et_fwtt_danger_num, et_house_fwtt_reason, et_house_danger_fwtt_locate, et_house_danger_fwtt_position, et_house_danger_fwtt_describe;
	public EditText et_qtkl_danger_num, et_house_qtkl_reason, et_house_danger_qtkl_locate, et_house_danger_qtkl_position, et_house_danger_qtkl_describe;
	public EditText et_wdkl_danger_num, et_house_wdkl_reason, et_house_danger_wdkl_locate, et_house_danger_wdkl_position, et_house_danger_wdkl_describe;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself; widgets are looked up later in createView, not here.
		View viewRoot = inflater.inflate(R.layout.fragment_disaster_common_house,container, false);
		return viewRoot;
	}
	
	/**
	 * Must be called after onCreateView, since each lookup goes through getView(), which is null
	 * before then. It also registers the four radio-group listeners, so the enabling logic only
	 * responds to clicks after this call.
	 */
	public void createView() {
		ll_house_danger_is = (LinearLayout) getView().findViewById(R.id.ll_house_danger_is);
		ll_house_danger_is_measures = (LinearLayout) getView().findViewById(R.id.ll_house_danger_is_measures);
		ll_house_danger_measures = (LinearLayout) getView().findViewById(R.id.ll_house_danger_measures);
		ll_danger_fwtt_type_is = (LinearLayout) getView().findViewById(R.id.ll_danger_fwtt_type_is);
		ll_fwtt_danger_num = (LinearLayout) getView().findViewById(R.id.ll_fwtt_danger_num);
		ll_house_fwtt_reason = (LinearLayout) getView().findViewById(R.id.ll_house_fwtt_reason);
		ll_house_danger_fwtt_locate = (LinearLayout) getView().findViewById(R.id.ll_house_danger_fwtt_locate);
		ll_house_danger_fwtt_position = (LinearLayout) getView().findViewById(R.id.ll_house_danger_fwtt_position);
		ll_house_danger_fwtt_describe = (LinearLayout) getView().findViewById(R.id.ll_house_danger_fwtt_describe);
		ll_danger_qtkl_type_is = (LinearLayout) getView().findViewById(R.id.ll_danger_qtkl_type_is);
		ll_qtkl_danger_num = (LinearLayout) getView().findViewById(R.id.ll_qtkl_danger_num);
		ll_house_qtkl_reason = (LinearLayout) getView().findViewById(R.id.ll_house_qtkl_reason);
		ll_house_danger_qtkl_locate = (LinearLayout) getView().findViewById(R.id.ll_house_danger_qtkl_locate);
		ll_house_danger_qtkl_position = (LinearLayout) getView().findViewById(R.id.ll_house_danger_qtkl_position);
		ll_house_danger_qtkl_describe = (LinearLayout) getView().findViewById(R.id.ll_house_danger_qtkl_describe);
		ll_danger_wdkl_type_is = (LinearLayout) getView().findViewById(R.id.ll_danger_wdkl_type_is);
		ll_wdkl_danger_num = (LinearLayout) getView().findViewById(R.id.ll_wdkl_danger_num);
		ll_house_wdkl_reason = (LinearLayout) getView().findViewById(R.id.ll_house_wdkl_reason);
		ll_house_danger_wdkl_locate = (LinearLayout) getView().findViewById(R.id.ll_house_danger_wdkl_locate);
		ll_house_danger_wdkl_position = (LinearLayout) getView().findViewById(R.id.ll_house_danger_wdkl_position);
		ll_house_danger_wdkl_describe = (LinearLayout) getView().findViewById(R.id.ll_house_danger_wdkl_describe);
		rg_house_danger_is = (RadioGroup) getView().findViewById(R.id.rg_house_danger_is);
		// onCheckChange is a field initializer, so it already exists once the fragment is
		// constructed and is non-null here.
		rg_house_danger_is.setOnCheckedChangeListener(onCheckChange);
		rb_house_danger_is_yes = (RadioButton) getView().findViewById(R.id.rb_house_danger_is_yes);
		rb_house_danger_is_no = (RadioButton) getView().findViewById(R.id.rb_house_danger_is_no);
		rg_house_danger_is_measures = (RadioGroup) getView().findViewById(R.id.rg_house_danger_is_measures);
		rb_house_danger_is_measures_yes = (RadioButton) getView().findViewById(R.id.rb_house_danger_is_measures_yes);
		rb_house_danger_is_measures_no = (RadioButton) getView().findViewById(R.id.rb_house_danger_is_measures_no);
		et_house_danger_measures = (EditText) getView().findViewById(R.id.et_house_danger_measures);
		rg_danger_fwtt_type_is = (RadioGroup) getView().findViewById(R.id.rg_danger_fwtt_type_is);
		// The listener reads rb_danger_fwtt_type_is_no when the check changes, not when it is
		// registered, so it can be attached before that field is looked up below. Fields stay
		// enabled unless no is checked: with nothing selected, isChecked is false and enabled
		// becomes true.
		rg_danger_fwtt_type_is.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				setFWTTEnabled(!rb_danger_fwtt_type_is_no.isChecked());
			}
		});
		
		rb_danger_fwtt_type_is_yes = (RadioButton) getView().findViewById(R.id.rb_danger_fwtt_type_is_yes);
		rb_danger_fwtt_type_is_no = (RadioButton) getView().findViewById(R.id.rb_danger_fwtt_type_is_no);
		et_fwtt_danger_num = (EditText) getView().findViewById(R.id.et_fwtt_danger_num);
		et_house_fwtt_reason = (EditText) getView().findViewById(R.id.et_house_fwtt_reason);
		et_house_danger_fwtt_locate = (EditText) getView().findViewById(R.id.et_house_danger_fwtt_locate);
		et_house_danger_fwtt_position = (EditText) getView().findViewById(R.id.et_house_danger_fwtt_position);
		et_house_danger_fwtt_describe = (EditText) getView().findViewById(R.id.et_house_danger_fwtt_describe);
		rg_danger_qtkl_type_is = (RadioGroup) getView().findViewById(R.id.rg_danger_qtkl_type_is);
		rg_danger_qtkl_type_is.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Same rule as the fwtt section: the qtkl text fields are enabled unless its no
				// button is checked.
				setQTKLEnabled(!rb_danger_qtkl_type_is_no.isChecked());
			}
		});
		rb_danger_qtkl_type_is_yes = (RadioButton) getView().findViewById(R.id.rb_danger_qtkl_type_is_yes);
		rb_danger_qtkl_type_is_no = (RadioButton) getView().findViewById(R.id.rb_danger_qtkl_type_is_no);
		et_qtkl_danger_num = (EditText) getView().findViewById(R.id.et_qtkl_danger_num);
		et_house_qtkl_reason = (EditText) getView().findViewById(R.id.et_house_qtkl_reason);
		et_house_danger_qtkl_locate = (EditText) getView().findViewById(R.id.et_house_danger_qtkl_locate);
		et_house_danger_qtkl_position = (EditText) getView().findViewById(R.id.et_house_danger_qtkl_position);
		et_house_danger_qtkl_describe = (EditText) getView().findViewById(R.id.et_house_danger_qtkl_describe);
		rg_danger_wdkl_type_is = (RadioGroup) getView().findViewById(R.id.rg_danger_wdkl_type_is);
		rg_danger_wdkl_type_is.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Same rule again for the wdkl text fields.
				setWDKLEnabled(!rb_danger_wdkl_type_is_no.isChecked());
			}
		});
		
		rb_danger_wdkl_type_is_yes = (RadioButton) getView().findViewById(R.id.rb_danger_wdkl_type_is_yes);
		rb_danger_wdkl_type_is_no = (RadioButton) getView().findViewById(R.id.rb_danger_wdkl_type_is_no);
		et_wdkl_danger_num = (EditText) getView().findViewById(R.id.et_wdkl_danger_num);
		et_house_wdkl_reason = (EditText) getView().findViewById(R.id.et_house_wdkl_reason);
		et_house_danger_wdkl_locate = (EditText) getView().findViewById(R.id.et_house_danger_wdkl_locate);
		et_house_danger_wdkl_position = (EditText) getView().findViewById(R.id.et_house_danger_wdkl_position);
		et_house_danger_wdkl_describe = (EditText) getView().findViewById(R.id.et_house_danger_wdkl_describe);
	}
	
	/**
	 * Toggles the top yes/no group and then everything below it. With true, the sections are
	 * unlocked whichever top button is checked, and each section's text fields again follow their
	 * own no button.
	 */
	public void setEnabled(boolean enabled) {
		rg_house_danger_is.setEnabled(enabled);
		rb_house_danger_is_yes.setEnabled(enabled);
		rb_house_danger_is_no.setEnabled(enabled);
		
		setInputEnabled(enabled);
	}
	
	/**
	 * Covers all three section groups plus the measures group and text field, but not the top
	 * group, so the top choice stays clickable when onCheckChange calls this with false.
	 */
	private void setInputEnabled(boolean enabled){
		rg_danger_fwtt_type_is.setEnabled(enabled);
		rb_danger_fwtt_type_is_yes.setEnabled(enabled);
		rb_danger_fwtt_type_is_no.setEnabled(enabled);
		
		rg_danger_qtkl_type_is.setEnabled(enabled);
		rb_danger_qtkl_type_is_yes.setEnabled(enabled);
		rb_danger_qtkl_type_is_no.setEnabled(enabled);
		
		rg_danger_wdkl_type_is.setEnabled(enabled);
		rb_danger_wdkl_type_is_yes.setEnabled(enabled);
		rb_danger_wdkl_type_is_no.setEnabled(enabled);
		
		rg_house_danger_is_measures.setEnabled(enabled);
		rb_house_danger_is_measures_yes.setEnabled(enabled);
		rb_house_danger_is_measures_no.setEnabled(enabled);
		et_house_danger_measures.setEnabled(enabled);
		
		// When enabling, a section's text fields are not simply switched on: a section whose no
		// button is checked keeps them disabled. When disabling, all fifteen section text fields
		// are switched off regardless of the choices.
		if(enabled){
			setFWTTEnabled(!rb_danger_fwtt_type_is_no.isChecked());
			setQTKLEnabled(!rb_danger_qtkl_type_is_no.isChecked());
			setWDKLEnabled(!rb_danger_wdkl_type_is_no.isChecked());
		}else{
			setFWTTEnabled(enabled);
			setQTKLEnabled(enabled);
			setWDKLEnabled(enabled);
		}
		
	}
	
	/**
	 * Toggles only the five fwtt text fields; its radio group is handled by setInputEnabled.
	 */
	private void setFWTTEnabled(boolean enabled){
		et_fwtt_danger_num.setEnabled(enabled);
		et_house_fwtt_reason.setEnabled(enabled);
		et_house_danger_fwtt_locate.setEnabled(enabled);
		et_house_danger_fwtt_position.setEnabled(enabled);
		et_house_danger_fwtt_describe.setEnabled(enabled);
		
	}
	
	private void setQTKLEnabled(boolean enabled){
		et_qtkl_danger_num.setEnabled(enabled);
		et_house_qtkl_reason.setEnabled(enabled);
		et_house_danger_qtkl_locate.setEnabled(enabled);
		et_house_danger_qtkl_position.setEnabled(enabled);
		et_house_danger_qtkl_describe.setEnabled(enabled);
		
	}
	
	private void setWDKLEnabled(boolean enabled){
		et_wdkl_danger_num.setEnabled(enabled);
		et_house_wdkl_reason.setEnabled(enabled);
		et_house_danger_wdkl_locate.setEnabled(enabled);
		et_house_danger_wdkl_position.setEnabled(enabled);
		et_house_danger_wdkl_describe.setEnabled(enabled);
		
	}
	
	/**
	 * Top-level listener registered on rg_house_danger_is. Ids other than the two top buttons,
	 * such as -1 when the group is cleared, match no case and change nothing.
	 */
	RadioGroup.OnCheckedChangeListener onCheckChange=new RadioGroup.OnCheckedChangeListener() {
		  public void onCheckedChanged(RadioGroup group, int checkedId) 
		  {
			  switch(checkedId){
			  case R.id.rb_house_danger_is_yes:
				  // Re-enables the section groups; a section left on no by an earlier top no keeps
				  // its text fields disabled until its yes is chosen.
				  setInputEnabled(true);
				  break;
			  case R.id.rb_house_danger_is_no:
				  // Disabling comes first: the following setChecked calls fire each section's
				  // listener, which computes !isChecked() as false and so leaves that section's
				  // fields disabled, matching the state just set while resetting every section
				  // answer to no.
				  setInputEnabled(false);
				  rb_danger_qtkl_type_is_no.setChecked(true);
				  rb_danger_fwtt_type_is_no.setChecked(true);
				  rb_danger_wdkl_type_is_no.setChecked(true);
				  break;
			  }
		  }
	};
}
