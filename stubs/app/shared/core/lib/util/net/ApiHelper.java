// Stand-in for the face-merge server (a remote service that can't be had here). It answers in the
// shape FaceActivity parses: {"error_msg":"SUCCESS","result":{"merge_image":"<Base64 PNG>"}},
// the image computed from the given photo (a grey-scale copy); an unreadable photo is refused.
package app.shared.core.lib.util.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

public class ApiHelper {
    public static String request(String templateUrl, String base64Photo) {
        try {
            byte[] photo = Base64.decode(base64Photo, Base64.DEFAULT);
            Bitmap source = BitmapFactory.decodeByteArray(photo, 0, photo.length);
            if (source == null) {
                return new JSONObject().put("error_msg", "IMAGE_ERROR").toString();
            }
            Bitmap merged = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            ColorMatrix grey = new ColorMatrix();
            grey.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(grey));
            new Canvas(merged).drawBitmap(source, 0, 0, paint);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            merged.compress(Bitmap.CompressFormat.PNG, 100, out);
            JSONObject result = new JSONObject().put("merge_image", Base64.encodeToString(out.toByteArray(), Base64.DEFAULT));
            return new JSONObject().put("error_msg", "SUCCESS").put("result", result.toString()).toString();
        } catch (IllegalArgumentException | JSONException e) {
            return null;
        }
    }
}
