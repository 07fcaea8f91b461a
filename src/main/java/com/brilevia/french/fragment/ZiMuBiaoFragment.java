/*
 * Builds the alphabet screen from three pages (vowels, consonants, letters) in a view pager, plus
 * a paged 2×2 teacher grid and a course list, each drawn when its view callback is invoked with
 * data. bindView asks the presenter p for the three lists. Each list callback stores its list and
 * built page in slot 0, 1 or 2, and the pager adapter is only set once all three pages exist. A
 * tab strip picks the page, and the index it stores also drives the More button, the analytics
 * labels and the background. Letter-page buttons save the tapped title and level in fields and
 * then ask a second presenter for data; that presenter's openLearn or openEmigrated callback reads
 * those fields to start the next screen.
 */
package com.brilevia.french.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.brilevia.french.R;
import com.brilevia.french.activity.LetterEmigratedActivity;
import com.brilevia.french.activity.LetterLearnActivity;
import com.brilevia.french.activity.LetterSelectedActivity;
import com.brilevia.french.activity.LetterSelectedListActivity;
import com.brilevia.french.activity.OpenClassActivity;
import com.brilevia.french.activity.TeacherActivity;
import com.brilevia.french.activity.VowelDetailActivity;
import com.brilevia.french.activity.VowelSelectedListActivity;
import com.brilevia.french.base.BaseFragment;
import com.brilevia.french.bean.LetterEmigratedData;
import com.brilevia.french.bean.LetterLearnData;
import com.brilevia.french.bean.LetterLearnMessageBean;
import com.brilevia.french.bean.LetterSelectedBean;
import com.brilevia.french.bean.OpenClassDTO;
import com.brilevia.french.bean.TeacherDTO;
import com.brilevia.french.presenter.EmigratedPresenter;
import com.brilevia.french.presenter.ZimuPresenter;
import com.brilevia.french.utils.CornerTransform;
import com.brilevia.french.utils.MyBaseRecyclerAdapter;
import com.brilevia.french.utils.MyGlideUrl;
import com.brilevia.french.utils.MyViewHolder;
import com.brilevia.french.utils.Phone;
import com.brilevia.french.utils.TaskNew;
import com.brilevia.french.utils.UmUtils;
import com.brilevia.french.view.EmigratedView;
import com.brilevia.french.view.ZimuView;
import com.brilevia.french.widget.HIndicators;
import com.brilevia.french.widget.MyViewPager;
import com.brilevia.french.widget.SpaceItemDecoration;
import com.brilevia.french.widget.mToast;
import com.brilevia.french.window.TaskNewWindow;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

