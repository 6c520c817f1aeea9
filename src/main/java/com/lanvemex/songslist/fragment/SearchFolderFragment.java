/*
 * Lets the user search storage for folders that contain songs, by name prefix, and shows the
 * matches in a list. A search action cancels any running scan and starts a fresh result list. It
 * then either shows the empty list at once or starts a background scan. The scan walks the app's
 * music folder and then the external storage tree. Each match with songs is added under a lock and
 * a UI update is posted. setupAdapter hands the adapter a copy of the list. The listener, set
 * while attached, carries button clicks to the host, and a null listener stops both the scan and
 * the UI updates.
 */
package com.lanvemex.songslist.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvemex.songslist.R;
import com.lanvemex.songslist.Utils;
import com.lanvemex.songslist.adapter.SearchFolderAdapter;
import com.lanvemex.songslist.pojo.FolderItem;
import com.lanvemex.songslist.view.DividerItemDecoration;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

@EFragment(R.layout.fragment_search_folder)
public class SearchFolderFragment extends Fragment {
	public static final String ARG_FOLDERLIST = "folders-list";
	 public static final String ARG_COLUMN_COUNT = "column-count";
	/**
	 * Text from the last search action; a folder matches when its name starts with it, ignoring
	 * case.
	 */
	String searchKeyword = "";
	/**
	 * Root of external storage; it is stripped from the paths shown to the user.
	 */
	String sdCardPath = "";
	/**
	 * The app's own music folder, set only when that folder exists.
	 */
	String musicPath = "";
	@FragmentArg(ARG_COLUMN_COUNT) int mColumnCount = 1;
	/**
	 * Results of the current search. A new list is started on every search action and the scan
	 * appends to it; the adapter is handed a copy.
	 */
	@FragmentArg(ARG_FOLDERLIST)ArrayList<FolderItem> matchedFolders = new ArrayList<>();

	Context  context;
	Activity activity;
	ContentResolver resolver;

	@ViewById(R.id.searchList)RecyclerView searchListRecyclerView;
	@ViewById EditText searchEditText;
	@ViewById LinearLayout placeHolder, buttonLayout;
	@ViewById ProgressBar loadingProgressBar;

	@ViewById Button namePlaylistBtn;
	@ViewById ImageView closeImageView;
	@ViewById TextView selectedCount;

	SearchFolderAdapter searchFolderAdapter;

	private OnFragmentInteractionListener mListener;
	public interface OnFragmentInteractionListener {
		void onFragmentInteraction(RecyclerView.ViewHolder holder, int id);
		void showOrHideButton(HashMap<String, FolderItem> selectedItems);
	}

	public SearchFolderFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@AfterViews
	public void setupViews() {
		activity = getActivity();
		resolver = activity.getContentResolver();
		context = searchListRecyclerView.getContext();
		// Null makes the first setupAdapter call create the adapter and attach it.
		searchFolderAdapter = null;
        sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File musicDir = activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if(musicDir != null && musicDir.exists()) //App-Music directory
            musicPath = musicDir.getAbsolutePath();

	}

	private void setupAdapter() {
		// The scan goes on adding to matchedFolders off the UI thread, so the RecyclerView gets a
		// copy that only changes here.
		ArrayList<FolderItem> folders;
		synchronized (this) {
			folders = new ArrayList<>(matchedFolders);
		}
		// The first call always shows the list; later calls show the list or the placeholder by
		// the size of the copy.
		if(searchFolderAdapter == null)
		{
			searchFolderAdapter = new SearchFolderAdapter(folders, mListener);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
			searchListRecyclerView.setLayoutManager(linearLayoutManager);
			// Divider between rows, added once because this branch runs once.
			searchListRecyclerView.addItemDecoration(new DividerItemDecoration(48));
			searchListRecyclerView.setAdapter(searchFolderAdapter);
			placeHolder.setVisibility(View.GONE);
			searchListRecyclerView.setVisibility(View.VISIBLE);
		}
		else
		{
			searchFolderAdapter.updateData(folders);
			// Redraws every row from the new copy.
			searchFolderAdapter.notifyDataSetChanged();
			if (folders.size() > 0) {
				placeHolder.setVisibility(View.GONE);
				searchListRecyclerView.setVisibility(View.VISIBLE);
			} else {
				placeHolder.setVisibility(View.VISIBLE);
				searchListRecyclerView.setVisibility(View.GONE);
			}
		}
	}

	@Click()
	void closeImageView(View view){
		// Both clicks pass a null holder, and the host tells them apart by view id.
		mListener.onFragmentInteraction(null, view.getId());
	}
	@Click()
	void namePlaylistBtn(View view){
		mListener.onFragmentInteraction(null, view.getId());
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return null;
	}
	/**
	 * Runs off the UI thread. The app music folder is scanned first, then the external storage
	 * tree, which skips that folder. The final UI update is posted before the progress bar is
	 * hidden. A newer search cancels it, and then it adds nothing to that search's list.
	 */
	@Background(id = "search") void onBackgroundSearchDirs(){
		// The music folder is scanned first because listAllDirs skips everything inside it.
		listMusicDirs(musicPath); //App-specific directory
		listAllDirs(sdCardPath);
		updateFoldersListUI();

		hideProgress();
	}

