/*
 * Shows one poem in a swipeable pager, starting on the page whose id was passed in, and offers a
 * menu item that toggles that poem's bookmark. newInstance stores the id in the arguments,
 * onCreate reads it back, and onCreateView builds the pager from getContentIds, which subclasses
 * override to change the set of pages. The bookmark state itself is persisted by PoemBookmarkUtil.
 * The menu item's title records, for the running screen, which of the two states is current.
 */
package fr.selsarel.scxns.fragment.poem;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import fr.selsarel.scxns.R;
import fr.selsarel.scxns.adapter.BookPageAdapter;
import fr.selsarel.scxns.fragment.DetailFragment;
import fr.selsarel.scxns.util.PoemBookmarkUtil;
import fr.selsarel.scxns.util.PoemUtil;

import java.util.List;

public class PoemDetailFragment extends DetailFragment {

    /**
     * onOptionsItemSelected compares against these two titles to tell the states apart, so they
     * must stay distinct.
     */
    private static final String BOOKMARK = "bookmark";
    private static final String BOOKMARK_NONE = "bookmark none";
    protected static final String HIGHLIGHT_TEXT = "HIGHLIGHT_TEXT";
    protected static final String ARG_POEM_ID = "ARG_POEM_ID";

    private String poemId;

    public static PoemDetailFragment newInstance(String id) {
        PoemDetailFragment fragment = new PoemDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_POEM_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment is built without a factory method; in that
        // case poemId stays null.
        if (getArguments() != null) {
            poemId = getArguments().getString(ARG_POEM_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_poem_detail, container, false);
        ViewPager pager = rootView.findViewById(R.id.page_view);
        List<String> poemIds = getContentIds();
        // getString yields null when no highlight text was stored. Of the factories shown, only
        // SinglePageDetailFragment.newInstance stores it, and only when it is given non-null text.
        BookPageAdapter adapter = new BookPageAdapter(getFragmentManager(), poemIds, getArguments().getString(HIGHLIGHT_TEXT));
        pager.setAdapter(adapter);
        // Example: ids [a, b, c] with poemId b opens page 1. indexOf returns -1 for an absent id,
        // and ViewPager clamps a negative position to the first page.
        pager.setCurrentItem(poemIds.indexOf(poemId));
        return rootView;
    }

    protected List<String> getContentIds(){
        return PoemUtil.getAllPoemIds(getContext());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.poem_detail, menu);

        // set bookmark state
        MenuItem item = menu.getItem(0);
        // Only the first item of the poem_detail menu acts as the bookmark toggle. Its icon and
        // title are set from the stored state every time the menu is built.
        if (PoemBookmarkUtil.isPoemBookmarked(poemId, getContext())){
            item.setIcon(R.drawable.bookmark);
            item.setTitle(BOOKMARK);
        } else {
            item.setIcon(R.drawable.bookmark_none);
            item.setTitle(BOOKMARK_NONE);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // do bookmark
        // Every item selection flips the bookmark, whatever the item id.
        if(item.getTitle().equals(BOOKMARK)){
            item.setIcon(R.drawable.bookmark_none);
            item.setTitle(BOOKMARK_NONE);
            PoemBookmarkUtil.removeBookmark(poemId, getContext());
        } else {
            item.setIcon(R.drawable.bookmark);
            item.setTitle(BOOKMARK);
            PoemBookmarkUtil.saveBookmark(poemId, getContext());
        }

        return super.onOptionsItemSelected(item);
    }
}
