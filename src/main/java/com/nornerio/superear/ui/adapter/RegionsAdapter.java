/*
 * Lists regions from a list handed in by the caller, showing each region's title in the saved
 * language and its code after a plus sign. Each row's layout is tagged with its REGIONSITEM and
 * sends clicks to the context, which must implement View.OnClickListener.
 */
package com.nornerio.superear.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norratix.earbuds.hearclarity.language.CommSharedUtil;
import com.nornerio.superear.MResource;
import com.nornerio.superear.R;
import com.nornerio.superear.SuperApplication;
import com.nornerio.superear.protocol.structure.REGIONSITEM;

import java.util.ArrayList;

public class RegionsAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Kept as the caller's list object; its size and order drive getCount and getView.
	 */
	ArrayList<REGIONSITEM> regionsLists;

	public RegionsAdapter(Context context, ArrayList<REGIONSITEM> lists) {
		this.mContext = context;
		this.regionsLists = lists;
	}

	@Override
	public int getCount() {
		return regionsLists.size();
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
			convertView = factory.inflate(MResource.getIdByName(SuperApplication.mContext, "layout", "adapter_regions"), null);
		}
		REGIONSITEM itemTemp = regionsLists.get(position);
		TextView titleLabel = (TextView) convertView.findViewById(R.id.titleLabel);
		// The language setting is read again for each row. A value of 3 selects en_title; any
		// other value, including the default 1, selects cn_title.
		int language = CommSharedUtil.getInstance(mContext).getInt("save_language", 1);
		if(language == 3){
			titleLabel.setText(itemTemp.en_title);
		}else{
			titleLabel.setText(itemTemp.cn_title);
		}
		TextView infoLabel = (TextView) convertView.findViewById(R.id.infoLabel);
		// For a regions value of 86, the label reads +86.
		infoLabel.setText("+" + itemTemp.regions);
		LinearLayout regionsLayout = (LinearLayout) convertView.findViewById(R.id.regionsLayout);
		regionsLayout.setTag(itemTemp);
		regionsLayout.setOnClickListener((View.OnClickListener) mContext);
		return convertView;
	}

}