//字母表
public class ZiMuBiaoFragment extends BaseFragment<ZimuPresenter> implements ZimuView, EmigratedView {
    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    @BindView(R.id.layoutMore)
    LinearLayout layoutMore;
    @BindView(R.id.layoutZimuList)
    LinearLayout layoutZimuList;
    @BindView(R.id.horizontalClassList)
    RecyclerView horizontalClassList;
    @BindView(R.id.recyclerViewTeacher)
    RecyclerView recyclerViewTeacher;
    @BindView(R.id.indicator)
    HIndicators indicator;
    @BindView(R.id.layoutItems)
    LinearLayout layoutItems;
    @Override
    public void loadTeacher(List<TeacherDTO> teachers) {
        // The first call builds the grid; later calls only swap the adapter's data and rebind the
        // indicator, so the layout manager, decoration and snap helper are added just once.
        if(recyclerViewTeacher.getAdapter()!=null){
            ((BaseRecyclerAdapter) recyclerViewTeacher.getAdapter()).refresh(teachers);
            // The page count is size divided by four, rounded up, since each page holds 2×2 items:
            // 9 teachers give 9/4+1 = 3 pages, and 8 give exactly 2.
            indicator.bindRecyclerView(recyclerViewTeacher,teachers.size()%4!=0?teachers.size()/4+1:teachers.size()/4);
        }else{
            // Two rows by two columns, filled page by page horizontally; the snap helper attached
            // below makes scrolling settle on whole pages.
            PagerGridLayoutManager layoutManager =
                    new PagerGridLayoutManager(2, 2, PagerGridLayoutManager.HORIZONTAL);
            recyclerViewTeacher.setLayoutManager(layoutManager);
            recyclerViewTeacher.addItemDecoration(new SpaceItemDecoration(Phone.dp2px(10),Phone.dp2px(10),2));
            PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
            pageSnapHelper.attachToRecyclerView(recyclerViewTeacher);
            // Both hooks are empty, so page changes trigger nothing here.
            layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
                @Override
                public void onPageSizeChanged(int pageSize) {
                }

                @Override
                public void onPageSelect(int pageIndex) {

                }
            });
            // Each image gets half the window width less 60 dp of margins; if dp2px(60) returns
            // 180 on a 1080-pixel-wide window, each image is (1080 − 180) / 2 = 450 pixels wide.
            int itemW=(Phone.getWindowsWidth()-Phone.dp2px(60))/2;
            BaseRecyclerAdapter<TeacherDTO> xuiRecyclerAdapter =new BaseRecyclerAdapter<TeacherDTO>(teachers) {
                @Override
                protected int getItemLayoutId(int viewType) {
                    return R.layout.item_teacher_grid_item;
                }

                @Override
                protected void bindData(RecyclerViewHolder recyclerViewHolder, int position, TeacherDTO teacherDTO) {
                    Log.v(TAG,"position"+position+"  name"+teacherDTO.getName());
                    // Avatars load through MyGlideUrl and are drawn with rounded corners by
                    // CornerTransform, with 20 as its radius argument.
                    Glide.with(recyclerViewHolder.getImageView(R.id.ivContent)).load(new MyGlideUrl(teacherDTO.getAvatar())).apply(RequestOptions.bitmapTransform(new CornerTransform(getSuperActivity(),20).setExceptCorner(false))).into(recyclerViewHolder.getImageView(R.id.ivContent));
                    recyclerViewHolder.getTextView(R.id.tvTitle).setText(teacherDTO.getName());
                    recyclerViewHolder.getTextView(R.id.tvViews).setText(""+teacherDTO.getViews());
                    // The width is set on every bind, so recycled holders also get the computed
                    // size.
                    ViewGroup.LayoutParams params=recyclerViewHolder.getImageView(R.id.ivContent).getLayoutParams();
                    params.width=itemW;
                    recyclerViewHolder.getImageView(R.id.ivContent).setLayoutParams(params);
                }
            }.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<TeacherDTO>(){
                @Override
                public void onItemClick(View itemView, TeacherDTO data, int position) {
                    //点击老师
                    Intent intent = new Intent(getSuperActivity(), TeacherActivity.class);
                    // The teacher id travels as the extra "idKey".
                    intent.putExtra("idKey", data.getId());
                    UmUtils.sendFunction("字母表-恰学名师");
                    startActivity(intent);
                }
            });
            recyclerViewTeacher.setAdapter(xuiRecyclerAdapter);
            indicator.bindRecyclerView(recyclerViewTeacher,teachers.size()%4!=0?teachers.size()/4+1:teachers.size()/4);
        }

    }


    @Override
    public void loadClassListView(List<OpenClassDTO> values) {
        Log.v(TAG, "loadClassListView:" + values.size());
        // As with the teacher grid, only the first call creates the layout manager and adapter;
        // later calls refresh the existing adapter's data.
        if (horizontalClassList.getAdapter() != null) {
            ((MyBaseRecyclerAdapter) horizontalClassList.getAdapter()).refresh(values);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            horizontalClassList.setLayoutManager(layoutManager);
            MyBaseRecyclerAdapter<OpenClassDTO> adapter = new MyBaseRecyclerAdapter<OpenClassDTO>(values) {

                @Override
                protected int getItemLayoutId(int viewType) {
                    return R.layout.item_class;
                }

                @Override
                protected void bindData(MyViewHolder recyclerViewHolder, int position, OpenClassDTO data) {
                    // The lock overlay hides only when TaskNew reports every task complete; this
                    // is read at bind time, so the overlay changes only when items are rebound.
                    recyclerViewHolder
                            .visible(R.id.layoutLock
                                    , TaskNew.getInstance().isCompleteAllTask() ? View.GONE : View.VISIBLE);
                    ImageView imageView = recyclerViewHolder.getImageView(R.id.ivContent);
                    Glide.with(imageView).load(new MyGlideUrl(data.getThumb_16_9())).into(imageView);
                    recyclerViewHolder.text(R.id.tvCount, data.getViews() + "人想学")
                            .text(R.id.tvTitle, data.getTitle());
                }

            };
            horizontalClassList.setAdapter(adapter);
            adapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<OpenClassDTO>() {
                @Override
                public void onItemClick(View itemView, OpenClassDTO data, int position) {
                    // The unlock state is checked again at tap time. When all tasks are complete,
                    // OpenClassActivity gets a copy of the adapter's current list and the tapped
                    // position; otherwise a TaskNewWindow opens over the fragment's root view at
                    // offset 0,0.
                    if (TaskNew.getInstance().isCompleteAllTask()) {
                        UmUtils.sendFunction("字母表-精品课程-进入课程");
                        OpenClassActivity.start(new ArrayList<>(adapter.getData()), position);
                    } else {
                        UmUtils.sendFunction("字母表-精品课程-未解锁");
                        TaskNewWindow taskNewWindow = new TaskNewWindow(getSuperActivity());
                        taskNewWindow.showAtLocation(getView(), Gravity.NO_GRAVITY, 0, 0);
                    }

                }
            });
        }

    }

    /**
     * This second presenter serves the letter page's learn and test buttons. It is created and
     * bound in bindView and detached in destroy, so those buttons rely on bindView having run.
     */
    private EmigratedPresenter emigratedPresenter;

    /**
     * The level, list and message callbacks have empty bodies, so those results are dropped on
     * this screen.
     */
    @Override
    public void loadLevel(int level) {

    }

    @Override
    public void loadVowel(List<LetterSelectedBean.EmigratedData> data) {
        // Vowels go in slot 0, consonants in slot 1 and letters in slot 2; the slots match the tab
        // indices, so openMore and the pager read the same positions.
        lists[0] = data;
        views[0] = getVowelView(data, ZimuPresenter.TYPE_VOWEL);
        // Every load tries to build the pager. The pager stays unset until all three pages exist,
        // and after that each later load replaces the adapter.
        createViewPagerAdapter();
    }

    @Override
    public void loadConsonant(List<LetterSelectedBean.EmigratedData> data) {
        lists[1] = data;
        views[1] = getVowelView(data, ZimuPresenter.TYPE_CONSONANT);
        createViewPagerAdapter();
    }

    @Override
    public void loadLetter(List<LetterSelectedBean.EmigratedData> data) {
        lists[2] = data;
        views[2] = getLetterView(data);
        createViewPagerAdapter();

    }

    @Override
    public void loadList(List<LetterSelectedBean.EmigratedData> data) {

    }

    /**
     * Fills the first two children of the letter layout from the first two entries. With a single
     * entry the second child keeps its layout defaults; with null or empty data only the levels
     * link is wired.
     */
    public View getLetterView(List<LetterSelectedBean.EmigratedData> data) {
        View root = View.inflate(getContext(), R.layout.item_zimu_letter, null);
        if (data != null && data.size() != 0) {
            for (int i = 0; i < 2 && i < data.size(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                LetterSelectedBean.EmigratedData letterLearnData = data.get(i);
                TextView tvTitle = child.findViewById(R.id.tvTitle);
                tvTitle.setText(letterLearnData.getTitle());
                child.findViewById(R.id.btLearn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // title must be stored before the presenter call, because openLearn reads
                        // it when the presenter calls back with the lesson data.
                        title = letterLearnData.getTitle();
                        UmUtils.sendFunction(ums[vowelOrLetterSelectedIndex]);
                        emigratedPresenter.openLearn(letterLearnData.getId());
                    }
                });
                child.findViewById(R.id.btEmigrated).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Level and title are saved for openEmigrated, which the presenter calls
                        // back with the fetched data; a later tap overwrites both.
                        clickLevel = letterLearnData.getLevel();
                        title = letterLearnData.getTitle();
                        UmUtils.sendFunction(ums[vowelOrLetterSelectedIndex]);
                        emigratedPresenter.openEmigrated(letterLearnData.getId(), false);
                    }
                });
            }
        }
        // The letter themes with their levels and locks.
        root.findViewById(R.id.tvLevels).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), LetterSelectedActivity.class));
            }
        });
        return root;
    }

    /**
     * Shows the first letter entry of each of the first two groups; a tap opens that group's page.
     * Each entry is expected to have at least one example, since the first one is read directly.
     */
    public View getVowelView(List<LetterSelectedBean.EmigratedData> data, String type) {
        View root = View.inflate(getContext(), R.layout.item_zimu_vowel, null);
        if (data != null && data.size() != 0) {
            List<LetterLearnData> list = new ArrayList<LetterLearnData>();
            // Takes the first letter_info item of each entry and stops after two, so list index i
            // always comes from data index i; that keeps finalI valid as a position in the full
            // data list opened below.
            for (int i = 0; i < data.size() && list.size() < 2; i++) {
                list.add(data.get(i).getLetter_info().get(0));
            }
            for (int i = 0; i < 2 && i < list.size(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                LetterLearnData letterLearnData = list.get(i);
                TextView tvVowel = child.findViewById(R.id.tvWord);
                TextView tvWord = child.findViewById(R.id.tvWord2);
                TextView tvDesc = child.findViewById(R.id.tvWordDesc);
                tvVowel.setText(letterLearnData.getWord());
                tvWord.setText(letterLearnData.getExample().get(0).sentence);
                tvDesc.setText(letterLearnData.getNote());
                int finalI = i;
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmUtils.sendFunction(ums[vowelOrLetterSelectedIndex]);
                        // The whole list is passed, not just the two shown, with the tapped index
                        // as the start position; the cast requires data to be an ArrayList at
                        // runtime.
                        VowelDetailActivity.start((ArrayList) data, finalI);
                    }
                });
            }
        }

        return root;
    }

    public void createViewPagerAdapter() {
        if (views[0] == null || views[1] == null || views[2] == null) {
        } else {
            viewPager.setAdapter(new PagerAdapter() {
                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView(views[position]);

                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    // Pages are the prebuilt views themselves, so isViewFromObject compares by
                    // identity and destroyItem only detaches a view, keeping it for reuse.
                    container.addView(views[position]);
                    return views[position];
                }

                @Override
                public int getCount() {
                    // There are always three pages, matching the fixed size of views.
                    return 3;
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return object == view;
                }
            });
        }
    }

    @Override
    public void loadData(LetterLearnMessageBean data, int index) {
    }

    /**
     * Analytics labels, indexed by the selected tab.
     */
    public String[] ums = {"字母表-辅音学习", "字母表-元音学习", "字母表-字母学习"};
    /**
     * The currently selected tab, 0 to 2, set by the tab strip in bindView; it indexes ums and
     * lists and matches the pager page.
     */
    private int vowelOrLetterSelectedIndex = 0;
    /**
     * The raw lists behind each page, in the same slots as views; a slot stays null until its load
     * callback has run.
     */
    private List<LetterSelectedBean.EmigratedData> lists[] = new List[3];

    @OnClick(R.id.layoutMore)
    public void openMore() {
        UmUtils.sendFunction(ums[vowelOrLetterSelectedIndex]);
        // The analytics event is sent even when the tab's list is missing or empty and nothing
        // opens.
        if (lists[vowelOrLetterSelectedIndex] == null || lists[vowelOrLetterSelectedIndex].size() <= 0) {
            return;
        }
        // Tab 2 holds letters and opens the letter list; tabs 0 and 1 open the vowel list screen,
        // with a title chosen by the index.
        if (vowelOrLetterSelectedIndex >= 2) {
            LetterSelectedListActivity.start((ArrayList) lists[vowelOrLetterSelectedIndex]);
        } else {
            VowelSelectedListActivity.start((ArrayList) lists[vowelOrLetterSelectedIndex],
                    vowelOrLetterSelectedIndex == 0 ? "元音学习" : "辅音学习");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zimubiao;
    }

    @Override
    public void bindView() {
        setTopNavigationViewHeight();
        // The three loads are requested in this order, but the pager waits for all three callbacks
        // whatever order they arrive in.
        p.loadVowel();
        p.loadLetter();
        p.loadConsonant();
        // Child i of the tab strip selects page i. The strip must have at most three children,
        // since i indexes the three-element ums and background arrays.
        for (int i = 0; i < layoutItems.getChildCount(); i++) {
            int finalI = i;
            layoutItems.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layoutZimuList.setBackgroundResource(layoutZimuListbj[finalI]);
                    viewPager.setCurrentItem(finalI);
                    vowelOrLetterSelectedIndex = finalI;
                    UmUtils.sendFunction(ums[vowelOrLetterSelectedIndex]);
                }
            });
        }
        // Widens the tap area of the More button by dip2px(6).
        ViewUtils.expendTouchArea(layoutMore, Phone.dip2px(6));
        // Its results come back through openLearn and openEmigrated on this fragment.
        emigratedPresenter = new EmigratedPresenter();
        emigratedPresenter.bindView(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        // This stays null if bindView never ran.
        if (emigratedPresenter != null)
            emigratedPresenter.detachView();
    }

    private View[] views = new View[3];
    /**
     * Backgrounds for the list area, indexed by tab in the same order as views.
     */
    private int[] layoutZimuListbj = new int[]{R.mipmap.bj_zimu_list3, R.mipmap.bj_zimu_list1
            , R.mipmap.bj_zimu_list2};

    @Override
    public void updateData() {
        p.refresh();
    }

    @Override
    public boolean isLazy() {
        return true;
    }

    @Override
    public void loadListDataError(String msg) {
        mToast.makeText(msg);
    }

    private String title;
    /**
     * Defaults to 1 until an emigrated button is tapped.
     */
    private int clickLevel = 1;

    @Override
    public void openLearn(ArrayList<LetterLearnData> data) {
        Intent intent = new Intent(ZiMuBiaoFragment.this.getActivity(), LetterLearnActivity.class);
        intent.putExtra("title", title);
        intent.putParcelableArrayListExtra("data", data);
        startActivity(intent);
    }

    @Override
    public void openEmigrated(ArrayList<LetterEmigratedData> data, boolean first) {
        // The first flag is ignored. Level and title come from the last emigrated tap, and the
        // type is fixed to TYPE_LETTER because only the letter page asks for this in this class.
        LetterEmigratedActivity.start(clickLevel, ZimuPresenter.TYPE_LETTER, data, title);
    }
}
