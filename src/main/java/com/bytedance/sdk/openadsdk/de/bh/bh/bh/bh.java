/*
 * Forwards native-ad interaction events from the bridge channel to a
 * TTNativeAd.AdInteractionListener. call chooses the listener method by the integer type code,
 * reads the view and the ad bridge from positional ValueSet slots, and then runs the subclass
 * hook.
 */
package com.bytedance.sdk.openadsdk.de.bh.bh.bh;

import common.bridge.api.proto.values.base.Header;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.pz.bh.bh.iy;

public class bh implements Bridge {
   private final TTNativeAd.AdInteractionListener h;
   private ValueSet bh;

   public bh(TTNativeAd.AdInteractionListener listener) {
      this.h = listener;
      this.bh = Header.DEFAULT_VALUES;
   }

   @Override
   public <T> T call(int type, ValueSet values, Class<T> returnType) {
      if (this.h == null) {
         return null;
      } else {
         switch(type) {
            case 141101:
               // Click codes 141101 and 141102 carry the View in slot 0 and the ad bridge in slot
               // 1. Show code 141103 carries only the ad bridge, in slot 0.
               View clickedView = values.objectValue(0, View.class);
               iy clickedAd = new iy(values.objectValue(1, Bridge.class));
               this.h.onAdClicked(clickedView, clickedAd);
               break;
            case 141102:
               View creativeView = values.objectValue(0, View.class);
               iy creativeAd = new iy(values.objectValue(1, Bridge.class));
               this.h.onAdCreativeClick(creativeView, creativeAd);
               break;
            case 141103:
               iy shownAd = new iy(values.objectValue(0, Bridge.class));
               this.h.onAdShow(shownAd);
               break;
         }

         // Runs for codes that no case matches as well, so a subclass can react to codes this
         // class ignores. call still returns null.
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
