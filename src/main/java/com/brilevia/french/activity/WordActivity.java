/*
 * Lists the user's saved words page by page, each row with a play button and a delete button.
 * Pull-to-refresh replaces the list through the presenter's refreshList callback, and load-more
 * appends through loadList; each callback also ends its spinner. Deleting a word asks the
 * presenter, which answers with deleteSucceed to drop the row or deleteError to show a message.
 * Audio goes through the shared VideoManager instance, which this screen releases on destroy.
 */
package com.brilevia.french.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.bean.WordListBean;
import com.brilevia.french.presenter.WordPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.MyAdapter;
import com.brilevia.french.vga.VideoManager;
import com.brilevia.french.view.WordView;
import com.brilevia.french.widget.mToast;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.xuexiang.xui.utils.ViewUtils;

import java.io.IOException;
import java.util.List;

public class WordActivity extends BaseActivity<WordPresenter> implements OnRefreshLoadMoreListener, WordView {

    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.listView)
    ListView listView;


    private MyAdapter<WordListBean.WordData.DataDTO> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_word;
    }

    @Override
    public void bindView() {


        // The activity handles both refresh and load-more itself and forwards each one to the
        // presenter.
        srl.setOnRefreshLoadMoreListener(this);

        adapter = new MyAdapter<WordListBean.WordData.DataDTO>(R.layout.item_word) {
            @Override
            public void bindView(ViewHolder holder, final WordListBean.WordData.DataDTO item) {
                // Widens the touch areas of the small play and delete icons, by 10 and 16
                // respectively.
                ViewUtils.expendTouchArea(holder.getView(R.id.ivPlay), 10);
                ViewUtils.expendTouchArea(holder.getView(R.id.ivDelete), 16);
                holder.setText(R.id.tvWord, item.getWord()).setText(R.id.tvDesc, item.getSyntax()).setText(R.id.tvDate, item.getCreate_time()).setOnClickListener(R.id.ivPlay, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Plays the word's voice through the shared player; if it fails to
                            // start, the error is only logged.
                            VideoManager.getInstance().start(item.getVoice());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).setOnClickListener(R.id.ivDelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row is removed only after the presenter reports success with this
                        // id.
                        p.deleteWord(item.getWords_id());
                    }
                });
            }
        };

        listView.setAdapter(adapter);

    }

    @Override
    public void updateData() {
        // Opening the screen triggers a refresh, which fetches the first page through onRefresh.
        srl.autoRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        p.loadList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        p.refreshList();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Releases the shared player after the base teardown.
        VideoManager.getInstance().destroy();
    }

    @Override
    public void deleteSucceed(int id) {
        // Matches rows by words_id against the id the presenter confirmed as deleted.
        for (WordListBean.WordData.DataDTO data : adapter.getData()) {
            if (data.getWords_id() == id) {
                adapter.remove(data);
            }
        }
    }

    @Override
    public void deleteError(String error) {
        mToast.makeText(error);
    }

    @Override
    public void loadList(List<WordListBean.WordData.DataDTO> dataBeans) {
        // Appends the next page and stops the load-more spinner, whereas refreshList replaces
        // everything.
        adapter.add(dataBeans);
        srl.finishLoadMore();
    }

    @Override
    public void refreshList(List<WordListBean.WordData.DataDTO> dataBeans) {
        adapter.updateAll(dataBeans);
        srl.finishRefresh();
    }


    public static void start() {
        BaseActivity activity = AppManager.getAppManager().currentActivity();
        activity.startActivity(new Intent(activity, WordActivity.class));
    }
}
