/*
 * Shows a product choice screen whose logo follows the app language. The first product drops any
 * Bluetooth connection and goes to MainActivity. The second opens device search in a new task that
 * replaces the current one. onStart lets the window draw beyond the screen decor.
 */
package com.nornerio.superear.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.hearclarity.BaseActivity;
import com.norratix.earbuds.hearclarity.language.MultiLanguageUtil;
import com.cz.earbuds.ch.DeviceSearchActivity;
import com.nornerio.superear.MainActivity;
import com.nornerio.superear.R;

public class PlanAcitivty extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan);

        ImageView product_icon = findViewById(R.id.product_logo);
        // getLanguage returns only the language code, so every Chinese locale variant, Taiwan
        // included, gets the Chinese logo.
        boolean isZh = MultiLanguageUtil.getInstance().getLanguageLocale(PlanAcitivty.this).getLanguage().equals("zh");
        if (isZh) {
            product_icon.setImageResource(R.mipmap.product_ch);
        } else {
            product_icon.setImageResource(R.mipmap.product_en);
        }
        findViewById(R.id.product1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any current Bluetooth connection is dropped before MainActivity starts, and this
                // screen finishes so back does not return to it.
                BluetoothDeviceManager.getInstance(PlanAcitivty.this, false).disconnectDevice(null);
                startActivity(new Intent(PlanAcitivty.this, MainActivity.class));
                finish();
            }
        });
        findViewById(R.id.product2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchDeviceSearchActivity();
            }
        });
    }

    private void launchDeviceSearchActivity() {
        Intent intent = new Intent(this, DeviceSearchActivity.class);
        // The extras tell DeviceSearchActivity that the list is empty, that it was opened from
        // login, and that the app type is 1.
        intent.putExtra("key_is_device_list_empty", true);
        intent.putExtra("key_is_from_login", true);
        intent.putExtra("key_app_type", 1);
        // setFlags replaces any earlier flags; CLEAR_TASK only takes effect together with
        // NEW_TASK, which is why NEW_TASK is added next and why this screen needs no finish call.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    protected void onStart() {
        super.onStart();
        Log.d("TAG", "----------------------------------BeginHaActivity.onStart----------------------------------");
        // FLAG_LAYOUT_NO_LIMITS is set on every start, so the layout can also extend under the
        // system bars after the screen returns from the background.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
}
