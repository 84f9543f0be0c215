/*
 * Forwards the expedited flag to the given JobInfo.Builder and returns the builder it returns.
 */
package app.job;

import android.app.job.JobInfo;

public abstract class JobInfoExpedited {
    public static JobInfo.Builder withExpedited(final JobInfo.Builder builder, final boolean expedited) {
        return builder.setExpedited(expedited);
    }
}
