/*
 * Sign-in tests that start from the launcher. A first sign-in makes the account from the chooser's
 * name, and signing out and in again with the same email brings back the balance and wallet kept
 * in preferences. A restart with a stored account skips straight to home, and a cancelled chooser
 * stores nothing.
 */
package com.free.bitcoin.maker.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.free.bitcoin.maker.AppTest;
import com.free.bitcoin.maker.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    @Test
    public void firstSignInMakesTheAccountAndSigningInAgainKeepsIt() {
        MainActivity home = signIn("ann@example.com");
        assertEquals("ann@example.com", account().getEmail());
        assertEquals("ann@example.com", account().getAccountId());
        assertEquals("0 Satoshi", ((TextView) view(home, R.id.satoshi_amount)).getText().toString());

        account().setSatoshi(1234);
        account().setWallet("1abc");
        account().clearAccount();
        // After this only preferences remain, so the second sign-in must find the 1234 balance and
        // the wallet there.
        restartProcess();

        signIn("ann@example.com");
        assertEquals(1234, account().getSatoshi());
        assertEquals("1abc", account().getWallet());
    }

    @Test
    public void restartWhileSignedInSkipsTheLoginScreen() {
        signIn("bob@example.com");
        restartProcess();

        LoginActivity login = startApp();
        // LoginActivity finishes itself in onCreate when an account is stored.
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancellingTheChooserStaysOnTheLoginScreen() {
        LoginActivity login = startApp();
        click(login, R.id.login_btn);
        Intent chooser = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(chooser, Activity.RESULT_CANCELED, null);

        assertFalse(login.isFinishing());
        assertFalse(account().hasAccount());
    }
}
