/*
 * Runs a quiz in which each entry of the intent's "data" list becomes one pager page, with an
 * audio, video or text prompt above a ListView of options. The first tap on an option locks that
 * page's answer, writes right or wrong into results, sends the single answer through the
 * presenter's commitSingle, and recolours the list. Each page's button advances only once an
 * option is picked. When the pager settles on the last page the button becomes a submit that
 * counts right answers and calls allCorrectCommit only on a full score. commitSucceed then sets
 * the result code and either shows a share window or finishes.
 */
package com.brilevia.french.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.bean.LetterEmigratedData;
import com.brilevia.french.presenter.LetterEmigratedPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.MyAdapter;
import com.brilevia.french.vga.VideoManager;
import com.brilevia.french.view.LetterEmigratedView;
import com.brilevia.french.widget.TitleLayout;
import com.brilevia.french.widget.WindowShare2;
import com.brilevia.french.widget.mToast;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 字母迁移
 */
public class LetterEmigratedActivity extends BaseActivity<LetterEmigratedPresenter> implements LetterEmigratedView {
    /**
     * Request code that start passes to startActivityForResult, so the launching screen can
     * recognise this quiz's answer.
     */
    public static int request=33;
    /**
     * Result code set in commitSucceed after an all-correct submission; no data Intent is
     * attached.
     */
    public static int result=34;
    /**
     * Intent extra keys; start writes TYPE_NAME and LEVEL, and both are read back when submitting.
     */
    public static final String TYPE_NAME="typename";
    public static final String LEVEL="level";
    public static final String IS_COMMIT="isCommit";
    /**
     * Compared against getTitle_type and getOptions_type; a title type other than audio or video
     * falls through to the text layout, and an options type other than word gets the audio list
     * adapter.
     */
    private String TYPE_AUDIO="audio";
    private String TYPE_VIDEO="video";
    private String TYPE_WORD="word";
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<LetterEmigratedData> letterEmigratedData;
    /**
     * Stays -1 when the LEVEL extra is missing, and is passed unchanged to allCorrectCommit.
     */
    private int level=-1;
    private List<Integer> results=new ArrayList<>();
    /**
     * Pager pages in question order, so an index here matches the same index in
     * letterEmigratedData and results.
     */
    private List<View> views=new ArrayList<>();
    @Override
    public void commitError(String error) {
        mToast.makeText(error);
    }
    /**
     * Launches from whatever activity AppManager reports as current, so that activity receives the
     * result; a non-empty title later makes commitSucceed show a share window instead of
     * finishing.
     */
    public static void start(int level, String typename, ArrayList<LetterEmigratedData> data, String title){
        Intent intent=new Intent(AppManager.getAppManager().currentActivity(),LetterEmigratedActivity.class);
        intent.putExtra("title",title);
        intent.putExtra(TYPE_NAME,typename);
        intent.putExtra(LEVEL,level);
        intent.putParcelableArrayListExtra("data",data);
        AppManager.getAppManager().currentActivity().startActivityForResult(intent,request);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_letter_emigrated;
    }

    /**
     * Rows stay neutral until some option in this list is picked. After that the picked row turns
     * green or red, and the right row turns green and shows ivSucceed. Example: options A, B, C
     * with B right and A tapped gives A red, B green with tick, C neutral.
     */
    public MyAdapter getWordAdapter(List<SelectedItem> data) {
        return new MyAdapter<SelectedItem>(R.layout.item_emigrated_word_list,data) {
            @Override
            public void bindView(ViewHolder holder, SelectedItem option) {
                holder.setText(R.id.tvResult,option.content);
                int backgroundId;
                // Because onItemClick accepts only the first tap, "any option selected" here means
                // this page has been answered.
                boolean isAllCommit=false;
                for(SelectedItem item:getData()){
                    if(item.isSelected){
                        isAllCommit=true;
                        break;
                    }
                }
                if(option.isSelected){
                    backgroundId=option.isSucceed?R.drawable.bj_emigrated_succeed:R.drawable.bj_emigrated_error;
                }else {
                    if(isAllCommit&&option.isSucceed){
                        backgroundId=R.drawable.bj_emigrated_succeed;
                    }else {
                        backgroundId=R.drawable.bj_emigrated_un;
                    }
                }
                holder.getItemView().setBackgroundResource(backgroundId);
                holder.setVisibility(R.id.ivSucceed,isAllCommit&&option.isSucceed?View.VISIBLE:View.GONE);
            }
        };
    }

