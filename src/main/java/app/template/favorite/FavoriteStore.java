package app.template.favorite;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.bean.TemplateData;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * The template data, the TemplateData twin of AlbumData. The remote config holds up to four
 * classes, "templateTap1Classes" to "templateTap4Classes", each {"classes": name, "item": [...]}
 * whose items carry TemplateData's field names.
 */
public class FavoriteStore {
    public static final String[] TAP_KEYS = {"templateTap1Classes", "templateTap2Classes", "templateTap3Classes", "templateTap4Classes"};
    /** "收藏", "热门", then the classes of the remote JSONs. */
    public static String[] classNames = loadClassNames();

    static String[] loadClassNames() {
        List<String> names = new ArrayList<>();
        names.add("收藏");
        names.add("热门");
        for (String key : TAP_KEYS) {
            try {
                names.add(new JSONObject(BFYConfig.getOtherParamsForKey(key, "")).getString("classes"));
            } catch (JSONException ignored) {
            }
        }
        return names.toArray(new String[0]);
    }

    /** Saves the templates of one class JSON; "" does nothing. */
    public static void saveClasses(String json) {
        if (json.equals("")) return;
        try {
            JSONObject obj = new JSONObject(json);
            String classes = obj.getString("classes");
            List<TemplateData> items = new Gson().fromJson(obj.getString("item"), new TypeToken<List<TemplateData>>() {
            }.getType());
            for (TemplateData item : items) {
                if (item == null) continue;
                item.setClasses(classes);
                item.setCollect("0");
                item.setTime(0L);
                item.save();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Rebuilds the "热门" copies: every template of the other classes, in their order. */
    public static void update() {
        LitePal.deleteAll(TemplateData.class, "classes=?", "热门");
        Gson gson = new Gson();
        for (TemplateData data : LitePal.where("classes!= ?", "热门").find(TemplateData.class)) {
            TemplateData hot = gson.fromJson(gson.toJson(data), TemplateData.class);
            hot.setClasses("热门");
            hot.save();
        }
    }

    public static List<TemplateData> getTemplates(String classes) {
        return LitePal.where("classes = ?", classes).find(TemplateData.class);
    }

    public static void updateTime(String name, long time) {
        for (TemplateData data : LitePal.where("name= ?", name).find(TemplateData.class)) {
            data.setTime(time);
            data.save();
        }
    }

    public static boolean isFavorite(String name) {
        return LitePal.where("name= ? and collect= ?", name, "1").find(TemplateData.class).size() > 0;
    }

    public static void setFavorite(String name, boolean favorite) {
        for (TemplateData data : LitePal.where("name= ?", name).find(TemplateData.class)) {
            data.setCollect(favorite ? "1" : "0");
            data.save();
        }
    }
}
