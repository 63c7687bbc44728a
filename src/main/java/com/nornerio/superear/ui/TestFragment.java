/*
 * Home-screen fragment that shows whether a hearing device is connected and starts the device
 * screens. onCreateView binds the views and records this instance in the static
 * MainActivity.testFragment, so the activity can later call updateModeDisplay. It also sets the
 * initial status from mainActivity.device. The classic, senior and manual entries need
 * mainActivity.device to be non-null and otherwise show a centred toast. The file entry needs
 * SuperApplication's login flag and otherwise opens LoginActivity. Launched screens get the device
 * as a Parcelable under "key_device_info", and most get "key_app_type" set to 1 and the right-push
 * transition.
 */
package com.nornerio.superear.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norratix.earbuds.hearclarity.DeviceSettingsHaActivity;
import com.norratix.earbuds.hearclarity.heartest.HearTestDescriptionActivity;
import com.norratix.earbuds.hearclarity.heartest.HearingTestResultActivity;
import com.norratix.earbuds.hearclarity.heartest.NoiseDetectionActivity;
import com.norratix.earbuds.hearclarity.tuning.TuningActivity;
import com.nornerio.Framework.Utils.CommonUtils;
import com.nornerio.Framework.view.ToastView;
import com.nornerio.superear.MResource;
import com.nornerio.superear.MainActivity;
import com.nornerio.superear.R;
import com.nornerio.superear.SuperApplication;

public class TestFragment extends Fragment implements View.OnClickListener
{
    private MainActivity mainActivity;

    private LinearLayout classicButton;
    private LinearLayout seniorButton;
    private LinearLayout manualButton;
    private LinearLayout fileButton;

