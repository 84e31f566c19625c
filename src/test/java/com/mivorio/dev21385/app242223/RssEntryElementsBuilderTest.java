/*
 * Checks the order in which RssEntryElementsBuilder.addEntryElements appends a FeedEntry's
 * elements to a list, and how its last two flags choose between the entry's offline and
 * description elements. entry() builds one fixture with five values and one element in each
 * element list, and names() reads back each appended element's name.
 */
package com.mivorio.dev21385.app242223;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.a.a.a.c;

import org.junit.Test;

import java.util.ArrayList;

public class RssEntryElementsBuilderTest {

    /**
     * These are fixed instances, so assertSame can tell exactly which of the entry's lists an
     * appended element came from.
     */
    private static final XmlElement OWN = new XmlElement(c.TAG, "own", new String[0], "category");
    private static final XmlElement OFFLINE = new XmlElement(c.CHARACTER, "saved", new String[0], "offline");
    private static final XmlElement DESCRIPTION = new XmlElement(c.CHARACTER, "shown", new String[0], "summary");

    private static FeedEntry entry() {
        FeedEntry entry = new FeedEntry();
        entry.getValues().put("title", "Title");
        entry.getValues().put("link", "https://www.example.com/a");
        entry.getValues().put("description", "");
        entry.getValues().put("pubdate", "Mon, 07 Dec 2026 10:00:00 +0000");
        entry.getValues().put("ITEM", "item");
        entry.elements.add(OWN);
        entry.offlineElements.add(OFFLINE);
        entry.descriptionElements.add(DESCRIPTION);
        return entry;
    }

    private static String[] names(ArrayList list) {
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((XmlElement) list.get(i)).name;
        }
        return names;
    }

    @Test
    public void valuesComeInFixedOrderThenTheItemAndTheEntrysOwnElements() {
        ArrayList list = new ArrayList();
        RssEntryElementsBuilder builder = new RssEntryElementsBuilder();
        // With every flag false, the five values come in a fixed order, then the entry's own
        // elements, with OWN appearing under its name, category.
        builder.addEntryElements(list, entry(), false, false, false);
        assertArrayEquals(new String[] {"title", "link", "description", "pubdate", "ITEM", "category"}, names(list));
        XmlElement description = (XmlElement) list.get(2);
        assertEquals(c.CHARACTER, description.type);
        assertEquals("", description.value);
        // The ITEM value becomes a TagElement that keeps a reference to the builder that made it.
        TagElement item = (TagElement) list.get(4);
        assertEquals(c.TAG, item.type);
        assertEquals("item", item.value);
        assertSame(builder, item.builder);
    }

    @Test
    public void offlineStorageWinsOverTheDescription() {
        FeedEntry entry = entry();
        ArrayList offline = new ArrayList();
        // With all flags on there is one extra element: the six above plus OFFLINE at the end, and
        // DESCRIPTION is not added.
        new RssEntryElementsBuilder().addEntryElements(offline, entry, true, true, true);
        assertSame(OFFLINE, offline.get(offline.size() - 1));
        assertEquals(7, offline.size());

        ArrayList shown = new ArrayList();
        // With the offline flag off, DESCRIPTION takes that last place; with the last flag also
        // off, neither is added and the count falls back to six.
        new RssEntryElementsBuilder().addEntryElements(shown, entry, true, false, true);
        assertSame(DESCRIPTION, shown.get(shown.size() - 1));
        assertEquals(7, shown.size());
        ArrayList again = new ArrayList();
        new RssEntryElementsBuilder().addEntryElements(again, entry, true, false, false);
        assertEquals(6, again.size());
    }
}
