/*
 * Holder for a playlist row that reuses the row's PlaylistItemBinding and listens to both the row
 * root and its more button. onClick picks the action by the clicked view's id: the row opens the
 * music player with the bound playlist's name and id, and the more button asks for a popup menu at
 * this row's position.
 */
package com.lanvemex.songslist.viewholder;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvemex.songslist.R;
import com.lanvemex.songslist.databinding.PlaylistItemBinding;
import com.lanvemex.songslist.fragment.PlaylistFragment;

public class PlaylistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    PlaylistItemBinding playlistItemBinding;
    private final PlaylistFragment.OnFragmentInteractionListener mListener;

    public PlaylistViewHolder(View view, PlaylistFragment.OnFragmentInteractionListener listener) {
        super(view);
        mListener = listener;
        // The view must come from PlaylistItemBinding inflation, or this is null and the next line
        // throws.
        playlistItemBinding = DataBindingUtil.getBinding(view);
        playlistItemBinding.getRoot().setOnClickListener(this);
        playlistItemBinding.moreImageView.setOnClickListener(this);
    }

    public PlaylistItemBinding getBinding() {
        return playlistItemBinding;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.playlist_item:
                // The playlist is read at click time, so it is the item the adapter bound last;
                // this case fires only when the root view has the id playlist_item.
                mListener.launchMusicPlayer(playlistItemBinding.getPlaylist().getPlaylistname(), playlistItemBinding.getPlaylist().getPlaylistId());
                break;
            case R.id.moreImageView:
                // getLayoutPosition is the position in the latest layout pass, which can differ
                // from the adapter position while updates are still pending.
                mListener.showMorePopupMenu(v, getLayoutPosition(), playlistItemBinding.getPlaylist().getPlaylistId());
                break;
            default:
                break;
        }
    }
}
