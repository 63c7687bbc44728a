/*
 * Shows saved devices as rows with a name, one combined battery line, a reconnect button and a
 * settings button. Whether the orange theme is used is fixed at construction. Each view holder
 * applies it once when it is created, not on every bind. Each row's connection type decides
 * whether the reconnect button is shown and whether settings can be tapped. A long press posts
 * OnDeviceItemLongClicked carrying the row position. The list is held by reference and must be
 * non-null, because getItemCount and onBindViewHolder use it directly.
 */
package com.norratix.earbuds.hearclarity.adapter;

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

import com.norratix.earbuds.bluetoothlibrary.enums.DeviceConnectionType;
import com.norratix.earbuds.bluetoothlibrary.model.Device;
import com.norratix.earbuds.hearclarity.events.OnDeviceItemLongClicked;
import com.boinhear.www.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyDeviceAdapter extends RecyclerView.Adapter<MyDeviceAdapter.ViewHolder>{

    private static final String TAG = "MyDeviceAdapter";

    private OnItemClickListener clickListener;
    private List<Device> deviceList;
    private Context context;
    /**
     * Set only in the constructor and passed to every view holder that is created.
     */
    private boolean isOrangeLayout = false;

    public interface OnItemClickListener {
        void onSettingsClicked(Device device);
        void onReconnectClicked(Device device);
    }

    public MyDeviceAdapter(Context ctx, List<Device> list, OnItemClickListener listener, boolean isOrange) {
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
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_device_item, viewGroup, false);
        // Theming happens here, at creation, so recycled holders keep their theme and binding does
        // not redo it.
        return new MyDeviceAdapter.ViewHolder(view, isOrangeLayout);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The holder is passed to itself so that bindTo can read a context from its item view.
        viewHolder.bindTo(deviceList.get(position), clickListener, viewHolder);
        // The event carries the position captured at bind time. Returning true consumes the long
        // press.
        viewHolder.itemView.setOnLongClickListener(view -> {
            Log.d(TAG, "On long clicked:" + position);
            EventBus.getDefault().post(new OnDeviceItemLongClicked(position));
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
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
                // Only the orange variant replaces the background and icons. Otherwise the
                // drawables from the layout file stay.
                if (isOrangeLayout) {
                    ImageView deviceNameImage = itemView.findViewById(R.id.device_name_image);
                    ImageView batteryImage = itemView.findViewById(R.id.battery_image);
                    ImageView deviceSettingImage = itemView.findViewById(R.id.device_setting_image);
                    ImageView nextImage = itemView.findViewById(R.id.next_image);
                    LinearLayout container = itemView.findViewById(R.id.container);
                    container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_rectangle_orange_sharp));
                    deviceNameImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tws_earphones_orange));
                    batteryImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.battery_orange));
                    deviceSettingImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ble_connected));
                    nextImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_forward_ios_24_orange));
                    reconnectButton.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_rectangle_gray_orange));
                }
            }

            void bindTo(final Device currentDevice, final OnItemClickListener listener, ViewHolder holder) {
                deviceNameText.setText(currentDevice.getDeviceName());
                // battery_info is filled with five values in this order: left battery, left
                // version, right battery, right version, case battery.
                String batteryInfo = holder.itemView.getContext().getString(
                        R.string.battery_info, currentDevice.getBatteryLeft(), currentDevice.getVersionLeft(),
                        currentDevice.getBatteryRight(), currentDevice.getVersionRight(), currentDevice.getBatteryCase());

                deviceBatteryText.setText(batteryInfo);

                // Both button handlers check the listener for null, so the adapter can be used
                // without one and taps then do nothing.
                reconnectButton.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onReconnectClicked(currentDevice);
                    }
                });

                settingsButton.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onSettingsClicked(currentDevice);
                    }
                });

                // Connected hides reconnect and enables settings at full opacity. Disconnected
                // shows reconnect and disables settings at half opacity. Any other connection type
                // changes none of these views.
                if (currentDevice.getConnectionType() == DeviceConnectionType.Connected) {
                    reconnectButton.setVisibility(View.GONE);
                    settingsButton.setEnabled(true);
                    settingsButton.setAlpha(1);
                } else if (currentDevice.getConnectionType() == DeviceConnectionType.Disconnected) {
                    reconnectButton.setVisibility(View.VISIBLE);
                    settingsButton.setEnabled(false);
                    settingsButton.setAlpha(0.5f);
                    // Clears the battery line that was set just above, so a disconnected device
                    // shows no battery text.
                    deviceBatteryText.setText("");
                }
            }
        }
}
