package com.free.bitcoin.maker;

/**
 * Contract for an ad source: two state queries plus events for ready, shown, closed and error.
 * The host activity of HomeFragment implements it, with the offer-wall, rating and video actions
 * that HomeFragment calls.
 */
public interface AdCallback {
    boolean isAdReady();

    boolean isAdPlaying();
    
    void onAdReady();  
    
    void onAdShown();  
         
    void onAdClosed(); 
    
    void onAdError();  

    void showSupersonicOfferWall();

    void showFyberOfferWall();

    void showOfferWall();

    void onRatedButtonClick();

    boolean tryShowFirstAd();

    boolean tryShowSecondAd();
}
