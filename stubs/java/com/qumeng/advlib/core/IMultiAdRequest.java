// Stand-in for the QuMeng ad SDK (com.qumeng.advlib): sends an ad request.
package com.qumeng.advlib.core;

public interface IMultiAdRequest {
    void invokeADV(AdRequestParam param);
}
