/*
 * Sets the battery-not-low requirement on the given JobInfo.Builder and returns the builder that
 * setter returns.
 */
package app.job;

import android.app.job.JobInfo;

public abstract class JobInfoRequiresBatteryNotLow {
    public static JobInfo.Builder withRequiresBatteryNotLow(final JobInfo.Builder builder, final boolean batteryNotLow) {
        return builder.setRequiresBatteryNotLow(batteryNotLow);
    }
}
