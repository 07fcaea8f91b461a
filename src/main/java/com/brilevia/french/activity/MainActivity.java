package com.brilevia.french.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.fragment.FragmentGoOver;
import com.brilevia.french.fragment.HomeFragment;
import com.brilevia.french.fragment.QuanZiFragment;
import com.brilevia.french.fragment.UserFragment;

/**
 * Main screen: the tabs' fragments over a bottom bar; each tab's fragment is made once and kept.
 */
public class MainActivity extends BaseActivity {

    private static final String[] TITLES = {"复习", "圈子", "阅读", "我的"};
    private static final Class<?>[] FRAGMENTS = {FragmentGoOver.class, QuanZiFragment.class, HomeFragment.class, UserFragment.class};
    private final Fragment[] fragments = new Fragment[FRAGMENTS.length];
    private LinearLayout layoutTab;
    private int currentItem = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void bindView() {
        layoutTab = findViewById(R.id.layoutTab);
        for (int i = 0; i < TITLES.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skipItem(index);
                }
            });
            layoutTab.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        skipItem(0);
    }

    @Override
    public void updateData() {

    }

    /**
     * Shows the tab at index.
     */
    public void skipItem(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            try {
                fragments[index] = (Fragment) FRAGMENTS[index].newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            transaction.add(R.id.layoutFrame, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitNow();
        for (int i = 0; i < layoutTab.getChildCount(); i++) {
            ((TextView) layoutTab.getChildAt(i)).setTextColor(i == index ? getColor(R.color.mainColor) : Color.parseColor("#999999"));
        }
        currentItem = index;
    }

    /**
     * The tab fragment of that class, made when it was not yet shown.
     */
    public <T extends Fragment> T getFragment(Class<T> cls) {
        for (int i = 0; i < FRAGMENTS.length; i++) {
            if (FRAGMENTS[i].equals(cls)) {
                if (fragments[i] == null) {
                    int current = currentItem;
                    skipItem(i);
                    skipItem(current);
                }
                return cls.cast(fragments[i]);
            }
        }
        return null;
    }
}
