/*
 * Receives the matched city on success, or a plain failure notice.
 */
package com.bellerio.utils.location;

import com.bellerio.bean.CommonCity;

/**
 * Callback for location results.
 */
public interface LocationListener {

    void onLocationSuccess(CommonCity city);

    void onLocationFailed();
}
