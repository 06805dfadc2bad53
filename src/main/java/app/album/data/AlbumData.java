/*
 * Seeds and maintains the LitePal tables behind an image picker. It stores PlayBean rows for one
 * set of styles and MbData image entries (background, foreground, people and small images) grouped
 * by class name. MbData rows come from three sources: initMbDefaults, which goes through
 * saveMbData and the name-keyed URL switch tables; importBackstageJson, which reads a JSON
 * payload; and saveResourceItem, which binds four fixed names to bundled mipmap ids. buildHotList
 * copies existing rows into the "热门" class, ordered by per-name ClickData counts, and
 * deleteHotItems removes those copies. Collect flags and times are written by name across every
 * class, and queryClassItems reads one class followed by the classes after it in categories.
 */
package app.album.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.BackstageData;
import com.vr9.cv62.tvl.bean.ClickData;
import com.vr9.cv62.tvl.bean.MbData;
import com.vr9.cv62.tvl.bean.PlayBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Every member is static, and the two arrays are the only shared state. All reads and writes go
 * through LitePal's static API, so the LitePal database must be set up before any method here
 * runs.
 */
public class AlbumData {

    /**
     * Class order used by queryClassItems: a class's rows are followed by the rows of every class
     * listed after it here. "热门" sits at index 0 and is special-cased there, so reordering this
     * array changes what every class query returns.
     */
    public static final String[] categories= {
            "热门","节日","全家福&合照","全球旅行","花草","道路","豪车","有趣","问候","时尚","纯色"
    };
    /**
     * Holds the same eleven class names as categories with "收藏" prepended, twelve entries in all.
     * Index i here is therefore index i-1 in categories.
     */
    public static final String[] allCategories= {
            "收藏","热门","节日","全家福&合照","全球旅行","花草","道路","豪车","有趣","问候","时尚","纯色"
    };

    /**
     * 存储，删除数据
     */
    public static void resetPlayBeans(){
        // 清空
        LitePal.deleteAll(PlayBean.class);
        // Inserts 50 rows across eight classes in the listed order, after the deleteAll above has
        // emptied the table, so repeated calls replace the set rather than grow it. The boolean is
        // the vip flag: for example "古代的你"/"端庄" is saved as vip, while "女侠" in the same class is
        // not.
        savePlayBean("古代的你","女侠",false);
        savePlayBean("古代的你","旗袍",false);
        savePlayBean("古代的你","端庄",true);
        savePlayBean("古代的你","闺秀",true);
        savePlayBean("古代的你","秀丽",false);
        savePlayBean("性别转换","青春",false);
        savePlayBean("性别转换","优雅",false);
        savePlayBean("性别转换","活泼",true);
        savePlayBean("性别转换","阳光",false);
        savePlayBean("性别转换","少年",true);
        savePlayBean("性别转换","运动",false);
        savePlayBean("性别转换","稳重",false);
        savePlayBean("异国风情","活泼俏皮",false);
        savePlayBean("异国风情","大和抚子",true);
        savePlayBean("异国风情","成熟睿智",false);
        savePlayBean("异国风情","成熟稳重",true);
        savePlayBean("职业预测","工程师",false);
        savePlayBean("职业预测","女警",true);
        savePlayBean("职业预测","医生",false);
        savePlayBean("职业预测","护士",true);
        savePlayBean("职业预测","主任医师",false);
        savePlayBean("职业预测","空姐",true);
        savePlayBean("拍证件照","蓝底",false);
        savePlayBean("拍证件照","浅蓝",true);
        savePlayBean("拍证件照","白底",false);
        savePlayBean("拍证件照","褐色",true);
        savePlayBean("角色扮演","女超人",false);
        savePlayBean("角色扮演","钢铁侠",false);
        savePlayBean("角色扮演","神奇女侠",true);
        savePlayBean("角色扮演","魔杖",true);
        savePlayBean("角色扮演","哈利波特",false);
        savePlayBean("发型","发型1",false);
        savePlayBean("发型","发型2",false);
        savePlayBean("发型","发型3",true);
        savePlayBean("发型","发型4",true);
        savePlayBean("发型","发型5",true);
        savePlayBean("发型","发型6",false);
        savePlayBean("发型","发型7",true);
        savePlayBean("发型","发型8",true);
        savePlayBean("发型","发型9",false);
        savePlayBean("发型","发型10",true);
        savePlayBean("发型","发型11",false);
        savePlayBean("帽子","帽子1",false);
        savePlayBean("帽子","帽子2",true);
        savePlayBean("帽子","帽子3",false);
        savePlayBean("帽子","帽子4",true);
        savePlayBean("帽子","帽子5",false);
        savePlayBean("帽子","帽子6",true);
        savePlayBean("帽子","帽子7",true);
        savePlayBean("帽子","帽子8",false);
    }


    /**
     * 存储数据
     */
    public static void savePlayBean(String classes,String name,boolean vip){
        // Builds and saves one PlayBean per call with no duplicate check, so two calls with the
        // same class and name store two rows. Time always starts at 0.
        PlayBean playBean=new PlayBean();
        playBean.setClasses(classes);
        playBean.setName(name);
        playBean.setVip(vip);
        playBean.setTime(0L);
        playBean.save();
    }

    /**
     * 修改数据
     */
    public static void setCollected(String name,boolean isCollected){
        // Matches by name only, so every row with this name is updated in every class, including
        // any copy buildHotList made under "热门". This keeps the collected state the same wherever
        // the item is listed. An unknown name finds no rows and changes nothing.
        List<MbData> mbDataList=LitePal.where("name= ?",name).find(MbData.class);
        for (MbData item:mbDataList) {
            if(isCollected){
                // The collect column is a string: "1" for collected and "0" otherwise. It must
                // stay "1" because isCollected queries for exactly that value.
                item.setCollect("1");
            }else{
                item.setCollect("0");
            }
            // Each row is saved on its own, and this method opens no transaction around the loop.
            item.save();
        }
    }

    /**
     * 修改数据
     */
    public static void updateTime(String name,long time){
        // Like setCollected, the update is by name across all classes, so a "热门" copy and its
        // category row end up with the same time value.
        List<MbData> mbDataList=LitePal.where("name= ?",name).find(MbData.class);
        for (MbData item:mbDataList) {
            item.setTime(time);
            item.save();
        }
    }

