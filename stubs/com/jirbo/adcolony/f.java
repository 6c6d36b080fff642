// Stand-in for the AdColony SDK's shrunk AdColony class (an ad service with no network here, not
// rebuilt): keeps the reward listeners that a completed video reports to.
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class f {
    public static final List<q> rewardListeners = new ArrayList<>();

    public static void a(Activity activity, String clientOptions, String appId, String... zoneIds) {
    }

    public static void a(q listener) {
        rewardListeners.add(listener);
    }

    public static void a(Activity activity) {
    }

    public static void c() {
    }
}
