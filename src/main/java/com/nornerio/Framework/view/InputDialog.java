/*
 * Shows a bottom-anchored, full-width dialog holding one text field and a button labeled with the
 * given title. onCreate builds the layout, sizes the window, focuses the field and opens the
 * keyboard shortly after. A click closes the dialog and hands the field's text and the clicked
 * view to the registered listener.
 */
package com.nornerio.Framework.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.boinhear.www.R;

import java.util.Timer;
import java.util.TimerTask;

public class InputDialog extends Dialog implements View.OnClickListener{
   private Context mContext;
   private EditText editText;
   private Button sendButton;
   private OnCenterItemClickListener listener;
   private String mTitle;

   /**
    * The context must be an Activity, because onCreate casts it to read the display width. The
    * title becomes the button text, not a window title.
    */
   public InputDialog(Context context,String title){
		super(context, R.style.inputDialog);
		mContext = context;
		mTitle = title;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input_activity);
		editText = (EditText) findViewById(R.id.editText);
		sendButton = (Button) findViewById(R.id.sendButton);
		sendButton.setOnClickListener(this);
		sendButton.setText(mTitle);
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM);
		// ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens.
		dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

		Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = d.getWidth(); // 宽度设置为屏幕宽度
		this.getWindow().setAttributes(p);
		this.setCanceledOnTouchOutside(true);

		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();

		// Waits 500 ms on a Timer thread before asking for the keyboard, which gives the window
		// time to attach and the field time to take focus.
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) editText
						.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(editText, 0);
			}
		}, 500);
	}


	public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
		this.listener = listener;
	}
	
	public interface OnCenterItemClickListener {
		public void OnCenterItemClick(String text,View v);
	}


	@Override
	public void onClick(View v) {
		// The dialog is dismissed first, then the text is reported. The listener is called without
		// a null check, so it must be set before any click.
		InputDialog.this.dismiss();
		listener.OnCenterItemClick(editText.getText().toString(),v);
	}

}
