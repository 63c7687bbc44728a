/*
 * Start page of the ear fit test: it inflates the start layout, wires a cancel button that posts
 * EarTipCancelClickEvent on the default EventBus, and wires a play button that starts the test
 * through the base class. It leaves pageType at StartPage, so the first result makes the activity
 * open the result page.
 */
package com.norratix.earbuds.hearclarity.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norratix.earbuds.hearclarity.custom.CustomButtonPlay;
import com.norratix.earbuds.hearclarity.custom.CustomButtonRectangle;
import com.norratix.earbuds.hearclarity.events.EarTipCancelClickEvent;
import com.boinhear.www.R;

import org.greenrobot.eventbus.EventBus;

public class EarFitTestStartFragment extends EarFitTestFragmentBase {
    private final static String TAG = "EarFitTestStartFragment";
    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ear_tip_fit_test_start, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Calling super first creates the presenter and player that the play button's click path
        // needs.
        super.onViewCreated(view, savedInstanceState);

        CustomButtonRectangle button = view.findViewById(R.id.button_cancel);
        CustomButtonRectangle.OnButtonClickListener listener = () -> {
            EventBus.getDefault().post(new EarTipCancelClickEvent());
        };

        button.setButtonText(getString(R.string.cancel));
        button.setButtonClickListener(listener);

        // Only the play button is assigned on this page; the result images stay null.
        customPlayButton = view.findViewById(R.id.button_play);
        customPlayButton.setOnClickListener(v->{
            enterFitTestMode();
        });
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
