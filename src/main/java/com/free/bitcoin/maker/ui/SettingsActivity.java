/*
 * Settings screen that fills the switch and the two form fields from NotificationPrefs and
 * AccountManager in onCreate. The switch is written at once on each toggle, while the fields are
 * written back only in onPause. signout clears the account and restarts LoginActivity as a fresh
 * task. The three page buttons open TextActivity with a code in the "type" extra.
 */
package com.free.bitcoin.maker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.a.f;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andreabaccega.widget.FormEditText;
import com.free.bitcoin.maker.AccountManager;
import com.free.bitcoin.maker.NotificationPrefs;
import com.free.bitcoin.maker.R;

/**
 * Notices on or off, the wallet address and nickname (saved on leaving when valid), sign-out and
 * the Terms, Privacy and FAQ pages.
 */
public class SettingsActivity extends f {
    Switch notificationSwitch;
    TextView tvSignout;
    FormEditText walletAddress;
    FormEditText nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.a(this);
        AccountManager manager = AccountManager.getInstance(this);
        notificationSwitch.setChecked(NotificationPrefs.isNotificationsEnabled(this));
        walletAddress.setText(manager.getWallet());
        nickname.setText(manager.getNickname());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sign-out clears the account before this runs, and the setters need one.
        AccountManager manager = AccountManager.getInstance(this);
        if (manager.hasAccount()) {
            // Each field is tested, so both show their errors; only a valid one is saved.
            if (walletAddress.testValidity()) {
                manager.setWallet(walletAddress.getText().toString());
            }
            if (nickname.testValidity()) {
                manager.setNickname(nickname.getText().toString());
            }
        }
    }

    void notificationSwitch() {
        // Written straight away, unlike the fields, so the choice holds even when sign-out makes
        // onPause skip its saving.
        NotificationPrefs.setNotificationsEnabled(this, notificationSwitch.isChecked());
    }

    void signout() {
        AccountManager.getInstance(this).clearAccount();
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every activity of the app, home included, so
        // Back cannot return to a screen that needs an account.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    void openTerms() {
        openText(1);
    }

    void openPrivacy() {
        openText(0);
    }

    void openFAQ() {
        openText(2);
    }

    private void openText(int type) {
        // The codes sent are 0 from openPrivacy, 1 from openTerms and 2 from openFAQ.
        startActivity(new Intent(this, TextActivity.class).putExtra("type", type));
    }
}
