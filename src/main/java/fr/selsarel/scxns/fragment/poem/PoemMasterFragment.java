/*
 * Lists poems grouped by category in an expandable list. The list is built synchronously when the
 * view is created, a search box jumps to the first poem whose title contains the typed text, and a
 * tap opens PoemDetailFragment for that poem. Subclasses describe the categories through three
 * hooks: a count, category indices used to query PoemUtil, and display names. All three are read
 * at the same positions, so they must agree in length and order.
 */
package fr.selsarel.scxns.fragment.poem;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;

import fr.selsarel.scxns.MainActivity;
import fr.selsarel.scxns.R;
import fr.selsarel.scxns.adapter.PoemAdapter;
import fr.selsarel.scxns.model.Poem;
import fr.selsarel.scxns.model.PoemCategory;
import fr.selsarel.scxns.util.PoemUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class PoemMasterFragment extends Fragment {
    private static final String TAG = "PoemMasterFragment";
    /**
     * Rebuilt on every onCreateView together with the adapter, so both always match the current
     * view.
     */
    private List<PoemCategory> items;
    private PoemAdapter adapter;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_poem_master, container, false);
        final ExpandableListView summary = rootView.findViewById(R.id.summary);

        setIndicator(summary);

        // Built on the main thread, unlike JianshangMasterFragment, which loads its data on a
        // background thread.
        items = createPoemItems();
        adapter = new PoemAdapter(items, getContext());

        summary.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Poem poem = (Poem) adapter.getChild(groupPosition, childPosition);
                MainActivity activity = (MainActivity) getActivity();
                Fragment fragment = PoemDetailFragment.newInstance(poem.getId());
                activity.replaceFragment(fragment, true);
                // Returning true marks the click as handled.
                return true;
            }
        });
        summary.setAdapter(adapter);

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
                // An empty query does nothing, so clearing the box leaves the current expansion
                // and selection alone.
                if (s.length() != 0) {
                    adapter.notifyDataSetChanged();
                    int i = 0;
                    boolean find = false;
                    for (PoemCategory item : items) {
                        int j = 0;
                        for (Poem poem : item.getPoemList()) {
                            // Case-sensitive substring match; the first hit wins, scanning groups
                            // in order and then children within each group. Example: hits at
                            // category 1 poem 3 and category 2 poem 0 expand group 1, select child
                            // 3 and stop.
                            if (poem.getTitle().contains(s)) {
                                summary.expandGroup(i);
                                summary.setSelectedChild(i, j, false);
                                find = true;
                                break;
                            }
                            j++;
                        }
                        if (find) {
                            break;
                        }
                        i++;
                    }

                }
            }
        });
        return rootView;
    }

    /**
     * Reads the theme's expandableListViewStyle, takes the groupIndicator drawable from that style
     * and sets it on the list. Both TypedArrays are recycled once they are no longer needed, as
     * TypedArray requires.
     */
    @SuppressWarnings("deprecation")
    private void setIndicator(ExpandableListView listView) {
        //set group indicator
        TypedArray listViewStyle = getActivity().getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.expandableListViewStyle});
        // getResourceId falls back to 0 when the theme defines no expandableListViewStyle.
        TypedArray indicatorStyle = getActivity().getTheme().obtainStyledAttributes(listViewStyle.getResourceId(0, 0),
                new int[]{android.R.attr.groupIndicator});
        listView.setGroupIndicator(indicatorStyle.getDrawable(0));
        listViewStyle.recycle();
        indicatorStyle.recycle();
    }

    /**
     * For each category, titles and ids are fetched separately with the same category index and
     * paired by position into Poem objects. The loop runs over the titles, so the id list must be
     * at least as long and in the same order.
     */
    private List<PoemCategory> createPoemItems() {
        List<PoemCategory> poemCategoryItems = new ArrayList<>();
        // getCategoriesCount bounds the reads from both getCategoriesIndex and getCategories, so
        // each must hold at least that many entries.
        for (int index = 0; index < getCategoriesCount(); index++) {
            List<Poem> poems = new ArrayList<>();
            List<String> allTitles = PoemUtil.getPoemTitlesByCategoryIndex(getCategoriesIndex().get(index), getActivity());
            List<String> allIds = PoemUtil.getPoemIdsByCategoryIndex(getCategoriesIndex().get(index), getActivity());
            for (int poemIndex = 0; poemIndex < allTitles.size(); poemIndex++) {
                poems.add(new Poem(allIds.get(poemIndex), allTitles.get(poemIndex)));
            }
            PoemCategory item = new PoemCategory(getCategories()[index], poems);
            poemCategoryItems.add(item);
        }
        return poemCategoryItems;
    }
    abstract protected int getCategoriesCount();
    abstract protected List<Integer> getCategoriesIndex();
    abstract protected String[] getCategories();
}
