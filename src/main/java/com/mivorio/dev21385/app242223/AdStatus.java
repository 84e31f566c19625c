package com.mivorio.dev21385.app242223;

/**
 * Stand-in for an ad network's request status: no ad network is configured, so only NONE exists.
 */
public enum AdStatus {
    NONE
}
