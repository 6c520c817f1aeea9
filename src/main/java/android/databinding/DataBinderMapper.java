package android.databinding;

import android.view.View;

import com.lanvemex.songslist.R;
import com.lanvemex.songslist.databinding.FolderItemBinding;
import com.lanvemex.songslist.databinding.PlaylistItemBinding;

/**
 * What the data binding compiler generates for this app: maps the layouts folder_item and
 * playlist_item to their binding classes, and the BR ids that those classes use to names.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.folder_item:
                return FolderItemBinding.bind(view, bindingComponent);
            case R.layout.playlist_item:
                return PlaylistItemBinding.bind(view, bindingComponent);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/folder_item_0":
                return R.layout.folder_item;
            case "layout/playlist_item_0":
                return R.layout.playlist_item;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    private static class InnerBrLookup {
        // The BR ids in the order the compiler numbers them; the binding classes use these numbers.
        static String[] sKeys = new String[]{
            "_all",
            "absolutePath",
            "folderItem",
            "folderName",
            "folderPath",
            "id",
            "playlist",
            "playlistId",
            "playlistname",
            "selected",
            "totalSongCount",
            "totalSongs"};
    }
}
