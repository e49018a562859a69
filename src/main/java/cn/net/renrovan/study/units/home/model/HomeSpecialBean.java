package cn.net.renrovan.study.units.home.model;

/**
 * Special item. The number fields no and typeNo are kept as strings.
 */
public class HomeSpecialBean {

    /**
     * title : 考试百天倒记时
     * type : click
     * desc : 2月9日-2月12日
     * cmdtype : unit
     * url : urgelgbelbe
     * no : 4
     * typeNo : 3
     * id : 13loqnlqbelbe
     * param : ergelggeb
     */

    public String title;
    public String type;
    public String desc;
    public String cmdtype;
    public String url;
    public String no;
    public String typeNo;
    public String id;
    public String param;
}
