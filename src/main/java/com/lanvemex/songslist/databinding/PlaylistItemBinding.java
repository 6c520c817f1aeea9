/*
 * Binds the playlist_item layout to one PlaylistItem, writing its name and a formatted song-count
 * string into two text views. The constructor looks up the four views once and schedules a first
 * pass. setPlaylist and the change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits and rewrites only the text views whose bits are
 * set. The static inflate and bind methods create instances; bind first checks the root view's
 * tag.
 */
package com.lanvemex.songslist.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.widget.TextView;

import com.lanvemex.songslist.R;

public class PlaylistItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives mapBindings the index for the one view found by id, so moreImageView lands at
     * bindings[3]; the constructor reads the other three views from indices 0 to 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.moreImageView, 3);
    }
    public final android.widget.ImageView moreImageView;
    public final android.widget.RelativeLayout playlistItem;
    public final android.widget.TextView playlistName;
    private com.lanvemex.songslist.pojo.PlaylistItem mPlaylist;
    /**
     * Bits of pending work: 0x1 the playlist object, 0x2 and 0x4 its fields 8 and 10, 0x8
     * everything. The start value -1 has every bit set.
     */
    private long mDirtyFlags = -1L;
    public final TextView songsCount;

    public PlaylistItemBinding(DataBindingComponent bindingComponent, android.view.View root) {
        // The 1 reserves one observable slot, slot 0, which setPlaylist registers the playlist in.
        super(bindingComponent, root, 1);
        // 4 is the number of views mapped, so the array runs from index 0 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.moreImageView = (android.widget.ImageView) bindings[3];
        this.playlistItem = (android.widget.RelativeLayout) bindings[0];
        this.playlistItem.setTag(null);
        this.playlistName = (android.widget.TextView) bindings[1];
        this.playlistName.setTag(null);
        this.songsCount = (TextView) bindings[2];
        this.songsCount.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so the views show the state of a playlist that is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks, 0xb and 0xd, so the next pass rewrites both texts.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a change has been recorded that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // 6 is the playlist variable id, the same one notifyPropertyChanged reports; any other
            // id returns false.
            case 6 :
                setPlaylist((com.lanvemex.songslist.pojo.PlaylistItem) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setPlaylist(com.lanvemex.songslist.pojo.PlaylistItem Playlist) {
        // Moves the change listener onto this playlist, so its later property changes reach
        // onFieldChange.
        updateRegistration(0, Playlist);
        this.mPlaylist = Playlist;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public com.lanvemex.songslist.pojo.PlaylistItem getPlaylist() {
        return mPlaylist;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot.
        switch (localFieldId) {
            case 0 :
                return onChangePlaylist((com.lanvemex.songslist.pojo.PlaylistItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlaylist(com.lanvemex.songslist.pojo.PlaylistItem Playlist, int fieldId) {
        // fieldId 0 means the whole object changed. Fields 8 and 10 each get their own bit, so
        // only the text that depends on them is rewritten. Other ids return false and request no
        // rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 8: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 10: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under one lock means a change that arrives mid-pass sets
        // fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int playlistTotalSongCount = 0;
        java.lang.String playlistPlaylistname = null;
        com.lanvemex.songslist.pojo.PlaylistItem playlist = mPlaylist;
        java.lang.String androidLangStringSongsCountInteger = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd is 0x1, 0x4 and 0x8 together. With a null playlist the count stays 0 and is
                // still formatted into the string.
                if ((dirtyFlags & 0xdL) != 0) {
                        if(playlist != null) {
                            // read playlist.totalSongCount
                            playlistTotalSongCount = playlist.getTotalSongCount();
                        }
                        androidLangStringSongsCountInteger = songsCount.getResources().getString(R.string.songs_count, java.lang.Integer.valueOf(playlistTotalSongCount));
                }
                // 0xb is 0x1, 0x2 and 0x8 together. A null playlist leaves the name null.
                if ((dirtyFlags & 0xbL) != 0) {

                        if(playlist != null) {
                            // read playlist.playlistname
                            playlistPlaylistname = playlist.getPlaylistname();
                        }
                }
        }
        // Example: flags 0x4 match 0xd but not 0xb, so only songsCount is written.
        if ((dirtyFlags & 0xbL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.playlistName, playlistPlaylistname);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.songsCount, androidLangStringSongsCountInteger);
        }
    }

    public static PlaylistItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PlaylistItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PlaylistItemBinding>inflate(inflater, com.lanvemex.songslist.R.layout.playlist_item, root, attachToRoot, bindingComponent);
    }
    public static PlaylistItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PlaylistItemBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated without a parent, so it gets no layout params from a container.
        return bind(inflater.inflate(com.lanvemex.songslist.R.layout.playlist_item, null, false), bindingComponent);
    }
    public static PlaylistItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PlaylistItemBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only a root with the tag layout/playlist_item_0 is accepted; any other root fails here,
        // before any view is cast.
        if (!"layout/playlist_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PlaylistItemBinding(bindingComponent, view);
    }


}
