package cn.net.renrovan.study.units.startup_first.page;

import cn.net.renrovan.study.units.startup.page.StartupActivity;

/**
 * The startup_first unit: the main screen as opened on a first run.
 */
public class StartupFirstActivity extends StartupActivity {
}
