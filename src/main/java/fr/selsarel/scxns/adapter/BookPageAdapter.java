/*
 * Supplies a pager with one PageFragment per poem id, in list order, each given the same highlight
 * text; the state-saving base class may destroy pages and later rebuild them through getItem.
 */
package fr.selsarel.scxns.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import fr.selsarel.scxns.fragment.PageFragment;

import java.util.List;

public class BookPageAdapter extends FragmentStatePagerAdapter {
    private List<String> poemIds;
    private String highlightText;

    public BookPageAdapter(FragmentManager fm, List<String> poemIds, String highlightText) {
        super(fm);
        // The id list is held as given, so a change to it needs notifyDataSetChanged before the
        // pager sees it.
        this.poemIds = poemIds;
        this.highlightText = highlightText;
    }

    @Override
    public Fragment getItem(int position) {
        return PageFragment.newInstance(poemIds.get(position), highlightText);
    }

    @Override
    public int getCount() {
        return poemIds.size();
    }
}
