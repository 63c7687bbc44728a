/*
 * Lists the saved audio records held in SuperApplication.audioLists, one row per record, showing
 * left and right ear values and the time each was added. The row whose id equals
 * SuperApplication.current_id gets a status mark. The use and delete buttons carry their record as
 * a tag and report clicks to the context, which must therefore implement View.OnClickListener.
 */
package com.nornerio.superear.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornerio.Framework.Utils.Utils;
import com.nornerio.superear.MResource;
import com.nornerio.superear.R;
import com.nornerio.superear.SuperApplication;
import com.nornerio.superear.protocol.structure.AUDIOITEM;

public class AudioAdapter extends BaseAdapter {
	private Context mContext;
	public AudioAdapter(Context context){
		this.mContext = context;
	}
	@Override
	public int getCount() {
		// The count follows the shared list, so the owner must call notifyDataSetChanged after
		// changing that list.
		return SuperApplication.audioLists.size();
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
		if(convertView == null){
			LayoutInflater factory = LayoutInflater.from(mContext);
			convertView = factory.inflate(MResource.getIdByName(SuperApplication.mContext, "layout", "adapter_audio"), null);
		}
		AUDIOITEM itemTemp = SuperApplication.audioLists.get(position);
		ImageView currentStatus = (ImageView) convertView.findViewById(R.id.currentStatus);
		if(itemTemp.id == SuperApplication.current_id){
			currentStatus.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the mark's space, so rows stay aligned whether or
			// not they are current.
			currentStatus.setVisibility(View.INVISIBLE);
		}
		TextView leftValue = (TextView) convertView.findViewById(R.id.leftValue);
		leftValue.setText(itemTemp.leftEar);
		TextView rightValue = (TextView) convertView.findViewById(R.id.rightValue);
		rightValue.setText(itemTemp.rightEar);
		TextView addTime = (TextView) convertView.findViewById(R.id.addTime);
		addTime.setText(Utils.getDateToString(itemTemp.addTime, null));
		
		Button useButton = (Button) convertView.findViewById(R.id.useButton);
		// The tag lets the shared click handler tell which record a button belongs to.
		useButton.setTag(itemTemp);
		useButton.setOnClickListener((View.OnClickListener)mContext);
		Button deleteButton = (Button) convertView.findViewById(R.id.deleteButton);
		deleteButton.setTag(itemTemp);
		deleteButton.setOnClickListener((View.OnClickListener)mContext);
		return convertView;
	}

}
