/*
 * Connects a HomeFragment to its inflated view in one constructor pass. Four view fields are
 * filled from finder.a results keyed by R.id values, and six views get click listeners that call
 * the fragment's handler methods. The rate-us view is both the ivRateUs field and the source of
 * rateUs clicks, while the other five click sources have no matching field. The six
 * listener-bearing views are also kept in private fields here.
 */
package com.free.bitcoin.maker.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;

import com.free.bitcoin.maker.R;

public class HomeFragmentBinding<T extends HomeFragment> implements Unbinder {
    protected T target;

    private View rateUsView;
    private View supersonicView;
    private View fyberView;
    private View timerBoostView;
    private View settingsView;
    private View withdrawView;

    public HomeFragmentBinding(final T target, b finder, Object source) {
        this.target = target;

        // One lookup serves both the ImageView field and the rateUs listener, so the image and the
        // click target are the same view.
        View view = finder.a(source, R.id.rate_us, "field 'ivRateUs' and method 'rateUs'");
        target.ivRateUs = finder.a(view, R.id.rate_us, "field 'ivRateUs'", ImageView.class);
        rateUsView = view;
        rateUsView.setOnClickListener(new butterknife.a.a() {
            @Override
            public void a(View clickedView) {
                target.rateUs();
            }
        });

        // The three text fields get no listeners; HomeFragment writes the balance, the tip and the
        // boost time into them.
        target.tvSatoshiAmount = finder.a(source, R.id.satoshi_amount, "field 'tvSatoshiAmount'", TextView.class);
        target.tvBottomTip = finder.a(source, R.id.bottom_tip, "field 'tvBottomTip'", TextView.class);
        target.tvBoostTimer = finder.a(source, R.id.boost_timer, "field 'tvBoostTimer'", TextView.class);

        // Each remaining button forwards its tap to a package-private HomeFragment method:
        // supersonicOfferWall, fyberOfferWall, timerBoost, settings or withdraw.
        supersonicView = finder.a(source, R.id.supersonic_offerwall, "method 'supersonicOfferWall'");
        supersonicView.setOnClickListener(new butterknife.a.a() {
            @Override
            public void a(View clickedView) {
                target.supersonicOfferWall();
            }
        });

        fyberView = finder.a(source, R.id.fyber_offerwall, "method 'fyberOfferWall'");
        fyberView.setOnClickListener(new butterknife.a.a() {
            @Override
            public void a(View clickedView) {
                target.fyberOfferWall();
            }
        });

        timerBoostView = finder.a(source, R.id.timer_boost, "method 'timerBoost'");
        timerBoostView.setOnClickListener(new butterknife.a.a() {
            @Override
            public void a(View clickedView) {
                target.timerBoost();
            }
        });

        settingsView = finder.a(source, R.id.settings, "method 'settings'");
        settingsView.setOnClickListener(new butterknife.a.a() {
            @Override
            public void a(View clickedView) {
                target.settings();
            }
        });

        withdrawView = finder.a(source, R.id.withdraw, "method 'withdraw'");
        withdrawView.setOnClickListener(new butterknife.a.a() {
            @Override
            public void a(View clickedView) {
                target.withdraw();
            }
        });
    }
}
