/*
 * Abstract base with no members, extended by the Alpha, Beta, Gamma and Delta slot types.
 */
package com.mivorio.dev21385.app242223;

public abstract class AdUnitBase {
}
