/*
 * Holds the single AnalyticsManager, created when this holder class is first initialized.
 */
package com.mivorio.dev21385.app242223;

final class AnalyticsManagerHolder {
    public static final AnalyticsManager instance = new AnalyticsManager();
}
