// Stand-in for the QuMeng ad SDK (com.qumeng.advlib): the banner's type, named when the SDK's remote
// classes are mapped.
package com.qumeng.advlib.ui.banner;

public interface Banner {
}
