// Stand-in for Google Analytics' Tracker: there is no analytics server, so a hit is logged with its screen name.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Log.i("Tracker", trackingId + " " + params + " screen: " + screenName);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }
}
