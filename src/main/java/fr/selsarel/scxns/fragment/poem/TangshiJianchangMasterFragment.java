/*
 * Fills JianshangMasterFragment's author list from JianshangUtil using the TANGSHI_SUMMARY and
 * TANGSHI keys, and opens a TangshiJianshangDetailFragment for a tapped entry.
 */
package fr.selsarel.scxns.fragment.poem;

import android.support.v4.app.Fragment;

import fr.selsarel.scxns.fragment.jianshang.model.Author;
import fr.selsarel.scxns.util.JianshangUtil;

import java.util.List;

public class TangshiJianchangMasterFragment extends JianshangMasterFragment {

    private static final String TANGSHI = "tangshi";
    private static final String TANGSHI_SUMMARY = "tangshi_summary";
    /**
     * Public so that TangshiJianshangDetailFragment can request the full id list for its pager.
     */
    public static final String TANGSHI_ALL_IDS = "tangshi_all_ids";

    @Override
    protected List<Author> getAuthors() {
        return JianshangUtil.getAuthors(getContext(), TANGSHI_SUMMARY,TANGSHI);
    }

    @Override
    protected Fragment getDetailFragment(String detailId) {
        return TangshiJianshangDetailFragment.newInstance(detailId);
    }
}
