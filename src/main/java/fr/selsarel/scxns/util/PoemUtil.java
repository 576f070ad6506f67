/*
 * Maps poem ids to resource names, titles and a Tangshi or Songci type. Ids of the form
 * "<categoryIndex>_..." belong to a category whose resources are prefixed "category<index>_",
 * while ids without an underscore are jianshang and name their resource directly. A regular poem's
 * title is found by position: id and title lists are concatenated over all categories in the same
 * order, so position i in one matches position i in the other.
 */
package fr.selsarel.scxns.util;

import android.content.Context;

import fr.selsarel.scxns.fragment.poem.SongciMasterFragment;
import fr.selsarel.scxns.fragment.poem.TangshiMasterFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PoemUtil {

    public static final int Tangshi = 0;
    public static final int Songci = 1;

    /**
     * Tangshi indexes come first, then Songci; getAllPoemIds and getAllPoemTitles both iterate
     * this order, which keeps their lists aligned.
     */
    public static List<Integer> getAllCategoriesIndex() {

        // copy so that the Tangshi category list itself is not extended
        List<Integer> allCategoriesIndex = new ArrayList<>(TangshiMasterFragment.CATEGORIES_INDEX);

        allCategoriesIndex.addAll(SongciMasterFragment.CATEGORIES_INDEX);

        return allCategoriesIndex;
    }

    public static int getPoemType(String poemId) {
        // For "12_3" the category index is 12; a non-numeric prefix makes Integer.valueOf throw
        // NumberFormatException.
        int poemCategoryIndex = Integer.valueOf(poemId.split("_")[0]);
        // Any index not in the Tangshi list counts as Songci.
        return TangshiMasterFragment.CATEGORIES_INDEX.contains(poemCategoryIndex) ? Tangshi : Songci;
    }

    public static String highlightText(String str, String searchStr) {

        return str.replace(searchStr, "<b><font color=\"#FF9800\">" + searchStr + "</font></b>");
    }

    public static String getTitleByPoemId(String poemId, Context context) {
        // Null lists make the four-argument version load all ids and titles; callers resolving
        // many ids can pass preloaded lists instead.
        return getTitleByPoemId( poemId,  context, null,  null);
    }

    public static String getTitleByPoemId(String poemId, Context context, List<String> ids, List<String> titles) {
        String ret;
        if (isJianshang(poemId)) {
            String jianshang = IOUtil.getStringFromFile(poemId, context);
            // The title is the text before the first '<'; with no '<', indexOf returns -1 and
            // substring throws.
            int firstTagIndex = jianshang.indexOf("<");
            ret = jianshang.substring(0, firstTagIndex);
            ret = ret.replaceAll("　", "");
            ret = ret.replaceAll(" ", "");
        } else {
            if (ids == null) {
                ids = getAllPoemIds(context);
            }
            if (titles == null) {
                titles = getAllPoemTitles(context);
            }
            // An unknown id gives index -1, and titles.get then throws IndexOutOfBoundsException.
            int idIndex = ids.indexOf(poemId);
            ret = titles.get(idIndex);
        }
        return ret;
    }

    public static List<String> getAllPoemIds(Context context) {
        List<Integer> allCategoriesIndex = getAllCategoriesIndex();
        List<String> allPoemIds = new ArrayList<>();
        for (Integer index : allCategoriesIndex) {
            allPoemIds.addAll(getPoemIdsByCategoryIndex(index, context));
        }
        return allPoemIds;
    }

    public static List<String> getPoemIdsByCategoryIndex(int index, Context context) {
        // If the read fails, "" splits to one empty string, so the category still adds one entry
        // to both ids and titles.
        String rawIds = "";
        try {
            rawIds = IOUtil.getStringFromFile(getPrefix(index) + "ids", context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Arrays.asList(rawIds.split(" "));
    }

    public static List<String> getAllPoemTitles(Context context) {
        List<Integer> allCategoriesIndex = getAllCategoriesIndex();
        List<String> allPoemsTitles = new ArrayList<>();
        for (Integer index : allCategoriesIndex) {
            allPoemsTitles.addAll(getPoemTitlesByCategoryIndex(index, context));
        }

        return allPoemsTitles;
    }

    public static List<String> getPoemTitlesByCategoryIndex(int index, Context context) {
        String rawTitles = "";
        try {
            rawTitles = IOUtil.getStringFromFile(getPrefix(index) + "titles", context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Arrays.asList(rawTitles.split(" "));
    }

    public static boolean isJianshang(String poemId) {
        // For example, "12_3" is a regular poem and "345" is a jianshang.
        return !poemId.contains("_");
    }

    public static String getPoem(String poemId, Context context) {
        String poemFileName;
        if (isJianshang(poemId)) {
            poemFileName = poemId;
        } else {
            int index = Integer.valueOf(poemId.split("_")[0]);
            // For "12_3" this gives "category12_12_3".
            poemFileName = getPrefix(index) + poemId;
        }
        String poemContent = "";
        try {
            poemContent = IOUtil.getStringFromFile(poemFileName, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return poemContent;
    }

    private static String getPrefix(int index) {
        return "category" + index + "_";
    }
}
