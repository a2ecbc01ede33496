/*
 * Delivers express-ad load results from the bridge channel to a NativeExpressAdListener. Error
 * events pass an int code and a String message. Load events turn a list of ad bridges into a list
 * of TTNativeExpressAd, one zc per bridge, before the subclass hook runs.
 */
package com.bytedance.sdk.openadsdk.e.bh.bh.bh;

import common.bridge.api.proto.values.base.Header;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.pz.bh.bh.zc;

import java.util.ArrayList;
import java.util.List;

public class d implements Bridge {
   private final TTAdNative.NativeExpressAdListener h;
   private ValueSet bh;

   public d(TTAdNative.NativeExpressAdListener listener) {
      this.h = listener;
      this.bh = Header.DEFAULT_VALUES;
   }

   @Override
   public <T> T call(int type, ValueSet values, Class<T> returnType) {
      if (this.h == null) {
         return null;
      } else {
         switch(type) {
            case 153101:
               this.h.onError(values.intValue(0), values.objectValue(1, String.class));
               break;
            case 153102:
               // The list is read without checking its element type. A null list is replaced by an
               // empty one, so the listener always gets a non-null list: three bridges give three
               // ads, and null gives zero.
               List<Bridge> dataBridges = values.objectValue(0, List.class);
               List<Bridge> result = dataBridges == null ? new ArrayList<>(0) : dataBridges;
               List<TTNativeExpressAd> ads = new ArrayList<>();
               for (Bridge bridge : result) {
                  ads.add(new zc(bridge));
               }
               this.h.onNativeExpressAdLoad(ads);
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
