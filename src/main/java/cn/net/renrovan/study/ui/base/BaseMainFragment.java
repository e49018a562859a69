package cn.net.renrovan.study.ui.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import cn.net.liantigou.pdu.Pdu;
import cn.net.renrovan.study.units.startup.page.StartupActivity;

/**
 * A page of the main screen. Its unit key comes from its package, units.&lt;unit_key&gt;.page, and
 * its page data from the pool's unit.&lt;unit_key&gt;.
 */
public abstract class BaseMainFragment extends Fragment {
    protected static final boolean LOCAL = true;
    /**
     * The main screen hosting this page.
     */
    public StartupActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (StartupActivity) context;
    }

    /**
     * Builds the page from the server's page data.
     */
    public void constructUnitData() {
        constructUnitData(!LOCAL);
    }

    /**
     * Builds the page from the page data; local tells that it was not asked of the server.
     */
    public void constructUnitData(boolean local) {
        String pkg = getClass().getPackage().getName();
        String unitKey = pkg.substring(pkg.indexOf(".units.") + 7, pkg.lastIndexOf(".page"));
        String pb_unitData = Pdu.dp.get("unit." + unitKey);
        onConstructUnitData(pb_unitData, !local, pb_unitData);
    }

    public abstract void onConstructUnitData(String pb_unitData, boolean isServer, String result);

    public void reload(String options) {
        constructUnitData(LOCAL);
    }
}
