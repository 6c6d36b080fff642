/*
 * Names the ad or offer source that paid a reward passed to OfferRewardListener.
 */
package com.free.bitcoin.maker.ads;

public enum OfferNetwork {
    SUPER_SONIC,   VUNGLE,   TAP_JOY,   FYBER,   AD_COLONY,   TRIAL_PAY,WHITEMOBI,BYMOBIS;
}
