/*
 * Draws a row of thin rounded bars that ripple with a live amplitude read from an
 * AmplitudeProvider. Each onDraw paints every bar from shared state (phase, currentHeight,
 * highlightIndex), then calls updateWave, which eases that state toward the latest reading and
 * schedules the next frame, so drawing keeps itself going. onSizeChanged must run before any bar
 * appears, since it sets barCount and startOffset. With a silent reading, a bump sweeps across the
 * bars instead.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.util.DisplayUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import com.daldeLia.telegram.R;

public final class RecordWaveView extends View {
    public int barCount;
    public AmplitudeProvider ampListener;
    public final float barSpacing;
    /**
     * Eased amplitude that onDraw reads through currentHeight; it climbs 0.3 per frame toward
     * targetAmp, drops 0.1 per frame, or jumps straight to the reading.
     */
    public float currentAmp;
    public float currentHeight;
    public float highlightBoost;
    /**
     * Bar at the centre of the idle bump, or -1 while the wave follows a reading.
     */
    public int highlightIndex;
    public float idleTicks;
    public final Paint paint;
    public double phase;
    public double phaseStep;
    public float startOffset;
    public float targetAmp;

    public interface AmplitudeProvider {
        int getValue();
    }

    public RecordWaveView(Context context) {
        this(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public RecordWaveView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public RecordWaveView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public RecordWaveView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.record_wave_bar));
        this.paint = paint;
        this.barSpacing = DisplayUtils.Companion.dpToPx(context, 3.0f);
        // Peak extra half-height of the idle bump, 4 dp, scaled from 0.8 down to 0.2 for bars up
        // to three away.
        this.highlightBoost = getResources().getDisplayMetrics().density * 4;
        this.highlightIndex = -1;
        // Base phase advance per frame; each unit of amplitude adds 1.0E-4, so a reading of 7
        // gives 1.2E-3.
        this.phaseStep = 5.0E-4d;
    }

    /**
     * Without a provider the reading is 0, so only the idle sweep shows.
     */
    private final int getAmplitude() {
        AmplitudeProvider amplitudeProvider = this.ampListener;
        if (amplitudeProvider != null) {
            return amplitudeProvider.getValue();
        }
        return 0;
    }

    // Eases the bar height toward the latest amplitude, runs the idle highlight and advances the wave phase.
    public final void updateWave() {
        int amplitude = getAmplitude();
        // Readings above 7 are cut to 7; lower values pass through.
        if (amplitude > 7) {
            amplitude = 7;
        }
        // A nonzero reading only ever raises an active target, and starts a new one only when it
        // is above the current eased value.
        if (!(this.targetAmp == 0.0f) && amplitude != 0) {
            if (this.targetAmp < amplitude) {
                this.targetAmp = amplitude;
            }
        } else {
            if ((this.targetAmp == 0.0f) && amplitude != 0) {
                float current = this.currentAmp;
                if (current < amplitude) {
                    this.targetAmp = amplitude;
                }
            }
        }
        float previousAmp = this.currentAmp;
        if (previousAmp >= this.targetAmp) {
            this.targetAmp = 0.0f;
        }
        float target = this.targetAmp;
        if (target == 0.0f) {
            // With a silent reading the value decays 0.1 per frame, floored at 0, slowing the
            // phase as it drops.
            if (!(previousAmp == 0.0f) && amplitude == 0) {
                float decayed = previousAmp - 0.1f;
                this.currentAmp = decayed;
                this.phaseStep = (decayed * 1.0E-4d) + 5.0E-4d;
                if (decayed < 0.0f) {
                    this.currentAmp = 0.0f;
                }
            } else {
                // With a reading and no climb, a lower reading lowers the value by 0.1, while an
                // equal or higher one is taken at once.
                float amplitudeValue = amplitude;
                if (amplitudeValue < previousAmp) {
                    this.currentAmp = previousAmp - 0.1f;
                } else {
                    this.currentAmp = amplitudeValue;
                    if (amplitudeValue >= 0.0f) {
                        this.phaseStep = (amplitudeValue * 1.0E-4d) + 5.0E-4d;
                    }
                }
            }
        } else {
            // From 0 with a steady reading of 5, the value goes 0.3, 0.6 and so on to 5.1 on the
            // 17th frame; the next frame ends the climb and steps back to 5.0.
            if (previousAmp < target && target != 0.0f) {
                this.currentAmp = previousAmp + 0.3f;
                this.phaseStep = (this.currentAmp * 1.0E-4d) + 5.0E-4d;
            }
            if (this.currentAmp > 7.0f) {
                this.currentAmp = 7.0f;
            }
        }
        float settledAmp = this.currentAmp;
        this.currentHeight = settledAmp;
        // Fully silent: idleTicks grows 0.3 per frame, so the bump moves one bar every 3 to 4
        // frames and restarts at bar 0 once it passes barCount, while the bars stay at base
        // height.
        if ((settledAmp == 0.0f) && amplitude == 0 && this.targetAmp == 0.0f) {
            this.phaseStep = 5.0E-4d;
            float ticks = this.idleTicks + 0.3f;
            this.idleTicks = ticks;
            int index = (int) ticks;
            this.highlightIndex = index;
            if (index > this.barCount) {
                this.idleTicks = 0.0f;
                this.highlightIndex = 0;
            }
            this.currentHeight = 0.0f;
        } else {
            this.idleTicks = 0.0f;
            this.highlightIndex = -1;
        }
        this.phase += this.phaseStep;
        postInvalidateOnAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        for (int index : RangesKt.until(0, this.barCount)) {
            // Each bar's phase includes its x offset, so the sine ripple travels along the row as
            // phase grows.
            double wavePhase = (this.phase + this.startOffset) + (this.barSpacing * index);
            double abs = Math.abs(Math.sin(Math.toDegrees(wavePhase)));
            // Gives the per-bar scale 1,2,3,4,5,4,3,2,0, repeating every nine bars: (index+1)%9 is
            // 0 to 8, and 6 to 8 fold to 4 to 2.
            int level = (index + 1) % 9;
            if (level > 5) {
                level = 10 - level;
            }
            float barAmplitude = level * this.currentHeight;
            int highlight = this.highlightIndex;
            double highlightOffset = 0.0d;
            if (highlight != -1) {
                if (index == highlight) {
                    highlightOffset = this.highlightBoost * 0.8f;
                } else if (highlight - 1 == index || highlight + 1 == index) {
                    highlightOffset = this.highlightBoost * 0.6f;
                } else if (highlight - 2 == index || highlight + 2 == index) {
                    highlightOffset = this.highlightBoost * 0.4f;
                } else if (highlight - 3 == index || highlight + 3 == index) {
                    highlightOffset = this.highlightBoost * 0.2f;
                }
            }
            float left = this.startOffset + (this.barSpacing * index);
            // At rest each bar is 8 dp tall and centred vertically, growing by the wave offset
            // plus the highlight offset at top and bottom alike; it is 2 dp wide with 1 dp
            // corners.
            float topBase = (getMeasuredHeight() / 2.0f) - DisplayUtils.Companion.dpToPx(getContext(), 4.0f);
            double waveOffset = abs * barAmplitude;
            float top = (float) ((topBase - waveOffset) - highlightOffset);
            float barStart = this.startOffset + (this.barSpacing * index);
            float right = DisplayUtils.Companion.dpToPx(getContext(), 2.0f) + barStart;
            float bottom = (float) ((getMeasuredHeight() / 2.0f) + DisplayUtils.Companion.dpToPx(getContext(), 4.0f) + waveOffset + highlightOffset);
            canvas.drawRoundRect(left, top, right, bottom, DisplayUtils.Companion.dpToPx(getContext(), 1.0f), DisplayUtils.Companion.dpToPx(getContext(), 1.0f), this.paint);
        }
        updateWave();
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // For a 1000 px width at density 3, 3 dp is 9 px, so floor(111.1) = 111 bars, odd and
        // kept, and startOffset = (1000 - 999) / 2 = 0.5. A width under 3 dp gives 0, then -1, so
        // onDraw draws no bars.
        this.barCount = (int) Math.floor(width / DisplayUtils.Companion.dpToPx(getContext(), 3.0f));
        // Keep an odd number of bars so the wave is symmetric around the centre bar.
        if (this.barCount % 2 != 1) {
            this.barCount--;
        }
        this.startOffset = (width - (this.barCount * this.barSpacing)) / 2.0f;
    }

    /**
     * Replaces any earlier provider, whose getValue updateWave polls once per frame.
     */
    public final void setAmpListener(AmplitudeProvider listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.ampListener = listener;
    }
}
