/*
 * Holds a category name and its poem list, with identity taken from the name alone: toString,
 * equals and hashCode all use the category string, so two instances with the same name but
 * different poems are equal.
 */
package fr.selsarel.scxns.model;

import java.util.List;

public class PoemCategory {

    private String category;
    private List<Poem> poems;

    public String toString(){
        return category;
    }

    public PoemCategory(String category, List<Poem> poems) {
        this.category = category;
        this.poems = poems;
    }

    @Override
    public boolean equals(Object o) {
        boolean b = false;
        if (o instanceof PoemCategory) {
            PoemCategory p = (PoemCategory) o;
            b = category.equals(p.category);
        }
        return b;
    }

    @Override
    public int hashCode() {
        return category.hashCode();
    }

    public List<Poem> getPoemList() {
        return poems;
    }
}
