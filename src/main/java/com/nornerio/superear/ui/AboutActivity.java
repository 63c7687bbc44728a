/*
 * Shows an about screen whose logo depends on a saved language setting and whose two image buttons
 * each open an ImageDialog. Clicking image_weixin leads through a chain of dialogs: the image
 * dialog, then a PopupDialog asking to save the image, then an AlertDialog confirming the save if
 * FileUtils.SaveJpg succeeds. The image_weibo dialog closes on any click. Leaving by the back
 * button or the back key goes through closeActivity, so both exits use the same animation.
 */
package com.nornerio.superear.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norratix.earbuds.hearclarity.language.CommSharedUtil;
import com.nornerio.Framework.Utils.CommonUtils;
import com.nornerio.Framework.Utils.FileUtils;
import com.nornerio.superear.MResource;
import com.nornerio.superear.R;
import com.nornerio.superear.SuperApplication;
import com.nornerio.superear.ui.dialog.ImageDialog;
import com.nornerio.superear.ui.dialog.PopupDialog;

public class AboutActivity extends AppCompatActivity implements View.OnClickListener {
    private Button backButton;
    private ImageView image_weixin;
    private ImageView image_weibo;
    private LinearLayout image_code;
    private ImageDialog imageDialog;
    private PopupDialog popupDialog;
    private ImageView logo_info;
    private TextView about_info;

    private SharedPreferences shared;
    private SharedPreferences.Editor editor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        backButton = (Button) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);

        logo_info = (ImageView) findViewById(R.id.logo_info);
        logo_info.setOnClickListener(this);
        // save_language defaults to 1 when unset; only the value 3 selects logo_info_en, and every
        // other value selects the standard logo.
        int saveLanguage = CommSharedUtil.getInstance(this).getInt("save_language", 1);
        if (saveLanguage == 3){
            logo_info.setImageResource(R.drawable.logo_info_en);
        }else{
            logo_info.setImageResource(R.drawable.logo_info);
        }

        image_weixin = (ImageView) findViewById(R.id.image_weixin);
        image_weixin.setOnClickListener(this);
        image_weibo = (ImageView) findViewById(R.id.image_weibo);
        image_weibo.setOnClickListener(this);
        image_code = (LinearLayout) findViewById(R.id.image_code);
        // The image_code layout is hidden from the start, and nothing in this class shows it
        // again.
        image_code.setVisibility(View.GONE);

        shared = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        editor = shared.edit();
    }

    @Override
    public void onClick(View v) {
        // Clicks for which CommonUtils.isFastDoubleClick returns true are ignored before any
        // branch runs.
        if (CommonUtils.isFastDoubleClick(v.getId())) return;
        if (v.getId() == R.id.backButton) {
            closeActivity();
        } else if (v.getId() == R.id.image_weixin) {
            // The listener reads the imageDialog field rather than a local, so it acts on
            // whichever dialog was assigned last; the assignment here happens before show is
            // called.
            imageDialog = new ImageDialog(AboutActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close button's id is resolved by name through MResource at click time;
                    // any other view that reports to this listener starts the save prompt.
                    if (v.getId() == MResource.getIdByName(SuperApplication.mContext, "id", "buttonClose")) {
                        imageDialog.dismiss();
                    } else {
                        popupDialog = new PopupDialog(AboutActivity.this, null, getString(R.string.code_save_image), new View.OnClickListener() {
                         @Override
                         public void onClick(View view) {
                             // The prompt is dismissed first for every button, so both cancel and
                             // confirm close it; only sureButton goes on to save.
                             popupDialog.dismiss();
                             if (view.getId() == MResource.getIdByName(SuperApplication.mContext, "id", "sureButton")) {
                                 // SaveJpg gets the ImageView of the image dialog, which is still
                                 // open; a false result skips the success alert and shows nothing.
                                 if (FileUtils.SaveJpg(imageDialog.imageView)) {
                                     AlertDialog.Builder builder = new AlertDialog.Builder(AboutActivity.this,R.style.AlertDialogCustom);
                                     builder.setMessage(R.string.code_save_success);
                                     builder.setTitle(R.string.save_info);
                                     builder.setPositiveButton(R.string.ok,new  DialogInterface.OnClickListener() {
                                             @Override
                                             public void onClick(DialogInterface dialogInterface, int i) {
                                                 dialogInterface.dismiss();
                                             }
                                         });
                                     builder.create().show();
                                 }
                             }
                         }
                    });
                     popupDialog.show();
                 }
                }
        });
            imageDialog.show();
    }else if (v.getId() == R.id.image_weibo) {
            imageDialog = new ImageDialog(AboutActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both branches dismiss, so any click that reaches this listener closes the
                    // dialog.
                    if (v.getId() == MResource.getIdByName(SuperApplication.mContext, "id", "buttonClose")) {
                        imageDialog.dismiss();
                    } else {
                        imageDialog.dismiss();
                    }
                }
            });
            imageDialog.show();
        }
    }

    private void closeActivity() {
        this.finish();
        // overridePendingTransition is called right after finish so the named slide animations
        // apply to this exit; the anim ids are looked up by name at runtime.
        overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_left_in"), MResource.getIdByName(getApplication(), "anim", "k_push_left_out"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        //如果是返回键,关闭页面
        if(keyCode == KeyEvent.KEYCODE_BACK){
            closeActivity();
            return true;
        }
        // Only back is consumed; other keys reach the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
