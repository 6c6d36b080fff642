// Stand-in for the chart library's PieChart, a renderer: a View that draws its entries as slices
// in the data set's colours, the hole and the centre text. Settings that this drawing does not
// need do nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.a.b;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.f;

import java.util.List;

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private f data;
    private CharSequence centerText = "";
    private boolean drawHole = true;
    private boolean drawCenterText = true;
    private int holeColor = Color.WHITE;
    private float holeRadiusPercent = 50f;
    private float rotationAngle = 270f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setCenterTextSize(12f);
    }

    /**
     * Ignored here; MPAndroidChart draws this description text at the chart's edge.
     */
    public void setDescription(String description) {
    }

    public void a(float left, float top, float right, float bottom) {
    }

    public void setDragDecelerationFrictionCoef(float coefficient) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
    }

    /**
     * No transparent ring is drawn here, unlike MPAndroidChart, which draws one around the hole
     * with this colour, alpha and radius.
     */
    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterTextSize(float sp) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics()));
    }

    public void setRotationAngle(float degrees) {
        rotationAngle = degrees;
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * Animation: the stand-in draws the final state at once.
     */
    public void a(int durationMs, b.b_2 easing) {
    }

    public void setEntryLabelColor(int color) {
    }

    public void setEntryLabelTextSize(float size) {
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setData(f data) {
        this.data = data;
    }

    /**
     * Ignored here; MPAndroidChart then shows each slice's value as a percentage of the total.
     */
    public void setUsePercentValues(boolean enabled) {
    }

    /**
     * Highlighting: the stand-in draws none.
     */
    public void a(Object[] highlights) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (data != null) {
            List<PieEntry> entries = data.dataSet.entries;
            List<Integer> colors = data.dataSet.colors;
            float total = 0;
            for (PieEntry entry : entries) {
                total += entry.value;
            }
            RectF box = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
            float start = rotationAngle;
            for (int i = 0; i < entries.size() && total > 0; i++) {
                float sweep = 360f * entries.get(i).value / total;
                paint.setColor(colors.get(i % colors.size()));
                canvas.drawArc(box, start, sweep, true, paint);
                start += sweep;
            }
        }
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, paint);
        }
        if (drawCenterText && centerText != null) {
            canvas.drawText(centerText.toString(), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
