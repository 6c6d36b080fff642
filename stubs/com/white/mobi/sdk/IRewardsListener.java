// Stand-in for the WhiteMobi SDK's reward listener.
package com.white.mobi.sdk;

public interface IRewardsListener {
    void onRewarded(int amount);
}
