package com.mivorio.dev21385.app242223;

/**
 * Abstract base of AdSlotEpsilon; it declares no members.
 */
public abstract class AdSlotBase {
}
