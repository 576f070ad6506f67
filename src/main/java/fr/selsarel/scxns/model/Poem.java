/*
 * An immutable pair of an id and a title; list rows show only the title.
 */
package fr.selsarel.scxns.model;

public class Poem {
    private String id;
    private String title;

    public Poem(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
