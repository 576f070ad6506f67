/*
 * Supplies two categories to PoemMasterFragment: display names and the indices passed to PoemUtil,
 * paired by position.
 */
package fr.selsarel.scxns.fragment.poem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SongciMasterFragment extends PoemMasterFragment {

    private static final String[] categories = {"第一卷", "第二卷"};

    public static final List<Integer> CATEGORIES_INDEX = new ArrayList<>(Arrays.asList(14, 22));
    @Override
    protected String[] getCategories() {
        return categories;
    }

    @Override
    protected List<Integer> getCategoriesIndex() {
        return CATEGORIES_INDEX;
    }

    @Override
    protected int getCategoriesCount() {
        // Must equal the lengths of both categories and CATEGORIES_INDEX.
        return 2;
    }
}
