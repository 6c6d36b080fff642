// Stand-in for the Fyber SDK's shrunk virtual-currency request: it answers nothing; the callback of
// the latest request is kept, so that a test hands it a currency response.
package com.fyber.h;

import android.content.Context;

public class g {
    public static f requestedCallback;
    private final f callback;

    private g(f callback) {
        this.callback = callback;
    }

    public static g a(f callback) {
        return new g(callback);
    }

    public void a(Context context) {
        requestedCallback = callback;
    }
}
