// Stand-in for the chart library's PieEntry: one slice's value.
package com.github.mikephil.charting.data;

public class PieEntry {
    public final float value;

    /**
     * The label is dropped here, unlike MPAndroidChart's PieEntry, which keeps it to draw on the
     * slice.
     */
    public PieEntry(float value, String label) {
        this.value = value;
    }
}
