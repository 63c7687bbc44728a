/*
 * Collects seven hearing levels for the right ear from seven text fields and clamps each to
 * 0..100. It forwards them to AudiogramActivity together with the left-ear array received from the
 * previous screen and the device object. When AudiogramActivity returns result 666, this screen
 * sets 666 as its own result and finishes, so the close travels back to whoever opened it.
 */
package com.nornerio.superear.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norratix.earbuds.hearclarity.BaseActivity;
import com.nornerio.Framework.Utils.CommonUtils;
import com.nornerio.Framework.Utils.Utils;
import com.nornerio.Framework.view.ToastView;
import com.nornerio.superear.MResource;
import com.nornerio.superear.R;

public class RightEarActivity extends BaseActivity implements View.OnClickListener{
    private Button backButton, nextButton;
    private SharedPreferences shared;
    private SharedPreferences.Editor editor;
    private EditText editText1, editText2, editText3, editText4, editText5, editText6, editText7;
    /**
     * Seven entries each, where index i corresponds to editText(i+1).
     */
    private int leftList[], rightList[];
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rightear);
        // The launch intent is handed to getDevice before the layout is set; the device field sent
        // on to AudiogramActivity is declared in BaseActivity.
        getDevice(this.getIntent());
        backButton = (Button) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        shared = getSharedPreferences("userInfo", MODE_PRIVATE);
        editor = shared.edit();

        editText1 = (EditText) findViewById(R.id.editText1);
        editText2 = (EditText) findViewById(R.id.editText2);
        editText3 = (EditText) findViewById(R.id.editText3);
        editText4 = (EditText) findViewById(R.id.editText4);
        editText5 = (EditText) findViewById(R.id.editText5);
        editText6 = (EditText) findViewById(R.id.editText6);
        editText7 = (EditText) findViewById(R.id.editText7);

        nextButton = (Button) findViewById(R.id.nextButton);
        nextButton.setOnClickListener(this);

        // Zero-filled defaults keep both arrays non-null when no bundle was passed; leftList is
        // replaced with whatever "leftEar" array the bundle carries.
        leftList = new int[7];
        rightList = new int[7];

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        if(bundle != null){
            leftList = bundle.getIntArray("leftEar");
        }


    }

    @Override
    public void onClick(View v) {
        // 防止重复点击控件而发生错误
        if (CommonUtils.isFastDoubleClick(v.getId())){
            return;
        }
        if(v.getId()==R.id.backButton){
            closeActivity();
        } else if(v.getId() == R.id.nextButton) {
            // Fields are validated in order, and the first invalid one shows a toast and returns;
            // rightList keeps the entries already written and nothing is launched.
            if (editText1.getText() == null || !Utils.isNumeric(editText1.getText().toString())) {
                ToastView toastView = new ToastView(this, getString(R.string.add_data_valid));
                toastView.setGravity(Gravity.CENTER, 0, 0);
                toastView.show();
                return;
            }
            int level = Integer.parseInt(editText1.getText().toString());
            // Clamps to 0..100: an entry of 120 is stored as 100, a parsed negative becomes 0, and
            // 35 stays 35.
            if (level < 0) level = 0;
            if (level > 100) level = 100;
            rightList[0] = level;

            if (editText2.getText() == null || !Utils.isNumeric(editText2.getText().toString())) {
                ToastView toastView = new ToastView(this, getString(R.string.add_data_valid));
                toastView.setGravity(Gravity.CENTER, 0, 0);
                toastView.show();
                return;
            }
            level = Integer.parseInt(editText2.getText().toString());
            if (level < 0) level = 0;
            if (level > 100) level = 100;
            rightList[1] = level;

            if (editText3.getText() == null || !Utils.isNumeric(editText3.getText().toString())) {
                ToastView toastView = new ToastView(this, getString(R.string.add_data_valid));
                toastView.setGravity(Gravity.CENTER, 0, 0);
                toastView.show();
                return;
            }
            level = Integer.parseInt(editText3.getText().toString());
            if (level < 0) level = 0;
            if (level > 100) level = 100;
            rightList[2] = level;


            if (editText4.getText() == null || !Utils.isNumeric(editText4.getText().toString())) {
                ToastView toastView = new ToastView(this, getString(R.string.add_data_valid));
                toastView.setGravity(Gravity.CENTER, 0, 0);
                toastView.show();
                return;
            }
            level = Integer.parseInt(editText4.getText().toString());
            if (level < 0) level = 0;
            if (level > 100) level = 100;
            rightList[3] = level;

            if (editText5.getText() == null || !Utils.isNumeric(editText5.getText().toString())) {
                ToastView toastView = new ToastView(this, getString(R.string.add_data_valid));
                toastView.setGravity(Gravity.CENTER, 0, 0);
                toastView.show();
                return;
            }
            level = Integer.parseInt(editText5.getText().toString());
            if (level < 0) level = 0;
            if (level > 100) level = 100;
            rightList[4] = level;

            if (editText6.getText() == null || !Utils.isNumeric(editText6.getText().toString())) {
                ToastView toastView = new ToastView(this, getString(R.string.add_data_valid));
                toastView.setGravity(Gravity.CENTER, 0, 0);
                toastView.show();
                return;
            }
            level = Integer.parseInt(editText6.getText().toString());
            if (level < 0) level = 0;
            if (level > 100) level = 100;
            rightList[5] = level;

            if (editText7.getText() == null || !Utils.isNumeric(editText7.getText().toString())) {
                ToastView toastView = new ToastView(this, getString(R.string.add_data_valid));
                toastView.setGravity(Gravity.CENTER, 0, 0);
                toastView.show();
                return;
            }
            level = Integer.parseInt(editText7.getText().toString());
            if (level < 0) level = 0;
            if (level > 100) level = 100;
            rightList[6] = level;

            // AudiogramActivity gets the device under "key_device_info" and both ears under
            // "leftEar" and "rightEar", started with request code 666.
            Intent intent = new Intent(RightEarActivity.this, AudiogramActivity.class);
            intent.putExtra("key_device_info", (Parcelable) device);
            Bundle bundle = new Bundle();
            bundle.putIntArray("leftEar", leftList);
            bundle.putIntArray("rightEar", rightList);
            intent.putExtra("bundle", bundle);
            startActivityForResult(intent, 666);
            overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_right_in"), MResource.getIdByName(getApplication(), "anim", "k_push_right_out"));
        }
    }

    private void closeActivity(){
        finish();
        overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_left_in"), MResource.getIdByName(getApplication(), "anim", "k_push_left_out"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //按下的如果是BACK
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked; relaying 666 lets one finish in AudiogramActivity close
        // every screen in this chain.
        if (resultCode == 666) {
            setResult(666);
            finish();
        }
    }

}
