/*
 * Reads the Network from the given JobParameters and returns it unchanged.
 */
package app.job;

import android.app.job.JobParameters;
import android.net.Network;

public abstract class JobParametersNetwork {
    public static Network getNetwork(final JobParameters parameters) {
        return parameters.getNetwork();
    }
}
