package com.norvino.dictionary;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Serves a prebuilt SQLite file copied from assets, queried through the enuz and uzen tables by
 * name.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * This is static, so every instance uses the path set by the most recently constructed helper.
     */
    private static String databasePath;

    private final Context context;
    private SQLiteDatabase database;

    /**
     * Constructor Takes and keeps a reference of the passed context in order to
     * access to the application assets and resources.
     */
    public DataBaseHelper(Context context) {
        // Version 1 with empty onCreate/onUpgrade means the framework never builds a schema. The
        // tables come only from the asset copy.
        super(context, DictionaryApplication.DATABASE_NAME, null, 1);
        databasePath = context.getDatabasePath(DictionaryApplication.DATABASE_NAME).getPath();
        this.context = context;
    }

    /**
     * Copies your database from your local assets-folder to the just created
     * empty database in the system folder, from where it can be accessed and
     * handled. This is done by transferring bytestream.
     */
    private void copyDataBase() throws IOException {

        // Open your local db as the input stream
        try (final InputStream inputStream = context.getAssets().open(
                DictionaryApplication.DATABASE_ASSET_NAME);

             // Open the empty db as the output stream; both streams close even when the copy fails
             final OutputStream outputStream = new FileOutputStream(
                     databasePath)) {

            // transfer bytes from the inputStream to the outputStream
            final byte[] buffer = new byte[1024];
            int length;
            // Copies in 1024-byte chunks until read reports end of stream.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }

            outputStream.flush();
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each
     * time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean databaseExists() {
        // Only existence is checked, so a changed asset under the same name never replaces a file
        // already copied. A new DATABASE_NAME forces a fresh copy.
        return context.getDatabasePath(DictionaryApplication.DATABASE_NAME).exists();
    }

    @Override
    public synchronized void close() {

        // Closes the handle opened directly by openDataBase as well as the helper's own one.
        if (database != null)
            database.close();

        super.close();

    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void createDataBase() throws Exception {
        if (!databaseExists()) {
            // By calling this method and empty database will be created into the default system path
            // of your application so we can overwrite that database with our database.
            this.getReadableDatabase();
            this.close();
            try {
                copyDataBase();
            } catch (final IOException e) {
                // The empty or partial file goes, so the next start copies again. The IOException
                // is replaced by a plain Exception that carries no cause.
                context.deleteDatabase(DictionaryApplication.DATABASE_NAME);
                throw new Exception("Error copying database");
            }
        }
    }

    public Cursor english(String name) {
        if (DictUtils.isEmpty(name)) {
            // A null or empty name lists the whole table. Otherwise it is a prefix match, e.g.
            // "bo" binds as "bo%", and any % or _ typed by the user also act as wildcards.
            return sqlite().rawQuery("select * from enuz order by name COLLATE NOCASE", new String[]{});
        }
        return sqlite().rawQuery("select * from enuz where name like ? order by name COLLATE NOCASE", new String[]{name + "%"});
    }

    public Cursor englishByNames(final List<String> names) {
        // Builds one placeholder per name, e.g. 3 names give "?,?,?", so the names are bound as
        // arguments rather than spliced into the SQL.
        StringBuilder q = new StringBuilder();
        int c = names.size();
        for (String ignored : names) {
            q.append("?");
            if (--c > 0)
                q.append(",");
        }
        String[] args = names.toArray(new String[names.size()]);
        return sqlite().rawQuery("select * from enuz where NAME in (" + q.toString() + ") order by NAME COLLATE NOCASE", args);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // do nothing - database already exist
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // do nothing - database already exist
    }

    /**
     * Opens the database.
     */
    public void openDataBase() throws SQLException {
        // Opens the copied file directly, read-write, without going through the helper's
        // getWritableDatabase.
        database = SQLiteDatabase.openDatabase(databasePath, null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    public SQLiteDatabase sqlite() {
        // Requires openDataBase to have succeeded at least once, since database is null until
        // then. Afterwards it reopens the handle on demand.
        if (!database.isOpen()) {
            openDataBase();
        }
        return database;
    }

    public Cursor uzbek(String name) {
        if (DictUtils.isEmpty(name)) {
            return sqlite().rawQuery("select * from uzen order by name COLLATE NOCASE", new String[]{});
        }
        return sqlite().rawQuery("select * from uzen where name like ? order by name COLLATE NOCASE", new String[]{name + "%"});
    }

    public Cursor uzbekByNames(final List<String> names) {
        StringBuilder q = new StringBuilder();
        int c = names.size();
        for (String ignored : names) {
            q.append("?");
            if (--c > 0)
                q.append(",");
        }
        String[] args = names.toArray(new String[names.size()]);
        return sqlite().rawQuery("select * from uzen where NAME in (" + q.toString() + ") order by NAME COLLATE NOCASE", args);
    }

}
