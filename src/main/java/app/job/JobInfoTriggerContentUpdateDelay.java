/*
 * Sets the content-update trigger delay, in milliseconds, on the given JobInfo.Builder and returns
 * the builder it returns.
 */
package app.job;

import android.app.job.JobInfo;

public abstract class JobInfoTriggerContentUpdateDelay {
    public static JobInfo.Builder withTriggerContentUpdateDelay(final JobInfo.Builder builder, final long durationMs) {
        return builder.setTriggerContentUpdateDelay(durationMs);
    }
}
