// Stand-in for the Fyber SDK's shrunk offer-wall request: it answers nothing; the callback of the
// latest request is kept, so that a test hands it the wall's Intent.
package com.fyber.h;

import android.content.Context;

public class b {
    public static c requestedCallback;
    private final c callback;

    private b(c callback) {
        this.callback = callback;
    }

    public static b a(c callback) {
        return new b(callback);
    }

    public void a(Context context) {
        requestedCallback = callback;
    }
}
