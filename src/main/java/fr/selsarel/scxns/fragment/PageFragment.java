/*
 * Shows one poem: newInstance packs the poem id and an optional highlight text into the fragment
 * arguments. onCreateView reads them back, loads the poem through PoemUtil, highlights the text if
 * one was given, and renders the result as HTML.
 */
package fr.selsarel.scxns.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.selsarel.scxns.R;
import fr.selsarel.scxns.util.PoemUtil;

public class PageFragment extends Fragment {
    private static final String POEM_ID = "POEM_ID";
    private static final String HIGHLIGHT_TEXT = "HIGHLIGHT_TEXT";

    public static PageFragment newInstance(String poemId, String highlightText) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putString(POEM_ID, poemId);
        // A null highlight is left out of the bundle, so getString later returns null and the
        // highlight step is skipped.
        if (highlightText != null) {
            args.putString(HIGHLIGHT_TEXT, highlightText);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_page, container, false);
        TextView poemContentText = rootView.findViewById(R.id.poem_content);

        String poemId = getArguments().getString(POEM_ID);
        String poemContent = PoemUtil.getPoem(poemId, getActivity());
        String highlightText = getArguments().getString(HIGHLIGHT_TEXT);
        if (highlightText != null) {
            poemContent = PoemUtil.highlightText(poemContent, highlightText);
        }
        // Html.fromHtml interprets any markup in the poem text and any added by the highlight
        // step.
        poemContentText.setText(Html.fromHtml(poemContent));

        return rootView;
    }
}
