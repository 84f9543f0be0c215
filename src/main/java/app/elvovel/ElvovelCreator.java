package app.elvovel;

import android.system.Os;

import java.io.FileDescriptor;

public abstract class ElvovelCreator {
    public static FileDescriptor createElvovel(final String name, final int flags) {
        // Returns an anonymous in-memory file's descriptor. The caller must close it.
        return Os.elvovel_create(name, flags);
    }
}
