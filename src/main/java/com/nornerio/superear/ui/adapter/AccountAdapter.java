/*
 * Feeds a list of four fixed account rows, all built from the same item layout. Each row is filled
 * from the shared SuperApplication user state rather than from a backing list. getView picks the
 * row content by position: the head image row, the masked mobile row, and two title-only rows.
 */
package com.nornerio.superear.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nornerio.Framework.Utils.Utils;
import com.nornerio.superear.MResource;
import com.nornerio.superear.R;
import com.nornerio.superear.SuperApplication;

public class AccountAdapter extends BaseAdapter {
	private Context mContext;
	public AccountAdapter(Context context){
		this.mContext = context;
	}
	@Override
	public int getCount() {
		// The row count is fixed; getView has a branch for each of positions 0 to 3.
		return 4;
	}

	@Override
	public Object getItem(int position) {
		// No data object backs a row; the position itself serves as both item and id.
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
			// New rows are inflated without a parent, from the layout looked up by name through
			// MResource.
			convertView = factory.inflate(MResource.getIdByName(SuperApplication.mContext, "layout", "adapter_item"), null);
		}
		ImageView iconImage = (ImageView) convertView.findViewById(R.id.iconImage);
		TextView titleLabel = (TextView) convertView.findViewById(R.id.titleLabel);
		TextView infoLabel = (TextView) convertView.findViewById(R.id.infoLabel);
		ImageView arrowImage = (ImageView) convertView.findViewById(R.id.arrowIamge);
		RoundedImageView roundImage = (RoundedImageView) convertView.findViewById(R.id.headImageView);
		if(position == 0){
			titleLabel.setText(R.string.account_head_image);
			iconImage.setImageResource(R.drawable.img_usr);
			infoLabel.setText("");
			// A head image path is used only when it is non-null and non-empty; otherwise the
			// default head picture is shown.
			if(SuperApplication.userInfo.headImgUrl != null && SuperApplication.userInfo.headImgUrl.length() > 0){
				// The stored value is appended to a fixed server base to form the full address
				// that is validated below.
				String url = "http://www.server.example:6200" + SuperApplication.userInfo.headImgUrl;
				if(Utils.isUrlValid(url)){
				    // ImageLoader loads the picture in the background and sets it into the rounded
				    // view when it arrives.
				    ImageLoader.getInstance().displayImage(url, roundImage);
				}else{
					roundImage.setImageResource(R.drawable.default_head);
				}
			}else{
				roundImage.setImageResource(R.drawable.default_head);
			}
			roundImage.setVisibility(View.VISIBLE);
			arrowImage.setVisibility(View.VISIBLE);
		}else if(position == 1){
			titleLabel.setText(R.string.account_info);
			// Numbers longer than ten characters are masked so that characters 3 to 6 become four
			// asterisks; 12345678901 shows as 123****8901, while shorter or null values are shown
			// as they are.
			if(SuperApplication.mobile != null && SuperApplication.mobile.length() > 10){
				infoLabel.setText(SuperApplication.mobile.substring(0, 3) + "****" + SuperApplication.mobile.substring(7, SuperApplication.mobile.length()));
			}else{
				infoLabel.setText(SuperApplication.mobile);
			}
			iconImage.setImageResource(R.drawable.img_mobile);
			arrowImage.setVisibility(View.GONE);
		}else if(position == 2){
			titleLabel.setText(R.string.account_change_password);
			iconImage.setImageResource(R.drawable.img_lock);
		    infoLabel.setText("");
		}else if(position == 3){
			titleLabel.setText(R.string.account_delete);
			iconImage.setImageResource(R.drawable.img_logout);
		    infoLabel.setText("");
		}
		return convertView;
	}

}
