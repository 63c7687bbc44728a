/*
 * Lists devices found in a search and lets the user pick one. Tapping a row sets every device in
 * the list to Disconnected, marks the tapped one Selected, and hands it to the listener. As a
 * result, at most one device is Selected after any tap. bindTo shows a check mark and the
 * connecting text only for a Selected device. The tap handler itself does not notify the adapter
 * of these changes.
 */
package com.norratix.earbuds.hearclarity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norratix.earbuds.bluetoothlibrary.enums.DeviceConnectionType;
import com.norratix.earbuds.bluetoothlibrary.model.Device;
import com.boinhear.www.R;

import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.ViewHolder>{

    private OnItemClickListener clickListener;
    private List<Device> deviceList;
    private Context context;
    private int selectedPosition = -1;
    /**
     * Fixed at construction and copied into each view holder when it is created.
     */
    private boolean isOrangeLayout = false;

    public interface OnItemClickListener {
        void onItemClick(Device device);
    }

    public SearchListAdapter(Context ctx, List<Device> list, OnItemClickListener listener, boolean isOrange) {
        context = ctx;
        clickListener = listener;
        deviceList = list;
        isOrangeLayout = isOrange;
    }

    public void updateDeviceList(List<Device> list) {
        deviceList = list;
        notifyDataSetChanged();
    }

    public List<Device> getDeviceList() {
        return deviceList;
    }

    @Override
    public SearchListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.device_search_list_item, viewGroup, false);
        SearchListAdapter.ViewHolder viewHolder = new SearchListAdapter.ViewHolder(view, isOrangeLayout);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SearchListAdapter.ViewHolder viewHolder, final int position) {
        final Device currentDevice = deviceList.get(position);
        viewHolder.bindTo(currentDevice, clickListener);
        // Three devices with a tap on the middle one end up as Disconnected, Selected,
        // Disconnected. A device in any earlier state, Connected included, is reset too.
        viewHolder.itemView.setOnClickListener(view -> {
            for (Device item : deviceList) {
                item.setConnectionType(DeviceConnectionType.Disconnected);
            }
            currentDevice.setConnectionType(DeviceConnectionType.Selected);
            clickListener.onItemClick(currentDevice);
            // The listener sees the device already marked Selected, and the position is recorded
            // after that call.
            selectedPosition = position;
        });
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView deviceNameText;
        private TextView connectionStatusView;
        private ImageView checkImageView;
        private boolean isOrangeLayout = false;

        ViewHolder(View itemView, boolean isOrange) {
            super(itemView);
            deviceNameText = itemView.findViewById(R.id.device_name);
            connectionStatusView = itemView.findViewById(R.id.device_connect_status);
            checkImageView = itemView.findViewById(R.id.check_mark);
            isOrangeLayout = isOrange;
        }

        void bindTo(final Device currentDevice, final OnItemClickListener listener) {
            deviceNameText.setText(currentDevice.getDeviceName());
            // Clears the text and hides the check mark first, because a recycled holder may still
            // show the state of the row it last displayed.
            connectionStatusView.setText("");
            checkImageView.setVisibility(View.GONE);
            if (currentDevice.getConnectionType() == DeviceConnectionType.Selected) {
                // Only the orange variant swaps the check drawable. Otherwise the layout's own
                // drawable is used.
                if (isOrangeLayout) {
                    checkImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_orange));
                }
                checkImageView.setVisibility(View.VISIBLE);
                connectionStatusView.setText(R.string.connecting);
            }
        }
    }
}
