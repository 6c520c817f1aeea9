/*
 * An observable, serializable playlist entry holding a name, a song count and an id, exposed
 * through @Bindable getters for layouts; the setters only store values.
 */
package com.lanvemex.songslist.pojo;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;

public class PlaylistItem extends BaseObservable implements Serializable {
    private String mPlaylistName;
    private int mTotalSongs;
    /**
     * Read through getPlaylistId when a playlist row is clicked and passed on to the listener.
     */
    private long mId;

    @Bindable
    public String getPlaylistname() {
        return mPlaylistName;
    }

    public void setPlaylistname(String mPlaylistName) {
        this.mPlaylistName = mPlaylistName;
    }


    @Bindable
    public int getTotalSongCount() {
        return mTotalSongs;
    }

    public void setTotalSongCount(int totalSongCount) {
        this.mTotalSongs = totalSongCount;
    }

    @Bindable
    public long getPlaylistId() {
        return this.mId;
    }

    public void setPlaylistId(long id) {
        this.mId = id;
    }
}
