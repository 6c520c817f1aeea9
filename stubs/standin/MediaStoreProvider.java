/*
 * Stand-in for the device's media store, which Robolectric does not have: a ContentProvider on
 * SQLite for the authority "media" that serves what SongsList calls on MediaStore.Audio.Media,
 * MediaStore.Audio.Playlists and a playlist's members (insert, query with the caller's selection
 * and sort order, delete). Tests and the start command register it with
 * Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.MediaStore;

public class MediaStoreProvider extends ContentProvider {

    private static final int SONGS = 1;
    private static final int PLAYLISTS = 2;
    private static final int MEMBERS = 3;
    private static final UriMatcher URIS = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        URIS.addURI(MediaStore.AUTHORITY, "external/audio/media", SONGS);
        URIS.addURI(MediaStore.AUTHORITY, "external/audio/playlists", PLAYLISTS);
        URIS.addURI(MediaStore.AUTHORITY, "external/audio/playlists/#/members", MEMBERS);
    }
    private static final String[] TABLES = {null, "audio", "playlists", "members"};

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "media.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Only these four columns exist here, while the platform's audio table has many
                // more, such as artist and duration, so querying them fails in this stub.
                db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, is_music INTEGER)");
                db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY, name TEXT)");
                db.execSQL("CREATE TABLE members (_id INTEGER PRIMARY KEY, playlist_id INTEGER,"
                        + " audio_id INTEGER, play_order INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static String table(Uri uri) {
        int match = URIS.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Not served by the media store stand-in: " + uri);
        }
        return TABLES[match];
    }

    /** A members uri names its playlist: the caller's selection is narrowed to it. */
    private static String where(Uri uri, String selection) {
        if (URIS.match(uri) != MEMBERS) {
            return selection;
        }
        String playlist = MediaStore.Audio.Playlists.Members.PLAYLIST_ID + " = ?";
        return selection == null ? playlist : "(" + selection + ") AND " + playlist;
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        if (URIS.match(uri) != MEMBERS) {
            return selectionArgs;
        }
        return DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getPathSegments().get(3)});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(table(uri), projection, where(uri, selection),
                whereArgs(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        if (URIS.match(uri) == MEMBERS) {
            row.put(MediaStore.Audio.Playlists.Members.PLAYLIST_ID, Long.parseLong(uri.getPathSegments().get(3)));
        }
        long id = helper.getWritableDatabase().insert(table(uri), null, row);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(table(uri), where(uri, selection), whereArgs(uri, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Always throws here, whereas the platform media store accepts updates, for example to
        // playlist names and members.
        throw new UnsupportedOperationException("SongsList updates nothing in the media store");
    }

    @Override
    public void shutdown() {
        helper.close();
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every uri in this stub, while the platform media store returns MIME types
        // for its audio and playlist uris.
        return null;
    }
}
