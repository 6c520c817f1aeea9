/*
 * Sets up CreatePlaylistActivity in a fixed order: during onCreate it registers itself for
 * view-change notifications and copies the SELECTED_FOLDERS extra into selectedFolders. Then it
 * sets the layout, and the notification that follows binds playlistNameEditText and wires the
 * create button to createPlaylistBtn. setIntent repeats the extra injection, so a later intent can
 * replace the selection.
 */
package com.lanvemex.songslist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lanvemex.songslist.R;
import com.lanvemex.songslist.pojo.FolderItem;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds the content view, view binding, extra injection and the click listener on top of
 * CreatePlaylistActivity.
 */
public final class CreatePlaylistActivity_
    extends CreatePlaylistActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String SELECTED_FOLDERS_EXTRA = "SELECTED_FOLDERS";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ runs, so
        // registerOnViewChangedListener attaches here, and then restores whichever notifier was
        // current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before the base class's onCreate, so selectedFolders is already set
        // by the time that code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; the setContentView override still notifies this
        // instance's own notifier, which calls onViewChanged.
        setContentView(R.layout.activity_create_playlist);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        playlistNameEditText = ((EditText) hasViews.findViewById(R.id.playlistNameEditText));
        View view = hasViews.findViewById(R.id.createPlaylistBtn);
        // A layout without the button leaves it unwired instead of failing.
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreatePlaylistActivity_.this.createPlaylistBtn();
                }

            });
        }
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A missing key leaves the field null. The map is cast from Serializable without a
            // type check.
            if (extras_.containsKey(SELECTED_FOLDERS_EXTRA)) {
                selectedFolders = ((HashMap<String, FolderItem> ) extras_.getSerializable(SELECTED_FOLDERS_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Overwrites selectedFolders only when the new intent carries the key; otherwise the
        // earlier map stays.
        injectExtras_();
    }
}
