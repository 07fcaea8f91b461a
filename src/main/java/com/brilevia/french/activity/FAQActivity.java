/*
 * Asks four onboarding questions, one page each in a ViewPager with a numbered tab strip. Tapping
 * an option stores it in answers, highlights it, and moves to the next page, or on the last page
 * shows the commit card. commit sends the answers to the presenter only when none is null;
 * otherwise it jumps to the first unanswered page. On success MainActivity opens and this activity
 * finishes, and openStep swaps the intro layout for the pager and its tabs.
 */
package com.brilevia.french.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.base.BaseView;
import com.brilevia.french.presenter.FAQPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.Phone;
import com.brilevia.french.widget.NoScrollTabLayout;
import com.brilevia.french.widget.mToast;

/**
 * First questions after login: the learner's level, goal, daily time and whether a course was
 * taken; the answers are posted and the main screen opens.
 */
public class FAQActivity extends BaseActivity<FAQPresenter> implements BaseView<String> {

    NoScrollTabLayout indicator;
    ViewPager viewPager;
    LinearLayout layout;
    CardView cardViewCommit;

    /**
     * QUESTIONS[i] pairs with OPTIONS[i], so both arrays must keep the same length and order.
     */
    private static final String[] QUESTIONS = {"你的法语水平", "你学法语的目的", "你每天能学习多久", "你报过法语课程吗"};
    private static final String[][] OPTIONS = {
            {"零基础", "入门", "中级", "高级"},
            {"兴趣爱好", "留学", "考试", "工作"},
            {"10分钟", "30分钟", "1小时", "1小时以上"},
            {"是", "否"}};
    /**
     * There is one slot per question, and null marks a question not yet answered.
     */
    private final String[] answers = new String[QUESTIONS.length];

    @Override
    public int getLayoutId() {
        return R.layout.activity_faq;
    }

    @Override
    public void bindView() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // There is one page per question, four in all.
                return QUESTIONS.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is its own view, because instantiateItem returns the view it
                // adds.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = createPage(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // A dropped page is rebuilt by createPage when it comes back; it then shows no
                // highlight, although answers still holds the choice.
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Tabs are titled 1 to 4 from the zero-based positions.
                return String.valueOf(position + 1);
            }
        });
        indicator.setupWithViewPager(viewPager);
    }

    /**
     * One question with its options; a chosen option is kept and the next question shows.
     */
    private View createPage(final int position) {
        // The question text becomes child 0 and the options become children 1 and up, the order
        // the click handler relies on.
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(Phone.dp2px(20), Phone.dp2px(20), Phone.dp2px(20), 0);
        TextView question = new TextView(this);
        question.setText(QUESTIONS[position]);
        question.setTextSize(18);
        question.setTextColor(getColor(R.color.hei3));
        page.addView(question);
        for (final String option : OPTIONS[position]) {
            final TextView tv = new TextView(this);
            tv.setText(option);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, Phone.dp2px(12), 0, Phone.dp2px(12));
            tv.setBackgroundResource(R.drawable.bj_emigrated_un);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = Phone.dp2px(12);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answers[position] = option;
                    ViewGroup parent = (ViewGroup) v.getParent();
                    // The loop starts at 1 to skip the question text, and only the tapped option
                    // gets the selected background; for example, tapping 中级 on page 0 sets
                    // answers[0] to it and highlights only the third option.
                    for (int i = 1; i < parent.getChildCount(); i++) {
                        parent.getChildAt(i).setBackgroundResource(parent.getChildAt(i) == v ? R.drawable.bj_letter_grid_selected : R.drawable.bj_emigrated_un);
                    }
                    // Pages 0 to 2 move on to the next page; page 3, the last, reveals the commit
                    // card instead.
                    if (position < QUESTIONS.length - 1) {
                        viewPager.setCurrentItem(position + 1);
                    } else {
                        cardViewCommit.setVisibility(View.VISIBLE);
                    }
                }
            });
            page.addView(tv, lp);
        }
        page.setBackgroundColor(Color.WHITE);
        return page;
    }

    public void openStep() {
        layout.setVisibility(View.GONE);
        indicator.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
    }

    public void commit() {
        for (int i = 0; i < answers.length; i++) {
            // For example, with answers[2] still null, the pager shows the third question, the
            // toast names it, and nothing is posted.
            if (answers[i] == null) {
                viewPager.setCurrentItem(i);
                mToast.makeText("请回答：" + QUESTIONS[i]);
                return;
            }
        }
        p.commit(answers);
    }

    @Override
    public void updateData() {

    }

    @Override
    public void loadError(String msg) {
        mToast.makeText(msg);
    }

    @Override
    public void loadSucceed(String msg) {
        mToast.makeText(msg);
        // The presenter's message is shown first; then MainActivity opens and this activity
        // finishes, so back does not return to the questions.
        AppManager.getAppManager().start(MainActivity.class);
        finish();
    }
}
