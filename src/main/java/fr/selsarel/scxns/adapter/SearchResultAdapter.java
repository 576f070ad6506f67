/*
 * SearchResultAdapter backs a ListView with search results that it holds by reference and does not
 * copy. Each row reuses convertView when one is given, sets the result's title, and renders the
 * content through Html.fromHtml. The HTML rendering is what makes a highlighted match appear as
 * styled text rather than as tags.
 */
package fr.selsarel.scxns.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fr.selsarel.scxns.R;
import fr.selsarel.scxns.model.SearchResult;

import java.util.List;

/**
 * One row per result: the title, then the excerpt read as HTML so the highlighted match shows.
 */
public class SearchResultAdapter extends BaseAdapter {
    private List<SearchResult> searchResults;
    private Context context;

    public SearchResultAdapter(List<SearchResult> searchResults, Context context) {
        this.searchResults = searchResults;
        this.context = context;
    }

    @Override
    public int getCount() {
        return searchResults.size();
    }

    @Override
    public Object getItem(int position) {
        return searchResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow result order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has both text views, so only the texts change.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_search_result, parent, false);
        }
        SearchResult searchResult = searchResults.get(position);
        ((TextView) convertView.findViewById(R.id.search_result_title)).setText(searchResult.getTitle());
        ((TextView) convertView.findViewById(R.id.search_result_content)).setText(Html.fromHtml(searchResult.getContent()));
        return convertView;
    }
}
