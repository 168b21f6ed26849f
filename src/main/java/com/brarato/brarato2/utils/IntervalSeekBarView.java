/*
 * Draws a seek bar as a horizontal track, a progress line and a row of labelled circular markers;
 * onDraw does not call super, so only these parts are painted. The constructor converts fixed dp
 * sizes to pixels. initPaints then loads colors, builds ten markers with values 0 to 9 and
 * prepares the paints that the draw methods share. Each draw reads getProgress() and getMax() and
 * places items at value over max across the width between the paddings. drawMarkers recolors the
 * shared paints for each marker, so their colors carry over from the last draw.
 */
package com.brarato.brarato2.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import theme.ThemeColors;

import resources.ColorRes;
import resources.ThemeAttributes;

public class IntervalSeekBarView extends AppCompatSeekBar {

    // Radius of the unselected markers
    private float size;
    private float markerRadius;
    private float strokeWidth;
    private float labelTextSize;
    private float labelOffset;

    // Marker, progress, track and label colors
    private int markerInactiveColor;
    private int markerActiveColor;
    private int progressColor;
    private int trackColor;
    private int selectedMarkerColor;
    private int labelColor;
    private int selectedLabelColor;

    // Custom Paints
    private Paint markerPaint;
    private Paint selectedMarkerPaint;
    private Paint labelPaint;
    private Paint progressPaint;
    private Paint trackPaint;

    private int[] markers;

    public IntervalSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Sizes are fixed in dp and scaled by screen density; at density 2, the marker radius is
        // 24 px, the stroke 8 px and the label offset 60 px.
        size = dpToPx(1f);
        markerRadius = dpToPx(12f);
        strokeWidth = dpToPx(4);
        labelTextSize = dpToPx(14);
        labelOffset = dpToPx(30);
        // These two paints must exist before initPaints, which configures them and copies
        // markerPaint into selectedMarkerPaint. The stroke paints are built there, after
        // strokeWidth has been set here.
        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        initPaints();
    }

    /**
     * Shared setup for the track and progress lines: a round-capped stroke of strokeWidth, so
     * strokeWidth must be set before this runs.
     */
    private Paint createStrokePaint(int color) {
        Paint paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(new CornerPathEffect(strokeWidth / 2));
        paint.setColor(color);
        return paint;
    }

    private void drawTrack(final Canvas canvas) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int width = getWidth();

        // getHeight() / 2 is integer division, so with an odd height the line sits half a pixel
        // above the exact center.
        canvas.drawLine(paddingLeft, getHeight() / 2, width - paddingRight, getHeight() / 2, trackPaint);
    }

    /**
     * Each marker lands at (marker / max) × availableWidth from the left padding; with max 9 and
     * 900 px available, marker 3 sits at 300 px. The marker equal to the progress gets a circle of
     * markerRadius. Every other marker gets a dot of size, colored by whether it lies below or
     * above the progress.
     */
    private void drawMarkers(final Canvas canvas) {
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float max = getMax();
        float centerY = getHeight() / 2.0f;
        // Null or empty markers draw nothing.
        if (this.markers != null && this.markers.length > 0) {
            canvas.translate(getPaddingLeft(), centerY);
            canvas.save();
            for (int marker : this.markers) {
                float drawX = (marker / max) * availableWidth;
                // Only an exact match selects a marker, so a progress value that equals no marker
                // value leaves every marker unselected.
                if (marker == getProgress()) {
                    canvas.drawCircle(drawX, 0, markerRadius, selectedMarkerPaint);
                    labelPaint.setColor(selectedLabelColor);
                } else {
                    if (marker < getProgress()) {
                        markerPaint.setColor(markerActiveColor);
                    } else {
                        markerPaint.setColor(markerInactiveColor);
                    }
                    canvas.drawCircle(drawX, 0, this.size, markerPaint);
                    labelPaint.setColor(labelColor);
                }
                // Labels show marker + 1, so values 0 to 9 read 1 to 10. Each label is centered on
                // drawX by the CENTER alignment and raised labelOffset above the line.
                canvas.drawText(String.valueOf(marker + 1), drawX, -labelOffset, labelPaint);
            }
            canvas.restore();
        }
    }

    private void drawProgress(final Canvas canvas) {
        // Nothing is drawn at progress 0.
        if (getProgress() > 0) {
            int paddingLeft = getPaddingLeft();
            float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            // The right end is the progress fraction of availableWidth plus markerRadius: progress
            // 3 of max 9 over 900 px, with a 24 px radius, ends at 324 px.
            float progressPosRight = ((getProgress() / (float) getMax()) * availableWidth);
            progressPosRight += markerRadius;
            canvas.drawLine(paddingLeft, getHeight() / 2, progressPosRight, getHeight() / 2, progressPaint);
        }
    }

    /**
     * Fills markers with 0 to mMaxValue − 1; a value of 0 gives an empty array, which drawMarkers
     * skips.
     */
    private void initMarkers(int mMaxValue) {
        this.markers = new int[mMaxValue];
        for (int i = 0; i < mMaxValue; i++) {
            markers[i] = i;
        }
    }

    private void initPaints() {
        // Colors are loaded first because the paints below take them.
        loadColors();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Ten markers with values 0 to 9, set independently of getMax().
        initMarkers(10);

        markerPaint.setColor(markerInactiveColor);
        // White is only the initial label color; drawMarkers sets labelColor or selectedLabelColor
        // before every label.
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // The copy inherits the anti-alias flag and the other settings of markerPaint before its
        // own color is set.
        selectedMarkerPaint = new Paint(markerPaint);
        selectedMarkerPaint.setColor(selectedMarkerColor);

        progressPaint = createStrokePaint(progressColor);
        trackPaint = createStrokePaint(trackColor);
    }

    private void loadColors() {
        markerInactiveColor = ContextCompat.getColor(getContext(), ColorRes.MARKER_INACTIVE);
        markerActiveColor = ContextCompat.getColor(getContext(), ColorRes.ACCENT);
        progressColor = ContextCompat.getColor(getContext(), ColorRes.PRIMARY);
        trackColor = ContextCompat.getColor(getContext(), ColorRes.ACCENT);
        selectedMarkerColor = ContextCompat.getColor(getContext(), ColorRes.PRIMARY);
        labelColor = ThemeColors.instance.resolveColor(getContext(), ThemeAttributes.LABEL_COLOR);
        // Selected labels use the same theme color as the others, so only the marker circle shows
        // the selection.
        selectedLabelColor = labelColor;
    }

    /**
     * Multiplies by the display density: 12 dp at density 3 is 36 px.
     */
    protected float dpToPx(final float dp) {
        return dp * getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * Returns pixels, while setSize takes dp.
     */
    public float getSize() {
        return size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawTrack(canvas);
        drawProgress(canvas);
        drawMarkers(canvas);
    }

    /**
     * Converts dp to pixels; the new dot size appears at the next onDraw.
     */
    public void setSize(float size) {
        this.size = dpToPx(size);
    }
}
