// Stand-in for MobPush (com.mob.pushsdk): a custom (pass-through) message.
package com.mob.pushsdk;

import java.io.Serializable;

public class MobPushCustomMessage implements Serializable {
    private static final long serialVersionUID = 1L;
}
