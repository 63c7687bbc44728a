/*
 * Shared base for both ear fit test pages: it plays a bundled test sound and runs the fit test on
 * the parent EarFitTestActivity's device through an EarFitTestPresenter. A play tap calls
 * enterFitTestMode; the presenter answers with onFitTestModeEntered, which starts the sound,
 * disables the button and triggers the test; onFitTestResultReturned stops the sound and stores
 * both ear results on the activity. Presenter and player live from onViewCreated to onDestroyView.
 */
package com.cz.earbuds.ch.fragments;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cz.earbuds.blelibrary.model.BleDevice;
import com.cz.earbuds.ch.EarFitTestActivity;
import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomButtonPlay;
import com.cz.earbuds.ch.presenter.EarFitTestPresenter;

import java.io.IOException;

/**
 * Subclasses assign customPlayButton, the result images and pageType after super.onViewCreated;
 * until then the helpers skip the missing views.
 */
class EarFitTestFragmentBase extends Fragment
{
    private static final String TAG = "EarFitTestFragmentBase";
    protected EarFitTestActivity parentActivity;

    /**
     * Decides what a returned result does; stays StartPage unless a subclass changes it.
     */
    protected FitTestPageType pageType = FitTestPageType.StartPage;

    /**
     * Created in onViewCreated and released in onDestroyView, so it is only usable between them.
     */
    private MediaPlayer player;
    protected ImageView leftResultImage;
    protected ImageView rightResultImage;

    private EarFitTestPresenter presenter;

    private EarFitTestPresenter.EarFitTestPresenterListener presenterListener;

    /**
     * Looks up the fragment now filling R.id.frameLayout; requireActivity throws
     * IllegalStateException when the fragment is detached.
     */
    Fragment getCurrentFragment()
    {
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        return fm.findFragmentById(R.id.frameLayout);
    }

    protected CustomButtonPlay customPlayButton;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        presenter = new EarFitTestPresenter(getContext());
        // The test sound is prepared again before each play (playTestSound).
        player = new MediaPlayer();
        try {
            // The URI names the raw sound by package and resource id; an IOException is only
            // logged.
            player.setDataSource(requireContext(), Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.fit_test_sound));
        } catch (IOException e) {
            Log.d(TAG, "exception:" + e);
        }
        // A finished sound is stopped so the next playTestSound can prepare it again.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                mp.stop();
            }
        });
        // Null when detached; each later use checks it before calling the activity.
        parentActivity = (EarFitTestActivity)getActivity();

        presenterListener = new EarFitTestPresenter.EarFitTestPresenterListener() {
            @Override
            public void onFitTestModeEntered()
            {
                playSoundAndTriggerFitTest();
            }

            @Override
            public void onFitTestResultReturned(int leftResult, int rightResult)
            {
                stopTestSound();
                if(parentActivity != null)
                {
                    parentActivity.setLeftFitTestResult(leftResult);
                    parentActivity.setRightFitTestResult(rightResult);
                    // The start page moves on to the result page, which shows the stored results
                    // itself; the result page redraws in place.
                    if(pageType == FitTestPageType.StartPage)
                    {
                        parentActivity.gotoFitTestResultPage();
                    }
                    else if(pageType == FitTestPageType.ResultPage)
                    {
                        displayTestResult();
                    }
                }
            }
        };

        presenter.setListener(presenterListener);
    }

    @Override
    public void onDestroyView()
    {
        // Both are rebuilt by the next onViewCreated.
        presenter.release();
        player.release();
        super.onDestroyView();
    }

    protected void playSoundAndTriggerFitTest()
    {
        // The button stays disabled until displayTestResult enables it again.
        playTestSound();
        if(customPlayButton != null)
        {
            customPlayButton.disableButton();
            customPlayButton.setEnabled(false);
        }
        triggerFitTest();
    }

    protected void enterFitTestMode()
    {
        // Taps while the sound plays are ignored, so a running test is not restarted; with no
        // device nothing happens.
        if( ! player.isPlaying())
        {
            BleDevice device = getDevice();
            if(device != null)
            {
                presenter.enterFitTestMode(device);
            }
        }
    }

    protected void displayTestResult()
    {
        // Returns early until a subclass binds both images; the start page never binds them.
        if(parentActivity == null || leftResultImage == null || rightResultImage == null)
            return;

        int leftResult = parentActivity.getLeftFitTestResult();
        int rightResult = parentActivity.getRightFitTestResult();

        if(customPlayButton != null)
        {
            customPlayButton.enableButton();
            customPlayButton.setEnabled(true);
        }

        // A result equal to 6 shows the warning icon; any other value, such as 0 or 5, shows the
        // ok icon.
        if(leftResult == 6)
            leftResultImage.setImageDrawable(ContextCompat.getDrawable(parentActivity, R.drawable.icon_warning));
        else
            leftResultImage.setImageDrawable(ContextCompat.getDrawable(parentActivity, R.drawable.icon_ok));

        if(rightResult == 6)
            rightResultImage.setImageDrawable(ContextCompat.getDrawable(parentActivity, R.drawable.icon_warning));
        else
            rightResultImage.setImageDrawable(ContextCompat.getDrawable(parentActivity, R.drawable.icon_ok));
    }

    private void playTestSound()
    {
        try {
            // prepare is synchronous, so start runs only once the sound is loaded; an IOException
            // is logged and nothing plays.
            player.prepare();
            player.start();
        } catch (IOException e) {
            Log.d(TAG, "exception:" + e);
        }
    }

    private void stopTestSound()
    {
        // Only a playing sound is stopped; a finished one was already stopped by the completion
        // listener.
        if (player.isPlaying()) {
            player.stop();
        }
    }

    private void triggerFitTest()
    {
        BleDevice device = getDevice();
        if(device == null)
            return;

        presenter.triggerEarFitTest(device);
    }

    /**
     * Returns the activity's device, or null when there is no parent activity.
     */
    private BleDevice getDevice()
    {
        if(parentActivity != null)
        {
            return parentActivity.getDevice();
        }

        return null;
    }

}
