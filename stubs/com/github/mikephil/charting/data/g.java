// Stand-in for the chart library's shrunk PieDataSet: the slices and their colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.Collections;
import java.util.List;

public class g {
    public final List<PieEntry> entries;
    public List<Integer> colors = Collections.singletonList(Color.GRAY);

    /**
     * The label is dropped here, whereas MPAndroidChart keeps a data set's label for its legend.
     */
    public g(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public void a(List<Integer> colors) {
        this.colors = colors;
    }

    public void a(boolean drawValues) {
    }
}
