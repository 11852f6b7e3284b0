// Stand-in for the AdBuddiz SDK: there is no ad network, so showAd shows nothing and logs what was asked for.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.util.Log;

public class AdBuddiz {

    private static String publisherKey;

    public static void setLogLevel(AdBuddizLogLevel level) {
    }

    public static void setPublisherKey(String key) {
        publisherKey = key;
    }

    public static void cacheAds(Activity activity) {
    }

    public static void showAd(Activity activity) {
        Log.i("AdBuddiz", "fullscreen ad asked for, publisher key " + publisherKey);
    }

    public static void onDestroy() {
    }
}
