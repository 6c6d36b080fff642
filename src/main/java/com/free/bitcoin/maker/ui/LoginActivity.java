/*
 * Entry screen that sends a user who already has an account straight on to MainActivity. Otherwise
 * it waits for login to open the platform account chooser. A successful chooser result stores the
 * chosen account name through AccountManager and then opens home. A cancelled chooser or a result
 * without data leaves the screen and the stored account as they are.
 */
package com.free.bitcoin.maker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.a.f;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.free.bitcoin.maker.AccountManager;
import com.free.bitcoin.maker.R;

/**
 * The launcher. The code holds no sign-in SDK, so the framework's account chooser picks the
 * device's Google account; its name, the email address, is both the email and the account id.
 */
public class LoginActivity extends f {
    private static final int chooseAccountRequestCode = 1;

    TextView tvFree;
    TextView tvBitcoin;
    TextView tvClaim;
    ImageView loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, so a returning user never sees the layout; the return
        // keeps onCreate from inflating it after openMain has finished the activity.
        if (AccountManager.getInstance(this).hasAccount()) {
            openMain();
            return;
        }
        setContentView(R.layout.activity_login);
        ButterKnife.a(this);
    }

    void login() {
        // Only the account type is constrained; the other arguments are left null for the
        // framework's defaults.
        Intent intent = android.accounts.AccountManager.newChooseAccountIntent(null, null,
                new String[]{"com.google"}, null, null, null, null);
        startActivityForResult(intent, chooseAccountRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == chooseAccountRequestCode && resultCode == RESULT_OK && data != null) {
            AccountManager.AccountInfo info = new AccountManager.AccountInfo();
            info.email = data.getStringExtra(android.accounts.AccountManager.KEY_ACCOUNT_NAME);
            info.accountId = info.email;
            AccountManager.getInstance(this).setAccount(info);
            openMain();
        }
    }

    /**
     * finish takes this screen off the back stack, so Back from home leaves the app rather than
     * coming back here.
     */
    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
