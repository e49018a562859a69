/*
 * A subject's name, read from its pool object.
 */
package cn.net.renrovan.study.model;

public class SubjectBean {
    public String name;
}
