package app.elvovel;

import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

public abstract class ElvovelCreator {
    public static FileDescriptor createElvovel(final String name, final int flags) throws ErrnoException {
        // Returns an anonymous in-memory file's descriptor. The caller must close it.
        return Os.memfd_create(name, flags);
    }
}
