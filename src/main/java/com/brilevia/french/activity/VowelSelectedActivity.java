/*
 * Shows a grid of letter themes for the type string passed in the "typename" extra, unlocked up to
 * a level the presenter reports. updateData asks the presenter for both the level and the list.
 * The two answers arrive through loadLevel and loadList in either order, and each one redraws the
 * grid, so the lock state always reflects the level stored at that moment. Tapping an unlocked
 * cell asks the presenter to load that theme, and its loadData callback opens the detail screen
 * with the whole list and the tapped position.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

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
 * description：法语元音选择
 * 法语辅音选择
 */
public class VowelSelectedActivity extends BaseActivity<EmigratedPresenter> implements EmigratedView {
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;

    private MyAdapter<LetterSelectedBean.EmigratedData> adapter;

    private String type;
    public static String TYPE_VOWEL = "french_vowel";
    public static String TYPE_CONSONANT = "french_consonant";

    /**
     * Stays -1 until loadLevel runs, so every cell is drawn locked and no click passes the
     * position check before the level arrives.
     */
    private int level=-1;

    @Override
    public void bindView() {
        type = getIntent().getStringExtra("typename");
        titleLayout.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's right button plays a guide video, whatever type was selected.
                VideoOpenActivity.start("https://static.media-host.example/french/app_guide.mp4", "导学视频");
            }
        });
        adapter = new MyAdapter<LetterSelectedBean.EmigratedData>(R.layout.item_grid_lock) {
            @Override
            public void bindView(ViewHolder holder, LetterSelectedBean.EmigratedData item) {
                holder.setText(R.id.tvContent, item.getTitle());
                // Cells before the level are unlocked. With level 3, positions 0 to 2 get the blue
                // background and hidden lock icons, while position 3 onward stays grey, disabled
                // and shows iv1 and iv2.
                if(holder.getItemPosition()<level) {
                    holder.setTextColor(R.id.tvContent, getColor(R.color.white));
                    holder.getItemView().setBackgroundResource(R.drawable.bj_btn_blue1);
                    holder.setVisibility(R.id.iv1, View.GONE);
                    holder.setVisibility(R.id.iv2, View.GONE);
                    holder.getItemView().setEnabled(true);
                }else {
                    holder.setTextColor(R.id.tvContent, getColor(R.color.hei3));
                    holder.getItemView().setBackgroundResource(R.drawable.bj_tr_gray);
                    holder.setVisibility(R.id.iv1, View.VISIBLE);
                    holder.setVisibility(R.id.iv2, View.VISIBLE);
                    holder.getItemView().setEnabled(false);
                }
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Mirrors the lock rule in bindView, so a click on a locked cell does nothing. The
                // position passed here comes back through loadData.
                if(position<level) {
                    p.loadTheme(adapter.getItem(position).getId(),position,true);
                }
            }
        });
        titleLayout.setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public void updateData() {
        p.loadLevel(type);
        p.loadEmigratedList(type);
    }

    @Override
    public void openEmigrated(ArrayList<LetterEmigratedData> list, boolean isCommit) {
    }

    @Override
    public void openLearn(ArrayList<LetterLearnData> list) {

    }

    @Override
    public void loadLevel(int level) {
        // Redraws only when items exist; if the list has not arrived yet, loadList will bind the
        // cells later using this stored level.
        this.level=level;
        if (adapter.getCount()>0){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadList(List<LetterSelectedBean.EmigratedData> list) {
        adapter.updateAll(list);
    }

    @Override
    public void loadData(LetterLearnMessageBean message, int position) {

        // The message is not used here; the detail screen receives every loaded item so it can
        // move between them, starting at the tapped position.
        VowelDetailActivity.start((ArrayList<LetterSelectedBean.EmigratedData>) adapter.getData(),position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vowel_selected;
    }
}
