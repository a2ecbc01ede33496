/*
 * Groups seven model objects in one mutable holder with public fields and no logic, so callers
 * read and assign each part directly.
 */
package ad.sdk.exposure.touch.state;

import ad.sdk.exposure.touch.model.Badge;
import ad.sdk.exposure.touch.model.Catalog;
import ad.sdk.exposure.touch.model.Detail;
import ad.sdk.exposure.touch.model.Entry;
import ad.sdk.exposure.touch.model.Flags;
import ad.sdk.exposure.touch.model.Header;
import ad.sdk.exposure.touch.model.Row;

/**
 * Each field stays null until a caller assigns it, so readers must handle null.
 */
public class Owner {
    public Detail detail;
    public Header header;
    public Flags flags;
    public Row row;
    public Catalog catalog;
    public Entry entry;
    public Badge badge;
}
