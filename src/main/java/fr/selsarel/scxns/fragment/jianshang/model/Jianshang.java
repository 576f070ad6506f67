package fr.selsarel.scxns.fragment.jianshang.model;

/**
 * One appreciation entry: the asset file name of its text, and the title it is listed under.
 */
public class Jianshang {
    private String contentId;
    private String title;

    public Jianshang(String contentId, String title) {
        this.contentId = contentId;
        this.title = title;
    }

    /**
     * Name of the asset file that holds the jianshang text.
     */
    public String getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }
}
