/*
 * Passes native-ad load results from the bridge channel to a NativeAdListener. Each ad bridge in a
 * list becomes an iy, so the listener sees TTNativeAd objects; otherwise an error code and message
 * are forwarded. Other codes only reach the subclass hook.
 */
package com.bytedance.sdk.openadsdk.e.bh.bh.bh;

import common.bridge.api.proto.values.base.Header;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.pz.bh.bh.iy;

import java.util.ArrayList;
import java.util.List;

public class n implements Bridge {
   private final TTAdNative.NativeAdListener h;
   private ValueSet bh;

   public n(TTAdNative.NativeAdListener listener) {
      this.h = listener;
      this.bh = Header.DEFAULT_VALUES;
   }

   @Override
   public <T> T call(int type, ValueSet values, Class<T> returnType) {
      if (this.h == null) {
         return null;
      } else {
         switch(type) {
            case 143101:
               this.h.onError(values.intValue(0), values.objectValue(1, String.class));
               break;
            case 143102:
               List<Bridge> dataBridges = values.objectValue(0, List.class);
               // A missing list is treated as empty, so a load with null data still calls
               // onNativeAdLoad, with zero ads. A new list is built because the element type
               // changes from Bridge to TTNativeAd.
               List<Bridge> result = dataBridges == null ? new ArrayList<>(0) : dataBridges;
               List<TTNativeAd> ads = new ArrayList<>();
               for (Bridge bridge : result) {
                  ads.add(new iy(bridge));
               }
               this.h.onNativeAdLoad(ads);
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
