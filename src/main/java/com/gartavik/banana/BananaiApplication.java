/*
 * Sets up the process once: it exposes itself through the static APP, tracks activities through
 * lifecycle callbacks, and starts Fresco image loading.
 */
package com.gartavik.banana;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.peldelor.blind.library.util.ActivityStackManager;

import java.util.Locale;

public class BananaiApplication extends Application {

    public static BananaiApplication APP;

    public String language = Locale.getDefault().getLanguage();

    public static Context getContext() {
        return APP;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // APP stays null until this line runs, so getContext and any other use of APP needs
        // onCreate to have happened first.
        APP = this;
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
        Fresco.initialize(this);
    }
}
