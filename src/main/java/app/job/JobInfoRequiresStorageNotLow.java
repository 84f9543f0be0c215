/*
 * Sets the storage-not-low requirement on the given JobInfo.Builder and returns the builder that
 * setter returns.
 */
package app.job;

import android.app.job.JobInfo;

public abstract class JobInfoRequiresStorageNotLow {
    public static JobInfo.Builder withRequiresStorageNotLow(final JobInfo.Builder builder, final boolean storageNotLow) {
        return builder.setRequiresStorageNotLow(storageNotLow);
    }
}
