// Stand-in for the ByMobis SDK's reward listener.
package com.by.mobis.sdk;

import com.by.mobis.sdk.Models.BMReward;

import java.util.List;

public interface IRewardsListener {
    void onRewarded(List<BMReward> rewards);
}
