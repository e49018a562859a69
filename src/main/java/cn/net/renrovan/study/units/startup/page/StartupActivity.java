package cn.net.renrovan.study.units.startup.page;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.net.liantigou.pdu.Pdu;
import cn.net.renrovan.study.R;
import cn.net.renrovan.study.units.home.model.HomeMenuBean;
import cn.net.renrovan.study.units.home.page.HomeFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * The startup unit: the app's main screen, hosting the home page. baseUnit is the openUnit param
 * that it was opened with.
 */
public class StartupActivity extends AppCompatActivity {
    public HomeMenuBean.MenusBean.ClickBean.ParamBean baseUnit;
    private HomeFragment homeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);
        baseUnit = JSON.parseObject(getIntent().getStringExtra("param"), HomeMenuBean.MenusBean.ClickBean.ParamBean.class);
        homeFragment = new HomeFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, homeFragment).commit();
    }

    /**
     * Back from another unit, the home page reloads.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        homeFragment.reload(null);
    }

    /**
     * Runs, once, the command that the opener handed on in options.passivecmd for after the page
     * is built.
     */
    public void passivecmd() {
        if (baseUnit.options instanceof JSONObject) {
            JSONObject cmd = (JSONObject) ((JSONObject) baseUnit.options).remove("passivecmd");
            if (cmd != null) {
                Pdu.cmd.run(this, cmd.getString("cmdType"), cmd.getString("param"));
            }
        }
    }
}
