// Stand-in for the AdColony SDK's shrunk reward: a() whether the view succeeded, b() the amount.
package com.jirbo.adcolony;

public class r {
    private final boolean success;
    private final int amount;

    public r(boolean success, int amount) {
        this.success = success;
        this.amount = amount;
    }

    public boolean a() {
        return success;
    }

    public int b() {
        return amount;
    }
}
