/*
 * Lets the user pick words for review from groups delivered by the presenter, then opens the
 * learning or the practice session with the picked words. Each group is a row of an outer list
 * holding its own inner list of words; checkboxes on both levels write the isSelect flag of the
 * shared WordRecordItem objects, which getSelectWord collects. Selection mode is on while either
 * button is hidden: the first tap on a button hides the other and shows the checkboxes, a second
 * tap starts the session, and the title bar's right action leaves the mode.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.lexicon.WordRecordItem;
import com.brilevia.french.presenter.GoOverSelectPresenter;
import com.brilevia.french.utils.MyBaseRecyclerAdapter;
import com.brilevia.french.utils.MyViewHolder;
import com.brilevia.french.utils.UmUtils;
import com.brilevia.french.view.GoOverSelectView;
import com.brilevia.french.widget.RadioImage;
import com.brilevia.french.widget.TitleLayout;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

import java.util.ArrayList;
import java.util.List;

public class GoOverSelectActivity extends BaseActivity<GoOverSelectPresenter> implements GoOverSelectView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.btLearn)
    ButtonView btLearn;
    @BindView(R.id.btPractice)
    ShadowButton btPractice;


    @Override
    public void bindView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Results arrive through loadUnfamiliar, loadFuzzy and loadFamiliar; the adapter must
        // exist before they are delivered, which holds only if the presenter calls back
        // asynchronously.
        p.load();
        adapter = new MyBaseRecyclerAdapter<Item>(list) {
            @Override
            protected void bindData(MyViewHolder holder, int position, Item item) {
                holder.text(R.id.tvTitle, item.title);
                RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
                RadioImage radioImage = holder.findViewById(R.id.radioView);
                // Sets every word of the group to the group's state, redraws the inner list, and
                // stores the state in the group so a rebind shows it again.
                radioImage.setOnClickListener(new RadioImage.OnClickListener1() {
                    @Override
                    public void OnClick() {
                        for (WordRecordItem wordRecordItem : item.data) {
                            wordRecordItem.isSelect = radioImage.isChecked;
                        }
                        recyclerView.getAdapter().notifyDataSetChanged();
                        item.isChecked = radioImage.isChecked;
                    }
                });
                // Checkboxes appear only in selection mode; the notifyDataSetChanged calls in
                // openSelect rebind rows to apply this.
                radioImage.setVisibility(isOpenSelect() ? View.VISIBLE : View.GONE);
                radioImage.setChecked(item.isChecked);
                // Each bind builds a fresh inner adapter over the group's words, so it picks up
                // their current isSelect flags.
                recyclerView.setLayoutManager(new LinearLayoutManager(GoOverSelectActivity.this));
                recyclerView.setAdapter(getAdapter(item.data));
            }

            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.item_go_over_select;
            }
        };
        recyclerView.setAdapter(adapter);
    }

    public boolean isOpenSelect() {
        // True once openSelect has hidden one button; the cancel action shows both again.
        return btLearn.getVisibility() != View.VISIBLE || btPractice.getVisibility() != View.VISIBLE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_go_over_select;
    }

    MyBaseRecyclerAdapter<Item> adapter;
    private List<Item> list = new ArrayList<>();

    @Override
    public void loadUnfamiliar(List<WordRecordItem> words) {
        // An empty or null group gets no row; the same holds in the other two callbacks.
        if (words != null && words.size() > 0) {
            adapter.add(new Item("陌生单词", words));
        }
    }

    @Override
    public void loadFuzzy(List<WordRecordItem> words) {
        if (words != null && words.size() > 0) {
            adapter.add(new Item("模糊单词", words));
        }
    }

    @Override
    public void loadFamiliar(List<WordRecordItem> words) {
        if (words != null && words.size() > 0) {
            adapter.add(new Item("熟悉单词", words));
        }
    }

    /**
     * Inner list of one group; its checkbox writes the word object itself, the one the group
     * toggle and getSelectWord read.
     */
    public MyBaseRecyclerAdapter<WordRecordItem> getAdapter(List<WordRecordItem> list) {
        return new MyBaseRecyclerAdapter<WordRecordItem>(list) {
            @Override
            protected void bindData(MyViewHolder holder, int position, WordRecordItem item) {
                RadioImage radioImage = holder.findViewById(R.id.radioView);
                if (isOpenSelect()) {
                    radioImage.setVisibility(View.VISIBLE);
                    radioImage.setChecked(item.isSelect);
                    radioImage.setOnClickListener(new RadioImage.OnClickListener1() {
                        @Override
                        public void OnClick() {
                            item.isSelect = radioImage.isChecked;
                        }
                    });
                } else {
                    radioImage.setVisibility(View.GONE);
                }
                holder.text(R.id.tvWord, item.getLetter_info().getWord())
                        .text(R.id.tvDesc, item.getLetter_info().getNote());
            }

            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.item_go_over_select_item;
            }
        };
    }

    /**
     * forLearning chooses which button stays to start the session; the other is hidden, which
     * turns selection mode on.
     */
    public void openSelect(boolean forLearning) {
        titleLayout.setRight("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the cancel action. The isSelect flags are kept, so reopening selection
                // shows the earlier picks.
                titleLayout.setRight(null, null);
                btLearn.setVisibility(View.VISIBLE);
                btLearn.setText("学习");
                btPractice.setText("练习");
                btPractice.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        });
        if (forLearning) {
            btPractice.setVisibility(View.GONE);
            btLearn.setText("开始学习");
        } else {
            btLearn.setVisibility(View.GONE);
            btPractice.setText("开始练习");
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btLearn)
    public void openLearnSelect() {
        // A visible practice button means selection mode is off, so this tap only enters it.
        if (btPractice.getVisibility() == View.VISIBLE) {
            openSelect(true);
        } else {
            ArrayList<WordRecordItem> selectWord = getSelectWord();
            // Nothing picked: the toast asks for a selection and the screen stays.
            if (selectWord == null || selectWord.size() == 0) {
                Toast.makeText(this, "请选择单词", Toast.LENGTH_SHORT).show();
                return;
            }
            UmUtils.sendFunction("复习-单词选择-开始学习");
            GoOverAndLearnActivity.start(selectWord);
        }
    }

    @Override
    public void updateData() {

    }

    public ArrayList<WordRecordItem> getSelectWord() {
        // Collects picked words group by group in adapter order; returns an empty list, never
        // null, when nothing is picked.
        ArrayList<WordRecordItem> list = new ArrayList<>();
        List<Item> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            Item item = data.get(i);
            for (WordRecordItem wordRecordItem : item.data) {
                if (wordRecordItem.isSelect) {
                    list.add(wordRecordItem);
                }
            }
        }
        return list;
    }

    @OnClick(R.id.btPractice)
    public void openPracticeSelect() {
        if (btLearn.getVisibility() == View.VISIBLE) {
            openSelect(false);
        } else {
            ArrayList<WordRecordItem> selectWord = getSelectWord();
            if (selectWord == null || selectWord.size() == 0) {
                Toast.makeText(this, "请选择单词", Toast.LENGTH_SHORT).show();
                return;
            }
            UmUtils.sendFunction("复习-单词选择-开始练习");
            GoOverAndPracticeActivity.start(getSelectWord());
        }
    }

    /**
     * One outer row: a title, the group checkbox's state and the group's words.
     */
    private class Item {
        public String title;
        public boolean isChecked;
        public List<WordRecordItem> data;

        public Item(String title, List<WordRecordItem> data) {
            this.title = title;
            // The group checkbox starts checked for every group except "熟悉单词"; this sets only the
            // displayed state, not the words' isSelect flags.
            this.isChecked = !title.equals("熟悉单词");
            this.data = data;
        }
    }
}
