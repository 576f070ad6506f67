/*
 * Shows one entry in a pager that spans every id JianshangUtil returns for
 * TangshiJianchangMasterFragment.TANGSHI_ALL_IDS. newInstance stores only the id, so no highlight
 * text is ever set.
 */
package fr.selsarel.scxns.fragment.poem;

import android.os.Bundle;

import fr.selsarel.scxns.util.JianshangUtil;

import java.util.List;

public class TangshiJianshangDetailFragment extends PoemDetailFragment {
    public static TangshiJianshangDetailFragment newInstance(String poemId) {
        TangshiJianshangDetailFragment fragment = new TangshiJianshangDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_POEM_ID, poemId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected List<String> getContentIds() {
        return JianshangUtil.getAllJianshangIds(getContext(), TangshiJianchangMasterFragment.TANGSHI_ALL_IDS);
    }

}
