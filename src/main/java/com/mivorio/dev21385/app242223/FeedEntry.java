/*
 * Holds one parsed feed item as a string map plus three element lists. Callers copy the lists out
 * through the add methods, which append to a list the caller supplies instead of returning one.
 */
package com.mivorio.dev21385.app242223;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A feed item: its named values (title, link, description, content, pubdate, updated, encoded,
 * ITEM) and the further elements gathered for it, kept apart for offline storage and for the
 * description.
 */
public final class FeedEntry {
    /**
     * getValues returns this map itself, so a caller's edits change the entry.
     */
    private final Map<String, String> values = new HashMap<String, String>();
    final ArrayList elements = new ArrayList();
    final ArrayList offlineElements = new ArrayList();
    final ArrayList descriptionElements = new ArrayList();

    public Map<String, String> getValues() {
        return this.values;
    }

    public void addElements(ArrayList list) {
        list.addAll(this.elements);
    }

    public void addOfflineElements(ArrayList list) {
        list.addAll(this.offlineElements);
    }

    /**
     * Adds the description elements when showDescription is set; clearBuffers then empties them,
     * so they are handed on only once.
     */
    public void addDescriptionElements(ArrayList list, boolean showDescription, boolean clearBuffers) {
        if (showDescription) {
            list.addAll(this.descriptionElements);
        }
        // Clearing runs even when showDescription is false, so the elements can be dropped without
        // being handed on.
        if (clearBuffers) {
            this.descriptionElements.clear();
        }
    }
}
