/*
 * Runs the account screen, a list whose rows start an avatar change, open ForgetActivity or
 * confirm deleting the account. For the avatar, onItemClick first checks the permissions that the
 * Android version requires; then either the image-selector sheet (camera or gallery through ISNav)
 * or the system photo picker returns a file path in onActivityResult. Each path is uploaded with
 * UploadModel, and OnMessageResponse chains the server reply into UpdateHeadModel, then stores the
 * new head image URL and refreshes the list. Account deletion also reports back through
 * OnMessageResponse, which logs out and closes the screen.
 */
package com.nornerio.superear.ui;

import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VIDEO;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.nornerio.Framework.Utils.CommonUtils;
import com.nornerio.Framework.Utils.Utils;
import com.nornerio.Framework.model.BusinessResponse;
import com.nornerio.Framework.view.ActionSheet;
import com.nornerio.superear.MResource;
import com.nornerio.superear.R;
import com.nornerio.superear.SuperApplication;
import com.nornerio.superear.model.DeleteUserModel;
import com.nornerio.superear.model.UpdateHeadModel;
import com.nornerio.superear.model.UploadModel;
import com.nornerio.superear.ui.adapter.AccountAdapter;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, BusinessResponse {
    private Button backButton;

    private ListView accountListView;
    private AccountAdapter accountAdapter;

    private SharedPreferences shared;
    private SharedPreferences.Editor editor;

    private ActionSheet actionSheet;
    private ActionSheet logoutSheet;

    private DeleteUserModel deleteUserModel;

    /**
     * uploadModel and updateHeadModel are fields because OnMessageResponse reads their
     * responseStatus after the request returns; each is replaced by a new instance for every
     * request.
     */
    private UploadModel uploadModel;
    private UpdateHeadModel updateHeadModel;

    /**
     * Request code for the API 33+ media permission request; onRequestPermissionsResult answers it
     * by opening the photo picker.
     */
    private static final int ACCESS_REQUEST_CODE = 100;
    //兼容老版本读写权限
    private static final int REQUEST_PERMISSION_CODE = 101;
    //Android 13及以上使用新的photo picker
    private static final int PHOTO_PICKER_REQUEST_CODE = 102;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        backButton = (Button) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);

        shared = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        editor = shared.edit();

        // The list view id is looked up by name through MResource instead of R.id.
        accountListView = (ListView) findViewById(MResource.getIdByName(getApplication(), "id", "accountListView"));
        accountAdapter = new AccountAdapter(this);
        accountListView.setAdapter(accountAdapter);
        accountListView.setOnItemClickListener(this);

        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        };
        // ISNav is given a loader that shows each path with Glide; this runs in onCreate, before
        // any Camera or Single call can open the selector.
        ISNav.getInstance().init(imageLoader);
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isFastDoubleClick(v.getId())) return;
        if (v.getId() == R.id.backButton) {
            closeActivity();
        }
    }

    private void closeActivity() {
        this.finish();
        overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_left_in"), MResource.getIdByName(getApplication(), "anim", "k_push_left_out"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        //如果是返回键,关闭页面
        if(keyCode == KeyEvent.KEYCODE_BACK){
            closeActivity();
            return true;
        }
        // Only back is consumed; other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    private void showPickImages() {
        // ACTION_PICK_IMAGES opens the system photo picker, and the chosen image comes back in
        // onActivityResult as a Uri under PHOTO_PICKER_REQUEST_CODE.
        Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_PICKER_REQUEST_CODE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 starts the avatar change, row 1 does nothing, row 2 opens ForgetActivity and row 3
        // asks to delete the account.
        if (position == 0) {
            try {
                // API 23 to 32 needs the two runtime storage permissions and API 33 and above uses
                // the media permissions; below 23 no runtime request is made and the sheet opens
                // directly.
                if(Build.VERSION.SDK_INT>=23 && Build.VERSION.SDK_INT<33){
                    String[] mPermissionList = new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    List permissionList = new ArrayList();
                    // The bound 2 matches the length of mPermissionList.
                    for (int i = 0; i < 2; i++) {
                        if (ActivityCompat.checkSelfPermission(this, mPermissionList[i])
                                != PackageManager.PERMISSION_GRANTED) {
                            permissionList.add(mPermissionList[i]);
                        }
                    }
                    if (permissionList.size() <= 0) {
                        showSheet();
                    }else {
                        // All of mPermissionList is requested, not only the missing entries; the
                        // answer arrives in onRequestPermissionsResult under
                        // REQUEST_PERMISSION_CODE.
                        ActivityCompat.requestPermissions(this, mPermissionList, REQUEST_PERMISSION_CODE);
                    }
                }else if (Build.VERSION.SDK_INT>=33){
                    if(ContextCompat.checkSelfPermission(this, READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(this,READ_MEDIA_VIDEO)!= PackageManager.PERMISSION_GRANTED){
                        // Both media permissions are requested together if either one is missing.
                        ActivityCompat.requestPermissions(this, new String[]{READ_MEDIA_IMAGES,READ_MEDIA_VIDEO}, ACCESS_REQUEST_CODE);
                    }else{
                        showPickImages();
                    }
                }else{
                    showSheet();
                }
            } catch (Exception e) {
            }
        } else if (position == 1) {
        } else if (position == 2) {
            Intent intent = new Intent(this, ForgetActivity.class);
            // Opens ForgetActivity on top of this screen, with the right-push slide pair also
            // looked up by name.
            startActivity(intent);
            overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_right_in"), MResource.getIdByName(getApplication(), "anim", "k_push_right_out"));
        } else if (position == 3) {
            showLogoutSheet();
        }
    }

    private void Camera(View view) {
        // Request code 1 routes the cropped camera shot to the branch of onActivityResult that
        // reads a single path string.
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true) // 启用裁剪功能
                .cropSize(1, 1, 600, 600)//图片裁剪宽高比和大小
                .build();
        ISNav.getInstance().toCameraActivity(this, config, 1);
    }

    private void Single(View view) {
        // Request code 0 routes the gallery result to the branch that reads a list of paths under
        // the result extra and uploads each one.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .btnText(getString(R.string.ok))                // 按钮文字
                .btnTextColor(Color.WHITE)                       // 按钮文字颜色
                .statusBarColor(Color.parseColor("#3F51B5"))     // 状态栏颜色
                .title(getString(R.string.account_photo_gallery))                            // 标题
                .titleColor(Color.WHITE)                         // 标题文字颜色
                .titleBgColor(Color.parseColor("#3F51B5"))       // 标题栏背景色
                .allImagesText(getString(R.string.account_all_photo))                   // 全部图片的显示文字
                .needCrop(true) // 启用裁剪功能
                .cropSize(1, 1, 600, 600)//图片裁剪宽高比和大小
                .needCamera(true)                           //第一个是否显示相机
                .maxNum(9)  //最大选择图片数量
                .build();
        ISNav.getInstance().toListActivity(this, config, 0);
    }

    private void showSheet() {
        // The camera entry leads to Camera with request code 1 and the gallery entry to Single
        // with request code 0; each entry dismisses the sheet before launching.
        actionSheet = new ActionSheet.DialogBuilder(this)
                .setTitle(getString(R.string.account_get_photo))
                .setCancel(getString(R.string.cancel))
                .setTitleTextColor(R.color.text_grey)
                .setCancelTextColor(R.color.text_grey)
                .setSheetTextColor(Color.parseColor("#1e90ff"))
                .addSheet(getString(R.string.account_camera), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionSheet.dismiss();
                        Camera(v);
                    }
                })
                .addSheet(getString(R.string.account_photo_gallery), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionSheet.dismiss();
                        Single(v);
                    }
                })
                .addCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionSheet.dismiss();
                    }
                }).create();
    }

    private void showLogoutSheet() {
        // The confirm entry sends the delete request with SuperApplication.mobile and token; a
        // fresh DeleteUserModel is registered with this activity as listener, so the reply reaches
        // OnMessageResponse.
        logoutSheet = new ActionSheet.DialogBuilder(this)
                .setTitle(getString(R.string.account_logoff))
                .setInfo(getString(R.string.account_logoff_destroy))
                .setCancel(getString(R.string.cancel))
                .setTitleTextColor(R.color.text_grey)
                .setCancelTextColor(R.color.text_grey)
                .setSheetTextColor(Color.parseColor("#ff0000"))
                .addSheet(getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logoutSheet.dismiss();
                        deleteUserModel = new DeleteUserModel(AccountActivity.this);
                        deleteUserModel.addResponseListener(AccountActivity.this);
                        try {
                            deleteUserModel.deleteUser(SuperApplication.mobile, SuperApplication.token);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .addCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logoutSheet.dismiss();
                    }
                }).create();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by request code: 0 from the gallery list, 1 from the camera and
        // PHOTO_PICKER_REQUEST_CODE from the system picker; other codes and cancelled results are
        // ignored.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
                Log.d("TAG", "onActivityResult: " + path);
                // Each path gets its own UploadModel, but the field is overwritten on every pass,
                // so OnMessageResponse reads the status of the last model created.
                uploadModel = new UploadModel(AccountActivity.this);
                uploadModel.addResponseListener(this);
                try {
                    // The upload uses SuperApplication.token and authCode; a FileNotFoundException
                    // or InterruptedException is only printed, so that path is skipped without any
                    // message to the user.
                    uploadModel.upload(path, SuperApplication.token, SuperApplication.authCode);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            //单选
            String path = data.getStringExtra("result");
            Log.d("TAG", "onActivityResult: " + path);
            uploadModel = new UploadModel(AccountActivity.this);
            uploadModel.addResponseListener(this);
            try {
                uploadModel.upload(path, SuperApplication.token,SuperApplication.authCode);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }else if (requestCode==PHOTO_PICKER_REQUEST_CODE&&resultCode== Activity.RESULT_OK && data!=null) {
            Uri imagePath = data.getData();
            // The picker's content Uri is turned into a file path with Utils.getAbsoluteImagePath,
            // because upload takes a path string.
            String path = Utils.getAbsoluteImagePath(this,imagePath);
            uploadModel = new UploadModel(AccountActivity.this);
            uploadModel.addResponseListener(this);
            try {
                uploadModel.upload(path, SuperApplication.token,SuperApplication.authCode);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, String tag) throws JSONException, UnsupportedEncodingException {
        // A null response object is ignored; requests are told apart by the suffix of their URL.
        if (jo == null) return;

        if (url.endsWith("/api/uploadImage")) {
            // On errorCode 0 the server's result is the uploaded image path, which is passed on to
            // updateHead; the code is first set back to -1 so the same status no longer reads as
            // success.
            if (uploadModel.responseStatus.errorCode == 0) {
                uploadModel.responseStatus.errorCode = -1;
                String path = uploadModel.responseStatus.result;

                updateHeadModel = new UpdateHeadModel(AccountActivity.this);
                updateHeadModel.addResponseListener(this);
                // This chains the second request, whose reply comes back into this method under
                // /api/updateHeadPath.
                updateHeadModel.updateHead(SuperApplication.mobile, SuperApplication.token, path);
            }
        } else if (url.endsWith("/api/updateHeadPath")) {
            if (updateHeadModel.responseStatus.errorCode == 0) {
                updateHeadModel.responseStatus.errorCode = -1;

                // The result of updateHeadPath becomes the head image URL in
                // SuperApplication.userInfo; writeRefreshValue is then called, and the adapter is
                // told to redraw the list.
                SuperApplication.userInfo.headImgUrl = updateHeadModel.responseStatus.result;
                ((SuperApplication) SuperApplication.getMyApplication()).writeRefreshValue();

                accountAdapter.notifyDataSetChanged();
            }
        } else if (url.endsWith("/api/deleteUser")) {
            // Unlike the other branches, the status code is not reset here; on success the
            // application-level logout runs before the screen closes.
            if (deleteUserModel.responseStatus.errorCode == 0) {
                //*****************注销成功************。

                ((SuperApplication) SuperApplication.getMyApplication()).logout();

                closeActivity();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, which for this code is READ_MEDIA_IMAGES; a
        // denial leaves the screen as it was.
        if (requestCode == ACCESS_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showPickImages();
            }
        } else if (requestCode == REQUEST_PERMISSION_CODE) {
            // For this code the first entry is READ_EXTERNAL_STORAGE; any result other than denied
            // counts as granted and opens the sheet.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_DENIED) {
                showSheet();
            }
        }
    }
}
