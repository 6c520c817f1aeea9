/*
 * Adapts a playlist list for a RecyclerView whose first row is always an add-playlist entry.
 * getItemViewType gives position 0 the first-item type and every other position the item type.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder shifts positions by one to
 * index the list. Both holder kinds receive the listener so their clicks reach the fragment. The
 * color array is read when holders are created and used while binding.
 */
package com.lanvemex.songslist.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvemex.songslist.R;
import com.lanvemex.songslist.Utils;
import com.lanvemex.songslist.databinding.PlaylistItemBinding;
import com.lanvemex.songslist.fragment.PlaylistFragment;
import com.lanvemex.songslist.pojo.PlaylistItem;
import com.lanvemex.songslist.viewholder.NewPlaylistViewHolder;
import com.lanvemex.songslist.viewholder.PlaylistViewHolder;

import java.util.ArrayList;

public class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<PlaylistItem> allPlaylists;
    private final PlaylistFragment.OnFragmentInteractionListener mListener;
    private final static int TYPE_ITEM = 1;
    private final static int TYPE_FIRST_ITEM = 3;
    private Context mContext;
    private int[] playlistColors;

    public PlaylistAdapter(ArrayList<PlaylistItem> playlists, PlaylistFragment.OnFragmentInteractionListener listener) {
        // A null list is replaced by an empty one, so getItemCount still returns 1 for the add
        // row.
        if (playlists != null) {
            allPlaylists = playlists;
        } else {
            allPlaylists = new ArrayList<>();
        }
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        mContext = parent.getContext();
        // Reloaded on every holder creation; it stays null until the first holder is created.
        playlistColors = mContext.getResources().getIntArray(R.array.playlist_colors);

        if (viewType == TYPE_ITEM) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            PlaylistItemBinding binding = PlaylistItemBinding.inflate(inflater, parent, false);
            vh = new PlaylistViewHolder(binding.getRoot(), mListener);
        } else if (viewType == TYPE_FIRST_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.add_playlist_item, parent, false);
            vh = new NewPlaylistViewHolder(view, mListener);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PlaylistViewHolder) {
            PlaylistViewHolder playlistViewHolder = (PlaylistViewHolder) holder;
            PlaylistItemBinding binding = playlistViewHolder.getBinding();

            // Row positions are one past list indexes: with three playlists, rows 1 to 3 show
            // items 0 to 2.
            binding.setVariable(6, allPlaylists.get(position - 1));
            binding.executePendingBindings();

            if (playlistColors != null) {
                int color = Utils.getPlaylistColor(position, playlistColors);
                // Only list rows get a playlist color, since position 0 holds the add row.
                if (position > 0) {
                    binding.getRoot().setBackgroundColor(color);
                }
            }
        } else if (holder instanceof NewPlaylistViewHolder) {
            NewPlaylistViewHolder newPlaylistViewHolder = (NewPlaylistViewHolder) holder;
            newPlaylistViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        }
    }

    private boolean isFirstItem(int position) {
        return position == 0;
    }

    @Override
    public int getItemViewType(int position) {
        return isFirstItem(position) ? TYPE_FIRST_ITEM : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One extra row for the add-playlist entry at position 0.
        return allPlaylists.size() + 1;
    }

    public void updateData(ArrayList<PlaylistItem> playlistItems) {
        allPlaylists = playlistItems;
        // Redraws every row, including the add row.
        notifyDataSetChanged();
    }
}
