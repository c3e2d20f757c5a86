/*
 * Reads a whole asset into memory in 8 KB chunks and returns its bytes. The stream closes even
 * when a read fails, and the IOException goes to the caller.
 */
package c;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetReader {

    /** The bytes of the named asset. */
    public byte[] readAsset(String name, Context context) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        }
    }
}
