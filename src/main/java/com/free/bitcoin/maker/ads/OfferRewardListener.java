/*
 * Receives each reward from OfferManager instead of having the account credited directly.
 */
package com.free.bitcoin.maker.ads;

public interface OfferRewardListener {
    void onReward(OfferNetwork network,int amount);
}
