/*
 * Connects a SettingsActivity to its layout in one constructor pass. Each target field is filled
 * from a finder.a result keyed by an R.id, and five views get click listeners that forward taps to
 * the matching target method. The switch and the sign-out text are both a field and a click
 * source, while the terms, privacy and FAQ views are only click sources. The listener-bearing
 * views are also kept in private fields of this object.
 */
package com.free.bitcoin.maker.ui;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import com.andreabaccega.widget.FormEditText;
import com.free.bitcoin.maker.R;

public class SettingsActivityBinding<T extends SettingsActivity> implements Unbinder {
    protected T target;

    private View notificationSwitchView;
    private View signoutView;
    private View termsView;
    private View privacyView;
    private View faqView;

    public SettingsActivityBinding(final T target, butterknife.a.b finder, Object source) {
        this.target = target;

        // The switch's tap is routed to target.notificationSwitch(), a method with the same name
        // as the field, and both the field and the listener come from this one looked-up view.
        View view = finder.a(source, R.id.notification_switch, "field 'notificationSwitch' and method 'notificationSwitch'");
        target.notificationSwitch = finder.a(view, R.id.notification_switch, "field 'notificationSwitch'", Switch.class);
        notificationSwitchView = view;
        notificationSwitchView.setOnClickListener(new butterknife.a.a() {
            @Override
            public void a(View clickedView) {
                target.notificationSwitch();
            }
        });

        view = finder.a(source, R.id.signout, "field 'tvSignout' and method 'signout'");
        target.tvSignout = finder.a(view, R.id.signout, "field 'tvSignout'", TextView.class);
        signoutView = view;
        signoutView.setOnClickListener(new butterknife.a.a() {
            @Override
            public void a(View clickedView) {
                target.signout();
            }
        });

        // Wallet address and nickname are plain fields with no click handling attached here.
        target.walletAddress = finder.a(source, R.id.wallet_address, "field 'walletAddress'", FormEditText.class);
        target.nickname = finder.a(source, R.id.edit_nickname, "field 'nickname'", FormEditText.class);

        // Terms, privacy and FAQ have no target field; only the listener ties each view to
        // openTerms, openPrivacy or openFAQ.
        termsView = finder.a(source, R.id.terms, "method 'openTerms'");
        termsView.setOnClickListener(new butterknife.a.a() {
            @Override
            public void a(View clickedView) {
                target.openTerms();
            }
        });

        privacyView = finder.a(source, R.id.privacy, "method 'openPrivacy'");
        privacyView.setOnClickListener(new butterknife.a.a() {
            @Override
            public void a(View clickedView) {
                target.openPrivacy();
            }
        });

        faqView = finder.a(source, R.id.faq, "method 'openFAQ'");
        faqView.setOnClickListener(new butterknife.a.a() {
            @Override
            public void a(View clickedView) {
                target.openFAQ();
            }
        });
    }
}
