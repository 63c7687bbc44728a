/*
 * Offers nature and conversation buttons as one exclusive choice, with None meaning neither is
 * picked. Each button's lambda runs switchOption, which records the choice and restyles both
 * buttons, then passes the option to the listener if one is set. Code that calls switchOption
 * itself gets the new look and the stored value but no listener call.
 */
package com.norratix.earbuds.hearclarity.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.boinhear.www.R;

public class CustomTransparencyBalanceOptions extends LinearLayout {

    /**
     * Stays None until switchOption runs; getSelectedOption returns this value.
     */
    private TransparencyBalanceOption selectedOption = TransparencyBalanceOption.None;
    private CustomRadioButtonGrayWithText optionNature;
    private CustomRadioButtonGrayWithText optionVocal;
    private OnOptionSelectListener optionSelectListener;

    public CustomTransparencyBalanceOptions(Context context) {
        super(context);
        prepareLayout(context);
    }

    public CustomTransparencyBalanceOptions(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        prepareLayout(context);
    }

    public TransparencyBalanceOption getSelectedOption(){
        return selectedOption;
    }

    private void prepareLayout(Context context){
        inflate(context, R.layout.custom_transparency_options, this);
        optionNature = findViewById(R.id.option_nature);
        optionVocal = findViewById(R.id.option_vocal);

        optionNature.setButtonText(getResources().getString(R.string.nature_transparency));
        optionVocal.setButtonText(getResources().getString(R.string.conversation_mode));

        // Because switchOption runs first, getSelectedOption already returns the new option when
        // onSelected runs. A repeated tap on the same option notifies the listener again.
        CustomRadioButtonGrayWithText.OnClickListener natureListener = () -> {
            switchOption(TransparencyBalanceOption.Nature);
            responseToSelectListener(TransparencyBalanceOption.Nature);
        };

        CustomRadioButtonGrayWithText.OnClickListener vocalListener = () -> {
            switchOption(TransparencyBalanceOption.Vocal);
            responseToSelectListener(TransparencyBalanceOption.Vocal);
        };

        optionNature.setListener(natureListener);
        optionVocal.setListener(vocalListener);
    }

    private void responseToSelectListener(TransparencyBalanceOption option){
        if(optionSelectListener != null){
            optionSelectListener.onSelected(option);
        }
    }

    /**
     * Each case sets both buttons explicitly, so no earlier selection survives a switch. A null
     * argument throws, since the switch reads the enum.
     */
    public void switchOption(TransparencyBalanceOption switchTo){
        selectedOption = switchTo;
        switch (switchTo) {
            case None:
                optionNature.setNotSelected();
                optionVocal.setNotSelected();
                break;
            case Nature:
                optionNature.setSelected();
                optionVocal.setNotSelected();
                break;
            case Vocal:
                optionNature.setNotSelected();
                optionVocal.setSelected();
                break;
        }
    }

    public void setOptionSelectListener(OnOptionSelectListener listener){
         optionSelectListener = listener;
    }


    public interface OnOptionSelectListener{
        void onSelected(TransparencyBalanceOption option);
    }
}
