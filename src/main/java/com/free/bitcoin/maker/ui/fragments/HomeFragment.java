/*
 * Runs a timed-reward screen: a stored last-claim time and the current interval decide whether the
 * pie chart shows a countdown or a claim dialog opens, and each claim adds a fixed reward to the
 * AccountManager balance. refreshTimerState is the hub, called from onResume, the broadcast
 * receiver, the boost purchase, the claim button and the countdown. It picks the 30- or 10-minute
 * interval from the boost start time, sets alarms and starts CountdownTask, whose worker thread
 * publishes elapsed time to the UI thread each second. Buttons reach offer walls, boost purchase,
 * withdrawal, settings and rating through the AdCallback host.
 */
package com.free.bitcoin.maker.ui.fragments;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.b.j;
import android.support.v7.a.e;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.free.bitcoin.maker.AdCallback;
import com.free.bitcoin.maker.AccountManager;
import com.free.bitcoin.maker.AlarmReceiver;
import com.free.bitcoin.maker.NotificationPrefs;
import com.free.bitcoin.maker.R;
import com.free.bitcoin.maker.ui.MainActivity;
import com.free.bitcoin.maker.ui.SettingsActivity;
import com.free.bitcoin.maker.util.AppUtils;
import com.github.mikephil.charting.a.b;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.f;
import com.github.mikephil.charting.data.g;

import java.util.ArrayList;

public class HomeFragment extends Fragment {
    @BindView(R.id.rate_us)
    ImageView ivRateUs;
    @BindView(R.id.satoshi_amount)
    TextView tvSatoshiAmount;
    @BindView(R.id.bottom_tip)
    TextView tvBottomTip;
    @BindView(R.id.boost_timer)
    TextView tvBoostTimer;

    /**
     * Styled once in onCreateView and redrawn by updatePieChart on every refresh and countdown
     * tick.
     */
    private PieChart pieChart;
    /**
     * Holds at most one live countdown; refreshTimerState checks it before starting another, and
     * onPause cancels it.
     */
    private CountdownTask countdownTask;
    /**
     * Set by refreshTimerState from the stored boost start time. timerBoost reads it to refuse a
     * second purchase, and the countdown reads it to decide whether to update the boost timer
     * text.
     */
    private boolean boostActive;
    /**
     * Time the store page was opened from rateUs; 0 means no rating check is pending. onResume
     * reads it and clears it.
     */
    private long rateUsClickTime;
    /**
     * Last claim dialog shown, kept so showClaimDialog can tell whether one is still on screen.
     */
    private Dialog claimDialog;

    /**
     * Host activity cast in onAttach; callers still null-check it before use.
     */
    private AdCallback listener;

    /**
     * Countdown tick: the worker sleeps this long between progress updates.
     */
    private final long updateIntervalMs = 1000;
    /**
     * 30 minutes, or 1,800,000 ms, between claims without a boost.
     */
    private final long defaultIntervalMs = 30 * 60 * 1000;
    /**
     * 10 minutes, or 600,000 ms, between claims while a boost lasts.
     */
    private final long boostIntervalMs = 10 * 60 * 1000;
    /**
     * Switched only by refreshTimerState. It is also read by CountdownTask's loop on its worker
     * thread.
     */
    private long currentIntervalMs = defaultIntervalMs;
    /**
     * 2 hours, or 7,200,000 ms, of boosted interval after a purchase.
     */
    private final long boostDurationMs = 2 * 60 * 60 * 1000;
    /**
     * Minimum balance withdraw requires, and also the amount it deducts.
     */
    private final long withdrawThreshold = 500_000;
    /**
     * Satoshi credited per claim.
     */
    private final long rewardAmount = 500;

    protected String[] partyNames = new String[]{"Party A", "Party B"};

