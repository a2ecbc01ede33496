/*
 * Adapts render-success calls from the bridge channel to a TTNativeAd.ExpressRenderListener,
 * unpacking the rendered view, its size and a flag from fixed ValueSet slots before the subclass
 * hook runs.
 */
package com.bytedance.sdk.openadsdk.de.bh.bh.bh;

import common.bridge.api.proto.values.base.Header;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;

public class h implements Bridge {
   private final TTNativeAd.ExpressRenderListener h;
   private ValueSet bh;

   public h(TTNativeAd.ExpressRenderListener listener) {
      this.h = listener;
      this.bh = Header.DEFAULT_VALUES;
   }

   @Override
   public <T> T call(int type, ValueSet values, Class<T> returnType) {
      if (this.h == null) {
         return null;
      } else {
         // Only code 142101 reaches the listener. Slots are read as 0 view, 1 width, 2 height and
         // 3 flag. Any other code goes straight to the hook.
         if (type == 142101) {
            View view = values.objectValue(0, View.class);
            float width = values.floatValue(1);
            float height = values.floatValue(2);
            boolean success = values.booleanValue(3);
            this.h.onRenderSuccess(view, width, height, success);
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
