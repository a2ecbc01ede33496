// Stand-in for the China Mobile quick-login SDK (com.cmic.gen.sdk): a login-page callback type that
// AuthUiConfig stores; nothing here calls it.
package com.cmic.gen.sdk.view;

public interface GenCheckedChangeListener {
}
