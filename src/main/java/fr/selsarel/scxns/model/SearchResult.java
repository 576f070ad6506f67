/*
 * One search hit: its title and HTML excerpt fill a result row, and poemId names the text it came
 * from.
 */
package fr.selsarel.scxns.model;

public class SearchResult {
    private String title;
    private String content;
    /**
     * Kept apart from the title, since the row shows the title but a text is found by id.
     */
    private String poemId;

    public SearchResult(String title, String content, String poemId) {
        this.title = title;
        this.content = content;
        this.poemId = poemId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The excerpt, HTML with the match highlighted.
     */
    public String getContent() {
        return content;
    }

    public String getPoemId() {
        return poemId;
    }
}
