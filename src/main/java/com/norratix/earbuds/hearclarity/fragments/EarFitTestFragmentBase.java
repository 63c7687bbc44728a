/*
 * Shared base for the two ear fit test pages: it owns a MediaPlayer for the test sound and an
 * EarFitTestPresenter, while subclasses supply the play button and the result images. A play click
 * calls enterFitTestMode, and once the presenter reports that the mode was entered, the sound
 * starts, the play button is disabled and the fit test is triggered. When results come back the
 * sound stops and both values are stored on the parent EarFitTestActivity. The start page then
 * navigates to the result page, while the result page redraws its icons in place.
 */
package com.norratix.earbuds.hearclarity.fragments;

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

import com.norratix.earbuds.bluetoothlibrary.model.Device;
import com.norratix.earbuds.hearclarity.EarFitTestActivity;
import com.norratix.earbuds.hearclarity.custom.CustomButtonPlay;
import com.norratix.earbuds.hearclarity.presenter.EarFitTestPresenter;
import com.boinhear.www.R;

import java.io.IOException;

class EarFitTestFragmentBase extends Fragment {
    private static final String TAG = "EarFitTestFragmentBase";
    private EarFitTestPresenter presenter;
    private EarFitTestPresenter.EarFitTestPresenterListener presenterListener;
    protected EarFitTestActivity parentActivity;
    /**
     * Defaults to StartPage; the result page subclass sets ResultPage, and this value decides how
     * onFitTestResultReturned handles a result.
     */
    protected FitTestPageType pageType = FitTestPageType.StartPage;
    /**
     * These views are left null by this class; subclasses assign them in onViewCreated after
     * calling super, and each use here checks them for null first.
     */
    protected CustomButtonPlay customPlayButton;
    protected ImageView leftResultImage;
    protected ImageView rightResultImage;

    // sound player
    private MediaPlayer player;

    Fragment getCurrentFragment() {
        return requireActivity().getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Presenter and player are created for each view and both are released in onDestroyView,
        // so they live only while the view exists.
        presenter = new EarFitTestPresenter(getContext());
        // The test sound is prepared again before each play (playTestSound).
        player = new MediaPlayer();
        // Stopping on completion moves the player out of the completed state into the stopped
        // state, where prepare is allowed again, which replays rely on.
        player.setOnCompletionListener(mp -> mp.stop());
        try {
            // A failure here is only logged, and the player is left without a source.
            player.setDataSource(requireContext(), Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.fit_test_sound));
        } catch (IOException e) {
            Log.d(TAG, "exception:" + e);
        }

        // The cast requires the host to be an EarFitTestActivity; if getActivity returns null, the
        // later null checks on parentActivity skip the work.
        parentActivity = (EarFitTestActivity) getActivity();

        presenterListener = new EarFitTestPresenter.EarFitTestPresenterListener() {
            @Override
            public void onFitTestModeEntered() {
                playSoundAndTriggerFitTest();
            }

            @Override
            public void onFitTestResultReturned(int leftEarData, int rightEarData) {
                // The sound is stopped as soon as results arrive, whichever page is showing.
                stopTestSound();

                if (parentActivity != null) {
                    // Results are kept on the activity, so they outlive the swap from the start
                    // fragment to the result fragment, which reads them back in displayTestResult.
                    parentActivity.setLeftFitTestResult(leftEarData);
                    parentActivity.setRightFitTestResult(rightEarData);

                    // The start page hands off to the result page, which draws the stored values
                    // when it is created; the result page redraws in place instead.
                    if (pageType == FitTestPageType.StartPage) {
                        parentActivity.gotoFitTestResultPage();
                    } else if (pageType == FitTestPageType.ResultPage) {
                        displayTestResult();
                    }
                }
            }
        };

        presenter.setListener(presenterListener);
    }

    @Override
    public void onDestroyView() {
        presenter.release();
        player.release();

        super.onDestroyView();
    }

    /**
     * Runs from the presenter listener once fit test mode is entered: it starts the sound, locks
     * the play button against repeat clicks, then asks the earbuds for a result.
     */
    protected void playSoundAndTriggerFitTest() {
        // start playing fit test sound
        playTestSound();

        // disabled play button
        if (customPlayButton != null) {
            customPlayButton.disableButton();
            customPlayButton.setEnabled(false);
        }

        // trigger earbuds to send fit test result to app
        triggerFitTest();
    }

    /**
     * Entry point for play clicks: it is ignored while the sound is still playing, so a run in
     * progress is not restarted, and without a device nothing happens.
     */
    protected void enterFitTestMode() {
        if (!player.isPlaying()) {
            Device device = getDevice();

            if (device != null) {
                presenter.enterFitTestMode(device);
            }
        }
    }

    /**
     * Re-enables the play button and picks an icon for each ear from the stored results; it does
     * nothing unless the activity and both images exist.
     */
    protected void displayTestResult() {
        // check if both result images are set
        if (parentActivity != null) {
            if (leftResultImage != null && rightResultImage != null) {
                // check result and set the corresponding drawable
                int leftEarResult = parentActivity.getLeftFitTestResult();
                int rightEarResult = parentActivity.getRightFitTestResult();

                // enable play button
                if (customPlayButton != null) {
                    customPlayButton.enableButton();
                    customPlayButton.setEnabled(true);
                }

                // A result of 0x06 shows the warning icon; any other value, including 0, shows the
                // ok icon.
                if (leftEarResult == 0x06) {
                    leftResultImage.setImageDrawable(ContextCompat.getDrawable(parentActivity, R.drawable.icon_warning));
                } else {
                    leftResultImage.setImageDrawable(ContextCompat.getDrawable(parentActivity, R.drawable.icon_ok));
                }

                if (rightEarResult == 0x06) {
                    rightResultImage.setImageDrawable(ContextCompat.getDrawable(parentActivity, R.drawable.icon_warning));
                } else {
                    rightResultImage.setImageDrawable(ContextCompat.getDrawable(parentActivity, R.drawable.icon_ok));
                }
            }
        }
    }

    /**
     * Prepares synchronously before each start; an IOException is only logged and the sound is
     * skipped, but the caller still triggers the fit test afterwards.
     */
    private void playTestSound() {
        // try to play sound
        try {
            player.prepare();
            player.start();
        } catch (IOException e) {
            Log.d(TAG, "exception:" + e);
        }
    }

    /**
     * Stops only while playing, so a call after playback has already completed does nothing.
     */
    private void stopTestSound() {
        if (player.isPlaying()) {
            player.stop();
        }
    }

    private void triggerFitTest() {
        Device device = getDevice();

        if (device != null) {
            presenter.triggerEarFitTest(device);
        }
    }

    /**
     * Returns null when there is no parent activity, and callers then skip the presenter call.
     */
    private Device getDevice() {
        if (parentActivity != null) {
            return parentActivity.getDevice();
        }

        return null;
    }
}
