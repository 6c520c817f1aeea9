/*
 * Starts the app through the package's launch intent, as a user would. It checks that the splash
 * waits before opening the playlist screen, which, with no playlists, shows only the New playlist
 * row and the empty text.
 */
package com.lanvemex.songslist.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.lanvemex.songslist.AppTestBase;
import com.lanvemex.songslist.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.StartSongsList;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StartSongsList.texts;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void launcherShowsTheSplashThenThePlaylistScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = StartSongsList.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(splash instanceof SplashActivity_);
        assertNotNull(splash.findViewById(R.id.mainLayout));

        // At 1.9 s of main-looper time nothing has been started and the splash is still open; peek
        // leaves any queued intent in place for next(splash).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());
        idle();

        Activity playlists = next(splash);
        assertTrue(splash.isFinishing());
        assertTrue(playlists instanceof PlaylistActivity_);
        // texts skips views that are not visible, so exactly these two texts are showing.
        assertEquals(asList("New playlist", "No playlists yet"), texts(playlists.findViewById(R.id.playlistLayout)));
    }
}
