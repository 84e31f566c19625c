/*
 * Turns one FeedEntry's value map into element objects appended to a caller-owned list. Each
 * present field among title, link, description, content, pubdate, updated and encoded becomes an
 * XmlElement, in that fixed order, and absent keys are skipped. An ITEM value adds a TagElement.
 * The entry then adds its own elements, followed by either its offline elements or its description
 * elements, depending on the flags.
 */
package com.mivorio.dev21385.app242223;

import java.util.ArrayList;
import java.util.Map;

public final class RssEntryElementsBuilder {

    /**
     * Wraps a name and value as an XmlElement with an empty attribute array, passing the CHARACTER
     * constant of com.a.a.a.c. The constructor takes that constant, then the value, the attributes
     * and finally the name.
     */
    public static void addTextElement(ArrayList baseElements, String name, String value) {
        String[] attributesValues = new String[0];
        baseElements.add(new XmlElement(com.a.a.a.c.CHARACTER, value, attributesValues, name));
    }

    /**
     * Elements are only appended, so they follow whatever the list already holds, in the order of
     * the steps below.
     */
    public final void addEntryElements(ArrayList baseElements, FeedEntry rssEntry, boolean showDescription, boolean useOfflineStorage, boolean clearBuffers) {
        Map<String, String> rssEntryMap = rssEntry.getValues();

        // Title ---------------------------------------------------------------------------------------------------------------------------------------------------
        String title = rssEntryMap.get("title");

        // Only null is skipped; an empty string still produces an element.
        if (title != null)
            addTextElement(baseElements, "title",  title);

        // Link ----------------------------------------------------------------------------------------------------------------------------------------------------
        String link = rssEntryMap.get("link");

        if (link != null)
            addTextElement(baseElements, "link", link);

        // Description ---------------------------------------------------------------------------------------------------------------------------------------------
        String description = rssEntryMap.get("description");

        if (description != null)
            addTextElement(baseElements, "description", description);

        // Content -------------------------------------------------------------------------------------------------------------------------------------------------
        String content = rssEntryMap.get("content");

        if (content != null)
            addTextElement(baseElements, "content", content);

        // Pub Date ------------------------------------------------------------------------------------------------------------------------------------------------
        String pubDate = rssEntryMap.get("pubdate");

        if (pubDate != null)
            addTextElement(baseElements, "pubdate", pubDate);

        // Updated Date --------------------------------------------------------------------------------------------------------------------------------------------
        String updatedDate = rssEntryMap.get("updated");

        if (updatedDate != null)
            addTextElement(baseElements, "updated", updatedDate);

        // Content Encoded -----------------------------------------------------------------------------------------------------------------------------------------
        String contentEncoded = rssEntryMap.get("encoded");

        if (contentEncoded != null)
            addTextElement(baseElements, "encoded", contentEncoded);

        // Item ----------------------------------------------------------------------------------------------------------------------------------------------------
        String isSeparateItem = rssEntryMap.get("ITEM");

        // Unlike the other keys, this one is upper case, and it produces a TagElement built with
        // this builder rather than a text element.
        if (isSeparateItem != null)
            baseElements.add(new TagElement(this, com.a.a.a.c.TAG, isSeparateItem));

        rssEntry.addElements(baseElements);

        // Offline storage takes precedence: when it is on, showDescription and clearBuffers are
        // ignored. In the else branch !useOfflineStorage is always true.
        if (useOfflineStorage)
            rssEntry.addOfflineElements(baseElements);
        else if (showDescription)
            rssEntry.addDescriptionElements(baseElements, !useOfflineStorage, clearBuffers);
    }
}
