// Stand-in for the WhiteMobi offer SDK (an offer service with no network here, not rebuilt): the
// offer wall answers nothing; the reward listener is kept for a test to deliver a reward.
package com.white.mobi.sdk;

import android.app.Activity;

public class WMManager {
    public static IRewardsListener rewardListener;

    public static void setRewardListener(IRewardsListener listener) {
        rewardListener = listener;
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause() {
    }

    public static void showOfferWall(String appKey, String userId) {
    }
}
