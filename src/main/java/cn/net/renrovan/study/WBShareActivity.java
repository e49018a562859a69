/*
 * Handles Sina Weibo share callbacks entirely through UMeng's inherited activity.
 */
package cn.net.renrovan.study;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
