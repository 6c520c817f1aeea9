/*
 * Binds a FolderItem to the folder card's three text views. The constructor maps the inflated
 * views into fields and marks everything dirty. setFolderItem and property-change callbacks then
 * set bits in mDirtyFlags, and executeBindings takes and clears those bits under the lock, reading
 * and writing only the texts whose bits are set. The static inflate and bind methods build
 * instances, and bind rejects views whose tag does not match this layout.
 */
package com.lanvemex.songslist.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvemex.songslist.R;
import com.lanvemex.songslist.pojo.FolderItem;

public class FolderItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the titleLayout id to slot 4 of the bindings array filled in the constructor.
        sViewsWithIds.put(R.id.titleLayout, 4);
    }
    public final android.support.v7.widget.CardView cardView;
    public final android.widget.TextView folderName;
    public final android.widget.TextView folderPath;
    public final android.widget.LinearLayout titleLayout;
    public final android.widget.TextView totalSongs;
    private FolderItem mFolderItem;

    public FolderItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The five slots hold the card, the three text views and titleLayout. The card and the
        // text views have their tags cleared after lookup, while titleLayout, found by id, is left
        // as is.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.folderName = (android.widget.TextView) bindings[1];
        this.folderName.setTag(null);
        this.folderPath = (android.widget.TextView) bindings[3];
        this.folderPath.setTag(null);
        this.titleLayout = (android.widget.LinearLayout) bindings[4];
        this.totalSongs = (android.widget.TextView) bindings[2];
        this.totalSongs.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills all three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 falls inside every mask checked in
                // executeBindings, so all three texts refresh.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 is accepted; any other id returns false and leaves the binding unchanged.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 2 :
                setFolderItem((FolderItem) variable);
                return true;
        }
        return false;
    }

    public void setFolderItem(FolderItem folderItem) {
        // Registers this binding as an observer of the new item, so the item's property changes
        // arrive through onFieldChange.
        updateRegistration(0, folderItem);
        this.mFolderItem = folderItem;
        synchronized(this) {
            // Bit 0x1 lies in all three masks, so a new item refreshes every text. With a null
            // item, the name and path become null and the count text shows 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public FolderItem getFolderItem() {
        return mFolderItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFolderItem((FolderItem) object, fieldId);
        }
        return false;
    }
    /**
     * Each recognized field id sets the single bit for one text, and id 0 sets the whole-item bit;
     * an unknown id returns false.
     */
    private boolean onChangeFolderItem(FolderItem FolderItem, int fieldId) {
        switch (fieldId) {
            case 4 : {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 11 : {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 3 : {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a change that arrives during binding sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String folderPathFolderItem = null;
        java.lang.String folderNameFolderItem = null;
        java.lang.String totalSongsJavaLangObjectNull = null;
        int totalSongsFolderItem = 0;
        java.lang.Object totalSongsJavaLangIntegerGetTotalSongs = null;
        com.lanvemex.songslist.pojo.FolderItem folderItem = mFolderItem;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 covers invalidate-all, folderPath or the whole item; 0x13 and 0x15 below follow
            // the same pattern for the name and the count.
            if (((dirtyFlags & 0x19L) != 0)) {
                    if (folderItem != null) {
                        // read FolderItem.folderPath
                        folderPathFolderItem = folderItem.getFolderPath();
                    }
            }
            if (((dirtyFlags & 0x13L) != 0)) {
                    if (folderItem != null) {
                        // read FolderItem.folderName
                        folderNameFolderItem = folderItem.getFolderName();
                    }
            }
            if (((dirtyFlags & 0x15L) != 0)) {
                    // read "@string/songs_count"

                    if (folderItem != null) {
                        // read FolderItem.totalSongs
                        totalSongsFolderItem = folderItem.getTotalSongs();
                    }
                    // read Integer.valueOf(FolderItem.totalSongs)
                    totalSongsJavaLangIntegerGetTotalSongs = java.lang.Integer.valueOf(totalSongsFolderItem);
                // The count is boxed and formatted through the songs_count string resource; with a
                // null item it formats 0.
                totalSongsJavaLangObjectNull = totalSongs.getResources().getString(R.string.songs_count, totalSongsJavaLangIntegerGetTotalSongs);
            }
        }
        // Texts are written outside the outer check but use the same masks, so each view is
        // touched only when its value was read above.
        if ((dirtyFlags & 0x13L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.folderName, folderNameFolderItem);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.folderPath, folderPathFolderItem);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalSongs, totalSongsJavaLangObjectNull);
        }
    }
    /* dirty flags:
        0x1L: folderItem
        0x2L: folderItem.folderName
        0x4L: folderItem.totalSongs
        0x8L: folderItem.folderPath
        0x10L: invalidate all
    */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static FolderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates inflation to DataBindingUtil, which returns the binding for the folder_item
     * layout.
     */
    public static FolderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FolderItemBinding>inflate(inflater, com.lanvemex.songslist.R.layout.folder_item, root, attachToRoot, bindingComponent);
    }
    public static FolderItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FolderItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so layout params from a container are not applied.
        return bind(inflater.inflate(com.lanvemex.songslist.R.layout.folder_item, null, false), bindingComponent);
    }
    public static FolderItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FolderItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view without this layout's tag, such as one from another layout, is rejected with an
        // exception.
        if (!"layout/folder_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FolderItemBinding(bindingComponent, view);
    }
}
