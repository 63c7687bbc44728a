/*
 * Keeps two radio-style options, cinema and gaming, as one choice in which at most one is marked
 * and None means neither. A tap on an option first updates the marks and selectedOption through
 * switchOption, then reports the option to the registered listener. A direct call to switchOption
 * changes the display and the stored choice without any callback, which lets callers show a state
 * they got from somewhere else.
 */
package com.cz.earbuds.ch.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.cz.earbuds.ch.R;

public class CustomSurroundOptions extends LinearLayout {

    private CustomRadioButtonGrayWithText optionGame;
    private CustomRadioButtonGrayWithText optionCinema;
    private OnOptionSelectListener optionSelectListener;
    /**
     * Starts as None, before any option has been tapped or set.
     */
    private SurroundSoundOption selectedOption = SurroundSoundOption.None;

    public SurroundSoundOption getSelectedOption() {
        return selectedOption;
    }

    public CustomSurroundOptions(Context context) {
        super(context);
        prepareLayout(context);
    }

    public CustomSurroundOptions(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        prepareLayout(context);
    }

    private void prepareLayout(Context context) {
        inflate(context, R.layout.custom_surround_options1, this);
        optionCinema = (CustomRadioButtonGrayWithText) findViewById(R.id.option_cinema);
        optionGame = (CustomRadioButtonGrayWithText) findViewById(R.id.option_game);

        // The labels come from string resources, so they follow the device language.
        optionCinema.setButtonText(getResources().getString(R.string.cinema_surround_sound));
        optionGame.setButtonText(getResources().getString(R.string.gaming_enhancement_surround_sound));
        CustomRadioButtonGrayWithText.OnClickListener cinemaListener = new CustomRadioButtonGrayWithText.OnClickListener() {
            @Override
            public void onClick() {
                switchOption(SurroundSoundOption.Cinema);
                // This runs after switchOption, so a listener that reads getSelectedOption already
                // sees the new value.
                responseToSelectListener(SurroundSoundOption.Cinema);
            }
        };

        CustomRadioButtonGrayWithText.OnClickListener gameListener = new CustomRadioButtonGrayWithText.OnClickListener() {
            @Override
            public void onClick() {
                switchOption(SurroundSoundOption.Game);
                responseToSelectListener(SurroundSoundOption.Game);
            }
        };

        optionCinema.setListener(cinemaListener);
        optionGame.setListener(gameListener);
    }

    public interface OnOptionSelectListener {
        void onSelected(SurroundSoundOption option);
    }

    /**
     * Does nothing while no listener is registered.
     */
    private void responseToSelectListener(SurroundSoundOption option) {
        if (optionSelectListener != null) optionSelectListener.onSelected(option);
    }

    /**
     * In each named case both buttons are set explicitly, so the two never show as selected
     * together, and None clears both.
     */
    public void switchOption(SurroundSoundOption option) {
        this.selectedOption = option;
        switch (option) {
            case Cinema:
                optionCinema.setSelected();
                optionGame.setNotSelected();
                break;
            case Game:
                optionCinema.setNotSelected();
                optionGame.setSelected();
                break;
            case None:
                optionCinema.setNotSelected();
                optionGame.setNotSelected();
                break;
            default:
                break;
        }
    }

    public void setOptionSelectListener(OnOptionSelectListener optionSelectListener) {
        this.optionSelectListener = optionSelectListener;
    }
}
