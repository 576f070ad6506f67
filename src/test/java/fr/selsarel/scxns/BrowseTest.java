/*
 * BrowseTest runs MainActivity under Robolectric and drives the browsing screens. It covers the
 * Tang volume list and its filter, opening a poem into the pager and going back, the Song volumes,
 * and both appreciation lists. Fragment commits and results from background threads take effect
 * only when the main looper is idled, so every action is followed by idle or waitFor. SearchTest
 * reuses the static helpers. Counts such as 11 volumes or 16 pages come from the bundled assets,
 * so changing the data changes these numbers.
 */
package fr.selsarel.scxns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import fr.selsarel.scxns.fragment.jianshang.model.Author;
import fr.selsarel.scxns.fragment.poem.PoemDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private MainActivity activity;

    @Before
    public void start() {
        // setupActivity takes the activity through create, start and resume, and the idle that
        // follows applies the first fragment commit.
        activity = Robolectric.setupActivity(MainActivity.class);
        idle();
    }

    static void idle() {
        // The looper is paused, so queued tasks run only when this drains them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the work of a background thread has landed there. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // After ten seconds the assert fails the test instead of letting it hang.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The sleep gives the background thread time to finish, and the idle then runs
            // whatever it posted to the main looper.
            Thread.sleep(10);
            idle();
        }
    }

    static Fragment shownFragment(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The text of the page the detail pager shows. */
    static CharSequence shownPage(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.page_view);
        // This asks the pager's adapter for the fragment at the current index. The fragment must
        // already have a view, so the pager must have been laid out.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return ((TextView) page.getView().findViewById(R.id.poem_content)).getText();
    }

    /** Expands a group of the shown list and taps the row at flatPosition, counted over groups and children. */
    static void tapListRow(MainActivity activity, int group, int flatPosition) {
        ExpandableListView summary = activity.findViewById(R.id.summary);
        summary.expandGroup(group);
        idle();
        // A null view is enough to reach the click listener. The position counts visible rows:
        // with group 7 expanded, groups take rows 0 to 7 and its children start at 8.
        summary.performItemClick(null, flatPosition, 0);
        idle();
    }

    private ExpandableListView summary() {
        return activity.findViewById(R.id.summary);
    }

    @Test
    public void startShowsTangVolumesAndFilterSelectsPoem() {
        ExpandableListAdapter adapter = summary().getExpandableListAdapter();
        assertEquals(11, adapter.getGroupCount());
        assertEquals("第一卷：五言古诗", adapter.getGroup(0).toString());

        ((EditText) activity.findViewById(R.id.search_text)).setText("静夜");
        idle();
        assertTrue(summary().isGroupExpanded(7));
        // The packed position encodes group 7, child 1, so the filter expanded the volume and
        // selected its second poem.
        assertEquals(ExpandableListView.getPackedPositionForChild(7, 1), summary().getSelectedPosition());
    }

    @Test
    public void tapOpensPagerAtPoemAndBackReturns() {
        // groups 0 to 7, then the children of group 7: 静夜思 is its second
        tapListRow(activity, 7, 9);

        assertTrue(shownFragment(activity) instanceof PoemDetailFragment);
        ViewPager pager = activity.findViewById(R.id.page_view);
        // The pager holds 16 pages, and the current page equals the tapped flat row, 9, not the
        // child index 1.
        assertEquals(16, pager.getAdapter().getCount());
        assertEquals(9, pager.getCurrentItem());
        assertTrue(shownPage(activity).toString().contains("床前明月光"));

        // The list comes back, so opening the pager must have added a back-stack entry.
        activity.onBackPressed();
        idle();
        assertNotNull(summary());
    }

    @Test
    public void songciShowsBothVolumes() {
        activity.findViewById(R.id.show_songci).performClick();
        idle();
        ExpandableListAdapter adapter = summary().getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        assertEquals("第二卷", adapter.getGroup(1).toString());
        // The second Song volume holds a single poem.
        assertEquals(1, adapter.getChildrenCount(1));
    }

    @Test
    public void appreciationsListAuthorsAndOpenText() throws InterruptedException {
        int[] buttons = {R.id.show_tangshi_jianshang, R.id.show_songci_jianshang};
        String[] firstAuthors = {"李白", "李清照"};
        String[] secondTexts = {"猿声", "李清照的词"};
        // Each pass pairs one appreciation button with its expected first author and the expected
        // text of that author's second entry.
        for (int i = 0; i < buttons.length; i++) {
            // while the assets are held, the authors can't load: typing comes before them
            synchronized (activity.getAssets()) {
                activity.findViewById(buttons[i]).performClick();
                idle();
                ((EditText) activity.findViewById(R.id.search_text)).setText("李");
            }
            // The authors load on a background thread, so the adapter is set only after it ends.
            waitFor(() -> summary().getExpandableListAdapter() != null);
            ExpandableListAdapter adapter = summary().getExpandableListAdapter();
            assertEquals(2, adapter.getGroupCount());
            assertEquals(firstAuthors[i], ((Author) adapter.getGroup(0)).getName());

            // With group 0 expanded, the group is row 0 and its children are rows 1 and 2, so this
            // taps its second text.
            tapListRow(activity, 0, 2);
            ViewPager pager = activity.findViewById(R.id.page_view);
            assertEquals(3, pager.getAdapter().getCount());
            // The current page is 1, the child index of the tapped row within its author.
            assertEquals(1, pager.getCurrentItem());
            assertTrue(shownPage(activity).toString().contains(secondTexts[i]));
        }
    }
}
