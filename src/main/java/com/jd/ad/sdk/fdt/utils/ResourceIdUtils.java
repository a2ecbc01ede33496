/*
 * Looks up resource ids by name in the app's own package, with one wrapper per resource type.
 * Every wrapper passes its type string to getIdentifier2, which asks Resources.getIdentifier; a
 * result of 0 means no Context was given or no resource of that name and type exists.
 */
package com.jd.ad.sdk.fdt.utils;

import android.content.Context;
import android.content.res.Resources;

public class ResourceIdUtils {
    
    /**
     * The wrappers differ only in the type string; e.g. getColorId(ctx, "accent") looks up color
     * "accent", and the same name under another type is a separate lookup.
     */
    public static int getIntegerId(Context context, String name) {
        return getIdentifier2(context, name, "integer");
    }

    public static int getAnimId(Context context, String name) {
        return getIdentifier2(context, name, "anim");
    }

    public static int getAnimatorId(Context context, String name) {
        return getIdentifier2(context, name, "animator");
    }

    public static int getAttrId(Context context, String name) {
        return getIdentifier2(context, name, "attr");
    }

    public static int getBoolId(Context context, String name) {
        return getIdentifier2(context, name, "bool");
    }

    public static int getIdId(Context context, String name) {
        return getIdentifier2(context, name, "id");
    }

    public static int getColorId(Context context, String name) {
        return getIdentifier2(context, name, "color");
    }

    public static int getDimenId(Context context, String name) {
        return getIdentifier2(context, name, "dimen");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier2(context, name, "drawable");
    }

    public static int getInterpolatorId(Context context, String name) {
        return getIdentifier2(context, name, "interpolator");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier2(context, name, "layout");
    }

    public static int getMipmapId(Context context, String name) {
        return getIdentifier2(context, name, "mipmap");
    }

    public static int getPluralsId(Context context, String name) {
        return getIdentifier2(context, name, "plurals");
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier2(context, name, "string");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier2(context, name, "style");
    }

    public static int getXmlId(Context context, String name) {
        return getIdentifier2(context, name, "xml");
    }

    public static int getStyleableId(Context context, String name) {
        return getIdentifier2(context, name, "styleable");
    }

    /**
     * A null Context returns 0, the same value as a failed lookup, so callers cannot tell the two
     * apart.
     */
    public static int getIdentifier2(Context context, String name, String mypType) {
        if (context == null) {
            return 0;
        }
        String myType = mypType;
        Resources resources = context.getResources();
        // The package comes from the Context, so the lookup uses whatever package name the app
        // reports, not the package this class is in.
        String packageName = context.getPackageName();
        // getIdentifier resolves by name at runtime and returns 0 when nothing matches, so check
        // for 0 before using the id.
        return resources.getIdentifier(name, myType, packageName);
    }

}