    /**
     * Maps a name to its background image URL through an exact-match string switch. Any name not
     * listed returns "", which saveMbData then stores as the row's url. The name must be non-null,
     * because a switch on a null String throws NullPointerException.
     */
    public static String getBackgroundUrl(String name){
        String backgroundUrl="";
        // Files differ in extension (.jpg or .png) from case to case, so a URL cannot be built
        // from the name by a pattern; each name needs its own case.
        switch (name) {
            case "比萨斜塔": backgroundUrl="http://oss.example/AlbumMaster/background_travel_1.jpg";break;
            case "凤凰古城": backgroundUrl="http://oss.example/AlbumMaster/background_travel_2.png";break;
            case "自由女神": backgroundUrl="http://oss.example/AlbumMaster/background_travel_3.png";break;
            case "大皇宫": backgroundUrl="http://oss.example/AlbumMaster/background_travel_4.jpg";break;
            case "巴黎铁塔": backgroundUrl="http://oss.example/AlbumMaster/background_travel_5.jpg";break;
            case "北京故宫": backgroundUrl="http://oss.example/AlbumMaster/background_travel_6.png";break;
            case "上海外滩": backgroundUrl="http://oss.example/AlbumMaster/background_travel_7.jpg";break;
            case "武汉陵园": backgroundUrl="http://oss.example/AlbumMaster/background_travel_8.jpg";break;
            case "悉尼歌剧院": backgroundUrl="http://oss.example/AlbumMaster/background_travel_9.png";break;
            case "东北雪乡": backgroundUrl="http://oss.example/AlbumMaster/background_travel_10.jpg";break;
            case "春游": backgroundUrl="http://oss.example/AlbumMaster/background_family_1.png";break;
            case "合家欢": backgroundUrl="http://oss.example/AlbumMaster/background_family_2.png";break;
            case "一家人": backgroundUrl="http://oss.example/AlbumMaster/background_family_3.png";break;
            case "玫瑰情缘": backgroundUrl="http://oss.example/AlbumMaster/background_family_4.png";break;
            case "花开富贵": backgroundUrl="http://oss.example/AlbumMaster/background_family_5.png";break;
            case "时代姐妹花": backgroundUrl="http://oss.example/AlbumMaster/background_family_6.jpg";break;
            case "节日": backgroundUrl="http://oss.example/AlbumMaster/background_festivals_1.jpg";break;
            case "欢度51": backgroundUrl="http://oss.example/AlbumMaster/background_festivals_2.png";break;
            case "劳动节": backgroundUrl="http://oss.example/AlbumMaster/background_festivals_3.png";break;
            case "中秋": backgroundUrl="http://oss.example/AlbumMaster/background_festivals_4.png";break;
            case "春节": backgroundUrl="http://oss.example/AlbumMaster/background_festivals_5.jpg";break;
            case "圣诞节": backgroundUrl="http://oss.example/AlbumMaster/background_festivals_6.png";break;
            case "儿童节": backgroundUrl="http://oss.example/AlbumMaster/background_festivals_7.png";break;
            case "十里桃花": backgroundUrl="http://oss.example/AlbumMaster/background_flowers_1.png";break;
            case "断桥": backgroundUrl="http://oss.example/AlbumMaster/background_flowers_2.png";break;
            case "红妆素裹": backgroundUrl="http://oss.example/AlbumMaster/background_flowers_3.png";break;
            case "曲宛风荷": backgroundUrl="http://oss.example/AlbumMaster/background_flowers_4.png";break;
            case "向日葵": backgroundUrl="http://oss.example/AlbumMaster/background_flowers_5.png";break;
            case "清雅幽静": backgroundUrl="http://oss.example/AlbumMaster/background_flowers_6.png";break;
            case "荷花池": backgroundUrl="http://oss.example/AlbumMaster/background_flowers_7.png";break;
            case "淡雅茉莉": backgroundUrl="http://oss.example/AlbumMaster/background_flowers_8.png";break;
            case "粉色玫瑰": backgroundUrl="http://oss.example/AlbumMaster/background_flowers_9.png";break;
            case "早安1": backgroundUrl="http://oss.example/AlbumMaster/background_greetings_1.jpg";break;
            case "早安2": backgroundUrl="http://oss.example/AlbumMaster/background_greetings_2.jpg";break;
            case "早安3": backgroundUrl="http://oss.example/AlbumMaster/background_greetings_3.png";break;
            case "醉美金秋": backgroundUrl="http://oss.example/AlbumMaster/background_greetings_4.png";break;
            case "你好春天": backgroundUrl="http://oss.example/AlbumMaster/background_greetings_5.png";break;
            case "追梦人": backgroundUrl="http://oss.example/AlbumMaster/background_greetings_6.png";break;
            case "人淡如菊": backgroundUrl="http://oss.example/AlbumMaster/background_greetings_7.png";break;
            case "鹅黄": backgroundUrl="http://oss.example/AlbumMaster/background_color_1.png";break;
            case "洋红": backgroundUrl="http://oss.example/AlbumMaster/background_color_2.png";break;
            case "松柏绿": backgroundUrl="http://oss.example/AlbumMaster/background_color_3.png";break;
            case "胭脂": backgroundUrl="http://oss.example/AlbumMaster/background_color_4.png";break;
            case "秋香色": backgroundUrl="http://oss.example/AlbumMaster/background_color_5.png";break;
            case "酱紫": backgroundUrl="http://oss.example/AlbumMaster/background_color_6.png";break;
            case "石青": backgroundUrl="http://oss.example/AlbumMaster/background_color_7.png";break;
            case "丁香色": backgroundUrl="http://oss.example/AlbumMaster/background_color_8.png";break;
            case "女人花": backgroundUrl="http://oss.example/AlbumMaster/background_fashion_1.png";break;
            case "薰衣草": backgroundUrl="http://oss.example/AlbumMaster/background_fashion_2.png";break;
            case "清新雏菊": backgroundUrl="http://oss.example/AlbumMaster/background_fashion_3.png";break;
            case "红粉佳人": backgroundUrl="http://oss.example/AlbumMaster/background_fashion_4.png";break;
            case "国色天香": backgroundUrl="http://oss.example/AlbumMaster/background_fashion_5.jpg";break;
            case "素雅": backgroundUrl="http://oss.example/AlbumMaster/background_fashion_6.png";break;
            case "气质": backgroundUrl="http://oss.example/AlbumMaster/background_fashion_7.png";break;
            case "田园风光": backgroundUrl="http://oss.example/AlbumMaster/background_fashion_8.png";break;
            case "聚光灯": backgroundUrl="http://oss.example/AlbumMaster/background_location_1.png";break;
            case "初雪": backgroundUrl="http://oss.example/AlbumMaster/background_location_2.jpg";break;
            case "海边别墅": backgroundUrl="http://oss.example/AlbumMaster/background_location_3.jpg";break;
            case "海底泡泡": backgroundUrl="http://oss.example/AlbumMaster/background_location_4.png";break;
            case "彩云": backgroundUrl="http://oss.example/AlbumMaster/background_location_5.png";break;
            case "秋千": backgroundUrl="http://oss.example/AlbumMaster/background_location_6.png";break;
            case "跑车": backgroundUrl="http://oss.example/AlbumMaster/background_car_1.png";break;
            case "宝马": backgroundUrl="http://oss.example/AlbumMaster/background_car_2.jpg";break;
            case "轿车": backgroundUrl="http://oss.example/AlbumMaster/background_car_3.jpg";break;
            case "酷跑": backgroundUrl="http://oss.example/AlbumMaster/background_car_4.jpg";break;
            case "红色跑车": backgroundUrl="http://oss.example/AlbumMaster/background_car_5.png";break;
            case "香槟轿车": backgroundUrl="http://oss.example/AlbumMaster/background_car_6.png";break;
            case "蓝色跑车": backgroundUrl="http://oss.example/AlbumMaster/background_car_7.jpg";break;
            case "黄色跑车": backgroundUrl="http://oss.example/AlbumMaster/background_car_8.png";break;
            case "朝气": backgroundUrl="http://oss.example/AlbumMaster/background_road_1.png";break;
            case "活力": backgroundUrl="http://oss.example/AlbumMaster/background_road_2.png";break;
            case "奔跑": backgroundUrl="http://oss.example/AlbumMaster/background_road_3.jpg";break;
            case "街道": backgroundUrl="http://oss.example/AlbumMaster/background_road_4.jpg";break;
            case "景点": backgroundUrl="http://oss.example/AlbumMaster/background_road_5.jpg";break;
            case "古镇": backgroundUrl="http://oss.example/AlbumMaster/background_road_6.jpg";break;
            case "湖边": backgroundUrl="http://oss.example/AlbumMaster/background_road_7.png";break;
            case "枫叶": backgroundUrl="http://oss.example/AlbumMaster/background_road_8.jpg";break;
        }
        // Returns "" when nothing matched; for example, a PlayBean name such as "女侠" has no case
        // here.
        return backgroundUrl;
    }


