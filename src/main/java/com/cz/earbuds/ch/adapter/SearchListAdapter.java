/*
 * Shows devices found by a scan, ordered by signal strength with the strongest first, and lets the
 * user pick one. A row tap marks that device Selected and every other device Disconnected on the
 * shared BleDevice objects, then reports the choice to the listener. The isOrangeLayout flag
 * decides whether the selected row shows an orange check mark and connecting text.
 * updateDeviceStatus sets that flag and redraws the list.
 */
package com.cz.earbuds.ch.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cz.earbuds.blelibrary.enums.DeviceConnectionType;
import com.cz.earbuds.blelibrary.model.BleDevice;
import com.cz.earbuds.ch.R;

import java.util.Collections;
import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.ViewHolder> {

    private Context context;
    private List<BleDevice> deviceList;
    private OnItemClickListener clickListener;
    private int selectedPosition = -1;
    private boolean isOrangeLayout = false;
    private boolean mIsDeviceConnecting = false;

    /**
     * The given list is sorted in place before it is stored, so the caller's own list is reordered
     * too. A null list fails in the sort.
     */
    public SearchListAdapter(Context context, List<BleDevice> deviceList, OnItemClickListener clickListener, boolean isOrangeLayout) {
        sortDevice(deviceList);
        this.context = context;
        this.clickListener = clickListener;
        this.deviceList = deviceList;
        this.isOrangeLayout = isOrangeLayout;

    }

    public void updateDeviceList(List<BleDevice> deviceList) {
        sortDevice(deviceList);
        this.deviceList = deviceList;
        notifyDataSetChanged();
    }


    /**
     * The passed value goes into isOrangeLayout, the flag that bindTo reads. True makes the
     * selected row show the check mark and the connecting text, and false hides both.
     * notifyDataSetChanged rebinds every row so the change shows at once.
     */
    public void updateDeviceStatus(boolean isDeviceConnecting) {
        this.isOrangeLayout = isDeviceConnecting;
        Log.d("SearchListAdapter", "isOrangeLayout :  " + this.isOrangeLayout +" isDeviceConnecting :  "+isDeviceConnecting);
        notifyDataSetChanged();
    }

    /**
     * The comparator returns the second RSSI minus the first, which puts higher RSSI first. For
     * -40 and -70 it gives -70 - (-40) = -30, so the -40 device comes before the -70 one.
     */
    private void sortDevice(List<BleDevice> deviceList) {
        Collections.sort(deviceList, (BleDevice device, BleDevice device1) -> {
            return device1.getRssi() - device.getRssi();
        });
    }

    public List<BleDevice> getDeviceList() {
        return this.deviceList;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        Log.d("SearchListAdapter", "onCreateViewHolder :  " + isOrangeLayout);
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.device_search_list_item1, parent, false), isOrangeLayout);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Log.d("SearchListAdapter", "onBindViewHolder :  " + isOrangeLayout);
        final BleDevice currentDevice = deviceList.get(position);
        holder.bindTo(currentDevice, clickListener, isOrangeLayout);
        // Resetting every device first leaves at most one device Selected. No redraw is triggered
        // here, so the check mark on the tapped row only appears on the next full refresh, such as
        // one from updateDeviceStatus or updateDeviceList.
        holder.itemView.setOnClickListener((view) -> {
            for (BleDevice d : deviceList) {
                d.setConnectionType(DeviceConnectionType.Disconnected);
            }
            currentDevice.setConnectionType(DeviceConnectionType.Selected);
            clickListener.onItemClick(currentDevice);
            selectedPosition = position;
        });
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(BleDevice device);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView deviceNameText;
        private TextView connectionStatusView;
        private ImageView checkImageView;

        ViewHolder(View itemView, boolean isOrangeLayout) {
            super(itemView);
            deviceNameText = itemView.findViewById(R.id.device_name);
            connectionStatusView = itemView.findViewById(R.id.device_connect_status);
            checkImageView = itemView.findViewById(R.id.check_mark);
        }

        void bindTo(final BleDevice device, final OnItemClickListener listener, boolean isOrangeLayout) {
            Log.d("SearchListAdapter 2", "isOrangeLayout :  " + isOrangeLayout);
            deviceNameText.setText(device.getDeviceName());
            // Text and check mark are cleared first because a recycled holder may still show an
            // earlier selected device. Only a Selected device with the flag set turns them back
            // on.
            connectionStatusView.setText("");
            checkImageView.setVisibility(View.GONE);
            if (device.getConnectionType() == DeviceConnectionType.Selected) {
                if (isOrangeLayout) {
                    checkImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_orange));
                    checkImageView.setVisibility(View.VISIBLE);
                    connectionStatusView.setText(R.string.connecting);
                } else {
                    checkImageView.setVisibility(View.GONE);
                    connectionStatusView.setText("");
                }
            }

        }
    }


}
