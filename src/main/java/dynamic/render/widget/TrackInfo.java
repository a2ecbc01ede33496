/*
 * Holds one tracking record: type, name and level are fixed at construction, while url, value and
 * text can be reassigned afterwards.
 */
package dynamic.render.widget;

public class TrackInfo {
    public final int type;
    public final String name;
    public final int level;
    public String url;
    public String value;
    public String text;

    public TrackInfo(int type, String name, int level, String url, String value, String text) {
        this.type = type;
        this.name = name;
        this.level = level;
        this.url = url;
        this.value = value;
        this.text = text;
    }
}
