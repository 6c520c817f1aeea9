/*
 * An observable, serializable record of one folder holding its name, two paths, an id, a song
 * count and a selection flag. The @Bindable getters let data-binding layouts read it, and
 * Serializable lets lists of it travel in a fragment argument bundle. The setters only store
 * values; none calls notifyPropertyChanged, so bound views show a change only when the binding is
 * run again.
 */
package com.lanvemex.songslist.pojo;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;

public class FolderItem extends BaseObservable implements Serializable
{
    private String mFolderName;
    private String mAbsolutePath;
    /**
     * Each new item starts unselected; only setIsSelected changes it.
     */
    private boolean isSelected = false;
    private int mTotalSongs;
    private long mId;
    private String mFolderPath;


    public void setFolderName(String mFolderName) {
        this.mFolderName = mFolderName;
    }

    @Bindable
    public String getFolderName(){
        return mFolderName;
    }

    public void setAbsolutePath(String absolutePath) {
        this.mAbsolutePath = absolutePath;
    }

    @Bindable
    public String getAbsolutePath() {
        return mAbsolutePath;
    }

    @Bindable
    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Bindable
    public int getTotalSongs() {
        return mTotalSongs;
    }

    public void setTotalSongs(int mTotalSongs) {
        this.mTotalSongs = mTotalSongs;
    }

    @Bindable
    public long getId() {
        return mId;
    }

    public void setId(long id) {
        this.mId = id;
    }

    @Bindable
    public String getFolderPath() {
        return this.mFolderPath;
    }

    public void setFolderPath(String folderPath) {
        this.mFolderPath = folderPath;
    }
}
