/*
 * Shows a single poem, optionally with highlight text, by limiting the pager's page list to the
 * requested id.
 */
package fr.selsarel.scxns.fragment.poem;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SinglePageDetailFragment extends PoemDetailFragment {
    public static SinglePageDetailFragment newInstance(String poemId, String highlightText) {
        SinglePageDetailFragment fragment = new SinglePageDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_POEM_ID, poemId);
        // Highlight text is stored only when given; otherwise the parent reads null for it.
        if (highlightText != null) {
            args.putString(HIGHLIGHT_TEXT, highlightText);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected List<String> getContentIds() {
        String id = getArguments().getString(ARG_POEM_ID);
        // A one-element list gives a single page, and indexOf places the pager on position 0.
        return new ArrayList<>(Arrays.asList(id));
    }

}
