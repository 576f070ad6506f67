/*
 * MainActivity shows one screen at a time in R.id.container, and every swap goes through
 * replaceFragment. The top-level screens picked by showScreen clear the back stack and take its
 * place without adding an entry. showDetail pushes a detail page that Back can undo. A fragment
 * commit is applied later on the main looper, not at once, so the tests idle after each click.
 */
package fr.selsarel.scxns;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import fr.selsarel.scxns.fragment.BookmarkFragment;
import fr.selsarel.scxns.fragment.SearchFragment;
import fr.selsarel.scxns.fragment.poem.SinglePageDetailFragment;
import fr.selsarel.scxns.fragment.poem.SongciJianshangMasterFragment;
import fr.selsarel.scxns.fragment.poem.SongciMasterFragment;
import fr.selsarel.scxns.fragment.poem.TangshiJianchangMasterFragment;
import fr.selsarel.scxns.fragment.poem.TangshiMasterFragment;

/**
 * A row of buttons, one per screen, above one fragment container; opens on the Tang poems.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // fragment that was showing, and a new Tang list here would replace it.
        if (savedInstanceState == null) {
            replaceFragment(new TangshiMasterFragment(), false);
        }
    }

    /**
     * Called by the buttons of the row. A screen starts afresh, so the back stack of the one
     * before is dropped.
     */
    public void showScreen(View button) {
        Fragment fragment;
        switch (button.getId()) {
            case R.id.show_songci:
                fragment = new SongciMasterFragment();
                break;
            case R.id.show_tangshi_jianshang:
                fragment = new TangshiJianchangMasterFragment();
                break;
            case R.id.show_songci_jianshang:
                fragment = new SongciJianshangMasterFragment();
                break;
            case R.id.show_search:
                fragment = new SearchFragment();
                break;
            case R.id.show_bookmarks:
                fragment = new BookmarkFragment();
                break;
            // The Tang button lands here, and so does any id not listed above, so an unknown
            // button opens the Tang list.
            default:
                fragment = new TangshiMasterFragment();
        }
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. Back from the new screen
        // then leaves the activity instead of returning to a detail page of the screen before.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        replaceFragment(fragment, false);
    }

    /**
     * Tests rely on this: the replace only takes effect once the main looper runs the committed
     * transaction.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        if (addToBackStack) {
            // The entry has no name, so it can only be popped as a step of Back or by the
            // clear-all pop in showScreen.
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Opens one text alone, with highlightText marked in it when not null.
     */
    public void showDetail(String poemId, String highlightText) {
        // This pushes a back-stack entry, so Back returns to the list or the search results that
        // opened the text.
        replaceFragment(SinglePageDetailFragment.newInstance(poemId, highlightText), true);
    }
}
