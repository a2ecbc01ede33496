/*
 * Routes full-screen video events from the bridge channel to a FullScreenVideoAdListener by
 * integer type code. Errors carry an int code and a message. Load and cached events build a k from
 * the ad bridge in slot 0, and code 132104 calls the no-argument cached overload.
 */
package com.bytedance.sdk.openadsdk.e.bh.bh.bh;

import common.bridge.api.proto.values.base.Header;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.pz.bh.bh.k;

public class zv implements Bridge {
   private final TTAdNative.FullScreenVideoAdListener h;
   private ValueSet bh;

   public zv(TTAdNative.FullScreenVideoAdListener listener) {
      this.h = listener;
      this.bh = Header.DEFAULT_VALUES;
   }

   @Override
   public <T> T call(int type, ValueSet values, Class<T> returnType) {
      if (this.h == null) {
         return null;
      } else {
         switch(type) {
            case 132101:
               this.h.onError(values.intValue(0), values.objectValue(1, String.class));
               break;
            case 132102:
               k ad = new k(values.objectValue(0, Bridge.class));
               this.h.onFullScreenVideoAdLoad(ad);
               break;
            case 132103:
               k cachedAd = new k(values.objectValue(0, Bridge.class));
               this.h.onFullScreenVideoCached(cachedAd);
               break;
            case 132104:
               this.h.onFullScreenVideoCached();
               break;
         }

         // Invoked once per call for matched and unmatched codes alike, as long as a listener is
         // set.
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
