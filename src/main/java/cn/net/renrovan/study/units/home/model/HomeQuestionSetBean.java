/*
 * Holds one home question-set entry: a number string and an image string.
 */
package cn.net.renrovan.study.units.home.model;

public class HomeQuestionSetBean {

    /**
     * no : 2
     */

    public String no;
    public String img;
}
