// Stand-in for the Vungle video SDK (an ad service with no network here, not rebuilt): no ad is
// ready until a test sets adPlayable; playing one reports a completed view to the kept listeners.
package com.vungle.publisher;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {
    private static final VunglePub instance = new VunglePub();

    public final List<EventListener> eventListeners = new ArrayList<>();
    public boolean adPlayable;

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
    }

    public void setEventListeners(EventListener... listeners) {
        eventListeners.clear();
        eventListeners.addAll(Arrays.asList(listeners));
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public boolean isAdPlayable() {
        return adPlayable;
    }

    /**
     * This stub shows no ad and reports the start and the end at once, whereas Vungle reports the
     * end only after the viewer closes the ad.
     */
    public void playAd() {
        if (adPlayable) {
            adPlayable = false;
            for (EventListener listener : eventListeners) {
                listener.onAdStart();
                listener.onAdEnd(true, false);
            }
        }
    }
}
