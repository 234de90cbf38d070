/*
 * A form section for tree lodging. onCreateView only inflates the layout. createView must be
 * called after the view exists to bind the public fields, which SelectViewTask then reads to hide
 * rows. Choosing yes or no in rg_tree_lodging_is enables or disables the inputs below it, while
 * setEnabled switches every input, the yes/no buttons included.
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
 * <p>
 * Description: 树木倒伏
 * </p>
 */
public class TreeLodgingFragment extends Fragment {
	
	/**
	 * Row containers that SelectViewTask sets to GONE one by one, based on the topic's fields.
	 */
	public LinearLayout ll_tree_lodging_is;						// 倒伏
	public LinearLayout ll_tree_lodging_number;					// 倒伏 -> 倒伏树木数量
	public LinearLayout ll_tree_lodging_time;					// 倒伏 -> 发生时间
	public LinearLayout ll_tree_lodging_cause;					// 倒伏 -> 倒伏主要原因
	public LinearLayout ll_tree_lodging_is_measures;			// 倒伏 -> 已采取的应急措施
	public LinearLayout ll_tree_lodging_measures;				// 倒伏 -> 已采取的应急措施 -> 应采取的应急措施
	
	/**
	 * Only this group gets a listener in createView; rg_tree_lodging_is_measures has none, so its
	 * choice does not change other controls.
	 */
	public RadioGroup rg_tree_lodging_is;						// 倒伏
	public RadioGroup rg_tree_lodging_is_measures;				// 倒伏 -> 已采取的应急措施
	
	public RadioButton rb_tree_lodging_is_yes;					// 倒伏 -> 是
	public RadioButton rb_tree_lodging_is_no;					// 倒伏 -> 否
	
	public RadioButton rb_tree_lodging_is_measures_yes;			// 倒伏 -> 已采取的应急措施 -> 是
	public RadioButton rb_tree_lodging_is_measures_no;			// 倒伏 -> 已采取的应急措施 -> 否
	
	public EditText et_tree_lodging_number;						// 倒伏 -> 倒伏树木数量
	public EditText et_tree_lodging_time;						// 倒伏 -> 发生时间
	public EditText et_tree_lodging_causes;						// 倒伏 -> 倒伏主要原因
	public EditText et_tree_lodging_measures;					// 倒伏 -> 已采取的应急措施 -> 应采取的应急措施

	/**
	 * attachToRoot is false because the fragment manager adds the returned view to container
	 * itself.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_disaster_common_tree, container, false);
	}
	
	/**
	 * 初始化控件
	 */
	public void createView() {
		// getView() is null until onCreateView has returned, so calling createView earlier throws
		// NullPointerException.
		ll_tree_lodging_is = (LinearLayout) getView().findViewById(R.id.ll_tree_lodging_is);
		ll_tree_lodging_number = (LinearLayout) getView().findViewById(R.id.ll_tree_lodging_number);
		ll_tree_lodging_time = (LinearLayout) getView().findViewById(R.id.ll_tree_lodging_time);
		ll_tree_lodging_cause = (LinearLayout) getView().findViewById(R.id.ll_tree_lodging_cause);
		ll_tree_lodging_is_measures = (LinearLayout) getView().findViewById(R.id.ll_tree_lodging_is_measures);
		ll_tree_lodging_measures = (LinearLayout) getView().findViewById(R.id.ll_tree_lodging_measures);
		
		rg_tree_lodging_is = (RadioGroup) getView().findViewById(R.id.rg_tree_lodging_is);
		// Until this listener is set, switching yes/no does not change which inputs are enabled.
		rg_tree_lodging_is.setOnCheckedChangeListener(onCheckChange);
		
		rg_tree_lodging_is_measures = (RadioGroup) getView().findViewById(R.id.rg_tree_lodging_is_measures);
		
		rb_tree_lodging_is_yes = (RadioButton) getView().findViewById(R.id.rb_tree_lodging_is_yes);
		rb_tree_lodging_is_no = (RadioButton) getView().findViewById(R.id.rb_tree_lodging_is_no);
		
		rb_tree_lodging_is_measures_yes = (RadioButton) getView().findViewById(R.id.rb_tree_lodging_is_measures_yes);
		rb_tree_lodging_is_measures_no = (RadioButton) getView().findViewById(R.id.rb_tree_lodging_is_measures_no);
		
		et_tree_lodging_number = (EditText) getView().findViewById(R.id.et_tree_lodging_number);
		et_tree_lodging_time = (EditText) getView().findViewById(R.id.et_tree_lodging_time);
		et_tree_lodging_causes = (EditText) getView().findViewById(R.id.et_tree_lodging_causes);
		et_tree_lodging_measures = (EditText) getView().findViewById(R.id.et_tree_lodging_measures);
	}
	
	/**
	 * 设置全部控件可用不可用
	 */
	public void setEnabled(boolean state) {
		rb_tree_lodging_is_yes.setEnabled(state);
		rb_tree_lodging_is_no.setEnabled(state);
		
		rb_tree_lodging_is_measures_yes.setEnabled(state);
		rb_tree_lodging_is_measures_no.setEnabled(state);
		
		et_tree_lodging_number.setEnabled(state);
		et_tree_lodging_time.setEnabled(state);
		et_tree_lodging_causes.setEnabled(state);
		et_tree_lodging_measures.setEnabled(state);
	}
	
	/**
	 * 设置输入框是否可用
	 * @param state
	 */
	private void setInputEnabled(boolean state) {
		// Leaves the main yes/no buttons alone, so the user can switch back to yes and turn the
		// inputs on again.
		rb_tree_lodging_is_measures_yes.setEnabled(state);
		rb_tree_lodging_is_measures_no.setEnabled(state);
		
		et_tree_lodging_number.setEnabled(state);
		et_tree_lodging_time.setEnabled(state);
		et_tree_lodging_causes.setEnabled(state);
		et_tree_lodging_measures.setEnabled(state);
	}
	
	/**
	 * 监听器
	 */
	RadioGroup.OnCheckedChangeListener onCheckChange = new RadioGroup.OnCheckedChangeListener() {
			
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// checkedId is -1 when the group is cleared, which falls to default and leaves the
			// inputs in their current state.
			switch (checkedId) {
			case R.id.rb_tree_lodging_is_yes:					// "树木倒伏 是"
				setInputEnabled(true);
				break;
			case R.id.rb_tree_lodging_is_no:					// "树木倒伏 否"
				setInputEnabled(false);
				break;
			default:
				break;
			}
		}
	};
}
