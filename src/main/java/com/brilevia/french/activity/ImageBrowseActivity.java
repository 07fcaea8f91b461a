/*
 * Shows a list of image URLs as swipeable pages, one PhotoFragment each, opened at a chosen
 * position and titled "current/total" when there is more than one. The static start methods pack
 * the URLs and index into the intent. bindView reads them back, drops empty URLs while adjusting
 * the index, then builds the pager and keeps the title in step with page changes.
 */
package com.brilevia.french.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.fragment.PhotoFragment;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.widget.TitleLayout;
import com.brilevia.french.widget.anim.ActivityAnimationHelper;
import com.xuexiang.xui.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImageBrowseActivity extends BaseActivity {
    /**
     * Extra key for the starting position; the URL list travels under "data".
     */
    public static final String INDEX = "index";
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<PhotoFragment> fragments = new ArrayList<>();
    private List<String> urls;
    private int index;

    @Override
    public void updateData() {

    }

    @Override
    public void bindView() {
        // Defaults to 0, the first image, when the extra is absent.
        index = getIntent().getIntExtra(INDEX, 0);
        urls = getIntent().getStringArrayListExtra("data");
        // Empty or null URLs are removed from urls while building fragments, so urls.size() always
        // equals the page count used by the title and bounds check; each one removed before the
        // chosen image moves index back by one.
        Iterator<String> iterator = urls.iterator();
        while (iterator.hasNext()) {
            String url = iterator.next();
            if (TextUtils.isEmpty(url)) {
                iterator.remove();
                // Example: urls ["a", "", "b"] with index 2. After "a", one fragment exists; since
                // 1 < 2, the blank entry moves index to 1, which is where "b" lands.
                if (fragments.size() < index) index--;
            } else {
                fragments.add(PhotoFragment.newInstance(url));
            }
        }
        // An index past the last image opens the first one, as the pager does.
        if (index >= urls.size()) index = 0;
        if (urls.size() > 1) {
            titleLayout.setTitle((index + 1) + "/" + urls.size());
        }

        viewPager.setAdapter(new FragmentAdapter<>(getSupportFragmentManager()).setFragments(fragments));
        // Index 0 is already the pager's first item, so setCurrentItem is called only for a later
        // page.
        if (index > 0 && index < urls.size()) {
            viewPager.setCurrentItem(index);
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // This uses the same rule as the first title, so a single image gets no "1/1"
                // counter.
                if (urls.size() > 1) {
                    titleLayout.setTitle((position + 1) + "/" + urls.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * AppManager's current activity is the launching context, and imageView is handed to
     * ActivityAnimationHelper together with the intent.
     */
    public static void start(ImageView imageView, ArrayList<String> urls, int index) {
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), ImageBrowseActivity.class);
        intent.putStringArrayListExtra("data", urls);
        intent.putExtra(INDEX, index);
        ActivityAnimationHelper.startActivity(AppManager.getAppManager().currentActivity(), intent, imageView);
    }

    /**
     * A single URL becomes a one-item list opened at index 0; if that URL is empty, the browser
     * opens with no pages.
     */
    public static void start(ImageView imageView, String url) {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        start(imageView, urls, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_browse;
    }
}
