// Stand-in for MobPush (com.mob.pushsdk internals): makes intents.
package com.mob.pushsdk.utils;

import android.content.Intent;

public class IntentHelper {

    public static Intent createIntent(String action) {
        return new Intent(action);
    }
}
