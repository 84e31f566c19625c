/*
 * An XmlElement with no attribute values and the name ITEM that also keeps a reference to the
 * builder that created it.
 */
package com.mivorio.dev21385.app242223;

import com.a.a.a.c;

/**
 * The element that RssEntryElementsBuilder adds for an entry's ITEM value.
 */
final class TagElement extends XmlElement {
    final RssEntryElementsBuilder builder;

    TagElement(RssEntryElementsBuilder builder, c type, String value) {
        super(type, value, new String[0], "ITEM");
        this.builder = builder;
    }
}
