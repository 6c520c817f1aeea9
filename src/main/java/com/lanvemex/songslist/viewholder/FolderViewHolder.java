/*
 * Row holder for the folder list that keeps the data binding already attached to the row view.
 */
package com.lanvemex.songslist.viewholder;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvemex.songslist.databinding.FolderItemBinding;

public class FolderViewHolder extends RecyclerView.ViewHolder {
    FolderItemBinding folderItemBinding;

    public FolderViewHolder(View view) {
        super(view);
        // getBinding returns null for a view that was not inflated through data binding, so rows
        // must be created with FolderItemBinding.
        folderItemBinding = DataBindingUtil.getBinding(view);
    }

    public FolderItemBinding getBinding() {
        return folderItemBinding;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
