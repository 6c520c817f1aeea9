/*
 * Builds the playlist screen from the media store and keeps it current. readPlaylists queries the
 * store afresh on each call: once when the views are ready, then after a delete or after the
 * search screen answers RESULT_OK. In those later cases refreshAllPlaylists hands the new list to
 * the fragment kept in playlistFragment. Playing leaves the app through ACTION_VIEW, and a new
 * playlist starts on SearchFolderActivity_ for a result under request code 43.
 */
package com.lanvemex.songslist.activity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.lanvemex.songslist.R;
import com.lanvemex.songslist.Utils;
import com.lanvemex.songslist.fragment.PlaylistFragment;
import com.lanvemex.songslist.fragment.PlaylistFragment_;
import com.lanvemex.songslist.pojo.PlaylistItem;
import com.lanvemex.songslist.viewholder.NewPlaylistViewHolder;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * Hosts PlaylistFragment_ with the playlists of the media store, and carries out what its rows
 * ask for: play, delete, and make a new playlist on the folder search screen.
 */
@EActivity(R.layout.activity_playlist)
public class PlaylistActivity extends AppCompatActivity implements PlaylistFragment.OnFragmentInteractionListener {

    private static final int REQUEST_CODE_SEARCH_FOLDER_ACTIVITY = 43;
    /**
     * Set in afterViews; refreshAllPlaylists dereferences it, so any refresh must come after the
     * views are ready.
     */
    PlaylistFragment playlistFragment;

    @AfterViews
    void afterViews() {
        playlistFragment = PlaylistFragment_.builder()
                .allPlaylists(readPlaylists())
                .mColumnCount(2)
                .build();
        // A fragment transaction commit runs later on the main looper, so the fragment's rows
        // appear only once that looper has run.
        getSupportFragmentManager().beginTransaction().add(R.id.playlistLayout, playlistFragment).commit();
    }

    /**
     * The playlists of the media store by name, each with the number of its members.
     */
    ArrayList<PlaylistItem> readPlaylists() {
        ArrayList<PlaylistItem> playlists = new ArrayList<>();
        ContentResolver resolver = getContentResolver();
        // Sorted by name in the query itself; a null cursor gives an empty list.
        Cursor cursor = resolver.query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.NAME},
                null, null, MediaStore.Audio.Playlists.NAME);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                PlaylistItem playlist = new PlaylistItem();
                playlist.setPlaylistId(id);
                playlist.setPlaylistname(cursor.getString(1));
                // One members query per playlist, so three playlists cost four queries in all;
                // Utils.count closes each cursor and answers 0 for a null one.
                playlist.setTotalSongCount(Utils.count(resolver.query(
                        MediaStore.Audio.Playlists.Members.getContentUri("external", id),
                        new String[]{MediaStore.Audio.Playlists.Members.AUDIO_ID}, null, null, null)));
                playlists.add(playlist);
            }
            cursor.close();
        }
        return playlists;
    }

    @Override
    public void showMorePopupMenu(View view, int position, final long playlistId) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        // The menu holds a single item, so any item click deletes the playlist.
        popupMenu.getMenu().add(R.string.delete_playlist);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Deletes by _ID through a bound argument, then rebuilds the whole list from the
                // store instead of removing just the row at position.
                getContentResolver().delete(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                        MediaStore.Audio.Playlists._ID + " = ?", new String[]{String.valueOf(playlistId)});
                refreshAllPlaylists();
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * The device's music player plays the playlist; this app only hands it over.
     */
    @Override
    public void launchMusicPlayer(String playListName, long playListId) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The data is the playlist's own URI, e.g. the playlists URI with /7 appended for id 7,
        // typed as a single playlist entry so a player that handles that type can open it.
        intent.setDataAndType(ContentUris.withAppendedId(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, playListId),
                MediaStore.Audio.Playlists.ENTRY_CONTENT_TYPE);
        intent.putExtra(Intent.EXTRA_TITLE, playListName);
        startActivity(intent);
    }

    @Override
    public void goToSearchFolderScreen(NewPlaylistViewHolder holder) {
        // The answer arrives in onActivityResult under this request code.
        startActivityForResult(new Intent(this, SearchFolderActivity_.class), REQUEST_CODE_SEARCH_FOLDER_ACTIVITY);
    }

    @Override
    public void refreshAllPlaylists() {
        playlistFragment.refreshItems(readPlaylists());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A playlist was made on the search screen only when it answers RESULT_OK.
        if (requestCode == REQUEST_CODE_SEARCH_FOLDER_ACTIVITY && resultCode == RESULT_OK) {
            refreshAllPlaylists();
        }
    }
}
