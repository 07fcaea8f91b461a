/*
 * Lists a class's libs with their chapters as a two-level list, lets the user tick chapters that
 * are not yet cached, and queues the ticked ones for download. bindView reads the class data from
 * the "data" intent extra. It builds one Item per lib and one Item1 per chapter, and marks a
 * chapter as downloaded when the download manager reports any status other than UNKNOWN for its
 * stored bean. The check-all control, each chapter's radio and the start button all change the
 * Item1 flags held in itemList, then recount through countSelect and refresh the button label.
 * bindView must run before any of these click handlers, since they read itemList and adapter.
 */
package com.brilevia.french.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liulishuo.okdownload.StatusUtil;
import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.bean.DownloadSqlBean;
import com.brilevia.french.bean.HttpClassDetailsBean;
import com.brilevia.french.utils.DownloadManager;
import com.brilevia.french.utils.MyAdapter;
import com.brilevia.french.widget.RadioImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级缓存
 */
public class ClassDownloadActivity extends BaseActivity {

    @BindView(R.id.ivCheckAll)
    RadioImage ivCheckAll;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tvStartDownload)
    TextView tvStartDownload;

    /**
     * Adapter for the outer lib list; each lib row builds its own inner adapter over that lib's
     * chapter rows.
     */
    private MyAdapter<Item> adapter;
    private List<HttpClassDetailsBean.HttpClassDetailsData.ClassItem> datas;
    private List<Item> itemList;
    private HttpClassDetailsBean.HttpClassDetailsData data;

    /**
     * Number of chapters that are ticked and not yet downloaded; countSelect rewrites it and the
     * start button label shows it.
     */
    private int selectedCount=0;
    @OnClick(R.id.ibBack)
    public void back() {
        finish();
    }

    /**
     * 遍历数据
     */
    @OnClick(R.id.tvStartDownload)
    public void startDownload() {
        // Each ticked chapter that is not yet downloaded has its stored bean loaded by file key
        // and filled with goods, lib and chapter info. It is then unticked, marked downloaded and
        // handed to DownloadManager. Because it is marked downloaded, a second press does not
        // queue it again.
        for (Item item : itemList) {
            for (Item1 item1 : item.list) {
                if(item1.isChecked&&!item1.isDownload){//被选中的且没有下载的加入下载列表
                    DownloadSqlBean sqlBean = DownloadSqlBean.selectBean(item1.chapter.getFile_key());
                    sqlBean.applyData(data.getGoods_sn(),data.getGoods_name(),data.getThumb().getAvthumb(),item.id,item.name,
                            item1.chapter.getId(),item1.chapter.getChapter_name());
                    item1.isChecked=false;
                    item1.isDownload=true;
                    DownloadManager.getInstance().addDownload(sqlBean,null);
                }
            }
        }
        // The refresh hides the radios of newly queued chapters. Every ticked, undownloaded
        // chapter was just cleared, so the recount gives 0 and the label reads "确定缓存(0)".
        adapter.notifyDataSetChanged();
        countSelect();
        tvStartDownload.setText("确定缓存("+selectedCount+")");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_class;
    }

    @Override
    public void updateData() {

    }

    @Override
    public void bindView() {
        setTopNavigationViewHeight();
        data = (HttpClassDetailsBean.HttpClassDetailsData) getIntent().getSerializableExtra("data");
        // A class without a lib list shows an empty list.
        datas = data.getLib() != null ? data.getLib() : new ArrayList<>();
        itemList = new ArrayList<>();
        ivCheckAll.setOnClickListener(new RadioImage.OnClickListener1() {
            @Override
            public void OnClick() {
                selectedCount = 0;
                for (Item item : itemList) {
                    for (Item1 item1 : item.list) {
                        // Every chapter, including ones already downloaded, takes the check-all
                        // state. Downloaded ones stay out of the count through countSelect, and
                        // their radios are hidden.
                        item1.isChecked = ivCheckAll.isChecked;
                    }
                }
                countSelect();
                tvStartDownload.setText("确定缓存("+selectedCount+")");
                adapter.notifyDataSetChanged();
            }
        });
        for (HttpClassDetailsBean.HttpClassDetailsData.ClassItem item : datas) {
            Item libItem = new Item();
            libItem.id=item.getId();
            libItem.name = item.getLib_name();
            libItem.list = new ArrayList();
            itemList.add(libItem);
            for (HttpClassDetailsBean.HttpClassDetailsData.ClassItem.ChapterDTO c : item.getChapter()) {
                Item1 chapterItem = new Item1(c);
                libItem.list.add(chapterItem);
                //加载下载到数据
                DownloadSqlBean bean = DownloadSqlBean.selectBean(c.getFile_key());
                // A status other than UNKNOWN means the chapter's bean is already in the download
                // store.
                if(DownloadManager.getInstance().getStatus(bean)!= StatusUtil.Status.UNKNOWN){//如果是非未知则已经进入下载数据库
                    chapterItem.isDownload=true;
                    // Progress percent is watched time over total time: watchTime 30 and totalTime
                    // 120 give (30*1.0/120)*100 = 25. The zero checks keep a zero totalTime out of
                    // the division.
                    if(bean.watchTime!=0&&bean.totalTime!=0){
                        chapterItem.percent = (int)((bean.watchTime*1.0/bean.totalTime)*100);
                    }
                }
            }
        }

        // datas is never null here, since a missing lib list was replaced by an empty one.
        if (datas != null) {
            // Each outer row shows the lib name and binds a nested ListView over that lib's
            // chapter rows.
            adapter = new MyAdapter<Item>(R.layout.item_dowload_class, itemList) {
                @Override
                public void bindView(ViewHolder holder, Item libItem) {
                    holder.setText(R.id.tvName, libItem.name);
                    ListView listView = holder.getView(R.id.listView);
                    listView.setAdapter(new MyAdapter<Item1>(R.layout.item_dowload_class_item, libItem.list) {
                        @Override
                        public void bindView(ViewHolder holder, Item1 chapterItem) {
                            RadioImage radioImage = holder.getView(R.id.radioView);
                            // Rows are reused, so the radio's state is set from the chapter item
                            // on every bind.
                            radioImage.setChecked(chapterItem.isChecked);
                            if(!chapterItem.isDownload){
                                radioImage.setVisibility(View.VISIBLE);
                                radioImage.setOnClickListener(new RadioImage.OnClickListener1() {
                                    @Override
                                    public void OnClick() {
                                        // The radio's new state is copied into the item, then the
                                        // count and label are updated. No adapter refresh is
                                        // needed because the radio already shows the state.
                                        chapterItem.isChecked=radioImage.isChecked;
                                        countSelect();
                                        tvStartDownload.setText("确定缓存("+selectedCount+")");
                                    }
                                });
                                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tapping anywhere on a not-yet-downloaded row is
                                        // forwarded to its radio.
                                        radioImage.setChecked();
                                    }
                                });
                                // Chapters not yet downloaded use grey text, and downloaded ones
                                // use dark text.
                                holder.setTextColor(R.id.tvClassSize, Color.parseColor("#969696"))
                                        .setTextColor(R.id.tvClassName,Color.parseColor("#969696"));
                            }else{
                                radioImage.setVisibility(View.GONE);
                                // A reused row drops the click of the chapter it showed before.
                                holder.getItemView().setOnClickListener(null);
                                holder.setTextColor(R.id.tvClassSize, Color.parseColor("#333333"))
                                        .setTextColor(R.id.tvClassName,Color.parseColor("#333333"));
                            }
                            holder.setText(R.id.tvClassSize, chapterItem.chapter.getFile_size())
                                    .setText(R.id.tvClassName, chapterItem.chapter.getChapter_name());
                        }
                    });
                }
            };
            listView.setAdapter(adapter);
        }
    }

    /**
     * Counts the chapters that are ticked and not downloaded, stores the count in selectedCount
     * and returns it. Callers read the field rather than the return value.
     */
    public int countSelect(){
        selectedCount=0;
        for (Item item : itemList) {
            for (Item1 item1 : item.list) {
                if(item1.isChecked&&!item1.isDownload){//只统计被选中的且没有下载的
                    selectedCount++;
                }
            }
        }
        return selectedCount;
    }

    /**
     * Per-chapter row state: the chapter data, whether it is downloaded or queued, whether it is
     * ticked, and its watch progress.
     */
    private class Item1 {
        public HttpClassDetailsBean.HttpClassDetailsData.ClassItem.ChapterDTO chapter;
        public boolean isDownload=false;//是否下载
        public boolean isChecked=false;
        public int percent=0;//进度
        public Item1(HttpClassDetailsBean.HttpClassDetailsData.ClassItem.ChapterDTO chapter) {
            this.chapter = chapter;
        }
    }

    /**
     * Per-lib row: the id and name copied from the lib, plus its chapter rows in server order.
     */
    public class Item {
        public int id;
        public String name;
        List<Item1> list;
    }
}
