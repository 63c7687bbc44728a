/*
 * Presents two gray radio-style buttons, cinema and gaming, as a mutually exclusive choice, with a
 * third None state where neither is selected. A tap first updates the stored selection and both
 * buttons' looks through switchOption, then notifies the registered listener. Calling switchOption
 * directly changes the selection and the looks without notifying anyone.
 */
package com.norratix.earbuds.hearclarity.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.boinhear.www.R;

public class CustomSurroundOptions extends LinearLayout {

    /**
     * Starts at None, but only switchOption pushes a state to the two buttons.
     */
    private SurroundSoundOption selectedOption = SurroundSoundOption.None;
    private CustomRadioButtonGrayWithText optionCinema;
    private CustomRadioButtonGrayWithText optionGame;
    private OnOptionSelectListener optionSelectListener;

    public CustomSurroundOptions(Context context) {
        super(context);
        prepareLayout(context);
    }

    public CustomSurroundOptions(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        prepareLayout(context);
    }

    public SurroundSoundOption getSelectedOption(){
        return selectedOption;
    }

    private void prepareLayout(Context context){
        inflate(context, R.layout.custom_surround_options, this);
        optionCinema = findViewById(R.id.option_cinema);
        optionGame = findViewById(R.id.option_game);

        optionCinema.setButtonText(getResources().getString(R.string.cinema_surround_sound));
        optionGame.setButtonText(getResources().getString(R.string.gaming_enhancement_surround_sound));

        CustomRadioButtonGrayWithText.OnClickListener cinemaListener = new CustomRadioButtonGrayWithText.OnClickListener() {
            @Override
            public void onClick() {
                // Tapping the option that is already selected still runs both steps, so the
                // listener hears the same option again.
                switchOption(SurroundSoundOption.Cinema);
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

    private void responseToSelectListener(SurroundSoundOption option){
        if(optionSelectListener != null){
            optionSelectListener.onSelected(option);
        }
    }

    /**
     * Every case sets both buttons, so at most one shows as selected. switchTo must not be null,
     * because switching on a null enum throws.
     */
    public void switchOption(SurroundSoundOption switchTo){
        selectedOption = switchTo;
        switch (switchTo) {
            case None:
                optionCinema.setNotSelected();
                optionGame.setNotSelected();
                break;
            case Cinema:
                optionCinema.setSelected();
                optionGame.setNotSelected();
                break;
            case Game:
                optionCinema.setNotSelected();
                optionGame.setSelected();
                break;
        }
    }

    public void setOptionSelectListener(OnOptionSelectListener listener){
        optionSelectListener = listener;
    }


    public interface OnOptionSelectListener{
        void onSelected(SurroundSoundOption option);
    }
}
