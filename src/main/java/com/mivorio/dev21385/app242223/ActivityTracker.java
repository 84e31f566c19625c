package com.mivorio.dev21385.app242223;

/**
 * Subclass of LifecycleLogger that declares no members of its own.
 */
public final class ActivityTracker extends LifecycleLogger {
}
