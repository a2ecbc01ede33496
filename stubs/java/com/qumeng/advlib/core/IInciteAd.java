// Stand-in for the QuMeng ad SDK (com.qumeng.advlib): the rewarded page's type, named when the
// SDK's remote classes are mapped.
package com.qumeng.advlib.core;

public interface IInciteAd {
}