    /**
     * Returns 0 for every name, and saveMbData stores that as src. Rows built there therefore rely
     * on url rather than a drawable id; among the shown writers, only saveResourceItem sets src to
     * a non-zero value.
     */
    public static int getBackgroundSrc(String name){
        int backgroundSrc=0;
        return backgroundSrc;
    }

    /**
     * Returns 0 for every name, so rows built by saveMbData carry a foreground only through
     * foregroundUrl.
     */
    public static int getForegroundSrc(String name){
        int foregroundSrc=0;
        return foregroundSrc;
    }
    /**
     * Covers fewer names than the background table. Travel, car, road and colour names, plus "春节",
     * "素雅" and "海边别墅", have no case and return "", so their saved rows get an empty foregroundUrl.
     * A null name throws, as in the other switches.
     */
    public static String getForegroundUrl(String name){
        String foregroundUrl="";
        switch (name) {
            case "春游": foregroundUrl="http://oss.example/AlbumMaster/foreground_family_1.png";break;
            case "合家欢": foregroundUrl="http://oss.example/AlbumMaster/foreground_family_2.png";break;
            case "一家人": foregroundUrl="http://oss.example/AlbumMaster/foreground_family_3.png";break;
            case "玫瑰情缘": foregroundUrl="http://oss.example/AlbumMaster/foreground_family_4.png";break;
            case "花开富贵": foregroundUrl="http://oss.example/AlbumMaster/foreground_family_5.png";break;
            case "时代姐妹花": foregroundUrl="http://oss.example/AlbumMaster/foreground_family_6.png";break;
            case "节日": foregroundUrl="http://oss.example/AlbumMaster/foreground_festivals_1.png";break;
            case "欢度51": foregroundUrl="http://oss.example/AlbumMaster/foreground_festivals_2.png";break;
            case "劳动节": foregroundUrl="http://oss.example/AlbumMaster/foreground_festivals_3.png";break;
            case "中秋": foregroundUrl="http://oss.example/AlbumMaster/foreground_festivals_4.png";break;
            // "圣诞节" keeps image number 6 of its group; "春节", which uses number 5 in the background
            // table, has no foreground case, so the numbering skips 5.
            case "圣诞节": foregroundUrl="http://oss.example/AlbumMaster/foreground_festivals_6.png";break;
            case "儿童节": foregroundUrl="http://oss.example/AlbumMaster/foreground_festivals_7.png";break;
            case "十里桃花": foregroundUrl="http://oss.example/AlbumMaster/foreground_flowers_1.png";break;
            case "断桥": foregroundUrl="http://oss.example/AlbumMaster/foreground_flowers_2.png";break;
            case "红妆素裹": foregroundUrl="http://oss.example/AlbumMaster/foreground_flowers_3.png";break;
            case "曲宛风荷": foregroundUrl="http://oss.example/AlbumMaster/foreground_flowers_4.png";break;
            case "向日葵": foregroundUrl="http://oss.example/AlbumMaster/foreground_flowers_5.png";break;
            case "清雅幽静": foregroundUrl="http://oss.example/AlbumMaster/foreground_flowers_6.png";break;
            case "荷花池": foregroundUrl="http://oss.example/AlbumMaster/foreground_flowers_7.png";break;
            case "淡雅茉莉": foregroundUrl="http://oss.example/AlbumMaster/foreground_flowers_8.png";break;
            case "粉色玫瑰": foregroundUrl="http://oss.example/AlbumMaster/foreground_flowers_9.png";break;
            case "早安1": foregroundUrl="http://oss.example/AlbumMaster/foreground_greetings_1.png";break;
            case "早安2": foregroundUrl="http://oss.example/AlbumMaster/foreground_greetings_2.png";break;
            case "早安3": foregroundUrl="http://oss.example/AlbumMaster/foreground_greetings_3.png";break;
            case "醉美金秋": foregroundUrl="http://oss.example/AlbumMaster/foreground_greetings_4.png";break;
            case "你好春天": foregroundUrl="http://oss.example/AlbumMaster/foreground_greetings_5.png";break;
            case "追梦人": foregroundUrl="http://oss.example/AlbumMaster/foreground_greetings_6.png";break;
            case "人淡如菊": foregroundUrl="http://oss.example/AlbumMaster/foreground_greetings_7.png";break;
            case "女人花": foregroundUrl="http://oss.example/AlbumMaster/foreground_fashion_1.png";break;
            case "薰衣草": foregroundUrl="http://oss.example/AlbumMaster/foreground_fashion_2.png";break;
            case "清新雏菊": foregroundUrl="http://oss.example/AlbumMaster/foreground_fashion_3.png";break;
            case "红粉佳人": foregroundUrl="http://oss.example/AlbumMaster/foreground_fashion_4.png";break;
            case "国色天香": foregroundUrl="http://oss.example/AlbumMaster/foreground_fashion_5.png";break;
            // "气质" keeps number 7 while "素雅" (number 6 elsewhere) has no foreground case. Likewise
            // "海底泡泡" keeps 4 while "海边别墅" (3) is absent.
            case "气质": foregroundUrl="http://oss.example/AlbumMaster/foreground_fashion_7.png";break;
            case "田园风光": foregroundUrl="http://oss.example/AlbumMaster/foreground_fashion_8.png";break;
            case "聚光灯": foregroundUrl="http://oss.example/AlbumMaster/foreground_location_1.png";break;
            case "初雪": foregroundUrl="http://oss.example/AlbumMaster/foreground_location_2.png";break;
            case "海底泡泡": foregroundUrl="http://oss.example/AlbumMaster/foreground_location_4.png";break;
            case "彩云": foregroundUrl="http://oss.example/AlbumMaster/foreground_location_5.png";break;
            case "秋千": foregroundUrl="http://oss.example/AlbumMaster/foreground_location_6.png";break;
        }
        return foregroundUrl;
    }

    /**
     * The switch has no cases, so every non-null name returns 0 and saveMbData stores peopleSrc 0.
     * A null name still throws NullPointerException when the switch evaluates it.
     */
    public static int getPeopleSrc(String name){
        int peopleSrc=0;
        switch (name) {
        }
        return peopleSrc;
    }

