/*
 * Drives the home screen: it shows the chosen lexicon with a progress summary, its units as a
 * list, an ad banner and one main action button. updateData reads the selected lexicon from
 * LexiconUtil. If there is one, it asks presenter p for the banner and the units. If there is
 * none, it asks for the lexicon list, keeps the first entry and runs updateData again.
 * loadUnitListSucceed hands the units to createUnitAdapter, which picks the current unit and fills
 * the summary and the list, then rewires btSkip. A second presenter loads a unit's words into
 * loadSucceed, which opens an activity chosen by skipType. Every callback shares lexiconItem,
 * unitItem and learnUnitIndex.
 */
package com.brilevia.french.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brilevia.french.R;
import com.brilevia.french.activity.CompleteWordListActivity;
import com.brilevia.french.activity.LearnWordActivity;
import com.brilevia.french.activity.LearnWordListActivity;
import com.brilevia.french.activity.LexiconSelectListActivity;
import com.brilevia.french.activity.PracticeWordActivity;
import com.brilevia.french.activity.PracticeWordListActivity;
import com.brilevia.french.activity.TranslateActivity;
import com.brilevia.french.activity.WebActivity;
import com.brilevia.french.activity.WordListActivity;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.base.BaseFragment;
import com.brilevia.french.base.BaseView;
import com.brilevia.french.bean.RotationDTO;
import com.brilevia.french.lexicon.LexiconItem;
import com.brilevia.french.lexicon.LexiconUtil;
import com.brilevia.french.lexicon.UnitItem;
import com.brilevia.french.lexicon.WordItem;
import com.brilevia.french.presenter.HomePresenter1;
import com.brilevia.french.presenter.LearnWordListPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.CornerTransform;
import com.brilevia.french.utils.MyBaseRecyclerAdapter;
import com.brilevia.french.utils.MyGlideUrl;
import com.brilevia.french.utils.MyViewHolder;
import com.brilevia.french.utils.NumberUtil;
import com.brilevia.french.utils.Phone;
import com.brilevia.french.utils.UmUtils;
import com.brilevia.french.view.HomeView1;
import com.brilevia.french.widget.CopyWxWindow;
import com.brilevia.french.widget.MyDialog;
import com.brilevia.french.widget.ScaleImage;
import com.brilevia.french.widget.mToast;
import com.brilevia.french.window.TaskNewWindow;
import com.brilevia.french.wx.wxUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment1 extends BaseFragment<HomePresenter1> implements HomeView1, BaseView<List<WordItem>> {
    @BindView(R.id.ivLexicon)
    RadiusImageView ivLexicon;
    @BindView(R.id.tvLexiconTitle)
    TextView tvLexiconTitle;
    @BindView(R.id.tvLexiconTitle2)
    TextView tvLexiconTitle2;
    @BindView(R.id.tvUnitCount)
    ShadowButton tvUnitCount;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvWordCount)
    ShadowButton tvWordCount;
    @BindView(R.id.tvLearnCount)
    TextView tvLearnCount;
    @BindView(R.id.tvLearnWordCount)
    TextView tvLearnWordCount;
    @BindView(R.id.unitRecycler)
    RecyclerView unitRecycler;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.ivAd)
    ScaleImage ivAd;
    @BindView(R.id.btSkip)
    ShadowButton btSkip;
    /**
     * Set by updateData from LexiconUtil or by loadLexiconListSucceed; its id is passed to the
     * word list and learning activities, so those paths expect it to be non-null.
     */
    private LexiconItem lexiconItem;
    /**
     * The current unit. updateData and skipSelect clear it, and createUnitAdapter only picks a new
     * one while it is null.
     */
    private UnitItem unitItem;
    /**
     * Chooses which activity loadSucceed opens. It starts at 0 and only the temporary btSkip
     * listener in updateData sets it, to 1; nothing here sets it back, so it keeps its last value
     * between loads.
     */
    private int skipType = 0;

    /**
     * Zero-based position of unitItem in the unit list, or -1 before a unit is picked;
     * createLexiconView shows it one-based.
     */
    private int learnUnitIndex = -1;
    @BindView(R.id.layoutLexicon)
    RelativeLayout layoutLexicon;
    @BindView(R.id.layoutUnitList)
    LinearLayout layoutUnitList;
    private MyBaseRecyclerAdapter<UnitItem> unitAdapter;
    @BindView(R.id.btTab)
    ShadowButton btTab;
    @BindView(R.id.tvPlanLearnCount)
    TextView tvPlanLearnCount;
    @BindView(R.id.tvLearnUtil)
    TextView tvLearnUtil;
    @BindView(R.id.layoutTranslate)
    XUILinearLayout layoutTranslate;
    @BindView(R.id.layoutConsult)
    LinearLayout layoutConsult;
    @BindView(R.id.cardViewLexicon)
    CardView cardViewLexicon;
    @BindView(R.id.iv1)
    View iv1;
    @BindView(R.id.cvNewTask)
    LinearLayout cvNewTask;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.tvLabel2)
    TextView tvLabel2;

    /**
     * A second presenter beside p. Its view is this fragment through BaseView<List<WordItem>>, so
     * its results arrive in loadSucceed and loadError.
     */
    private LearnWordListPresenter learnWordListPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }


    /**
     * Logs a marketing event first, then hands off to wxUtil.openXcx.
     */
    @OnClick(R.id.layoutConsult)
    public void openWxWindow() {
        UmUtils.sendMarketingAddCard("首页-咨询老师");
        wxUtil.openXcx();
    }



    /**
     * Clearing unitItem makes the next unit load pick the current unit again. setOnClickListener
     * in updateData and loadUnitListSucceed replaces the listener bound here, so after updateData,
     * btSkip runs that newer listener instead of this one.
     */
    @OnClick({R.id.btSkip, R.id.layoutLexicon})
    public void skipSelect() {
        unitItem = null;
        AppManager.getAppManager().start(LexiconSelectListActivity.class);
    }

    @OnClick(R.id.layoutTranslate)
    public void openTranslate() {
        AppManager.getAppManager().start(TranslateActivity.class);
    }

    @Override
    public void bindView() {
        // The second presenter must be bound here, before any btSkip listener can call its load.
        learnWordListPresenter = new LearnWordListPresenter();
        learnWordListPresenter.bindView(this);
        setTopNavigationViewHeight();
        srl.setEnableLoadMore(false);
        // A pull to refresh reruns the whole updateData flow. Load-more is off because the screen
        // has no paging.
        srl.setOnRefreshListener(refreshLayout -> updateData());
    }

    /**
     * Runs whichever listener btSkip holds at that moment, which depends on the latest updateData
     * or loadUnitListSucceed.
     */
    public void callSkipClick() {
        btSkip.callOnClick();
    }

    @Override
    public void destroy() {
        super.destroy();
        // The null check covers a destroy that runs before bindView has created the presenter.
        if (learnWordListPresenter != null)
            learnWordListPresenter.detachView();
    }

    @Override
    public boolean isLazy() {
        return true;
    }

    @Override
    public void updateData() {
        // Cleared so that createUnitAdapter picks the current unit again from fresh data instead
        // of keeping a stale one.
        unitItem = null;
        lexiconItem = LexiconUtil.getInstance().getSelectedLexicon();
        p.loadAd();
        if (lexiconItem != null) {
            layoutLexicon.setVisibility(View.VISIBLE);
            Glide.with(ivLexicon).load(new MyGlideUrl(lexiconItem.getHttp_cover())).into(ivLexicon);
            tvLexiconTitle.setText(lexiconItem.getName());
            tvLexiconTitle2.setText(lexiconItem.getName());
            // The unit list arrives in loadUnitListSucceed or loadUnitListError; either one ends
            // the pull-to-refresh on this branch.
            p.loadUnitList(lexiconItem.getId());
            btSkip.setText("开始练习");
            // This listener is temporary. loadUnitListSucceed replaces it once units arrive. If it
            // is clicked before then, or the list is empty or fails, unitItem is still null and the
            // click does nothing.
            btSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (unitItem == null) return;
                    skipType = 1;
                    learnWordListPresenter.load(unitItem.getId());
                }
            });
        } else {
            // With no lexicon there is no unit request to end the refresh, so this branch calls
            // finishRefresh itself.
            layoutUnitList.setVisibility(View.GONE);
            layoutLexicon.setVisibility(View.INVISIBLE);
            tvLexiconTitle.setText("");
            btSkip.setText("选择词库");

            // loadLexiconListSucceed chooses the first lexicon and calls updateData again, which
            // then takes the branch above.
            p.loadLexiconList();
            btSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppManager.getAppManager().start(LexiconSelectListActivity.class);
                }
            });
            srl.finishRefresh();
        }

        // Places the floating task card at 66 percent of the window height, so a 2000 px window
        // gives a top margin of 1320. The cast requires the card's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cvNewTask.getLayoutParams();
        layoutParams.topMargin = (int) (Phone.getWindowsHeight() * 0.66);
        cvNewTask.setLayoutParams(layoutParams);
    }


    /**
     * 新人任务
     */
    @OnClick(R.id.cvNewTask)
    public void openTaskNew() {
        UmUtils.sendFunction("首页-悬浮窗");
        // The popup is anchored to this fragment's root view with gravity 0 and no offset.
        TaskNewWindow taskNewWindow = new TaskNewWindow(getSuperActivity());
        taskNewWindow.showAtLocation(getView(), 0, 0, 0);
    }

    /**
     * Fills the lexicon summary. The planned count shown is thisWordCount minus
     * thisLearnWordCount. For example, a unit with 30 words and 12 practised shows 18. The
     * progress bar is the words practised across the whole lexicon, out of all its words.
     */
    public void createLexiconView(int lexiconWordCount, int lexiconUnitCount, int thisLearnWordCount, int thisWordCount, int lexiconLearnWordCount) {
        layoutLexicon.setVisibility(View.VISIBLE);
        tvUnitCount.setText(lexiconUnitCount + "个单元");
        // learnUnitIndex is zero-based, so an index of 2 is shown as the third unit.
        tvLearnUtil.setText("第" + NumberUtil.int2chineseNum(learnUnitIndex + 1) + "单元");
        tvWordCount.setText(lexiconWordCount + "个单词");
        tvPlanLearnCount.setText(String.valueOf(thisWordCount - thisLearnWordCount));
        tvLearnCount.setText(thisLearnWordCount + "");
        tvLearnWordCount.setText("累计学习" + lexiconLearnWordCount + "个单词");
        // The max is set before the progress so the new progress is not clamped against the old
        // max.
        progressBar.setMax(lexiconWordCount);
        progressBar.setProgress(lexiconLearnWordCount);
    }

    public void createUnitAdapter(List<UnitItem> unitItems) {
        // Reset so that an empty list leaves no stale index behind.
        learnUnitIndex = -1;
        if (unitItems == null || unitItems.size() == 0) {
            layoutUnitList.setVisibility(View.GONE);
            return;
        }
        layoutUnitList.setVisibility(View.VISIBLE);

        int lexiconUnitCount = unitItems.size();
        int lexiconWordCount = 0;
        int lexiconLearnWordCount = 0;
        // One pass does two jobs. It picks the first unit whose practised count is below its word
        // count, and it sums the totals over every unit. For units of 10/10, 4/10 and 0/8, it
        // picks index 1 and gives 28 words with 14 practised, so the summary plans 6 words.
        for (int i = 0; i < unitItems.size(); i++) {
            UnitItem unitItem = unitItems.get(i);
            if (this.unitItem == null) {
                if (unitItem.getPractise() < unitItem.getChild_num()) {
                    this.unitItem = unitItem;
                    learnUnitIndex = i;
                }
            }
            lexiconLearnWordCount += unitItem.getPractise();
            lexiconWordCount += unitItem.getChild_num();
        }
        // When every unit is fully practised, the last unit becomes the current one, so unitItem
        // is non-null whenever the list is not empty.
        if (this.unitItem == null) {
            this.unitItem = unitItems.get(unitItems.size() - 1);
            learnUnitIndex = unitItems.size() - 1;
        }

        int learnWordCount = unitItem.getPractise();
        int unitWordCount = unitItem.getChild_num();
        createLexiconView(lexiconWordCount, lexiconUnitCount, learnWordCount, unitWordCount, lexiconLearnWordCount);
        // The id is copied into a final local so the click listener keeps this unit even after
        // unitItem changes.
        final int unitId = unitItem.getId();
        tvLearnUtil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CompleteWordListActivity.start(unitId);
            }
        });
        unitAdapter = new MyBaseRecyclerAdapter<UnitItem>(unitItems) {

            // Type 2 is not started, type 0 is complete and type 1 is in progress. Zero practised
            // is tested first, so a unit with 0 words and 0 practised counts as not started, not
            // complete.
            @Override
            public int getItemViewType(int position) {
                UnitItem unitItem = unitItems.get(position);
                if (unitItem.getPractise() == 0) return 2;
                else if (unitItem.getPractise() >= unitItem.getChild_num())
                    return 0;
                else
                    return 1;
            }

            @Override
            protected int getItemLayoutId(int viewType) {
                if (viewType == 0)
                    return R.layout.item_home_unit_complete;
                else if (viewType == 1)
                    return R.layout.item_home_unit_process;
                else
                    return R.layout.item_home_unit_not_start;
            }

            @Override
            protected void bindData(MyViewHolder holder, int position, UnitItem item) {
                holder.text(R.id.tvUnitTitle, item.getName());
                ShadowButton shadowButton = holder.findViewById(R.id.btState);
                if (shadowButton != null) {
                    shadowButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            unitOpenDialog(item, position);
                        }
                    });
                }
                if (holder.getItemViewType() == 1) {
                    ProgressBar progressBar = holder.findViewById(R.id.progressBar);
                    progressBar.setMax(item.getChild_num());
                    progressBar.setProgress(item.getPractise());
                    holder.text(R.id.tvSchedule, item.getPractise() + "/" + item.getChild_num());
                }
            }
        };
        unitAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<UnitItem>() {
            @Override
            public void onItemClick(View itemView, UnitItem data, int position) {
                unitOpenDialog(data, position);
            }
        });
        unitRecycler.setAdapter(unitAdapter);
        // This layout manager turns off the list's own vertical scrolling.
        unitRecycler.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * A finished unit opens its word list, titled by its one-based position; the current unit
     * opens its words to learn. Any other unit opens a prompt that sends the user to practise the
     * current unit, and falls back to the clicked unit if there is no current one.
     */
    public void unitOpenDialog(UnitItem item, int position) {
        // The test for finished matches view type 0. The current unit is matched by id, not by
        // reference, so an equal unit from a newer list still counts as current.
        if (item.getPractise() >= item.getChild_num())
            WordListActivity.start(item.getId(), lexiconItem.getId(), item.getId(), "第" + NumberUtil.int2chineseNum(position + 1) + "单元");
        else if (unitItem != null && item.getId() == unitItem.getId())
            LearnWordListActivity.start(lexiconItem.getId(), item.getId());
        else
            MyDialog.create(-1, "提醒", "该单元还没解锁，请先完成前置课程")
                    .setAffirm("去练习", new MyDialog.OnClickListener() {
                        @Override
                        public void onClick(MyDialog dialog) {
                            UmUtils.sendFunction("学习-去练习");
                            if (unitItem != null)
                                PracticeWordListActivity.start(unitItem.getId());
                            else
                                PracticeWordListActivity.start(item.getId());
                            dialog.dismiss();
                        }
                    }).show();
    }

    @Override
    public void loadAd(List<RotationDTO> info) {
        // Only the first banner is used; an empty or null list leaves the ad view unchanged.
        if (info == null || info.size() == 0) return;
        RotationDTO rotationDTO = info.get(0);
        // The view's scale is height over width, so a 750x300 banner gives 0.4. The zero checks
        // prevent a division by zero and leave the view's scale unchanged.
        if (rotationDTO.getHeight() != 0 && rotationDTO.getWidth() != 0)
            ivAd.setScale(rotationDTO.getHeight() * 1f / rotationDTO.getWidth());
        // The image is drawn with corners rounded by 20.
        Glide.with(ivAd).load(new MyGlideUrl(rotationDTO.getThumb())).apply(RequestOptions.bitmapTransform(new CornerTransform(getSuperActivity(), 20f).setExceptCorner(false))).into(ivAd);
        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmUtils.sendMarketingExposure("首页-banner(点击)");
                WebActivity.start(rotationDTO.getUrl(), rotationDTO.getTitle(), true);
            }
        });
    }

    @Override
    public void loadUnitListSucceed(List<UnitItem> unitItems) {
        // The units are saved to LexiconUtil before the list is built; loadSucceed falls back to
        // LexiconUtil's selected unit when unitItem is null.
        LexiconUtil.getInstance().addSelectedUnit(unitItems);
        createUnitAdapter(unitItems);
        // An unfinished current unit sends btSkip to that unit's practice list. A finished one,
        // which happens only when every unit is done, sends it to lexicon selection. With an empty
        // list unitItem stays null and btSkip keeps the listener set in updateData.
        if (unitItem != null && unitItem.getPractise() < unitItem.getChild_num()) {
            btSkip.setText("开始练习");
            btSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UmUtils.sendFunction("学习-开始练习");
                    PracticeWordListActivity.start(unitItem.getId());
                }
            });
        } else {
            if (unitItem != null && unitItem.getPractise() >= unitItem.getChild_num()) {
                btSkip.setText("选择词库");
                btSkip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppManager.getAppManager().start(LexiconSelectListActivity.class);
                    }
                });
            }
        }
        // This ends the pull-to-refresh that updateData left running on the lexicon branch.
        if (srl.isRefreshing()) srl.finishRefresh();
    }

    @Override
    public void loadUnitListError(String msg) {
        // On failure unitItem stays null, so the temporary btSkip listener from updateData does
        // nothing.
        mToast.makeText(msg);
        if (srl.isRefreshing()) srl.finishRefresh();
    }


    @Override
    public void loadWx(String wx) {
        // The popup is shown over the host activity's view, and the cast requires the host to be a
        // BaseActivity.
        CopyWxWindow copyWxWindow = new CopyWxWindow(getContext(), wx);
        CopyWxWindow popup = (CopyWxWindow) copyWxWindow.createPopup();
        popup.show(((BaseActivity) getActivity()).getView());
    }

    @Override
    public void loadWxError(String msg) {
        mToast.makeText(msg);
    }

    @Override
    public void loadLexiconListSucceed(List<LexiconItem> lexiconItems) {
        // An empty result leaves lexiconItem null and the screen on 选择词库.
        if (lexiconItems != null && lexiconItems.size() > 0) {
            // The first lexicon is stored as the selection, so the updateData that follows finds
            // it and loads its units.
            lexiconItem = lexiconItems.get(0);
            LexiconUtil.getInstance().addSelectedLexicon(lexiconItem);
            updateData();
        }
    }

    @Override
    public void loadSucceed(List<WordItem> data) {
        // Falls back to the unit saved in LexiconUtil when skipSelect or updateData has cleared
        // unitItem.
        if (unitItem == null) unitItem = LexiconUtil.getInstance().getSelectedUnitItem();
        // 0 opens learning, 1 and any unlisted value open practice, and 4 opens nothing. The casts
        // require the presenter to deliver an ArrayList.
        switch (skipType) {
            case 0:
                LearnWordActivity.start((ArrayList<WordItem>) data, lexiconItem.getId(), unitItem.getId(), true);
                break;
            case 1:
                PracticeWordActivity.start((ArrayList<WordItem>) data, unitItem.getId());
                break;
            case 4:
                break;
            default:
                PracticeWordActivity.start((ArrayList<WordItem>) data, unitItem.getId());
                break;
        }
    }

    @Override
    public void loadError(String msg) {
        // The error is only shown as a toast; skipType and unitItem are left as they were.
        mToast.makeText(msg);
    }
}
