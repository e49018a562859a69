package cn.net.renrovan.study.units.home.model;

/**
 * Home news item. The number and time fields stay as strings.
 */
public class HomeNewsBean {

    /**
     * title : aaaaaaaaaaa
     * number : 2
     * time : 2017-09-01
     * tag : 最新消息
     * url : http://www.sina.com.cn
     */

    public String title;
    public String number;
    public String time;
    public String tag;
    public String url;
}
