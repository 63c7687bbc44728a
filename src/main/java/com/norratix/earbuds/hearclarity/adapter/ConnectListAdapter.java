/*
 * Shows a list of devices as rows with a name, left and right battery levels with versions, and
 * charging-case battery. The adapter keeps the caller's list by reference, so battery and version
 * updates change the matching Device objects in place and then redraw every row. A tap on a whole
 * row goes to the listener given at construction. The info button and the name area post events on
 * the default EventBus. Tapping the name of a disconnected device marks it Connecting, switches
 * that row to its connecting look and posts a connect request.
 */
package com.norratix.earbuds.hearclarity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norratix.earbuds.bluetoothlibrary.enums.DeviceConnectionType;
import com.norratix.earbuds.bluetoothlibrary.event.DeviceInfoButtonClickedEvent;
import com.norratix.earbuds.bluetoothlibrary.event.RequestDeviceConnectEvent;
import com.norratix.earbuds.bluetoothlibrary.model.Device;
import com.boinhear.www.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConnectListAdapter extends RecyclerView.Adapter<ConnectListAdapter.ViewHolder>{

    private static final String TAG = "ConnectListAdapter";

    private OnItemClickListener clickListener;
    private List<Device> connectDeviceList;
    private Context context;
    /**
     * Holds the position of the last tapped row, or -1 before any row has been tapped.
     */
    private int selectedPosition = -1;

    public interface OnItemClickListener {
        void onItemClick(Device device);
    }

    /**
     * A null list is replaced with an empty ArrayList so that the update loops and getItemCount
     * have a list to work on. A non-null list is kept as the same object, not copied.
     */
    public ConnectListAdapter(Context ctx, List<Device> list, OnItemClickListener listener) {
        context = ctx;
        clickListener = listener;
        if (list == null) {
            connectDeviceList = new ArrayList<>();
        } else {
            connectDeviceList = list;
        }
    }

    /**
     * Unlike the constructor, this stores null as given. getItemCount then reports 0 for it.
     */
    public void updateDeviceList(List<Device> list) {
        connectDeviceList = list;
        notifyDataSetChanged();
    }

    /**
     * Every device whose address equals deviceAddress is updated, so duplicate entries all change.
     * The whole list is redrawn even when nothing matched. For example, with two devices where
     * only the second matches, only the second gets the new left and right values. Each listed
     * device's address is the receiver of equals, so every listed device needs a non-null address.
     */
    public void updateConnectedDeviceBattery(int left, int right, String deviceAddress) {
        for (Device item : connectDeviceList) {
            if (item.getDeviceAddress().equals(deviceAddress)) {
                item.setBatteryLeft(left);
                item.setBatteryRight(right);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Uses the same address matching and full redraw as the battery update, but writes the left
     * and right version strings.
     */
    public void updateConnectedDeviceVersion(String left, String right, String deviceAddress) {
        for (Device item : connectDeviceList) {
            if (item.getDeviceAddress().equals(deviceAddress)) {
                item.setVersionLeft(left);
                item.setVersionRight(right);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the list the adapter is drawing from, not a copy.
     */
    public List<Device> getConnectDeviceList() {
        return connectDeviceList;
    }

    @Override
    public ConnectListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.device_connect_list_item, viewGroup, false);
        return new ConnectListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ConnectListAdapter.ViewHolder viewHolder, final int position) {
        // The device is captured here so the click handler reports the device that was bound to
        // this row at bind time.
        final Device currentDevice = connectDeviceList.get(position);
        viewHolder.bindTo(currentDevice, clickListener);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before the position is recorded.
                ConnectListAdapter.this.clickListener.onItemClick(currentDevice);
                selectedPosition = position;
            }
        });
    }

    @Override
    public int getItemCount() {
        if (connectDeviceList != null) {
            return connectDeviceList.size();
        }
        return 0;
    }

    /**
     * This is an inner class so that it can use the adapter's context for strings and drawables.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView deviceNameText;
        private TextView connectStatusText;
        private LinearLayout deviceNameContainer;
        private LinearLayout informationButton;
        private TextView batteryLeftText;
        private TextView batteryRightText;
        private TextView batteryCaseText;
        private LinearLayout batteryInfoContainer;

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

        void bindTo(final Device currentDevice, final OnItemClickListener listener) {
            deviceNameText.setText(currentDevice.getDeviceName());

            // The left and right strings are each formatted from a battery level and a version.
            // The case string is formatted from the battery level alone.
            String left = context.getString(R.string.left, currentDevice.getBatteryLeft(), currentDevice.getVersionLeft());
            batteryLeftText.setText(left);
            String right = context.getString(R.string.right, currentDevice.getBatteryRight(), currentDevice.getVersionRight());
            batteryRightText.setText(right);
            String charge = context.getString(R.string.charging_case, currentDevice.getBatteryCase());
            batteryCaseText.setText(charge);
            informationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Subscribers to DeviceInfoButtonClickedEvent receive the device bound to this
                    // row.
                    EventBus.getDefault().post(new DeviceInfoButtonClickedEvent(currentDevice));
                }
            });
            deviceNameContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a Disconnected device starts a request. The device is set to Connecting
                    // before the post, so a second tap while it is connecting finds a different
                    // type and posts nothing.
                    if (currentDevice.getConnectionType() == DeviceConnectionType.Disconnected) {
                        currentDevice.setConnectionType(DeviceConnectionType.Connecting);
                        setConnectingStatus();
                        EventBus.getDefault().post(new RequestDeviceConnectEvent(currentDevice, false));
                    }
                }
            });
        }

        /**
         * Changes only the views: it shows the connecting text and the click background, and hides
         * the info button and battery area. bindTo does not set these views back.
         */
        void setConnectingStatus() {
            connectStatusText.setText(context.getString(R.string.connecting));
            deviceNameContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.click_effect));
            informationButton.setVisibility(View.GONE);
            batteryInfoContainer.setVisibility(View.GONE);
        }
    }
}
