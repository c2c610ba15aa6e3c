/*
 * Immutable record of an int id, a float score and optional text and label, with a mask
 * constructor that can default everything but id.
 */
package app.event;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.Nullable;

public final class ScoredText {
    public final int id;
    public final float score;
    @Nullable
    public final String text;
    @Nullable
    public final String label;

    public ScoredText(int id, float score, @Nullable String text, @Nullable String label) {
        this.id = id;
        this.score = score;
        this.text = text;
        this.label = label;
    }

    // Uses the default for every argument whose bit is set in mask.
    public ScoredText(int id, float score, String text, String label, int mask, DefaultConstructorMarker marker) {
        // Bit 2 sets score to 0.0F, bit 4 clears text and bit 8 clears label; mask 10, for
        // example, yields score 0.0F and label null with text kept.
        this(id, (mask & 2) != 0 ? 0.0F : score, (mask & 4) != 0 ? null : text, (mask & 8) != 0 ? null : label);
    }

    public final int getId() {
        return this.id;
    }

    public final float getScore() {
        return this.score;
    }

    @Nullable
    public final String getText() {
        return this.text;
    }

    @Nullable
    public final String getLabel() {
        return this.label;
    }
}
