/*
 * Steps through letters one per pager page, with a tab bar titled by each word and buttons for the
 * previous and next page. On each page the learner can play the letter's reference voice, record
 * themselves, and play the recording back. The three actions share isRun as a single busy flag, so
 * starting one while another runs only shows a toast. Each action also keeps its own toggle flag,
 * which flips only when the action really starts or stops. Scrolling enables or greys out the
 * previous and next buttons at the ends.
 */
package com.brilevia.french.activity;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.bean.LetterLearnData;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.vga.MediaRecorderManager;
import com.brilevia.french.vga.VideoManager;
import com.brilevia.french.widget.MyXUIPopup;
import com.brilevia.french.widget.ThumbnailImageView;
import com.brilevia.french.widget.mToast;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.tabbar.TabSegment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/** 字母学习
 */
public class LetterLearnActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabSegment tabLayout;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    @BindView(R.id.ivRecord)
    ThumbnailImageView ivRecord;
    @BindView(R.id.ivPlayMy)
    ThumbnailImageView ivPlayMy;
    @BindView(R.id.btNext)
    RoundButton btNext;
    @BindView(R.id.btPre)
    RoundButton btPre;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private MyXUIPopup xuiPopup;
    /**
     * isPlay: reference voice playing; isRecordState: recording in progress; isPlayRecord: own
     * recording playing; isRun: any of these running; isRecord: a recording has been stopped at
     * least once.
     */
    private boolean isPlay=false;
    private boolean isRecordState=false;
    private boolean isPlayRecord=false;
    private boolean isRun=false;
    private boolean isRecord=false;
    private List<LetterLearnData> list;
    private List<View> viewList=new ArrayList<>();
    /**
     * Remembers the URL started in play so that stopping addresses the same source.
     */
    private String playUrl="";
    @Override
    public int getLayoutId() {
        return R.layout.activity_letter_learn;
    }

    @Override
    public void bindView() {
        // One tab and one page per entry, in list order; each page shows the entry's word and
        // voice text.
        list=getIntent().getParcelableArrayListExtra("data");
        for(LetterLearnData letterLearnData:list){
            tabLayout.addTab(new TabSegment.Tab(letterLearnData.getWord()));
            View view=View.inflate(this,R.layout.item_letter_learn,null);
            ((TextView)view.findViewById(R.id.t1)).setText(letterLearnData.getWord());
            ((TextView)view.findViewById(R.id.t2)).setText(letterLearnData.getVoice());
            viewList.add(view);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewList.get(position));
                return viewList.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(viewList.get(position));
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return list.get(position).getWord();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view==object;
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Videos are released only once the pager settles, but the button states below
                // update on every scroll callback, including mid-drag.
                if(positionOffset==0){
                    Jzvd.releaseAllVideos();
                }
                // Example: with 3 letters, page 0 greys out and disables previous, and page 2 does
                // the same for next; with a single letter both are disabled.
                if(position==0){
                    btPre.setEnabled(false);
                    btPre.setBackgroundColor(Color.parseColor("#999999"));
                }else {
                    btPre.setEnabled(true);
                    btPre.setBackgroundColor(Color.parseColor("#2576FF"));
                }
                if(position==viewList.size()-1){
                    btNext.setEnabled(false);
                    btNext.setBackgroundColor(Color.parseColor("#999999"));
                }else {
                    btNext.setEnabled(true);
                    btNext.setBackgroundColor(Color.parseColor("#2576FF"));
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Links tab selection to the pager, with page titles coming from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void updateData() {

    }

    @OnClick(584501)
    public void openPopupWindow(){

        // The popup is created and given its layout only once, then reused on later taps; it opens
        // anchored to ivPlayMy.
        if(xuiPopup==null){
            xuiPopup=new MyXUIPopup(this);
            xuiPopup.setContentView(R.layout.window_letter_learn);
        }
       xuiPopup.showUp(ivPlayMy);
    }

    @OnClick(R.id.btPre)
    public void pre(){
        // The bounds checks keep setCurrentItem within 0 and list.size()-1.
        if(viewPager.getCurrentItem()>=1){
            viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
        }
    }

    @OnClick(R.id.btNext)
    public void next(){
        if(viewPager.getCurrentItem()<list.size()-1){
            viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
        }
    }
    @OnClick(R.id.ivPlay)
    public void play(){

        // When playback is idle it starts only if nothing else is running.
        if(!isPlay){
            if(!isRun){
                isRun=true;
                ivPlay.setImageResource(R.mipmap.icon_play_stop);
                try {
                    // Installed before starting so that a finished clip resets the icon, isPlay
                    // and isRun.
                    VideoManager.getInstance().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            isRun=false;
                            ivPlay.setImageResource(R.mipmap.icon_play2);
                            isPlay=false;
                        }
                    });
                    // Plays the voice file of the letter on the page currently shown.
                    playUrl=list.get(viewPager.getCurrentItem()).getVoice_file();
                    VideoManager.getInstance().start(playUrl);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Nothing plays, so the screen goes back to idle as on completion.
                    isRun=false;
                    ivPlay.setImageResource(R.mipmap.icon_play2);
                    return;
                }
            }else {
                mToast.makeText("请勿频繁操作");
                return;
            }
        }else {
            // Manual stop resets the icon and busy flag here; isPlay is flipped by the shared
            // toggle below.
            ivPlay.setImageResource(R.mipmap.icon_play2);
            VideoManager.getInstance().stop(playUrl);
            isRun=false;
        }
        // Toggles only when playback started or stopped; a refused or failed start returns above.
        isPlay=!isPlay;
    }
    @OnClick(R.id.ivPlayMy)
    public void playMy(){
        // Playback is refused with a toast until a recording has been stopped at least once.
        if(isRecord){
            if(isPlayRecord){
                ivPlayMy.setImageResource(R.mipmap.icon_play4);
                // Stops and starts by the recorder's path, so playback always targets the latest
                // recording.
                VideoManager.getInstance().stop(MediaRecorderManager.getInstance().getPath());
                isRun=false;
            }else {
                if(!isRun){
                    isRun=true;
                    ivPlayMy.setImageResource(R.mipmap.icon_play_my);
                    try {
                        // On completion the icon resets and both isPlayRecord and isRun clear, so
                        // the next tap starts again.
                        VideoManager.getInstance().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                ivPlayMy.setImageResource(R.mipmap.icon_play4);
                                isPlayRecord=false;
                                isRun=false;
                            }
                        });
                        VideoManager.getInstance().start(MediaRecorderManager.getInstance().getPath());
                    } catch (IOException e) {
                        e.printStackTrace();
                        isRun=false;
                        ivPlayMy.setImageResource(R.mipmap.icon_play4);
                        return;
                    }
                }else {
                    mToast.makeText("请勿频繁操作");
                    return;
                }

            }
            // Toggles only when playback started or stopped; a refused or failed start returns above.
            isPlayRecord=!isPlayRecord;
        }else {
            mToast.makeText("还没录音");
        }
    }
    @OnClick(R.id.ivRecord)
    public void record(){
        // Stopping marks a recording as available and frees the busy flag for the play buttons.
        if(isRecordState){
            ivRecord.setImageResource(R.mipmap.icon_record2);
            MediaRecorderManager.getInstance().MediaRecorderStop();
            isRun=false;
            isRecord=true;
        }else {
            if(!isRun){
                // Recording starts only if RECORD_AUDIO is granted to the current activity;
                // otherwise checkPermissions is called and the tap ends without a state change.
                if(EasyPermissions.hasPermissions(AppManager.getAppManager().currentActivity(),"android.permission.RECORD_AUDIO")){
                    MediaRecorderManager.getInstance().MediaRecorderStart();
                    isRun=true;
                    ivRecord.setImageResource(R.mipmap.icon_record_stop);
                }else {
                    checkPermissions("android.permission.RECORD_AUDIO");
                    return;
                }
            }else {
                mToast.makeText("请勿频繁操作");
                return;
            }
        }
        // Flips only when recording started or stopped; without permission or while busy it
        // returns above, so the next tap tries to start again.
        isRecordState=!isRecordState;
    }
}
