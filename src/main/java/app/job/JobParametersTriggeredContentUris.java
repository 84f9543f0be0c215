/*
 * Reads the triggered content URIs from the given JobParameters and returns that array as is.
 */
package app.job;

import android.app.job.JobParameters;
import android.net.Uri;

public abstract class JobParametersTriggeredContentUris {
    public static Uri[] getTriggeredContentUris(final JobParameters parameters) {
        return parameters.getTriggeredContentUris();
    }
}
