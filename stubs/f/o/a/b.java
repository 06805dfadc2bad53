// Stand-in for the notch-screen helper that the code names f.o.a.b (an obfuscated library; no
// served package does it). It reports at once that the screen has no notch.
package f.o.a;

import android.app.Activity;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class b {
    public static final b INSTANCE = new b();

    public static class NotchInfo {
        public boolean a;
        public List<Rect> b = new ArrayList<>();
    }

    public interface NotchCallback {
        void onResult(NotchInfo info);
    }

    public static b b() {
        return INSTANCE;
    }

    public void a(Activity activity) {
    }

    public void a(Activity activity, NotchCallback callback) {
        callback.onResult(new NotchInfo());
    }
}
