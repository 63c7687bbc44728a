/*
 * Builds the six rows of the user's profile menu from the shared item layout. Each value is read
 * from SuperApplication: the name, the masked mobile, sex and birthday, followed by two title-only
 * rows for address and history. getView picks the row by position, and each branch sets the fields
 * that row shows.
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

public class MeAdapter extends BaseAdapter {
	private Context mContext;

	public MeAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// Must stay in step with the position branches 0 to 5 in getView.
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
		if (position == 0) {
			titleLabel.setText(R.string.me_name);
			iconImage.setImageResource(R.drawable.img_usr);
			// The name row shows the arrow, unlike the mobile row below.
			infoLabel.setText(SuperApplication.userInfo.userName);
			arrowImage.setVisibility(View.VISIBLE);
		} else if (position == 1) {
			titleLabel.setText(R.string.me_mobile);
			// An 11-character value such as 12345678901 becomes 123****8901; values of ten
			// characters or fewer, or null, are shown unmasked.
			if (SuperApplication.mobile != null && SuperApplication.mobile.length() > 10) {
				infoLabel.setText(SuperApplication.mobile.substring(0, 3) + "****" + SuperApplication.mobile.substring(7, SuperApplication.mobile.length()));
			} else {
				infoLabel.setText(SuperApplication.mobile);
			}
			iconImage.setImageResource(R.drawable.img_mobile);
			arrowImage.setVisibility(View.GONE);
		} else if (position == 2) {
			titleLabel.setText(R.string.me_sex);
			iconImage.setImageResource(R.drawable.img_sex);
			// sex is coded 1 for male and 2 for female; any other value, including 0, shows the
			// not-set text.
			if (SuperApplication.userInfo.sex == 1) {
				infoLabel.setText(R.string.me_sex_male);
			} else if (SuperApplication.userInfo.sex == 2) {
				infoLabel.setText(R.string.me_sex_female);
			} else {
				infoLabel.setText(R.string.me_noset);
			}
		} else if (position == 3) {
			titleLabel.setText(R.string.me_birthday);
			iconImage.setImageResource(R.drawable.img_brt);
			// A null birthday clears the field.
			if (SuperApplication.userInfo.birthday != null) {
				infoLabel.setText(SuperApplication.userInfo.birthday);
			} else {
				infoLabel.setText("");
			}
		} else if (position == 4) {
			titleLabel.setText(R.string.address_info);
			iconImage.setImageResource(R.drawable.img_add);
			// The address and history rows carry no value, so info is cleared to keep recycled
			// text from staying.
			infoLabel.setText("");
		} else if (position == 5) {
			titleLabel.setText(R.string.me_history);
			iconImage.setImageResource(R.drawable.img_care);
			infoLabel.setText("");
		}
		return convertView;
	}

}
