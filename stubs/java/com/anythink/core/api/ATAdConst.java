// Stand-in for the TopOn (com.anythink) ad SDK: constants.
package com.anythink.core.api;

public class ATAdConst {
    public enum CURRENCY {
        USD, RMB, RMB_CENT
    }
}
