/*
 * Holds one home course entry, with every field, including count and price, kept as a string.
 */
package cn.net.renrovan.study.units.home.model;

public class HomeCourseBean {

    /**
     * name : 初级经济法
     * num : 100
     * no : 1
     * price : 300
     */

    public String name;
    public String num;
    public String no;
    public String price;
    public String img;


}
