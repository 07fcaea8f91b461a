/*
 * Shows the letter lessons as a list in which a row unlocks once the user's progress level is high
 * enough. bindView asks the presenter for the rows, and updateData asks it for the level. The two
 * answers arrive separately through loadList and loadLevel, and whichever comes second makes the
 * rows show their real lock state. A row's learn or challenge button first stores its title (and
 * level) in fields, then calls the presenter, whose answer arrives in openLearn or openEmigrated
 * and starts the next screen with those fields.
 */
package com.brilevia.french.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.bean.LetterEmigratedData;
import com.brilevia.french.bean.LetterLearnData;
import com.brilevia.french.bean.LetterLearnMessageBean;
import com.brilevia.french.bean.LetterSelectedBean;
import com.brilevia.french.presenter.EmigratedPresenter;
import com.brilevia.french.utils.MyAdapter;
import com.brilevia.french.view.EmigratedView;
import com.brilevia.french.widget.TitleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个字母列表
 */
public class LetterSelectedActivity extends BaseActivity<EmigratedPresenter> implements EmigratedView {

    @BindView(R.id.listView)
    ListView listView;


    private MyAdapter<LetterSelectedBean.EmigratedData> adapter;

    private String type = "french_letter";
    /**
     * Stays -1 until loadLevel answers, so until then no row passes the position < level check,
     * and every row with a level above -1 shows its lock icons.
     */
    private int level = -1;
    private String title;
    private int themeId = -1;
    /**
     * Level of the challenge row clicked last; openEmigrated reads it after the presenter answers.
     */
    private int clickLevel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zimu_selected_list;
    }

    @Override
    public void bindView() {
        p.loadEmigratedList(type);
        TitleLayout titleLayout = findViewById(R.id.titleLayout);
        // The right title button opens a video page with a fixed address and title.
        titleLayout.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoOpenActivity.start("https://static.app.example/french/app_word.mp4", "字母讲解");
            }
        });
    }

    @Override
    public void updateData() {
        p.loadLevel(type);
    }

    /**
     * If the list already exists, notifyDataSetChanged rebinds the visible rows with the new
     * level; if not, loadList's rows read this field when they are built.
     */
    @Override
    public void loadLevel(int level) {
        this.level = level;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData(LetterLearnMessageBean bean, int index) {

    }

    @Override
    public void loadList(List<LetterSelectedBean.EmigratedData> list) {
        adapter = new MyAdapter<LetterSelectedBean.EmigratedData>(R.layout.item_zimu_selected_list, list) {
            @Override
            public void bindView(ViewHolder holder, LetterSelectedBean.EmigratedData obj) {
                // The icons hide when the row's level is within reach: with level 3, rows of level
                // 0 to 3 hide them and a row of level 4 shows them.
                if (level >= obj.getLevel()) {
                    holder.setVisibility(R.id.iv2, View.GONE);
                    holder.setVisibility(R.id.iv1, View.GONE);
                } else {
                    holder.setVisibility(R.id.iv1, View.VISIBLE);
                    holder.setVisibility(R.id.iv2, View.VISIBLE);
                }
                holder.setText(R.id.tvTitle, obj.getTitle());
                holder.setOnClickListener(R.id.btLearn, new View.OnClickListener() {
                    @Override
                    public void onClick(View vv) {
                        // The gate uses the row's position, not its level: with level 3, only the
                        // rows at positions 0, 1 and 2 respond.
                        if (holder.getItemPosition() < level) {
                            // openLearn reads the title, and a cached lesson answers at once.
                            title = obj.getTitle();
                            p.openLearn(obj.getId());
                        }
                    }
                });
                holder.setOnClickListener(R.id.btEmigrated, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.getItemPosition() < level) {
                            title = obj.getTitle();
                            themeId = obj.getId();
                            clickLevel = obj.getLevel();
                            // The flag is true only when level is above the row's level, e.g.
                            // level 3 with a row of level 2; a row of level 3 gets false.
                            p.openEmigrated(obj.getId(), level > obj.getLevel());
                        }
                    }
                });
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    public void openLearn(ArrayList<LetterLearnData> list) {
        Intent intent = new Intent(this, LetterLearnActivity.class);
        intent.putExtra("title", title);
        intent.putParcelableArrayListExtra("data", list);
        startActivity(intent);
    }

    @Override
    public void openEmigrated(ArrayList<LetterEmigratedData> list, boolean isCommit) {
        // Passes the level of the row clicked, so passing it unlocks the row after it.
        LetterEmigratedActivity.start(clickLevel, type, list, title);
    }
}
