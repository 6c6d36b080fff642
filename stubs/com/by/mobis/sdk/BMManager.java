// Stand-in for the ByMobis offer SDK (an offer service with no network here, not rebuilt): the
// offer wall answers nothing; the reward listener is kept for a test to deliver rewards.
package com.by.mobis.sdk;

import android.app.Activity;

public class BMManager {
    public static IRewardsListener rewardListener;

    public static void setRewardListener(IRewardsListener listener) {
        rewardListener = listener;
    }

    public static void init(Activity activity, String appKey, String userId) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause() {
    }

    public static void showOfferWall() {
    }
}
