/*
 * Shows the words passed in the intent as swipeable pages, one inflated view per word, and walks
 * the learner through rating each one. bindView reads the extras and, when SKIP_RECORDED is set,
 * asks a WordRecordPresenter for the recorded words so that loadSucceed can drop them. Either path
 * ends in p.loadAd(), and only the loadAd callback builds the pages and the pager adapter. On each
 * page the learner can play the word's audio, open a dictation popup and toggle a collection. A
 * skill button commits a rating through p, and commitSucceed flips the bottom bar to the next
 * button. On the last page that button leaves for PracticeWordActivity with the saved copy in
 * initData.
 */
package com.brilevia.french.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.base.BasePopup;
import com.brilevia.french.bean.RotationDTO;
import com.brilevia.french.lexicon.WordItem;
import com.brilevia.french.lexicon.WordRecordItem;
import com.brilevia.french.presenter.LearnWordPresenter;
import com.brilevia.french.presenter.WordRecordPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.MyGlideUrl;
import com.brilevia.french.utils.Sp;
import com.brilevia.french.utils.UmUtils;
import com.brilevia.french.vga.VideoManager;
import com.brilevia.french.view.LearnWordView;
import com.brilevia.french.view.ListView;
import com.brilevia.french.widget.DictationPopup;
import com.brilevia.french.widget.MyDialog;
import com.brilevia.french.widget.PopupSkillSelect;
import com.brilevia.french.widget.ScaleImage;
import com.brilevia.french.widget.TitleLayout;
import com.brilevia.french.widget.mToast;
import com.brilevia.french.window.BubbleWindow;
import com.brilevia.french.wx.wxUtil;
import com.xuexiang.xui.utils.ViewUtils;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LearnWordActivity extends BaseActivity<LearnWordPresenter> implements LearnWordView, ListView<WordRecordItem> {
    /**
     * Intent extra key that start writes. bindView and loadSucceed both read it to decide whether
     * recorded words are fetched and removed.
     */
    public static final String SKIP_RECORDED = "is";
    /**
     * Key in the public preferences. It reads as true until createFirstHint's dialog is first
     * shown, so the hint appears only until then.
     */
    public static final String FIRST_OPEN = "firstOpen";
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvIndex)
    TextView tvIndex;

    @BindView(R.id.layoutSkill)
    LinearLayout layoutSkill;
    @BindView(R.id.layoutSkillAndNext)
    LinearLayout layoutSkillAndNext;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.btOpenSkill)
    ShadowButton btOpenSkill;

    /**
     * One page view per entry of list, in the same order. A pager position therefore indexes both
     * lists, which getCurrentItemView, getCurrentWord and the collection callbacks rely on. The
     * list is filled only by newViews, from loadAd.
     */
    private List<View> views = new ArrayList<>();
    /**
     * Animation of the play icon most recently started on any page. All pages share it, and
     * destroy checks it to decide whether playback must be stopped.
     */
    private AnimationDrawable playAnimation;
    private List<WordRecordItem> wordRecordItems;
    private List<RotationDTO> rotationDTOS; //广告图
    private WordRecordPresenter wordRecordPresenter;
    /**
     * Words shown as pages, taken from the intent. loadSucceed may remove recorded words from it
     * before the pages are built.
     */
    private List<WordItem> list;
    private int lexiconId; //书名id
    private int unitId; //书单元id
    /**
     * Passed to every fade and slide in tabBottomButton.
     */
    private int duration = 500;// 滑动速度
    /**
     * Copy of list taken in bindView. loadSucceed uses it to refill list when filtering empties
     * it, and next() passes it to PracticeWordActivity.
     */
    private List<WordItem> initData = new ArrayList<>();

    @Override
    public void bindView() {
        // Both ids fall back to -1 when the extra is missing. They are sent with every commit and
        // with the record request.
        unitId = getIntent().getIntExtra("selectedUnitId", -1);
        lexiconId = getIntent().getIntExtra("selectedLexiconId", -1);
        list = getIntent().getParcelableArrayListExtra("data");
        // The title's right button opens UserBackActivity for feedback.
        titleLayout.setRight("反馈", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().start(UserBackActivity.class);
            }
        });

        // With SKIP_RECORDED set, already-recorded words are filtered out after the record list
        // loads; otherwise loadSucceed runs at once with null, which is only safe because the
        // filter loop is skipped in that case.
        if (getIntent().getBooleanExtra(SKIP_RECORDED, false)) {
            wordRecordPresenter = new WordRecordPresenter();
            wordRecordPresenter.bindView(this);
            // The progress dialog stays up until loadAd calls cancelDialog, which happens on both
            // the success and the error path.
            openHttpDialog("记载进度中...");
            wordRecordPresenter.loadWordRecordList(lexiconId, unitId, 1);
        } else {
            loadSucceed(null);
        }

        try {
            // No adapter is set yet, so the pager is still at its first position and this plays
            // the audio of the first word in list.
            VideoManager.getInstance().start(list.get(viewPager.getCurrentItem()).getVoice_file());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Copies whatever list holds at this point; later removals in loadSucceed do not touch
        // this copy.
        for (WordItem item : list) {
            initData.add(item);
        }

        createBottomButton();
        // The dialog clears the flag itself when shown, so later launches skip it.
        if (Sp.getInstance().getPublicSp().getBoolean(FIRST_OPEN, true)) {
            createFirstHint().show();
        }

        // The title's back arrow goes through onBackPressed, so it gets the same exit confirmation
        // as the system back key.
        titleLayout.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * True only on the last page once the next bar is showing, that is, after the last word is
     * rated. With 5 words, page index 4 and layoutSkillAndNext visible, back then closes the
     * screen without asking.
     */
    public boolean isBack(){
        return layoutSkillAndNext.getVisibility()==View.VISIBLE&&viewPager.getCurrentItem()==views.size()-1;
    }

    /**
     * Built on the first back press and reused after that; the isShowing check stops a second show
     * while it is open.
     */
    private MyDialog myDialog;
    @Override
    public void onBackPressed() {

        if (isBack()){
            finish();
            return;
        }
        // The affirm button only dismisses the dialog so learning goes on; the btCancel view
        // dismisses it and finishes the activity.
        if (myDialog == null)
            myDialog = MyDialog.create(-1, "提示", "退出将会影响学习进度与效果。", "退出")
                    .setAffirm("继续学习", new MyDialog.OnClickListener() {
                        @Override
                        public void onClick(MyDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.btCancel, new MyDialog.OnClickListener() {
                        @Override
                        public void onClick(MyDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    });
        if (!myDialog.isShowing())
            myDialog.show();
    }

    /**
     * Inflates the hint layout into a plain Dialog whose ivBack view closes it. The FIRST_OPEN
     * flag is written with commit() when the dialog shows, not when it closes.
     */
    public Dialog createFirstHint() {
        View view = View.inflate(this, R.layout.dialog_learn_word_first_hint, null);
        Dialog alertDialog = new Dialog(this);
        alertDialog.setContentView(view);
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Sp.getInstance().getPublicSp().edit().putBoolean(FIRST_OPEN, false).commit();
            }
        });
        return alertDialog;
    }

    /**
     * The adapter never inflates anything itself: instantiateItem attaches the prebuilt view at
     * that position and returns it as the page key. That is why isViewFromObject can compare the
     * key with the view directly, and destroyItem only detaches it.
     */
    public void createViewPager() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

                container.removeView(views.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return object == view;
            }
        });
        // Settle handling is done in onPageScrolled: an offset of 0 means the pager rests exactly
        // on a page, which covers both swipes and the setCurrentItem call in next().
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                if (positionOffset == 0) {
                    try {
                        VideoManager.getInstance().start(list.get(viewPager.getCurrentItem()).getVoice_file());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // For example, the third of 10 pages reads "3/10".
                    tvIndex.setText((viewPager.getCurrentItem() + 1) + "/" + views.size());

                    // The button text doubles as state: next() compares against this exact string
                    // to decide whether to leave for practice, so any other page gets the layout's
                    // text back.
                    if (viewPager.getCurrentItem() == views.size() - 1) {
                        tvNext.setText("学完了,去练习");
                    } else {
                        tvNext.setText("下一个");
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                Log.v(TAG, position + " ");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Runs once the ad list is known. It appends one page to views for each word in list, so
     * calling it again would add a second set of pages.
     */
    public void newViews() {
        for (WordItem wordMeaning : list) {
            View view = View.inflate(this, R.layout.item_learn_word_view_pager, null);

            // The image shown and the URL its click opens both come from the second ad entry, so at
            // least two entries are required.
            if (rotationDTOS != null && rotationDTOS.size() > 1) { //设置广告图
                ScaleImage ivAd = view.findViewById(R.id.ivAd);
                RotationDTO rotationDTO = rotationDTOS.get(1);
                // The height-to-width ratio, for example 300 / 1000 = 0.3, is set only when both
                // sides are non-zero. Otherwise ScaleImage keeps its own scale.
                if (rotationDTO.getHeight() != 0 && rotationDTO.getWidth() != 0) {
                    ivAd.setScale(1.0f * rotationDTO.getHeight() / rotationDTO.getWidth());
                }
                Glide.with(ivAd).load(new MyGlideUrl(rotationDTO.getThumb())).into(ivAd);
                ivAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmUtils.sendMarketingExposure("学习-banner");
                        WebActivity.start(rotationDTO.getUrl(), "", true);
                    }
                });
            }

            TextView tvWord = view.findViewById(R.id.tvWord);
            tvWord.setText(wordMeaning.getWord());
            TextView tvWordDesc = view.findViewById(R.id.tvWordDesc);
            tvWordDesc.setText(wordMeaning.getNote());
            TextView tvSignes = view.findViewById(R.id.tvSignes);
            tvSignes.setText(wordMeaning.getExample("sentence"));
            ImageView ivPlay = view.findViewById(R.id.ivPlay);
            // Each tap first shows the bubble above the play icon and then toggles playback: a
            // running shared animation is stopped together with this word's audio, otherwise this
            // page's animation and audio start.
            view.findViewById(R.id.ivAudioPlay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    BubbleWindow.create("领取听力学习资料", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UmUtils.sendMarketingAddCard("学习-领取听力学习资料");
                            wxUtil.openXcx();
                        }
                    }).show(v.findViewById(R.id.layoutIvPlay));

                    if (playAnimation != null && playAnimation.isRunning()) {
                        playAnimation.stop();
                        VideoManager.getInstance().stop(wordMeaning.getVoice_file());
                        // Clearing the background before setting anim_play3 again gives the icon a
                        // fresh drawable in its initial state.
                        ivPlay.setBackgroundResource(0);
                        ivPlay.setBackgroundResource(R.drawable.anim_play3);
                    } else {
                        try {
                            // The cast needs the play icon's background to be an
                            // AnimationDrawable. Looping is switched on because the animation
                            // should run until playback ends, not just once.
                            playAnimation = (AnimationDrawable) ivPlay.getBackground();
                            playAnimation.setOneShot(false);
                            playAnimation.start();
                            //play
                            VideoManager.getInstance().start(wordMeaning.getVoice_file());
                            // VideoManager holds a single listener, so each play replaces the one
                            // set by the previous tap. When the audio finishes, this page's icon
                            // is reset.
                            VideoManager.getInstance().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    if (playAnimation != null && playAnimation.isRunning()) {
                                        playAnimation.stop();
                                        ivPlay.setBackgroundResource(0);
                                        ivPlay.setBackgroundResource(R.drawable.anim_play3);
                                    }
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                            // The animation was started before the audio call failed, so it is
                            // stopped and reset here.
                            playAnimation.stop();
                            ivPlay.setBackgroundResource(0);
                            ivPlay.setBackgroundResource(R.drawable.anim_play3);
                        }
                    }
                }
            });

            // While the dictation popup is open, the word is blanked and covered with the keep-out
            // background so it cannot be copied. The dismiss callback restores the text and
            // removes the background.
            view.findViewById(R.id.layoutWrite).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvWord.setText(null);
                    tvWord.setBackgroundResource(R.mipmap.bj_keep_out);
                    new DictationPopup(LearnWordActivity.this, wordMeaning).show().setOnDismiss(new BasePopup.OnDismiss() {
                        @Override
                        public void onDismiss() {
                            tvWord.setText(wordMeaning.getWord());
                            tvWord.setBackgroundResource(0);
                        }
                    });
                }
            });

            view.findViewById(R.id.layoutCollect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice follows the word's current flag. The flag and icon change only
                    // when collectionSucceed or clearCollectionSucceed confirms, so tapping again
                    // before a reply sends the same request again.
                    if (!wordMeaning.isCollection())
                        p.commit(wordMeaning.getId(), unitId, lexiconId, 1, 3);
                    else
                        p.clearCollection(wordMeaning.getId(), 3);
                }
            });
            ImageView ivCollect = view.findViewById(R.id.ivCollect);
            // Starting icon from the word's stored flag; later changes come from the collection
            // callbacks.
            ivCollect.setImageResource(wordMeaning.isCollection()?R.mipmap.icon_collect:R.mipmap.icon_un_collect);
            views.add(view);
        }
    }

    @OnClick(R.id.tvNext)
    public void next() {
        // The label is the only record that the last page is showing; onPageScrolled sets it.
        if (tvNext.getText().equals("学完了,去练习")) {
            finish();
            // Practice gets initData, the full starting word list, not the filtered list.
            PracticeWordActivity.start((ArrayList<WordItem>) initData, unitId);
        } else {
            // Moving to another page also flips the bottom bar back to the skill row, so the next
            // word has to be rated before moving on again.
            viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
            tabBottomButton();
        }
    }

    /**
     * The popup's dismiss reports a 0-based index, and the +1 turns it into the same 1-based
     * rating the skill row sends.
     */
    @OnClick(R.id.btOpenSkill)
    public void openSkillSelect() {
        new PopupSkillSelect(this, btOpenSkill, new PopupSkillSelect.onDismiss() {
            @Override
            public void dismiss(int index) {
                p.commit(getCurrentWord().getId(), unitId, lexiconId, index + 1, 1);
            }
        }).show();
    }

    /**
     * Each child of layoutSkill commits its 1-based position as the rating, so the first child
     * sends 1 and the third sends 3. finalI exists because the anonymous listener needs an
     * effectively final copy of i.
     */
    public void createBottomButton() {
        for (int i = 0; i < layoutSkill.getChildCount(); i++) {
            int finalI = i;
            layoutSkill.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WordItem item = getCurrentWord();
                    p.commit(item.getId(), unitId, lexiconId, finalI + 1, 1);
                    // Next stays disabled until commitSucceed enables it again. The tapped child's
                    // label, which requires the children to be TextViews, is copied onto
                    // btOpenSkill so it shows the chosen rating.
                    tvNext.setEnabled(false);
                    btOpenSkill.setText(((TextView) v).getText());
                }
            });
        }
    }

    /**
     * Both getters index by the pager position; they depend on views and list having the same
     * order and length.
     */
    public View getCurrentItemView() {
        return views.get(viewPager.getCurrentItem());
    }

    public WordItem getCurrentWord() {
        return list.get(viewPager.getCurrentItem());
    }

    /**
     * Toggles the current page and the bottom bar between two states, choosing the direction from
     * layoutSkill's visibility at call time. Moving from rating to next reveals the description
     * and example, hides the tvTemp placeholder and slides the next bar in; the other branch does
     * the reverse.
     */
    public void tabBottomButton() {
        View view = getCurrentItemView();
        TextView tvTemp = view.findViewById(R.id.tvTemp);
        TextView tvWordDesc = view.findViewById(R.id.tvWordDesc);
        TextView tvSignes = view.findViewById(R.id.tvSignes);
        LinearLayout layoutBottom = view.findViewById(R.id.layoutBottom);
        if (layoutSkill.getVisibility() == View.VISIBLE) {
            // The fades run only when the placeholder is actually showing, so the page is not
            // faded twice in the same direction.
            if (tvTemp.getVisibility() == View.VISIBLE) {
                ViewUtils.fadeIn(tvWordDesc, duration, null);
                ViewUtils.fadeIn(tvSignes, duration, null);
                ViewUtils.fadeOut(tvTemp, duration, null);
                layoutBottom.setVisibility(View.VISIBLE);
            }
            // Both the bar and tvNext stay disabled for the length of the slide, so a tap during
            // the animation cannot reach next().
            ViewUtils.slideIn(layoutSkillAndNext, duration, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    layoutSkillAndNext.setEnabled(false);
                    tvNext.setEnabled(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    layoutSkillAndNext.setEnabled(true);
                    tvNext.setEnabled(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            }, ViewUtils.Direction.RIGHT_TO_LEFT);
            ViewUtils.slideOut(layoutSkill, duration, null, ViewUtils.Direction.RIGHT_TO_LEFT);
        } else {
            ViewUtils.slideIn(layoutSkill, duration, null, ViewUtils.Direction.RIGHT_TO_LEFT);
            ViewUtils.slideOut(layoutSkillAndNext, duration, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    layoutSkillAndNext.setEnabled(false);
                    tvNext.setEnabled(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    layoutSkillAndNext.setEnabled(true);
                    tvNext.setEnabled(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            }, ViewUtils.Direction.RIGHT_TO_LEFT);
            // Mirror of the check above: the page content is hidden again only if the placeholder
            // is currently gone.
            if (tvTemp.getVisibility() == View.GONE) {
                ViewUtils.fadeOut(layoutBottom, duration, null);
                ViewUtils.fadeIn(tvTemp, duration, null);
                ViewUtils.fadeOut(tvWordDesc, duration, null);
                ViewUtils.fadeOut(tvSignes, duration, null);
            }
        }
    }

    /**
     * Starts from the current activity held by AppManager; skipRecorded selects whether recorded
     * words are loaded and skipped.
     */
    public static void start(ArrayList<WordItem> data, int selectedLexiconId, int selectedUnitId, boolean skipRecorded) {
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), LearnWordActivity.class);
        intent.putParcelableArrayListExtra("data", data);
        intent.putExtra("selectedUnitId", selectedUnitId);
        intent.putExtra("selectedLexiconId", selectedLexiconId);
        intent.putExtra(SKIP_RECORDED, skipRecorded);
        AppManager.getAppManager().start(intent);
    }

    @Override
    public void updateData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_word;
    }


    @Override
    public void loadSucceed(List<WordRecordItem> wordRecordItems) {
        this.wordRecordItems = wordRecordItems;
        // Removes every word whose id matches a record's letter id, leaving only unlearned words
        // (or all of them again when every word is learned); null records are only passed when
        // SKIP_RECORDED is false.
        if (getIntent().getBooleanExtra(SKIP_RECORDED, false))
            for (Iterator<WordItem> iterator = this.list.iterator(); iterator.hasNext(); ) {
                WordItem wordMeaningEntity = iterator.next();
                for (WordRecordItem wordRecord : wordRecordItems) {
                    if (wordMeaningEntity.getId() == wordRecord.getLetter_id()) {
                        iterator.remove();
                        break;
                    }
                }
            }
        if (list.isEmpty())
            list.addAll(initData);
        // Pages are built once the ad request answers; a failed one builds them without the ad.
        p.loadAd();
    }

    @Override
    public void loadError(String error) {
        // loadAd is still requested so the pages get built, because the progress dialog closes
        // only there.
        mToast.makeText(error);
        // Without the records every word passed in is shown.
        p.loadAd();
    }

    /**
     * Acts only if the current page's word has the returned id. A reply that arrives after the
     * learner has swiped to another word leaves both that word's flag and its icon unchanged.
     */
    @Override
    public void collectionSucceed(int id) {
        WordItem wordEntity = list.get(viewPager.getCurrentItem());
        if (wordEntity.getId() == id) {
            wordEntity.setCollection(true);
            ImageView ivCollect = views.get(viewPager.getCurrentItem()).findViewById(R.id.ivCollect);
            ivCollect.setImageResource(R.mipmap.icon_collect);
        }
    }

    /**
     * Same current-page check as collectionSucceed, in the opposite direction.
     */
    @Override
    public void clearCollectionSucceed(int id) {
        WordItem wordEntity = list.get(viewPager.getCurrentItem());
        if (wordEntity.getId() == id) {
            wordEntity.setCollection(false);
            ImageView ivCollect = views.get(viewPager.getCurrentItem()).findViewById(R.id.ivCollect);
            ivCollect.setImageResource(R.mipmap.icon_un_collect);
        }
    }

    /**
     * Confirms a rating: next is enabled again and the bar flips from the skill row to the next
     * button.
     */
    @Override
    public void commitSucceed(String msg) {
        tvNext.setEnabled(true);
        tabBottomButton();
    }

    /**
     * The bar does not flip, so the learner stays on the skill row and can rate again.
     */
    @Override
    public void commitError(String error) {
        mToast.makeText(error);
    }

    @Override
    public void loadAd(List<RotationDTO> rotationDTOS) {
        // Must be stored before newViews runs, because each page reads the ad list while it is
        // being built. The counter starts at "1/N" because onPageScrolled has not run yet.
        this.rotationDTOS = rotationDTOS;
        newViews(); //载入views
        tvIndex.setText("1/" + views.size());
        createViewPager();

        cancelDialog();
    }

    @Override
    public void destroy() {
        // A word this screen is still playing is stopped, and its listener, which holds this
        // screen, is dropped.
        if (playAnimation != null && playAnimation.isRunning()) {
            VideoManager.getInstance().stop();
            VideoManager.getInstance().setOnCompletionListener(null);
        }
        super.destroy();
    }
}
