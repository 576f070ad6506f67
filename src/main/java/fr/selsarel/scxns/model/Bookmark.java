package fr.selsarel.scxns.model;

import fr.selsarel.scxns.util.PoemBookmarkUtil;

/**
 * One saved entry; the id may be a poem's or an appreciation's, as the tests save "9_2" and
 * "tsj3".
 */
public class Bookmark {
    private String id;
    private String title;

    public Bookmark(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    /**
     * The bookmark list shows each entry by its title.
     */
    @Override
    public String toString() {
        return title;
    }

    /**
     * The stored form, "id@@title", that PoemBookmarkUtil splits back.
     */
    public String toRawString() {
        // A title that holds the separator splits into more than two pieces; BookmarkTest shows
        // the list then leaves that entry out.
        return id + PoemBookmarkUtil.BOOKMARK_SPLIT + title;
    }
}
