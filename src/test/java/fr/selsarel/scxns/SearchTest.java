/*
 * SearchTest drives the search screen in three cases: a search with results that opens a
 * highlighted text, a keyboard search with no results, and an empty query. Searches run off the
 * main thread, so tests wait for the search button to be enabled again, which marks the end of a
 * search. It uses BrowseTest's looper helpers, and its expected strings and result counts come
 * from the app's resources and assets.
 */
package fr.selsarel.scxns;

import static fr.selsarel.scxns.BrowseTest.idle;
import static fr.selsarel.scxns.BrowseTest.shownFragment;
import static fr.selsarel.scxns.BrowseTest.shownPage;
import static fr.selsarel.scxns.BrowseTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import fr.selsarel.scxns.fragment.poem.SinglePageDetailFragment;
import fr.selsarel.scxns.model.SearchResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private MainActivity activity;
    private EditText searchText;
    private View searchButton;
    private ListView results;
    private TextView description;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // Every test starts on a search screen opened over the Tang list.
        openSearch();
    }

    /** Opens a new search screen; its ids then load on a thread that reads the assets. */
    private void openSearch() {
        activity.findViewById(R.id.show_search).performClick();
        idle();
        searchText = activity.findViewById(R.id.search_text);
        searchButton = activity.findViewById(R.id.search_button);
        results = activity.findViewById(R.id.search_results);
        description = activity.findViewById(R.id.search_description);
    }

    private void searchWithButton(String word) throws InterruptedException {
        searchText.setText(word);
        searchButton.performClick();
        // These are checked before any idle, so the click must set the status text and disable the
        // button at once.
        assertEquals("搜索中。。。", description.getText().toString());
        assertTrue(!searchButton.isEnabled());
        waitFor(searchButton::isEnabled);
    }

    @Test
    public void wordInPoemAndAppreciationListsBothAndOpensHighlighted() throws InterruptedException {
        // while the assets are held, the new screen's ids can't load: the search starts before them
        synchronized (activity.getAssets()) {
            openSearch();
            searchText.setText("明月");
            searchButton.performClick();
            // The lock is held a moment longer, so the ids can't load until the search has
            // started.
            Thread.sleep(100);
        }
        waitFor(searchButton::isEnabled);
        // The toast reports a finished search even though it began before the ids were ready.
        assertEquals("搜索结束", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, results.getVisibility());
        // There are three hits: two poems in list order, then an appreciation.
        assertEquals(3, results.getCount());
        assertEquals("独不见", ((SearchResult) results.getItemAtPosition(0)).getTitle());
        assertEquals("静夜思", ((SearchResult) results.getItemAtPosition(1)).getTitle());
        assertEquals("静夜思赏析", ((SearchResult) results.getItemAtPosition(2)).getTitle());

        // Row 1 is the second result, so the tap opens that poem on its own page.
        results.performItemClick(null, 1, 0);
        idle();
        assertTrue(shownFragment(activity) instanceof SinglePageDetailFragment);
        Spanned page = (Spanned) shownPage(activity);
        int hit = page.toString().indexOf("明月");
        assertTrue(page.toString().contains("床前明月光"));
        // Exactly one colour span covers the two characters of the first match, which shows the
        // highlight text reached the detail page.
        assertEquals(1, page.getSpans(hit, hit + 2, ForegroundColorSpan.class).length);
    }

    @Test
    public void keyboardSearchForMissingWordSaysNoResult() throws InterruptedException {
        searchWithButton("明月");
        // This second search on the same screen is started by the keyboard's search action instead
        // of the button.
        searchText.setText("无此字句");
        searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(searchButton::isEnabled);
        assertEquals("没有结果", description.getText().toString());
        assertEquals(View.VISIBLE, description.getVisibility());
        // Nothing matched, so the description is shown and the result list is empty.
        assertEquals(0, results.getCount());
    }

    @Test
    public void emptyQueryStartsNoSearch() throws InterruptedException {
        searchButton.performClick();
        idle();
        // Neither control was disabled, the description stays hidden and the image stays shown, so
        // the click returned without starting a search.
        assertTrue(searchButton.isEnabled());
        assertTrue(searchText.isEnabled());
        assertEquals(View.INVISIBLE, description.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_image).getVisibility());
        // The result list gets an adapter even though no search ran, once the screen's own loading
        // ends.
        waitFor(() -> results.getAdapter() != null);
    }
}
