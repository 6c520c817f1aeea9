/*
 * Adds view lookup, listener wiring, argument injection and thread dispatch on top of
 * SearchFolderFragment. During onCreate the fragment registers itself on its own notifier and
 * copies the folder list and column count from its arguments. onCreateView keeps the root view,
 * and onViewCreated fires the notifier so onViewChanged can fill the view fields, attach click and
 * editor listeners, then call setupViews. hideProgress and updateFoldersListUI are posted to the
 * UI thread, while onBackgroundSearchDirs runs on a background executor. The builder writes the
 * arguments that onCreate reads back.
 */
package com.lanvemex.songslist.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvemex.songslist.R;
import com.lanvemex.songslist.pojo.FolderItem;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchFolderFragment_
    extends SearchFolderFragment    implements HasViews, OnViewChangedListener
{


    /**
     * Owned by this instance; listeners registered while it is the current notifier are called
     * back when notifyViewChanged runs in onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * These keys are shared by the builder setters and injectFragmentArguments_, so changing one
     * side alone loses the value.
     */
    public final static String MATCHED_FOLDERS_ARG = "folders-list";
    public final static String M_COLUMN_COUNT_ARG = "column-count";
    /**
     * Cached root view that findViewById searches; it is null before onCreateView and again after
     * onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so the registration inside init_ lands on it; the
        // previous notifier is restored once creation ends.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Arguments are injected before super.onCreate, so the superclass already sees
        // matchedFolders and mColumnCount in its own onCreate.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null until a view exists, which makes the null checks in onViewChanged skip
        // listener wiring.
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only when the superclass supplies no view; attachToRoot is false
        // because the fragment manager attaches the returned view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_search_folder, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping every view reference stops a fragment that outlives its view from holding the
        // old hierarchy; onViewChanged assigns them again for the next view.
        contentView_ = null;
        searchListRecyclerView = null;
        searchEditText = null;
        selectedCount = null;
        loadingProgressBar = null;
        placeHolder = null;
        closeImageView = null;
        namePlaylistBtn = null;
        buttonLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, when contentView_ is already set, so every lookup in
        // onViewChanged searches the new root.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SearchFolderFragment_.FragmentBuilder_ builder() {
        return new SearchFolderFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup can return null if the layout lacks that id; listeners are attached only to
        // views that were found.
        searchListRecyclerView = ((RecyclerView) hasViews.findViewById(R.id.searchList));
        searchEditText = ((EditText) hasViews.findViewById(R.id.searchEditText));
        selectedCount = ((TextView) hasViews.findViewById(R.id.selectedCount));
        loadingProgressBar = ((ProgressBar) hasViews.findViewById(R.id.loadingProgressBar));
        placeHolder = ((LinearLayout) hasViews.findViewById(R.id.placeHolder));
        closeImageView = ((ImageView) hasViews.findViewById(R.id.closeImageView));
        namePlaylistBtn = ((Button) hasViews.findViewById(R.id.namePlaylistBtn));
        buttonLayout = ((LinearLayout) hasViews.findViewById(R.id.buttonLayout));
        if (closeImageView!= null) {
            closeImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchFolderFragment_.this.closeImageView(view);
                }

            });
        }
        if (namePlaylistBtn!= null) {
            namePlaylistBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SearchFolderFragment_.this.namePlaylistBtn(view);
                }

            });
        }
        if (searchEditText!= null) {
            searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {


                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    SearchFolderFragment_.this.onEditorActionSearchEditText(textView, actionId, event);
                    // Returning true consumes every editor action, whatever the handler did, so
                    // the system's default handling for that action does not run.
                    return true;
                }

            });
        }
        // Called last, after all fields and listeners are bound, so setupViews can rely on them.
        setupViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A missing key leaves the superclass field at its initial value; the list cast is
        // unchecked.
        if (args_!= null) {
            if (args_.containsKey(MATCHED_FOLDERS_ARG)) {
                matchedFolders = ((ArrayList<FolderItem> ) args_.getSerializable(MATCHED_FOLDERS_ARG));
            }
            if (args_.containsKey(M_COLUMN_COUNT_ARG)) {
                mColumnCount = args_.getInt(M_COLUMN_COUNT_ARG);
            }
        }
    }

    @Override
    void hideProgress() {
        // The superclass body is posted to the main thread with no delay, so a caller on a
        // background thread can still touch views through it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchFolderFragment_.super.hideProgress();
            }

        }
        , 0L);
    }

    @Override
    void updateFoldersListUI() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SearchFolderFragment_.super.updateFoldersListUI();
            }

        }
        , 0L);
    }

    @Override
    void onBackgroundSearchDirs() {
        // Runs the superclass search off the main thread under the task id "search"; any Throwable
        // is handed to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("search", 0L, "") {


            @Override
            public void execute() {
                try {
                    SearchFolderFragment_.super.onBackgroundSearchDirs();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SearchFolderFragment_.FragmentBuilder_, SearchFolderFragment>
    {



        @Override
        public SearchFolderFragment build() {
            // Builds this subclass rather than the plain base class, so injection and view wiring
            // take place.
            SearchFolderFragment_ fragment_ = new SearchFolderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SearchFolderFragment_.FragmentBuilder_ matchedFolders(ArrayList<FolderItem> matchedFolders) {
            // The list is stored as a Serializable, which holds because FolderItem implements
            // Serializable.
            args.putSerializable(MATCHED_FOLDERS_ARG, matchedFolders);
            return this;
        }

        public SearchFolderFragment_.FragmentBuilder_ mColumnCount(int mColumnCount) {
            args.putInt(M_COLUMN_COUNT_ARG, mColumnCount);
            return this;
        }

    }

}
