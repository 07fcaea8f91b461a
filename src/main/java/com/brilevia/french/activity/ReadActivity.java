/*
 * Shows one reading text with its title, lets the user switch between the original (where listed
 * words can be tapped) and its translation, and lets the user mark the text as read. start packs
 * the book id, read flag and completion date into the intent, and bindView reads them back.
 * updateData passes that id to p.loadReadContent. The load callback stores the result in data,
 * which the mode switch, the word links and the complete button all read, so none of them does
 * anything useful until it arrives. A successful commit sets isRead and reruns readCompleteUI to
 * lock the button.
 */
package com.brilevia.french.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.bean.ReadContentBean;
import com.brilevia.french.bean.TextClick;
import com.brilevia.french.presenter.ReadPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.DateUtils;
import com.brilevia.french.view.ReadView;
import com.brilevia.french.widget.CharClickWindow;
import com.brilevia.french.widget.TitleLayout;
import com.brilevia.french.widget.WindowShare;
import com.brilevia.french.widget.mToast;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

import java.util.ArrayList;
import java.util.List;

public class ReadActivity extends BaseActivity<ReadPresenter> implements ReadView {

    /**
     * These keys are shared by start and bindView; renaming one side alone makes the value arrive
     * empty or default.
     */
    public static final String READ_COMPLETE_DATE = "readCompleteDate";
    public static final String IS_READ = "isRead";

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.tvTitle2)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvCompleteDate)
    TextView tvCompleteDate;
    @BindView(R.id.btReadComplete)
    ShadowButton btReadComplete;

    private String readCompleteDate;
    private boolean isRead;
    /**
     * 1 shows the original with word links and 0 shows the translation; it starts at 1 to match
     * what the load callback renders.
     */
    private int readMode = 1;  //阅读模式
    private int bookId;
    private ReadContentBean.ReadContentData data;

    @Override
    public void bindView() {
        // Without LinkMovementMethod the click spans built in parseString would be drawn but would
        // never receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        readCompleteDate = getIntent().getStringExtra(READ_COMPLETE_DATE);
        isRead = getIntent().getBooleanExtra(IS_READ, false);
        // The id is -1 when the extra is absent, and it is passed on unchecked to the content
        // load.
        bookId = getIntent().getIntExtra("id", -1);
        // Each tap flips the mode and re-renders: from 1 it moves to 0 and shows the translation,
        // and from 0 it returns to the original.
        titleLayout.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readMode == 1){
                    readMode = 0;
                    setMode0();
                }else {
                    readMode = 1;
                    setMode1();
                }
            }
        });
        readCompleteUI();
    }

    public void readCompleteUI(){
        // When the text is already read, the button is greyed out and disabled and the date is
        // shown; otherwise only a click listener is attached and the button stays enabled.
        if (isRead) {
            btReadComplete.setUnpressedColor(getColor(R.color.gray9));
            btReadComplete.setEnabled(false);
            tvCompleteDate.setText("完成阅读于 " + readCompleteDate);
        } else {
            btReadComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap before the content has loaded is ignored, since there is no id to
                    // submit yet.
                    if (data == null) return;
                    p.commitReadComplete(data.getId());
                    // The share window opens right away, alongside the commit, not after its
                    // result.
                    new WindowShare(ReadActivity.this,data).showAsDropDown(getView());
                }
            });
        }
    }

    @Override
    public void updateData() {
        p.loadReadContent(bookId);
    }

    /**
     * 原文（可点击单词）
     */
    public void setMode1(){
        tvContent.setText(parseString());
    }

    /**
     * 译文
     */
    public void setMode0(){
        // Before content has loaded this clears the view instead of failing.
        tvContent.setText(data == null ? null : data.getTranslation());
    }

    /**
     * Builds the original text with each listed word made tappable and coloured. indexOf finds
     * only the first occurrence, so a repeated word is linked once, and a word that is not found
     * (-1) is skipped. For example, content "le chat et le chien" with word "le" gives begin 0 and
     * end 2, so only the first "le" is linked.
     */
    public SpannableStringBuilder parseString(){
        if(data == null || data.getContent() == null){
            return null;
        }
        SpannableStringBuilder select = new SpannableStringBuilder(data.getContent());
        List<specialText> specials = new ArrayList<>();
        for (ReadContentBean.ReadContentData.WordsListDTO word :data.getWords_list()){
            specials.add(new specialText(word));
        }
        for (specialText bean:specials){
            bean.beginIndex = data.getContent().indexOf(bean.data.getWord());
            bean.endIndex = bean.beginIndex + bean.data.getWord().length();
            if(bean.beginIndex >= 0){
                // Tapping the span opens the popup for that word's list entry.
                select.setSpan(new TextClick() {
                    @Override
                    public void onClick(View widget) {
                        new CharClickWindow(ReadActivity.this,bean.data).show();
                    }
                }, bean.beginIndex, bean.endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside both the colour
                // span and the click span.
                select.setSpan(new ForegroundColorSpan(bean.color), bean.beginIndex, bean.endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return select;
    }

    @Override
    public void loadReadContentSucceed(ReadContentBean.ReadContentData data) {
        this.data = data;
        tvTitle.setText(data.getTitle());
        setMode1();
    }

    @Override
    public void loadReadContentError(String error) {
        mToast.makeText(error);
    }

    @Override
    public void commitReadCompleteSucceed() {
        // The date shown is the local date taken at this moment, not one returned by the commit.
        readCompleteDate = DateUtils.getDate();
        isRead = true;
        readCompleteUI();
    }

    @Override
    public void commitReadCompleteError() {
        mToast.makeText("提交失败");
    }


    /**
     * 启动活动
     */
    public static void start(int bookId,boolean isRead, String readCompleteDate) {
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), ReadActivity.class);
        intent.putExtra("id",bookId);
        intent.putExtra(READ_COMPLETE_DATE, readCompleteDate);
        intent.putExtra(IS_READ, isRead);
        AppManager.getAppManager().currentActivity().startActivity(intent);
    }

    /**
     * 布置
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_read;
    }

    /**
     * Holds one word entry together with its located span range and the fixed link colour.
     */
    public class specialText {
        private  int color = Color.parseColor("#2576FF");
        private  int beginIndex;
        private  int endIndex;
        private ReadContentBean.ReadContentData.WordsListDTO data;
        public specialText(ReadContentBean.ReadContentData.WordsListDTO data) {
            this.data = data;
        }
    }
}