    /**
     * Maps a name to its people-layer URL and returns "" for unknown names. Unlike the foreground
     * table, it has a case for every one of the 77 names that initMbDefaults passes to saveMbData.
     */
    public static String getPeopleUrl(String name){
        String peopleUrl="";
        switch (name) {
            case "比萨斜塔": peopleUrl="http://oss.example/AlbumMaster/people_travel_1.png";break;
            case "凤凰古城": peopleUrl="http://oss.example/AlbumMaster/people_travel_2.png";break;
            case "自由女神": peopleUrl="http://oss.example/AlbumMaster/people_travel_3.png";break;
            case "大皇宫": peopleUrl="http://oss.example/AlbumMaster/people_travel_4.png";break;
            case "巴黎铁塔": peopleUrl="http://oss.example/AlbumMaster/people_travel_5.png";break;
            case "北京故宫": peopleUrl="http://oss.example/AlbumMaster/people_travel_6.png";break;
            case "上海外滩": peopleUrl="http://oss.example/AlbumMaster/people_travel_7.png";break;
            case "武汉陵园": peopleUrl="http://oss.example/AlbumMaster/people_travel_8.png";break;
            case "悉尼歌剧院": peopleUrl="http://oss.example/AlbumMaster/people_travel_9.png";break;
            case "东北雪乡": peopleUrl="http://oss.example/AlbumMaster/people_travel_10.png";break;
            case "春游": peopleUrl="http://oss.example/AlbumMaster/people_family_1.png";break;
            case "合家欢": peopleUrl="http://oss.example/AlbumMaster/people_family_2.png";break;
            case "一家人": peopleUrl="http://oss.example/AlbumMaster/people_family_3.png";break;
            case "玫瑰情缘": peopleUrl="http://oss.example/AlbumMaster/people_family_4.png";break;
            case "花开富贵": peopleUrl="http://oss.example/AlbumMaster/people_family_5.png";break;
            case "时代姐妹花": peopleUrl="http://oss.example/AlbumMaster/people_family_6.png";break;
            case "节日": peopleUrl="http://oss.example/AlbumMaster/people_festivals_1.png";break;
            case "欢度51": peopleUrl="http://oss.example/AlbumMaster/people_festivals_2.png";break;
            case "劳动节": peopleUrl="http://oss.example/AlbumMaster/people_festivals_3.png";break;
            case "中秋": peopleUrl="http://oss.example/AlbumMaster/people_festivals_4.png";break;
            case "春节": peopleUrl="http://oss.example/AlbumMaster/people_festivals_5.png";break;
            case "圣诞节": peopleUrl="http://oss.example/AlbumMaster/people_festivals_6.png";break;
            case "儿童节": peopleUrl="http://oss.example/AlbumMaster/people_festivals_7.png";break;
            case "十里桃花": peopleUrl="http://oss.example/AlbumMaster/people_flowers_1.png";break;
            case "断桥": peopleUrl="http://oss.example/AlbumMaster/people_flowers_2.png";break;
            case "红妆素裹": peopleUrl="http://oss.example/AlbumMaster/people_flowers_3.png";break;
            case "曲宛风荷": peopleUrl="http://oss.example/AlbumMaster/people_flowers_4.png";break;
            case "向日葵": peopleUrl="http://oss.example/AlbumMaster/people_flowers_5.png";break;
            case "清雅幽静": peopleUrl="http://oss.example/AlbumMaster/people_flowers_6.png";break;
            case "荷花池": peopleUrl="http://oss.example/AlbumMaster/people_flowers_7.png";break;
            case "淡雅茉莉": peopleUrl="http://oss.example/AlbumMaster/people_flowers_8.png";break;
            case "粉色玫瑰": peopleUrl="http://oss.example/AlbumMaster/people_flowers_9.png";break;
            // Fall-through: "早安1", "早安2" and "早安3" all resolve to the first greeting people image,
            // so the three share one people layer while their backgrounds and small images differ.
            case "早安1":
            case "早安2":
            case "早安3": peopleUrl="http://oss.example/AlbumMaster/people_greetings_1.png";break;
            case "醉美金秋": peopleUrl="http://oss.example/AlbumMaster/people_greetings_4.png";break;
            case "你好春天": peopleUrl="http://oss.example/AlbumMaster/people_greetings_5.png";break;
            case "追梦人": peopleUrl="http://oss.example/AlbumMaster/people_greetings_6.png";break;
            case "人淡如菊": peopleUrl="http://oss.example/AlbumMaster/people_greetings_7.png";break;
            // All eight colour names fall through to one shared people image; only the background
            // and small image differ between them.
            case "鹅黄":
            case "洋红":
            case "松柏绿":
            case "胭脂":
            case "秋香色":
            case "酱紫":
            case "石青":
            case "丁香色": peopleUrl="http://oss.example/AlbumMaster/people_color_1.png";break;
            case "女人花": peopleUrl="http://oss.example/AlbumMaster/people_fashion_1.png";break;
            case "薰衣草": peopleUrl="http://oss.example/AlbumMaster/people_fashion_2.png";break;
            case "清新雏菊": peopleUrl="http://oss.example/AlbumMaster/people_fashion_3.png";break;
            case "红粉佳人": peopleUrl="http://oss.example/AlbumMaster/people_fashion_4.png";break;
            case "国色天香": peopleUrl="http://oss.example/AlbumMaster/people_fashion_5.png";break;
            case "素雅": peopleUrl="http://oss.example/AlbumMaster/people_fashion_6.png";break;
            case "气质": peopleUrl="http://oss.example/AlbumMaster/people_fashion_7.png";break;
            case "田园风光": peopleUrl="http://oss.example/AlbumMaster/people_fashion_8.png";break;
            case "聚光灯": peopleUrl="http://oss.example/AlbumMaster/people_location_1.png";break;
            case "初雪": peopleUrl="http://oss.example/AlbumMaster/people_location_2.png";break;
            case "海边别墅": peopleUrl="http://oss.example/AlbumMaster/people_location_3.png";break;
            case "海底泡泡": peopleUrl="http://oss.example/AlbumMaster/people_location_4.png";break;
            case "彩云": peopleUrl="http://oss.example/AlbumMaster/people_location_5.png";break;
            case "秋千": peopleUrl="http://oss.example/AlbumMaster/people_location_6.png";break;
            case "跑车": peopleUrl="http://oss.example/AlbumMaster/people_car_1.png";break;
            case "宝马": peopleUrl="http://oss.example/AlbumMaster/people_car_2.png";break;
            case "轿车": peopleUrl="http://oss.example/AlbumMaster/people_car_3.png";break;
            case "酷跑": peopleUrl="http://oss.example/AlbumMaster/people_car_4.png";break;
            case "红色跑车": peopleUrl="http://oss.example/AlbumMaster/people_car_5.png";break;
            case "香槟轿车": peopleUrl="http://oss.example/AlbumMaster/people_car_6.png";break;
            case "蓝色跑车": peopleUrl="http://oss.example/AlbumMaster/people_car_7.png";break;
            case "黄色跑车": peopleUrl="http://oss.example/AlbumMaster/people_car_8.png";break;
            case "朝气": peopleUrl="http://oss.example/AlbumMaster/people_road_1.png";break;
            case "活力": peopleUrl="http://oss.example/AlbumMaster/people_road_2.png";break;
            case "奔跑": peopleUrl="http://oss.example/AlbumMaster/people_road_3.png";break;
            case "街道": peopleUrl="http://oss.example/AlbumMaster/people_road_4.png";break;
            case "景点": peopleUrl="http://oss.example/AlbumMaster/people_road_5.png";break;
            case "古镇": peopleUrl="http://oss.example/AlbumMaster/people_road_6.png";break;
            case "湖边": peopleUrl="http://oss.example/AlbumMaster/people_road_7.png";break;
            case "枫叶": peopleUrl="http://oss.example/AlbumMaster/people_road_8.png";break;
        }
        return peopleUrl;
    }
    /**
     * No cases, so the result is null for every non-null name, and callers must handle a null
     * array. A null name throws NullPointerException.
     */
    public static int[] getPeopleSizes(String name){
        int[] peopleSizes=null;
        switch (name) {
        }
        return peopleSizes;
    }

