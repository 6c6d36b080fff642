// Stand-in for the TrialPay SDK's shrunk main class (an offer service with no network here, not
// rebuilt): a test credits a placement in balances and reports it to the kept listener;
// h(placement) withdraws that balance.
package com.trialpay.android.a;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class a {
    private static a instance;
    public final Map<String, Integer> balances = new HashMap<>();
    public a_2 listener;

    public static a a(Context context) {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    public void a(String placementName, String key) {
    }

    public void h() {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public int h(String placementName) {
        Integer balance = balances.remove(placementName);
        return balance != null ? balance : 0;
    }

    public void d(String placementName) {
    }

    /**
     * a(placement) when an offer wall opens, b(placement) when the placement is credited.
     */
    public static class a_2 {
        public void a(String placementName) {
        }

        public void b(String placementName) {
        }
    }
}
