/*
 * Holder for the row that starts a new playlist; a click on its root layout asks the fragment
 * listener to open the folder search screen and passes this holder along.
 */
package com.lanvemex.songslist.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanvemex.songslist.R;
import com.lanvemex.songslist.fragment.PlaylistFragment;

public class NewPlaylistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    public final RelativeLayout rootView;
    /**
     * Shadows the inherited itemView field; both hold the same view.
     */
    public final View itemView;
    private final PlaylistFragment.OnFragmentInteractionListener mListener;

    public NewPlaylistViewHolder(View view, PlaylistFragment.OnFragmentInteractionListener listener) {
        super(view);
        mListener = listener;
        itemView = view;
        // If the layout lacks new_playlist_item this returns null, and the next line throws while
        // the holder is being built.
        rootView = view.findViewById(R.id.new_playlist_item);
        rootView.setOnClickListener(this);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public void onClick(View v) {
        // Only rootView has this holder as its listener, so every click reaches the first case;
        // the listener is not null-checked before the call.
        switch (v.getId()){
            case R.id.new_playlist_item:
                mListener.goToSearchFolderScreen(this);
                break;
            default:
                break;
        }
    }
}
