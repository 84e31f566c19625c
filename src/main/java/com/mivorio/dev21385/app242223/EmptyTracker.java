package com.mivorio.dev21385.app242223;

public final class EmptyTracker {

    /**
     * Package-private, so that only EmptyTrackerHolder creates the single instance.
     */
    EmptyTracker() {
    }
}
