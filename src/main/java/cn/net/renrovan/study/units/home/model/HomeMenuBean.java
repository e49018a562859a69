/*
 * Models the home icon menu as read from JSON: a named list of menu items. Each item has a name,
 * an icon path, an optional status key, optional subject keys and an optional click command. The
 * nested classes follow the JSON nesting, with click holding cmdType and param, and param holding
 * unitKey, action and options. They all implement Serializable, so a whole menu can be written
 * with Java serialization.
 */
package cn.net.renrovan.study.units.home.model;

import java.io.Serializable;
import java.util.List;

public class HomeMenuBean implements Serializable {


    /**
     * name : 图标菜单
     * menus : [{"name":"题库","icon":"./icons/exam.png",
     * "click":{"cmdType":"openUnit","param":{"unitKey":"unit_exam_list_v3",
     * "action":"replaceChild","options":{"unitKey":"e.unit_exam_list_v3","action":"replaceChild","options":[]}}}},
     * {"name":"签到","icon":"./icons/sign.png","status":"p.skb.has_sign_in","click":{"cmdType":"openUnit",
     * "param":{"unitKey":"unit_sign_in","action":"replaceChild","options":{}}}},{"name":"银行","icon":"./icons/bank.png"},{
     * "name":"计算器","icon":"./icons/calculator.png","click":{"cmdType":"openUnit","param":{
     * "unitKey":"unit_usual_tools","action":"replaceChild","options":{}}}},
     * {"name":"习题","icon":"./icons/book.png","click":{"cmdType":"openUnit","param":{
     * "unitKey":"unit_mix_exec",
     * "action":"replaceChild",
     * "options":{"unitKey":"e.unit_mix_exec","action":"replaceChild","options":[]}}}},
     * {"name":"模考","icon":"./icons/mokao.png"},{"name":"讲义","icon":"./icons/lecture.png",
     * "click":{"cmdType":"openUnit","param":{"unitKey":"user_webview_open_system_browser","action":"replaceChild","options":{"construct_param":{"wv":{"model":"url"}}}}}},{"name":"领福利","icon":"./icons/coin.png"},{"name":"解惑","icon":"./icons/personal_center.png"},{"name":"直播","icon":"./icons/live.png"}]
     */

    public List<MenusBean> menus;
    public String name;

    public static class MenusBean implements Serializable {
        /**
         * name : 题库
         * icon : ./icons/exam.png
         * click : {"cmdType":"openUnit","param":{"unitKey":"unit_exam_list_v3","action":"replaceChild","options":{"unitKey":"e.unit_exam_list_v3","action":"replaceChild","options":[]}}}
         * status : p.skb.has_sign_in
         */
        public String name;
        public String icon;
        /**
         * Items without a click object, such as the bank sample, leave this null.
         */
        public ClickBean click;
        /**
         * Holds a data key such as p.skb.has_sign_in, not a value, and only some items carry it.
         */
        public String status;
        /**
         * Null when the JSON has no subject_key, as in each sample above.
         */
        public List<String> subject_key;

        public List<String> getSubject_key() {
            return subject_key;
        }

        public ClickBean getClick() {
            return click;
        }

        public static class ClickBean implements Serializable {
            /**
             * cmdType : openUnit
             * param : {"unitKey":"unit_exam_list_v3","action":"replaceChild","options":
             * {"unitKey":"e.unit_exam_list_v3","action":"replaceChild","options":[]}}
             */
            public String cmdType;
            public ParamBean param;

            public String getCmdType() {
                return cmdType;
            }

            public ParamBean getParam() {
                return param;
            }

            public static class ParamBean implements Serializable {
                /**
                 * unitKey : unit_exam_list_v3
                 * action : replaceChild
                 * options : {"unitKey":"e.unit_exam_list_v3","action":"replaceChild","options":[]}
                 */
                public String unitKey;
                public String action;
                /**
                 * Declared Object so that any JSON value can bind here. In the samples it is an
                 * object that may itself nest a unitKey, an action and an array options.
                 */
                public Object options;

                public String getUnitKey() {
                    return unitKey;
                }


            }
        }
    }
}
