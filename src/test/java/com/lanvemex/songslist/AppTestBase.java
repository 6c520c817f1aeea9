package com.lanvemex.songslist;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.MediaStoreProvider;
import standin.StartSongsList;

import static org.robolectric.Shadows.shadowOf;
import static standin.StartSongsList.texts;

/**
 * A device with the media store stand-in, songs under external storage, and the parts of Android
 * that Robolectric leaves to the test: opening the activity that another started, and handing a
 * finished activity's result back to its caller.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ContentResolver resolver;
    private MediaStoreProvider mediaStore;

    @Before
    public void setUpDevice() {
        mediaStore = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // @Background work runs at once; its @UiThread posts run on idle().
        BackgroundExecutor.setExecutor(Runnable::run);
    }

    @After
    public void closeMediaStore() {
        mediaStore.shutdown();
    }

    /** Records a file under external storage in the media store and makes its folder. */
    protected long song(String path, boolean music) {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Audio.Media.IS_MUSIC, music ? 1 : 0);
        return ContentUris.parseId(resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values));
    }

    /** Adds a playlist of that many new songs to the media store. */
    protected long playlist(String name, int songs) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Playlists.NAME, name);
        long id = ContentUris.parseId(resolver.insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values));
        for (int i = 0; i < songs; i++) {
            ContentValues member = new ContentValues();
            member.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, song("Music/" + name + "/" + i + ".mp3", true));
            resolver.insert(MediaStore.Audio.Playlists.Members.getContentUri("external", id), member);
        }
        return id;
    }

    /** Songs in Music/Rock (2), Music/Rock/Live (1), Music/Jazz (1), and a file in Books/Robots that is no music. */
    protected void songsInFolders() {
        song("Music/Rock/a.mp3", true);
        song("Music/Rock/b.mp3", true);
        song("Music/Rock/Live/c.mp3", true);
        song("Music/Jazz/d.mp3", true);
        song("Books/Robots/e.mp3", false);
    }

    /** Types the keyword on the folder search screen and sends it; answers the cards' texts. */
    protected static List<String> search(Activity screen, String keyword) {
        EditText field = screen.findViewById(R.id.searchEditText);
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        return texts(screen.findViewById(R.id.searchList));
    }

    protected static View card(Activity screen, int index) {
        return ((RecyclerView) screen.findViewById(R.id.searchList)).getChildAt(index);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static <T extends Activity> T start(Class<T> activity) {
        T started = Robolectric.buildActivity(activity).setup().get();
        idle();
        return started;
    }

    /** Opens the activity that the given one started last. */
    protected static Activity next(Activity from) throws ClassNotFoundException {
        Activity started = StartSongsList.open(shadowOf(from).getNextStartedActivity());
        idle();
        return started;
    }

    /** Hands the finished activity's result to the one that started it for a result. */
    protected static void returnResult(Activity finished, Activity caller) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle();
    }
}
