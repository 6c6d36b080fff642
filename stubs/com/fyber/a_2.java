// Stand-in for the Fyber SDK's shrunk start call (an ad service with no network here, not rebuilt).
package com.fyber;

import android.app.Activity;

public class a_2 {
    public static a_2 a(String appId, Activity activity) {
        return new a_2();
    }

    public void b() {
    }
}
