/*
 * Sets the maximum content-trigger delay, in milliseconds, on the given JobInfo.Builder and
 * returns its result.
 */
package app.job;

import android.app.job.JobInfo;

public abstract class JobInfoTriggerContentMaxDelay {
    public static JobInfo.Builder withTriggerContentMaxDelay(final JobInfo.Builder builder, final long durationMs) {
        return builder.setTriggerContentMaxDelay(durationMs);
    }
}
