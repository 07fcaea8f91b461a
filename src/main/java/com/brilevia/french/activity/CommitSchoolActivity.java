/*
 * Shows a class's libs as an accordion where only one lib's chapter list is open at a time. It
 * lets the user submit homework for chapters that have a task not yet finished. The class data
 * comes from the "data" intent extra. A commit goes through the presenter p, which reports back
 * through commitSucceed or commitError with the same chapter object. On success, is_task is set to
 * 0 so that chapter's button is hidden when the list rebinds.
 */
package com.brilevia.french.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.bean.HttpClassDetailsBean;
import com.brilevia.french.presenter.CommitSchoolPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.MyAdapter;
import com.brilevia.french.view.CommitSchoolView;
import com.brilevia.french.widget.mToast;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

public class CommitSchoolActivity extends BaseActivity<CommitSchoolPresenter> implements CommitSchoolView {

    @BindView(R.id.listView)
    ListView listView;
    /**
     * Position of the lib whose chapter list is open. It starts at 0, so the first lib is open,
     * and tapping another lib's name moves it there.
     */
    private int thisOpenIndex =0;

    private HttpClassDetailsBean.HttpClassDetailsData data;
    private MyAdapter<HttpClassDetailsBean.HttpClassDetailsData.ClassItem> classItemMyAdapter;

    @Override
    public void commitSucceed(HttpClassDetailsBean.HttpClassDetailsData.ClassItem.ChapterDTO bean) {
        mToast.makeText(bean.getChapter_name()+"提交成功");
        // With is_task set to 0, the commit condition fails on rebind, so the button disappears.
        // Refreshing the outer adapter rebuilds every inner chapter adapter.
        bean.setIs_task(0);
        classItemMyAdapter.notifyDataSetChanged();
    }

    @Override
    public void commitError(String errMsg, HttpClassDetailsBean.HttpClassDetailsData.ClassItem.ChapterDTO bean) {
        // On failure, only a toast is shown; the chapter is left unchanged, so its button stays
        // for a retry.
        mToast.makeText(bean.getChapter_name()+"提交失败");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void updateData() {

    }

    @Override
    public void bindView() {
        data = (HttpClassDetailsBean.HttpClassDetailsData) getIntent().getSerializableExtra("data");
        // Without the extra nothing is bound, and the list stays empty.
        if(data!=null){
            classItemMyAdapter = new MyAdapter<HttpClassDetailsBean.HttpClassDetailsData.ClassItem>(R.layout.item1,data.getLib()) {
                @Override
                public void bindView(ViewHolder holder, HttpClassDetailsBean.HttpClassDetailsData.ClassItem lib) {
                    holder.setText(R.id.tvName,lib.getLib_name())
                            .setOnClickListener(R.id.tvName, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The tapped row's position becomes the open one. The refresh
                                    // rebinds every row, so that lib opens and the one open before
                                    // closes.
                                    thisOpenIndex = holder.getItemPosition();
                                    notifyDataSetChanged();
                                }
                            });
                    ListView listView = holder.getView(R.id.listView);
                    if(thisOpenIndex == holder.getItemPosition()){
                        listView.setVisibility(View.VISIBLE);
                    }else{
                        listView.setVisibility(View.GONE);
                    }
                    // Each bind creates a fresh inner adapter over the lib's chapter list.
                    listView.setAdapter(new MyAdapter<HttpClassDetailsBean.HttpClassDetailsData.ClassItem.ChapterDTO>(R.layout.item_school, lib.getChapter()){
                        @Override
                        public void bindView(ViewHolder holder, HttpClassDetailsBean.HttpClassDetailsData.ClassItem.ChapterDTO chapter) {
                            holder.setText(R.id.tvClassName,chapter.getChapter_name());
                            ShadowButton button = holder.getView(R.id.btCommit);
                            // A chapter with homework (is_task 1) not yet finished shows the
                            // commit button.
                            if(chapter.getIs_task()==1&&chapter.getFinish_task()!=1){
                                holder.setTextColor(R.id.tvClassName,Color.parseColor("#333333"));
                                button.setVisibility(View.VISIBLE);
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The chapter object itself is passed on, so the result
                                        // callbacks can change it in place.
                                        p.commit(chapter);
                                    }
                                });
                            }else{
                                holder.setTextColor(R.id.tvClassName,Color.parseColor("#969696"));
                                button.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            };
            listView.setAdapter(classItemMyAdapter);
        }
    }
    /**
     * Opens this screen through AppManager with the title "提交作业" and the class data.
     */
    public static void start(HttpClassDetailsBean.HttpClassDetailsData data) {
        AppManager.getAppManager().start(CommitSchoolActivity.class,"提交作业", -1,data);
    }
}
