/*
 * Shows a full-screen advertisement popup built from one ad item. It loads the item's thumbnail
 * image, opens the item's URL in WebActivity when the image is tapped, and closes from the back
 * icon. Each show and each image tap is reported to UmUtils as a marketing exposure event.
 */
package com.brilevia.french.window;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.brilevia.french.R;
import com.brilevia.french.activity.WebActivity;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.base.BasePopup;
import com.brilevia.french.bean.AdBean;
import com.brilevia.french.utils.MyGlideUrl;
import com.brilevia.french.utils.UmUtils;
import com.brilevia.french.widget.ResizableImageView;

public class HomeAdWindow extends BasePopup {
    private View view;
    private AdBean.AdItem adItem;

    public HomeAdWindow(BaseActivity activity, AdBean.AdItem item) {
        super(activity);
        // adItem must be set before bindView, which reads its thumbnail and URL.
        adItem = item;
        bindView();
    }

    @Override
    public void bindView() {
        ResizableImageView iv = (ResizableImageView) getView(R.id.iv);
        Glide.with(iv).load(new MyGlideUrl(adItem.getThumb())).into(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmUtils.sendMarketingExposure("首页-弹窗(点击)");
                // The popup stays open after the page is opened; here only the back icon dismisses
                // it.
                WebActivity.start(adItem.getUrl(), "", false);
            }
        });
        getView(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The show event is sent before the popup is displayed and on every call, so repeated
        // shows are each counted.
        UmUtils.sendMarketingExposure("首页-弹窗(展示)");
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public View getView() {
        if (view == null) {
            view = View.inflate(activity, R.layout.window_home_ad, null);
        }
        return view;
    }

    @Override
    public int getPopupHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getPopupWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
