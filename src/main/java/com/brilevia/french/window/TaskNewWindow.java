/*
 * Shows a full-screen popup of three newcomer tasks (practice, watch a lesson, give feedback),
 * with each task's state read from the TaskNew counters. bindView runs in the constructor and
 * again on every showAtLocation, so each button's label, color and enabled state match the
 * counters at show time. A task whose count is above zero shows as completed and disabled;
 * otherwise its button closes the popup and starts that task. The constructor also asks p to load
 * vowels, and the list delivered to loadVowel or loadLetter is what the second task opens.
 */
package com.brilevia.french.window;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brilevia.french.R;
import com.brilevia.french.activity.LetterEmigratedActivity;
import com.brilevia.french.activity.LetterLearnActivity;
import com.brilevia.french.activity.MainActivity;
import com.brilevia.french.activity.VowelDetailActivity;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.base.BasePopup;
import com.brilevia.french.bean.LetterEmigratedData;
import com.brilevia.french.bean.LetterLearnData;
import com.brilevia.french.bean.LetterLearnMessageBean;
import com.brilevia.french.bean.LetterSelectedBean;
import com.brilevia.french.bean.OpenClassDTO;
import com.brilevia.french.bean.TeacherDTO;
import com.brilevia.french.fragment.HomeFragment1;
import com.brilevia.french.lexicon.LexiconUtil;
import com.brilevia.french.presenter.EmigratedPresenter;
import com.brilevia.french.presenter.ZimuPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.TaskNew;
import com.brilevia.french.utils.UmUtils;
import com.brilevia.french.view.EmigratedView;
import com.brilevia.french.view.ZimuView;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

import java.util.ArrayList;
import java.util.List;

public class TaskNewWindow extends BasePopup<ZimuPresenter> implements ZimuView, EmigratedView {
    /*字母*/
    private List<LetterSelectedBean.EmigratedData> list;
    private View view;
    private ShadowButton bt1 = view.findViewById(R.id.btTask1);
    private ShadowButton bt2 = view.findViewById(R.id.btTask2);
    private ShadowButton bt3 = view.findViewById(R.id.btTask3);
    private EmigratedPresenter emigratedPresenter;

    public TaskNewWindow(BaseActivity activity) {
        super(activity);
        bindView();
        // Bound after bindView, so bindView must not rely on this presenter.
        emigratedPresenter = new EmigratedPresenter();
        emigratedPresenter.bindView(this);
        /*加载数据*/
        p.loadVowel();
    }

