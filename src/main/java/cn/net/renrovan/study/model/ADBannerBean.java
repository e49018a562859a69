package cn.net.renrovan.study.model;

import cn.net.renrovan.study.units.home.model.HomeMenuBean;

/**
 * An advertising banner entry; click has the same shape as a menu entry's click.
 */
public class ADBannerBean {
    public String sg_key;
    public String img;
    public HomeMenuBean.MenusBean.ClickBean click;
}
