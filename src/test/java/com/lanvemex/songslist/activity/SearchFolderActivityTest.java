/*
 * Checks the folder search screen. A keyword lists matching folders that hold songs, and an empty
 * keyword lists nothing. A later search replaces one still waiting to scan. Clicking cards toggles
 * their selection and the button bar, and the close image and back key end the screen. Before each
 * test, songsInFolders() sets up the songs that the searches find, Rock with two and Jazz with
 * one, and the screen is opened.
 */
package com.lanvemex.songslist.activity;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;

import com.lanvemex.songslist.AppTestBase;
import com.lanvemex.songslist.R;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.Before;
import org.junit.Test;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StartSongsList.texts;

public class SearchFolderActivityTest extends AppTestBase {

    private SearchFolderActivity_ activity;

    @Before
    public void openScreen() {
        songsInFolders();
        activity = start(SearchFolderActivity_.class);
    }

    @Test
    public void keywordListsTheFoldersWithSongsWhoseNameStartsWithIt() {
        assertEquals(asList("Rock", "/Music/Rock", "2 songs"), search(activity, "ro"));
        // The same result for ro and RO means matching ignores case.
        assertEquals(asList("Rock", "/Music/Rock", "2 songs"), search(activity, "RO"));
    }

    @Test
    public void emptyKeywordListsNothing() {
        // Searching ja first fills the list, so the empty keyword has results to clear.
        search(activity, "ja");
        assertEquals(emptyList(), search(activity, ""));
    }

    @Test
    public void aNewSearchCancelsTheScanOfTheOneBefore() throws Exception {
        // The single thread is held by a task waiting on busy, so both scans queue behind it and
        // neither runs until countDown; the ro scan is therefore still pending when ja is
        // searched.
        ExecutorService scans = Executors.newSingleThreadExecutor();
        CountDownLatch busy = new CountDownLatch(1);
        scans.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        // AndroidAnnotations runs background tasks on this executor, so the screen's scans go into
        // the blocked queue.
        BackgroundExecutor.setExecutor(scans);
        search(activity, "ro");
        search(activity, "ja");
        busy.countDown();
        // shutdown lets the queued scans finish, and awaitTermination waits up to 10 s for them
        // before idle() and the list read.
        scans.shutdown();
        scans.awaitTermination(10, TimeUnit.SECONDS);
        idle();

        // Only Jazz is listed, so nothing from the ro search reached the list.
        assertEquals(asList("Jazz", "/Music/Jazz", "1 songs"), texts(activity.findViewById(R.id.searchList)));
    }

    /**
     * Takes the default colour of the background colour list of the card at index, as card()
     * returns it.
     */
    private int cardColor(int index) {
        return ((CardView) card(activity, index)).getCardBackgroundColor().getDefaultColor();
    }

    @Test
    public void clickOnACardTogglesItsSelection() {
        // An extra song in Rockabilly makes rock match two folders, giving cards 0 and 1 to
        // select.
        song("Music/Rockabilly/f.mp3", true);
        search(activity, "rock");
        View bar = activity.findViewById(R.id.buttonLayout);
        int yellow = ContextCompat.getColor(activity, R.color.colorYellow);

        card(activity, 0).performClick();
        idle();
        assertEquals(yellow, cardColor(0));
        assertEquals(asList("1 selected", "Name playlist"), texts(bar));
        card(activity, 1).performClick();
        idle();
        assertEquals(asList("2 selected", "Name playlist"), texts(bar));

        // Clicking both cards again clears the selection: the bar hides and card 0 returns to
        // white.
        card(activity, 0).performClick();
        card(activity, 1).performClick();
        idle();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(ContextCompat.getColor(activity, R.color.colorWhite), cardColor(0));
    }

    @Test
    public void closeImageEndsTheScreen() {
        activity.findViewById(R.id.closeImageView).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAnswersCanceled() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
