/*
 * Registers itself for view-change notifications while its own notifier is current in onCreate,
 * then sets activity_search_folder. The override of setContentView fires that notifier, whose
 * callback runs afterViews, so that method always sees the inflated layout.
 */
package com.lanvemex.songslist.activity;

import android.os.Bundle;
import android.view.View;

import com.lanvemex.songslist.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds the content view and the @AfterViews call on top of SearchFolderActivity.
 */
public final class SearchFolderActivity_
    extends SearchFolderActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set only after the previous notifier is restored; the notification still goes to this
        // instance's notifier.
        setContentView(R.layout.activity_search_folder);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        // Reached once for each setContentView call.
        afterViews();
    }
}