    private ImageView statusImageView;
    private TextView statusView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_test,container,false);

        statusImageView = (ImageView)view.findViewById(R.id.statusImageView);
        statusView = (TextView)view.findViewById(R.id.statusView);

        // The host must be a MainActivity, or the cast throws ClassCastException. The reference is
        // kept so every click can read its device field.
        mainActivity = (MainActivity)getActivity();
        // This static slot is overwritten each time a view is created, so it points at the newest
        // instance.
        MainActivity.testFragment = this;

        classicButton = (LinearLayout) view.findViewById(R.id.classicButton);
        classicButton.setOnClickListener(this);

        seniorButton = (LinearLayout) view.findViewById(R.id.seniorButton);
        seniorButton.setOnClickListener(this);

        manualButton = (LinearLayout) view.findViewById(R.id.manualButton);
        manualButton.setOnClickListener(this);

        fileButton = (LinearLayout) view.findViewById(R.id.fileButton);
        fileButton.setOnClickListener(this);

        // The status is computed only once here. Later connection changes reach the fragment only
        // through outside calls to updateModeDisplay.
        if(mainActivity.device != null)
        {
            updateModeDisplay(true);
        }
        else
        {
            updateModeDisplay(false);
        }
        return view;
    }

    @Override
    public void onClick(View v)
    {
        if (CommonUtils.isFastDoubleClick(v.getId()))
            return;

        // Fetched on every click, although only the file entry reads its login flag.
        SuperApplication myApplication = (SuperApplication) SuperApplication.getMyApplication();

        if(v.getId() == R.id.classicButton)
        {
            launchClassicActivity();
        }
        else if(v.getId() == R.id.seniorButton)
        {
            launchHighActivity();
        }
        else if(v.getId() == R.id.manualButton)
        {
            launchManualActivity();
        }
        else if(v.getId() == R.id.fileButton)
        {
            // Unlike the test entries, the file screen needs a logged-in user but not a connected
            // device.
            if (myApplication.login)
            {
                Intent intent = new Intent(getActivity(), FileActivity.class);
                // The extra is put in both branches, so FileActivity always finds the key, holding
                // null when no device is connected.
                if (mainActivity.device == null)
                    intent.putExtra("key_device_info", (Parcelable) null);
                else
                    intent.putExtra("key_device_info", (Parcelable) mainActivity.device);
                intent.putExtra("key_app_type", 1);
                startActivity(intent);
                // overridePendingTransition only affects the transition just requested, so it has
                // to come right after startActivity.
                getActivity().overridePendingTransition(MResource.getIdByName(getActivity().getApplication(),"anim","k_push_right_in"),
                        MResource.getIdByName(getActivity().getApplication(),"anim","k_push_right_out"));
            }
            else
            {
                launchLoginActivity();
            }
        }
    }

    /**
     * Writes to statusImageView and statusView, so it may only be called after onCreateView has
     * assigned them. true selects the hot icon, the connected text and the primary color; false
     * selects the plain icon, the failure text and the dark color.
     */
    public void updateModeDisplay(boolean _connect)
    {
        if(_connect)
        {
            statusImageView.setImageResource(R.drawable.icon_bluetooth_hot);

            statusView.setText(R.string.connected);
            statusView.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        else
        {
            statusImageView.setImageResource(R.drawable.icon_bluetooth);

            statusView.setText(R.string.connect_status_fail);
            statusView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /**
     * Guard shared with the senior and manual launchers: with no connected device it shows the
     * device_connect toast centred and returns without starting anything.
     */
    private void launchClassicActivity()
    {
        if(mainActivity.device == null)
        {
            ToastView toast = new ToastView(getActivity(),getString(R.string.device_connect));
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        Intent intent = new Intent(getActivity(), ClassicActivity.class);
        intent.putExtra("key_device_info", (Parcelable) mainActivity.device);
        intent.putExtra("key_app_type", 1);
        startActivity(intent);
        getActivity().overridePendingTransition(MResource.getIdByName(getActivity().getApplication(),"anim","k_push_right_in"),
                MResource.getIdByName(getActivity().getApplication(),"anim","k_push_right_out"));
    }

    private void launchHighActivity()
    {
        if(mainActivity.device == null)
        {
            ToastView toast = new ToastView(getActivity(),getString(R.string.device_connect));
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // Same launch sequence as launchClassicActivity, but it opens HighActivity.
        Intent intent = new Intent(getActivity(), HighActivity.class);
        intent.putExtra("key_device_info", (Parcelable) mainActivity.device);
        intent.putExtra("key_app_type", 1);
        startActivity(intent);
        getActivity().overridePendingTransition(MResource.getIdByName(getActivity().getApplication(),"anim","k_push_right_in"),
                MResource.getIdByName(getActivity().getApplication(),"anim","k_push_right_out"));
    }

    private void launchLoginActivity()
    {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        // The login screen uses the bottom-in and k_no_anim pair rather than the right-push pair
        // used for the device screens.
        getActivity().overridePendingTransition(MResource.getIdByName(getActivity().getApplication(),"anim","k_push_buttom_in"),
                MResource.getIdByName(getActivity().getApplication(),"anim","k_no_anim"));
    }

    private void launchManualActivity()
    {
        if(mainActivity.device == null)
        {
            ToastView toast = new ToastView(getActivity(),getString(R.string.device_connect));
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // The manual entry opens LeftEarActivity.
        Intent intent = new Intent(getActivity(), LeftEarActivity.class);
        intent.putExtra("key_device_info", (Parcelable) mainActivity.device);
        intent.putExtra("key_app_type", 1);
        startActivity(intent);
        getActivity().overridePendingTransition(MResource.getIdByName(getActivity().getApplication(),"anim","k_push_right_in"),
                MResource.getIdByName(getActivity().getApplication(),"anim","k_push_right_out"));
    }

    private void launchHearingDeviceSettingsHaActivity()
    {
        // Unlike the three guarded launchers, a missing device here makes the method return
        // silently, with no toast. The screen is started for a result with request code 200.
        if(mainActivity.device != null)
        {
            Intent intent = new Intent(getActivity(), DeviceSettingsHaActivity.class);
            intent.putExtra("key_device_info", (Parcelable) mainActivity.device);
            startActivityForResult(intent, 200);
            getActivity().overridePendingTransition(MResource.getIdByName(getActivity().getApplication(),"anim","k_push_right_in"),
                    MResource.getIdByName(getActivity().getApplication(),"anim","k_push_right_out"));
        }
    }

    private void launchNoiseDetectionActivity(int _type)
    {
        if(mainActivity.device != null)
        {
            Intent intent = new Intent(getActivity(), NoiseDetectionActivity.class);
            intent.putExtra("key_device_info", (Parcelable) mainActivity.device);
            intent.putExtra("key_selected_hearing_test_type", _type);
            // Passes app type 0 where the other launchers pass 1, and forwards _type as the
            // selected test type. No custom transition is set afterwards.
            intent.putExtra("key_app_type", 0);
            startActivityForResult(intent, 200);
        }
    }

    private void launchHearingTestDescription()
    {
        if(mainActivity.device != null)
        {
            Intent intent = new Intent(getActivity(), HearTestDescriptionActivity.class);
            intent.putExtra("key_device_info", (Parcelable) mainActivity.device);
            intent.putExtra("key_app_type", 1);
            startActivity(intent);
            getActivity().overridePendingTransition(MResource.getIdByName(getActivity().getApplication(),"anim","k_push_right_in"),
                    MResource.getIdByName(getActivity().getApplication(),"anim","k_push_right_out"));
        }
    }

    private void launchAudiogram()
    {
        if(mainActivity.device != null)
        {
            Intent intent = new Intent(getActivity(), HearingTestResultActivity.class);
            intent.putExtra("key_device_info", (Parcelable) mainActivity.device);
            // key_audiogram_type is fixed at 1 for this launch.
            intent.putExtra("key_audiogram_type", 1);
            intent.putExtra("key_app_type", 1);
            startActivity(intent);
            getActivity().overridePendingTransition(MResource.getIdByName(getActivity().getApplication(),"anim","k_push_right_in"),
                    MResource.getIdByName(getActivity().getApplication(),"anim","k_push_right_out"));
        }
    }

    private void launchTuningActivity()
    {
        if(mainActivity.device != null)
        {
            Intent intent = new Intent(getActivity(), TuningActivity.class);
            intent.putExtra("key_device_info", (Parcelable) mainActivity.device);
            intent.putExtra("key_app_type", 1);
            startActivity(intent);
            getActivity().overridePendingTransition(MResource.getIdByName(getActivity().getApplication(),"anim","k_push_right_in"),
                    MResource.getIdByName(getActivity().getApplication(),"anim","k_push_right_out"));
        }
    }
}
