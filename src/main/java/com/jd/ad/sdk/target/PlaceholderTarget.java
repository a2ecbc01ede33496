/*
 * Declares an empty class with no fields or methods.
 */
package com.jd.ad.sdk.target;

public class PlaceholderTarget {
}
