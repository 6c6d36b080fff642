// Stand-in for the chart library's shrunk PieData: holds the one data set.
package com.github.mikephil.charting.data;

public class f {
    public final g dataSet;

    public f(g dataSet) {
        this.dataSet = dataSet;
    }

    public void a(boolean drawValues) {
    }
}
