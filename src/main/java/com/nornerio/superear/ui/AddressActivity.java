/*
 * Shows the user's address as a list of rows for country, province, city, county and a free-text
 * address, and sends each change to the server. Region data is read once from a bundled JSON asset
 * into one flat list and three level lists (levels 1, 2 and 3), linked by parent_id. Each row tap
 * opens a SelectDialog built from those lists, filtered by the parent the user already has stored.
 * Every change goes through an UpdateUserAddressModel request. On success, OnMessageResponse
 * writes the server's result into SuperApplication.userInfo, clears the fields below the changed
 * level and refreshes the list.
 */
package com.nornerio.superear.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.nornerio.Framework.Utils.CommonUtils;
import com.nornerio.Framework.Utils.FileUtils;
import com.nornerio.Framework.model.BusinessResponse;
import com.nornerio.Framework.view.ToastView;
import com.nornerio.superear.MResource;
import com.nornerio.superear.R;
import com.nornerio.superear.SuperApplication;
import com.nornerio.superear.model.GetRegionsModel;
import com.nornerio.superear.model.UpdateUserAddressModel;
import com.nornerio.superear.protocol.structure.ADDRESSITEM;
import com.nornerio.superear.ui.adapter.AddressAdapter;
import com.nornerio.superear.ui.dialog.SelectDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the back button, its own item listener for the address rows
 * and its own BusinessResponse, so server replies for both address updates and region downloads
 * arrive in OnMessageResponse.
 */
public class AddressActivity extends AppCompatActivity implements OnClickListener, AdapterView.OnItemClickListener, BusinessResponse {

    private Button backButton;

    private ListView addressListView;
    private AddressAdapter addressAdapter;
    private SelectDialog selectDialog;

    private SharedPreferences shared;
    private SharedPreferences.Editor editor;

    public ArrayList<ADDRESSITEM> regionArray;   // 原始地址库
    public ArrayList<ADDRESSITEM> provinceArray;  // 省/直辖市列表
    public ArrayList<ADDRESSITEM> cityArray;   // 市列表
    public ArrayList<ADDRESSITEM> countyArray;  // 区列表

    /**
     * Holds the request whose response is being handled. A new model is created for every change,
     * and responseFor puts the matching one back here before each response is processed.
     */
    private UpdateUserAddressModel updateUserAddressModel;

