/*
 * Supplies six fixed title-only rows for the user's hearing and health information, all built from
 * the shared item layout. Each row's title is chosen by position, the icon is hidden and the info
 * text is left empty.
 */
package com.nornerio.superear.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornerio.superear.MResource;
import com.nornerio.superear.R;
import com.nornerio.superear.SuperApplication;

public class InfoAdapter extends BaseAdapter {
	private Context mContext;

	public InfoAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// Fixed at six to match the position branches 0 to 5 in getView.
		return 6;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater factory = LayoutInflater.from(mContext);
			convertView = factory.inflate(MResource.getIdByName(SuperApplication.mContext, "layout", "adapter_item"), null);
		}
		ImageView iconImage = (ImageView) convertView.findViewById(R.id.iconImage);
		TextView titleLabel = (TextView) convertView.findViewById(R.id.titleLabel);
		TextView infoLabel = (TextView) convertView.findViewById(R.id.infoLabel);
		ImageView arrowImage = (ImageView) convertView.findViewById(R.id.arrowIamge);
		// Cleared on every call, so a recycled row never keeps an icon or text from an earlier
		// use.
		iconImage.setVisibility(View.GONE);
		infoLabel.setText("");
		// Only the title differs between rows; no user data is read here.
		if (position == 0) {
			titleLabel.setText(R.string.me_info_hearing);
		} else if (position == 1) {
			titleLabel.setText(R.string.me_info_family);
		} else if (position == 2) {
			titleLabel.setText(R.string.me_info_leftear);
		} else if (position == 3) {
			titleLabel.setText(R.string.me_info_rightear);
		} else if (position == 4) {
			titleLabel.setText(R.string.me_info_body);
		} else if (position == 5) {
			titleLabel.setText(R.string.me_info_complications);
		}
		return convertView;
	}

}
