/*
 * The Application subclass. It stores itself in a static field for helpers such as Sp and Phone,
 * and it sets up the database and the statistics SDK when the process starts. The static block
 * sets the default refresh header and footer before any refresh layout is made.
 */
package com.brilevia.french.utils;

import android.app.Application;

import com.brilevia.french.activity.StartActivity;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

/**
 * The application: keeps the instance for the static helpers and starts the SDKs.
 */
public class MyApp extends Application {
    private static final String UM_APP_KEY = "brilevia_french";
    private static final String CHANNEL = "android";
    private static MyApp instance;

    static {
        // These creators are used by every SmartRefreshLayout that does not set its own header or
        // footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before the lines below, because Sp reads it to open the preferences.
        instance = this;
        LitePal.initialize(this);
        // Pre-init runs on every launch. The full init below waits for consent.
        UMConfigure.preInit(this, UM_APP_KEY, CHANNEL);
        // The statistics SDK starts only once the user has accepted the terms.
        if (Sp.getInstance().getPublicSp().getBoolean(StartActivity.IS_AFFIRM_TREATY, false)) {
            initUmSdk();
        }
    }

    /**
     * Public so it can also be called later in the same run, once the user has accepted the terms.
     */
    public void initUmSdk() {
        UMConfigure.init(this, UM_APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
