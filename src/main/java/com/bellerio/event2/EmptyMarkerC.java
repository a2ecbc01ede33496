/*
 * Fieldless type; its class alone tells it apart from the other markers.
 */
package com.bellerio.event2;

public class EmptyMarkerC {
    //	一个空的标记，并不携带实际数据
}
