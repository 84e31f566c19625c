/*
 * Stand-in for the obfuscated outside type com.a.a.a.c, which no registry serves: the element kinds
 * that RssEntryElementsBuilder hands to XmlElement and TagElement.
 */
package com.a.a.a;

public enum c {
    CHARACTER,
    TAG
}
