// Stand-in for the Fyber SDK's shrunk virtual-currency response: a() is the currency delta.
package com.fyber.d;

public class b {
    private final double deltaOfCoins;

    public b(double deltaOfCoins) {
        this.deltaOfCoins = deltaOfCoins;
    }

    public double a() {
        return deltaOfCoins;
    }
}
