// Stand-in for the Fyber SDK's shrunk offer-wall request: it answers nothing; the callback and
// context of the latest request are kept, so that a test hands it the wall's Intent.
package com.fyber.h;

import android.content.Context;

public class b {
    public static c requestedCallback;
    public static Context requestedContext;
    private final c callback;

    private b(c callback) {
        this.callback = callback;
    }

    public static b a(c callback) {
        return new b(callback);
    }

    public void a(Context context) {
        requestedCallback = callback;
        requestedContext = context;
    }
}
