/*
 * Exercises AlbumData's database jobs under Robolectric with LitePal. It covers seeding category
 * defaults, importing remote JSON, building the "热门" list from click counts, spreading favourites
 * and unlock times, querying a class and resetting play beans. Because buildHotList copies rows
 * into "热门", one name can own several rows, and the favourite test relies on that.
 */
package app.album.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.ClickData;
import com.vr9.cv62.tvl.bean.MbData;
import com.vr9.cv62.tvl.bean.PlayBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The background data jobs of AlbumData over the app's database. */
@RunWith(RobolectricTestRunner.class)
public class AlbumDataTest {
    /**
     * Returns the MbData rows whose classes column equals the argument, in the order LitePal
     * returns them.
     */
    static List<MbData> rows(String classes) {
        return LitePal.where("classes = ?", classes).find(MbData.class);
    }

    @Test
    public void defaultsFillEveryCategoryWithTheirUrls() {
        AlbumData.initMbDefaults();
        // Index 0 is skipped, so only categories from index 1 on must receive rows.
        for (int i = 1; i < AlbumData.categories.length; i++) {
            assertFalse(AlbumData.categories[i], rows(AlbumData.categories[i]).isEmpty());
        }
        MbData first = rows("道路").get(0);
        assertEquals("枫叶", first.getName());
        assertTrue(first.isVip());
        assertEquals("0", first.getCollect());
        assertEquals("http://oss.example/AlbumMaster/background_road_8.jpg", first.getUrl());
        assertEquals("http://oss.example/AlbumMaster/people_road_8.png", first.getPeopleUrl());
    }

    @Test
    public void remoteJsonImportsStillItemsAndBundlesTheFixedFour() {
        // The JSON holds four entries: a still item, an item flagged as GIF, a null and "国色天香".
        // Only two rows result, so the GIF item and the null are not stored, and the "isVip"
        // strings become booleans.
        AlbumData.importBackstageJson("{\"classes\":\"时尚\",\"item\":[" +
                "{\"name\":\"素雅\",\"isVip\":\"false\",\"url\":\"u\",\"peopleUrl\":\"p\",\"foregroundUrl\":\"f\",\"smallUrl\":\"s\",\"isGif\":\"false\"}," +
                "{\"name\":\"动图\",\"isVip\":\"true\",\"url\":\"u\",\"peopleUrl\":\"p\",\"foregroundUrl\":\"f\",\"smallUrl\":\"s\",\"isGif\":\"true\"}," +
                "null," +
                "{\"name\":\"国色天香\",\"isVip\":\"true\",\"url\":\"x\",\"peopleUrl\":\"x\",\"foregroundUrl\":\"x\",\"smallUrl\":\"x\",\"isGif\":\"false\"}]}");
        List<MbData> rows = rows("时尚");
        assertEquals(2, rows.size());
        assertEquals("素雅", rows.get(0).getName());
        assertFalse(rows.get(0).isVip());
        assertEquals("f", rows.get(0).getForegroundUrl());
        // The second row, "国色天香", takes bundled mipmap resources in place of its "x" URLs.
        assertEquals(R.mipmap.background_fashion_5, rows.get(1).getSrc());
        assertEquals(R.mipmap.people_fashion_5, rows.get(1).getPeopleSrc());

        // Empty and malformed input neither throw nor change the stored rows.
        AlbumData.importBackstageJson("");
        AlbumData.importBackstageJson("not json");
        assertEquals(2, rows("时尚").size());
    }

    @Test
    public void hotListPutsTheFixedFourFirstThenFewestClicks() {
        AlbumData.saveMbData("道路", "枫叶", 1f, 1.8f, true);
        AlbumData.saveMbData("道路", "景点", 1f, 1.8f, false);
        AlbumData.saveMbData("时尚", "国色天香", 1f, 1.8f, false);
        ClickData clicked = new ClickData();
        clicked.setName("枫叶");
        clicked.setClickTimes(5);
        clicked.save();

        // Expected order: the fixed "国色天香" first, then "景点" with no clicks ahead of "枫叶" with 5.
        AlbumData.buildHotList();
        List<MbData> hot = rows("热门");
        assertEquals(3, hot.size());
        assertEquals("国色天香", hot.get(0).getName());
        assertEquals("景点", hot.get(1).getName());
        assertEquals("枫叶", hot.get(2).getName());
        // The hot build adds exactly one ClickData row for a name that had none.
        assertEquals(1, LitePal.where("name = ?", "景点").find(ClickData.class).size());

        // Rebuilding after the deletion yields 3 rows again, not 6.
        AlbumData.deleteHotItems();
        AlbumData.buildHotList();
        assertEquals(3, rows("热门").size());
    }

    @Test
    public void favouriteAndUnlockTimeReachEveryRowOfTheName() {
        AlbumData.saveMbData("花草", "向日葵", 1f, 1.8f, true);
        AlbumData.buildHotList();
        assertFalse(AlbumData.isCollected("向日葵"));

        AlbumData.setCollected("向日葵", true);
        AlbumData.updateTime("向日葵", 42L);
        assertTrue(AlbumData.isCollected("向日葵"));
        List<MbData> all = LitePal.where("name= ?", "向日葵").find(MbData.class);
        // One save plus its hot copy gives two rows named "向日葵".
        assertEquals(2, all.size());
        for (MbData row : all) {
            assertEquals("1", row.getCollect());
            assertEquals(42L, row.getTime());
            assertTrue(VipChecker.isUnlocked(row));
        }
        AlbumData.setCollected("向日葵", false);
        assertFalse(AlbumData.isCollected("向日葵"));
    }

    @Test
    public void classQueryAppendsTheLaterCategoriesButNotForHot() {
        AlbumData.saveMbData("豪车", "宝马", 1f, 1.8f, true);
        AlbumData.saveMbData("纯色", "鹅黄", 1f, 1.8f, false);
        AlbumData.saveMbData("节日", "春节", 1f, 1.8f, false);
        AlbumData.buildHotList();

        // "豪车" gets its own row plus "鹅黄" from "纯色" appended second, while the "节日" row stays out.
        List<MbData> cars = AlbumData.queryClassItems("豪车");
        assertEquals(2, cars.size());
        assertEquals("鹅黄", cars.get(1).getName());
        assertEquals(3, AlbumData.queryClassItems("热门").size());
        // Nothing has been collected, so the favourites class is empty.
        assertEquals(0, AlbumData.queryClassItems("收藏").size());
    }

    @Test
    public void playBeansResetToOneSet() {
        AlbumData.resetPlayBeans();
        AlbumData.resetPlayBeans();
        // Two resets still leave 50 beans, so a reset replaces rows instead of appending them.
        // Five of the beans belong to "古代的你".
        assertEquals(50, LitePal.findAll(PlayBean.class).size());
        assertEquals(5, LitePal.where("classes = ? ", "古代的你").find(PlayBean.class).size());
    }
}