    /**
     * Maps a name to its small-image URL, covering the same names as the background table; every
     * small image is a .png. Unknown names return "".
     */
    public static String getSmallUrl(String name){
        String smallUrl="";
        switch (name) {
            case "比萨斜塔": smallUrl="http://oss.example/AlbumMaster/small_travel_1.png";break;
            case "凤凰古城": smallUrl="http://oss.example/AlbumMaster/small_travel_2.png";break;
            case "自由女神": smallUrl="http://oss.example/AlbumMaster/small_travel_3.png";break;
            case "大皇宫": smallUrl="http://oss.example/AlbumMaster/small_travel_4.png";break;
            case "巴黎铁塔": smallUrl="http://oss.example/AlbumMaster/small_travel_5.png";break;
            case "北京故宫": smallUrl="http://oss.example/AlbumMaster/small_travel_6.png";break;
            case "上海外滩": smallUrl="http://oss.example/AlbumMaster/small_travel_7.png";break;
            case "武汉陵园": smallUrl="http://oss.example/AlbumMaster/small_travel_8.png";break;
            case "悉尼歌剧院": smallUrl="http://oss.example/AlbumMaster/small_travel_9.png";break;
            case "东北雪乡": smallUrl="http://oss.example/AlbumMaster/small_travel_10.png";break;
            case "春游": smallUrl="http://oss.example/AlbumMaster/small_family_1.png";break;
            case "合家欢": smallUrl="http://oss.example/AlbumMaster/small_family_2.png";break;
            case "一家人": smallUrl="http://oss.example/AlbumMaster/small_family_3.png";break;
            case "玫瑰情缘": smallUrl="http://oss.example/AlbumMaster/small_family_4.png";break;
            case "花开富贵": smallUrl="http://oss.example/AlbumMaster/small_family_5.png";break;
            case "时代姐妹花": smallUrl="http://oss.example/AlbumMaster/small_family_6.png";break;
            case "节日": smallUrl="http://oss.example/AlbumMaster/small_festivals_1.png";break;
            case "欢度51": smallUrl="http://oss.example/AlbumMaster/small_festivals_2.png";break;
            case "劳动节": smallUrl="http://oss.example/AlbumMaster/small_festivals_3.png";break;
            case "中秋": smallUrl="http://oss.example/AlbumMaster/small_festivals_4.png";break;
            case "春节": smallUrl="http://oss.example/AlbumMaster/small_festivals_5.png";break;
            case "圣诞节": smallUrl="http://oss.example/AlbumMaster/small_festivals_6.png";break;
            case "儿童节": smallUrl="http://oss.example/AlbumMaster/small_festivals_7.png";break;
            case "十里桃花": smallUrl="http://oss.example/AlbumMaster/small_flowers_1.png";break;
            case "断桥": smallUrl="http://oss.example/AlbumMaster/small_flowers_2.png";break;
            case "红妆素裹": smallUrl="http://oss.example/AlbumMaster/small_flowers_3.png";break;
            case "曲宛风荷": smallUrl="http://oss.example/AlbumMaster/small_flowers_4.png";break;
            case "向日葵": smallUrl="http://oss.example/AlbumMaster/small_flowers_5.png";break;
            case "清雅幽静": smallUrl="http://oss.example/AlbumMaster/small_flowers_6.png";break;
            case "荷花池": smallUrl="http://oss.example/AlbumMaster/small_flowers_7.png";break;
            case "淡雅茉莉": smallUrl="http://oss.example/AlbumMaster/small_flowers_8.png";break;
            case "粉色玫瑰": smallUrl="http://oss.example/AlbumMaster/small_flowers_9.png";break;
            case "早安1": smallUrl="http://oss.example/AlbumMaster/small_greetings_1.png";break;
            case "早安2": smallUrl="http://oss.example/AlbumMaster/small_greetings_2.png";break;
            case "早安3": smallUrl="http://oss.example/AlbumMaster/small_greetings_3.png";break;
            case "醉美金秋": smallUrl="http://oss.example/AlbumMaster/small_greetings_4.png";break;
            case "你好春天": smallUrl="http://oss.example/AlbumMaster/small_greetings_5.png";break;
            case "追梦人": smallUrl="http://oss.example/AlbumMaster/small_greetings_6.png";break;
            case "人淡如菊": smallUrl="http://oss.example/AlbumMaster/small_greetings_7.png";break;
            case "鹅黄": smallUrl="http://oss.example/AlbumMaster/small_color_1.png";break;
            case "洋红": smallUrl="http://oss.example/AlbumMaster/small_color_2.png";break;
            case "松柏绿": smallUrl="http://oss.example/AlbumMaster/small_color_3.png";break;
            case "胭脂": smallUrl="http://oss.example/AlbumMaster/small_color_4.png";break;
            case "秋香色": smallUrl="http://oss.example/AlbumMaster/small_color_5.png";break;
            case "酱紫": smallUrl="http://oss.example/AlbumMaster/small_color_6.png";break;
            case "石青": smallUrl="http://oss.example/AlbumMaster/small_color_7.png";break;
            case "丁香色": smallUrl="http://oss.example/AlbumMaster/small_color_8.png";break;
            case "女人花": smallUrl="http://oss.example/AlbumMaster/small_fashion_1.png";break;
            case "薰衣草": smallUrl="http://oss.example/AlbumMaster/small_fashion_2.png";break;
            case "清新雏菊": smallUrl="http://oss.example/AlbumMaster/small_fashion_3.png";break;
            case "红粉佳人": smallUrl="http://oss.example/AlbumMaster/small_fashion_4.png";break;
            case "国色天香": smallUrl="http://oss.example/AlbumMaster/small_fashion_5.png";break;
            case "素雅": smallUrl="http://oss.example/AlbumMaster/small_fashion_6.png";break;
            case "气质": smallUrl="http://oss.example/AlbumMaster/small_fashion_7.png";break;
            case "田园风光": smallUrl="http://oss.example/AlbumMaster/small_fashion_8.png";break;
            case "聚光灯": smallUrl="http://oss.example/AlbumMaster/small_location_1.png";break;
            case "初雪": smallUrl="http://oss.example/AlbumMaster/small_location_2.png";break;
            case "海边别墅": smallUrl="http://oss.example/AlbumMaster/small_location_3.png";break;
            case "海底泡泡": smallUrl="http://oss.example/AlbumMaster/small_location_4.png";break;
            case "彩云": smallUrl="http://oss.example/AlbumMaster/small_location_5.png";break;
            case "秋千": smallUrl="http://oss.example/AlbumMaster/small_location_6.png";break;
            case "跑车": smallUrl="http://oss.example/AlbumMaster/small_car_1.png";break;
            case "宝马": smallUrl="http://oss.example/AlbumMaster/small_car_2.png";break;
            case "轿车": smallUrl="http://oss.example/AlbumMaster/small_car_3.png";break;
            case "酷跑": smallUrl="http://oss.example/AlbumMaster/small_car_4.png";break;
            case "红色跑车": smallUrl="http://oss.example/AlbumMaster/small_car_5.png";break;
            case "香槟轿车": smallUrl="http://oss.example/AlbumMaster/small_car_6.png";break;
            case "蓝色跑车": smallUrl="http://oss.example/AlbumMaster/small_car_7.png";break;
            case "黄色跑车": smallUrl="http://oss.example/AlbumMaster/small_car_8.png";break;
            case "朝气": smallUrl="http://oss.example/AlbumMaster/small_road_1.png";break;
            case "活力": smallUrl="http://oss.example/AlbumMaster/small_road_2.png";break;
            case "奔跑": smallUrl="http://oss.example/AlbumMaster/small_road_3.png";break;
            case "街道": smallUrl="http://oss.example/AlbumMaster/small_road_4.png";break;
            case "景点": smallUrl="http://oss.example/AlbumMaster/small_road_5.png";break;
            case "古镇": smallUrl="http://oss.example/AlbumMaster/small_road_6.png";break;
            case "湖边": smallUrl="http://oss.example/AlbumMaster/small_road_7.png";break;
            case "枫叶": smallUrl="http://oss.example/AlbumMaster/small_road_8.png";break;
        }
        return smallUrl;
    }

