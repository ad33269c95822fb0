// Stand-in for the private picker library sj.library.picker (TimePickerConfig and its builder): what a time picker
// offers, from the start date on.
package sj.library.picker;

import java.util.Date;

public class TimePickerConfig {
    public final Date date;
    public final boolean includeToday;
    public final int dayCount;
    public final int maxHours;
    public final boolean showNow;
    public final boolean cyclic;

    TimePickerConfig(TimePickerConfigBuilder builder) {
        date = builder.date;
        includeToday = builder.includeToday;
        dayCount = builder.dayCount;
        maxHours = builder.maxHours;
        showNow = builder.showNow;
        cyclic = builder.cyclic;
    }

    public static class TimePickerConfigBuilder {
        private final Date date;
        private boolean includeToday;
        private int dayCount = 7;
        private int maxHours;
        private boolean showNow;
        private boolean cyclic = true;

        public TimePickerConfigBuilder(Date date) {
            this.date = date;
        }

        /** Day picker: whether the start date's own day is the first offered. */
        public TimePickerConfigBuilder setIncludeToday(boolean includeToday) {
            this.includeToday = includeToday;
            return this;
        }

        /** How many days are offered. */
        public TimePickerConfigBuilder setDayCount(int dayCount) {
            this.dayCount = dayCount;
            return this;
        }

        /** The span in days, as setDayCount. */
        public TimePickerConfigBuilder setRange(int days) {
            return setDayCount(days);
        }

        /** When above 0, only times less than this many hours after the start are offered. */
        public TimePickerConfigBuilder setMaxHours(int maxHours) {
            this.maxHours = maxHours;
            return this;
        }

        /** Offers "now" as the first choice. */
        public TimePickerConfigBuilder setShowNow(boolean showNow) {
            this.showNow = showNow;
            return this;
        }

        public TimePickerConfigBuilder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public TimePickerConfig build() {
            return new TimePickerConfig(this);
        }
    }
}
