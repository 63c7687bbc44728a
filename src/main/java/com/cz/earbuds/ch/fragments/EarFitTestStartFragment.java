/*
 * Start page of the ear fit test: the play button starts the test through the base class, and the
 * cancel button posts EarTipCancelClickEvent on the default EventBus.
 */
package com.cz.earbuds.ch.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomButtonPlay;
import com.cz.earbuds.ch.custom.CustomButtonRectangle;
import com.cz.earbuds.ch.events.EarTipCancelClickEvent;

import org.greenrobot.eventbus.EventBus;

public class EarFitTestStartFragment extends EarFitTestFragmentBase
{
    private static final String TAG = "EarFitTestStartFragment";
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.ear_tip_fit_test_start1, container, false);
        return view;
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        // Runs first so the presenter and player exist before the play button can be tapped.
        super.onViewCreated(view, savedInstanceState);
        CustomButtonRectangle cancelButton = view.findViewById(R.id.button_cancel);
        CustomButtonRectangle.OnButtonClickListener listener = () -> {
            EventBus.getDefault().post(new EarTipCancelClickEvent());
        };

        cancelButton.setButtonText(getString(R.string.cancel));
        cancelButton.setButtonClickListener(listener);

        // pageType stays StartPage and no result images are bound, so a returned result moves to
        // the result page instead of drawing here.
        customPlayButton = view.findViewById(R.id.button_play);
        customPlayButton.setOnClickListener(v -> {
            enterFitTestMode();
        });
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
