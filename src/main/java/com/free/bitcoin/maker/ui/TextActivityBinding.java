/*
 * Fills the single text field of a TextActivity from a finder.a result for R.id.text; no listeners
 * are attached and nothing else is stored.
 */
package com.free.bitcoin.maker.ui;

import android.widget.TextView;

import butterknife.Unbinder;

import com.free.bitcoin.maker.R;

public class TextActivityBinding<T extends TextActivity> implements Unbinder {
    protected T target;

    public TextActivityBinding(T target, butterknife.a.b finder, Object source) {
        this.target = target;

        target.text = finder.a(source, R.id.text, "field 'text'", TextView.class);
    }
}