    /**
     * No cases, so the result is null for every non-null name, and callers must handle a null
     * array. A null name throws NullPointerException.
     */
    public static int[] getSmallSizes(String name){
        int[] smallSizes=null;
        switch (name) {
        }
        return smallSizes;
    }

    /**
     * Saves one row for exactly four names, pointing src, foregroundSrc and peopleSrc at R.mipmap
     * ids. The small image still comes from a URL. The defaults below are set before the switch;
     * any other name matches no case, so nothing is saved and the classes argument has no effect.
     */
    public static void saveResourceItem(String classes,String name){
        MbData mbData=new MbData();
        mbData.setClasses(classes);
        mbData.setCollect("0");
        mbData.setGif(false);
        mbData.setGifSrc(0);
        mbData.setTime(0L);
        mbData.setVip(false);
        // url, foregroundUrl and peopleUrl stay empty because these rows use the mipmap ids
        // instead. peopleWidth and peopleScale are 0 here, unlike the 1.0 and 1.8 that saveMbData
        // and saveBackstageItem write.
        mbData.setUrl("");
        mbData.setPeopleWidth(0.0f);
        mbData.setPeopleScale(0.0f);
        mbData.setForegroundUrl("");
        mbData.setPeopleUrl("");
        mbData.setFps(0);
        // 这几项使用本地图片资源
        switch (name) {
            // save() runs inside each case, which is why a name with no case writes no row.
            case "国色天香": mbData.setName("国色天香");
                mbData.setForegroundSrc(R.mipmap.foreground_fashion_5);
                mbData.setSrc(R.mipmap.background_fashion_5);
                mbData.setPeopleSrc(R.mipmap.people_fashion_5);
                mbData.setSmallUrl("http://oss.example/AlbumMaster/small_fashion_5.png");
                mbData.save();break;
            // No bundled foreground is set for "合家欢", so foregroundSrc is 0. getForegroundUrl does
            // list a URL for this name, but it is not consulted here.
            case "合家欢": mbData.setName("合家欢");
                mbData.setForegroundSrc(0);
                mbData.setSrc(R.mipmap.background_family_2);
                mbData.setPeopleSrc(R.mipmap.people_family_2);
                mbData.setSmallUrl("http://oss.example/AlbumMaster/small_family_2.png");
                mbData.save();break;
            // The only one of the four saved as vip; setVip(true) overrides the false default set
            // above. The caller's class is kept, so an imported row takes the class name from the
            // JSON.
            case "北京故宫": mbData.setVip(true);
                mbData.setName("北京故宫");
                mbData.setForegroundSrc(0);
                mbData.setSrc(R.mipmap.background_travel_6);
                mbData.setPeopleSrc(R.mipmap.people_travel_6);
                mbData.setSmallUrl("http://oss.example/AlbumMaster/small_travel_6.png");
                mbData.save();break;
            case "曲宛风荷": mbData.setName("曲宛风荷");
                mbData.setForegroundSrc(R.mipmap.foreground_flowers_4);
                mbData.setSrc(R.mipmap.background_flowers_4);
                mbData.setPeopleSrc(R.mipmap.people_flowers_4);
                mbData.setSmallUrl("http://oss.example/AlbumMaster/small_flowers_4.png");
                mbData.save();break;
        }
    }

    /**
     * Appends copies rather than replacing, so running it twice without deleteHotItems in between
     * leaves two sets of "热门" rows. findAll also returns any existing "热门" rows, and those are
     * bucketed and copied like the rest.
     */
    public static void buildHotList(){
        // 按点击次数分组，各组内随机排序；固定的四项排在最前，再依次复制为“热门”数据
        List<MbData> mbDataList=LitePal.findAll(MbData.class);
        // Five buckets: tokenList01 holds names with 0 clicks or no ClickData yet, then come 1, 2,
        // 3, and 4 or more clicks. Buckets are concatenated from low to high, so a name clicked
        // twice lands after every unclicked name and before any with three clicks.
        List<String> tokenList01=new ArrayList<>();
        List<String> tokenList1=new ArrayList<>();
        List<String> tokenList2=new ArrayList<>();
        List<String> tokenList3=new ArrayList<>();
        List<String> tokenListMore=new ArrayList<>();
        for (int i = 0; i < mbDataList.size(); i++) {
            // The four bundled names are skipped here and placed at the head later. This method
            // never creates ClickData rows for them, and their click counts do not affect their
            // position.
            if(mbDataList.get(i).getName().equals("国色天香")||mbDataList.get(i).getName().equals("北京故宫")||mbDataList.get(i).getName().equals("合家欢")||mbDataList.get(i).getName().equals("曲宛风荷")){
                continue;
            }
            // One ClickData query per MbData row. A name stored in several classes is bucketed
            // once per row, so it appears several times in the final list.
            List<ClickData> clickDataList = LitePal.where("name = ?", mbDataList.get(i).getName()).find(ClickData.class);
            // On first sight of a name, a ClickData row with zero clicks is created, so later runs
            // find exactly one row for it.
            if(clickDataList.size()==0){
                ClickData clickData=new ClickData();
                clickData.setName(mbDataList.get(i).getName());
                clickData.setClickTimes(0);
                clickData.save();
                tokenList01.add(mbDataList.get(i).getName());
            }else if(clickDataList.size()==1){
                // Only the single-row case is bucketed. If more than one ClickData row shares the
                // name, none of these branches run, and the name is not copied to "热门".
                if (clickDataList.get(0).getClickTimes()==0) {
                    tokenList01.add(mbDataList.get(i).getName());
                } else if (clickDataList.get(0).getClickTimes()==1) {
                    tokenList1.add(mbDataList.get(i).getName());
                } else if (clickDataList.get(0).getClickTimes()==2) {
                    tokenList2.add(mbDataList.get(i).getName());
                } else if (clickDataList.get(0).getClickTimes()==3) {
                    tokenList3.add(mbDataList.get(i).getName());
                } else {
                    tokenListMore.add(mbDataList.get(i).getName());
                }
            }
        }
        // Each bucket is shuffled separately, so order is random among equal click counts while
        // lower counts still precede higher ones.
        Collections.shuffle(tokenList01);
        Collections.shuffle(tokenList1);
        Collections.shuffle(tokenList2);
        Collections.shuffle(tokenList3);
        Collections.shuffle(tokenListMore);


        // Fixed head, in this exact order. These are the same four names that importBackstageJson
        // sends to saveResourceItem.
        List<String> tokenList=new ArrayList<>();
        tokenList.add("国色天香");
        tokenList.add("北京故宫");
        tokenList.add("合家欢");
        tokenList.add("曲宛风荷");
        for (String item:tokenList01) {
            tokenList.add(item);
        }
        for (String item:tokenList1) {
            tokenList.add(item);
        }
        for (String item:tokenList2) {
            tokenList.add(item);
        }
        for (String item:tokenList3) {
            tokenList.add(item);
        }
        for (String item:tokenListMore) {
            tokenList.add(item);
        }

        // For each name, every row with that name in any class is copied. A name repeated in
        // tokenList therefore yields several "热门" copies. A name with no rows, such as a bundled
        // name that was never saved, is skipped by the check below.
        for (String item:tokenList) {
            List<MbData> itemDataList =LitePal.where("name= ?",item).find(MbData.class);
            if(itemDataList.size()==0){
                continue;
            }
            // Each copy is a new MbData with the fields below taken from the source and classes
            // set to "热门". save() inserts it as a new row and leaves the source row unchanged.
            for (MbData mbData:itemDataList) {
                MbData hotData=new MbData();
                hotData.setClasses("热门");
                hotData.setCollect(mbData.getCollect());
                hotData.setGif(mbData.isGif());
                hotData.setGifSrc(mbData.getGifSrc());
                hotData.setTime(mbData.getTime());
                hotData.setVip(mbData.isVip());
                hotData.setForegroundUrl(mbData.getForegroundUrl());
                hotData.setForegroundSrc(mbData.getForegroundSrc());
                hotData.setName(mbData.getName());
                hotData.setSrc(mbData.getSrc());
                hotData.setUrl(mbData.getUrl());
                hotData.setPeopleWidth(mbData.getPeopleWidth());
                hotData.setPeopleScale(mbData.getPeopleScale());
                hotData.setPeopleSrc(mbData.getPeopleSrc());
                hotData.setPeopleUrl(mbData.getPeopleUrl());
                hotData.setSmallUrl(mbData.getSmallUrl());
                hotData.setFps(mbData.getFps());
                hotData.save();
            }
        }

    }

