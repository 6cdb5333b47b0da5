/*
 * Boots the app through AppDriver, then steps from screen to screen. Each pass runs the app for
 * 3000 ms, saves a numbered screenshot of the top activity and asks AppDriver.next for the
 * following activity, stopping when that returns null. Afterwards it prints the last activity and
 * any dialog fragment still showing on it.
 */
package com.gartavik.banana;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start (not a test): boots the app as Android would, the manifest's Application and
 * then the launcher activity, with the stand-ins running; lets it run, saves a PNG of each screen that
 * shows and prints the activity on top. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppDriver.standIns();
        Activity top = AppDriver.launch(null);
        // The screen number starts each shot's name, so the second screen's file begins with 2-
        // and the files sort in the order the screens appeared.
        for (int screen = 1; ; screen++) {
            AppDriver.run(3000);
            System.out.println("Screen saved: " + AppDriver.screenshot(top, screen + "-" + top.getClass().getSimpleName()));
            Activity next = AppDriver.next();
            if (next == null) {
                break;
            }
            top = next;
        }
        String dialog = "";
        // The cast requires the top activity to be a FragmentActivity. If several dialog fragments
        // hold a dialog, the last one listed is the one printed.
        for (Fragment fragment : ((FragmentActivity) top).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                dialog = ", showing " + fragment.getClass().getName();
            }
        }
        System.out.println("On top: " + top.getClass().getName() + dialog);
    }
}
