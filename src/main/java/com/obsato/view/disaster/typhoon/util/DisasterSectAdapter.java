/*
 * Backs a list view with SectDataClass rows, each shown as three text cells: name, address and the
 * hp_name value. The list reference can be swapped by the constructor or refresh and may be null,
 * in which case the count is 0. addItem and clear change whichever list is current in place and do
 * not notify; only refresh calls notifyDataSetChanged. getView reuses recycled rows through a
 * holder kept in the view tag.
 */
package com.obsato.view.disaster.typhoon.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obsato.data.SectDataClass;
import com.obsato.view.R;

import java.util.ArrayList;
import java.util.List;

public class DisasterSectAdapter extends BaseAdapter {
    /**
     * The constructor overwrites this with the caller's own list reference, possibly null, so
     * changes made here also appear in that caller's list.
     */
    public List<SectDataClass> list = new ArrayList<>();
    private Activity activity;

    public DisasterSectAdapter(Activity activity, List<SectDataClass> list) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return (list != null) ? list.size() : 0;
    }

    @Override
    public SectDataClass getItem(int position) {
        // Returns null rather than throwing when no list is set.
        return (list != null) ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addItem(SectDataClass dto) {
        // Does not notify the view; with a null list this throws NullPointerException.
        list.add(dto);
    }

    public void clear() {
        if (list != null && list.size() > 0) {
            // Removes from the last index down to 0, emptying the same list object the caller
            // handed in, without notifying the view.
            for (int i = list.size() - 1; i >= 0; i--) {
                list.remove(i);
            }
        }
    }

    public void refresh(List<SectDataClass> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterControlView acv;
        // With a null or empty list, convertView is returned exactly as passed in.
        if (null != list && list.size() > 0) {
            if (convertView == null) {
                // Inflated with a null parent, so the row is not attached here; the list view
                // attaches it.
                convertView = activity.getLayoutInflater().inflate(R.layout.common_three_template, null);
                acv = new AdapterControlView();
                acv.tvSectName = (TextView) convertView.findViewById(R.id.tv_itemone);
                acv.tvSectAddr = (TextView) convertView.findViewById(R.id.tv_itemtwo);
                acv.tvHpbName = (TextView) convertView.findViewById(R.id.tv_itemthree);
                // Stores the holder so recycled rows skip the three findViewById lookups.
                convertView.setTag(acv);
            } else {
                acv = (AdapterControlView) convertView.getTag();
            }
            acv.tvSectName.setText(list.get(position).getSt_name_frst());
            acv.tvSectAddr.setText(list.get(position).getSt_addr_frst());
            acv.tvHpbName.setText(list.get(position).getHp_name());
        }
        return convertView;
    }

    private class AdapterControlView {
        TextView tvSectName, tvSectAddr, tvHpbName;
    }
}
