/*
 * Shows a form for the fall section, with number, start and end dates, part, name and measures,
 * and lets the host enable or disable it. onCreateView only inflates the layout. createView must
 * be called after that to look up the widgets into the public fields and attach the listener to
 * the outer yes/no group. Picking yes or no calls setInputEnabled for the dependent fields.
 * setEnabled also covers the yes/no buttons, so the host can lock the whole form. Before
 * createView, the fields are null and both toggles throw NullPointerException.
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
import android.widget.TextView;

import com.obsato.view.R;

public class FallFragment extends Fragment {
    /**
     * Row containers are kept for the host; nothing in this class changes them after lookup.
     */
    public LinearLayout ll_fall_is, ll_fall_num, ll_fall_start_date, ll_fall_end_date, ll_fall_part,
            ll_fall_name, ll_fall_is_measures, ll_fall_measures;
    public RadioGroup rg_fall_is, rg_fall_is_measures;
    public RadioButton rb_fall_is_yes, rb_fall_is_no, rb_fall_is_measures_yes, rb_fall_is_measures_no;
    /**
     * The date fields are TextViews that are enabled and disabled like the inputs; no handler in
     * this class sets their text.
     */
    public TextView tv_fall_start_date, tv_fall_end_date;
    public EditText et_fall_num, et_fall_part, et_fall_name, et_fall_measures;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view; widget
        // lookup waits for createView.
        View view = inflater.inflate(R.layout.fragment_disaster_common_fall, container, false);
        return view;
    }

    /**
     * Precondition: call only after onCreateView has returned, otherwise getView() is null and the
     * first lookup throws.
     */
    public void createView() {
        ll_fall_is = (LinearLayout) getView().findViewById(R.id.ll_fall_is);
        ll_fall_num = (LinearLayout) getView().findViewById(R.id.ll_fall_num);
        ll_fall_start_date = (LinearLayout) getView().findViewById(R.id.ll_fall_start_date);
        ll_fall_end_date = (LinearLayout) getView().findViewById(R.id.ll_fall_end_date);
        ll_fall_part = (LinearLayout) getView().findViewById(R.id.ll_fall_part);
        ll_fall_name = (LinearLayout) getView().findViewById(R.id.ll_fall_name);
        ll_fall_is_measures = (LinearLayout) getView().findViewById(R.id.ll_fall_is_measures);
        ll_fall_measures = (LinearLayout) getView().findViewById(R.id.ll_fall_measures);

        rg_fall_is = (RadioGroup) getView().findViewById(R.id.rg_fall_is);
        // Only this outer group drives enabling; the measures group's choice has no listener here.
        rg_fall_is.setOnCheckedChangeListener(onCheckChange);
        rg_fall_is_measures = (RadioGroup) getView().findViewById(R.id.rg_fall_is_measures);
        rb_fall_is_yes = (RadioButton) getView().findViewById(R.id.rb_fall_is_yes);
        rb_fall_is_no = (RadioButton) getView().findViewById(R.id.rb_fall_is_no);
        rb_fall_is_measures_yes = (RadioButton) getView().findViewById(R.id.rb_fall_is_measures_yes);
        rb_fall_is_measures_no = (RadioButton) getView().findViewById(R.id.rb_fall_is_measures_no);
        tv_fall_start_date = (TextView) getView().findViewById(R.id.tv_fall_start_date);
        tv_fall_end_date = (TextView) getView().findViewById(R.id.tv_fall_end_date);

        et_fall_num = (EditText) getView().findViewById(R.id.et_fall_num);
        et_fall_part = (EditText) getView().findViewById(R.id.et_fall_part);
        et_fall_name = (EditText) getView().findViewById(R.id.et_fall_name);
        et_fall_measures = (EditText) getView().findViewById(R.id.et_fall_measures);
    }

    /**
     * 选择 是 或 否 控制能否输入
     */
    RadioGroup.OnCheckedChangeListener onCheckChange = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Other ids, such as -1 after the check is cleared, fall through and change nothing.
            switch (checkedId) {
                case R.id.rb_fall_is_yes:
                    setInputEnabled(true);
                    break;
                case R.id.rb_fall_is_no:
                    setInputEnabled(false);
                    break;
            }
        }
    };

    /**
     * Toggles the eight dependent fields plus the outer yes/no buttons. setEnabled(true) therefore
     * re-enables the fields even while "no" is checked, and setEnabled(false) locks the form
     * entirely.
     */
    public void setEnabled(boolean flag) {
        et_fall_num.setEnabled(flag);
        rb_fall_is_yes.setEnabled(flag);
        rb_fall_is_no.setEnabled(flag);
        rb_fall_is_measures_yes.setEnabled(flag);
        rb_fall_is_measures_no.setEnabled(flag);
        tv_fall_start_date.setEnabled(flag);
        tv_fall_end_date.setEnabled(flag);
        et_fall_part.setEnabled(flag);
        et_fall_name.setEnabled(flag);
        et_fall_measures.setEnabled(flag);
    }

    /**
     * 控制是否能输入数据
     */
    private void setInputEnabled(boolean flag) {
        // The outer yes/no buttons stay enabled so the user can switch back to "yes" after
        // choosing "no".
        et_fall_num.setEnabled(flag);
        rb_fall_is_measures_yes.setEnabled(flag);
        rb_fall_is_measures_no.setEnabled(flag);
        tv_fall_start_date.setEnabled(flag);
        tv_fall_end_date.setEnabled(flag);
        et_fall_part.setEnabled(flag);
        et_fall_name.setEnabled(flag);
        et_fall_measures.setEnabled(flag);
    }
}
