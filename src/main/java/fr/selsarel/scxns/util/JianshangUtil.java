/*
 * Builds author and jianshang lists from text resources read through IOUtil, made of
 * space-separated tokens with "@@" between fields. getAuthors reads a summary resource and, for
 * each token, loads a second resource named by the type plus the token's first field, turning its
 * tokens into Jianshang objects.
 */
package fr.selsarel.scxns.util;

import android.content.Context;

import fr.selsarel.scxns.fragment.jianshang.model.Author;
import fr.selsarel.scxns.fragment.jianshang.model.Jianshang;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JianshangUtil {
    public static List<Author> getAuthors(Context context, String summaryName, String type) {

        List<Author> authors = new ArrayList<>();
        // Any exception, such as a missing resource or a token without "@@", ends parsing, and the
        // authors built so far are returned.
        try {
            String summary = IOUtil.getStringFromFile(summaryName, context);
            String[] authorsItems = summary.split(" ");

            for (String authorsItem : authorsItems) {
                String[] authorItems = authorsItem.split("@@");
                // For type "t" and summary token "5@@name", this reads resource "t5".
                String secondarySummaryId = type + authorItems[0];
                String secondarySummary = IOUtil.getStringFromFile(secondarySummaryId, context);
                List<Jianshang> jianshangs = new ArrayList<>();
                String[] jianshangsItems = secondarySummary.split(" ");

                for (String rawJianshang : jianshangsItems) {

                    String[] jianshangParams = rawJianshang.split("@@");
                    Jianshang jianshang = new Jianshang(jianshangParams[0], jianshangParams[1]);
                    jianshangs.add(jianshang);
                }
                Author a = new Author(authorItems[1], jianshangs);
                authors.add(a);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return authors;
    }

    public static List<String> getAllJianshangIds(Context context, String idsName) {
        String rawIds = IOUtil.getStringFromFile(idsName, context);
        return Arrays.asList(rawIds.split(" "));
    }
}
