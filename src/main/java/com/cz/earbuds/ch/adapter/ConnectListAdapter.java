/*
 * Shows a list of earbud devices, one row per BleDevice, with the name, the connection status and,
 * when connected, the left, right and case battery levels together with version strings. The host
 * supplies the list and a click listener. Later updates either replace the list or change battery
 * and version values in place by device address, and each update redraws every row. Row taps go to
 * the listener, while info button taps and reconnect taps are posted as events on the default
 * EventBus. The connection type stored on each BleDevice decides what a row shows, and a reconnect
 * tap changes that type directly.
 */
package com.cz.earbuds.ch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cz.earbuds.blelibrary.enums.DeviceConnectionType;
import com.cz.earbuds.blelibrary.event.DeviceInfoButtonClickedEvent;
import com.cz.earbuds.blelibrary.event.RequestDeviceConnectEvent;
import com.cz.earbuds.blelibrary.model.BleDevice;
import com.cz.earbuds.ch.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConnectListAdapter extends RecyclerView.Adapter<ConnectListAdapter.ViewHolder> {
    private static final String TAG = "ConnectListAdapter";
    private Context context;
    private List<BleDevice> connectDeviceList;
    private OnItemClickListener clickListener;
    private int selectedPosition = -1;

    public ConnectListAdapter(Context context, List<BleDevice> connectDeviceList, OnItemClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        // A null list becomes an empty ArrayList so the update loops start with a list to walk. A
        // non-null list is kept by reference, so changes the caller makes to it show here after
        // the next redraw.
        if (connectDeviceList == null) this.connectDeviceList = new ArrayList<>();
        else this.connectDeviceList = connectDeviceList;
    }

    public void updateDeviceList(List<BleDevice> connectDeviceList) {
        this.connectDeviceList = connectDeviceList;
        notifyDataSetChanged();
    }

    /**
     * Sets both earbud levels on every device whose address equals the given one, not just the
     * first match, then redraws all rows even when nothing matched. The change is made on the
     * shared BleDevice objects themselves, and each stored address must be non-null since equals
     * is called on it.
     */
    public void updateConnectedDeviceBattery(int batteryLeft, int batteryRight, String address) {
        for (BleDevice device : connectDeviceList) {
            if (device.getDeviceAddress().equals(address)) {
                device.setBatteryLeft(batteryLeft);
                device.setBatteryRight(batteryRight);

            }
        }
        notifyDataSetChanged();
    }

    /**
     * Works like updateConnectedDeviceBattery but stores version strings, which bindTo prints
     * after each battery level.
     */
    public void updateConnectedDeviceVersion(String versionLeft, String versionRight, String address) {
        for (BleDevice device : connectDeviceList) {
            if (device.getDeviceAddress().equals(address)) {
                device.setVersionLeft(versionLeft);
                device.setVersionRight(versionRight);
            }
        }
        notifyDataSetChanged();
    }

    public List<BleDevice> getConnectDeviceList() {
        return this.connectDeviceList;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.device_connect_list_item1, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position is captured when the row is bound. Every update method here calls
        // notifyDataSetChanged, which rebinds the rows so the captured position and device match
        // the current list.
        final BleDevice currentDevice = connectDeviceList.get(position);
        holder.bindTo(currentDevice, clickListener);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(currentDevice);
                selectedPosition = position;
            }
        });
    }

    @Override
    public int getItemCount() {
        return connectDeviceList != null ? connectDeviceList.size() : 0;
    }

    public interface OnItemClickListener {
        void onItemClick(BleDevice device);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView deviceNameText;
        private TextView batteryLeftText;
        private TextView batteryRightText;
        private TextView batteryCaseText;
        private TextView connectStatusText;
        private LinearLayout informationButton;
        private LinearLayout batteryInfoContainer;
        private LinearLayout deviceNameContainer;

        ViewHolder(View itemView) {
            super(itemView);
            deviceNameText = itemView.findViewById(R.id.device_name);
            batteryLeftText = itemView.findViewById(R.id.battery_left);
            batteryRightText = itemView.findViewById(R.id.battery_right);
            batteryCaseText = itemView.findViewById(R.id.battery_case);
            connectStatusText = itemView.findViewById(R.id.device_connect_status);
            informationButton = itemView.findViewById(R.id.information_btn_container);
            batteryInfoContainer = itemView.findViewById(R.id.battery_status_container);
            deviceNameContainer = itemView.findViewById(R.id.device_name_container);
        }

        /**
         * Texts and click handlers are set again on every bind because RecyclerView reuses holders
         * across devices. Each side's format string takes the battery level first and the version
         * second.
         */
        void bindTo(final BleDevice currentDevice, final OnItemClickListener listener) {
            deviceNameText.setText(currentDevice.getDeviceName());
            batteryLeftText.setText(context.getString(R.string.left, currentDevice.getBatteryLeft(), currentDevice.getVersionLeft()));
            batteryRightText.setText(context.getString(R.string.right, currentDevice.getBatteryRight(),currentDevice.getVersionRight()));
            batteryCaseText.setText(context.getString(R.string.charging_case, currentDevice.getBatteryCase()));


            // start device info page
            informationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new DeviceInfoButtonClickedEvent(currentDevice));
                }
            });

            // reconnect to device
            deviceNameContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only a disconnected device starts a reconnect, so taps while Connecting or
                    // Connected post nothing. The type is set to Connecting before the event is
                    // posted, so the row and any later bind show the connecting state without
                    // waiting for a list refresh.
                    if (currentDevice.getConnectionType() == DeviceConnectionType.Disconnected) {
                        currentDevice.setConnectionType(DeviceConnectionType.Connecting);
                        // change device name view
                        setConnectingStatus();
                        // send connection request
                        EventBus.getDefault().post(new RequestDeviceConnectEvent(currentDevice, false));
                    }
                }
            });

            // Connected enables the info button at full opacity and shows battery info. Connecting
            // hides both. Disconnected shows the info button with a gray name background and hides
            // battery info.
            switch (currentDevice.getConnectionType()) {
                case Connected:
                    informationButton.setEnabled(true);
                    informationButton.setAlpha(1);
                    informationButton.setVisibility(View.VISIBLE);
                    connectStatusText.setText(context.getString(R.string.connected));
                    deviceNameContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.click_effect));
                    batteryInfoContainer.setVisibility(View.VISIBLE);
                    break;
                case Connecting:
                    setConnectingStatus();
                    break;
                case Disconnected:
                    connectStatusText.setText(context.getString(R.string.not_connected));
                    deviceNameContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.click_effect_gray));
                    informationButton.setVisibility(View.VISIBLE);
                    batteryInfoContainer.setVisibility(View.GONE);
                    break;

            }
        }

        /**
         * Shared by the bind switch and the reconnect tap, so the row looks the same whether the
         * Connecting state came from the data or from a tap. It changes views only and leaves the
         * device's type alone.
         */
        void setConnectingStatus() {
            connectStatusText.setText(context.getString(R.string.connecting));
            deviceNameContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.click_effect));
            informationButton.setVisibility(View.GONE);
            batteryInfoContainer.setVisibility(View.GONE);
        }
    }


}
