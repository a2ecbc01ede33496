// Stand-in for MobPush (com.mob.pushsdk): a result handed back later.
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T data);
}
