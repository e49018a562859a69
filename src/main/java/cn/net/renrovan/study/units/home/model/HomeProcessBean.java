package cn.net.renrovan.study.units.home.model;

/**
 * Progress counter item. Fields are kept as strings.
 */
public class HomeProcessBean {

    /**
     * title : 已考试天数
     * num : 310
     * cmdtype : p.skb.xxxx
     * cmdparam : dd
     */

    public String title;
    public String num;
    public String cmdtype;
    public String cmdparam;
}
