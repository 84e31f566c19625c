/*
 * Concrete ad-slot type that adds no members to AdSlotBase.
 */
package com.mivorio.dev21385.app242223;

public final class AdSlotEpsilon extends AdSlotBase {
}
