/*
 * Lists saved earbud devices, one row per BleDevice, with the name, a combined battery and version
 * line, a reconnect button and a settings button. The host passes the list, a listener with
 * separate settings and reconnect callbacks, and a flag that gives every row this adapter creates
 * an orange set of backgrounds and icons. Button taps go to the listener, while a long press on a
 * row is posted on the default EventBus together with the row position. The device's connection
 * type decides which buttons are shown and usable.
 */
package com.cz.earbuds.ch.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cz.earbuds.blelibrary.enums.DeviceConnectionType;
import com.cz.earbuds.blelibrary.model.BleDevice;
import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.events.OnDeviceItemLongClicked;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyDeviceAdapter extends RecyclerView.Adapter<MyDeviceAdapter.ViewHolder> {

    private static final String TAG = "MyDeviceAdapter";
    private Context context;
    private List<BleDevice> deviceList;
    private OnItemClickListener clickListener;
    private boolean isOrangeLayout;

    /**
     * The list is kept by reference with no null check. getItemCount calls size on it, so a
     * non-null list is needed here and in updateDeviceList.
     */
    public MyDeviceAdapter(Context context, List<BleDevice> deviceList, OnItemClickListener clickListener, boolean isOrangeLayout) {
        this.context = context;
        this.clickListener = clickListener;
        this.deviceList = deviceList;
        this.isOrangeLayout = isOrangeLayout;
    }

    public void updateDeviceList(List<BleDevice> deviceList) {
        this.deviceList = deviceList;
        notifyDataSetChanged();
    }

    public List<BleDevice> getDeviceList() {
        return this.deviceList;
    }

    /**
     * isOrangeLayout is read when each holder is made and not in bindTo, so a holder keeps its
     * colors for its whole life.
     */
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.custom_device_item1, parent, false), isOrangeLayout);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The holder is passed in as well so that bindTo takes its Context from the row's own view
        // when it builds the battery string.
        holder.bindTo(deviceList.get(position), clickListener, holder);
        // Returning true marks the long press as handled, so it is not also treated as a normal
        // click. The position sent is the one captured at bind time.
        holder.itemView.setOnLongClickListener(v -> {
            Log.d(TAG, "On long clicked:" + position);
            EventBus.getDefault().post(new OnDeviceItemLongClicked(position));
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    public interface OnItemClickListener {
        void onSettingsClicked(BleDevice device);

        void onReconnectClicked(BleDevice device);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView deviceNameText;
        private TextView deviceBatteryText;
        private TextView reconnectButtonText;
        private RelativeLayout reconnectButton;
        private RelativeLayout settingsButton;

        ViewHolder(View itemView, boolean isOrangeLayout) {
            super(itemView);
            deviceNameText = itemView.findViewById(R.id.device_name);
            deviceBatteryText = itemView.findViewById(R.id.device_battery);
            reconnectButtonText = itemView.findViewById(R.id.reconnect_button_text);
            reconnectButton = itemView.findViewById(R.id.reconnect_button);
            settingsButton = itemView.findViewById(R.id.settings_button);
            // Swaps the container background, the four icons and the reconnect button background
            // for orange versions. This runs only in the constructor, so a recycled holder keeps
            // these drawables for every device it later shows.
            if (isOrangeLayout) {
                ImageView device_name_image = itemView.findViewById(R.id.device_name_image);
                ImageView battery_image = itemView.findViewById(R.id.battery_image);
                ImageView device_setting_image = itemView.findViewById(R.id.device_setting_image);
                ImageView next_image = itemView.findViewById(R.id.next_image);
                LinearLayout container = itemView.findViewById(R.id.container);
                container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_rectangle_orange_sharp));
                device_name_image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tws_earphones_orange));
                battery_image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.battery_orange));
                device_setting_image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ble_connected));
                next_image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_forward_ios_24_orange));
                reconnectButton.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_rectangle_gray_orange));
            }
        }

        void bindTo(final BleDevice device, final OnItemClickListener listener, ViewHolder viewHolder) {
            deviceNameText.setText(device.getDeviceName());
            // R.string.battery_info takes five values in this order: left battery, left version,
            // right battery, right version, case battery.
            deviceBatteryText.setText(viewHolder.itemView.getContext().getString(R.string.battery_info,
                    device.getBatteryLeft(), device.getVersionLeft(), device.getBatteryRight(), device.getVersionRight(), device.getBatteryCase()));
            // Both handlers check the listener for null, so the adapter can be built without one,
            // and taps then do nothing.
            reconnectButton.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onReconnectClicked(device);
                }
            });
            settingsButton.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onSettingsClicked(device);
                }
            });

            // A connected device hides reconnect and makes settings usable at full opacity. A
            // disconnected one shows reconnect, disables settings, dims it to half opacity and
            // clears the battery line set above, so no old levels stay on screen.
            if (device.getConnectionType() == DeviceConnectionType.Connected) {
                reconnectButton.setVisibility(View.GONE);
                settingsButton.setEnabled(true);
                settingsButton.setAlpha(1.0f);
            } else if (device.getConnectionType() == DeviceConnectionType.Disconnected) {
                reconnectButton.setVisibility(View.VISIBLE);
                settingsButton.setEnabled(false);
                settingsButton.setAlpha(0.5f);
                deviceBatteryText.setText("");
            }
        }
    }


}
