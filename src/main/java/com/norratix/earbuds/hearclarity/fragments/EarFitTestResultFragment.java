/*
 * Result page of the ear fit test: it inflates the result layout, wires a done button that posts
 * EarTipDoneClickEvent and a play button that reruns the test, marks itself ResultPage and shows
 * the stored results at once. Later results redraw its icons in place through the base class
 * listener.
 */
package com.norratix.earbuds.hearclarity.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norratix.earbuds.hearclarity.custom.CustomButtonPlay;
import com.norratix.earbuds.hearclarity.custom.CustomButtonRectangle;
import com.norratix.earbuds.hearclarity.events.EarTipDoneClickEvent;
import com.boinhear.www.R;

import org.greenrobot.eventbus.EventBus;

public class EarFitTestResultFragment extends EarFitTestFragmentBase {
    private final static String TAG = "EarFitTestResultFragment";
    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ear_tip_fit_test_result, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The base setup must run first so that the presenter, the player and parentActivity exist
        // before displayTestResult uses them.
        super.onViewCreated(view, savedInstanceState);

        CustomButtonRectangle button = view.findViewById(R.id.button_done);
        CustomButtonRectangle.OnButtonClickListener listener = () -> {
            EventBus.getDefault().post(new EarTipDoneClickEvent());
        };

        button.setButtonText(getString(R.string.done));
        button.setButtonClickListener(listener);

        customPlayButton = view.findViewById(R.id.button_play);
        customPlayButton.setOnClickListener(v->{
            enterFitTestMode();
        });

        leftResultImage = view.findViewById(R.id.fit_test_result_left);
        rightResultImage = view.findViewById(R.id.fit_test_result_right);

        // ResultPage makes later results redraw this page instead of navigating to it again.
        pageType = FitTestPageType.ResultPage;

        // Draws the results the start page run stored on the activity; this works only because
        // both images were looked up just above.
        displayTestResult();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
