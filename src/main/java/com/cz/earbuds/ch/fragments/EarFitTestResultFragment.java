/*
 * Result page of the ear fit test: it shows the per-ear icons stored on the activity, posts
 * EarTipDoneClickEvent from the done button, and lets the play button rerun the test, whose new
 * results are redrawn on this page.
 */
package com.cz.earbuds.ch.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomButtonPlay;
import com.cz.earbuds.ch.custom.CustomButtonRectangle;
import com.cz.earbuds.ch.events.EarTipDoneClickEvent;

import org.greenrobot.eventbus.EventBus;

public class EarFitTestResultFragment extends EarFitTestFragmentBase
{
    private static final String TAG = "EarFitTestResultFragment";
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.ear_tip_fit_test_result1, container, false);
        return view;
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        // Must run first, since it creates the presenter and player the play button relies on.
        super.onViewCreated(view, savedInstanceState);
        CustomButtonRectangle doneButton = view.findViewById(R.id.button_done);
        CustomButtonRectangle.OnButtonClickListener listener = () -> {
            EventBus.getDefault().post(new EarTipDoneClickEvent());
        };

        doneButton.setButtonText(getString(R.string.done));
        doneButton.setButtonClickListener(listener);

        // Binding the play button lets the base re-enable it after each result.
        customPlayButton = view.findViewById(R.id.button_play);
        customPlayButton.setOnClickListener(v -> {
            enterFitTestMode();
        });

        leftResultImage = view.findViewById(R.id.fit_test_result_left);
        rightResultImage = view.findViewById(R.id.fit_test_result_right);
        // Set before displayTestResult so later results redraw here instead of navigating again;
        // this first call shows results already stored on the activity.
        pageType = FitTestPageType.ResultPage;
        displayTestResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
