/*
 * Holds two radio-style options, nature transparency and conversation mode, as one choice in which
 * None means neither is marked. Tapping an option runs switchOption to update the marks and
 * selectedOption, then passes the option to the registered listener. Direct calls to switchOption
 * only set the display and the stored choice and fire no callback.
 */
package com.cz.earbuds.ch.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.cz.earbuds.ch.R;

public class CustomTransparencyBalanceOptions extends LinearLayout {

    private CustomRadioButtonGrayWithText optionNature;
    private CustomRadioButtonGrayWithText optionVocal;
    private OnOptionSelectListener optionSelectListener;
    /**
     * None until an option is tapped or switchOption is called.
     */
    private TransparencyBalanceOption selectedOption = TransparencyBalanceOption.None;

    public TransparencyBalanceOption getSelectedOption() {
        return selectedOption;
    }

    public CustomTransparencyBalanceOptions(Context context) {
        super(context);
        prepareLayout(context);
    }

    public CustomTransparencyBalanceOptions(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        prepareLayout(context);
    }

    private void prepareLayout(Context context) {
        inflate(context, R.layout.custom_transparency_options1, this);
        optionNature = (CustomRadioButtonGrayWithText) findViewById(R.id.option_nature);
        optionVocal = (CustomRadioButtonGrayWithText) findViewById(R.id.option_vocal);
        optionNature.setButtonText(getResources().getString(R.string.nature_transparency));
        optionVocal.setButtonText(getResources().getString(R.string.conversation_mode));

        // The order matters: the stored choice is updated before the listener hears of it, so
        // getSelectedOption called inside onSelected returns the tapped option.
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

    public interface OnOptionSelectListener {
        void onSelected(TransparencyBalanceOption option);
    }

    /**
     * Skipped without any effect when no listener has been set.
     */
    private void responseToSelectListener(TransparencyBalanceOption option) {
        if (optionSelectListener != null) optionSelectListener.onSelected(option);
    }

    /**
     * In each named case both buttons are set, so at most one shows as selected, and None clears
     * both.
     */
    public void switchOption(TransparencyBalanceOption option) {
        this.selectedOption = option;
        switch (option) {
            case Nature:
                optionNature.setSelected();
                optionVocal.setNotSelected();
                break;
            case Vocal:
                optionNature.setNotSelected();
                optionVocal.setSelected();
                break;
            case None:
                optionNature.setNotSelected();
                optionVocal.setNotSelected();
                break;
            default:
                break;
        }
    }

    public void setOptionSelectListener(OnOptionSelectListener optionSelectListener) {
        this.optionSelectListener = optionSelectListener;
    }
}
