/*
 * Builds the home screen: a pull-to-refresh container holding an image carousel, a daily sentence
 * pair, a paged reading list, a horizontal open-class strip and a paged teacher grid with a page
 * indicator. Loading goes through the presenter p: updateData and each pull-down both call
 * p.loadHomeData, and the HomeView methods below receive the results. Each list method sets up its
 * RecyclerView, layout manager, decorations and adapter on the first call only, which it detects
 * by a null adapter. Later calls just refresh the adapter's data. loadSucceed stops the refresh
 * spinner, and the click handlers open other activities with extras.
 */
package com.brilevia.french.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.brilevia.french.R;
import com.brilevia.french.activity.BookActivity;
import com.brilevia.french.activity.LetterActivity;
import com.brilevia.french.activity.OpenClassActivity;
import com.brilevia.french.activity.ReadActivity;
import com.brilevia.french.activity.TeacherActivity;
import com.brilevia.french.activity.VowelSelectedActivity;
import com.brilevia.french.activity.WebActivity;
import com.brilevia.french.base.BaseFragment;
import com.brilevia.french.bean.DailyDTO;
import com.brilevia.french.bean.OpenClassDTO;
import com.brilevia.french.bean.ReadDataDTO;
import com.brilevia.french.bean.RotationDTO;
import com.brilevia.french.bean.TeacherDTO;
import com.brilevia.french.presenter.HomePresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.CornerTransform;
import com.brilevia.french.utils.MyGlideUrl;
import com.brilevia.french.utils.Phone;
import com.brilevia.french.view.HomeView;
import com.brilevia.french.widget.HIndicators;
import com.brilevia.french.widget.SpaceItemDecoration;
import com.brilevia.french.widget.ThumbnailImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.DividerItemDecoration;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.ViewUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields are injected by ButterKnife after the layout from getLayoutId is inflated, so
 * they are usable in bindView and in the later load callbacks.
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView {

    /**
     * Field names do not always follow their ids: horizontalList is bound to horizontalReadList,
     * and linear is bound to frame1.
     */
    @BindView(R.id.indicator)
    HIndicators indicator;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.horizontalReadList)
    RecyclerView horizontalList;
    @BindView(R.id.horizontalClassList)
    RecyclerView horizontalClassList;
    @BindView(R.id.recyclerViewTeacher)
    RecyclerView recyclerViewTeacher;
    @BindView(R.id.tvDaily1)
    TextView tvDaily1;
    @BindView(R.id.tvDaily2)
    TextView tvDaily2;
    @BindView(R.id.frame1)
    LinearLayout linear;
    @BindView(R.id.tvMore)
    ThumbnailImageView tvMore;


    @Override
    public boolean isLazy() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void bindView() {
        // Only pull-down refresh is enabled. Its spinner keeps running until loadSucceed calls
        // finishRefresh.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                p.loadHomeData();
            }
        });

        // Make room for the status bar above the header
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear.getLayoutParams();
        // The header keeps its visible height. It grows by the status bar height, and a spacer of
        // exactly that height is inserted at index 0, which pushes the existing children below the
        // status bar.
        layoutParams.height += Phone.getStatusBarHeight();
        View view = new View(getSuperActivity());
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Phone.getStatusBarHeight()));
        linear.addView(view, 0);
        // Enlarges the tap area of the small "more" image by 30 so it is easier to hit than its
        // drawn size.
        ViewUtils.expendTouchArea(tvMore, 30);
    }

    @Override
    public void updateData() {
        p.loadHomeData();
    }

    @OnClick(R.id.tvMore)
    public void openBookshelf() {
        AppManager.getAppManager().start(BookActivity.class, "法语阅读");
    }

    @OnClick(R.id.tvLetter)
    public void openLetter() {
        AppManager.getAppManager().start(LetterActivity.class);
    }

    @OnClick(R.id.tvVowel)
    public void openVowel() {
        // The vowel and consonant handlers open the same activity. Only the typename constant and
        // the title extra differ between them.
        Intent intent = new Intent(getActivity(), VowelSelectedActivity.class);
        intent.putExtra("typename", VowelSelectedActivity.TYPE_VOWEL);
        intent.putExtra("title", "元音");
        startActivity(intent);
    }

    @OnClick(R.id.tvConsonant)
    public void openConsonant() {
        Intent intent = new Intent(getActivity(), VowelSelectedActivity.class);
        intent.putExtra("typename", VowelSelectedActivity.TYPE_CONSONANT);
        intent.putExtra("title", "辅音");
        startActivity(intent);
    }

    @Override
    public void loadBanner(final List<RotationDTO> list) {
        // The loader receives each entry of the images list below as path, so the cast to String
        // holds. Every banner image is loaded through MyGlideUrl with a corner transform of radius
        // 20.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                MyGlideUrl myGlideUrl = new MyGlideUrl((String) path);
                Glide.with(imageView).load(myGlideUrl).apply(RequestOptions.bitmapTransform(new CornerTransform(getSuperActivity(), 20).setExceptCorner(false))).into(imageView);
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position indexes the same list that built the images, in the same
                // order, so position n opens the URL and title of list.get(n).
                WebActivity.start(list.get(position).getUrl(), list.get(position).getTitle(),true);
            }
        });
        // Only each item's key goes to the banner. An empty list gives the banner no images.
        List<String> images = new ArrayList<>();
        for (RotationDTO dto : list) {
            images.add(dto.getKey());
        }
        banner.setImages(images);
        // start runs last, after the loader, the click listener and the images are all set.
        banner.start();
    }

    @Override
    public void loadDaily(DailyDTO daily) {
        // The original text goes into tvDaily2 and the Chinese text into tvDaily1, so the view
        // names do not follow display order.
        tvDaily2.setText(daily.getOriginal());
        tvDaily1.setText(daily.getChinese());
    }

    @Override
    public void loadReadListView(List<ReadDataDTO> list) {
        // Setup happens once so that the layout manager and snap helper are not attached again on
        // every refresh.
        if (horizontalList.getAdapter() == null) {
            // One row by three columns per page, scrolled horizontally. For example, 7 items fill
            // pages of 3, 3 and 1.
            PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(
                    1, 3, PagerGridLayoutManager.HORIZONTAL);
            layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
                @Override
                public void onPageSizeChanged(int pageSize) {

                }

                @Override
                public void onPageSelect(int pageIndex) {

                }
            });
            horizontalList.setLayoutManager(layoutManager);

            // Makes horizontal flings settle on whole pages instead of stopping between items.
            PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
            pageSnapHelper.attachToRecyclerView(horizontalList);
            horizontalList.setAdapter(new BaseRecyclerAdapter<ReadDataDTO>(list) {
                @Override
                protected void bindData(RecyclerViewHolder holder, int position, ReadDataDTO item) {
                    ImageView ivContent = holder.getImageView(R.id.ivContent);
                    MyGlideUrl myGlideUrl = new MyGlideUrl(item.getCover());
                    Glide.with(ivContent).load(myGlideUrl).into(ivContent);
                    holder.getTextView(R.id.tvTitle).setText(item.getTitle());
                }

                @Override
                protected int getItemLayoutId(int viewType) {
                    return R.layout.item_read;
                }
            }.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<ReadDataDTO>() {
                @Override
                public void onItemClick(View itemView, ReadDataDTO item, int position) {
                    // The read time is passed only for items already marked as read. Unread items
                    // get an empty string.
                    ReadActivity.start(item.getId(),item.isIs_read(),item.isIs_read()?item.getRead_time():"");
                }
            }));
        } else {
            ((BaseRecyclerAdapter) horizontalList.getAdapter()).refresh(list);
        }
    }

    @Override
    public void loadClassListView(List<OpenClassDTO> list) {
        // The list is dereferenced here, before the adapter branch.
        Log.v(TAG, "loadClassListView:" + list.size());
        if (horizontalClassList.getAdapter() != null) {
            ((BaseRecyclerAdapter) horizontalClassList.getAdapter()).refresh(list);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            horizontalClassList.setLayoutManager(layoutManager);
            // Items in the strip are spaced by a decoration built with a 10dp size.
            horizontalClassList.addItemDecoration(new DividerItemDecoration(getContext(),
                    0, Phone.dp2px(10)));

            horizontalClassList.setAdapter(new BaseRecyclerAdapter<OpenClassDTO>(list) {
                @Override
                protected void bindData(RecyclerViewHolder holder, int position, OpenClassDTO item) {
                    ImageView ivContent = holder.getImageView(R.id.ivContent);
                    MyGlideUrl myGlideUrl = new MyGlideUrl(item.getThumb_16_9());
                    Glide.with(ivContent).load(myGlideUrl).into(ivContent);
                    holder.getTextView(R.id.tvTitle).setText(item.getTitle());
                }

                @Override
                protected int getItemLayoutId(int viewType) {
                    return R.layout.item_class;
                }
            }.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<OpenClassDTO>() {
                @Override
                public void onItemClick(View itemView, OpenClassDTO item, int position) {
                    // Copies the adapter's current data at click time, not the list from the first
                    // call, so the opened activity gets the entries that later refreshes put in.
                    // The copy goes into a new ArrayList together with the tapped position.
                    OpenClassActivity.start(new ArrayList<>(((BaseRecyclerAdapter<OpenClassDTO>) horizontalClassList.getAdapter()).getData()), position);
                }
            }));
        }
    }

    @Override
    public void loadSucceed() {
        // Stops the pull-to-refresh animation started in bindView's listener.
        srl.finishRefresh();
    }

    @Override
    public void loadTeacher(List<TeacherDTO> list) {
        // On every load the page indicator is bound with a rounded-up page count. For example, 9
        // teachers give 9 / 4 + 1 = 3 pages, and 8 give 2.
        if (recyclerViewTeacher.getAdapter() != null) {
            ((BaseRecyclerAdapter) recyclerViewTeacher.getAdapter()).refresh(list);
            // Four teachers per page (2 x 2 grid)
            indicator.bindRecyclerView(recyclerViewTeacher,
                    list.size() % 4 == 0 ? list.size() / 4 : list.size() / 4 + 1);
        } else {
            // Two rows by two columns per page, paged horizontally. This must match the
            // divide-by-4 page count of the indicator.
            PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(2, 2,
                    PagerGridLayoutManager.HORIZONTAL);
            recyclerViewTeacher.setLayoutManager(layoutManager);
            // Spacing of 10dp both ways, with a column count of 2 to match the grid.
            recyclerViewTeacher.addItemDecoration(new SpaceItemDecoration(Phone.dp2px(10),
                    Phone.dp2px(10), 2));

            PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
            pageSnapHelper.attachToRecyclerView(recyclerViewTeacher);

            layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
                @Override
                public void onPageSizeChanged(int pageSize) {

                }

                @Override
                public void onPageSelect(int pageIndex) {

                }
            });

            // Computed once when the adapter is created and reused for every bind: half the window
            // width after 60dp of margins. For example, a 1080px window at density 3 gives (1080 -
            // 180) / 2 = 450px.
            int itemW = (Phone.getWindowsWidth() - Phone.dp2px(60)) / 2;

            recyclerViewTeacher.setAdapter(new BaseRecyclerAdapter<TeacherDTO>(list) {
                @Override
                protected void bindData(RecyclerViewHolder holder, int position, TeacherDTO item) {
                    Log.v(TAG, "position" + position + "  name" + item.getName());
                    Glide.with(holder.getImageView(R.id.ivContent)).load(new MyGlideUrl(item.getAvatar())).apply(RequestOptions.bitmapTransform(new CornerTransform(getSuperActivity(), 20).setExceptCorner(false))).into(holder.getImageView(R.id.ivContent));
                    holder.getTextView(R.id.tvTitle).setText(item.getName());
                    // Appending "" makes a String. Passing the raw int to setText would be read as
                    // a string resource id.
                    holder.getTextView(R.id.tvViews).setText(item.getViews() + "");
                    // The width is set on every bind because holders are recycled, so each reused
                    // image view is forced back to itemW.
                    ViewGroup.LayoutParams linearParams = holder.getImageView(R.id.ivContent).getLayoutParams();
                    linearParams.width = itemW;
                    holder.getImageView(R.id.ivContent).setLayoutParams(linearParams);
                }

                @Override
                protected int getItemLayoutId(int viewType) {
                    return R.layout.item_teacher_grid_item;
                }
            }.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<TeacherDTO>() {
                @Override
                public void onItemClick(View itemView, TeacherDTO item, int position) {
                    Intent intent = new Intent(getSuperActivity(), TeacherActivity.class);
                    // TeacherActivity receives only the teacher id, under the "idKey" extra.
                    intent.putExtra("idKey", item.getId());
                    startActivity(intent);
                }
            }));
            // Binding happens after setAdapter, so the indicator is attached to a RecyclerView
            // that already holds the list.
            indicator.bindRecyclerView(recyclerViewTeacher,
                    list.size() % 4 == 0 ? list.size() / 4 : list.size() / 4 + 1);
        }
    }
}
