/*
 * Shows one topic, started with its id, above a paged list of replies, and lets the user like,
 * reply and report. The presenter p does all requests: loadDetails fills the topic header, and
 * loadReplyList fills or extends the adapter. The send and like callbacks update the screen
 * without reloading the list. target picks whether the next text goes to the topic or to a reply,
 * and replyLike tells the shared like callbacks which object to change. showTopic rebuilds the
 * header from scratch on every change.
 */
package com.brilevia.french.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.bean.QuanZiBean;
import com.brilevia.french.bean.QuanZiDetailsBean;
import com.brilevia.french.bean.QuanZiDetailsListBean;
import com.brilevia.french.bean.UserInfo;
import com.brilevia.french.fragment.QuanZiFragment;
import com.brilevia.french.presenter.QuanZiDetailsPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.DateUtils;
import com.brilevia.french.utils.MyBaseRecyclerAdapter;
import com.brilevia.french.utils.MyGlideUrl;
import com.brilevia.french.utils.MyViewHolder;
import com.brilevia.french.view.QuanZiDetailsView;
import com.brilevia.french.widget.ImageBrowse;
import com.brilevia.french.widget.ScaleImage;
import com.brilevia.french.widget.TitleLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A topic and its replies: like the topic or a reply, answer either, report the topic.
 */
public class QuanZiDetailsActivity extends BaseActivity<QuanZiDetailsPresenter> implements QuanZiDetailsView {
    private static final String ID = "id";
    /**
     * Indexed by picture count: a topic with n pictures uses LAYOUTS[n], so 0 to 4 pictures are
     * covered.
     */
    private static final int[] LAYOUTS = {R.layout.item_quanzi, R.layout.item_quanzi1, R.layout.item_quanzi2, R.layout.item_quanzi3, R.layout.item_quanzi4};
    /**
     * Ids of the image views, filled in order for the first urls.length pictures.
     */
    private static final int[] IMAGES = {R.id.image1, R.id.image2, R.id.image3, R.id.image4};

    private int topicId;
    private QuanZiDetailsBean.QuanZiDetailsData topic;
    private FrameLayout layoutTopic;
    private SmartRefreshLayout srl;
    private EditText etReply;
    private MyBaseRecyclerAdapter<QuanZiDetailsListBean.QuanZiDetailsListData.DataDTO> adapter;
    /**
     * The reply being answered, null while answering the topic.
     */
    private QuanZiDetailsListBean.QuanZiDetailsListData.DataDTO target;
    /**
     * The text of the last send, kept until the success callback adds it to the list.
     */
    private String sent;
    /**
     * Tells the shared like callbacks whether the last like was for a reply or for the topic.
     */
    private boolean replyLike;