    @Override
    public void bindView() {
        // 三个任务全部完成时才显示观看按钮
        boolean isShow = false;
        /*练习*/
        if (TaskNew.getInstance().getPracticeCount() > 0) {
            bt1.setUnpressedColor(Color.parseColor("#FFCB37"));
            bt1.setText("已完成");
            bt1.setEnabled(false);
            isShow = true;
        } else {
            bt1.setUnpressedColor(Color.WHITE);
            bt1.setText("去完成");
            bt1.setEnabled(true);
            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each task button dismisses first, so the popup is gone even when the task
                    // cannot start and only a toast appears.
                    dismiss();
                    UmUtils.sendFunction("新人任务-单元-去完成");
                    /*跳转字母*/
                    if (LexiconUtil.getInstance().getSelectedLexicon() == null)
                        Toast.makeText(getView().getContext(), "请选择词库!", Toast.LENGTH_SHORT).show();
                    else {
                        // Requires the current activity to be a MainActivity; starting the
                        // practice is delegated to its HomeFragment1 through callSkipClick.
                        HomeFragment1 homeFragment=  ((MainActivity) AppManager.getAppManager().currentActivity()).getFragment(HomeFragment1.class);
                        homeFragment.callSkipClick();
                    }


                }
            });
        }
        //任务2
        if (TaskNew.getInstance().getSeekVideoCount() > 0) {
            bt2.setUnpressedColor(Color.parseColor("#FFCB37"));
            bt2.setText("已完成");
            bt2.setEnabled(false);
        } else {
            isShow = false;
            bt2.setUnpressedColor(Color.WHITE);
            bt2.setText("去完成");
            bt2.setEnabled(true);
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    UmUtils.sendFunction("新人任务-学习-去完成");
                    // The presenter's list is passed on as an ArrayList and opened at position 0.
                    if (list == null || list.size() == 0)
                        Toast.makeText(activity, "未加载到单词列表", Toast.LENGTH_SHORT).show();
                    else
                        VowelDetailActivity.start((ArrayList<LetterSelectedBean.EmigratedData>) list, 0);

                }
            });
        }
        //反馈
        if (TaskNew.getInstance().getFeedbackCount() > 0) {
            bt3.setUnpressedColor(Color.parseColor("#FFCB37"));
            bt3.setText("已完成");
            bt3.setEnabled(false);
        } else {
            isShow = false;
            bt3.setUnpressedColor(Color.WHITE);
            bt3.setText("去完成");
            bt3.setEnabled(true);
            bt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmUtils.sendFunction("新人任务-反馈-去完成");
                    dismiss();
                    MainActivity mainActivity = (MainActivity) AppManager.getAppManager().currentActivity();
                    // Opens the feedback popup at (0, 0) over the main activity's view.
                    // FeedbackWindow fills the screen, so the position gives no visible offset.
                    new FeedbackWindow(mainActivity).
                            showAtLocation(mainActivity.getView(), Gravity.NO_GRAVITY, 0, 0);
                }
            });
        }
        // isShow ends true only when practice is done, which sets it true, and neither later
        // branch reset it. For example, counts of 1, 0 and 2 leave it false, because the
        // unfinished video task clears it.
        if (isShow) {
            ShadowButton btSeek = getView(R.id.btSeek);
            btSeek.setVisibility(View.VISIBLE);
            btSeek.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    UmUtils.sendFunction("新人任务-已完成-去观看");
                    MainActivity mainActivity = (MainActivity) AppManager.getAppManager().currentActivity();
                        mainActivity.skipItem(2);
                }
            });
        }
        getView().findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Rebinding before each show refreshes the task states, since the counters may have
        // changed while the popup was hidden.
        bindView();
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public View getView() {
        if (view == null) {
            view = View.inflate(activity, R.layout.window_new_task, null);
        }
        return view;
    }

    @Override
    public void loadVowel(List<LetterSelectedBean.EmigratedData> list) {
        this.list = list;
    }

    @Override
    public void loadLetter(List<LetterSelectedBean.EmigratedData> list) {
        this.list = list;
    }

    @Override
    public void openLearn(ArrayList<LetterLearnData> list) {
        Intent intent = new Intent(activity, LetterLearnActivity.class);
        // Requires a non-empty list: its first element is passed as the title extra and the whole
        // list as the data extra.
        intent.putExtra("title", list.get(0));
        intent.putParcelableArrayListExtra("data", list);
        activity.startActivity(intent);
    }

    /**
     * 打开入籍页面
     */
    @Override
    public void openEmigrated(ArrayList<LetterEmigratedData> list, boolean isCommit) {
        // Opens the page with type TYPE_LETTER and the first element's title, so the list must not
        // be empty.
        LetterEmigratedActivity.start(1, ZimuPresenter.TYPE_LETTER, list, list.get(0).getTitle());
    }

    @Override
    public int getPopupHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getPopupWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Load errors do nothing, so list keeps its previous value; if it was never loaded, the second
     * task shows its not-loaded toast.
     */
    @Override
    public void loadListDataError(String message) {

    }

    /**
     * The remaining view callbacks are no-ops; this popup only keeps vowel or letter lists and
     * opens the learn and emigrated pages.
     */
    @Override
    public void loadData(LetterLearnMessageBean data, int position) {

    }

    @Override
    public void loadClassListView(List<OpenClassDTO> data) {
    }

    @Override
    public void loadTeacher(List<TeacherDTO> data) {

    }

    @Override
    public void loadList(List<LetterSelectedBean.EmigratedData> list) {

    }

    @Override
    public void loadLevel(int level) {

    }

    @Override
    public void loadConsonant(List<LetterSelectedBean.EmigratedData> list) {

    }

}
