/*
 * Starts several ad and offer-wall SDKs against one Activity and turns their completion callbacks
 * into satoshi rewards. Every reward callback takes the same path: if a static OfferRewardListener
 * is set, it receives the network and amount; otherwise addSatoshi credits the current account
 * directly. The Activity must forward its onResume and onPause here, which resume and pause the
 * SDKs and, on each resume, query Fyber for newly earned currency. A single shared instance is
 * kept through init and getInstance, and its activity field is switched to the newest Activity.
 */
package com.free.bitcoin.maker.ads;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.b.j;
import android.util.Log;
import android.widget.Toast;

import com.by.mobis.sdk.BMManager;
import com.by.mobis.sdk.IRewardsListener;
import com.by.mobis.sdk.Models.BMReward;
import com.free.bitcoin.maker.AccountManager;
import com.free.bitcoin.maker.ui.MainActivity;
import com.fyber.h.d;
import com.jirbo.adcolony.f;
import com.jirbo.adcolony.g;
import com.jirbo.adcolony.i;
import com.jirbo.adcolony.p;
import com.jirbo.adcolony.q;
import com.jirbo.adcolony.r;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;
import com.white.mobi.sdk.WMManager;

import java.util.List;

public class OfferManager implements q {
    private static OfferManager instance;
    private Activity activity;
    /**
     * Static, so a listener set once stays across Activity changes until it is replaced, and it
     * takes precedence over direct crediting for every network.
     */
    private static OfferRewardListener rewardListener;
    private final VunglePub vunglePub = VunglePub.getInstance();
    private com.trialpay.android.a.a trialPay;
    /**
     * Read once in the constructor and passed to ByMobis and WhiteMobi; a later change of account
     * does not update it.
     */
    private String accountId;

    public OfferManager(Activity activity) {
        this.activity = activity;
        this.accountId = AccountManager.getInstance(activity).getAccountId();

        // The SDK setup methods run here, so constructing a second OfferManager would run them
        // again.
        initVungle();
        initAdColony();
        initTrialPay();
        initWhiteMobi();
        initByMobis();

    }

    /**
     * Credits nothing without a signed-in account, because setSatoshi dereferences it. A balance
     * of 1000 plus a reward of 150 is saved as 1150, then UPDATE_SATOSHI lets screens refresh.
     */
    private void addSatoshi(int reward) {
        if (!AccountManager.getInstance(activity).hasAccount()) {
            return;
        }
        AccountManager.getInstance(activity).setSatoshi(
                AccountManager.getInstance(activity).getSatoshi() + reward);
        j.a(activity).a(new Intent("UPDATE_SATOSHI"));
    }

    /**
     * The SDKs are started once, with the first Activity; a later call with another Activity,
     * such as one recreated on rotation, binds the instance to it.
     */
    public static void init(Activity activity) {
        if (instance == null) {
            instance = new OfferManager(activity);
        } else {
            instance.activity = activity;
        }
    }

    public static void setRewardListener(OfferRewardListener listener) {
        rewardListener = listener;
    }

    public static OfferManager getInstance(Activity activity) {
        init(activity);
        return instance;
    }

    private void initByMobis() {
        BMManager.setRewardListener(new IRewardsListener() {

            @Override
            public void onRewarded(List<BMReward> rewards) {
                // All rewards in one callback are summed: rewards of 50 and 100 give one credit
                // and one toast of 150, while an empty list gives 0 and nothing happens.
                int amount = 0;
                for (BMReward reward : rewards) {
                    amount = amount + reward.amount;
                }
                if (amount > 0) {
                    if (rewardListener != null) {
                        rewardListener.onReward(OfferNetwork.BYMOBIS, amount);
                    } else {
                        addSatoshi(amount);
                    }
                    Toast.makeText(activity, "Offer Completed! You get " + amount + " Free Satoshi", Toast.LENGTH_LONG).show();
                }
            }
        });
        BMManager.init(activity, "YOUR_BYMOBIS_APP_KEY", accountId);
    }

    private void initTrialPay() {
        trialPay = com.trialpay.android.a.a.a(activity);
        trialPay.a("main", "YOUR_TRIALPAY_KEY");
        trialPay.h();
        trialPay.a(new com.trialpay.android.a.a.a_2() {
            @Override
            public void a(String placementName) {
                super.a(placementName);
            }

            @Override
            public void b(String placementName) {
                super.b(placementName);
                // Unlike the other handlers this one has no zero check, so an amount of 0 still
                // shows a toast and reaches the listener or addSatoshi.
                int amount = trialPay.h(placementName);
                Log.d("TEST", "onOfferwallAdCredited: amount=" + amount);
                Toast.makeText(activity, "Offer Completed! You get " + amount + " Free Satoshi", Toast.LENGTH_LONG).show();
                if (rewardListener != null) {
                    rewardListener.onReward(OfferNetwork.TRIAL_PAY, amount);
                } else {
                    addSatoshi(amount);
                }
            }
        });
    }

