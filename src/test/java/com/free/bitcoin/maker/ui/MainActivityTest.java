/*
 * Tests of the home screen's claim countdown, timer boost, withdraw, rate and offer-wall buttons.
 * Each starts from sign-in with a chosen time since the last claim and a chosen balance. The claim
 * interval is 30 minutes, or 10 during a two-hour boost. Assertions on the ticking countdown use
 * regexes that accept the full value or the next second down. waitFor polls up to 80 times at 100
 * ms, about eight seconds, idling the looper between polls, for values the countdown thread sets.
 */
package com.free.bitcoin.maker.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.bitcoin.maker.AppTest;
import com.free.bitcoin.maker.NotificationPrefs;
import com.free.bitcoin.maker.R;
import com.github.mikephil.charting.charts.PieChart;
import com.jirbo.adcolony.p;
import com.jirbo.adcolony.r;
import com.vungle.publisher.VunglePub;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's jobs, from the app's start: HomeFragment inside MainActivity.
 */
public class MainActivityTest extends AppTest {
    private static final int positive = DialogInterface.BUTTON_POSITIVE;

    /**
     * Signed in with the last claim this many ms ago, so no claim is due unless the interval passed.
     */
    private MainActivity home(long sinceClaimMs, long balance) {
        // For example, 12 minutes since the claim leaves 30 - 12 = 18:00 on the countdown.
        NotificationPrefs.setLastClaimTime(app, System.currentTimeMillis() - sinceClaimMs);
        MainActivity home = signIn("cat@example.com");
        // Set after sign-in, because signing in makes the account and the balance setters need
        // one.
        account().setSatoshi(balance);
        return home;
    }

    private String text(MainActivity home, int id) {
        return ((TextView) view(home, id)).getText().toString();
    }

    /**
     * The countdown keeps ticking while the test runs, so it is matched against a pattern.
     */
    private void assertCountdown(MainActivity home, String pattern) {
        String centre = ((PieChart) view(home, R.id.chart)).getCenterText().toString();
        // The centre text is also the failure message, so a failed match shows the value seen.
        assertTrue(centre, centre.matches(pattern));
    }

