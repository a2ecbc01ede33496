// Stand-in for the TopOn (com.anythink) ad SDK: the base of a custom native network adapter.
package com.anythink.nativead.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomNativeAdapter extends ATBaseAdAdapter {
}
