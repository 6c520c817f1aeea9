/*
 * Registers itself for view-change notifications in onCreate, sets the splash layout, and, on the
 * notification that follows, binds mainLayout and then moves on by calling navigateToLandingPage.
 * The notifier swap keeps the registration on this instance and restores the earlier notifier
 * afterwards.
 */
package com.lanvemex.songslist.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanvemex.songslist.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds the content view, view binding and the @AfterViews call on top of SplashActivity.
 */
public final class SplashActivity_
    extends SplashActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout is what leads, through onViewChanged, to leaving the splash screen.
        setContentView(R.layout.splash);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binds fields and runs @AfterViews once the layout is in place.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Bound first, so navigateToLandingPage can use mainLayout.
        mainLayout = ((RelativeLayout) hasViews.findViewById(R.id.mainLayout));
        navigateToLandingPage();
    }
}