    /**
     * Inserts 77 URL-backed rows across ten classes, each with peopleWidth 1.0 and peopleScale
     * 1.8, and with the vip flag given as the last argument. Nothing is deleted first, so a second
     * call stores a second copy of every row.
     */
    public static void initMbDefaults(){
        saveMbData("道路","枫叶",1.0f,1.8f,true);
        saveMbData("道路","景点",1.0f,1.8f,false);
        saveMbData("道路","活力",1.0f,1.8f,true);
        saveMbData("道路","奔跑",1.0f,1.8f,false);
        saveMbData("道路","街道",1.0f,1.8f,true);
        saveMbData("道路","古镇",1.0f,1.8f,true);
        saveMbData("道路","湖边",1.0f,1.8f,false);
        saveMbData("道路","朝气",1.0f,1.8f,false);

        saveMbData("豪车","酷跑",1.0f,1.8f,true);
        saveMbData("豪车","红色跑车",1.0f,1.8f,false);
        saveMbData("豪车","跑车",1.0f,1.8f,false);
        saveMbData("豪车","宝马",1.0f,1.8f,true);
        saveMbData("豪车","轿车",1.0f,1.8f,false);
        saveMbData("豪车","香槟轿车",1.0f,1.8f,true);
        saveMbData("豪车","蓝色跑车",1.0f,1.8f,false);
        saveMbData("豪车","黄色跑车",1.0f,1.8f,true);

        saveMbData("有趣","聚光灯",1.0f,1.8f,false);
        saveMbData("有趣","秋千",1.0f,1.8f,true);
        saveMbData("有趣","初雪",1.0f,1.8f,true);
        saveMbData("有趣","海边别墅",1.0f,1.8f,false);
        saveMbData("有趣","海底泡泡",1.0f,1.8f,true);
        saveMbData("有趣","彩云",1.0f,1.8f,false);

        // "国色天香" is also one of the four bundled names. If importBackstageJson saves it too, the
        // class holds both this URL row and a mipmap row.
        saveMbData("时尚","国色天香",1.0f,1.8f,false);
        saveMbData("时尚","薰衣草",1.0f,1.8f,true);
        saveMbData("时尚","清新雏菊",1.0f,1.8f,false);
        saveMbData("时尚","红粉佳人",1.0f,1.8f,true);
        saveMbData("时尚","素雅",1.0f,1.8f,true);
        saveMbData("时尚","气质",1.0f,1.8f,false);
        saveMbData("时尚","田园风光",1.0f,1.8f,true);
        saveMbData("时尚","女人花",1.0f,1.8f,false);

        saveMbData("纯色","鹅黄",1.0f,1.8f,false);
        saveMbData("纯色","洋红",1.0f,1.8f,true);
        saveMbData("纯色","松柏绿",1.0f,1.8f,false);
        saveMbData("纯色","胭脂",1.0f,1.8f,true);
        saveMbData("纯色","秋香色",1.0f,1.8f,false);
        saveMbData("纯色","酱紫",1.0f,1.8f,true);
        saveMbData("纯色","石青",1.0f,1.8f,false);
        saveMbData("纯色","丁香色",1.0f,1.8f,true);

        saveMbData("问候","人淡如菊",1.0f,1.8f,true);
        saveMbData("问候","追梦人",1.0f,1.8f,false);
        saveMbData("问候","早安1",1.0f,1.8f,true);
        saveMbData("问候","醉美金秋",1.0f,1.8f,false);
        saveMbData("问候","早安3",1.0f,1.8f,true);
        saveMbData("问候","你好春天",1.0f,1.8f,true);
        saveMbData("问候","早安2",1.0f,1.8f,false);

        saveMbData("花草","十里桃花",1.0f,1.8f,true);
        saveMbData("花草","断桥",1.0f,1.8f,false);
        saveMbData("花草","红妆素裹",1.0f,1.8f,true);
        saveMbData("花草","曲宛风荷",1.0f,1.8f,false);
        saveMbData("花草","向日葵",1.0f,1.8f,true);
        saveMbData("花草","清雅幽静",1.0f,1.8f,false);
        saveMbData("花草","荷花池",1.0f,1.8f,true);
        saveMbData("花草","淡雅茉莉",1.0f,1.8f,false);
        saveMbData("花草","粉色玫瑰",1.0f,1.8f,true);

        saveMbData("节日","春节",1.0f,1.8f,true);
        saveMbData("节日","节日",1.0f,1.8f,true);
        saveMbData("节日","儿童节",1.0f,1.8f,true);
        saveMbData("节日","欢度51",1.0f,1.8f,false);
        saveMbData("节日","劳动节",1.0f,1.8f,true);
        saveMbData("节日","中秋",1.0f,1.8f,false);
        saveMbData("节日","圣诞节",1.0f,1.8f,false);

        saveMbData("全家福&合照","花开富贵",1.0f,1.8f,true);
        saveMbData("全家福&合照","春游",1.0f,1.8f,true);
        saveMbData("全家福&合照","合家欢",1.0f,1.8f,false);
        saveMbData("全家福&合照","一家人",1.0f,1.8f,true);
        saveMbData("全家福&合照","玫瑰情缘",1.0f,1.8f,false);
        saveMbData("全家福&合照","时代姐妹花",1.0f,1.8f,false);

        saveMbData("全球旅行","比萨斜塔",1.0f,1.8f,true);
        saveMbData("全球旅行","上海外滩",1.0f,1.8f,true);
        saveMbData("全球旅行","自由女神",1.0f,1.8f,true);
        saveMbData("全球旅行","大皇宫",1.0f,1.8f,false);
        saveMbData("全球旅行","巴黎铁塔",1.0f,1.8f,true);
        // Saved here as non-vip, whereas the bundled row from saveResourceItem for the same name
        // is vip. Which flag an item shows depends on which row is read.
        saveMbData("全球旅行","北京故宫",1.0f,1.8f,false);
        saveMbData("全球旅行","武汉陵园",1.0f,1.8f,false);
        saveMbData("全球旅行","悉尼歌剧院",1.0f,1.8f,true);
        saveMbData("全球旅行","东北雪乡",1.0f,1.8f,false);
        saveMbData("全球旅行","凤凰古城",1.0f,1.8f,false);
    }

