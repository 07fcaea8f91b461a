/*
 * Runs a dictation exercise in a bottom popup. The letters of one word are split into single
 * characters, shuffled and handed to a tile layout, and each tapped tile adds its character to the
 * typed answer. Once the answer is as long as the word, the exam panel is hidden and a result
 * panel shows the typed and correct spellings with a tick or cross icon. A clear button removes
 * the last character and asks the layout to reset the matching tile, and the word label reveals
 * the real word for three seconds at a time. The content view is inflated lazily and reused, so
 * every lookup in bindView reads the same view tree.
 */
package com.brilevia.french.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.base.BasePopup;
import com.brilevia.french.lexicon.WordItem;
import com.brilevia.french.utils.Phone;
import com.xuexiang.xui.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DictationPopup extends BasePopup {
    private TextView tvWord;
    private TextView tvInput;
    private MyTableLayout layout;
    private WordItem wordItem;
    /**
     * True while the label shows its placeholder text. It also blocks a second reveal while the
     * three-second timer is still pending.
     */
    private boolean isHide = true;
    private int itemHeight;
    /**
     * Holds the characters chosen so far, in tap order. Its length is compared with the word's
     * length to decide when the test ends.
     */
    public String answer = new String();
    private View view;

    public DictationPopup(BaseActivity baseActivity, WordItem wordItem) {
        super(baseActivity);
        // A transparent background means only the inflated layout's own drawing shows.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.wordItem = wordItem;
        // bindView runs in the constructor after wordItem is assigned, because it reads the word
        // to build the tiles.
        bindView();

    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public int getPopupHeight() {
        // The height follows the screen width. A 1080-pixel-wide screen gives a height of 1350
        // pixels.
        return (int) (Phone.getWindowsWidth() * 1.25f);
    }

    @Override
    public int getPopupWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void bindView() {
        layout = getView().findViewById(R.id.flowLayout);
        List<String> list = new ArrayList<>();
        // Makes one single-character string per char of the word, so a repeated letter gets one
        // tile per occurrence.
        for (int i = 0; i < wordItem.getWord().length(); i++) {
            list.add(wordItem.getWord().substring(i, i + 1));
        }
        Collections.shuffle(list);

        layout.addViews(list);
        // Computes the side of one square cell: the screen width, minus 44dp and four 16dp gaps,
        // divided by five. With density 1 and a width of 360 pixels, this is (360 - 44 - 64) / 5 =
        // 50.4, truncated to 50.
        itemHeight = (int) ((Phone.getWindowsWidth() - Phone.dp2px(44) - Phone.dp2px(16) * 4) * 1.0f / 5);
        tvInput = getView().findViewById(R.id.tvInput);
        tvWord = getView().findViewById(R.id.tvWord);
        tvWord.setText("偷看一下");
        ViewGroup.LayoutParams lp = tvWord.getLayoutParams();
        lp.height = itemHeight;
        tvWord.setLayoutParams(lp);
        lp = tvInput.getLayoutParams();
        lp.height = itemHeight;
        tvInput.setLayoutParams(lp);
        FrameLayout layoutClear = getView().findViewById(R.id.layoutClear);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutClear.getLayoutParams();
        layoutParams.width = itemHeight;
        layoutParams.height = itemHeight;
        layoutClear.setLayoutParams(layoutParams);
        layoutClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the answer is empty, the click does nothing.
                if (answer != null && answer.length() > 0) {
                    String after = answer.substring(answer.length() - 1);
                    answer = answer.substring(0, answer.length() - 1);
                    tvInput.setText(answer);
                    // Resets the tile at the layout's end index, which keeps the tile states in
                    // step with the shortened answer.
                    layout.clearClickState(layout.getEndIndex());
                }
            }
        });

        tvWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps during an active reveal are ignored, so only one restore callback is ever
                // pending.
                if (isHide) {
                    tvWord.setText(wordItem.getWord());
                    isHide = false;
                    // The callback is posted on the popup's own view. After 3000 ms it puts the
                    // placeholder text back and sets isHide again.
                    getView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvWord.setText("偷看一下");
                            isHide = true;
                        }
                    }, 3000);
                }
            }
        });
        layout.setOnItemClick(new MyTableLayout.OnItemClick() {
            @Override
            public void itemClick(int index, String value) {
                answer += value;
                tvInput.setText(answer);
                // Matching the length ends the test whether or not the characters match.
                // Correctness is judged only afterwards, when the icon is chosen by comparing the
                // typed text with the word.
                if (answer.length() == wordItem.getWord().length()) {
                    // Fades the result panel in over 300 ms, while the exam panel is removed from
                    // the layout.
                    ViewUtils.fadeIn(getView().findViewById(R.id.layoutExamComplete), 300, null);
                    getView().findViewById(R.id.layoutExam).setVisibility(View.GONE);
                    ((TextView) getView().findViewById(R.id.tvAnswer)).setText(tvInput.getText());
                    ((TextView) getView().findViewById(R.id.tvCorrectAnswer)).setText(wordItem.getWord());
                    ((ImageView) getView().findViewById(R.id.ivAnswer)).setImageResource(tvInput.getText().equals(wordItem.getWord()) ? R.mipmap.icon_choose : R.mipmap.icon_exam_error_x);

                }
            }
        });
        ImageView ivBack = getView().findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        // Enlarges the tap area of the small back icon through the XUI helper, using a 10dp value.
        ViewUtils.expendTouchArea(ivBack, Phone.dip2px(10));
    }

    public DictationPopup show() {

        // Anchors the popup at the bottom of the activity's view with no offset. Returning this
        // lets callers chain show onto the constructor.
        showAtLocation(activity.getView(), Gravity.BOTTOM, 0, 0);

        return this;
    }

    @Override
    public View getView() {
        // Inflates the layout once, on the first call. Later calls, including every lookup in
        // bindView, get the same view.
        if (view == null) {
            view = View.inflate(activity, R.layout.popup_dictation, null);
        }
        return view;
    }
}
