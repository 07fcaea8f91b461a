/*
 * Pages through a list of letter entries passed in by start, one ViewPager page per entry.
 * Previous and next buttons move between pages, and the title follows the page the pager settles
 * on. Page views are built lazily on first display and cached in views, whose size matches the
 * entry list and sets the page count. Settling on a page and onPause both release every Jzvd
 * video, so leaving a page or the screen stops playback.
 */
package com.brilevia.french.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.bean.LetterLearnData;
import com.brilevia.french.bean.LetterSelectedBean;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.widget.TitleLayout;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

import java.util.ArrayList;
import java.util.List;

public class VowelDetailActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.btPre)
    ShadowButton btPre;
    @BindView(R.id.btNext)
    ShadowButton btNext;
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    /**
     * One slot per entry, filled with null up front so that set(position, ...) works. A non-null
     * slot holds a page that is already built.
     */
    private List<View> views = new ArrayList<>();
    private ArrayList<LetterSelectedBean.EmigratedData> list;
    public static final String INDEX = "index";

    @Override
    public void updateData() {

    }

    @Override
    public void bindView() {
        // Requires a non-empty list and an index inside it, because the title lookup below reads
        // list.get(index) directly.
        list = getIntent().getParcelableArrayListExtra("data");
        for (int i = 0; i < list.size(); i++) {
            views.add(null);
        }
        titleLayout.setTitle(list.get(getIntent().getIntExtra(INDEX, 0)).getTitle());
        viewPager.setAdapter(new PagerAdapter() {


            @Override
            public int getCount() {
                return views.size();
            }

            // A cache miss builds the page: a null entry gets the bare layout, and any other entry
            // is filled from its first letter_info item. Pages are not rebuilt, so scrolling back
            // reuses the same view and player.
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view;
                view = views.get(position);
                if (view == null) {
                    LetterSelectedBean.EmigratedData data = list.get(position);
                    if (data == null) {
                        view = createView();
                    } else {
                        view = createView(data.getLetter_info().get(0), createView());
                    }
                    views.set(position, view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Only detaches the page from the pager; the cached view stays in views for reuse.
                container.removeView(views.get(position));
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return object == view;
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // An offset of 0 means the pager rests exactly on position, so this runs when a
                // swipe settles rather than on every scroll frame.
                if (positionOffset == 0) {
                    Jzvd.releaseAllVideos();
                    titleLayout.setTitle(list.get(position).getTitle());
                }
                // Buttons are greyed and disabled at the ends. With 5 pages, position 0 disables
                // previous and position 4 disables next.
                if (position == 0) {
                    btPre.setEnabled(false);
                    btPre.setUnpressedColor(Color.parseColor("#999999"));
                } else {
                    btPre.setEnabled(true);
                    btPre.setUnpressedColor(Color.parseColor("#2576FF"));
                }
                if (position == views.size() - 1) {
                    btNext.setEnabled(false);
                    btNext.setUnpressedColor(Color.parseColor("#999999"));
                } else {
                    btNext.setEnabled(true);
                    btNext.setUnpressedColor(Color.parseColor("#2576FF"));
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens on the requested page, using the same default of 0 as the title lookup.
        viewPager.setCurrentItem(getIntent().getIntExtra(INDEX, 0));
    }

    @OnClick(R.id.btPre)
    public void pre() {
        // On the first page this asks for -1, which ViewPager clamps to 0; the button is disabled
        // there in any case.
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    @OnClick(R.id.btNext)
    public void next() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    public View createView() {
        return View.inflate(this, R.layout.item_vowel_detail_pager, null);
    }

    /**
     * Fills a freshly inflated page: the word, the first example's sentence and the note go to
     * text views, and the video file is set on the player. The entry needs at least one example.
     */
    public View createView(LetterLearnData letterLearnData, View view) {
        TextView tvWord = view.findViewById(R.id.tvWord);
        TextView tvWord2 = view.findViewById(R.id.tvWord2);
        TextView tvWordDesc = view.findViewById(R.id.tvWordDesc);
        tvWord.setText(letterLearnData.getWord());
        tvWord2.setText(letterLearnData.getExample().get(0).sentence);
        tvWordDesc.setText(letterLearnData.getNote());
        JzvdStd jzvdStd = view.findViewById(R.id.playerView);
        jzvdStd.setUp(letterLearnData.getVod_file(), "");
        // The poster is a center-cropped frame taken 1000 microseconds into the same video file,
        // with bj_play as the placeholder while it loads.
        Glide.with(jzvdStd.posterImageView)
                .setDefaultRequestOptions(new RequestOptions().frame(1000).centerCrop())
                .load(letterLearnData.getVod_file())
                .apply(new RequestOptions().placeholder(R.mipmap.bj_play))
                .into(jzvdStd.posterImageView);

        return view;
    }

    /**
     * The list travels as a Parcelable extra under "data" and the start index under INDEX; the
     * launch comes from AppManager's current Activity.
     */
    public static void start(ArrayList<LetterSelectedBean.EmigratedData> list, int index) {
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), VowelDetailActivity.class);
        intent.putExtra(INDEX, index);
        intent.putParcelableArrayListExtra("data", list);
        AppManager.getAppManager().currentActivity().startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vowel_detail;
    }


}
