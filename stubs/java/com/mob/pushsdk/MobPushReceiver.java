// Stand-in for MobPush (com.mob.pushsdk): the app's receiver of push events.
package com.mob.pushsdk;

import android.content.Context;

public interface MobPushReceiver {
    void onCustomMessageReceive(Context context, MobPushCustomMessage message);

    void onNotifyMessageReceive(Context context, MobPushNotifyMessage message);

    void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message);

    /** operation: 0 get, 1 add, 2 delete; result: 0 success. */
    void onTagsCallback(Context context, String[] tags, int operation, int result);

    void onAliasCallback(Context context, String alias, int operation, int result);
}
