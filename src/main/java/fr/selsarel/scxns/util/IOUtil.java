package fr.selsarel.scxns.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IOUtil {

    /**
     * Reads the whole bundled asset as UTF-8. A missing or unreadable asset throws an unchecked
     * exception, which the callers that expect it catch.
     */
    public static String getStringFromFile(String name, Context context) {
        // The stream is closed even when a read throws.
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The buffer size only sets how much is copied per read.
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Decoding only after every byte is in keeps a multi-byte character that straddles two
            // reads whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new RuntimeException("cannot read asset " + name, e);
        }
    }
}
