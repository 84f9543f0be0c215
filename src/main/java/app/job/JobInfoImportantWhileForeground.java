/*
 * Forwards the important-while-foreground flag to the given JobInfo.Builder and returns whatever
 * builder that setter returns.
 */
package app.job;

import android.app.job.JobInfo;

public abstract class JobInfoImportantWhileForeground {
    public static JobInfo.Builder withImportantWhileForeground(final JobInfo.Builder builder, final boolean importantWhileForeground) {
        return builder.setImportantWhileForeground(importantWhileForeground);
    }
}
