package com.mivorio.dev21385.app242223;

/**
 * Stand-in for an ad network type: no ad network is configured, and AdManager only tests its
 * field of this type for null.
 */
public final class AdRequestBuilder {
}
