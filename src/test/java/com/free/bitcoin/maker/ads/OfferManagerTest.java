/*
 * Tests that call each ad and offer network's reward hook directly, through the networks' static
 * listener fields. Each test checks the credited balance and the latest toast. home records a
 * claim just now, so no claim dialog opens on sign-in. In the first test the balance runs on from
 * reward to reward, so each expected total is the previous one plus that reward: 150, 170, 200,
 * 240, 290, 350.
 */
package com.free.bitcoin.maker.ads;

import android.widget.TextView;

import com.by.mobis.sdk.BMManager;
import com.by.mobis.sdk.Models.BMReward;
import com.free.bitcoin.maker.AppTest;
import com.free.bitcoin.maker.NotificationPrefs;
import com.free.bitcoin.maker.R;
import com.free.bitcoin.maker.ui.MainActivity;
import com.jirbo.adcolony.p;
import com.jirbo.adcolony.r;
import com.vungle.publisher.VunglePub;
import com.white.mobi.sdk.WMManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * Rewards that each network hands to OfferManager's listeners, as the home screen receives them.
 */
public class OfferManagerTest extends AppTest {

    private MainActivity home() {
        NotificationPrefs.setLastClaimTime(app, System.currentTimeMillis());
        return signIn("fay@example.com");
    }

    private static List<BMReward> byMobisRewards(int... amounts) {
        List<BMReward> rewards = new ArrayList<>();
        for (int amount : amounts) {
            BMReward reward = new BMReward();
            reward.amount = amount;
            rewards.add(reward);
        }
        return rewards;
    }

    private void assertCredited(long balance, String toast) {
        // Idling first lets any work the listener posted to the main looper run before the balance
        // is read.
        idle();
        assertEquals(balance, account().getSatoshi());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachNetworksRewardReachesTheBalanceOnScreen() {
        MainActivity home = home();

        VunglePub.getInstance().adPlayable = true;
        home.tryShowFirstAd();
        // The test sets no amount for the first network, so 150 is fixed by the code it calls.
        assertCredited(150, "Thanks for watching video. You earned 150 Satoshi!");

        p.readyVideo = new r(true, 20);
        home.tryShowSecondAd();
        assertCredited(170, "Thanks for watching video! You get 20 Free Satoshi");

        com.trialpay.android.a.a trialPay = com.trialpay.android.a.a.a(home);
        trialPay.balances.put("main", 30);
        trialPay.listener.b("main");
        assertCredited(200, "Offer Completed! You get 30 Free Satoshi");

        WMManager.rewardListener.onRewarded(40);
        assertCredited(240, "Offer Completed! You get 40 Free Satoshi");

        // Rewards in one callback are summed: 30 + 20 gives one toast of 50 and a balance of 240 +
        // 50 = 290.
        BMManager.rewardListener.onRewarded(byMobisRewards(30, 20));
        assertCredited(290, "Offer Completed! You get 50 Free Satoshi");

        // 60.9 is credited as 60, so the amount is truncated rather than rounded.
        com.fyber.h.g.requestedCallback.a(new com.fyber.d.b(60.9));
        assertCredited(350, "Offer Completed! You get 60 Free Satoshi");

        assertEquals("350 Satoshi", ((TextView) view(home, R.id.satoshi_amount)).getText().toString());
    }

    @Test
    public void rewardsThatPayNothingAreNotCredited() {
        MainActivity home = home();
        // The list 30 and -30 sums to 0, so nothing is credited. The same goes for 0 from the next
        // network, for 0.5 truncating to 0, and for the second video set up with false as its
        // first argument.
        BMManager.rewardListener.onRewarded(byMobisRewards(30, -30));
        WMManager.rewardListener.onRewarded(0);
        com.fyber.h.g.requestedCallback.a(new com.fyber.d.b(0.5));
        p.readyVideo = new r(false, 25);
        home.tryShowSecondAd();
        idle();
        assertEquals(0, account().getSatoshi());
        // No toast either, so a zero reward is dropped before any message.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void aSetRewardListenerTakesTheRewardsInstead() {
        home();
        List<String> rewards = new ArrayList<>();
        // While a listener is set, rewards go to it with the network's name instead of to the
        // balance; finally puts null back so other tests are not affected.
        OfferManager.setRewardListener((network, amount) -> rewards.add(network + " " + amount));
        try {
            WMManager.rewardListener.onRewarded(40);
            BMManager.rewardListener.onRewarded(byMobisRewards(10));
        } finally {
            OfferManager.setRewardListener(null);
        }
        assertEquals(Arrays.asList("WHITEMOBI 40", "BYMOBIS 10"), rewards);
        assertEquals(0, account().getSatoshi());
    }

    @Test
    public void aRewardAfterSignOutIsNotCredited() {
        home();
        // With the account cleared, the reward is dropped rather than stored.
        account().clearAccount();
        WMManager.rewardListener.onRewarded(40);
        idle();
        assertEquals(0, account().getSatoshi());
    }

    @Test
    public void aRecreatedHomeScreenTakesOverTheOfferWalls() {
        // recreate destroys and rebuilds the activity, so the wall request must carry the new
        // instance as its context, not the destroyed one.
        MainActivity home = (MainActivity) controllerOf(home()).recreate().get();
        home.showFyberOfferWall();
        assertSame(home, com.fyber.h.b.requestedContext);
    }
}
