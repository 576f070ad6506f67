/*
 * Holds an author's name together with that author's list of Jianshang entries. Equality and
 * hashing look at the name alone, so two Author objects with the same name but different lists
 * compare equal and land in the same hash bucket. The list is kept by reference and handed back
 * as-is.
 */
package fr.selsarel.scxns.fragment.jianshang.model;

import java.util.List;

public class Author {
    private String name;
    private List<Jianshang> jianshangs;

    public Author(String name, List<Jianshang> jianshangs) {
        this.name = name;
        this.jianshangs = jianshangs;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Author)){
            return false;
        }
        Author other = (Author)o;
        return this.name.equals(other.getName());
    }

    @Override
    public int hashCode(){
        return name.hashCode();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Jianshang> getJianshangs() {
        return jianshangs;
    }

    public void setJianshangs(List<Jianshang> jianshangs) {
        this.jianshangs = jianshangs;
    }
}