    private void initVungle() {
        vunglePub.init(activity, "YOUR_VUNGLE_APP_ID");
        vunglePub.setEventListeners(
                new EventListener() {
                    @Override
                    public void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked) {
                        // Vungle pays a fixed 150 per completed view; a view not reported as
                        // successful earns nothing.
                        if (wasSuccessfulView) {
                            if (rewardListener != null) {
                                rewardListener.onReward(OfferNetwork.VUNGLE, 150);
                            } else {
                                addSatoshi(150);
                            }
                            // The reward is applied on the callback's own thread; only the toast
                            // is posted through runOnUiThread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, "Thanks for watching video. You earned 150 Satoshi!", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onAdPlayableChanged(boolean b) {
                    }

                    @Override
                    public void onAdStart() {

                    }

                    @Override
                    public void onAdUnavailable(String s) {

                    }

                    @Override
                    public void onVideoView(boolean b, int i, int i1) {

                    }

                }
        );
    }

    private void initWhiteMobi() {
        WMManager.setRewardListener(new com.white.mobi.sdk.IRewardsListener() {
            @Override
            public void onRewarded(final int amount) {
                // Any nonzero amount, including a negative one, is passed on.
                if (amount != 0) {
                    if (rewardListener != null) {
                        rewardListener.onReward(OfferNetwork.WHITEMOBI, amount);
                    } else {
                        addSatoshi(amount);
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "Offer Completed! You get " + amount + " Free Satoshi", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs on every resume, so the Fyber currency check repeats each time the Activity returns to
     * the front.
     */
    public void onResume() {
        f.a(activity);
        com.fyber.a_2.a("YOUR_FYBER_APP_ID", activity)
                .b();
        if (vunglePub != null) {
            vunglePub.onResume();
        }
        fetchFyberCurrency();
        WMManager.onResume(activity);
        BMManager.onResume(activity);
    }

    /**
     * Registered through f.a(this) in initAdColony; credits only when adColonyReward.a() is true
     * and the reward is nonzero.
     */
    @Override
    public void a(r adColonyReward) {

        if (adColonyReward.a()) {
            int reward = adColonyReward.b();
            if (reward != 0) {
                Toast.makeText(activity, "Thanks for watching video! You get " + reward + " Free Satoshi", Toast.LENGTH_LONG).show();
                if (rewardListener != null) {
                    rewardListener.onReward(OfferNetwork.AD_COLONY, reward);
                } else {
                    addSatoshi(reward);
                }
            }
        }
    }

    /**
     * Counterpart of onResume for the SDKs that take a pause call.
     */
    public void onPause() {
        f.c();
        WMManager.onPause();
        BMManager.onPause();
        if (vunglePub != null) {
            vunglePub.onPause();
        }
    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void onDestroy() {

    }

    /**
     * f.a(this) registers this instance as the q, so a(r) receives AdColony rewards; the zone id
     * matches the one in playAdColonyAd.
     */
    public void initAdColony() {
        f.a(activity,
                "version:1.0,store:google",
                "YOUR_ADCOLONY_APP_ID",
                "YOUR_ADCOLONY_ZONE_ID");
        f.a(this);
    }


    public void closeTrialPay() {
        if (trialPay != null) {
            // "main" is the placement name registered in initTrialPay.
            trialPay.d("main");
        }
    }

    /**
     * The offer wall is started for result with MainActivity.offerWallRequestCode, so its result
     * reaches the Activity under that code.
     */
    public void showFyberOffers() {
        com.fyber.h.b.a(new com.fyber.h.c() {
            @Override
            public void a(Intent intent) {
                activity.startActivityForResult(intent, MainActivity.offerWallRequestCode);
            }

            @Override
            public void a(d fyberError) {

            }
        }).a(activity);
    }

    public void showWhiteMobiOffers() {
        WMManager.showOfferWall("YOUR_WHITEMOBI_APP_KEY", accountId);
    }

    public void showByMobisOffers() {
        BMManager.showOfferWall();

    }

    /**
     * Returns true only if Vungle reported an ad as playable and playback was started; false means
     * nothing was shown and no reward will follow.
     */
    public boolean playVungleAd() {
        boolean isAdPlayable = false;
        if (vunglePub != null) {
            isAdPlayable = vunglePub.isAdPlayable();
            if (isAdPlayable) {
                vunglePub.playAd();
            }
        }
        return isAdPlayable;
    }

    public boolean playAdColonyAd() {
        boolean isAdPlayable = false;
        // A new p is built for the zone on each call; the method returns true only when
        // videoAd.b() is true, after which j() is called.
        p videoAd = new p("YOUR_ADCOLONY_ZONE_ID")
                .a(new i() {
                    @Override
                    public void a(g ad) {

                    }

                    @Override
                    public void b(g ad) {

                    }
                });
        if (videoAd.b()) {
            isAdPlayable = true;
            videoAd.j();
        }
        return isAdPlayable;
    }

    public void fetchFyberCurrency() {
        com.fyber.h.g.a(new com.fyber.h.f() {
            @Override
            public void a(com.fyber.d.a_2 attemptedSpend) {

            }

            @Override
            public void a(final com.fyber.d.b fyberCurrencyResponse) {
                // The cast narrows the value to int before the zero check.
                int amount = (int) fyberCurrencyResponse.a();
                if (amount != 0) {
                    if (rewardListener != null) {
                        rewardListener.onReward(OfferNetwork.FYBER, amount);
                    } else {
                        addSatoshi(amount);
                    }
                    Toast.makeText(activity, "Offer Completed! You get " + amount + " Free Satoshi", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void a(d fyberError) {
            }

        }).a(activity);
    }
}
