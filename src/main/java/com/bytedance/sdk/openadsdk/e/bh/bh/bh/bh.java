/*
 * Turns splash-ad lifecycle events, which arrive as integer-coded bridge calls, into
 * CSJSplashAdListener callbacks. Load success carries no values, and load failure passes the error
 * bridge from slot 0. Render success and render failure both pass the ad bridge from slot 0, and
 * failure adds the error bridge from slot 1. After dispatch the protected hook runs, and call
 * returns null on every path.
 */
package com.bytedance.sdk.openadsdk.e.bh.bh.bh;

import common.bridge.api.proto.values.base.Header;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;

public class bh implements Bridge {
   /**
    * When this is null, call returns at once and neither the listener nor the hook is invoked.
    */
   private final TTAdNative.CSJSplashAdListener h;
   private ValueSet bh;

   public bh(TTAdNative.CSJSplashAdListener listener) {
      this.h = listener;
      this.bh = Header.DEFAULT_VALUES;
   }

   @Override
   public <T> T call(int type, ValueSet values, Class<T> returnType) {
      if (this.h == null) {
         return null;
      } else {
         switch(type) {
            case 114102:
               this.h.onSplashLoadSuccess();
               break;
            case 114103:
               com.bytedance.sdk.openadsdk.pz.bh.bh.bh error = new com.bytedance.sdk.openadsdk.pz.bh.bh.bh(values.objectValue(0, Bridge.class));
               this.h.onSplashLoadFail(error);
               break;
            case 114104:
               com.bytedance.sdk.openadsdk.pz.bh.bh.h renderAd = new com.bytedance.sdk.openadsdk.pz.bh.bh.h(values.objectValue(0, Bridge.class));
               this.h.onSplashRenderSuccess(renderAd);
               break;
            case 114105:
               com.bytedance.sdk.openadsdk.pz.bh.bh.h failedRenderAd = new com.bytedance.sdk.openadsdk.pz.bh.bh.h(values.objectValue(0, Bridge.class));
               // Slot order matters here: the ad bridge is in slot 0 and the error bridge in slot
               // 1, and each goes to a different constructor.
               com.bytedance.sdk.openadsdk.pz.bh.bh.bh renderError = new com.bytedance.sdk.openadsdk.pz.bh.bh.bh(values.objectValue(1, Bridge.class));
               this.h.onSplashRenderFail(failedRenderAd, renderError);
               break;
         }

         this.bh(type, values, returnType);
         return null;
      }
   }

   @Override
   public ValueSet values() {
      return this.bh;
   }

   // Hook for subclasses, invoked after every call.
   protected void bh(int method, ValueSet values, Class returnType) {
   }
}
