package app.format;

import java.util.Arrays;

public final class CountFormatter {
    // Counts of ten thousand and more are shown in units of 10,000 ("w") with one decimal.
    public static final String formatCount(int i) {
        String valueOf;
        String sb;
        try {
            if (i >= 10000) {
                StringBuilder sb2 = new StringBuilder();
                // 12,345 becomes 1.2345 and prints as "1.2w"; 99,999 rounds up to "10.0w". The
                // decimal separator follows the default locale.
                valueOf = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(((float) i) / 10000.0f)}, 1));
                sb2.append(valueOf);
                sb2.append("w");
                sb = sb2.toString();
            } else {
                sb = String.valueOf(i);
            }
            valueOf = sb;
        } catch (Exception unused) {
            valueOf = String.valueOf(i);
        }
        return valueOf;
    }
}
