/*
 * Base class for the Robolectric tests. Before each test it clears the static singletons and the
 * networks' static fields. It keeps every activity it launches in controllers, so a test can later
 * pause, resume or recreate it through controllerOf. The helpers drive the real screen flow:
 * signIn goes from the launcher through the login button and the chooser result, then follows the
 * started intent into MainActivity. click, press and follow idle the main looper, so posted work
 * has run before the next assertion.
 */
package com.free.bitcoin.maker;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.free.bitcoin.maker.ads.OfferManager;
import com.free.bitcoin.maker.ui.LoginActivity;
import com.free.bitcoin.maker.ui.MainActivity;
import com.jirbo.adcolony.f;
import com.jirbo.adcolony.p;
import com.vungle.publisher.VunglePub;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test as a fresh process that starts from the launcher, LoginActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    @Before
    public void newProcess() {
        restartProcess();
        // These fields are static, so a value an earlier test set would otherwise decide here
        // whether a video plays.
        VunglePub.getInstance().adPlayable = false;
        p.readyVideo = null;
        f.rewardListeners.clear();
    }

    /**
     * Pausing ends HomeFragment's countdown task, which would otherwise outlive the test.
     */
    @After
    public void leaveScreens() {
        for (ActivityController<? extends Activity> controller : controllers) {
            // Activities that the test already paused or finished are skipped.
            if (controller.get().isResumed()) {
                controller.pause();
            }
        }
    }

    /**
     * Drops what lives in memory only, as when Android ends the app's process.
     */
    protected void restartProcess() {
        // Preferences are left alone, as on a real device, so stored balances and the signed-in
        // email come back through the new instances.
        ReflectionHelpers.setStaticField(com.free.bitcoin.maker.AccountManager.class, "instance", null);
        ReflectionHelpers.setStaticField(OfferManager.class, "instance", null);
        MainActivity.isResumed = false;
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, so each launched screen is in
        // front.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    protected ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> controller : controllers) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        // Fails at once when the activity was not started through launch, rather than returning
        // null.
        throw new IllegalArgumentException("not launched here: " + activity);
    }

    /**
     * Opens the screen that the activity started last, through the intent that it started.
     */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The started intent must name the expected screen; if it does not, the flow went
        // elsewhere and the test stops here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    protected LoginActivity startApp() {
        return launch(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    /**
     * Signs in from the app's start by choosing the device account with this email.
     */
    protected MainActivity signIn(String email) {
        LoginActivity login = startApp();
        click(login, R.id.login_btn);
        // The chooser is never really shown; the test answers the pending request with the email
        // as KEY_ACCOUNT_NAME, as the platform's result would carry it.
        Intent chooser = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, email));
        return follow(login, MainActivity.class);
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    protected AlertDialog dialog() {
        // The latest dialog is cast to AlertDialog, so dialogTitle and press assume the last
        // dialog shown was one.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    protected String dialogTitle() {
        return shadowOf(dialog()).getTitle().toString();
    }

    protected void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected com.free.bitcoin.maker.AccountManager account() {
        return com.free.bitcoin.maker.AccountManager.getInstance(app);
    }
}
