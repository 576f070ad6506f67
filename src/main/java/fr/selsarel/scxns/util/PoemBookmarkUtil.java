/*
 * Keeps bookmarks in a private SharedPreferences file as one string of space-prefixed entries from
 * Bookmark.toRawString. saveBookmark appends an entry, removeBookmark deletes its exact text,
 * isPoemBookmarked searches the string, and getBookmarks parses it back into Bookmark objects.
 * Save and remove both rebuild the entry with a title looked up through PoemUtil, so removal
 * depends on that lookup giving the same title again.
 */
package fr.selsarel.scxns.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import fr.selsarel.scxns.model.Bookmark;

import java.util.ArrayList;
import java.util.List;

public class PoemBookmarkUtil {

    private static final String TAG = "PoemBookmarkUtil";
    private static final String BOOKMARK = "BOOKMARK";
    public static final String BOOKMARK_KEY = "BOOKMARK_KEY";
    public static final String BOOKMARK_SPLIT = "@@";

    private static SharedPreferences getBookmarkPreferences(Context context) {
        return context.getSharedPreferences(BOOKMARK, Context.MODE_PRIVATE);
    }

    public static List<Bookmark> getBookmarks(Context context) {

        // An empty default means no bookmarks yet: splitting "" gives one empty token, which the
        // isEmpty check skips.
        String rawBookmarks = getBookmarkPreferences(context).getString(BOOKMARK_KEY, "");

        List<Bookmark> bookmarks = new ArrayList<>();
        // Each saved entry begins with a space, so the first token is empty and is skipped below.
        String[] rawBookmarksArray = rawBookmarks.split(" ");
        for (String rawBookmark : rawBookmarksArray) {

            if (!rawBookmark.isEmpty()) {
                String[] bookmarkParams = rawBookmark.split(BOOKMARK_SPLIT);
                if (bookmarkParams.length == 2) {
                    Bookmark bookmark = new Bookmark(bookmarkParams[0], bookmarkParams[1]);
                    bookmarks.add(bookmark);
                } else {
                    Log.e(TAG, "the length of bookmark params should be 2, but it is " + bookmarkParams.length + " " + rawBookmark);
                }
            }
        }
        return bookmarks;
    }

    public static void saveBookmark(String poemId, Context context) {

        SharedPreferences sharedPreferences = getBookmarkPreferences(context);
        String rawBookmarks = sharedPreferences.getString(BOOKMARK_KEY, "");

        Bookmark bookmark = createBookmarkByPoemId(poemId, context);

        // No duplicate check: saving an id twice stores two entries, and getBookmarks returns
        // both.
        rawBookmarks = rawBookmarks + " " + bookmark.toRawString();

        // apply() updates the in-memory preferences at once and writes to disk in the background.
        sharedPreferences.edit().putString(BOOKMARK_KEY, rawBookmarks).apply();
    }

    private static Bookmark createBookmarkByPoemId(String poemId, Context context) {
        String title = PoemUtil.getTitleByPoemId(poemId, context);
        return new Bookmark(poemId, title);
    }

    public static void removeBookmark(String poemId, Context context) {

        SharedPreferences sharedPreferences = getBookmarkPreferences(context);
        String rawBookmarks = sharedPreferences.getString(BOOKMARK_KEY, "");

        Bookmark bookmark = createBookmarkByPoemId(poemId, context);

        // Removes every copy of the exact entry text, so an entry saved twice goes in one call; if
        // the title looked up now differs from the stored one, nothing matches and the entry
        // stays.
        rawBookmarks = rawBookmarks.replace(" " + bookmark.toRawString(), "");

        sharedPreferences.edit().putString(BOOKMARK_KEY, rawBookmarks).apply();
    }

    public static boolean isPoemBookmarked(String poemId, Context context) {
        String rawBookmarks = getBookmarkPreferences(context).getString(BOOKMARK_KEY, "");
        // Each entry is stored as " id@@title", so the id is matched between the space before it
        // and the separator after it: id "2_1" does not match a stored "12_1".
        return rawBookmarks.contains(" " + poemId + BOOKMARK_SPLIT);
    }

}
