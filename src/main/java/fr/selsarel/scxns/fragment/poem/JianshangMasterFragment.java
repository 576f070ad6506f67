/*
 * Shows authors as groups and their entries as children of an expandable list, with a search box
 * that jumps to a match and a child tap that opens a detail fragment. Subclasses supply the data
 * through getAuthors and the detail screen through getDetailFragment. onCreate loads the authors
 * and builds the adapter on a background thread, while onCreateView binds the list view. Both
 * adapter and summaryView are volatile and written on different threads, so at least one side sees
 * the other's value and attaches the adapter.
 */
package fr.selsarel.scxns.fragment.poem;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;

import fr.selsarel.scxns.MainActivity;
import fr.selsarel.scxns.R;
import fr.selsarel.scxns.adapter.JianshangAdapter;
import fr.selsarel.scxns.fragment.jianshang.model.Author;
import fr.selsarel.scxns.fragment.jianshang.model.Jianshang;

import java.util.List;

public abstract class JianshangMasterFragment extends Fragment {
    /**
     * Written by the loading thread before the adapter is built. The search listener reads it only
     * after the list has an adapter, which happens once this field is set.
     */
    private List<Author> authors;
    private volatile BaseExpandableListAdapter adapter;
    private volatile ExpandableListView summaryView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread thread = new Thread() {
            @Override
            public void run() {
                // getAuthors runs on this background thread, not the main thread, so subclass
                // implementations must not touch views.
                authors = getAuthors();
                adapter = new JianshangAdapter(getContext(), authors);
                // When the view does not exist yet, nothing is posted here; onCreateView attaches
                // the adapter itself once it finds it non-null.
                if (summaryView != null) {
                    // Views may only be changed on the UI thread, so setAdapter is posted to the
                    // list view's queue instead of being called from this thread.
                    summaryView.post(new Runnable() {
                        @Override
                        public void run() {
                            summaryView.setAdapter(adapter);
                        }
                    });
                }
            }
        };
        thread.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_poem_master, container, false);
        summaryView = rootView.findViewById(R.id.summary);
        // Covers the case where loading finished before the view was inflated. Otherwise the
        // loading thread's post attaches the adapter.
        if (adapter != null) {
            summaryView.setAdapter(adapter);
        }
        EditText searchText = rootView.findViewById(R.id.search_text);
        searchText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Searching an empty query does nothing, so clearing the box keeps the current
                // selection; nor does typing before the list has its adapter.
                if (s.length() != 0 && summaryView.getExpandableListAdapter() != null) {
                    // i and j track group and child positions, on the assumption that the adapter
                    // lists groups and children in the same order as authors and their entry
                    // lists.
                    int i = 0;
                    boolean find = false;
                    // An author name match only selects that group and the search goes on; the
                    // first title match expands its group, selects the child and stops the search.
                    for (Author author : authors) {
                        // Matching uses String.contains, so it is a case-sensitive substring test.
                        if (author.getName().contains(s)){
                            summaryView.setSelectedGroup(i);
                        }
                        int j = 0;
                        for (Jianshang jianshang : author.getJianshangs()) {
                            if (jianshang.getTitle().contains(s)) {
                                summaryView.expandGroup(i);
                                summaryView.setSelectedChild(i, j, false);
                                find = true;
                                break;
                            }
                            j++;
                        }
                        if (find) {
                            break;
                        }
                        // Example: a query that matches author 0's name and author 2's second
                        // title selects group 0 here, then moves on to author 2, expands group 2,
                        // selects child 1 and stops.
                        i++;
                    }

                }
            }
        });

        summaryView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Clicks can only reach here once the list shows children, and that requires the
                // adapter to be set.
                Jianshang jianshang = (Jianshang) adapter.getChild(groupPosition, childPosition);
                // The host activity must be a MainActivity; any other activity makes this cast
                // throw.
                MainActivity activity = (MainActivity) getActivity();
                Fragment f = getDetailFragment(jianshang.getContentId());
                activity.replaceFragment(f, true);
                // Returning false reports the click as not consumed by this listener.
                return false;
            }
        });
        return rootView;
    }

    /**
     * Called from the background thread started in onCreate.
     */
    protected abstract List<Author> getAuthors();
    protected abstract Fragment getDetailFragment(String detailId);
}
