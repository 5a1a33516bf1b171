/*
 * Feeds a grid from two parallel lists, where cell i shows label i and drawable id i. Only the
 * label list sets the count and the items, so the icon list must hold at least as many entries or
 * getView throws for the extra positions.
 */
package com.example.ghostringtone;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrovio.ghostsounds.horrorringtones.R;

import java.util.ArrayList;

/**
 * The home screen's "more apps" grid: cell i shows label i and image i of the two parallel lists.
 */
public class GridviewAdapter extends BaseAdapter {

	/**
	 * Used only to reach a layout inflater for new cells.
	 */
	private Activity activity;
	private ArrayList<String> listLabels;
	private ArrayList<Integer> listIcons;

	public GridviewAdapter(Activity activity, ArrayList<String> listLabels, ArrayList<Integer> listIcons) {
		this.activity = activity;
		this.listLabels = listLabels;
		this.listIcons = listIcons;
	}

	@Override
	public int getCount() {
		return listLabels.size();
	}

	@Override
	public String getItem(int position) {
		return listLabels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions: cell 3 has id 3.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused and only a null convertView inflates gridview_row; both views
		// are rebound either way, so no stale label or image shows.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.gridview_row, parent, false);
		}
		((TextView) convertView.findViewById(R.id.textView1)).setText(listLabels.get(position));
		((ImageView) convertView.findViewById(R.id.imageView1)).setImageResource(listIcons.get(position));
		return convertView;
	}
}
