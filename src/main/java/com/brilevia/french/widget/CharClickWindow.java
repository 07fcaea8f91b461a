/*
 * Shows a bottom popup over ReadActivity for one word from the reading content: the word, its
 * syntax text, a play button for its voice, and a button that adds the word to the word book or
 * removes it. The window is its own WordAddView, so the WordAddPresenter in p reports add and
 * delete results back to it. The word's isAdd flag is the shared state: a click reads it to choose
 * the request, and each success callback flips it. show dims the activity and onDismiss undoes
 * that and calls destroy, so the context must be a ReadActivity.
 */
package com.brilevia.french.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilevia.french.R;
import com.brilevia.french.activity.ReadActivity;
import com.brilevia.french.base.BasePlay;
import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.bean.ReadContentBean;
import com.brilevia.french.presenter.WordAddPresenter;
import com.brilevia.french.utils.Phone;
import com.brilevia.french.vga.VideoManager;
import com.brilevia.french.view.WordAddView;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

import java.io.IOException;

public class CharClickWindow extends PopupWindow implements BaseWindow, PopupWindow.OnDismissListener, BasePlay, WordAddView {

    private View mainView;
    private Context context;
    private VideoManager manager;
    TextView tvTitle;
    TextView tvContent;
    ImageView ivPlay;
    ShadowButton tvAdd;


    private VideoManager videoManager;
    private WordAddPresenter p = new WordAddPresenter();
    private ReadContentBean.ReadContentData.WordsListDTO data;


    /**
     * The fields are assigned before bindView because bindView reads context for sizing and
     * inflation and reads data for the button state. The dismiss listener makes every close
     * restore the activity window.
     */
    public CharClickWindow(Context context, ReadContentBean.ReadContentData.WordsListDTO wordsListDTO) {
        super(context);
        p.bindView(this);
        this.context = context;
        this.data = wordsListDTO;
        bindView();
        setOnDismissListener(this);
    }

    /**
     * Sets the activity window's alpha to 0.4 with FLAG_DIM_BEHIND before showing; onDismiss
     * reverses both. The anchor view only supplies the window token, and Gravity.BOTTOM with a y
     * of 100 places the popup 100 px above the bottom edge.
     */
    public void show() {
        ReadActivity readActivity = (ReadActivity) context;
        WindowManager.LayoutParams lp = readActivity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        readActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        readActivity.getWindow().setAttributes(lp);
        showAtLocation((View) readActivity.getView().findViewById(R.id.tvTitle),Gravity.BOTTOM,0,100);

    }


    @Override
    public int getLayoutId() {
        return R.layout.window_read_char;
    }

    @Override
    public void addTopNavigationView() {

    }

    @Override
    public void bindView() {
        // The width is the screen width Phone reports minus 20 dp converted to pixels.
        setWidth(Phone.getWindowsWidth((Activity) context)- Phone.dp2px(20));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(getView());
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(false);
        setFocusable(true);

        tvAdd = getView().findViewById(R.id.tvAdd);
        // Each success callback flips isAdd, and the line after this block flips it again, so the
        // flag ends unchanged while the button shows the matching state.
        if (this.data.isAdd()){
            addWordSucceed();
        }else{
            deleteWordSucceed();
        }
        data.setAdd(!data.isAdd());

        // Worked example: with isAdd true, a click sends deleteWord. On success, deleteWordSucceed
        // shows the add state and sets isAdd to false, so the next click sends addWord. A failed
        // request only shows a toast and leaves the flag as it was, so a retry sends the same
        // request.
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.isAdd()) {
                    p.deleteWord(data.getId());
                } else {
                    p.addWord(data.getId());
                }
            }
        });

        tvTitle = getView().findViewById(R.id.tvTitle);
        tvContent = getView().findViewById(R.id.tvContent);
        tvTitle.setText(this.data.getWord());
        tvContent.setText(this.data.getSyntax());
        // manager is fetched from VideoManager.getInstance on the first tap, so destroy releases
        // it only if play was used. An IOException from start is printed and otherwise ignored.
        getView().findViewById(R.id.ivPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (manager == null) {
                    manager = VideoManager.getInstance();
                }
                try {
                    manager.start(data.getVoice());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void updateData() {

    }

    /**
     * Runs from onDismiss, and also detaches the presenter bound in the constructor.
     */
    @Override
    public void destroy() {
        if (manager != null) {
            manager.destroy();
        }
        if (p != null){
            p.detachView();
        }
    }

    /**
     * The presenter is the field p, which is created and bound along with the window.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void openHttpDialog(String msg) {

    }

    @Override
    public void cancelDialog() {

    }

    /**
     * Inflates the layout once and reuses it, so the content view set in bindView and every
     * findViewById call refer to the same layout.
     */
    @Override
    public View getView() {
        if (mainView == null) {
            mainView = View.inflate(context, getLayoutId(), null);
        }
        return mainView;
    }

    @Override
    public void onDismiss() {
        ReadActivity readActivity = (ReadActivity) context;
        WindowManager.LayoutParams lp = readActivity.getWindow().getAttributes();
        lp.alpha = 1f;
        readActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        readActivity.getWindow().setAttributes(lp);
        destroy();
    }

    /**
     * Each BasePlay method forwards to videoManager only when it is set and does nothing
     * otherwise; the play button goes through manager instead.
     */
    @Override
    public void start(String path) throws IOException {
        if (videoManager != null) {
            videoManager.start(path);
        }
    }

    @Override
    public void underway(int progress, int max) {
        if (videoManager != null) {
            videoManager.underway(progress, max);
        }
    }

    @Override
    public void stop() {
        if (videoManager != null) {
            videoManager.stop();
        }
    }

    @Override
    public void urlSeek(int progress) {
        if (videoManager != null) {
            videoManager.urlSeek(progress);
        }
    }

    @Override
    public void pause() {
        if (videoManager != null) {
            videoManager.pause();
        }
    }

    /**
     * Switches the button to its remove state.
     */
    @Override
    public void addWordSucceed() {
        tvAdd.setText("删除单词");
        tvAdd.setUnpressedColor(context.getResources().getColor(R.color.hui1));
        tvAdd.setTextColor(Color.GRAY);
        data.setAdd(!data.isAdd());
    }

    @Override
    public void addWordError(String msg) {
        mToast.makeText(msg);
    }

    /**
     * Switches the button back to its add state.
     */
    @Override
    public void deleteWordSucceed() {
        tvAdd.setText("添加至单词本");
        tvAdd.setUnpressedColor(context.getResources().getColor(R.color.blue));
        tvAdd.setTextColor(Color.WHITE);
        data.setAdd(!data.isAdd());
    }

    @Override
    public void deleteWordError(String msg) {
        mToast.makeText(msg);
    }
}
