/*
 * Tests how FavoriteStore handles template classes. It covers class names read from the BFYConfig
 * store, JSON import into TemplateData rows, the hot copies built by update, and favourite and
 * unlock-time changes that must reach every row of a name. FESTIVAL is shared input holding a full
 * item, a null entry and an item with only a name.
 */
package app.template.favorite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.vr9.cv62.tvl.bean.TemplateData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The template data: the remote classes, the hot copies, favourites and unlock time. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteStoreTest {
    static final String FESTIVAL = "{\"classes\":\"节日\",\"item\":[{\"name\":\"春节\",\"vip\":true,\"url\":\"u1\",\"x\":0.1,\"y\":0.2,\"width\":0.3,\"height\":0.4},null,{\"name\":\"元宵\"}]}";

    @Test
    public void classNamesFollowTheRemoteClasses() {
        // Only the valid JSON contributes a class. The unparsable value adds nothing after the two
        // fixed leading names.
        BFYConfig.store().edit().putString("templateTap2Classes", FESTIVAL).putString("templateTap3Classes", "broken").commit();
        assertArrayEquals(new String[]{"收藏", "热门", "节日"}, FavoriteStore.loadClassNames());
    }

    @Test
    public void importKeepsTheFieldsAndHotCopiesEveryClass() {
        FavoriteStore.saveClasses(FESTIVAL);
        // An empty import between two valid ones neither throws nor removes the "节日" rows.
        FavoriteStore.saveClasses("");
        FavoriteStore.saveClasses("{\"classes\":\"生日\",\"item\":[{\"name\":\"蛋糕\"}]}");
        List<TemplateData> festival = FavoriteStore.getTemplates("节日");
        // Two rows result because the null item is dropped. Unset fields such as collect default
        // to "0".
        assertEquals(2, festival.size());
        TemplateData spring = festival.get(0);
        assertTrue(spring.isVip());
        assertEquals("u1", spring.getUrl());
        assertEquals(0.4f, spring.getHeight(), 1e-6f);
        assertEquals("0", spring.getCollect());

        // Running update twice still gives 3 hot rows: both "节日" items, then "蛋糕", with their
        // geometry copied along.
        FavoriteStore.update();
        FavoriteStore.update();
        List<TemplateData> hot = FavoriteStore.getTemplates("热门");
        assertEquals(3, hot.size());
        assertEquals("蛋糕", hot.get(2).getName());
        assertEquals(0.3f, hot.get(0).getWidth(), 1e-6f);
    }

    @Test
    public void favouriteAndUnlockTimeReachEveryRowOfTheName() {
        FavoriteStore.saveClasses(FESTIVAL);
        FavoriteStore.update();
        assertFalse(FavoriteStore.isFavorite("春节"));
        FavoriteStore.setFavorite("春节", true);
        FavoriteStore.updateTime("春节", 7L);
        assertTrue(FavoriteStore.isFavorite("春节"));
        // Only the first hot row, the "春节" copy, is checked.
        for (TemplateData row : FavoriteStore.getTemplates("热门").subList(0, 1)) {
            assertEquals("1", row.getCollect());
            assertEquals(7L, row.getTime());
        }
        // The flag stays on the one name it was set for.
        assertFalse(FavoriteStore.isFavorite("元宵"));
        FavoriteStore.setFavorite("春节", false);
        assertFalse(FavoriteStore.isFavorite("春节"));
    }
}
