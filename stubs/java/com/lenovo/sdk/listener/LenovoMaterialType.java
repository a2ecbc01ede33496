// Stand-in for the Lenovo ad SDK (com.lenovo.sdk): material kinds.
package com.lenovo.sdk.listener;

public enum LenovoMaterialType {
    NORMAL, VIDEO
}
