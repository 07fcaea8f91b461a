/*
 * Translates text between Chinese and French, with isZh holding the direction. commit sends the
 * input box text and direction to the presenter, and loadSucceed saves a TranslateRecord and shows
 * the result in the output box. The swap icon flips isZh and both language labels, and the copy
 * icon puts the output on the clipboard. The title's right button shows the history dialog.
 */
package com.brilevia.french.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.bean.TranslateRecord;
import com.brilevia.french.presenter.TranslatePresenter;
import com.brilevia.french.utils.Phone;
import com.brilevia.french.view.TranslateView;
import com.brilevia.french.widget.TitleLayout;
import com.brilevia.french.widget.TranslateRecordDialog;
import com.brilevia.french.widget.mToast;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class TranslateActivity extends BaseActivity<TranslatePresenter> implements TranslateView {

    @BindView(R.id.ivTranslate)
    RadiusImageView ivTranslate;
    @BindView(R.id.tvTranslate)
    TextView tvTranslate;
    @BindView(R.id.tvTranslate2)
    TextView tvTranslate2;
    @BindView(R.id.etContent1)
    MultiLineEditText etContent1;
    @BindView(R.id.etContent2)
    MultiLineEditText etContent2;
    @BindView(R.id.btCommit)
    ShadowButton btCommit;
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    ImageView ivRight;
    @BindView(R.id.ivCopy)
    RadiusImageView ivCopy;

    /**
     * true means Chinese to French, matching the labels set in translate().
     */
    private boolean isZh = true;

    private TranslateRecordDialog translateRecordDialog;

    @OnClick(R.id.btCommit)
    public void commit() {
        p.loadTranslate(etContent1.getContentText(), isZh);
    }

    @OnClick(R.id.ivCopy)
    public void copy() {
        mToast.makeText("复制成功");
        Phone.addTextClip(etContent2.getContentText());
    }

    @OnClick(R.id.ivTranslate)
    public void translate() {
        // Only the flag and the labels change; both boxes keep their text until the next reply.
        isZh = !isZh;
        tvTranslate.setText(isZh ? "中文" : "法语");
        tvTranslate2.setText(isZh ? "法语" : "中文");
    }

    @Override
    public void loadSucceed(String translation) {
        // The record reads the input box and isZh at reply time, not at commit time.
        new TranslateRecord(etContent1.getContentText(), translation, isZh).save();
        etContent2.setContentText(translation);
    }

    @Override
    public void loadError(String s) {
        mToast.makeText(s);
    }


    @Override
    public void bindView() {
        titleLayout.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the first tap and reused afterwards.
                if (translateRecordDialog == null) {
                    translateRecordDialog = (TranslateRecordDialog) new TranslateRecordDialog(TranslateActivity.this)
                            .createPopup();
                }
                translateRecordDialog.showAtAnchorView(getView(), 4, 0, 0, 0);

            }
        });
        // Hides the child with id mlet_number inside the output box.
        etContent2.findViewById(R.id.mlet_number).setVisibility(View.GONE);
    }

    @Override
    public void updateData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_translate;
    }
}
