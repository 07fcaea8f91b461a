/*
 * Shows one word and lets the learner rate how familiar it is with a row of bottom buttons. start
 * packs the WordItem, lexicon id and unit id into extras. bindView reads them back, places a
 * LearnWordFragment in the frame and highlights the button that matches the stored familiarity. A
 * button tap highlights that button and sends the rating through the presenter, whose commit
 * result comes back as a toast.
 */
package com.brilevia.french.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.bean.RotationDTO;
import com.brilevia.french.fragment.LearnWordFragment;
import com.brilevia.french.lexicon.WordItem;
import com.brilevia.french.presenter.LearnWordPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.view.LearnWordView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

import java.util.List;

public class LearnFirstWordActivity extends BaseActivity<LearnWordPresenter> implements LearnWordView {
    @BindView(R.id.frame)
    FrameLayout frameLayout;
    @BindView(R.id.layoutBt)
    XUILinearLayout layoutBt;
    private WordItem wordItem;
    private int lexiconId;
    private int unitId;

    @Override
    public void updateData() {

    }

    @Override
    public void bindView() {
        wordItem = getIntent().getParcelableExtra("data");
        // Both ids default to 0 when the extras are missing.
        lexiconId = getIntent().getIntExtra("data1", 0);
        unitId = getIntent().getIntExtra("data2", 0);
        getSupportFragmentManager().beginTransaction().add(R.id.frame, LearnWordFragment.newInstance(wordItem, lexiconId, unitId)).commit();
        createBottomButton();
        // The button index is familiarity minus one: familiarity 1 highlights the first child,
        // while 0 yields -1 and leaves every button plain.
        selectBottomButton(wordItem.getFamiliarity() - 1);
    }

    public void createBottomButton() {
        for (int i = 0; i < layoutBt.getChildCount(); i++) {
            // A per-iteration copy is needed because the listener can only capture an effectively
            // final value.
            int finalI = i;
            layoutBt.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectBottomButton(finalI);
                    // The highlight changes before the presenter replies, and the rating sent is
                    // the button index plus one, matching the mapping used when the screen opens.
                    p.commit(wordItem.getId(), unitId, lexiconId, finalI + 1, 1);
                }
            });
        }
    }

    public void selectBottomButton(int index) {
        for (int i = 0; i < layoutBt.getChildCount(); i++) {
            // Every child of layoutBt must be a TextView, or this cast fails.
            TextView layoutItem = (TextView) layoutBt.getChildAt(i);
            if (index == i) {
                layoutItem.setTextColor(Color.WHITE);
                layoutItem.setBackgroundColor(getColor(R.color.mainColor));
            } else {
                layoutItem.setTextColor(Color.BLACK);
                layoutItem.setBackgroundColor(getColor(R.color.transparent));
            }
        }
    }

    public static void start(WordItem wordItem, int lexiconId, int unitId) {
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), LearnFirstWordActivity.class);
        intent.putExtra("data", wordItem);
        intent.putExtra("data1", lexiconId);
        intent.putExtra("data2", unitId);
        AppManager.getAppManager().start(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_first_word;
    }

    /**
     * The ad and collection callbacks of LearnWordView are not used on this screen.
     */
    @Override
    public void loadAd(List<RotationDTO> list) {

    }

    @Override
    public void collectionSucceed(int wordId) {

    }

    @Override
    public void clearCollectionSucceed(int wordId) {

    }

    @Override
    public void commitError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void commitSucceed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
