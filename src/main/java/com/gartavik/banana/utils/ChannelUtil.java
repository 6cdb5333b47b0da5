/*
 * Resolves the app's distribution channel ID and caches it both in the static mChannel and in the
 * default SharedPreferences. The first getChannel call tries the preference cache, then the
 * manifest meta-data CHANNEL, and falls back to "10000"; a value that was found is written back
 * together with the current version code. putChannel overrides the ID, and three range checks
 * parse it as an integer. A separate method asks an app-market content provider for a channel
 * string.
 */
package com.gartavik.banana.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {
    private final static String TAG = "ChannelUtil";
    private static final String CHANNEL_KEY = "channel";
    private static final String APP_VERSION_KEY = "app_version";
    /**
     * Empty means not yet resolved. getChannel resolves only while this is empty, so later calls
     * return the cached value.
     */
    private static String mChannel = "";
    public static final String TALK_DATA_KEY_DEFAULT = "YOUR_TALKING_DATA_APP_ID";
    /**
     * 可优先从缓存中读取渠道ID
     * @param context
     */
    private static void getAllData(Context context){

        getBySharedPreferences(context);

        if(TextUtils.isEmpty(mChannel))
            getValue4Mainfest(context);

        // The default "10000" stays in memory only and is not saved. Only a value read from the
        // cache or the manifest is persisted.
        if(TextUtils.isEmpty(mChannel))
            mChannel = "10000";
        else
            saveBySharedPreferences(context);
    }

    public static String getChannel(Context context) {
        if( BaseUtil.isNullOrEmpty(mChannel) ) {
            getAllData(context);
        }
        return mChannel;
    }

    //渠道号
    public static void putChannel(Context context, String channel) {
        // Replaces the resolved channel and saves it with the current version code, so later runs
        // of the same version read it back from the cache first.
        mChannel = channel;
        saveBySharedPreferences(context);
    }

    /**
     * 读取application中的channel
     * @param context
     */
    private static void getValue4Mainfest(Context context) {


        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle b = applicationInfo.metaData;
            // get() is used rather than getString() so that a numeric meta-data value is also
            // accepted and turned into text by String.valueOf. A missing CHANNEL key yields the
            // text "null", which is non-empty and so is kept.
            mChannel = String.valueOf(b.get("CHANNEL"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the channel from the first APK entry whose name starts with META-INF/xpp, as the part
     * after its first underscore; META-INF/xpp_800001 gives 800001. With no such entry, "" splits
     * into one part and mChannel is left unchanged.
     */
    private static void getValueFromApk(Context context){
        ZipFile zipfile = null;
        String flavorInfo = "";
        try {
            ApplicationInfo ai = context.getApplicationInfo();
            String sourcesDir = ai.sourceDir;
            Enumeration entries;
            try {
                zipfile = new ZipFile(sourcesDir);
                entries = zipfile.entries();
                while (entries.hasMoreElements()) {
                    String fileName = ((ZipEntry) entries.nextElement()).getName();
                    if (fileName.startsWith("META-INF/xpp")) {
                        flavorInfo = fileName;
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (zipfile != null) {
                    try {
                        zipfile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

                String[] parts = flavorInfo.split("_");

                if(   parts != null && parts.length >= 2){
                    String channel = parts[1];
                    mChannel = channel;
                }
        } finally {
        }
    }

    /**
     * 使用SharedPreferences缓存渠道号
     * @param context
     */
    private static void saveBySharedPreferences(Context context) {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(CHANNEL_KEY,mChannel);
        editor.putInt(APP_VERSION_KEY,getVersionCode(context));
        editor.commit();
    }

    /**
     * 使用SharedPreferences读取缓存
     * @param context
     */
    private static void getBySharedPreferences(Context context){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // The cache is used only when both version codes are known (not -1) and equal. After an
        // update to a new version code, the channel is read again from the manifest.
        int currentVersion = getVersionCode(context);
        if(currentVersion   == -1 )
            return;

        int oldVersion = pref.getInt(APP_VERSION_KEY,-1);
        if(oldVersion == -1)
            return;

        if(currentVersion != oldVersion)
            return;

        mChannel = pref.getString(CHANNEL_KEY,"");
    }


    private static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }
    /*
    * 是否是特殊渠道
    * */
    public static boolean isSpecialChannel(Context context){
        String channel = getChannel(context);
        if(TextUtils.isEmpty(channel))
            return false;

        // Checks the inclusive range 800114 to 800117. A non-numeric channel makes Integer.valueOf
        // throw NumberFormatException, and the default "10000" lies outside every range checked
        // here.
        if(Integer.valueOf(channel) >= 800114 && Integer.valueOf(channel) <= 800117){
            return true;
        }
        return false;
    }

    /*
    * 是否是应用市场渠道
    * */
    public static boolean isMarketChannel(Context context){
        String channel = getChannel(context);
        if(TextUtils.isEmpty(channel))
            return false;

        if(Integer.valueOf(channel) >= 800001 && Integer.valueOf(channel) <= 800010){
            return true;
        }
        return false;
    }

    /*
    * 是否是广点通上报渠道
    * */
    public static boolean isGDTActionChannel(Context context){
        String channel = getChannel(context);
        if(TextUtils.isEmpty(channel))
            return false;

        // Checks the inclusive range 800261 to 800361, which is 101 IDs.
        if(Integer.valueOf(channel) >= 800261 && Integer.valueOf(channel) <= 800361){
            return true;
        }
        return false;
    }

    /**
     * 获取华为渠道信息
     */
    public static String getHuaWeiChannelInfo(Context context) {
        String uri = "content://com.huawei.appmarket.commondata/item/5";
        Cursor cursor = null;
        String channel = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            // The package name is the only selection argument. The channel is column 4 of the
            // first row, read only when the cursor has more than four columns; otherwise null is
            // returned. The finally block closes the cursor even if the query or the read throws.
            cursor = resolver.query(Uri.parse(uri), null, null, new String[]{context.getPackageName()}, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getColumnCount() > 4) {
                    channel = cursor.getString(4);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return channel;
    }
}
