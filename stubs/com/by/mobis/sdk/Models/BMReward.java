// Stand-in for the ByMobis SDK's reward.
package com.by.mobis.sdk.Models;

public class BMReward {
    public int amount;
}
