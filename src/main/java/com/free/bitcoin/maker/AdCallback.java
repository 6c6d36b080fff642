package com.free.bitcoin.maker;

/**
 * Contract for an ad source: two state queries plus events for ready, shown, closed and error.
 */
public interface AdCallback {
    boolean isAdReady();

    boolean isAdPlaying();
    
    void onAdReady();  
    
    void onAdShown();  
         
    void onAdClosed(); 
    
    void onAdError();  
}
