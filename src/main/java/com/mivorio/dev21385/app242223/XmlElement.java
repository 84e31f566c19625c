/*
 * Immutable holder of one feed element's kind, text, attribute values and name. The fields are
 * package-visible for direct reads, and the array is stored as given.
 */
package com.mivorio.dev21385.app242223;

import com.a.a.a.c;

/**
 * One element of a feed entry: its kind, its text, its attribute values and its name.
 */
public class XmlElement {
    final c type;
    final String value;
    final String[] attributesValues;
    final String name;

    public XmlElement(c type, String value, String[] attributesValues, String name) {
        this.type = type;
        this.value = value;
        this.attributesValues = attributesValues;
        this.name = name;
    }
}