    private int claimDialogsShown() {
        int count = 0;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // Only dialogs titled Congratulations, the claim dialog, are counted; boost and notice
            // dialogs are ignored.
            if ("Congratulations".equals(shadowOf((AlertDialog) shown).getTitle().toString())) {
                count++;
            }
        }
        return count;
    }

    /**
     * The countdown task ticks on its own thread, once a second.
     */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop ends quietly after 80 tries; the caller's next assertion is what reports a
        // condition that never came true.
        for (int i = 0; i < 80 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle();
        }
    }

    private void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes AppUtils.isOnline report offline.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void homeShowsTheBalanceTheCountdownAndTheTip() {
        MainActivity home = home(12 * 60 * 1000, 0);
        assertEquals("0 Satoshi", text(home, R.id.satoshi_amount));
        assertCountdown(home, "18:00|17:[0-5]\\d");
        assertEquals("500 SATOSHI EVERY 30 MINUTES", text(home, R.id.bottom_tip));
        // The boost timer stays gone while no boost runs.
        assertEquals(View.GONE, view(home, R.id.boost_timer).getVisibility());
    }

    @Test
    public void claimAfterTheIntervalAddsFiveHundredAndRestartsTheCountdown() {
        // No claim time was stored, so it reads as 0 and the interval has long passed at sign-in.
        // The countdown shows Time is out! and the claim dialog opens.
        MainActivity home = signIn("dan@example.com");
        assertCountdown(home, "Time is out!");
        assertEquals("Congratulations", dialogTitle());

        press(positive);
        assertEquals(500, account().getSatoshi());
        assertEquals("500 Satoshi", text(home, R.id.satoshi_amount));
        assertEquals("You claim 500 Satoshi!", ShadowToast.getTextOfLatestToast());
        // After the claim a full 30-minute countdown starts again.
        assertCountdown(home, "30:00|29:[0-5]\\d");
    }

    @Test
    public void resumingWithTheClaimDialogOpenShowsNoSecondOne() {
        MainActivity home = signIn("dan@example.com");
        controllerOf(home).pause().resume();
        // The dialog from sign-in is still open, so resuming must not add a second one.
        assertEquals(1, claimDialogsShown());
    }

    @Test
    public void theCountdownGoesOnAfterAQuickPauseAndResume() throws InterruptedException {
        MainActivity home = home(0, 0);
        controllerOf(home).pause().resume();
        PieChart chart = view(home, R.id.chart);
        // Blanking the text first proves the countdown thread writes it again after the resume.
        chart.setCenterText("");
        waitFor(() -> chart.getCenterText().length() > 0);
        assertCountdown(home, "30:00|29:[0-5]\\d");
    }

    @Test
    public void claimTriesTheSecondVideoWhenTheFirstHasNone() {
        // adPlayable was reset to false, so the claim falls back to the second video, which adds
        // its 40 to the 500: 540.
        p.readyVideo = new r(true, 40);
        signIn("eve@example.com");
        press(positive);
        assertEquals(540, account().getSatoshi());
    }

    @Test
    public void timerBoostCostsAThousandAndSpeedsUpTheClaims() throws InterruptedException {
        MainActivity home = home(0, 1500);
        click(home, R.id.timer_boost);
        assertEquals("Timer Boost", dialogTitle());
        press(positive);

        assertEquals("Mega Boost", dialogTitle());
        // 1500 - 1000 = 500 remain.
        assertEquals(500, account().getSatoshi());
        assertEquals("500 SATOSHI EVERY 10 MINUTES", text(home, R.id.bottom_tip));
        // With the claim just made, the boosted 10-minute interval starts at 10:00.
        assertCountdown(home, "10:00|09:[0-5]\\d");
        TextView boostClock = view(home, R.id.boost_timer);
        assertEquals(View.VISIBLE, boostClock.getVisibility());
        waitFor(() -> boostClock.getText().length() > 0);
        // A two-hour boost that has just started shows 01:59:xx once the clock has ticked.
        assertTrue(boostClock.getText().toString(), boostClock.getText().toString().startsWith("Boost Time: 01:59:"));

        click(home, R.id.timer_boost);
        // A second boost while one runs is refused.
        assertEquals("One at a time", dialogTitle());
    }

    @Test
    public void timerBoostBoughtLongAfterTheLastClaimRestartsTheCountdownWithoutAClaim() {
        MainActivity home = home(15 * 60 * 1000, 1500);
        click(home, R.id.timer_boost);
        press(positive);
        // 15 minutes since the claim would be overdue under the 10-minute interval. Buying the
        // boost restarts the countdown instead of opening a claim, and the balance drops to 1500 -
        // 1000 = 500.
        assertEquals(0, claimDialogsShown());
        assertEquals(500, account().getSatoshi());
    }

    @Test
    public void timerBoostIsRefusedWhenTheBalanceIsShort() {
        MainActivity home = home(0, 999);
        click(home, R.id.timer_boost);
        press(positive);
        // 999 is one short of the 1000 price, so nothing is taken and the rate stays at 30
        // minutes.
        assertEquals("Oh no! Not enough Satoshi", dialogTitle());
        assertEquals(999, account().getSatoshi());
        assertEquals("500 SATOSHI EVERY 30 MINUTES", text(home, R.id.bottom_tip));
    }

    @Test
    public void withdrawTakesFiveHundredThousand() {
        MainActivity home = home(0, 620_000);
        click(home, R.id.withdraw);
        // 620,000 - 500,000 = 120,000.
        assertEquals(120_000, account().getSatoshi());
        assertEquals("120000 Satoshi", text(home, R.id.satoshi_amount));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Thanks for your order."));
    }

    @Test
    public void withdrawingTooLittleOffersAnOfferWallOrANoticeOffline() {
        MainActivity home = home(0, 1000);
        click(home, R.id.withdraw);
        assertEquals("Not enough Satoshi", dialogTitle());
        // Below 500,000 the dialog's positive button leads to an offer wall, and the balance is
        // untouched.
        press(positive);
        assertEquals(1000, account().getSatoshi());

        goOffline();
        click(home, R.id.withdraw);
        press(positive);
        // Offline, the same button shows a Notice dialog instead of the wall.
        assertEquals("Notice", dialogTitle());
    }

    @Test
    public void rateUsCountsOnlyAfterMoreThanTenSecondsAway() {
        MainActivity home = home(0, 0);
        click(home, R.id.rate_us);
        assertEquals("Please Rate Our App with 5 stars :)", ShadowToast.getTextOfLatestToast());
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.free.bitcoin.maker", store.getDataString());

        // Coming back at once is under ten seconds, so the rating is not recorded.
        controllerOf(home).pause().resume();
        assertFalse(NotificationPrefs.isRated(app));

        click(home, R.id.rate_us);
        Fragment fragment = home.getFragmentManager().findFragmentById(R.id.home_fragment);
        // Backdating the click by 10,001 ms puts it just past ten seconds, so the next resume
        // records the rating and swaps the button's image.
        ReflectionHelpers.setField(fragment, "rateUsClickTime", System.currentTimeMillis() - 10_001);
        controllerOf(home).pause().resume();
        assertTrue(NotificationPrefs.isRated(app));
        ImageView rateUs = view(home, R.id.rate_us);
        assertEquals(R.mipmap.btn_top_left, shadowOf(rateUs.getDrawable()).getCreatedFromResId());

        VunglePub.getInstance().adPlayable = true;
        // Once rated, the button plays a video instead, and the first network credits 150.
        click(home, R.id.rate_us);
        assertEquals(150, account().getSatoshi());
    }

    @Test
    public void offerWallButtonsOpenTheirWallsOrANoticeOffline() {
        MainActivity home = home(0, 0);
        // Cleared so the check below sees only the request this click makes.
        com.fyber.h.b.requestedCallback = null;
        click(home, R.id.fyber_offerwall);
        Intent wall = new Intent("offer.wall");
        com.fyber.h.b.requestedCallback.a(wall);
        // Answering the request with an intent makes home start it for a result under
        // offerWallRequestCode.
        assertEquals(MainActivity.offerWallRequestCode, shadowOf(home).getNextStartedActivityForResult().requestCode);

        goOffline();
        click(home, R.id.supersonic_offerwall);
        // Offline, this wall's button also shows a Notice dialog instead of opening.
        assertEquals("Notice", dialogTitle());
    }
}
