// Stand-in for the TopOn (com.anythink) ad SDK: prepare info of a self-rendered ad with extra views.
package com.anythink.nativead.api;

public class ATNativePrepareExInfo extends ATNativePrepareInfo {
}
