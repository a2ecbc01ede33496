/*
 * Feeds draw-feed ad results from the bridge channel into a DrawFeedAdListener. Code 172101
 * reports an error as an int code plus a message. Code 172102 converts each ad bridge in a list to
 * a pi and delivers the list, and every call then reaches the protected hook.
 */
package com.bytedance.sdk.openadsdk.e.bh.bh.bh;

import common.bridge.api.proto.values.base.Header;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.pz.bh.bh.pi;

import java.util.ArrayList;
import java.util.List;

public class h implements Bridge {
   private final TTAdNative.DrawFeedAdListener h;
   private ValueSet bh;

   public h(TTAdNative.DrawFeedAdListener listener) {
      this.h = listener;
      this.bh = Header.DEFAULT_VALUES;
   }

   @Override
   public <T> T call(int type, ValueSet values, Class<T> returnType) {
      if (this.h == null) {
         return null;
      } else {
         switch(type) {
            case 172101:
               this.h.onError(values.intValue(0), values.objectValue(1, String.class));
               break;
            case 172102:
               List<Bridge> dataBridges = values.objectValue(0, List.class);
               // Null becomes an empty list, so onDrawFeedAdLoad never receives null. The output
               // keeps the input order, with one pi per bridge.
               List<Bridge> result = dataBridges == null ? new ArrayList<>(0) : dataBridges;
               List<TTDrawFeedAd> ads = new ArrayList<>();
               for (Bridge bridge : result) {
                  ads.add(new pi(bridge));
               }
               this.h.onDrawFeedAdLoad(ads);
               break;
         }

         this.bh(type, values, returnType);
         // The result is null whatever returnType asks for.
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
