// Stand-in for the chart library's shrunk Easing.
package com.github.mikephil.charting.a;

public class b {
    public enum b_2 {
        EaseInOutQuad
    }
}
