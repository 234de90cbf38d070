/*
 * Builds the grid cells of a photo wall from a list of ImageClass entries, each with a decoded
 * thumbnail, its text and a check box. The constructor fills hmSelected once from
 * Configuration.MAP_SELECTFILES, under the key task_id followed directly by sect_id. getView reads
 * that map to set each box, so the map must hold every url of the list before the grid asks for
 * views.
 */
package com.obsato.view.sectcheck;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsato.data.ImageClass;
import com.obsato.util.Configuration;
import com.obsato.util.ImageTools;
import com.obsato.view.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The photo wall's cells (photo_layout): thumbnail, note and a check box for the selection, keyed
 * by url; the task's earlier selection (MAP_SELECTFILES) starts checked.
 */
public class PhotoWallAdapter extends ArrayAdapter<ImageClass> {
	public List<ImageClass> lstImages;
	/**
	 * Filled once in the constructor for every url of the list, and getView only reads it, so a
	 * row's check state comes from here rather than from the row view.
	 */
	public Map<String, Boolean> hmSelected = new HashMap<String, Boolean>();

	public PhotoWallAdapter(Context context, int textViewResourceId, List<ImageClass> objects,
			GridView photoWall, String task_id, String sect_id) {
		super(context, textViewResourceId, objects);
		lstImages = objects;
		String selected = "@" + Configuration.MAP_SELECTFILES.get("" + task_id + sect_id);
		for (ImageClass ic : objects) {
			hmSelected.put(ic.getUrl(), selected.contains("@" + ic.getUrl() + "@"));
		}
	}

	/**
	 * Holds a row's three child views in the row's tag, so a recycled row skips the findViewById
	 * lookups.
	 */
	static class ViewHolder {
		ImageView photo;
		TextView text;
		CheckBox cbCheck;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.photo_layout, null);
			holder = new ViewHolder();
			holder.photo = (ImageView) convertView.findViewById(R.id.photo);
			holder.text = (TextView) convertView.findViewById(R.id.text);
			holder.cbCheck = (CheckBox) convertView.findViewById(R.id.cb_check);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ImageClass ic = lstImages.get(position);
		Bitmap bmp = ImageTools.decodeBitmap(ic.getUrl(), 200);
		if (bmp != null) {
			holder.photo.setImageBitmap(bmp);
		} else {
			holder.photo.setImageResource(R.drawable.empty_photo);
		}
		holder.text.setText(ic.getTxt());
		// Set on every call because a recycled row still carries the previous item's check state.
		holder.cbCheck.setChecked(hmSelected.get(ic.getUrl()));
		return convertView;
	}
}
