/*
 * String constants naming the selectable environments. ONLINE and ONLINE_ALIAS hold the same
 * value, so either one matches the online environment.
 */
package jalvavex.mode;

public class EnvMode {
    public static final String ONLINE = "online";
    public static final String ST1 = "st1";
    public static final String ST2 = "st2";
    public static final String ST3 = "st3";
    public static final String CUSTOM = "#custom#";
    public static final String ONLINE_ALIAS = "online";
    public static final String ONE_KEY = "one_key";
}
