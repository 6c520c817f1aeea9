package com.lanvemex.songslist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;

import com.lanvemex.songslist.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.splash)
public class SplashActivity extends AppCompatActivity {

    @ViewById
    RelativeLayout mainLayout;
    // Handler() binds to the looper of the calling thread, the UI thread here.
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The playlist screen is started before the splash finishes, so back from it never returns to
     * the splash.
     */
    private void animateLogoAndNavigate() {
        Intent intent = new Intent(this, PlaylistActivity_.class);
        startActivity(intent);
        supportFinishAfterTransition();
    }

    @Override
    public void onBackPressed() {
        // Back during the delay leaves the app, so the playlist screen must not open after all.
        handler.removeCallbacksAndMessages(null);
        supportFinishAfterTransition();
        super.onBackPressed();
    }

    @AfterViews
    void navigateToLandingPage() {
        // The runnable runs on the UI thread after a delay of 2000 ms.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                animateLogoAndNavigate();
            }
        };
        handler.postDelayed(runnable, 2000);
    }
}
