/*
 * Shows one teacher's profile. bindView sets up the WebView and reads the teacher id from the
 * launching intent, and updateData asks the presenter for that teacher's details and contact data.
 * The presenter's callbacks fill the name, intro and HTML body, and keep the contact data in a
 * field. Tapping the add button logs a marketing event, then calls wxUtil.openXcx().
 */
package com.brilevia.french.activity;

import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.bean.TeacherBean;
import com.brilevia.french.bean.TeacherWxBean;
import com.brilevia.french.presenter.TeacherPresenter;
import com.brilevia.french.utils.Phone;
import com.brilevia.french.utils.UmUtils;
import com.brilevia.french.view.TeacherView;
import com.brilevia.french.wx.wxUtil;

//名师介绍
public class TeacherActivity extends BaseActivity<TeacherPresenter> implements TeacherView {
    public final static String ID_KEY = "idKey";

    @BindView(R.id.ivBack)
    ImageView ivBack;

    TextView label;
    @BindView(R.id.tvIntro)
    TextView tvIntro;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.webView)
    WebView webView;

    private TeacherWxBean.TeacherWxData wxData;

    private int id;

    @OnClick(R.id.tvAdd)
    public void copyWx() {
        UmUtils.sendMarketingAddCard("博知名师-添加老师微信");
        wxUtil.openXcx();
    }

    @Override
    public void bindView() {
        // Single-column layout, wide viewport and overview mode make the page fit the screen
        // width, which pairs with the image width rewrite in loadTeacherMessage.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // If the intent lacks the extra, id is -1, and updateData still passes it to the
        // presenter.
        id = getIntent().getIntExtra(ID_KEY, -1);
    }

    @OnClick(R.id.ivBack)
    public void back() {
        finish();
    }

    @Override
    public void updateData() {
        p.loadTeacherMessage(id);
        p.loadTeacherWx();
    }

    @Override
    public void loadTeacherMessage(TeacherBean.TeacherData dto) {
        tvName.setText(dto.getName());
        tvIntro.setText(dto.getDesc());
        // Every "<img" gains width="100%", so "<img src=x>" becomes "<img width="100%" src=x>" and
        // images scale to the page width; the page loads as UTF-8 HTML with no base URL.
        webView.loadDataWithBaseURL(null,
                dto.getContent().replace("<img", "<img width=\"100%\""), "text/html", "utf-8", null);
    }

    @Override
    public void loadTeacherWx(TeacherWxBean.TeacherWxData wxData) {
        this.wxData = wxData;
    }

    /**
     * Builds a small tag view with white 10sp text on the bj_label background, and 8dp side and
     * 4dp top and bottom padding converted to pixels by Phone.dip2px.
     */
    public TextView getLabelView(String str) {
        TextView textView = new TextView(this);
        textView.setText(str);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(10);
        textView.setBackgroundResource(R.drawable.bj_label);
        textView.setPadding(Phone.dip2px(8), Phone.dip2px(4), Phone.dip2px(8), Phone.dip2px(4));
        return textView;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_introduce;
    }

}
