/*
 * Feeds a five-row address form: four location rows for country, province, city and county, built
 * from the item layout, then one editable row for the address itself. All values come from
 * SuperApplication.userInfo. Typing in the last row is reported to the TextWatcher given by the
 * caller.
 */
package com.nornerio.superear.ui.adapter;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornerio.superear.MResource;
import com.nornerio.superear.R;
import com.nornerio.superear.SuperApplication;

public class AddressAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Supplied by the owner so it can react to edits of the address field.
	 */
	private TextWatcher textWatcher;
	public AddressAdapter(Context context, TextWatcher watcher){
		this.mContext = context;
		this.textWatcher = watcher;
	}
	@Override
	public int getCount() {
		return 5;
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
		// Position 4 always gets a newly inflated input row instead of a recycled one. The watcher
		// is attached before setText, so filling in the stored address also reaches the watcher.
		if(position > 3){
			LayoutInflater factory = LayoutInflater.from(mContext);
			convertView = factory.inflate(MResource.getIdByName(SuperApplication.mContext, "layout", "adapter_input"), null);
			EditText editText = (EditText) convertView.findViewById(R.id.inputText);
			editText.addTextChangedListener(textWatcher);
			editText.setText(SuperApplication.userInfo.address);
			return convertView;
		}
		// A recycled view may be the input row, which has no iconImage child; such a view is
		// replaced with a fresh item row before its children are looked up.
		if(convertView == null || convertView.findViewById(R.id.iconImage) == null){
			LayoutInflater factory = LayoutInflater.from(mContext);
			convertView = factory.inflate(MResource.getIdByName(SuperApplication.mContext, "layout", "adapter_item"), null);
		}
		ImageView iconImage = (ImageView) convertView.findViewById(R.id.iconImage);
		TextView titleLabel = (TextView) convertView.findViewById(R.id.titleLabel);
		TextView infoLabel = (TextView) convertView.findViewById(R.id.infoLabel);
		ImageView arrowImage = (ImageView) convertView.findViewById(R.id.arrowIamge);
		// Location rows show no icon, and stale info text from a recycled view is cleared before
		// the branch below fills it.
		iconImage.setVisibility(View.GONE);
		infoLabel.setText("");
		if(position == 0){
			titleLabel.setText(R.string.me_country);
			infoLabel.setText(SuperApplication.userInfo.country);
			arrowImage.setVisibility(View.GONE);
		}else if(position == 1){
			titleLabel.setText(R.string.me_province);
			infoLabel.setText(SuperApplication.userInfo.province);
		}else if(position == 2){
			titleLabel.setText(R.string.me_city);
			infoLabel.setText(SuperApplication.userInfo.city);
		}else if(position == 3){
			titleLabel.setText(R.string.me_county);
			infoLabel.setText(SuperApplication.userInfo.county);
		}
		return convertView;
	}

}
