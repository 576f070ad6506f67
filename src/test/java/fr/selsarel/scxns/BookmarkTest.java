package fr.selsarel.scxns;

import static fr.selsarel.scxns.BrowseTest.idle;
import static fr.selsarel.scxns.BrowseTest.shownFragment;
import static fr.selsarel.scxns.BrowseTest.shownPage;
import static fr.selsarel.scxns.BrowseTest.tapListRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.widget.ListView;

import com.android.internal.view.menu.ActionMenuItemView;

import fr.selsarel.scxns.fragment.poem.SinglePageDetailFragment;
import fr.selsarel.scxns.util.PoemBookmarkUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Bookmarking from a detail, listing saved entries, and removing them. Robolectric gives each test
 * empty preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        idle();
    }

    /** The detail's bookmark item, as the action bar shows it. */
    private ActionMenuItemView bookmarkItem() {
        // Searched from the decor view, as the action bar lies outside the activity's content.
        return activity.getWindow().getDecorView().findViewById(R.id.bookmark);
    }

    private void assertItemShows(boolean bookmarked) {
        MenuItem item = bookmarkItem().getItemData();
        // Title and icon both change with the state, so both are checked.
        assertEquals(bookmarked ? "bookmark" : "bookmark none", item.getTitle());
        assertEquals(bookmarked ? R.drawable.bookmark : R.drawable.bookmark_none,
                shadowOf(item.getIcon()).getCreatedFromResId());
    }

    private ListView openBookmarks() {
        activity.findViewById(R.id.show_bookmarks).performClick();
        idle();
        // The ListFragment's own list.
        return activity.findViewById(android.R.id.list);
    }

    @Test
    public void bookmarkFromDetailListOpenAndRemove() {
        // Row 9 of group 7 is the poem whose title is checked below.
        tapListRow(activity, 7, 9);
        assertItemShows(false);
        bookmarkItem().performClick();
        idle();
        assertItemShows(true);

        ListView list = openBookmarks();
        // One tap saved exactly one entry.
        assertEquals(1, list.getCount());
        assertEquals("静夜思", list.getItemAtPosition(0).toString());
        list.performItemClick(null, 0, 0);
        idle();
        assertTrue(shownFragment(activity) instanceof SinglePageDetailFragment);
        assertTrue(shownPage(activity).toString().contains("床前明月光"));
        assertItemShows(true);

        // The same item removes the bookmark again.
        bookmarkItem().performClick();
        idle();
        assertItemShows(false);
        assertEquals(0, openBookmarks().getCount());
    }

    @Test
    public void onlyThePoemsOwnEntryCounts() {
        // "12_1" ends with "2_1", so only a whole-entry match keeps "2_1" unmarked.
        PoemBookmarkUtil.saveBookmark("12_1", activity);
        assertFalse(PoemBookmarkUtil.isPoemBookmarked("2_1", activity));
        tapListRow(activity, 0, 1);
        assertItemShows(false);
    }

    @Test
    public void listDropsEntryWithSeparatorInTitleAndOpensAppreciation() {
        // The stored form: entries behind a leading space, each "id@@title"; the first has the
        // separator inside its title.
        activity.getSharedPreferences("BOOKMARK", 0).edit()
                .putString(PoemBookmarkUtil.BOOKMARK_KEY, " 2_1@@送@@别 9_2@@静夜思").commit();
        PoemBookmarkUtil.saveBookmark("tsj3", activity);
        ListView list = openBookmarks();
        assertEquals(2, list.getCount());
        assertEquals("静夜思", list.getItemAtPosition(0).toString());
        // The entry saved later comes second, and its title is found from the id alone.
        assertEquals("春望赏析", list.getItemAtPosition(1).toString());

        list.performItemClick(null, 1, 0);
        idle();
        // The appreciation's text opens and shows as bookmarked.
        assertTrue(shownPage(activity).toString().contains("长安沦陷"));
        assertItemShows(true);
    }
}
