/*
 * Holds process-wide state for the app. onCreate records the instance and calls init, which loads
 * login data and the equaliser lists from the "userInfo" preferences and sets up the image loader.
 * onCreate then configures the Realm database, a process lifecycle observer and event bus
 * subscriptions. Other code reads and writes the public static fields directly, and the write
 * methods save selected ones through the editor that init creates, so init must run before any
 * write call. reduceVolumeToHalf and restoreVolume work as a pair around the saved music volume,
 * and an ApplicationStopEvent triggers the restore.
 */
package com.nornerio.superear;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.norratix.earbuds.hearclarity.MyLifeCycleObserver;
import com.norratix.earbuds.hearclarity.database.RealmMigrations;
import com.norratix.earbuds.hearclarity.events.ApplicationStopEvent;
import com.cz.earbuds.ch.ModelInitUtils;
import com.cz.earbuds.ch.model.BleDeviceModel;
import com.cz.earbuds.ch.model.BleHearingTestResultModel;
import com.cz.earbuds.ch.model.DeviceModel;
import com.cz.earbuds.ch.model.HearingTestResultModel;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.nornerio.superear.protocol.structure.AUDIOITEM;
import com.nornerio.superear.protocol.structure.USERINFO;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Global application instance.
 */
public class SuperApplication extends Application {
    //global variable
    public static String deviceId, authCode, mobile, token;
    /**
     * True exactly when init loaded a non-empty token; logout sets it back to false.
     */
    public static boolean login;
    public static boolean linkButton;
    public static USERINFO userInfo;

    public static Context mContext;
    public static ArrayList<AUDIOITEM> audioLists = new ArrayList<AUDIOITEM>();

    public static String serviceTel;

    public static double longitude; // 服务经纬度
    public static double latitude;

    /**
     * Per-band equaliser values for the left side, saved by writeLeftDataValue and read back by
     * init.
     */
    public static ArrayList<Integer> eqLeftData = new ArrayList<>();

    public static ArrayList<Integer> eqRightData = new ArrayList<>();

    /**
     * init fills each side with seven zeros; nothing here writes these lists to preferences.
     */
    public static ArrayList<Integer> leftEar = new ArrayList<Integer>();
    public static ArrayList<Integer> rightEar = new ArrayList<Integer>();

    public static int _level_count = 0;     //获取到的Level级数
    public static int _mode_count = 0;      //获取到的Mode个数
    public static int _mode_index = 0;      //获取到的Mode Index
    public static int _device_index = 1;    //选择哪一个送算法  默认为1
    public static int _level_index_left = 0;        //获取到的Level Index
    public static int _level_index_right = 0;        //获取到的Level Index

    public static int _battery_leve = 0; //获取到的电量

    public static int _battery_level_left = 0;
    public static int _battery_level_right = 0;

    public static int _specModeTable = 0; // 左耳还是右耳的专业调试模式 0 -关    1-左耳   2-右耳

    public static boolean _is_level_sync_switch = false; // 左右耳同步开关 默认关闭
    public static boolean _is_ha_switch_on = false; // 助听开关 默认关闭

    /**
     * Persisted under "current_id" by writeCurrentValue; init reads -1 when nothing was stored.
     */
    public static int current_id = -1;

    private SharedPreferences shared;
    private SharedPreferences.Editor editor;
    /**
     * Set in onCreate; getMyApplication returns null before that point.
     */
    private static SuperApplication instance;

    /**
     * Replaces a null deviceId with an empty string and copies it into authCode, so both hold the
     * same string afterwards.
     */
    public void requestDeviceId() {
        if (deviceId == null) {
            deviceId = "";
        }
        authCode = deviceId;
    }

    /**
     * Reads the private "userInfo" preferences (mode 0) into the static fields and keeps the
     * editor that every write method uses. A malformed userinfo string makes this method throw
     * JSONException.
     */
    public void init(Context context) throws org.json.JSONException {
        mContext = context;
        shared = mContext.getSharedPreferences("userInfo", 0);
        editor = shared.edit();
        mobile = shared.getString("mobile", "");
        token = shared.getString("token", "");
        current_id = shared.getInt("current_id", -1);
        String userinfo = shared.getString("userinfo", "");
        deviceId = "";
        authCode = "";

        userInfo = new USERINFO();
        if (token.length() > 0) login = true;
        else login = false;

        // An empty stored string leaves userInfo as a fresh USERINFO.
        if (userinfo != null && userinfo.length() > 0) {
            org.json.JSONObject obj = new org.json.JSONObject(userinfo);
            userInfo.fromJson(obj);
        }

        String leftEarValue = shared.getString("eqLeftData", "");
        String rightEarValue = shared.getString("eqRightData", "");

        // The stored string is split on commas and each part is parsed, so "40,55,60" becomes [40,
        // 55, 60]. A non-numeric part throws NumberFormatException, which onCreate does not catch.
        // Values are appended to the static list, so a second init call would add entries after
        // the existing ones.
        if(!leftEarValue.isEmpty()) {
            String[] arr_string = leftEarValue.split(",");
            for (int i = 0; i < arr_string.length; i++) {
                eqLeftData.add(Integer.parseInt(arr_string[i]));
            }
        } else {
            // With no stored value, the list gets seven entries of 50.
            for(int i = 0; i < 7; i++ ) {
                eqLeftData.add(50);
            }
        }

        if(!rightEarValue.isEmpty()) {
            String[] arr_string = rightEarValue.split(",");
            for (int i = 0; i < arr_string.length; i++) {
                eqRightData.add(Integer.parseInt(arr_string[i]));
            }
        } else {
            for(int i = 0; i < 7; i++ ) {
                eqRightData.add(50);
            }
        }

        for (int i = 0; i < 7; i++) {
            leftEar.add(0);
            rightEar.add(0);
        }

        // 服务电话
        serviceTel = "00000000000";

        // 配置ImageLoader属性
        File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "imageloader/Cache");
        // The same "head" drawable is shown while loading, for an empty URI and after a failed
        // load.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(MResource.getIdByName(SuperApplication.mContext, "drawable", "head"))          //设置图片下载期间显示的图片
                .showImageForEmptyUri(MResource.getIdByName(SuperApplication.mContext, "drawable", "head"))  //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(MResource.getIdByName(SuperApplication.mContext, "drawable", "head"))       //设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)                        //设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)                          //设置下载的图片是否缓存在SD卡中
                .build();                                   //创建配置过的DisplayImageOption对象

