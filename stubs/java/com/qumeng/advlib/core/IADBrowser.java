// Stand-in for the QuMeng ad SDK (com.qumeng.advlib): the in-app browser's type, named when the
// SDK's remote classes are mapped.
package com.qumeng.advlib.core;

public interface IADBrowser {
}
