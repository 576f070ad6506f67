package fr.selsarel.scxns.fragment;

import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import fr.selsarel.scxns.MainActivity;
import fr.selsarel.scxns.model.Bookmark;
import fr.selsarel.scxns.util.PoemBookmarkUtil;

/**
 * The saved bookmarks by title, read again each time the screen shows; a tap opens that text.
 */
public class BookmarkFragment extends ListFragment {

    @Override
    public void onResume() {
        super.onResume();
        // Built in onResume, not once at creation, so a bookmark added or removed in the detail
        // shows when Back returns here.
        setListAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,
                PoemBookmarkUtil.getBookmarks(getContext())));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The row item is the Bookmark itself; a null highlight opens the text with nothing
        // marked.
        Bookmark bookmark = (Bookmark) l.getItemAtPosition(position);
        ((MainActivity) getActivity()).showDetail(bookmark.getId(), null);
    }
}
