/*
 * Checks the playlist screen: the grid it builds from the media store's playlists, a click on a
 * playlist, deleting one through a row's popup menu, and swipe-to-refresh. Before each test, two
 * playlists are created: Road with two songs and Calm with one. The screen is then opened, and
 * each test finds rows by the texts they show. Real view animations and draw traversals are
 * switched on before each test and off again after it, so the setting does not carry into other
 * test classes.
 */
package com.lanvemex.songslist.activity;

import android.content.ContentUris;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;

import com.lanvemex.songslist.AppTestBase;
import com.lanvemex.songslist.R;
import com.lanvemex.songslist.Utils;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowView;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StartSongsList.texts;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaylistActivityTest extends AppTestBase {

    /**
     * Id returned when the Calm playlist was created; the click test expects it at the end of the
     * player intent's uri.
     */
    private long calm;
    private PlaylistActivity_ activity;
    private RecyclerView list;

    @Before
    public void openScreen() {
        // The swipe's spinner starts the refresh when its view animation ends, which takes views
        // that draw for real.
        ShadowView.setUseRealViewAnimations(true);
        ShadowView.setUseRealDrawTraversals(true);
        // Road is created before Calm, yet the screen lists Calm first, and the first test checks
        // that order.
        playlist("Road", 2);
        calm = playlist("Calm", 1);
        // The screen opens only after both playlists exist, so they show without a refresh, unlike
        // Jog in the swipe test.
        activity = start(PlaylistActivity_.class);
        list = (RecyclerView) activity.findViewById(R.id.recylerView);
    }

    @After
    public void drawAsBefore() {
        ShadowView.setUseRealViewAnimations(false);
        ShadowView.setUseRealDrawTraversals(false);
    }

    /**
     * Scans only the rows the RecyclerView has laid out as children, not every adapter item. A row
     * matches when one of its visible texts equals the name exactly, and the error lists the whole
     * list's texts so a missing row shows what was on screen.
     */
    private View row(String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("No row " + name + " in " + texts(list));
    }

    @Test
    public void showsTheNewPlaylistRowThenEachPlaylistColoured() {
        // The New playlist row takes adapter position 0, so the playlists sit at positions 1 and
        // 2, which the colour loop below walks.
        assertEquals(asList("New playlist", "Calm", "1 songs", "Road", "2 songs"), texts(list));
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        int[] colors = activity.getResources().getIntArray(R.array.playlist_colors);
        for (int position = 1; position <= 2; position++) {
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            // The expected colour comes from Utils.getPlaylistColor for the row's adapter position
            // and the playlist_colors array, so colour follows position, not the playlist's name.
            assertEquals(Utils.getPlaylistColor(position, colors), ((ColorDrawable) row.getBackground()).getColor());
        }
        // With playlists present the placeholder image must be gone, not just invisible.
        assertEquals(View.GONE, activity.findViewById(R.id.placeHolderImage).getVisibility());
    }

    @Test
    public void clickOnAPlaylistHandsItToTheMusicPlayer() {
        row("Calm").performClick();

        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals(ContentUris.withAppendedId(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, calm), player.getData());
    }

    @Test
    public void menuItemDeletesThePlaylist() {
        // Item 0 of the row's popup is the one expected to delete the playlist, and it is
        // triggered through the menu object rather than a tap.
        row("Road").findViewById(R.id.moreImageView).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        menu.getMenu().performIdentifierAction(menu.getMenu().getItem(0).getItemId(), 0);
        idle();

        assertEquals(asList("New playlist", "Calm", "1 songs"), texts(list));
        // The media store itself must also be down to one playlist, so a row dropped only from the
        // adapter would fail here.
        assertEquals(1, Utils.count(resolver.query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, null, null, null, null)));
    }

    @Test
    public void swipeShowsTheMediaStoreAndStopsTheSpinner() {
        // Jog is added after the screen opened, so it appears only if the swipe reloads the
        // playlists.
        playlist("Jog", 3);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout);
        long time = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        // The finger goes down 10 px from the top at mid-width and moves down in 20 px steps from
        // 30 to 410, each event stamped y ms after the down. It then lifts at 410 after 420 ms: a
        // 400 px pull, long enough to start a refresh.
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 410; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + 420, MotionEvent.ACTION_UP, x, 410, 0));
        // The refresh starts once the spinner has moved into place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // With the refresh over, the spinner must have been turned off and Jog must be listed,
        // which shows the reload ran.
        assertFalse(swipe.isRefreshing());
        assertTrue(texts(list).contains("Jog"));
    }
}