        // Three threads at below-normal priority load images, and LIFO order loads the most
        // recently queued image first. The disc cache has no size limit.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPoolSize(3)                              //线程池内加载的数量
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCache(new UnlimitedDiscCache(cacheDir))    //自定义缓存路径
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(options)
                .build();

        ImageLoader.getInstance().init(config);
    }

    /**
     * Clears mobile and token and commits. writeRefreshValue then stores the JSON of a fresh
     * USERINFO, so the next init sees login as false.
     */
    public void logout() throws org.json.JSONException {
        editor.putString("mobile", "");
        editor.putString("token", "");
        editor.commit();
        login = false;
        mobile = "";
        token = "";
        userInfo = new USERINFO();
        writeRefreshValue();
    }

    public static Context getMyApplication() {
        return instance;
    }

    /**
     * Stores userInfo as JSON together with mobile and token in one commit.
     */
    public void writeRefreshValue() throws org.json.JSONException {
        org.json.JSONObject obj = userInfo.toJson();
        String userinfo = obj.toString();
        editor.putString("userinfo", userinfo);
        editor.putString("mobile", mobile);
        editor.putString("token", token);
        editor.commit();
    }

    public void writeCurrentValue() {
        editor.putInt("current_id", current_id);
        editor.commit();
    }

    /**
     * Joins the values with commas, the format init reads back: [40, 55, 60] becomes "40,55,60".
     * An empty list stores "", so the next init falls back to seven entries of 50.
     */
    public void writeLeftDataValue() {
        String leftResult = eqLeftData.stream()
                .map(String::valueOf)
                .collect(Collectors.joining(","));
        editor.putString("eqLeftData", leftResult);
        editor.commit();
    }

    public void writeRightDataValue() {
        String rightResult = eqRightData.stream()
                .map(String::valueOf)
                .collect(Collectors.joining(","));
        editor.putString("eqRightData", rightResult);
        editor.commit();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getMyApplication returns this instance during the rest of startup.
        instance = this;
        // A JSONException is only printed. It ends init before the equaliser lists and the
        // ImageLoader setup run, and startup then continues.
        try {
            this.init(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Initialize Realm
        Realm.init(this);

        // The default Realm file holds four model modules at schema version 3. RealmMigrations
        // upgrades files created by older versions, so a change to these models needs a higher
        // version and a matching migration.
        String defaultConfigurationName = "hear_clarity.realm";
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name(defaultConfigurationName)
                .modules(new DeviceModel(), new HearingTestResultModel(), new BleDeviceModel(), new BleHearingTestResultModel())
                .schemaVersion(3)
                .migration(new RealmMigrations())
                .build());

        ProcessLifecycleOwner.get().getLifecycle().addObserver(new MyLifeCycleObserver());

        // Registering class as event subscriber
        EventBus.getDefault().register(this);

        ModelInitUtils.getInstance().register(this);
        //User app version
        ModelInitUtils.getInstance().setAppVersion("v2.0.2");
    }

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        Realm.getDefaultInstance().close();

        // Undoes the event bus and ModelInitUtils registrations made in onCreate.
        EventBus.getDefault().unregister(this);

        ModelInitUtils.getInstance().unregister();

        super.onTerminate();
    }

    /**
     * The music volume saved by reduceVolumeToHalf; 0 means restoreVolume does nothing.
     */
    private int originalSoundVolume = 0;

    /**
     * Saves the current music volume and sets the stream to half its maximum using integer
     * division, so a maximum of 15 gives 7. Flag 0 changes the volume without showing any UI. A
     * second call overwrites the saved value with the already halved level.
     */
    public void reduceVolumeToHalf() {
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        originalSoundVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        int newValue = Math.round(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newValue, 0);
    }

    /**
     * Restores only a positive saved volume, so a stream that was muted before halving stays at
     * the halved level.
     */
    public void restoreVolume() {
        // Restore the sound
        if(originalSoundVolume > 0) {
            ((AudioManager) this.getSystemService(Context.AUDIO_SERVICE))
                    .setStreamVolume(AudioManager.STREAM_MUSIC, originalSoundVolume, 0);
        }
    }

    /**
     * The event bus calls this for each ApplicationStopEvent, because onCreate registers the
     * instance.
     */
    @Subscribe
    public void OnApplicationStopEvent(ApplicationStopEvent event){
        restoreVolume();
    }
}
