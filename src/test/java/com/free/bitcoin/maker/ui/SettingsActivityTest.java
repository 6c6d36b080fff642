/*
 * Drives the settings screen through the AppTest helpers. Each test signs in, opens settings from
 * the home screen, then acts on it with a tap, text entry or a pause. It checks the outcome in
 * NotificationPrefs, in the account, or in the next activity that Robolectric recorded as started.
 * Results are read back from stored state rather than from the views, so the assertions show what
 * was actually saved.
 */
package com.free.bitcoin.maker.ui;

import android.content.Intent;

import com.free.bitcoin.maker.AppTest;
import com.free.bitcoin.maker.NotificationPrefs;
import com.free.bitcoin.maker.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsActivityTest extends AppTest {

    private SettingsActivity settings() {
        NotificationPrefs.setLastClaimTime(app, System.currentTimeMillis());
        MainActivity home = signIn("gus@example.com");
        click(home, R.id.settings);
        return follow(home, SettingsActivity.class);
    }

    @Test
    public void theSwitchTurnsNoticesOffAndOn() {
        SettingsActivity settings = settings();
        // The switch starts checked. Each tap then flips the stored preference, and two taps prove
        // both directions rather than just the starting value.
        assertTrue(settings.notificationSwitch.isChecked());
        click(settings, R.id.notification_switch);
        assertFalse(NotificationPrefs.isNotificationsEnabled(app));
        click(settings, R.id.notification_switch);
        assertTrue(NotificationPrefs.isNotificationsEnabled(app));
    }

    @Test
    public void validFieldsAreSavedOnLeavingAndInvalidOnesShowTheirError() {
        SettingsActivity settings = settings();
        settings.walletAddress.setText("1BoatSLRHtKNngkdXEeobR76b53LETtpyT");
        settings.nickname.setText("gus");
        // Typing alone is not what the assertions check; the account is read only after the
        // activity is paused, so the pause is the step that must write the fields.
        controllerOf(settings).pause();
        assertEquals("1BoatSLRHtKNngkdXEeobR76b53LETtpyT", account().getWallet());
        assertEquals("gus", account().getNickname());

        // Reopening settings from a newly launched home screen shows that the saved nickname is
        // loaded back into the field, not just held in the old activity.
        MainActivity home = launch(MainActivity.class, new Intent());
        click(home, R.id.settings);
        settings = follow(home, SettingsActivity.class);
        assertEquals("gus", settings.nickname.getText().toString());
        // Invalid input is an address that is not a wallet and an empty nickname. After the pause,
        // both fields must show an error, and the account must still hold the earlier wallet and
        // "gus", so a bad value never overwrites a good one.
        settings.walletAddress.setText("not a wallet!");
        settings.nickname.setText("");
        controllerOf(settings).pause();
        assertNotNull(settings.walletAddress.getError());
        assertNotNull(settings.nickname.getError());
        assertEquals("1BoatSLRHtKNngkdXEeobR76b53LETtpyT", account().getWallet());
        assertEquals("gus", account().getNickname());
    }

    @Test
    public void signOutReturnsToTheLoginScreenAndEndsTheBoost() {
        SettingsActivity settings = settings();
        // The boost start is set after settings is open, so its value of 0 after the tap can only
        // come from sign-out clearing it.
        NotificationPrefs.setBoostStartTime(app, System.currentTimeMillis());
        click(settings, R.id.signout);

        assertFalse(account().hasAccount());
        assertEquals(0, NotificationPrefs.getBoostStartTime(app));
        assertTrue(settings.isFinishing());
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The mask test passes as long as FLAG_ACTIVITY_NEW_TASK is among the intent's flags,
        // whatever other flags are set with it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void termsPrivacyAndFaqOpenWithTheirTextAndUpReturnsToSettings() {
        SettingsActivity settings = settings();
        // Each link opens a TextActivity with its own title. The text is checked only for one
        // phrase, so edits elsewhere in the text do not break the test.
        click(settings, R.id.terms);
        TextActivity terms = follow(settings, TextActivity.class);
        assertEquals("Terms of use", terms.getTitle());
        assertTrue(terms.text.getText().toString().contains("One account per person"));

        click(settings, R.id.privacy);
        TextActivity privacy = follow(settings, TextActivity.class);
        assertEquals("Privacy Policy", privacy.getTitle());
        assertTrue(privacy.text.getText().toString().contains("email"));

        click(settings, R.id.faq);
        TextActivity faq = follow(settings, TextActivity.class);
        assertEquals("BTC FAQ", faq.getTitle());
        assertTrue(faq.text.getText().toString().contains("How often can I claim?"));

        // Pressing Up on the FAQ screen must both finish it and start SettingsActivity, so a plain
        // finish without starting the parent would fail.
        shadowOf(faq).clickMenuItem(android.R.id.home);
        assertTrue(faq.isFinishing());
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(faq).getNextStartedActivity().getComponent().getClassName());
    }
}