	@UiThread
	void hideProgress(){
		// Every UI post checks the listener, so nothing touches the views once the fragment has
		// detached.
		if (mListener != null)
			loadingProgressBar.setVisibility(View.GONE);
	}

	@UiThread
	void updateFoldersListUI(){
		if(mListener != null)
		{
			// A null list hides the RecyclerView and shows the placeholder instead.
			if(matchedFolders != null ) {
				setupAdapter();
			}
			else {
				searchListRecyclerView.setVisibility(View.GONE);
				placeHolder.setVisibility(View.VISIBLE);
			}
		}
	}
	@EditorAction(R.id.searchEditText)
	void onEditorActionSearchEditText(TextView textView, int actionId, KeyEvent keyEvent) {
		if(actionId == EditorInfo.IME_ACTION_SEARCH)
		{
			hideKeyboard();
			// The scan of an earlier search is cancelled and its list replaced before the new scan,
			// so its results do not carry over.
			synchronized (this) {
				// Cancelling and replacing under the same lock as the check in addFolderToList
				// means a pending add either lands in the discarded list or sees the interrupt.
				BackgroundExecutor.cancelAll("search", true);
				matchedFolders = new ArrayList<>();
			}
			searchKeyword = textView.getText().toString();
			// An empty keyword starts no scan; the emptied list is shown at once, which clears the
			// old results.
			if(searchKeyword.isEmpty() || searchKeyword.equalsIgnoreCase("")) {
				updateFoldersListUI();
			}
			else {
				// The progress bar stays up until the scan posts hideProgress.
				loadingProgressBar.setVisibility(View.VISIBLE);
				onBackgroundSearchDirs();
			}
		}
	}
	protected void hideKeyboard(){
		InputMethodManager inputManager = (InputMethodManager)	context.getSystemService(Context.INPUT_METHOD_SERVICE);
		View v = activity.getCurrentFocus();
		// The keyboard is hidden only when some view has focus.
		if (v != null)
			inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	private void addFolderToList(File file){
		// Folders whose count is 0 or less are not listed.
		int songsCount = Utils.songsCount(resolver, file.getAbsolutePath());
		if (songsCount > 0) {
			FolderItem folderItem = new FolderItem();
			folderItem.setFolderName(file.getName());
			// Example: with sdCardPath "/storage/emulated/0", "/storage/emulated/0/Music/Rock" is
			// shown as "/Music/Rock".
			String folderPath = file.getAbsolutePath().replace(sdCardPath, "");
			folderItem.setFolderPath(folderPath);
			folderItem.setAbsolutePath(file.getAbsolutePath());
			folderItem.setTotalSongs(songsCount);
			synchronized (this) {
				// A scan that a newer search cancelled adds nothing to that search's list.
				if (Thread.currentThread().isInterrupted())
					return;
				matchedFolders.add(folderItem);
			}
			// An update is posted for each match, so results appear while the scan is still
			// running.
			updateFoldersListUI();
		}

	}
	private void listAllDirs(String directoryName) {
		// A null listener stops the recursion after detach.
		if(mListener != null) {
			File directory = new File(directoryName);

			// The filter keeps only directories reported to hold songs, so the walk never descends
			// into branches without them.
			File[] fList = directory.listFiles(new FileFilter() {
				@Override
				public boolean accept(File path) {
					return path.isDirectory() && Utils.getSongsCountInFolder(resolver, path.getAbsolutePath()) > 0;
				}
			});
			if(fList != null)
				for (File file : fList) {
					// The trailing "/" skips the music folder's contents but keeps a sibling such
					// as "MusicX" whose path only starts with the same text.
					if (file.isDirectory() && !file.getAbsolutePath().startsWith(musicPath + "/")) {
						// Prefix match: the keyword "ro" matches "Rock" but not "Hard Rock".
						if (file.getName().toLowerCase().startsWith(searchKeyword.toLowerCase())) {
							addFolderToList(file);
						}
						if (Utils.getSongsCountInFolder(resolver, file.getAbsolutePath()) > 0)
							listAllDirs(file.getAbsolutePath());
					}
				}
		}
	}

	private void listMusicDirs(String directoryName) {
		if(mListener != null) {
			File directory = new File(directoryName);
			// Unlike listAllDirs, there is no song filter here: every subfolder is walked, and
			// addFolderToList still requires songs before it lists a match.
			File[] fList = directory.listFiles();
			if(fList != null)
				for (File file : fList) {
					if (file.isDirectory()) {
						if (file.getName().toLowerCase().startsWith(searchKeyword.toLowerCase())) {
							addFolderToList(file);
						}
							listMusicDirs(file.getAbsolutePath());
					}
				}
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// A host that doesn't implement the listener fails when the fragment attaches.
		if (context instanceof OnFragmentInteractionListener) {
			mListener = (OnFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

	public void showPlaylistButton(int selectedItems){
		buttonLayout.setVisibility(View.VISIBLE);
		// Both methods refresh the selected-count text; they differ only in whether buttonLayout
		// is shown or hidden.
		selectedCount.setText(String.format(getString(R.string.items_selected), selectedItems));
	}
	public void hidePlaylistButton(int selectedItems){
		buttonLayout.setVisibility(View.GONE);
		selectedCount.setText(String.format(getString(R.string.items_selected), selectedItems));
	}
}
