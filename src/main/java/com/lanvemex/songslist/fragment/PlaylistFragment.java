/*
 * Shows the host's playlists in a RecyclerView, as a single column or as a grid, with a
 * placeholder when the list is empty. Fragment arguments supply the column count and the list.
 * onAttach stores the host as the listener. setupViews then builds the adapter with that listener,
 * chooses the layout manager and wires swipe-to-refresh. A swipe asks the host to reload. The host
 * then calls refreshItems, which swaps in the new list, pushes it to the adapter and updates the
 * placeholder.
 */
package com.lanvemex.songslist.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvemex.songslist.R;
import com.lanvemex.songslist.adapter.PlaylistAdapter;
import com.lanvemex.songslist.pojo.PlaylistItem;
import com.lanvemex.songslist.viewholder.NewPlaylistViewHolder;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnFragmentInteractionListener}
 * interface.
 */

@EFragment(R.layout.fragment_all_playlists)
public class PlaylistFragment extends Fragment {

    public static final String ARG_PLAYLISTS = "playlists";
    public static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Number of grid columns, 2 unless the argument gives another; 1 or less switches to a
     * single-column list.
     */
    @FragmentArg(ARG_COLUMN_COUNT) int mColumnCount = 2;
    /**
     * Read by the span lookup and by both placeholder checks; refreshItems replaces it.
     */
    @FragmentArg(ARG_PLAYLISTS) ArrayList<PlaylistItem> allPlaylists;
    Context context;
    @ViewById(R.id.recylerView) RecyclerView recyclerView;
    @ViewById SwipeRefreshLayout swipeRefreshLayout;
    @ViewById ImageView placeHolderImage;
    @ViewById TextView placeHolderText1;

    /**
     * The host activity, set in onAttach, passed to the adapter and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    PlaylistAdapter playlistAdapter;
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public PlaylistFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // No view is returned here; the layout is the one named in @EFragment.
        return null;
    }

    @AfterViews
    public void setupViews(){
        context = recyclerView.getContext();
        playlistAdapter = new PlaylistAdapter(allPlaylists, mListener);
        if (mColumnCount <= 1) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, mColumnCount);
            recyclerView.setLayoutManager(gridLayoutManager);
            // Spans depend on the adapter's view type for the position and read allPlaylists when
            // laid out, so they follow the list that refreshItems puts in. Example with 2 columns:
            // with one playlist a type 1 item spans 2 columns; with two or more it takes 1, so two
            // items share a row.
            gridLayoutManager
                .setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override public int getSpanSize(int position) {
                        switch (playlistAdapter.getItemViewType(position)) {
                            case 1:
                                if(allPlaylists.size() < 2)
                                    return mColumnCount;
                                return 1;
                            case 2:
                                // Type 2 always takes the full row.
                                return mColumnCount;
                            // Type 3 takes the full row while there are fewer than 3 playlists.
                            case 3:
                                if(allPlaylists.size() < 3)
                                    return mColumnCount;
                                return 1; //can also be mColumnCount - return 1 is used here, to return half width
                            default:
                                return -1;
                        }
                    }
                });
        }
        recyclerView.setAdapter(playlistAdapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The host reads the media store again and hands the list to refreshItems, which
                // turns the spinner off.
                mListener.refreshAllPlaylists();
            }
        });

        // The placeholder shows only when the list is empty.
        if(allPlaylists.size() > 0)
        {
            placeHolderImage.setVisibility(View.GONE);
            placeHolderText1.setVisibility(View.GONE);
        }
        else
        {
            placeHolderImage.setVisibility(View.VISIBLE);
            placeHolderText1.setVisibility(View.VISIBLE);

        }
    }

    private void refreshPlaylists(){
        // Pushes whatever allPlaylists holds now; refreshItems swaps in the new list first.
        playlistAdapter.updateData(allPlaylists);

        if(allPlaylists.size() > 0)
        {
            placeHolderImage.setVisibility(View.GONE);
            placeHolderText1.setVisibility(View.GONE);
        }
        else
        {
            placeHolderImage.setVisibility(View.VISIBLE);
            placeHolderText1.setVisibility(View.VISIBLE);
        }
    }
    public void refreshItems(ArrayList<PlaylistItem> playlists) {
        allPlaylists = playlists;
        // Both calls run in sequence on the calling thread, so after the data is pushed the
        // spinner ends up off, including when a swipe started it.
        swipeRefreshLayout.setRefreshing(true);
        refreshPlaylists();
        swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't implement the listener fails when the fragment attaches, not at the
        // first click.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(
                context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to a detached host.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void showMorePopupMenu(View view, int position, long playlistId);

        void launchMusicPlayer(String playListName, long playListId);
        void goToSearchFolderScreen(NewPlaylistViewHolder holder);
        void refreshAllPlaylists();
    }

}
