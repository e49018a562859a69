package cn.net.renrovan.study.units.home.model;

/**
 * A menu entry read through its getters.
 */
public class HomeMenuNewBean extends HomeMenuBean.MenusBean {
}
