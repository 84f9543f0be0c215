/*
 * Reads the triggered content authorities from the given JobParameters and returns that array as
 * is.
 */
package app.job;

import android.app.job.JobParameters;

public abstract class JobParametersTriggeredContentAuthorities {
    public static String[] getTriggeredContentAuthorities(final JobParameters parameters) {
        return parameters.getTriggeredContentAuthorities();
    }
}
