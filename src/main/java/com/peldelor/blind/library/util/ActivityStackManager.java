/*
 * Tracks live activities through lifecycle callbacks: each is added when created and removed when
 * destroyed. finishAllActivities asks the tracked ones to finish and can spare one class. Only the
 * create and destroy callbacks do anything.
 */
package com.peldelor.blind.library.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the created, not yet destroyed activities; the Application registers it with
 * registerActivityLifecycleCallbacks.
 */
public class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    /**
     * Kept in creation order. An activity stays here after finish() until its onDestroy runs.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void finishAllActivities() {
        finishAllActivities(null);
    }

    /**
     * Finishes every activity except those of class except.
     */
    public void finishAllActivities(Class<? extends Activity> except) {
        // Iterates over a copy, so removals by onActivityDestroyed cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            // The class must match exactly, so subclasses of except are still finished. A null
            // except spares nothing.
            if (activity.getClass() != except) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
