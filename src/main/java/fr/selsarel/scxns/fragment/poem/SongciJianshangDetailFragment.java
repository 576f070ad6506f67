/*
 * Shows one entry in a pager that spans every id JianshangUtil returns for
 * SongciJianshangMasterFragment.SONGCI_ALL_IDS. newInstance stores only the id, so no highlight
 * text is ever set.
 */
package fr.selsarel.scxns.fragment.poem;

import android.os.Bundle;

import fr.selsarel.scxns.util.JianshangUtil;

import java.util.List;

public class SongciJianshangDetailFragment extends PoemDetailFragment {
    public static SongciJianshangDetailFragment newInstance(String poemId) {
        SongciJianshangDetailFragment fragment = new SongciJianshangDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_POEM_ID, poemId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected List<String> getContentIds() {
        return JianshangUtil.getAllJianshangIds(getContext(), SongciJianshangMasterFragment.SONGCI_ALL_IDS);
    }

}
