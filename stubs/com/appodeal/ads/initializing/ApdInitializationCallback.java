/* Stand-in for the Appodeal ads SDK (see ../Appodeal.java): told when initialization has finished. */
package com.appodeal.ads.initializing;

import java.util.List;

public interface ApdInitializationCallback {
    void onInitializationFinished(List<ApdInitializationError> errors);
}
