// Stand-in for MobPush (com.mob.pushsdk): the callback of the vendor channel settings; the stand-in has
// no vendor channels.
package com.mob.pushsdk;

public interface MobPushChannelConfigCallback {
}
