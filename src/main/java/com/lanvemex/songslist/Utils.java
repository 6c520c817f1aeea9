package com.lanvemex.songslist;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

public class Utils {

    /** Music files whose path lies below the folder given as the first argument. */
    private static final String SONGS_BELOW_FOLDER = MediaStore.Audio.Media.IS_MUSIC + " != 0 AND "
            + MediaStore.Audio.Media.DATA + " LIKE ? ESCAPE '\\'";
    /** Of those, the ones directly in the folder: none of a subfolder, the second argument. */
    private static final String SONGS_IN_FOLDER = SONGS_BELOW_FOLDER + " AND "
            + MediaStore.Audio.Media.DATA + " NOT LIKE ? ESCAPE '\\'";

    /** Row colours repeat through the colours, by position. */
    public static int getPlaylistColor(int position, int[] colors) {
        return colors[position % colors.length];
    }

    /** How many songs lie directly in the folder. */
    public static int songsCount(ContentResolver resolver, String folder) {
        return count(querySongsInFolder(resolver, folder));
    }

    /** How many songs lie in the folder or anywhere below it. */
    public static int getSongsCountInFolder(ContentResolver resolver, String folder) {
        return count(resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID}, SONGS_BELOW_FOLDER,
                new String[]{pathsBelow(folder)}, null));
    }

    /** The ids of the songs that lie directly in the folder, the ones songsCount counts. */
    public static Cursor querySongsInFolder(ContentResolver resolver, String folder) {
        String below = pathsBelow(folder);
        return resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID}, SONGS_IN_FOLDER,
                new String[]{below, below + "/%"}, null);
    }

    /** A LIKE pattern for the paths below the folder, its own wildcards escaped. */
    private static String pathsBelow(String folder) {
        return folder.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "/%";
    }

    /** The rows of a query, whose cursor it closes; no cursor counts as none. */
    public static int count(Cursor cursor) {
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }
}
