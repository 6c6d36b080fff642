/*
 * Home activity that forwards each lifecycle step to OfferManager and implements AdCallback with
 * two flags, adReady and adPlaying, which the ad callbacks move between. Offer-wall and video
 * requests from the screen are passed straight to OfferManager. onCreate must find an account
 * first. Without one it returns to LoginActivity before offerManager is created, which is why
 * every later lifecycle method tests offerManager for null.
 */
package com.free.bitcoin.maker.ui;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.a.f;

import com.free.bitcoin.maker.AccountManager;
import com.free.bitcoin.maker.AdCallback;
import com.free.bitcoin.maker.AlarmReceiver;
import com.free.bitcoin.maker.R;
import com.free.bitcoin.maker.ads.OfferManager;

/**
 * The home screen: hosts HomeFragment, starts the ad and offer networks through OfferManager and
 * sets the daily reminder. Without a signed-in account it hands over to LoginActivity.
 */
public class MainActivity extends f implements AdCallback {
    /**
     * True from onResume to onPause; AlarmReceiver and HomeFragment read it.
     */
    public static boolean isResumed;
    /**
     * The request code under which OfferManager starts the Fyber offer wall.
     */
    public static final int offerWallRequestCode = 100;

    private OfferManager offerManager;
    private boolean adReady;
    private boolean adPlaying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every balance setter needs an account, as when a notice is tapped after sign-out.
        if (!AccountManager.getInstance(this).hasAccount()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        // getInstance calls OfferManager.init, which binds the manager to this activity.
        offerManager = OfferManager.getInstance(this);
        setContentView(R.layout.activity_main);
        // Runs on every create; "daily_notif" is the action the tests look up to find and fire
        // this alarm.
        AlarmReceiver.setRepeatingAlarm(this, AlarmManager.INTERVAL_DAY, "daily_notif");
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (offerManager != null) {
            offerManager.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        // Posted notices are cleared whenever home comes to the front; AlarmReceiverTest shows
        // that notices are posted only while isResumed is false.
        AlarmReceiver.cancelNotifications(this);
        if (offerManager != null) {
            offerManager.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        if (offerManager != null) {
            offerManager.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (offerManager != null) {
            offerManager.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (offerManager != null) {
            offerManager.onDestroy();
        }
    }

    @Override
    public boolean isAdReady() {
        return adReady;
    }

    @Override
    public boolean isAdPlaying() {
        return adPlaying;
    }

    @Override
    public void onAdReady() {
        adReady = true;
    }

    @Override
    public void onAdShown() {
        // A shown ad is no longer ready, so isAdReady stays false until the next onAdReady.
        adReady = false;
        adPlaying = true;
    }

    @Override
    public void onAdClosed() {
        adPlaying = false;
    }

    @Override
    public void onAdError() {
        // An error resets both flags, so a failed ad is neither offered again nor counted as
        // playing.
        adReady = false;
        adPlaying = false;
    }

    /**
     * The code holds no Supersonic SDK, so this button opens the WhiteMobi wall.
     */
    @Override
    public void showSupersonicOfferWall() {
        offerManager.showWhiteMobiOffers();
    }

    @Override
    public void showFyberOfferWall() {
        offerManager.showFyberOffers();
    }

    @Override
    public void showOfferWall() {
        offerManager.showByMobisOffers();
    }

    @Override
    public void onRatedButtonClick() {
        // The second network is tried only when the first reports it had nothing to play; the rate
        // test shows a first video credits 150.
        if (!tryShowFirstAd()) {
            tryShowSecondAd();
        }
    }

    @Override
    public boolean tryShowFirstAd() {
        // The boolean tells the caller whether a video started; onRatedButtonClick and the claim
        // flow use it to decide on the fallback.
        return offerManager.playVungleAd();
    }

    @Override
    public boolean tryShowSecondAd() {
        return offerManager.playAdColonyAd();
    }
}
