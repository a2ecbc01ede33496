/*
 * Hands feed-ad load results from the bridge channel to a FeedAdListener. Code 164101 forwards an
 * int error code and a String message. Code 164102 maps a list of ad bridges to TTFeedAd objects
 * by building a de from each.
 */
package com.bytedance.sdk.openadsdk.e.bh.bh.bh;

import common.bridge.api.proto.values.base.Header;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.pz.bh.bh.de;

import java.util.ArrayList;
import java.util.List;

public class pz implements Bridge {
   /**
    * A null listener turns every call into a no-op that returns null and skips the hook.
    */
   private final TTAdNative.FeedAdListener h;
   private ValueSet bh;

   public pz(TTAdNative.FeedAdListener listener) {
      this.h = listener;
      this.bh = Header.DEFAULT_VALUES;
   }

   @Override
   public <T> T call(int type, ValueSet values, Class<T> returnType) {
      if (this.h == null) {
         return null;
      } else {
         switch(type) {
            case 164101:
               this.h.onError(values.intValue(0), values.objectValue(1, String.class));
               break;
            case 164102:
               List<Bridge> dataBridges = values.objectValue(0, List.class);
               // Null data becomes an empty list, so the listener is called with zero ads instead
               // of null. Two bridges in give two ads out, in the same order.
               List<Bridge> result = dataBridges == null ? new ArrayList<>(0) : dataBridges;
               List<TTFeedAd> ads = new ArrayList<>();
               for (Bridge bridge : result) {
                  ads.add(new de(bridge));
               }
               this.h.onFeedAdLoad(ads);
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