    /**
     * Each row's play button plays the option's content through VideoManager. Unlike the word
     * adapter, an unpicked right option keeps the neutral background after answering and is
     * revealed only by the ivSucceed tick.
     */
    public MyAdapter getAudioAdapter(List<SelectedItem> data) {
        return new MyAdapter<SelectedItem>(R.layout.item_emigrated_audio_list,data) {
            @Override
            public void bindView(ViewHolder holder, SelectedItem option) {
                holder.setOnClickListener(R.id.play, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            VideoManager.getInstance().start(option.content);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
                int backgroundId=0;
                if (option.isSelected) {
                    backgroundId = option.isSucceed ? R.drawable.bj_emigrated_succeed : R.drawable.bj_emigrated_error;
                }else {
                    backgroundId = option.isSucceed ? R.drawable.bj_emigrated_un : R.drawable.bj_emigrated_un;
                }
                boolean isAllCommit=false;
                for(SelectedItem item:getData()){
                    if(item.isSelected){
                        isAllCommit=true;
                        break;
                    }
                }
                holder.setVisibility(R.id.ivSucceed,isAllCommit&&option.isSucceed?View.VISIBLE:View.GONE);
                holder.getItemView().setBackgroundResource(backgroundId);
            }
        };
    }

    @Override
    public void bindView() {
        // Reads the extras written by start; getParcelableArrayListExtra supplies the question
        // list that drives every page.
        level=getIntent().getIntExtra(LEVEL,-1);
        letterEmigratedData=getIntent().getParcelableArrayListExtra("data");
        // Shows "1/N" before any scroll; onPageScrolled rewrites it as the pager settles on each
        // page.
        titleLayout.setTitle("1"+"/"+letterEmigratedData.size());
        for (LetterEmigratedData item:letterEmigratedData){
            // One slot per question, 0 while unanswered; onItemClick stores 1 (right) or 2
            // (wrong) in the slot of the question shown.
            results.add(0);
            View pagerView;
            // Picks the prompt layout; audio pages play the title through VideoManager on tap, and
            // video pages hand the title to JzvdStd as its source.
            if(item.getTitle_type().equals(TYPE_AUDIO)){
                pagerView=View.inflate(this,R.layout.item_emigrated_audio,null);
                pagerView.findViewById(R.id.playerView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            VideoManager.getInstance().start(item.getTitle());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }else if(item.getTitle_type().equals(TYPE_VIDEO)){
                pagerView=View.inflate(this,R.layout.item_emigrated_video,null);
                ((JzvdStd)pagerView.findViewById(R.id.playerView)).setUp(item.getTitle(),"");
            }else {
                pagerView=View.inflate(this,R.layout.item_emigrated_text,null);
                ((TextView)pagerView.findViewById(R.id.textView)).setText(item.getTitle());
            }

            // Every page layout is expected to hold a listView and a btPre with these ids, since
            // both are looked up regardless of type.
            ListView listView=pagerView.findViewById(R.id.listView);
            Map<String,String> map=item.getOptions();
            List<SelectedItem> items=new ArrayList<>();
            // One row per option key; isSucceed is true only for the key equal to getRight, and
            // answer keeps the key that is sent to commitSingle.
            for (String key:map.keySet()){
                SelectedItem selectedItem=new SelectedItem();
                selectedItem.isSucceed=item.getRight().equals(key);
                selectedItem.answer=key;
                selectedItem.content=map.get(key);
                items.add(selectedItem);
            }
            if (item.getOptions_type().equals(TYPE_WORD)){
                listView.setAdapter(getWordAdapter(items));
            }else {
                listView.setAdapter(getAudioAdapter(items));
            }
            // Despite the btPre id this acts as the page's next button, and it is relabelled as
            // submit on the last page.
            RoundButton nextButton=pagerView.findViewById(R.id.btPre);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isAllCommit=false;
                    for(SelectedItem option:((MyAdapter<SelectedItem>)listView.getAdapter()).getData()){
                        if(option.isSelected){
                            isAllCommit=true;
                            break;
                        }
                    }
                    // Moving on is refused until this page has an answer.
                    if(!isAllCommit){
                        mToast.makeText("请选择当前题目的答案!");
                        return;
                    }
                    // On the last page this listener does nothing; onPageScrolled replaces it with
                    // the submit listener.
                    if(views.size()-1!=viewPager.getCurrentItem()){
                        viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
                    }
                }
            });
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MyAdapter<SelectedItem> adapter=(MyAdapter<SelectedItem>)listView.getAdapter();

                    boolean isAllCommit=false;
                    for(SelectedItem option:adapter.getData()){
                        if(option.isSelected){
                            isAllCommit=true;
                            break;
                        }
                    }
                    // Only the first tap on a page is processed, so an answer cannot be changed
                    // once given.
                    if(!isAllCommit){
                        views.get(viewPager.getCurrentItem()).findViewById(R.id.btPre).setVisibility(View.VISIBLE);
                        viewPager.setEnabled(true);
                        // Stores 1 for a right pick and 2 for a wrong one in the slot of the page
                        // currently shown.
                        results.set(viewPager.getCurrentItem(),adapter.getItem(position).isSucceed?1:2);
                        // The theme id is taken from the first question for every page, while the
                        // question id is this page's item.
                        p.commitSingle(letterEmigratedData.get(0).getTheme_id(),item.getId(),adapter.getItem(position).answer,adapter.getItem(position).isSucceed);
                        // Marks the pick after submitting it; notifyDataSetChanged rebinds every
                        // row so the adapter can recolour the whole list.
                        adapter.getItem(position).isSelected=true;
                        adapter.notifyDataSetChanged();
                    }
                }
            });

            views.add(pagerView);
        }

        // All pages are built up front; the adapter adds and removes the same view instances
        // rather than creating new ones.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Identity check works because instantiateItem returns the page view itself as the
                // key.
                return object==view;
            }


        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs only when the pager rests exactly on a page. Videos stop if the next page
                // or the previous page (clamped to index 0) has a video title.
                if(positionOffset==0){
                    // pos is the next index, held at the last one. Example: with 5 questions,
                    // position 2 checks index 3, and position 4 checks 4.
                    int pos=(position+1)>=letterEmigratedData.size()?position:(position+1);
                    if(letterEmigratedData.get(pos).getTitle_type().equals(TYPE_VIDEO)){
                        Jzvd.releaseAllVideos();
                    }else if(letterEmigratedData.get(position-1<=0?0:position-1).getTitle_type().equals(TYPE_VIDEO)){
                        Jzvd.releaseAllVideos();
                    }

                    viewPager.setEnabled(false);
                    titleLayout.setTitle((position+1)+"/"+letterEmigratedData.size());
                    // On the last page the button text and listener are replaced, again each time
                    // the pager settles there.
                    if(position==views.size()-1){
                        RoundButton button=views.get(position).findViewById(R.id.btPre);
                        button.setText("提交答案");
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int count=0;
                                // Reads the last question's slot, still 0 while it is
                                // unanswered.
                                if(results.get(results.size()-1)==0){
                                    mToast.makeText("请选择当前题目!");
                                    return;
                                }
                                // Counts slots holding 1. Example: results [1,2,1] give count 2,
                                // so the toast reports 3 questions with 2 right and nothing is
                                // sent.
                                for (Integer answer:results){
                                    if(answer==1){
                                        count++;
                                    }
                                }
                                // Only a full score reaches the presenter; commitSucceed or
                                // commitError follows from the view side.
                                if(count==letterEmigratedData.size()){
                                    p.allCorrectCommit(level,getIntent().getStringExtra(TYPE_NAME));
                                }else {
                                    mToast.makeText("共"+letterEmigratedData.size()+"题"+"答对了"+count+"题");
                                }

                            }
                        });
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @Override
    public void destroy() {
        super.destroy();
    }
    @Override
    public void commitSucceed() {
        mToast.makeText("全部答对已提交答题");
        setResult(result);
        String title=getIntent().getStringExtra("title");
        // With a title, a share popup is shown and the activity stays open; without one, the
        // activity closes straight away.
        if(!TextUtils.isEmpty(title)){
            // Throws if TYPE_NAME was not passed; letter titles name themselves.
            String typeName=getIntent().getStringExtra(TYPE_NAME).equals(VowelSelectedActivity.TYPE_VOWEL)?"元音":getIntent().getStringExtra(TYPE_NAME).equals(VowelSelectedActivity.TYPE_CONSONANT)?"辅音":"";
            // Example: TYPE_VOWEL and title "A" make the description 成功通关元音A.
            String desc="成功通关"+typeName+title;
            new WindowShare2(this,title,desc).showAsDropDown(getView());
        }else {
            finish();
        }

    }



    @Override
    public void updateData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any video when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }
    @Override
    public void onBackPressed() {
        // Jzvd consumes back when it handled it itself, for example by leaving fullscreen;
        // otherwise the activity handles back normally.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Per-row state for one option; answer defaults to "A" but is always overwritten from the
     * option key in bindView.
     */
    public class SelectedItem{
        boolean isSelected=false;
        String content;
        boolean isSucceed=false;
        String answer="A";
    }

}
