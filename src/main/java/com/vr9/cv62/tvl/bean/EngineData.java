package com.vr9.cv62.tvl.bean;

/**
 * 上报字段
 */

public class EngineData {
    /**
     *  androidid Android专用id
     */
    public String androidid;
    /**
     * imei 安卓版本系统唯一序列号
     */
    public String imei;
    /**
     * Plain data holder with no validation; any field may be null.
     */
    public String callback;
    //操作系统类型
    public String os;
}
