/*
 * Hosts the folder search fragment and turns its callbacks into navigation. Once views are bound,
 * afterViews adds the fragment to searchFolderLayout. The fragment then reports clicks through
 * onFragmentInteraction and selection changes through showOrHideButton, which keeps the latest
 * selection map and shows or hides the fragment's playlist button. Naming a playlist starts the
 * create-playlist screen for a result carrying that map, and an OK result is passed back up before
 * this screen closes. searchFolderFragment is set only in setFragment, so selection callbacks rely
 * on the fragment having been added first.
 */
package com.lanvemex.songslist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.lanvemex.songslist.R;
import com.lanvemex.songslist.fragment.SearchFolderFragment;
import com.lanvemex.songslist.fragment.SearchFolderFragment_;
import com.lanvemex.songslist.pojo.FolderItem;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_search_folder)
public class SearchFolderActivity extends AppCompatActivity implements SearchFolderFragment.OnFragmentInteractionListener {

    /**
     * Matches the create-playlist result in onActivityResult; any other request code is ignored
     * there.
     */
    private static final int REQUEST_CODE_CREATE_PLAYLIST_ACTIVITY = 44;
    SearchFolderFragment_ searchFolderFragment;
    /**
     * Latest selection reported by showOrHideButton; it is null until the first report, so opening
     * the create screen before any selection sends a null extra.
     */
    HashMap<String, FolderItem> selectedFoldersMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @AfterViews
    void afterViews() {
        setFragment();
    }

    private void setFragment() {
        Bundle arguments = new Bundle();
        arguments.putInt(SearchFolderFragment.ARG_COLUMN_COUNT, 1);
        searchFolderFragment = new SearchFolderFragment_();
        searchFolderFragment.setArguments(arguments);

        FragmentManager fragManager = getSupportFragmentManager();
        FragmentTransaction fragTransaction = fragManager.beginTransaction();
        fragTransaction.add(R.id.searchFolderLayout, searchFolderFragment);
        fragTransaction.commit();
    }

    @Override
    public void onFragmentInteraction(RecyclerView.ViewHolder holder, int accessedViewId) {

        // Views other than close and name-playlist fall through without action, and the holder
        // argument is not used.
        switch (accessedViewId) {
            case R.id.closeImageView :
                goToPlaylistScreen();
                break;
            case R.id.namePlaylistBtn :
                goToCreatePlaylistScreen();
                break;
        }
    }

    private void goToCreatePlaylistScreen() {
        Intent intent = new Intent(this, CreatePlaylistActivity_.class);
        // HashMap is Serializable, so the map travels as a Serializable extra.
        intent.putExtra("SELECTED_FOLDERS", selectedFoldersMap);
        startActivityForResult(intent, REQUEST_CODE_CREATE_PLAYLIST_ACTIVITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CREATE_PLAYLIST_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                goToPlaylistScreen();
            }
        }
    }

    @Override
    public void showOrHideButton(HashMap<String, FolderItem> selectedFoldersMap) {

        this.selectedFoldersMap = selectedFoldersMap;

        // A null map counts as zero selected folders, which hides the button.
        int totalSelectedItems = (selectedFoldersMap != null) ? selectedFoldersMap.size() : 0;

        if (totalSelectedItems > 0) {
            searchFolderFragment.showPlaylistButton(totalSelectedItems);
        } else {
            searchFolderFragment.hidePlaylistButton(totalSelectedItems);
        }
    }

    private void goToPlaylistScreen() {
        // Removes whatever fragment sits in the container, if any, before finishing with the
        // transition.
        SearchFolderFragment_ searchLayoutFragment = (SearchFolderFragment_) getSupportFragmentManager().findFragmentById(R.id.searchFolderLayout);
        if(searchLayoutFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(searchLayoutFragment).commit();
        }
        supportFinishAfterTransition();
    }

    @Override
    public void onBackPressed() {
        // The canceled result is set before the screen finishes so the caller receives it.
        setResult(RESULT_CANCELED);
        goToPlaylistScreen();
        super.onBackPressed();
    }
}
