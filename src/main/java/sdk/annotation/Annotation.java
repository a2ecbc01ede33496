/*
 * Groups fifteen member-less annotation types under one holder class; with no @Retention or
 * @Target they are kept in class files only and may be placed on most declarations.
 */
package sdk.annotation;

public class Annotation {

    public @interface Note {}

    public @interface Hint {}

    public @interface Label {}

    public @interface Badge {}

    public @interface Mark {}

    public @interface Sign {}

    public @interface Token {}

    public @interface Seal {}

    public @interface Flag {}

    public @interface Trace {}

    public @interface Probe {}

    public @interface Guard {}

    public @interface Stub {}

    public @interface Marker {}

    public @interface Stamp {}

}
