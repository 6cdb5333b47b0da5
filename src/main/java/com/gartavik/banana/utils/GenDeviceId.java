/*
 * Builds a device fingerprint and provides small shell helpers. getFingerPrint combines four
 * inputs: timestamps parsed from stat output for several system directories, the Android ID,
 * Build.SERIAL and a field from stat -f on the root directory. It joins them into one string and
 * hashes the result with Util.sha1. Both stat-based inputs go through runShell, which runs a
 * command under /bin/sh and returns its output lines. Those steps catch their own exceptions, so a
 * failed input adds an empty or partial string instead of aborting the fingerprint.
 */
package com.gartavik.banana.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.peldelor.blind.library.util.Util;

import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class GenDeviceId {
    private static GenDeviceId instance;

    /**
     * Lazily created singleton guarded by double-checked locking. The object has no fields and
     * serves only as the receiver for getFingerPrint.
     */
    public static GenDeviceId getInstance() {
        if (null == instance) {
            synchronized (GenDeviceId.class) {
                if (null == instance) {
                    instance = new GenDeviceId();
                }
            }
        }

        return instance;
    }

    /**
     * Runtime.exec(String) splits the command on whitespace and runs it without a shell. It
     * neither waits for the process nor reads its output; failures are only printed.
     */
    public static void execShell(String cmdStr) {
        try {
            Runtime.getRuntime().exec(cmdStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs through /bin/sh -c, so pipes, quoting and redirects in cmdStr are interpreted. Like
     * execShell, it does not wait for the process to finish.
     */
    public static void execShellBin(String cmdStr) {
        try {
            Runtime.getRuntime().exec(new String[]{"/bin/sh", "-c", cmdStr}, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every stdout line of the command, or whatever was collected before an exception. On
     * failure the result is an empty or partial list, never null. The process is destroyed at the
     * end, which closes its streams.
     */
    public static List<String> runShell(String cmdStr) {
        List<String> lst = new ArrayList<>();
        Process shPro = null;

        try {
            shPro = Runtime.getRuntime().exec(new String[]{"/bin/sh", "-c", cmdStr}, null, null);
            // 等待shell执行完成后再读取输出
            InputStreamReader shIn = new InputStreamReader(shPro.getInputStream());
            LineNumberReader shln = new LineNumberReader(shIn);
            shPro.waitFor();
            String result = "";
            while (null != (result = shln.readLine())) {
                lst.add(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (shPro != null) shPro.destroy();
        }

        return lst;
    }

    // 获取android id
    private String getAndroidId(Context ctx) {
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns whole seconds since the epoch; integer division drops the milliseconds. Parsing uses
     * the default time zone, and any parse failure yields "".
     */
    public static String date2TimeStamp(String date_str, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return String.valueOf(sdf.parse(date_str).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    private String getMainValue() {
        String[] pathLst = {
                "/data/local",
                "/data/local/tmp",
                "/data/dalvik-cache/arm",
                "/data/dalvik-cache/arm64",
                "/data/cache"
        };

        int len = pathLst.length;
        StringBuilder result = new StringBuilder();
        try {
            // An exception at any path, such as stat printing fewer than five lines or a token
            // that is too short, ends the whole loop. The result then keeps only the paths
            // appended so far.
            for (int i = 0; i < len; i++) {
                String path = pathLst[i];
                String cmd = "stat " + path;
                List<String> lst = runShell(cmd);
                // Takes the fifth output line and splits it on single whitespace characters. Runs
                // of spaces would produce empty tokens and shift the indexes used next.
                String line = lst.get(4);
                String[] buf = line.split("\\s");
                // Joins the date token with the first 12 characters of the time token.
                // DateFormat.parse reads only as much text as the pattern needs, so characters
                // beyond the seconds field do not cause a failure.
                String value = buf[1] + " " + buf[2].substring(0, 12);
                String date = date2TimeStamp(value, "yyyy-MM-dd HH:mm:ss");
                // The path and its seconds value are appended with no separator. If parsing
                // failed, the path is followed by an empty string.
                result.append(path).append(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result.toString();
    }

    private String getSystemFileId() {
        String fileId = "";
        //取根目录 stat -f 输出第二行中的值作为fileId
        try {
            String cmd = "stat -f /";
            List<String> lst = runShell(cmd);
            String line = lst.get(1);
            String buf[] = line.split("\\s");
            // Index 5 counts the empty tokens that single-whitespace splitting produces. On any
            // failure, fileId stays "".
            fileId = buf[5];
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fileId;
    }

    public String getFingerPrint(Context ctx) {
        String mainVal = getMainValue();
        String androidId = getAndroidId(ctx);
        String serial = Build.SERIAL;
        String fileId = getSystemFileId();
        // The four parts are concatenated without separators, so a null Android ID contributes the
        // text "null" to the hashed string.
        return Util.sha1(mainVal + androidId + serial + fileId);
    }
}
