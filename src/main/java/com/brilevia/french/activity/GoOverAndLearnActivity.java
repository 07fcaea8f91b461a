/*
 * Shows the word records passed in through the intent as pages in a pager, one page inflated per
 * record, and plays each word's audio when a page comes to rest. For each word the user picks a
 * skill grade from a bottom row. The grade goes to the presenter, and the row is swapped for a bar
 * that shows the chosen grade and a next button, while the page's note and example are revealed;
 * next moves on and swaps the row back. Pages also offer manual audio playback, a dictation popup
 * and a collect toggle, whose presenter callbacks update the icon. Leaving before the last word
 * has been graded asks for confirmation.
 */
package com.brilevia.french.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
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

import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.base.BasePopup;
import com.brilevia.french.bean.RotationDTO;
import com.brilevia.french.lexicon.WordItem;
import com.brilevia.french.lexicon.WordRecordItem;
import com.brilevia.french.presenter.LearnWordPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.Sp;
import com.brilevia.french.vga.VideoManager;
import com.brilevia.french.view.LearnWordView;
import com.brilevia.french.widget.DictationPopup;
import com.brilevia.french.widget.MyDialog;
import com.brilevia.french.widget.PopupSkillSelect;
import com.brilevia.french.widget.TitleLayout;
import com.brilevia.french.widget.mToast;
import com.xuexiang.xui.utils.ViewUtils;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe 复习与学习前面单词
 */

public class GoOverAndLearnActivity extends BaseActivity<LearnWordPresenter> implements LearnWordView {
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;//顶部titleLayout
    @BindView(R.id.viewPager)
    ViewPager viewPager;//ViewPager
    @BindView(R.id.tvIndex)
    TextView tvIndex;//viewPager指示器
    /**
     * One inflated page per record, in the same order as list, so a pager index selects both a
     * record and its page.
     */
    private List<View> views = new ArrayList<>();
    /**
     * Read from the intent in bindView; the current pager index picks the record used in presenter
     * calls.
     */
    private List<WordRecordItem> list;

    @BindView(R.id.layoutSkill)
    LinearLayout layoutSkill;

    @BindView(R.id.layoutSkillAndNext)
    LinearLayout layoutSkillAndNext;
    @BindView(R.id.tvNext)
    TextView tvNext;
    /**
     * Length passed to every fade and slide in tabBottomButton.
     */
    private int duration = 500;

    @BindView(R.id.btOpenSkill)
    ShadowButton btOpenSkill;

    /**
     * @describe 第一次打开此activity
     */
    public static final String FIRST_OPEN = "firstOpen";

