/*
 * Holds the one EmptyTracker instance that the legacy analytics branches fetch.
 */
package com.mivorio.dev21385.app242223;

final class EmptyTrackerHolder {
    public static final EmptyTracker instance = new EmptyTracker();
}
