/*
 * Checks Utils against the media store set up by AppTestBase: the count of songs directly in a
 * folder against the count of everything below it, the escaping of LIKE wildcards in folder names,
 * and the cycling of colours by position.
 */
package com.lanvemex.songslist;

import android.os.Environment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class UtilsTest extends AppTestBase {

    private String folder(String path) {
        return Environment.getExternalStorageDirectory() + "/" + path;
    }

    @Test
    public void songsCountTakesTheFolderAloneAndTheOtherCountAllBelowIt() {
        songsInFolders();
        song("Music/Rockabilly/f.mp3", true);
        song("Music/Rock/notes.txt", false);

        // Rock holds a and b directly and c in Live below; Rockabilly has no slash after Rock, so
        // it fails the pattern, and notes.txt is no music.
        assertEquals(2, Utils.songsCount(resolver, folder("Music/Rock")));
        assertEquals(3, Utils.getSongsCountInFolder(resolver, folder("Music/Rock")));
        assertEquals(0, Utils.songsCount(resolver, folder("Music")));
        // Music holds nothing directly, but below it lie a, b, c and d plus Rockabilly's f, which
        // makes 5; Books holds only a file that is no music.
        assertEquals(5, Utils.getSongsCountInFolder(resolver, folder("Music")));
        assertEquals(0, Utils.getSongsCountInFolder(resolver, folder("Books")));
    }

    @Test
    public void aFolderNameMatchesOnlyItselfWhateverItsCharacters() {
        song("Music/A_B/a.mp3", true);
        song("Music/AxB/b.mp3", true);
        song("Music/100%/c.mp3", true);
        song("Music/1000/d.mp3", true);

        // Unescaped, the underscore would also match AxB, and 100% would also match 1000, giving 2
        // in each case.
        assertEquals(1, Utils.songsCount(resolver, folder("Music/A_B")));
        assertEquals(1, Utils.getSongsCountInFolder(resolver, folder("Music/100%")));
    }

    @Test
    public void playlistColoursRepeatByPosition() {
        int[] colors = {1, 2, 3};
        assertEquals(2, Utils.getPlaylistColor(1, colors));
        // Position 3 with three colours wraps to index 0, the first colour.
        assertEquals(1, Utils.getPlaylistColor(3, colors));
    }
}
