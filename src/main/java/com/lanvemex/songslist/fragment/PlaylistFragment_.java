/*
 * Fills in PlaylistFragment's arguments and views. builder() collects the playlist list and column
 * count into an arguments Bundle, which onCreate copies into allPlaylists and mColumnCount.
 * onCreateView keeps the root view, and onViewCreated binds recyclerView, swipeRefreshLayout and
 * both placeholders before calling setupViews. onDestroyView clears those references, and
 * findViewById answers null whenever no root view is kept.
 */
package com.lanvemex.songslist.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvemex.songslist.R;
import com.lanvemex.songslist.pojo.PlaylistItem;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds view binding and argument injection on top of PlaylistFragment. Create it through
 * builder() so the arguments Bundle is set.
 */
public final class PlaylistFragment_
    extends PlaylistFragment    implements HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String ALL_PLAYLISTS_ARG = "playlists";
    public final static String M_COLUMN_COUNT_ARG = "column-count";
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are copied into fields before the base class's onCreate runs, so that code
        // already sees them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Serves HasViews lookups through the kept root view, answering null before onCreateView
        // and after onDestroyView.
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class wins; fragment_all_playlists is inflated, unattached, only
        // when that view is null.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_all_playlists, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        recyclerView = null;
        swipeRefreshLayout = null;
        placeHolderImage = null;
        placeHolderText1 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the base class's onViewCreated, so setupViews runs with the four view fields
        // looked up.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PlaylistFragment_.FragmentBuilder_ builder() {
        return new PlaylistFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recylerView));
        swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swipeRefreshLayout));
        placeHolderImage = ((ImageView) hasViews.findViewById(R.id.placeHolderImage));
        placeHolderText1 = ((TextView) hasViews.findViewById(R.id.placeHolderText1));
        setupViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(ALL_PLAYLISTS_ARG)) {
                // A missing key leaves the field as the base class set it; the list is cast from
                // Serializable without a type check.
                allPlaylists = ((ArrayList<PlaylistItem> ) args_.getSerializable(ALL_PLAYLISTS_ARG));
            }
            if (args_.containsKey(M_COLUMN_COUNT_ARG)) {
                mColumnCount = args_.getInt(M_COLUMN_COUNT_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PlaylistFragment_.FragmentBuilder_, PlaylistFragment>
    {



        @Override
        public PlaylistFragment build() {
            PlaylistFragment_ fragment_ = new PlaylistFragment_();
            // Each build hands a fresh fragment the Bundle the setters filled.
            fragment_.setArguments(args);
            return fragment_;
        }

        public PlaylistFragment_.FragmentBuilder_ allPlaylists(ArrayList<PlaylistItem> allPlaylists) {
            // Each setter answers the builder itself, so calls chain as in
            // PlaylistActivity.afterViews.
            args.putSerializable(ALL_PLAYLISTS_ARG, allPlaylists);
            return this;
        }

        public PlaylistFragment_.FragmentBuilder_ mColumnCount(int mColumnCount) {
            args.putInt(M_COLUMN_COUNT_ARG, mColumnCount);
            return this;
        }

    }

}
