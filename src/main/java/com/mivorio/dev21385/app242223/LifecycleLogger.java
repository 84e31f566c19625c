/*
 * Writes one debug log line per lifecycle call under the fixed tag, prefixed by the runtime
 * subclass's simple name, so each subclass logs under its own name.
 */
package com.mivorio.dev21385.app242223;

import android.util.Log;

/**
 * Logs the lifecycle events that LifecycleHub passes on.
 */
public class LifecycleLogger {

    private static final String TAG = "LifecycleHub";

    void onResume() {
        Log.d(TAG, getClass().getSimpleName() + ": onResume");
    }

    void onPause() {
        Log.d(TAG, getClass().getSimpleName() + ": onPause");
    }

    void onStop() {
        Log.d(TAG, getClass().getSimpleName() + ": onStop");
    }

    void onBackPressed() {
        Log.d(TAG, getClass().getSimpleName() + ": onBackPressed");
    }
}
