package com.mivorio.dev21385.app242223;

public final class EmptyTracker {

    private EmptyTracker() {
    }

    /**
     * Package-private constructor that lets EmptyTrackerHolder create the single instance.
     */
    EmptyTracker(byte ignored) {
        this();
    }
}
