/*
 * Connects a LoginActivity to its layout in one constructor pass. The target is stored, its three
 * TextView fields and its loginButton are filled from finder.a results keyed by R.id values, and a
 * click listener is attached so that a tap on the login button calls target.login().
 */
package com.free.bitcoin.maker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.free.bitcoin.maker.R;

public class LoginActivityBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    private View loginButtonView;

    public LoginActivityBinding(final T target, butterknife.a.b finder, Object source) {
        this.target = target;

        target.tvFree = finder.a(source, R.id.login_txt_free, "field 'tvFree'", TextView.class);
        target.tvBitcoin = finder.a(source, R.id.login_txt_bitcoin, "field 'tvBitcoin'", TextView.class);
        target.tvClaim = finder.a(source, R.id.login_txt_claim, "field 'tvClaim'", TextView.class);
        // One lookup serves two purposes: it becomes the ImageView field, and it is kept in
        // loginButtonView as the view that receives the click listener.
        View view = finder.a(source, R.id.login_btn, "field 'loginButton' and method 'login'");
        target.loginButton = finder.a(view, R.id.login_btn, "field 'loginButton'", ImageView.class);
        loginButtonView = view;
        loginButtonView.setOnClickListener(new butterknife.a.a() {
            @Override
            public void a(View clickedView) {
                target.login();
            }
        });
    }

}
