// Stand-in for the TopOn (com.anythink) ad SDK: the base of an ad object a custom network returns.
package com.anythink.core.api;

public abstract class BaseAd {
}
