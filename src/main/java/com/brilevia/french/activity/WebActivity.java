/*
 * Shows either a web page or a raw HTML string, both passed in the "data" extra, with an optional
 * zoomed layout and an optional button that calls wxUtil.openXcx(). The content decides the mode:
 * text that looks like a URL is loaded as a page, and anything else is rendered as HTML. Both the
 * back key and the title back button make sure MainActivity is running before finishing, so
 * closing the page lands back in the app. The static start methods carry the flags as extras.
 */
package com.brilevia.french.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.UmUtils;
import com.brilevia.french.widget.TitleLayout;
import com.brilevia.french.wx.wxUtil;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

/**
 * 显示网页
 */

public class WebActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.btOpenXcx)
    ShadowButton btOpenXcx;
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;

    private String url;

    public static final String IS_ZOOM="isZoom";
    public static final String IS_OPEN_WX="isopenwx";
    @Override
    public int getLayoutId() {
        return  R.layout.activity_web;
    }

    @Override
    public void onBackPressed() {
        // If MainActivity is not in AppManager's stack, for example when this page was opened
        // directly, it is started first so that finishing does not leave the app without a screen.
        if (AppManager.getAppManager().containActivity(MainActivity.class)){

        }else{
            AppManager.getAppManager().start(MainActivity.class);
        }
        finish();
    }

    /**
     * No presenter is used; the page works only from intent extras.
     */
    @Override public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void bindView() {
        url=getIntent().getStringExtra("data");
        titleLayout.setTitle(getIntent().getStringExtra("title"));
        titleLayout.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppManager.getAppManager().containActivity(MainActivity.class)){

                }else{
                    AppManager.getAppManager().start(MainActivity.class);
                }
                finish();
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of letting it proceed.
                handler.cancel();// 拒绝证书无效的页面
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // Zoom mode fits wide pages to the screen width and lays text out in a single column.
        if (getIntent().getBooleanExtra(IS_ZOOM,false)){
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.getSettings().setLoadWithOverviewMode(true);
        }


        // 内容不以 http 开头时按 HTML 文本加载
        if (url!=null){
            // HTML mode is chosen when the content has no "http" at all or when it first appears
            // after index 1. For example, "<p>http" has it at index 3 and is rendered as HTML,
            // while a string starting with "http" is loaded as a URL.
            if (!url.contains("http")||url.indexOf("http")>1){
                // Fixing text zoom at 100 keeps inline HTML at its own size regardless of the
                // system font scale.
                webView.getSettings().setTextZoom(100);
                webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            }else {
                webView.loadUrl(url);
                // Defaults to true, so the button appears unless a caller passes false; HTML
                // content never shows it.
                if (getIntent().getBooleanExtra(IS_OPEN_WX,true)){
                    btOpenXcx.setVisibility(View.VISIBLE);
                    btOpenXcx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reports the tap through UmUtils before opening.
                            UmUtils.sendMarketingAddCard("文章-领取法语大礼包");
                            wxUtil.openXcx();
                        }
                    });
                }
            }
        }


    }

    @Override
    public void updateData() {

    }

    /**
     * Keeps the button enabled by passing true for isOpenWx.
     */
    public static void start(String content, String title,boolean isZoom){
        start(content,title,isZoom,true);
    }
    public static void start(String content, String title,boolean isZoom, boolean isOpenWx){
        Intent intent=new Intent(AppManager.getAppManager().currentActivity(),WebActivity.class);
        intent.putExtra("data",content);
        intent.putExtra(IS_ZOOM,isZoom);
        intent.putExtra("title",title);
        intent.putExtra(IS_OPEN_WX,isOpenWx);
        AppManager.getAppManager().currentActivity().startActivity(intent);
    }
}
