// Stand-in for the AI cut-out service (a remote service that can't be had here): the picked
// photo itself is handed on as the cut-out, decoded and PNG-encoded as the service answers.
package ai.cutout;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class CutoutService {
    /** The cut-out of the photo at path as PNG bytes; null when the photo can't be read. */
    public static byte[] cutout(String path) {
        Bitmap photo = BitmapFactory.decodeFile(path);
        if (photo == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
