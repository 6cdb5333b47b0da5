package com.gartavik.banana.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.gartavik.banana.BananaiApplication;

/**
 * 吐司管理类
 */
public class ToastUtil {
    /**
     * One Toast is reused, so a new message replaces the text on screen instead of queuing another
     * toast.
     */
    private static Toast mToast;

    public static void showToast(String msg) {
        // Callers on OkHttp threads have no Looper to toast on: show it on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showToast(msg));
            return;
        }
        if (mToast == null) {
            // The application context is used, so no Activity is held by the static field.
            mToast = Toast.makeText(BananaiApplication.getContext(), msg, Toast.LENGTH_LONG);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
    }
}
