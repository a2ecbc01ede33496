/*
 * Relays reward-video events from the bridge channel to a RewardVideoAdListener. It picks the
 * callback by integer type code and, where the callback takes an ad, builds a be from the ad
 * bridge in slot 0.
 */
package com.bytedance.sdk.openadsdk.e.bh.bh.bh;

import common.bridge.api.proto.values.base.Header;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.pz.bh.bh.be;

public class e implements Bridge {
   private final TTAdNative.RewardVideoAdListener h;
   private ValueSet bh;

   public e(TTAdNative.RewardVideoAdListener listener) {
      this.h = listener;
      this.bh = Header.DEFAULT_VALUES;
   }

   @Override
   public <T> T call(int type, ValueSet values, Class<T> returnType) {
      if (this.h == null) {
         return null;
      } else {
         switch(type) {
            case 124101:
               this.h.onError(values.intValue(0), values.objectValue(1, String.class));
               break;
            case 124102:
               be ad = new be(values.objectValue(0, Bridge.class));
               this.h.onRewardVideoAdLoad(ad);
               break;
            // Codes 124103 and 124104 reach two different onRewardVideoCached overloads: the first
            // passes the cached ad, the second passes nothing and reads no values.
            case 124103:
               be cachedAd = new be(values.objectValue(0, Bridge.class));
               this.h.onRewardVideoCached(cachedAd);
               break;
            case 124104:
               this.h.onRewardVideoCached();
               break;
         }

         // Reached for unmatched codes as well, so a subclass sees every call made while a
         // listener is set.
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
