// Stand-in for the QuMeng ad SDK (internal com.qumeng.advlib.core.b): the library bootstrap's type,
// named when the SDK's remote classes are mapped.
package com.qumeng.advlib.core;

public interface b {
}