    /**
     * Other components can push changes through this receiver. UPDATE_SATOSHI only redraws the
     * balance, UPDATE_CLAIM_STATE reruns the whole timer logic, and any other action is ignored.
     */
    private BroadcastReceiver satoshiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("UPDATE_SATOSHI".equals(action)) {
                updateSatoshiText();
            } else if ("UPDATE_CLAIM_STATE".equals(action)) {
                refreshTimerState();
            }
        }
    };

    public HomeFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here means a host without AdCallback is caught at attach time rather than on the
        // first button tap.
        if (context instanceof AdCallback) {
            listener = (AdCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement AdCallback");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.a(this, view);

        // Only styling is applied here; the chart's data first arrives from updatePieChart through
        // onResume's refreshTimerState.
        pieChart = view.findViewById(R.id.chart);
        pieChart.setDescription("");
        pieChart.a(5, 10, 5, 5);

        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);

        pieChart.setDrawCenterText(true);

        pieChart.setCenterTextSize(22);
        // A fixed start angle, with touch rotation and tap highlighting off, keeps the countdown
        // ring still so the elapsed slice always grows from the same point.
        pieChart.setRotationAngle(-90);
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(false);

        pieChart.getLegend().a(false);

        pieChart.a(1400, b.b_2.EaseInOutQuad);

        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);

        return view;
    }

    @OnClick(R.id.supersonic_offerwall)
    void supersonicOfferWall() {
        // Both offer-wall buttons follow the same pattern: offline shows the notice dialog, online
        // hands off to the host, and a missing host does nothing.
        if (AppUtils.isOnline(getContext())) {
            if (listener != null) {
                listener.showSupersonicOfferWall();
            }
        } else {
            showNoInternetDialog();
        }
    }

    @OnClick(R.id.fyber_offerwall)
    void fyberOfferWall() {
        if (AppUtils.isOnline(getContext())) {
            if (listener != null) {
                listener.showFyberOfferWall();
            }
        } else {
            showNoInternetDialog();
        }
    }

    @OnClick(R.id.timer_boost)
    void timerBoost() {
        // boostActive reflects the last refreshTimerState call, so a boost that expired since then
        // is still treated as active until the next refresh.
        if (boostActive) {
            e.a builder = new e.a(getActivity());
            builder.a("One at a time");
            builder.b("You currently have a timer boost actived. Please wait until it's over to buy another one!");
            builder.a(true);
            builder.a("OKAY", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int i) {
                    di.dismiss();
                }
            });
            builder.b().show();
        } else {
            e.a builder = new e.a(getActivity());
            builder.a("Timer Boost");
            builder.b("Speed Up the timer to 10 minute intervals for the next 2 hours! Are you sure you want to buy this for 1000 Satoshi?");
            builder.a(false);
            builder.a("BUY", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int i) {
                    di.dismiss();
                    AccountManager manager = AccountManager.getInstance(getContext());
                    long satoshi = manager.getSatoshi();
                    // The 1000 Satoshi price is a literal checked and deducted here, separate from
                    // the fields above. Example: a balance of 1500 becomes 500, while a balance of
                    // 999 leaves everything unchanged and shows the failure dialog.
                    if (satoshi >= 1000) {
                        manager.setSatoshi(satoshi - 1000);
                        NotificationPrefs.setBoostStartTime(getContext(), System.currentTimeMillis());
                        // Restarts the claim countdown from the moment of purchase, before
                        // refreshTimerState reads it. Time already waited toward the previous
                        // claim no longer counts.
                        NotificationPrefs.setLastClaimTime(getContext(), System.currentTimeMillis());
                        // This call now sees about 0 ms of boost and claim time elapsed, so it
                        // switches to the 10-minute interval, sets the boost alarm for about two
                        // hours, and starts a countdown unless one is still running.
                        refreshTimerState();
                        e.a successDialog = new e.a(getActivity());
                        successDialog.a("Mega Boost");
                        successDialog.b("You are now earning faster than before! Enjoy the speed!");
                        successDialog.a(false);
                        successDialog.a("OKAY", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int i) {
                                di.dismiss();
                            }
                        });
                        successDialog.b().show();
                        // Redraws the balance to show the deducted 1000.
                        updateSatoshiText();
                    } else {
                        e.a failDialog = new e.a(getActivity());
                        failDialog.a("Oh no! Not enough Satoshi");
                        failDialog.b("You need at least 1000 Satoshi to buy Timer Boost Offer!");
                        failDialog.a("OKAY", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int i) {
                                di.dismiss();
                            }
                        });
                        failDialog.b().show();
                    }
                }
            });
            builder.b("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int i) {
                    di.dismiss();
                }
            });
            builder.b().show();

        }
    }

    @OnClick(R.id.settings)
    void settings() {
        Log.d("TEST", "settings");
        Context context = getContext();
        if (context != null) {
            context.startActivity(new Intent(context, SettingsActivity.class));
        }
    }

    @OnClick(R.id.withdraw)
    void withdraw() {
        Log.d("TEST", "withdraw");
        AccountManager manager = AccountManager.getInstance(getContext());
        long satoshi = manager.getSatoshi();
        // Example: a balance of 620,000 becomes 120,000 and the last claim time is reset. A
        // running countdown picks that up on its next tick, since it rereads the stored time. A
        // balance of 499,999 instead gets the dialog that leads to the offer wall.
        if (satoshi >= withdrawThreshold) {
            manager.setSatoshi(satoshi - withdrawThreshold);
            NotificationPrefs.setLastClaimTime(getContext(), System.currentTimeMillis());
            updateSatoshiText();
            Toast.makeText(getContext(), "Thanks for your order. Satoshi will be delivered to your wallet within 10 business days!", Toast.LENGTH_LONG).show();
        } else {
            e.a builder = new e.a(getActivity());
            builder.a("Not enough Satoshi");
            builder.b("Please collect more Satoshi to withdraw! You need at least 500.000 Satoshi");
            builder.a("Get Satoshi", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int i) {
                    di.dismiss();
                    openOfferWall();
                }
            });
            builder.b().show();
        }
    }

    @OnClick(R.id.rate_us)
    void rateUs() {
        // Once the app is marked rated, the button is handed to the host. Until then, a tap opens
        // the store page and arms the check in onResume.
        if (NotificationPrefs.isRated(getContext())) {
            if (listener != null) {
                listener.onRatedButtonClick();
            }
        } else {
            Context context = getContext();
            if (context != null) {
                if (AppUtils.isOnline(getContext())) {
                    Toast.makeText(getContext(), "Please Rate Our App with 5 stars :)", Toast.LENGTH_LONG).show();
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                    // Recorded only after the store page was opened, so an offline tap never arms
                    // the check.
                    rateUsClickTime = System.currentTimeMillis();
                } else {
                    showNoInternetDialog();
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // cancel(false) does not interrupt the worker's sleep. The loop sees the cancellation at
        // its next isCancelled check, within about one tick, and as a cancelled AsyncTask it does
        // not reach onPostExecute.
        if (countdownTask != null) {
            Log.d("TEST", "countdownTask.cancel");
            countdownTask.cancel(false);
        }
        // Pairs with the two calls in onResume that pass satoshiReceiver with its action filters.
        j.a(getContext()).a(satoshiReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each action gets its own filter so that both reach satoshiReceiver.
        j.a(getContext()).a(satoshiReceiver, new IntentFilter("UPDATE_SATOSHI"));
        j.a(getContext()).a(satoshiReceiver, new IntentFilter("UPDATE_CLAIM_STATE"));

        // the rating counts as done once the user stayed away for more than 10 seconds after opening the store
        if (NotificationPrefs.isRated(getContext())) {
            ivRateUs.setImageResource(R.mipmap.btn_top_left);
        } else if (rateUsClickTime != 0 && System.currentTimeMillis() - rateUsClickTime > 10_000) {
            NotificationPrefs.setRated(getContext(), true);
            ivRateUs.setImageResource(R.mipmap.btn_top_left);
        } else {
            // Coming back within 10 seconds, or without having tapped, keeps the button visible
            // and clears the click time, so the user must tap again. Example: tapped at T and
            // resumed at T+4,000 ms; 4,000 is not over 10,000, so nothing is recorded.
            ivRateUs.setVisibility(View.VISIBLE);

            rateUsClickTime = 0;
        }

        updateSatoshiText();

        // Time passed while paused and onPause cancelled the countdown, so the interval, alarms
        // and countdown are all recomputed here.
        refreshTimerState();
    }

    /**
     * Both helpers return false without a host, so the claim handler tries the second ad and then
     * goes on to credit the reward.
     */
    private boolean tryShowFirstAd() {
        return listener != null ? listener.tryShowFirstAd() : false;
    }

    private boolean tryShowSecondAd() {
        return listener != null ? listener.tryShowSecondAd() : false;
    }

    /**
     * Reads the balance from AccountManager each time; the fragment keeps no copy of it.
     */
    private void updateSatoshiText() {
        tvSatoshiAmount.setText(AccountManager.getInstance(getContext()).getSatoshi() + " Satoshi");
    }

    /**
     * The dialog cannot be cancelled. Tapping Claim is the only way to credit the reward and
     * restart the countdown. While it is open, no second one is shown.
     */
    private void showClaimDialog() {
        Context context = getContext();
        // A null context skips the dialog entirely; a later refresh or the countdown's
        // onPostExecute can raise it again.
        if (context != null && (claimDialog == null || !claimDialog.isShowing())) {
            e.a builder = new e.a(context);
            builder.a("Congratulations");
            builder.b("Claim Your Satoshi Right Now!");
            builder.a(false);
            builder.a("Claim", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The claim time is written before refreshTimerState below, so that call sees
                    // about 0 ms elapsed and starts a new countdown instead of reopening this
                    // dialog. The ad attempts do not gate the reward: 500 is credited whether or
                    // not an ad was shown.
                    NotificationPrefs.setLastClaimTime(getContext(), System.currentTimeMillis());
                    if (!tryShowFirstAd()) {
                        tryShowSecondAd();
                    }

                    AccountManager manager = AccountManager.getInstance(getContext());
                    manager.setSatoshi(manager.getSatoshi() + rewardAmount);
                    updateSatoshiText();
                    Toast.makeText(getContext(), "You claim " + rewardAmount + " Satoshi!", Toast.LENGTH_LONG).show();
                    refreshTimerState();
                }
            });
            claimDialog = builder.b();
            claimDialog.show();
        }
    }

    /**
     * Nothing is kept from this notice, and with a null context it is not shown at all.
     */
    private void showNoInternetDialog() {
        Context context = getContext();
        if (context != null) {
            new e.a(context)
                    .a("Notice")
                    .b("Check your internet connection and try again!")
                    .a("OKAY", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                            di.dismiss();
                        }
                    })
                    .c();
        }
    }

    /**
     * Reached from the withdraw failure dialog; it uses the same online check as the offer-wall
     * buttons.
     */
    void openOfferWall() {
        if (AppUtils.isOnline(getContext())) {
            if (listener != null) {
                listener.showOfferWall();
            }
        } else {
            showNoInternetDialog();
        }
    }

    /**
     * Two stored times drive this method. Boost: if less than 7,200,000 ms have passed since the
     * boost start, the interval is 600,000 ms and the boost alarm is set for the rest; a boost
     * bought 30 minutes ago gives an alarm in 5,400,000 ms. Claim: with no boost and the last
     * claim 20 minutes ago, 1,800,000 - 1,200,000 = 600,000, so the bonus alarm fires in 10
     * minutes and a countdown runs. At 35 minutes, 2,100,000 is not below 1,800,000, so the claim
     * dialog opens.
     */
    private void refreshTimerState() {
        long boostElapsed = System.currentTimeMillis() - NotificationPrefs.getBoostStartTime(getContext());
        if (boostElapsed < boostDurationMs) {
            boostActive = true;
            tvBoostTimer.setVisibility(View.VISIBLE);

            currentIntervalMs = boostIntervalMs;

            AlarmReceiver.setAlarm(getContext(), boostDurationMs - boostElapsed, "boost");

            tvBottomTip.setText("500 SATOSHI EVERY 10 MINUTES");
        } else {
            boostActive = false;
            tvBoostTimer.setVisibility(View.GONE);

            currentIntervalMs = defaultIntervalMs;

            AlarmReceiver.cancelAlarm(getContext(), "boost");
            tvBottomTip.setText("500 SATOSHI EVERY 30 MINUTES");
        }

        long prevClaimTime = NotificationPrefs.getLastClaimTime(getContext());
        long timeDifference = System.currentTimeMillis() - prevClaimTime;
        updatePieChart(timeDifference);

        // Set on every call, even when the claim is already due, in which case the delay passed is
        // zero or negative.
        AlarmReceiver.setAlarm(getContext(), currentIntervalMs - timeDifference, "bonus");

        if (timeDifference < currentIntervalMs) {
            // Only one live task runs at a time, so repeated calls do not stack countdowns. A task
            // cancelled by onPause is replaced; it ends on its next pass.
            if (countdownTask == null || countdownTask.getStatus() == AsyncTask.Status.FINISHED
                    || countdownTask.isCancelled()) {
                countdownTask = new CountdownTask();
                countdownTask.execute();
                Log.d("TEST", "countdownTask.execute");
            }
        } else {
            showClaimDialog();
        }
    }

    /**
     * Draws the ring as two slices, elapsed then remaining, which together add up to the current
     * interval. Example: 1,200,000 ms elapsed of 1,800,000 gives slices of 1,200,000 and 600,000,
     * and the center text is 600,000 formatted with mm:ss. Once the claim is due, the slices are 1
     * and 0, a full ring.
     */
    private void updatePieChart(long timeDifference) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        if (timeDifference >= currentIntervalMs) {
            entries.add(new PieEntry(1, ""));
            entries.add(new PieEntry(0, ""));
            pieChart.setCenterText("Time is out!");
        } else {
            entries.add(new PieEntry(timeDifference, ""));
            entries.add(new PieEntry(currentIntervalMs - timeDifference, ""));

            pieChart.setCenterText(AppUtils.formatDate(currentIntervalMs - timeDifference, "mm:ss"));
        }

        g pieDataSet = new g(entries, null);

        ArrayList<Integer> colors = new ArrayList<>();

        // The colour shows which interval is active: one pair for the 30-minute default and
        // another while boosted. In each pair, the second entry is the same RGB with an added
        // alpha byte.
        if (currentIntervalMs == defaultIntervalMs) {
            colors.add(Color.parseColor("#4184f1"));
            colors.add(Color.parseColor("#714184f1"));
        } else {
            colors.add(Color.parseColor("#01DF01"));
            colors.add(Color.parseColor("#7101DF01"));
        }

        pieDataSet.a(colors);

        f pieData = new f(pieDataSet);
        pieData.a(false);

        pieDataSet.a(false);

        pieChart.setData(pieData);

        pieChart.setUsePercentValues(false);
        pieChart.a(null);

        pieChart.invalidate();
    }

    /**
     * Ticks once per second on a worker thread and publishes the time elapsed since the last claim
     * to the UI thread. It returns false when cancelled and true when it ran to the end, which
     * onPostExecute reads as the timer having run out.
     */
    class CountdownTask extends AsyncTask<Void, Long, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            Log.d("TEST", "doInBackground");
            // Without a context the loop is skipped and true is returned at once.
            if (getContext() != null) {
                long timeDelay = System.currentTimeMillis() - NotificationPrefs.getLastClaimTime(getContext());
                Log.d("TEST", "doInBackground delay: " + timeDelay);
                // The extra updateIntervalMs lets the loop run up to one second past the interval.
                // With the default interval it stops once elapsed time exceeds 1,801,000 ms.
                while (currentIntervalMs + updateIntervalMs >= timeDelay) {
                    if (isCancelled()) {
                        return false;
                    }

                    publishProgress(timeDelay);

                    try {
                        Thread.sleep(updateIntervalMs);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Elapsed time is recomputed from the stored claim time rather than counted. A
                    // claim or purchase that resets that time restarts the ring on the next tick,
                    // and a currentIntervalMs change made by refreshTimerState applies at the next
                    // loop check.
                    timeDelay = System.currentTimeMillis() - NotificationPrefs.getLastClaimTime(getContext());
                }
            } else {
                Log.d("TEST", "doInBackground: context is null");
            }
            Log.d("TEST", "doInBackground END");
            return true;
        }

        @Override
        protected void onProgressUpdate(Long... values) {
            super.onProgressUpdate(values);

            // Runs on the UI thread and redraws the chart with the value the worker measured.
            updatePieChart(values[0]);

            Context context = getContext();
            // The boost text is updated only while boostActive is true. Once the two-hour window
            // has passed, refreshTimerState switches back to the 30-minute interval and hides the
            // timer, and it leaves this task running because the task is neither finished nor
            // cancelled.
            if (boostActive && context != null) {
                long timeDelay = System.currentTimeMillis() - NotificationPrefs.getBoostStartTime(context);
                if (timeDelay < boostDurationMs) {
                    tvBoostTimer.setText("Boost Time: " + AppUtils.formatDate(boostDurationMs - timeDelay, "HH:mm:ss"));
                } else {
                    refreshTimerState();
                }
            }
        }

        @Override
        protected void onPostExecute(Boolean timedOut) {
            super.onPostExecute(timedOut);

            // The dialog appears only when the task ran out rather than being cancelled, and only
            // while MainActivity reports itself resumed; otherwise onResume's refresh raises it
            // later.
            if (MainActivity.isResumed && timedOut) {
                showClaimDialog();
            }
        }
    }
}
