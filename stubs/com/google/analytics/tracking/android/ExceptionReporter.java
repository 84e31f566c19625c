/*
 * Stand-in for the Google Analytics Android SDK's ExceptionReporter, which no registry serves: an
 * uncaught exception becomes a hit on the tracker, then goes on to the handler it was given.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {

    private final Tracker tracker;

    private final GAServiceManager serviceManager;

    private final Thread.UncaughtExceptionHandler originalHandler;

    /**
     * The context is ignored here; the SDK's reporter uses it to describe exceptions.
     */
    public ExceptionReporter(Tracker tracker, GAServiceManager serviceManager, Thread.UncaughtExceptionHandler originalHandler, Context context) {
        this.tracker = tracker;
        this.serviceManager = serviceManager;
        this.originalHandler = originalHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        this.tracker.send("exception " + throwable);
        this.serviceManager.dispatch();
        if (this.originalHandler != null) {
            this.originalHandler.uncaughtException(thread, throwable);
        }
    }
}
