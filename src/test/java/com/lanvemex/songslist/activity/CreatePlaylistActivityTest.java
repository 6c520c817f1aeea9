/*
 * Walks the app's screens from the playlist list through the folder search to the naming screen,
 * with Rock and Jazz selected. It then checks the three outcomes of naming: a valid name makes the
 * playlist and refreshes the list, an empty name stays on the screen, and back keeps the search as
 * it was. returnResult carries each activity's result back by hand.
 */
package com.lanvemex.songslist.activity;

import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvemex.songslist.AppTestBase;
import com.lanvemex.songslist.R;
import com.lanvemex.songslist.Utils;

import org.junit.Before;
import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static standin.StartSongsList.texts;

public class CreatePlaylistActivityTest extends AppTestBase {

    private PlaylistActivity_ playlists;
    private SearchFolderActivity_ search;
    private CreatePlaylistActivity_ create;

    /** From the playlist screen: Rock found by "ro" and Jazz by "ja" selected, then name playlist. */
    @Before
    public void selectRockAndJazz() throws Exception {
        songsInFolders();
        playlists = start(PlaylistActivity_.class);
        playlists.findViewById(R.id.new_playlist_item).performClick();
        search = (SearchFolderActivity_) next(playlists);
        search(search, "ro");
        card(search, 0).performClick();
        search(search, "ja");
        card(search, 0).performClick();
        search.findViewById(R.id.namePlaylistBtn).performClick();
        create = (CreatePlaylistActivity_) next(search);
    }

    private void createWithName(String name) {
        ((EditText) create.findViewById(R.id.playlistNameEditText)).setText(name);
        create.findViewById(R.id.createPlaylistBtn).performClick();
    }

    @Test
    public void nameMakesAPlaylistOfTheSelectedFoldersSongs() {
        createWithName("Mix");
        // A valid name finishes the screen at once with RESULT_OK.
        assertTrue(create.isFinishing());
        returnResult(create, search);
        // On that OK the search screen finishes too, and its own result makes the playlist screen
        // reload.
        assertTrue(search.isFinishing());
        returnResult(search, playlists);

        // 3 songs: Rock's two direct songs plus Jazz's one; Live's song lies below Rock and is not
        // taken.
        assertEquals(asList("New playlist", "Mix", "3 songs"), texts(playlists.findViewById(R.id.recylerView)));
    }

    @Test
    public void emptyNameMakesNothing() {
        createWithName("");

        // The check on the trimmed name returns before any insert, so the screen stays open and no
        // playlist exists.
        assertFalse(create.isFinishing());
        assertNotNull(((EditText) create.findViewById(R.id.playlistNameEditText)).getError());
        assertEquals(0, Utils.count(resolver.query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, null, null, null, null)));
    }

    @Test
    public void backKeepsTheSearchOpenWithItsSelection() {
        create.onBackPressed();
        // Back leaves RESULT_CANCELED, so the search screen does not finish and keeps both
        // selections.
        returnResult(create, search);

        assertFalse(search.isFinishing());
        assertEquals("2 selected", ((TextView) search.findViewById(R.id.selectedCount)).getText().toString());
    }
}
