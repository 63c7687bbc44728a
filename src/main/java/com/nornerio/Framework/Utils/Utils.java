package com.nornerio.Framework.Utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.URLUtil;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small static helpers used across the screens and models.
 */
public class Utils {
    private static final String DEFAULT_REGION = "86";
    private static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd HH:mm";

    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The account id sent to the server: the bare number for China (+86), otherwise the region code
     * followed by the number. A number that already carries its region gives the same result, so
     * combining twice changes nothing.
     */
    public static String getMobileString(String region, String mobile) {
        // A missing or empty region is treated as China.
        if (region == null || region.length() == 0) {
            region = DEFAULT_REGION;
        }
        if (mobile == null) {
            return null;
        }
        if (DEFAULT_REGION.equals(region)) {
            // mainland numbers have 11 digits; 13 digits starting with 86 already carry the region
            if (mobile.length() == 13 && mobile.startsWith(DEFAULT_REGION)) {
                // For example, "8613812345678" becomes "13812345678".
                return mobile.substring(DEFAULT_REGION.length());
            }
            return mobile;
        }
        // A number that already starts with the region code is kept, so combining twice gives the
        // same id.
        if (mobile.startsWith(region)) {
            return mobile;
        }
        // For example, region "44" and "7911123456" give "447911123456".
        return region + mobile;
    }

    /**
     * True when Integer.parseInt accepts the text: a whole number with an optional sign; "" and
     * null are not numeric.
     */
    public static boolean isNumeric(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        try {
            // Values outside the int range, e.g. "3000000000", are rejected as not numeric.
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * An http(s) address with a host.
     */
    public static boolean isUrlValid(String url) {
        if (url == null || !URLUtil.isNetworkUrl(url)) {
            return false;
        }
        try {
            URL u = new URL(url);
            return u.getHost() != null && u.getHost().length() > 0;
        } catch (MalformedURLException e) {
            return false;
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName is null when the manifest sets none; callers get "" instead.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Index of the n-th occurrence (n from 1) of sep in str, or -1 when there are fewer.
     */
    public static int getRangeOfString(String sep, String str, int n) {
        if (sep == null || str == null || sep.length() == 0 || n <= 0) {
            return -1;
        }
        int index = -1;
        for (int i = 0; i < n; i++) {
            // The search restarts one past the previous match, so overlapping matches count: "aa"
            // in "aaa" with n = 2 gives 1.
            index = str.indexOf(sep, index + 1);
            if (index < 0) {
                return -1;
            }
        }
        return index;
    }

    /**
     * time is in Unix seconds; a null pattern gives "yyyy-MM-dd HH:mm".
     */
    public static String getDateToString(int time, String pattern) {
        if (pattern == null) {
            pattern = DEFAULT_DATE_PATTERN;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // Widening to long before multiplying avoids int overflow; 1700000000 * 1000 would not fit
        // in an int.
        return format.format(new Date(time * 1000L));
    }

    /**
     * File path of a picked image. A content Uri with no readable file behind it (e.g. the system
     * photo picker) is copied into the app cache and that copy's path is returned; null on failure.
     */
    public static String getAbsoluteImagePath(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries the path, so no query is needed.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = activity.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column >= 0) {
                    String path = cursor.getString(column);
                    // A recorded path that cannot be read falls through to copying the content.
                    if (path != null && new File(path).canRead()) {
                        return path;
                    }
                }
            }
        } catch (Exception e) {
            // no DATA column for this provider: fall back to a copy
        }
        File dir = new File(activity.getCacheDir(), "picked");
        dir.mkdirs();
        // Each pick writes a new file under cache/picked; nothing here removes older copies.
        File copy = new File(dir, "image_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            // A partial copy is deleted so no truncated image is left behind.
            copy.delete();
            return null;
        }
    }
}
