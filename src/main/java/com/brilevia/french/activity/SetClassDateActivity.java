/*
 * Edits a weekly set of class time slots, with one swipeable page per day, each page a ListView of
 * switches bound to ClassDateBeanItem.Item objects. The presenter fills all seven pages at once
 * through loadClassDateList, and a pull on the refresh layout asks again. Flipping a switch
 * changes the item's state in place. Saving sends every item of the visible page and, on success,
 * marks those items as saved. Tab taps, swipes, the back key, the title back arrow and the cancel
 * button first check the visible page for pending edits, then offer either a save or a discard
 * dialog.
 */
package com.brilevia.french.activity;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.bean.ClassDateBeanItem;
import com.brilevia.french.presenter.SetClassDatePresenter;
import com.brilevia.french.utils.MyAdapter;
import com.brilevia.french.utils.Phone;
import com.brilevia.french.utils.SystemConst;
import com.brilevia.french.view.SetClassDateView;
import com.brilevia.french.widget.MyDialog;
import com.brilevia.french.widget.TitleLayout;
import com.brilevia.french.widget.mToast;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

import github.chenupt.springindicator.SpringIndicator;
import github.chenupt.springindicator.TabClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SetClassDateActivity extends BaseActivity<SetClassDatePresenter> implements SetClassDateView, OnRefreshListener {

    @BindView(R.id.tabLayout)
    SpringIndicator tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private List<ListView> views = new ArrayList<>();
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;

    /**
     * Save is offered only when the visible page has changes; otherwise a toast says there is
     * nothing to change.
     */
    @OnClick(R.id.btCommit)
    public void commit() {
        if (currentIsUpdate()) {
            openIsCommitDialog();
        } else {
            mToast.makeText("无修改");
        }
    }

    /**
     * Built on first use and then reused; its listener reads the page index at click time, so it
     * saves whichever page is visible when the user confirms.
     */
    private MyDialog isCommitDialog;

    public void openIsCommitDialog() {
        if (isCommitDialog == null) {
            isCommitDialog = MyDialog.create(R.layout.layout2)
                    .setAffirm("确认保存", new MyDialog.OnClickListener() {
                        @Override
                        public void onClick(MyDialog dialog) {
                            // Every item on the visible page is sent as an id and state pair,
                            // whether it changed or not.
                            List<SetClassDatePresenter.Item> data = new ArrayList<>();
                            for (ClassDateBeanItem.Item item : ((MyAdapter<ClassDateBeanItem.Item>) views.get(viewPager.getCurrentItem()).getAdapter()).getData()) {
                                data.add(new SetClassDatePresenter.Item(item.getId(), item.getState()));
                            }
                            p.commit(data);
                            dialog.dismiss();
                        }
                    });
            ((TextView) isCommitDialog.findViewById(R.id.tvTitle)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) isCommitDialog.findViewById(R.id.tvTitle)).setTextSize(17);
        }
        isCommitDialog.show();
    }

    /**
     * Cancel goes the same way as the back key, so unsaved edits raise the discard dialog.
     */
    @OnClick(R.id.btCancel)
    public void cancel() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // With no pending edits the screen closes at once; otherwise the user must confirm leaving
        // and losing the edits.
        if (!currentIsUpdate()) finish();
        else openNoCommitDialog();
    }

    /**
     * Only the visible page is checked, so edits left on another page are not seen here; tab
     * taps and swipes are held on a page while its edits are pending, so none are left elsewhere.
     */
    public boolean currentIsUpdate() {
        for (ClassDateBeanItem.Item item : getCurrentData()) {
            if (item.isUpdate()) return true;
        }
        return false;
    }


    /**
     * Built lazily like the save dialog; confirming closes the screen and drops the edits, and
     * cancelling only hides the dialog.
     */
    private MyDialog noCommitDialog;

    public void openNoCommitDialog() {
        if (noCommitDialog == null) {
            noCommitDialog = MyDialog.create(R.layout.layout1)
                    .setAffirm("确认退出", new MyDialog.OnClickListener() {
                        @Override
                        public void onClick(MyDialog dialog) {
                            dialog.dismiss();
                            SetClassDateActivity.super.finish();
                        }
                    }).setCancel(new MyDialog.OnClickListener() {
                        @Override
                        public void onClick(MyDialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }
        noCommitDialog.show();
    }

    @Override
    public void loadClassDateList(Map<String, ClassDateBeanItem> data) {
        // Page i takes the map entry under the string key of i + 1, so page 0 reads "1" and page 6
        // reads "7"; each call replaces a page's whole list.
        for (int i = 0; i < views.size(); i++) {
            ((MyAdapter<ClassDateBeanItem.Item>) views.get(i).getAdapter()).updateAll(data.get(i + 1 + "").getData());
        }

        // Tab labels are set after the pages are filled, from SystemConst.tabStrings in tab order.
        for (int i = 0; i < tabLayout.getTabs().size(); i++) {
            ((TextView) tabLayout.getTabs().get(i)).setText(SystemConst.tabStrings[i]);
        }
        // Ends the pull-to-refresh animation; the error path below does the same, so a failed load
        // does not leave it spinning.
        srl.finishRefresh();
    }

    @Override
    public void loadClassDateError(String error) {
        mToast.makeText(error);
        srl.finishRefresh();
    }

    @Override
    public void setClassDateError(String error) {
        mToast.makeText(error);
    }

    @Override
    public void setClassDateSucceed() {
        mToast.makeText("提交成功");
        // Marks the visible page's items as saved, so currentIsUpdate turns false and tab taps and
        // swipes are allowed again.
        updateCurrentData();
    }

    /**
     * Relies on every page's adapter being the MyAdapter made by createAdapter; the visible page
     * is the ViewPager's current item.
     */
    public List<ClassDateBeanItem.Item> getCurrentData() {
        return ((MyAdapter<ClassDateBeanItem.Item>) views.get(viewPager.getCurrentItem()).getAdapter()).getData();
    }

    public void updateCurrentData() {
        for (ClassDateBeanItem.Item item : getCurrentData()) {
            item.updateSucceed();
        }
    }

    @Override
    public void bindView() {
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(this);


        // Seven pages, one per day; the list must be filled before setAdapter because getCount
        // reads its size.
        for (int i = 1; i < 8; i++) {
            views.add(createListView());
        }

        // Each page object is the ListView itself, so isViewFromObject is an identity check and
        // pages are only added and removed, never rebuilt.
        viewPager.setAdapter(pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(views.get(position));
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return object == view;
            }
        });
        tabLayout.setViewPager(viewPager);
        // Returning true lets the tab switch; returning false keeps the current page and opens the
        // save dialog instead.
        tabLayout.setOnTabClickListener(new TabClickListener() {
            @Override
            public boolean onTabClick(int index) {
                if (!currentIsUpdate()) {
                    return true;
                } else {
                    openIsCommitDialog();
                    return false;
                }
            }
        });

        // A swipe is held to the same rule: landing on another page while a page has unsaved
        // edits goes back to that page and opens the save dialog.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages are scanned in index order and the first other page found with edits is
                // the one returned to; the newly selected page itself is skipped.
                for (int i = 0; i < views.size(); i++) {
                    for (ClassDateBeanItem.Item item : ((MyAdapter<ClassDateBeanItem.Item>) views.get(i).getAdapter()).getData()) {
                        if (i != position && item.isUpdate()) {
                            viewPager.setCurrentItem(i);
                            openIsCommitDialog();
                            return;
                        }
                    }
                }
            }
        });

        // Returns false, so touches are not consumed and the ViewPager still handles swipes.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // First load, the same request a pull-to-refresh makes.
        p.setClassDate();

        titleLayout.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createExplain().show();
            }
        });
        // The title back arrow follows the same rule as onBackPressed.
        titleLayout.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentIsUpdate()) {
                    openNoCommitDialog();
                } else finish();
            }
        });
    }

    /**
     * A new dialog is built on each tap of the title's right button; its back icon dismisses it.
     */
    public Dialog createExplain() {
        View view = View.inflate(this, R.layout.dialog_explain, null);

        Dialog alertDialog = new Dialog(this);
        alertDialog.setContentView(view);
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        return alertDialog;
    }

    public ListView createListView() {
        ListView listView = new ListView(this);

        listView.setAdapter(createAdapter());
        // With no divider drawable, the height set below leaves a blank gap of six dp between
        // rows.
        listView.setDivider(null);
        listView.setPadding(Phone.dp2px(16), 0, Phone.dip2px(16), 0);
        listView.setDividerHeight(Phone.dp2px(6));


        return listView;
    }

    public MyAdapter<ClassDateBeanItem.Item> createAdapter() {
        return new MyAdapter<ClassDateBeanItem.Item>(R.layout.item_date_set, new ArrayList()) {
            @Override
            public void bindView(ViewHolder holder, ClassDateBeanItem.Item item) {
                holder.setText(R.id.tvDate, item.getStart_time() + "-" + item.getEnd_time());

                SwitchButton switchButton = holder.getView(R.id.switchBtn);
                // The listener is attached before the row state is applied, so when setChecked
                // flips a reused switch, the callback writes this item's own state back to it and
                // repaints the row.
                switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // A user flip changes the item in place, and isUpdate and the save dialog
                        // later read that change.
                        item.setState(isChecked);
                        updateListViewItemState(holder, item);
                    }
                });

                updateListViewItemState(holder, item);
            }
        };
    }

    /**
     * State 1 shows the slot as on, in blue with the switch checked; any other value shows it gray
     * and unchecked.
     */
    public void updateListViewItemState(MyAdapter.ViewHolder holder, ClassDateBeanItem.Item item) {
        SwitchButton switchButton = holder.getView(R.id.switchBtn);
        CardView cardView = holder.getView(R.id.cardView);
        if (item.getState() == 1) {
            cardView.setCardBackgroundColor(getColor(R.color.blueD2E0FF));
            holder.setTextColor(R.id.tvDate, getColor(R.color.blue2576FF));

            switchButton.setChecked(true);
        } else {
            cardView.setCardBackgroundColor(getColor(R.color.gray6_26));
            holder.setTextColor(R.id.tvDate, getColor(R.color.hei3));

            switchButton.setChecked(false);
        }

    }

    @Override
    public void updateData() {

    }

    /**
     * Pull-to-refresh reloads all seven pages; load-more is turned off in bindView.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        p.setClassDate();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_class_date;
    }
}
