// Stand-in for the chart library's legend; the stand-in chart draws none.
package com.github.mikephil.charting.components;

public class Legend {
    public void a(boolean enabled) {
    }
}
