/*
 * Fills JianshangMasterFragment's author list from JianshangUtil using the SONGCI_SUMMARY and
 * SONGCI keys, and opens a SongciJianshangDetailFragment for a tapped entry.
 */
package fr.selsarel.scxns.fragment.poem;

import android.support.v4.app.Fragment;

import fr.selsarel.scxns.fragment.jianshang.model.Author;
import fr.selsarel.scxns.util.JianshangUtil;

import java.util.List;

public class SongciJianshangMasterFragment extends JianshangMasterFragment {

    private static final String SONGCI = "songci";
    private static final String SONGCI_SUMMARY = "songci_summary";
    /**
     * Public so that SongciJianshangDetailFragment can request the full id list for its pager.
     */
    public static final String SONGCI_ALL_IDS = "songci_all_ids";

    @Override
    protected List<Author> getAuthors() {
        return JianshangUtil.getAuthors(getContext(), SONGCI_SUMMARY, SONGCI);
    }

    @Override
    protected Fragment getDetailFragment(String detailId) {
        return SongciJianshangDetailFragment.newInstance(detailId);
    }
}
