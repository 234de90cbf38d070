/*
 * Shows a casualties form and lets the host switch its inputs on or off. onCreateView only
 * inflates the layout. createView must be called after that, once getView() returns the inflated
 * view: it looks up every widget into the public fields and attaches the listener to the outer
 * yes/no group. Picking yes or no there calls setInputEnabled, which toggles the dependent inputs
 * but leaves the yes/no buttons alone. setEnabled toggles those inputs and the yes/no buttons too.
 * Until createView has run, the widget fields are null, so calling either toggle method first ends
 * in a NullPointerException.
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

public class CasualtiesFragment extends Fragment {
    /**
     * Row containers are exposed for the host; no method in this class changes them after
     * createView looks them up.
     */
    public LinearLayout ll_casualty_is, ll_casualty_injured_number, ll_casualty_injured_why,
            ll_casualty_injured_is_measures, ll_casualty_injured_measures, ll_casualty_death_number,
            ll_casualty_death_why;
    public RadioGroup rg_casualty_is, rg_casualty_is_injured_measures;
    public RadioButton rb_casualty_is_yes, rb_casualty_is_no, rb_casualty_is_injured_measures_yes,
            rb_casualty_is_injured_measures_no;
    public EditText et_casualty_injured_number, et_casualty_injured_why, et_casualty_injured_measures,
            et_casualty_death_number, et_casualty_death_why;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; widget lookup is deferred to createView.
        View view = inflater.inflate(R.layout.fragment_disaster_common_casualties, container, false);
        return view;
    }

    /**
     * Precondition: getView() is non-null only after onCreateView has returned, so calling this
     * earlier fails on the first lookup.
     */
    public void createView() {
        ll_casualty_is = (LinearLayout) getView().findViewById(R.id.ll_casualty_is);
        ll_casualty_injured_number = (LinearLayout) getView().findViewById(R.id.ll_casualty_injured_number);
        ll_casualty_injured_why = (LinearLayout) getView().findViewById(R.id.ll_casualty_injured_why);
        ll_casualty_injured_is_measures = (LinearLayout) getView().findViewById(R.id.ll_casualty_injured_is_measures);
        ll_casualty_injured_measures = (LinearLayout) getView().findViewById(R.id.ll_casualty_injured_measures);
        ll_casualty_death_number = (LinearLayout) getView().findViewById(R.id.ll_casualty_death_number);
        ll_casualty_death_why = (LinearLayout) getView().findViewById(R.id.ll_casualty_death_why);

        rg_casualty_is = (RadioGroup) getView().findViewById(R.id.rg_casualty_is);
        // Only the outer yes/no group gets a listener; the measures group below is looked up, but
        // its choice enables or disables nothing in this class.
        rg_casualty_is.setOnCheckedChangeListener(onCheckChange);
        rg_casualty_is_injured_measures = (RadioGroup) getView().findViewById(R.id.rg_casualty_is_injured_measures);
        rb_casualty_is_yes = (RadioButton) getView().findViewById(R.id.rb_casualty_is_yes);
        rb_casualty_is_no = (RadioButton) getView().findViewById(R.id.rb_casualty_is_no);
        rb_casualty_is_injured_measures_yes = (RadioButton) getView().findViewById(R.id.rb_casualty_is_injured_measures_yes);
        rb_casualty_is_injured_measures_no = (RadioButton) getView().findViewById(R.id.rb_casualty_is_injured_measures_no);

        et_casualty_injured_number = (EditText) getView().findViewById(R.id.et_casualty_injured_number);
        et_casualty_injured_why = (EditText) getView().findViewById(R.id.et_casualty_injured_why);
        et_casualty_injured_measures = (EditText) getView().findViewById(R.id.et_casualty_injured_measures);
        et_casualty_death_number = (EditText) getView().findViewById(R.id.et_casualty_death_number);
        et_casualty_death_why = (EditText) getView().findViewById(R.id.et_casualty_death_why);
    }

    /**
     * 选择 是 或 否 控制能否输入
     */
    RadioGroup.OnCheckedChangeListener onCheckChange = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Any other id, such as -1 when the check is cleared, matches no case and leaves the
            // enabled states as they were.
            switch (checkedId) {
                case R.id.rb_casualty_is_yes:
                    setInputEnabled(true);
                    break;
                case R.id.rb_casualty_is_no:
                    setInputEnabled(false);
                    break;
            }
        }
    };

    /**
     * Covers the same seven inputs as setInputEnabled plus the two outer yes/no buttons. So
     * setEnabled(false) makes the whole form read-only, and setEnabled(true) re-enables the
     * dependent inputs even while "no" is selected.
     */
    public void setEnabled(boolean flag) {
        rb_casualty_is_yes.setEnabled(flag);
        rb_casualty_is_no.setEnabled(flag);
        rb_casualty_is_injured_measures_yes.setEnabled(flag);
        rb_casualty_is_injured_measures_no.setEnabled(flag);
        et_casualty_injured_number.setEnabled(flag);
        et_casualty_injured_why.setEnabled(flag);
        et_casualty_injured_measures.setEnabled(flag);
        et_casualty_death_number.setEnabled(flag);
        et_casualty_death_why.setEnabled(flag);
    }

    /**
     * 控制是否能输入数据
     */
    private void setInputEnabled(boolean flag) {
        // The outer yes/no buttons are deliberately not touched, so after choosing "no" the user
        // can still switch back to "yes" and get the inputs back.
        rb_casualty_is_injured_measures_yes.setEnabled(flag);
        rb_casualty_is_injured_measures_no.setEnabled(flag);
        et_casualty_injured_number.setEnabled(flag);
        et_casualty_injured_why.setEnabled(flag);
        et_casualty_injured_measures.setEnabled(flag);
        et_casualty_death_number.setEnabled(flag);
        et_casualty_death_why.setEnabled(flag);
    }
}