    /**
     * False while the country is "其它" or "Other". In that state the province, city and county rows
     * ignore taps. It is set in onCreate and set again whenever a country update succeeds.
     */
    private boolean edit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_address);

        // The lists must exist before the asset load and before any tap or response, because
        // onItemClick and OnMessageResponse use them without null checks.
        regionArray = new ArrayList<ADDRESSITEM>();
        provinceArray = new ArrayList<ADDRESSITEM>();
        cityArray = new ArrayList<ADDRESSITEM>();
        countyArray = new ArrayList<ADDRESSITEM>();

        backButton = (Button) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);

        // Opens the private preferences file named "userInfo" and keeps an editor on it for this
        // activity.
        shared = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        editor = shared.edit();

        // Both country spellings are checked because the stored value may be either language's
        // form of the "other" choice.
        edit = true;
        if (SuperApplication.userInfo.country.equals("其它") || SuperApplication.userInfo.country.equals("Other")) {
            edit = false;
        }

        // The watcher is handed to the adapter, so it fires for edits in the free-text address row
        // rather than for a view owned by this activity.
        TextWatcher addressTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if(delayRun != null){
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                editString = s.toString();

                // An update is sent only when the text differs from the stored address. No request
                // goes out while the text still matches the current value. The stored value
                // changes only after the server confirms.
                if (!editString.equals(SuperApplication.userInfo.address)) {
                    updateUserAddressModel = new UpdateUserAddressModel(AddressActivity.this);
                    updateUserAddressModel.addResponseListener(responseFor(updateUserAddressModel));
                    try {
                        // The "address" key is what OnMessageResponse later matches to decide that
                        // the server's result belongs in userInfo.address.
                        updateUserAddressModel.updateUserAddress(SuperApplication.mobile, SuperApplication.token, editString, "address");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                //延迟800ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun, 800);
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        };

        // The list view's id is looked up by resource name at runtime through MResource instead of
        // through the generated R constant.
        addressListView = (ListView)findViewById(MResource.getIdByName(getApplication(), "id", "addressListView"));
        addressAdapter = new AddressAdapter(this, addressTextWatcher);
        addressListView.setAdapter(addressAdapter);

        addressListView.setOnItemClickListener(this);

        // 加载本地地址
        InputStream is;
        try {
            is = getAssets().open(getString(R.string.address_file));
            // The buffer is sized from available() and filled with a single read call, so the
            // whole asset is expected to arrive in one read.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            String address = new String(buffer, "utf8");

            JSONArray addressArray = new JSONArray(address);

            // Clearing first means the lists hold only this parse's items, even if they were
            // filled before.
            regionArray.clear();
            provinceArray.clear();
            cityArray.clear();
            countyArray.clear();
            for (int i = 0; i < addressArray.length(); i++) {
                JSONObject arrObject = addressArray.getJSONObject(i);
                ADDRESSITEM addressItem = new ADDRESSITEM();
                addressItem.fromJson(arrObject);
                regionArray.add(addressItem);
                // Items with a level other than 1, 2 or 3 are kept only in regionArray, so they
                // never appear in any dialog.
                switch (addressItem.level) {
                    case 1:
                        provinceArray.add(addressItem);
                        break;
                    case 2:
                        cityArray.add(addressItem);
                        break;
                    case 3:
                        countyArray.add(addressItem);
                        break;
                    default:
                        break;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onClick(View v) {
        // Repeated taps on the same view id within the utility's fast-click window are ignored
        // before any action runs.
        if(CommonUtils.isFastDoubleClick(v.getId())){
            return;
        }

        if (v.getId() == R.id.backButton) {
            closeActivity();
        }
    }

    private void closeActivity() {
        finish();
        // Both slide animations are resolved by name at runtime. The back button and the Back key
        // share this path, so they close the screen the same way.
        overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_left_in"),
                MResource.getIdByName(getApplication(), "anim", "k_push_left_out"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back is consumed; other keys reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are matched by position: 0 is country, 1 province, 2 city, 3 county. Other
        // positions, such as the free-text row, do nothing on tap.
        if (position == 0) {    // 选择国家
            List<String> countryList = new ArrayList<>();
            countryList.add(getString(R.string.country_china));
            countryList.add(getString(R.string.country_other));
            // The dialog always opens on index 0 (China), whatever country is stored, because only
            // these two choices are offered.
            final String[] countryArr = (String[])countryList.toArray(new String[countryList.size()]);
            selectDialog = new SelectDialog(this, getString(R.string.me_country), countryArr, 0, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectDialog.dismiss();
                    if (v.getId() == MResource.getIdByName(SuperApplication.mContext, "id", "sureButton")) {
                        String country = countryArr[selectDialog.selectedIndex];
                        // TextUtils.equals treats two nulls as equal and a null against a value as
                        // different. Picking the country already stored sends no request.
                        if (!TextUtils.equals(SuperApplication.userInfo.country, country)) {
                            updateUserAddressModel = new UpdateUserAddressModel(AddressActivity.this);
                            updateUserAddressModel.addResponseListener(responseFor(updateUserAddressModel));
                            try {
                                updateUserAddressModel.updateUserAddress(SuperApplication.mobile, SuperApplication.token, country, "country");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
            selectDialog.show();
        } else if (position == 1) {    // 选择省
            // When the country is the "other" choice, the province, city and county rows are
            // inert.
            if (!edit) {
                return;
            }
            List<String> provinceList = new ArrayList<>();
            int provinceIndex = 0;
            // provinceIndex stays 0 when the stored province is null or not found. If two
            // provinces shared a name, the later one's index would win.
            for (int i = 0; i < provinceArray.size(); i++) {
                String province = provinceArray.get(i).name;
                provinceList.add(province);
                if (SuperApplication.userInfo.province != null && SuperApplication.userInfo.province.equals(province)) {
                    provinceIndex = i;
                }
            }
            // An empty list, for example after a failed asset load, means no dialog opens.
            if (provinceList.size() == 0) {
                return;
            }
            final String[] provinceArr = (String[])provinceList.toArray(new String[provinceList.size()]);
            selectDialog = new SelectDialog(this, getString(R.string.me_province), provinceArr, provinceIndex, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectDialog.dismiss();
                    if (v.getId() == MResource.getIdByName(SuperApplication.mContext, "id", "sureButton")) {
                        // Indexing provinceArray directly works because provinceArr was built from
                        // provinceArray in the same order, one entry per item.
                        String province = provinceArray.get(selectDialog.selectedIndex).name;
                        if (!TextUtils.equals(SuperApplication.userInfo.province, province)) {
                            updateUserAddressModel = new UpdateUserAddressModel(AddressActivity.this);
                            updateUserAddressModel.addResponseListener(responseFor(updateUserAddressModel));
                            try {
                                updateUserAddressModel.updateUserAddress(SuperApplication.mobile, SuperApplication.token, province, "province");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
            selectDialog.show();
        } else if (position == 2) {    // 选择城市
            if (!edit) {
                return;
            }
            // A city can only be chosen under a known province, so an empty or null province shows
            // a centred toast instead.
            if (SuperApplication.userInfo.province == null || SuperApplication.userInfo.province.length() == 0) {
                final ToastView toast = new ToastView(this, getString(R.string.select_province));
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            List<String> cityList = new ArrayList<>();
            // If the stored province name matches no item, provinceId stays 0, and only cities
            // whose parent_id is 0 get listed.
            int provinceId = 0;
            for (int i = 0; i < provinceArray.size(); i++) {
                if (SuperApplication.userInfo.province.equals(provinceArray.get(i).name)) {
                    provinceId = provinceArray.get(i).id;
                    break;
                }
            }

            int cityIndex = 0;
            int cityCount = 0;
            // cityIndex is a position in the filtered list, not in cityArray. With cities A(parent
            // 1), B(parent 2), C(parent 1), provinceId 1 and stored city C, cityList is [A, C] and
            // cityIndex is 1.
            for (int j = 0; j < cityArray.size(); j++) {
                if (cityArray.get(j).parent_id == provinceId) {
                    String city = cityArray.get(j).name;
                    cityList.add(city);
                    if (SuperApplication.userInfo.city != null && SuperApplication.userInfo.city.equals(city)) {
                        cityIndex = cityCount;
                    }
                    cityCount++;
                }
            }

            if (cityList.size() == 0) {
                return;
            }

            final String[] cityArr = (String[])cityList.toArray(new String[cityList.size()]);
            // The dialog title is the current province name, so the user sees which province the
            // cities belong to.
            selectDialog = new SelectDialog(AddressActivity.this, SuperApplication.userInfo.province, cityArr, cityIndex, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both branches dismiss, so any button other than sure simply closes the
                    // dialog with no request.
                    if (v.getId() == MResource.getIdByName(SuperApplication.mContext, "id", "sureButton")) {
                        selectDialog.dismiss();
                        String city = (String)cityList.get(selectDialog.selectedIndex);
                        // 更新到服务器
                        if (!TextUtils.equals(SuperApplication.userInfo.city, city)) {
                            updateUserAddressModel = new UpdateUserAddressModel(AddressActivity.this);
                            updateUserAddressModel.addResponseListener(responseFor(updateUserAddressModel));
                            try {
                                updateUserAddressModel.updateUserAddress(SuperApplication.mobile, SuperApplication.token, city, "city");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        selectDialog.dismiss();
                    }
                }
            });
            selectDialog.show();
        } else if (position == 3) {    // 选择县区
            if (!edit) {
                return;
            }
            if (SuperApplication.userInfo.province == null || SuperApplication.userInfo.province.length() == 0) {
                final ToastView toast = new ToastView(this, getString(R.string.select_province));
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            // The province is checked before the city, so a missing province always produces the
            // province toast first.
            if (SuperApplication.userInfo.city == null || SuperApplication.userInfo.city.length() == 0) {
                final ToastView toast = new ToastView(this, getString(R.string.select_city));
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            List<String> countyList = new ArrayList<>();
            int provinceId = 0;
            for (int i = 0; i < provinceArray.size(); i++) {
                if (SuperApplication.userInfo.province.equals(provinceArray.get(i).name)) {
                    provinceId = provinceArray.get(i).id;
                    break;
                }
            }

            // 找不到城市时沿用省的 id
            int cityId = provinceId;
            // Both parent_id and name must match, so a city with the same name under another
            // province is not picked.
            for (int j = 0; j < cityArray.size(); j++) {
                if (cityArray.get(j).parent_id == provinceId && SuperApplication.userInfo.city.equals(cityArray.get(j).name)) {
                    cityId = cityArray.get(j).id;
                    break;
                }
            }

            int countyIndex = 0;
            int countyCount = 0;
            // As with cities, countyIndex counts only matching entries. It falls back to 0 when
            // the stored county is null or absent from the list.
            for (int k = 0; k < countyArray.size(); k++) {
                if (countyArray.get(k).parent_id == cityId) {
                    String county = countyArray.get(k).name;
                    countyList.add(county);
                    if (SuperApplication.userInfo.county != null && SuperApplication.userInfo.county.equals(county)) {
                        countyIndex = countyCount;
                    }
                    countyCount++;
                }
            }

            if (countyList.size() == 0) {
                return;
            }

            final String[] countyArr = (String[])countyList.toArray(new String[countyList.size()]);
            // The county dialog is also titled with the province, not the city.
            selectDialog = new SelectDialog(this, SuperApplication.userInfo.province, countyArr, countyIndex, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == MResource.getIdByName(SuperApplication.mContext, "id", "sureButton")) {
                        selectDialog.dismiss();
                        String county = (String) countyList.get(selectDialog.selectedIndex);
                        // 更新到服务器
                        if (!TextUtils.equals(SuperApplication.userInfo.county, county)) {
                            updateUserAddressModel = new UpdateUserAddressModel(AddressActivity.this);
                            updateUserAddressModel.addResponseListener(responseFor(updateUserAddressModel));
                            try {
                                updateUserAddressModel.updateUserAddress(SuperApplication.mobile, SuperApplication.token, county, "county");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        selectDialog.dismiss();
                    }
                }

            });
            selectDialog.show();
        }
    }

    private Handler handler = new Handler();
    private String editString;
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {

        }
    };

    private GetRegionsModel getRegionsModel;

    /**
     * Each request gets its own listener that captures its model. When responses arrive out of
     * order, for example several address requests from fast typing, the shared field is reset to
     * the issuing model before the common handler reads its key and result.
     */
    private BusinessResponse responseFor(final UpdateUserAddressModel model) {
        return new BusinessResponse() {
            public void OnMessageResponse(String url, JSONObject jo, String responseString) throws JSONException {
                updateUserAddressModel = model;
                AddressActivity.this.OnMessageResponse(url, jo, responseString);
            }
        };
    }
    public void OnMessageResponse(String url, JSONObject jo, String responseString)
            throws JSONException {

        // A null JSON body is dropped, so neither userInfo nor the region lists change.
        if (jo == null) {
            return;
        }

        // The request type is chosen by the URL suffix. Any other URL falls through and nothing
        // happens.
        if (url.endsWith("/api/updateUserAddress")) {
            // The fields are read from updateUserAddressModel, which holds the request whose
            // response is being handled. Its key decides which user field receives the returned result.
            if (updateUserAddressModel.responseStatus.errorCode == 0) {
                if (updateUserAddressModel.key.equals("address")) {
                    // The stored value is the server's result, not the text that was sent.
                    SuperApplication.userInfo.address = updateUserAddressModel.responseStatus.result;

                } else if (updateUserAddressModel.key.equals("province")) {
                    // Changing a higher level clears everything below it, because the old city and
                    // county would no longer belong to the new province. A city change likewise
                    // clears only the county.
                    SuperApplication.userInfo.province = updateUserAddressModel.responseStatus.result;
                    SuperApplication.userInfo.city = "";
                    SuperApplication.userInfo.county = "";

                } else if (updateUserAddressModel.key.equals("city")) {
                    SuperApplication.userInfo.city = updateUserAddressModel.responseStatus.result;
                    SuperApplication.userInfo.county = "";

                } else if (updateUserAddressModel.key.equals("county")) {
                    SuperApplication.userInfo.county= updateUserAddressModel.responseStatus.result;

                } else if (updateUserAddressModel.key.equals("country")) {
                    // A new country clears province, city and county together. The edit flag is
                    // then recomputed so that the rows lock or unlock immediately.
                    SuperApplication.userInfo.country = updateUserAddressModel.responseStatus.result;
                    SuperApplication.userInfo.province = "";
                    SuperApplication.userInfo.city = "";
                    SuperApplication.userInfo.county = "";

                    edit = true;
                    if (SuperApplication.userInfo.country.equals("其它") || SuperApplication.userInfo.country.equals("Other")) {
                        edit = false;
                    }
                }
                ((SuperApplication)SuperApplication.getMyApplication()).writeRefreshValue();

                addressAdapter.notifyDataSetChanged();
            }

        } else if (url.endsWith("/api/region")) {
            // On success, the raw result string is first saved as address.txt in the image
            // loader's own cache directory, and the lists are rebuilt afterwards.
            if (getRegionsModel.responseStatus.errorCode == 0) {
                final File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "imageloader/Cache");
                FileUtils.writeTxtToFile(getRegionsModel.responseStatus.result, cacheDir.getAbsolutePath(), "address.txt");

                // The lists are rebuilt from the "result" array of the response JSON. If that key
                // is missing or not an array, the current lists are left as they were.
                JSONArray addressArray = jo.optJSONArray("result");
                if (addressArray != null) {
                    regionArray.clear();
                    provinceArray.clear();
                    cityArray.clear();
                    countyArray.clear();
                    for (int i = 0; i < addressArray.length(); i++) {
                        JSONObject arrObject = addressArray.getJSONObject(i);
                        ADDRESSITEM addressItem = new ADDRESSITEM();
                        addressItem.fromJson(arrObject);
                        regionArray.add(addressItem);
                        // The same level rule as the asset load applies here, so a server region
                        // list replaces the asset data with the same structure.
                        switch (addressItem.level) {
                            case 1:
                                // 省/直辖市列表
                                provinceArray.add(addressItem);
                                break;
                            case 2:
                                // 市列表
                                cityArray.add(addressItem);
                                break;
                            case 3:
                                // 区列表
                                countyArray.add(addressItem);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }

    }

}
