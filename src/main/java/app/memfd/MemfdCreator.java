/*
 * Creates an anonymous in-memory file through Os.memfd_create, passing the name and flags through
 * unchanged; a failing call throws ErrnoException to the caller.
 */
package app.memfd;

import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

public abstract class MemfdCreator {
    public static FileDescriptor createMemfd(final String name, final int flags) throws ErrnoException {
        // Returns an anonymous in-memory file's descriptor. The caller must close it.
        return Os.memfd_create(name, flags);
    }
}
