/*
 * Shows folder search results as selectable cards and keeps the selection in a map keyed by
 * absolute path. Binding highlights the cards whose path is in the map. A click toggles the
 * folder's map entry and isSelected flag, rebinds all rows and hands the whole map to the
 * listener, which decides whether the playlist button shows. Each card carries its position as a
 * tag so the click handler can find its folder in the current list.
 */
package com.lanvemex.songslist.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvemex.songslist.R;
import com.lanvemex.songslist.databinding.FolderItemBinding;
import com.lanvemex.songslist.fragment.SearchFolderFragment;
import com.lanvemex.songslist.pojo.FolderItem;
import com.lanvemex.songslist.viewholder.FolderViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    private ArrayList<FolderItem> matchedFolders;
    private final SearchFolderFragment.OnFragmentInteractionListener mListener;
    private final static int TYPE_ITEM = 1;
    /**
     * Keyed by absolute path, so two items with the same path count as one selection.
     */
    private HashMap<String, FolderItem> selectedFoldersMap = new HashMap<>();

    public SearchFolderAdapter(ArrayList<FolderItem> folders, SearchFolderFragment.OnFragmentInteractionListener listener) {
        if (folders != null) {
            matchedFolders = folders;
        } else {
            matchedFolders = new ArrayList<>();
        }
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        mContext = parent.getContext();
        if (viewType == TYPE_ITEM) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            FolderItemBinding binding = FolderItemBinding.inflate(inflater, parent, false);
            // Only TYPE_ITEM is ever requested, since getItemViewType returns it for every
            // position.
            vh = new FolderViewHolder(binding.getRoot());
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
        FolderItemBinding binding = folderViewHolder.getBinding();

        final FolderItem folderItem = matchedFolders.get(position);
        binding.setVariable(2, folderItem);
        binding.executePendingBindings();

        CardView cardView = (CardView) binding.getRoot();
        // Storing the position on the view lets the click logic read the current index each time
        // the card is rebound.
        cardView.setTag(R.string.folder_name, position);
        // Highlighting and toggling below both read the map, so a folder that a new search brings
        // back as a fresh item keeps its selection.
        if (selectedFoldersMap != null && selectedFoldersMap.containsKey(folderItem.getAbsolutePath())) {
            cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.colorYellow));
        } else {
            cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        }
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the tag rather than the bound position, so a recycled card uses the
                // position from its latest bind.
                int position = (Integer) view.getTag(R.string.folder_name);
                FolderItem folder = matchedFolders.get(position);
                if (selectedFoldersMap.containsKey(folder.getAbsolutePath())) {
                    folder.setIsSelected(false);
                    selectedFoldersMap.remove(folder.getAbsolutePath());
                } else {
                    folder.setIsSelected(true);
                    selectedFoldersMap.put(folder.getAbsolutePath(), folder);
                }
                // Rebinds every row so the toggled card's highlight is redrawn from the map.
                notifyDataSetChanged();
                // The listener gets the adapter's own map rather than a copy, so later toggles
                // change what it holds.
                mListener.showOrHideButton(selectedFoldersMap);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return matchedFolders.size();
    }

    public void updateData(ArrayList<FolderItem> folderItems) {
        // Swaps the list reference without notifying, so the new rows appear at the next
        // notifyDataSetChanged, such as the one a click sends.
        matchedFolders = folderItems;
    }

}
