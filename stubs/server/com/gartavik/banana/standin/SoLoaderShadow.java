/*
 * SoLoader's init does nothing here, and loadLibrary always throws UnsatisfiedLinkError instead of
 * loading the library.
 */
package com.gartavik.banana.standin;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's native library loader under Robolectric, where the libraries' Arm/x86
 * Android .so files can't load: SoLoader starts with no library folders and refuses every library,
 * as a device without them would.
 */
@Implements(SoLoader.class)
public class SoLoaderShadow {

    @Implementation
    protected static void init(Context context, int flags) {
    }

    @Implementation
    protected static boolean loadLibrary(String name) {
        throw new UnsatisfiedLinkError("no native library " + name + " on this device");
    }
}