    /**
     * Launches from whatever activity AppManager reports as current and passes the records under
     * "data", which bindView reads back.
     */
    public static void start(ArrayList<WordRecordItem> list) {
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), GoOverAndLearnActivity.class);
        intent.putParcelableArrayListExtra("data", list);
        AppManager.getAppManager().start(intent);
    }


    @Override
    public void bindView() {
        // list must be non-null and non-empty: the next step reads the record at the pager's
        // current index, which is 0 because no adapter is set yet.
        list = getIntent().getParcelableArrayListExtra("data");
        try {
            //自动播放单词音频
            VideoManager.getInstance().start(list.get(viewPager.getCurrentItem()).getLetter_info().getVoice_file());
        } catch (IOException e) {
            // A failed audio start is only printed, and the screen still opens without sound.
            e.printStackTrace();
        }
        createBottomButton();

        // The default is true, so the hint shows until createFirstHint has stored false.
        if (Sp.getInstance().getPublicSp().getBoolean(FIRST_OPEN, true)) {
            createFirstHint().show();
        }
        // The title's back arrow takes the same path as the system back key, including the
        // confirmation.
        titleLayout.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // newViews has to run before the index text and createViewPager, because both read views;
        // with 5 records the index starts as "1/5".
        newViews();
        tvIndex.setText("1/" + views.size());
        createViewPager();
    }

    /**
     * True only when the pager is on the last page and that page's grade has already brought up
     * the next bar. onBackPressed uses this to skip the confirmation.
     */
    public boolean isBack() {
        return layoutSkillAndNext.getVisibility() == View.VISIBLE && viewPager.getCurrentItem() == views.size() - 1;
    }

    @Override
    public void onBackPressed() {
        if (isBack()) {
            finish();
        } else {
            // The dialog is built once and reused; the isShowing check keeps repeated back presses
            // from showing it again.
            if (myDialog == null) {
                // The affirm button dismisses the dialog so learning goes on, and btCancel
                // finishes the screen.
                myDialog = MyDialog.create(-1, "提示", "退出将会影响学习进度与效果。", "退出")
                        .setAffirm("继续学习", new MyDialog.OnClickListener() {
                            @Override
                            public void onClick(MyDialog myDialog) {
                                myDialog.dismiss();
                            }
                        }).setOnClickListener(R.id.btCancel, new MyDialog.OnClickListener() {
                            @Override
                            public void onClick(MyDialog myDialog) {
                                finish();
                            }
                        });
            }
            if (!myDialog.isShowing()) {
                myDialog.show();
            }
        }
    }

    /**
     * @describe 第一次打开此Activity的提示Dialog
     */
    public Dialog createFirstHint() {
        View dialogView = View.inflate(this, R.layout.dialog_learn_word_first_hint, null);
        final Dialog alertDialog = new Dialog(this);
        alertDialog.setContentView(dialogView);
        dialogView.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The flag is written when the dialog appears, not when it is closed, so showing
                // it once is enough; commit writes it synchronously.
                Sp.getInstance().getPublicSp().edit().putBoolean(FIRST_OPEN, false).commit();
            }
        });
        return alertDialog;
    }

    public void createViewPager() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The count comes from list while the pages come from views; the two sizes match
                // because newViews adds one view per record.
                return GoOverAndLearnActivity.this.list.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The adapter only adds and removes the prebuilt pages and never inflates.
                // instantiateItem returns the page itself, so isViewFromObject can compare by
                // identity.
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

        //监听ViewPager
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset is 0 when a page is fully in view. onPageSelected is empty, so
                // the audio, the index and the next label all update here from getCurrentItem;
                // resting on index 2 of 5 shows "3/5".
                if (positionOffset == 0) {
                    try {
                        //自动播放单词音频
                        VideoManager.getInstance().start(list.get(viewPager.getCurrentItem()).getLetter_info().getVoice_file());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    tvIndex.setText(viewPager.getCurrentItem() + 1 + "/" + views.size());

                    // Set on reaching the last page; any other page gets the layout's text back.
                    if (viewPager.getCurrentItem() == views.size() - 1) {
                        tvNext.setText("返回上一页");
                    } else {
                        tvNext.setText("下一个");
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

    public void newViews() {
        // Each page's listeners capture its own record's word and views, so a tap always acts on
        // the word shown on that page.
        for (final WordRecordItem item : this.list) {
            final WordItem wordItem = item.getLetter_info();
            //添加View
            View view = View.inflate(this, R.layout.item_learn_word_view_pager, null);
            final TextView tvWord = view.findViewById(R.id.tvWord);
            tvWord.setText(wordItem.getWord());
            ((TextView) view.findViewById(R.id.tvWordDesc)).setText(wordItem.getNote());
            ((TextView) view.findViewById(R.id.tvSignes)).setText(wordItem.getExample("sentence"));
            final ImageView ivPlay = view.findViewById(R.id.ivPlay);

            view.findViewById(R.id.ivAudioPlay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // playAnimation is shared by all pages, so tapping play on one page while another
                    // animates stops that other animation instead of starting this one.
                    if (playAnimation != null && playAnimation.isRunning()) {
                        playAnimation.stop();
                        VideoManager.getInstance().stop(wordItem.getVoice_file());
                        ivPlay.setBackgroundResource(0);
                        ivPlay.setBackgroundResource(R.drawable.anim_play3);
                    } else {
                        try {
                            // The cast needs ivPlay's background to be an AnimationDrawable. With
                            // one-shot turned off, the animation loops until playback completes or
                            // a second tap stops it.
                            playAnimation = (AnimationDrawable) ivPlay.getBackground();
                            playAnimation.setOneShot(false);
                            playAnimation.start();
                            VideoManager.getInstance().start(wordItem.getVoice_file());
                            // The listener is set on the shared VideoManager and replaces the one
                            // left by any earlier tap. On completion it reapplies anim_play3 to
                            // reset the icon.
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
                            // If playback cannot start, the animation that was just started is
                            // stopped and the icon is reset, so it does not loop with no sound.
                            e.printStackTrace();
                            playAnimation.stop();
                            ivPlay.setBackgroundResource(0);
                            ivPlay.setBackgroundResource(R.drawable.anim_play3);
                        }
                    }
                }
            });

            view.findViewById(R.id.layoutWrite).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The word is blanked and covered while the dictation popup is open, and the
                    // dismiss callback restores it.
                    tvWord.setText(null);
                    tvWord.setBackgroundResource(R.mipmap.bj_keep_out);
                    new DictationPopup(GoOverAndLearnActivity.this, wordItem).show().setOnDismiss(new BasePopup.OnDismiss() {
                        @Override
                        public void onDismiss() {
                            tvWord.setText(wordItem.getWord());
                            tvWord.setBackgroundResource(0);
                        }
                    });
                }
            });
            view.findViewById(R.id.layoutCollect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The word's collected flag decides between adding and clearing. The flag and
                    // the icon change only when the presenter reports success. The unit and
                    // lexicon ids come from the record at the current pager index.
                    if (!wordItem.isCollection()) {
                        p.commit(wordItem.getId(), getCurrentWordRecord().getUnitId(), getCurrentWordRecord().getLexiconId(), 1, 3);
                    } else {
                        p.clearCollection(wordItem.getId(), 3);
                    }
                }
            });
            ((ImageView) view.findViewById(R.id.ivCollect)).setImageResource(wordItem.isCollection() ? R.mipmap.icon_collect : R.mipmap.icon_un_collect);
            views.add(view);
        }
    }

    /**
     * The play animation started most recently, or null before any tap; all pages share it.
     */
    private AnimationDrawable playAnimation;


    @OnClick(R.id.tvNext)
    public void next() {
        // With 5 records, index 3 moves to 4 and swaps the bottom bars back, and index 4 finishes
        // the screen.
        if (viewPager.getCurrentItem() < list.size() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            // This runs after setCurrentItem, so tabBottomButton works on the page just moved to.
            tabBottomButton();
        } else {
            finish();
        }

    }

    @OnClick(R.id.btOpenSkill)
    public void openSkillSelect() {
        // The popup is anchored at btOpenSkill. Its 0-based skill index is sent as a 1-based
        // grade, so index 0 sends 1, as the row buttons do. It leaves the bars and the button text
        // as they are.
        new PopupSkillSelect(this, btOpenSkill, new PopupSkillSelect.onDismiss() {
            @Override
            public void dismiss(int skill) {
                p.commit(getCurrentWord().getId(), getCurrentWordRecord().getUnitId(), getCurrentWordRecord().getLexiconId(), skill + 1, 1);
            }
        }).show();
    }

    private MyDialog myDialog;

    public void createBottomButton() {
        // Each child must be a TextView because of the cast below; child i sends grade i + 1, so
        // the third child sends 3.
        for (int i = 0; i < layoutSkill.getChildCount(); ++i) {
            final int finalI = i;
            layoutSkill.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WordItem wordItem = GoOverAndLearnActivity.this.getCurrentWord();
                    p.commit(wordItem.getId(), getCurrentWordRecord().getUnitId(), getCurrentWordRecord().getLexiconId(), finalI + 1, 1);
                    btOpenSkill.setText(((TextView) v).getText());
                    // After the grade is sent, the bars swap and the current page's details are
                    // revealed.
                    tabBottomButton();
                }
            });
        }
    }

    public View getCurrentItemView() {
        return views.get(viewPager.getCurrentItem());
    }

    public WordItem getCurrentWord() {
        return getCurrentWordRecord().getLetter_info();
    }

    public WordRecordItem getCurrentWordRecord() {
        return this.list.get(this.viewPager.getCurrentItem());
    }

    /**
     * The direction is chosen by whether the skill row is visible. If it is, the page's note,
     * example and bottom layout fade in, tvTemp fades out, the next bar slides in and the row
     * slides out. If it is not, all of this runs in reverse.
     */
    public void tabBottomButton() {
        View currentItemView = getCurrentItemView();
        TextView tvTemp = currentItemView.findViewById(R.id.tvTemp);
        TextView tvSignes = currentItemView.findViewById(R.id.tvSignes);
        TextView tvWordDesc = currentItemView.findViewById(R.id.tvWordDesc);
        LinearLayout layout = currentItemView.findViewById(R.id.layoutBottom);
        if (layoutSkill.getVisibility() == View.VISIBLE) {
            // The page fades run only if tvTemp is still showing, so a page that is already
            // revealed is not faded again.
            if (tvTemp.getVisibility() == View.VISIBLE) {
                ViewUtils.fadeIn(tvWordDesc, duration, null);
                ViewUtils.fadeIn(tvSignes, duration, null);
                ViewUtils.fadeOut(tvTemp, duration, null);
                ViewUtils.fadeIn(layout, duration, null);
            }
            ViewUtils.slideIn(layoutSkillAndNext, duration, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The next bar and tvNext stay disabled while the bar slides, so a tap during
                    // the animation cannot advance or toggle again; they are enabled again when it
                    // ends.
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
            // The page is hidden again only if it was revealed, which is when tvTemp is gone.
            if (tvTemp.getVisibility() == View.GONE) {
                ViewUtils.fadeOut(layout, duration, null);
                ViewUtils.fadeIn(tvTemp, duration, null);
                ViewUtils.fadeOut(tvSignes, duration, null);
                ViewUtils.fadeOut(tvWordDesc, duration, null);
            }
        }
    }

    @Override
    public void collectionSucceed(int id) {
        // The result is applied only if the current page's word still has this id; if the user has
        // swiped on, neither the flag nor the icon changes.
        WordItem wordItem = this.list.get(viewPager.getCurrentItem()).getLetter_info();
        if (wordItem.getId() == id) {
            wordItem.setCollection(true);
            ((ImageView) views.get(viewPager.getCurrentItem()).findViewById(R.id.ivCollect)).setImageResource(R.mipmap.icon_collect);
        }
    }

    @Override
    public void clearCollectionSucceed(int id) {
        WordItem wordItem = this.list.get(viewPager.getCurrentItem()).getLetter_info();
        if (wordItem.getId() == id) {
            wordItem.setCollection(false);
            ((ImageView) views.get(viewPager.getCurrentItem()).findViewById(R.id.ivCollect)).setImageResource(R.mipmap.icon_un_collect);
        }
    }

    @Override
    public void commitSucceed(String msg) {
        // Success and error messages from the presenter are both shown as a toast.
        mToast.makeText(msg);
    }

    @Override
    public void commitError(String msg) {
        mToast.makeText(msg);
    }

    @Override
    public void loadAd(List<RotationDTO> rotationDTOS) {

    }

    @Override
    public void updateData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_word;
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