    /**
     * Uses the current activity from AppManager both as the context and to start the screen; only
     * the topic id is passed.
     */
    public static void start(QuanZiBean.QuanZiData.DataDTO item) {
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), QuanZiDetailsActivity.class);
        intent.putExtra(ID, item.getId());
        AppManager.getAppManager().currentActivity().startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quanzi_details;
    }

    @Override
    public void bindView() {
        topicId = getIntent().getIntExtra(ID, 0);
        layoutTopic = findViewById(R.id.layoutTopic);
        etReply = findViewById(R.id.etReply);
        srl = findViewById(R.id.srl);
        ((TitleLayout) findViewById(R.id.titleLayout)).setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportActivity.start(QuanZiDetailsActivity.this, topicId);
            }
        });
        adapter = new MyBaseRecyclerAdapter<QuanZiDetailsListBean.QuanZiDetailsListData.DataDTO>() {
            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.item_reply;
            }

            @Override
            protected void bindData(MyViewHolder holder, int position, final QuanZiDetailsListBean.QuanZiDetailsListData.DataDTO item) {
                // A reply whose reply_id matches a loaded reply is shown as an answer to that
                // reply's author; otherwise the bare message is shown.
                int parent = indexOf(item.getReply_id());
                String msg = parent == -1 ? item.getMsg()
                        : "回复 " + getData().get(parent).getUser_info().getNickname() + "：" + item.getMsg();
                holder.text(R.id.tvName, item.getUser_info().getNickname())
                        .text(R.id.tvDate, item.getCreate_time())
                        .text(R.id.tvContent, msg)
                        .text(R.id.tvLikeNum, item.getLike())
                        .image(R.id.ivAvatar, item.getUser_info().getAvatar())
                        .image(R.id.ivLike, item.getIs_like() == 0 ? R.mipmap.icon_like_gray : R.mipmap.icon_like_yellow)
                        .click(R.id.ivLike, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                replyLike = true;
                                // is_like other than 0 means liked, so the request undoes it with
                                // -1 and otherwise likes with 1; the flag is set first so
                                // changeLike applies the answer to a reply.
                                p.replyLike(item.getId(), item.getIs_like() != 0 ? -1 : 1);
                            }
                        });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target = item;
                        etReply.setHint("回复 " + item.getUser_info().getNickname());
                        etReply.requestFocus();
                    }
                });
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-down refresh is off, so the list grows only by load-more and by sent replies.
        srl.setEnableRefresh(false);
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                p.loadReplyList(topicId);
            }
        });
        findViewById(R.id.tvSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null target sends to the topic, otherwise to the chosen reply; the text is
                // kept in sent for addSent.
                sent = etReply.getText().toString();
                if (target == null) {
                    p.sendReply(topicId, sent);
                } else {
                    p.sendReplyReply(topicId, sent, target.getId());
                }
            }
        });
        p.loadDetails(topicId);
        p.loadReplyList(topicId);
    }

    @Override
    public void updateData() {

    }

    /**
     * Linear search by reply id over the adapter's current data, -1 when absent; it finds parents,
     * skips duplicates in later pages and locates a liked reply.
     */
    private int indexOf(int replyId) {
        List<QuanZiDetailsListBean.QuanZiDetailsListData.DataDTO> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == replyId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Shows the topic in the list's item layout for its number of pictures.
     */
    private void showTopic() {
        // The length of deleteNullUrl's result chooses the layout and how many image slots are
        // filled. The old header is removed and a new one inflated straight into layoutTopic, so
        // calling this again after a like or a reply redraws it. Example: two urls pick LAYOUTS[2]
        // and fill image1 and image2.
        final String[] urls = QuanZiFragment.deleteNullUrl(topic.getImg1(), topic.getImg2(), topic.getImg3(), topic.getImg4());
        layoutTopic.removeAllViews();
        MyViewHolder holder = new MyViewHolder(View.inflate(this, LAYOUTS[urls.length], layoutTopic));
        holder.text(R.id.tvName, topic.getUser_info().getNickname())
                .text(R.id.tvDate, topic.getCreate_time())
                .text(R.id.tvContent, topic.getMsg())
                .text(R.id.tvCommentNum, topic.getMessage_num())
                .text(R.id.tvLikeNum, topic.getLike())
                .image(R.id.ivAvatar, topic.getUser_info().getAvatar())
                .image(R.id.ivLike, topic.getIs_like() == 0 ? R.mipmap.icon_like_gray : R.mipmap.icon_like_yellow)
                .click(R.id.ivLike, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        replyLike = false;
                        p.topicLike(topicId, topic.getIs_like() != 0 ? -1 : 1);
                    }
                });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target = null;
                etReply.setHint("说点什么...");
            }
        });
        for (int i = 0; i < urls.length; i++) {
            final ScaleImage image = holder.findViewById(IMAGES[i]);
            Glide.with(image).load(new MyGlideUrl(urls[i])).placeholder(R.color.loadViewUnColor).into(image);
            final int index = i;
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each picture opens the browser on the full list, starting at its own index.
                    ImageBrowse.openBrowse(image, new ArrayList<>(Arrays.asList(urls)), index);
                }
            });
        }
    }

    @Override
    public void loadDetails(QuanZiDetailsBean.QuanZiDetailsData data) {
        // A null result leaves the header as it was.
        if (data == null) {
            return;
        }
        topic = data;
        showTopic();
    }

    /**
     * page 1 replaces the replies; a later page appends those not shown yet (sent from here).
     */
    @Override
    public void loadReplyList(List<QuanZiDetailsListBean.QuanZiDetailsListData.DataDTO> data, int page) {
        // Later pages skip ids already present, which covers replies that addSent appended locally
        // and the server now returns. Example: the list holds ids 5, 6 and 9 (9 sent here); page 2
        // returns 9 and 10, so only 10 is appended. srl stops its spinner in both cases.
        if (page == 1) {
            adapter.refresh(data);
        } else {
            List<QuanZiDetailsListBean.QuanZiDetailsListData.DataDTO> fresh = new ArrayList<>();
            for (QuanZiDetailsListBean.QuanZiDetailsListData.DataDTO item : data) {
                if (indexOf(item.getId()) == -1) {
                    fresh.add(item);
                }
            }
            adapter.loadMore(fresh);
        }
        srl.finishLoadMore();
    }

    /**
     * Shows the reply just sent at the end, under the id the server gave it.
     */
    private void addSent(int id, int replyId) {
        // The local copy uses sent, the current date and the signed-in user. Then the input and
        // target reset, and the topic is reloaded so its header shows fresh counts.
        adapter.add(new QuanZiDetailsListBean.QuanZiDetailsListData.DataDTO(id, replyId, sent, DateUtils.getDate(), UserInfo.getInstance()));
        etReply.setText("");
        target = null;
        etReply.setHint("说点什么...");
        p.loadDetails(topicId);
    }

    @Override
    public void sendReplySucceed(int topicId, int id) {
        addSent(id, 0);
    }

    @Override
    public void sendReplySucceed2(int replyId, int id) {
        addSent(id, replyId);
    }

    @Override
    public void topicLikeSucceed(int id) {
        changeLike(id, true);
    }

    @Override
    public void topicCancelSucceed(int id) {
        changeLike(id, false);
    }

    private void changeLike(int id, boolean like) {
        // The topic branch ignores id and redraws the whole header. The reply branch finds the
        // reply by id, does nothing if it is no longer listed, and refreshes only its like icon
        // and count. Example: liking the reply at index 3 calls addLikeNum on it, sets is_like to
        // 1 and redraws those two views of row 3.
        if (!replyLike) {
            if (like) {
                topic.addLikeNum();
            } else {
                topic.diminishing();
            }
            topic.setIs_like(like ? 1 : 0);
            showTopic();
            return;
        }
        int index = indexOf(id);
        if (index == -1) return;
        QuanZiDetailsListBean.QuanZiDetailsListData.DataDTO item = adapter.getData().get(index);
        if (like) {
            item.addLikeNum();
        } else {
            item.diminishing();
        }
        item.setIs_like(like ? 1 : 0);
        adapter.refreshView(index, item, R.id.ivLike, R.id.tvLikeNum);
    }
}
