package com.lanvemex.songslist.activity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.lanvemex.songslist.R;
import com.lanvemex.songslist.Utils;
import com.lanvemex.songslist.pojo.FolderItem;

import java.util.HashMap;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Names a new playlist and fills it with the songs of the selected folders. Answers RESULT_OK
 * once the playlist is made; back leaves the default RESULT_CANCELED.
 */
@EActivity(R.layout.activity_create_playlist)
public class CreatePlaylistActivity extends AppCompatActivity {

    /**
     * Keyed by absolute path. Null when nothing was ever toggled on the search screen.
     */
    @Extra("SELECTED_FOLDERS") HashMap<String, FolderItem> selectedFolders;
    @ViewById EditText playlistNameEditText;

    @Click
    void createPlaylistBtn() {
        String name = playlistNameEditText.getText().toString().trim();
        if (name.isEmpty()) {
            playlistNameEditText.setError(getString(R.string.empty_name));
            return;
        }
        createPlaylist(name);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Adds the playlist to the media store with the songs that lie directly in each selected
     * folder, the ones its card counts.
     */
    private void createPlaylist(String name) {
        ContentResolver resolver = getContentResolver();
        ContentValues playlist = new ContentValues();
        playlist.put(MediaStore.Audio.Playlists.NAME, name);
        Uri playlistUri = resolver.insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, playlist);
        if (playlistUri == null || selectedFolders == null) {
            return;
        }
        Uri membersUri = MediaStore.Audio.Playlists.Members.getContentUri("external", ContentUris.parseId(playlistUri));
        int playOrder = 0;
        for (FolderItem folder : selectedFolders.values()) {
            Cursor songs = Utils.querySongsInFolder(resolver, folder.getAbsolutePath());
            if (songs == null) {
                continue;
            }
            while (songs.moveToNext()) {
                ContentValues member = new ContentValues();
                member.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, songs.getLong(0));
                member.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, playOrder++);
                resolver.insert(membersUri, member);
            }
            songs.close();
        }
    }
}
