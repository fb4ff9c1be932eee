/* Stand-in for the Appodeal ads SDK (see ../Appodeal.java): an initialization error; the stand-in reports none. */
package com.appodeal.ads.initializing;

public class ApdInitializationError extends Exception {
}
