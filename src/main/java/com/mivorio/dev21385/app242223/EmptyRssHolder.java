/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.mivorio.dev21385.app242223;

public final class EmptyRssHolder {
}
