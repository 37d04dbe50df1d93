/*
 * Splits a duration in seconds into hours, minutes, seconds and tenths, and renders it with format
 * strings looked up from Res.
 */
package sgf.value;

import net.calvavio.resources.Res;

public final class TimeSpan {

    private int hours;
    private int minutes;
    private int seconds;
    private double fraction;

    public TimeSpan(double totalSeconds) {
        setTotalSeconds(totalSeconds);
    }

    private String formatPart(String key, Object... args) {
        String prefix = "time.format.";
        return String.format(Res.getString(prefix + key), args);
    }

    public final void setTotalSeconds(double value) {
        // Rounded to tenths first. For example, 3725.46 becomes 3725.5, giving 1 hour, 2 minutes,
        // 5 seconds and fraction 0.5.
        value = Math.round(value * 10) / 10.0;
        hours = (int) (value / 3600);
        minutes = (int) ((value % 3600) / 60);
        seconds = (int) (value % 60);
        fraction = value - (int) value;
    }

    public String format(boolean alwaysShowHours) {
        StringBuilder builder = new StringBuilder(16);
        if (hours > 0 || alwaysShowHours) {
            builder.append(formatPart("hour", hours));
        }
        builder.append(formatPart("min", minutes));
        // Seconds appear when nonzero, when there is a fraction, or when hours and minutes are
        // both zero, so a zero span still shows a seconds part.
        if ((hours == 0 && minutes == 0) || seconds > 0 || fraction > 0) {
            builder.append(formatPart("sec", seconds));
        }
        if (fraction > 0) {
            // Tenths are passed as a string, so fraction 0.5 gives "5".
            builder.append(formatPart("ms", String.valueOf(Math.round(fraction * 10))));
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return format(false);
    }
}
