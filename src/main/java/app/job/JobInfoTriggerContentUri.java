/*
 * Adds one content URI trigger to the given JobInfo.Builder and returns the builder that call
 * returns.
 */
package app.job;

import android.app.job.JobInfo;

public abstract class JobInfoTriggerContentUri {
    public static JobInfo.Builder withTriggerContentUri(final JobInfo.Builder builder, final JobInfo.TriggerContentUri uri) {
        return builder.addTriggerContentUri(uri);
    }
}
