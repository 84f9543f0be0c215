/*
 * Passes the NetworkRequest to the given JobInfo.Builder as its required network and returns that
 * builder's result.
 */
package app.job;

import android.app.job.JobInfo;
import android.net.NetworkRequest;

public abstract class JobInfoRequiredNetwork {
    public static JobInfo.Builder withRequiredNetwork(final JobInfo.Builder builder, final NetworkRequest network) {
        return builder.setRequiredNetwork(network);
    }
}
