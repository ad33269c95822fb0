// Stand-in for the private picker library sj.library.picker (config.TimePickerConfigBuilder): the builder of
// TimePickerConfig under the other name its callers use.
package sj.library.picker.config;

import java.util.Date;

import sj.library.picker.TimePickerConfig;

public class TimePickerConfigBuilder extends TimePickerConfig.TimePickerConfigBuilder {
    public TimePickerConfigBuilder(Date date) {
        super(date);
    }
}