    /**
     * Loads every row whose collect is "1" and scans for an exact name match, stopping at the
     * first hit. It returns false when nothing is collected or the name is absent. Because
     * setCollected writes all rows of a name, any one of them answers for the rest.
     */
    public static boolean isCollected(String name){
        boolean bool=false;
        List<MbData> mbDataList=LitePal.where("collect= ?","1").find(MbData.class);
        for (MbData item:mbDataList) {
            if(item.getName().equals(name)){
                bool=true;
                break;
            }
        }
        return bool;
    }





    /**
     * Imports one class of items from a JSON object with a "classes" key and an "item" key. The
     * value read by getString is parsed by Gson as a list of BackstageData. An empty string does
     * nothing; jsonString must not be null, because equals is called on it.
     */
    public static void importBackstageJson(String jsonString){
        if(!jsonString.equals("")){
            try {
                JSONObject obj1 = new JSONObject(jsonString);
                String className = obj1.getString("classes");
                String strItem = obj1.getString("item");
                Gson gson=new Gson();
                // Gson reports parse failures with its own runtime exceptions, which the
                // JSONException handler below does not catch.
                List<BackstageData> backstageDataList=gson.fromJson(strItem,new TypeToken<LinkedList<BackstageData>>(){}.getType());
                for (int i = 0; i < backstageDataList.size(); i++) {
                    // A literal null in the array becomes a null element and is skipped.
                    if (backstageDataList.get(i) == null) {
                        continue;
                    }
                    String name = backstageDataList.get(i).getName();
                    String isVip = backstageDataList.get(i).getIsVip();
                    String url = backstageDataList.get(i).getUrl();
                    String peopleUrl = backstageDataList.get(i).getPeopleUrl();
                    String foregroundUrl = backstageDataList.get(i).getForegroundUrl();
                    String smallUrl = backstageDataList.get(i).getSmallUrl();
                    // 只导入非gif的数据
                    if(!backstageDataList.get(i).getIsGif().equals("false")){
                        // isGif must equal the string "false" exactly; "true", "False" or any
                        // other value skips the item.
                        continue;
                    }
                    // For the four bundled names, the JSON's vip flag and URLs are ignored and
                    // saveResourceItem supplies the values. Every other name is saved from the
                    // JSON fields.
                    if (name.equals("国色天香") || name.equals("北京故宫") || name.equals("合家欢") || name.equals("曲宛风荷")) {
                        saveResourceItem(className, name);
                    } else {
                        saveBackstageItem(className, name, isVip, url, foregroundUrl, peopleUrl, smallUrl);
                    }
                }

            } catch (JSONException e) {
                // A JSONException can only arise while reading the outer object and its two keys,
                // before the loop starts, so nothing has been saved when it is caught here.
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves one row from imported strings with every resource id set to 0. Display then depends on
     * url, foregroundUrl, peopleUrl and smallUrl exactly as given; Gson leaves these null when the
     * JSON omits them.
     */
    public static void saveBackstageItem(String classes,String name,String isVip,String url,String foregroundUrl,String peopleUrl,String smallUrl){
        MbData mbData= new MbData();
        mbData.setClasses(classes);
        mbData.setName(name);
        mbData.setSrc(0);
        mbData.setUrl(url);
        mbData.setForegroundSrc(0);
        mbData.setForegroundUrl(foregroundUrl);
        mbData.setPeopleSrc(0);
        mbData.setPeopleUrl(peopleUrl);
        // Same layout values that initMbDefaults passes to saveMbData: width 1.0, scale 1.8.
        mbData.setPeopleWidth(1.0f);
        mbData.setPeopleScale(1.8f);
        // Only the exact string "false" gives a non-vip row; "true", "1" or "" all become vip.
        if(isVip.equals("false")){
            mbData.setVip(false);
        }else{
            mbData.setVip(true);
        }
        mbData.setTime(0L);
        mbData.setCollect("0");
        mbData.setGif(false);
        mbData.setGifSrc(0);
        mbData.setSmallSrc(0);
        mbData.setSmallUrl(smallUrl);
        mbData.save();
    }

    /**
     * Assembles a row from the lookup tables. Because the src getters return 0 for every name, the
     * row carries only URLs, and a name missing from a table gets "" for that URL. For example,
     * "春节" gets a background, people and small URL but an empty foreground.
     */
    public static void saveMbData(String classes,String name,float peopleWidth,float peopleScale,boolean vip){
        MbData mbData=new MbData();
        mbData.setClasses(classes);
        mbData.setName(name);
        mbData.setSrc(getBackgroundSrc(name));
        mbData.setUrl(getBackgroundUrl(name));
        mbData.setForegroundSrc(getForegroundSrc(name));
        mbData.setForegroundUrl(getForegroundUrl(name));
        mbData.setPeopleSrc(getPeopleSrc(name));
        mbData.setPeopleUrl(getPeopleUrl(name));
        mbData.setPeopleWidth(peopleWidth);
        mbData.setPeopleScale(peopleScale);
        mbData.setVip(vip);
        mbData.setTime(0L);
        mbData.setCollect("0");
        mbData.setGif(false);
        mbData.setGifSrc(0);
        mbData.setSmallSrc(getSmallSrc(name));
        mbData.setSmallUrl(getSmallUrl(name));
        mbData.save();
    }

    /**
     * list2非空时追加到list1
     */
    public static void addNonEmpty(List<MbData> list1, List<MbData> list2){
        // A null or empty list2 leaves list1 untouched; otherwise list2's rows are appended in
        // order. list1 must support addAll.
        if(list2==null||list2.size()==0){

        }else{
            list1.addAll(list2);
        }
    }


    /**
     * Returns 0 for every name, so saveMbData stores smallSrc 0 on every row it builds.
     */
    public static int getSmallSrc(String name){
        int smallSrc=0;
        return smallSrc;
    }



    /**
     * 删除数据
     */
    public static void deleteHotItems(){
        // In LitePal's conditions array, the first element is the where clause and the rest fill
        // its placeholders. This deletes every MbData row in the "热门" class and no other rows.
        String[] lol={"classes=?","热门"};
        LitePal.deleteAll(MbData.class,lol);
    }

    /**
     * Returns the rows of classItem followed by the rows of each class after it in categories, in
     * array order. "热门" returns only its own rows.
     */
    public static List<MbData> queryClassItems(String classItem){
        // k ends one past the matched index. For example, "节日" (index 1) gives k = 2, so appending
        // starts at "全家福&合照". A class not in categories, such as "收藏", runs the loop to the end,
        // leaving k = 11 so nothing is appended.
        int k=0;
        for (String item:categories) {
            k++;
            if(item.equals(classItem)){
                break;
            }
        }
        List<MbData> mbDataList01;
        mbDataList01=LitePal.where("classes = ?",classItem).find(MbData.class);
        // "热门" is at index 0, so without this check its query would append every other class after
        // the hot copies.
        if(!classItem.equals("热门")){
            // For the last class, "纯色", k equals the array length of 11, so the loop does not run
            // and only its own rows are returned.
            for (int i = k; i < categories.length; i++) {
                List<MbData> mbDataList2=LitePal.where("classes = ?",categories[i]).find(MbData.class);
                addNonEmpty(mbDataList01,mbDataList2);
            }
        }
        return mbDataList01;
    }
}
