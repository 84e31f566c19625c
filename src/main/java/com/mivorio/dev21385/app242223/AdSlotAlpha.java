/*
 * Concrete ad-slot type built on AdUnitBase, adding no members of its own.
 */
package com.mivorio.dev21385.app242223;

public final class AdSlotAlpha extends AdUnitBase {
}
