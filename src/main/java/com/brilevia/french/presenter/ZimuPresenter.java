/*
 * The three public loaders share loadThemes, which asks the emigrated-list endpoint for one theme
 * type and routes the answer to the view method for that type. refresh reads the home data and
 * passes on only its open classes and teachers. Errors from either path go to loadListDataError.
 * end does nothing, so no dialog is closed here.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.HomeBean;
import com.brilevia.french.bean.LetterSelectedBean;
import com.brilevia.french.view.ZimuView;

/**
 * Letter page: the vowel, consonant and letter themes, and the open classes and teachers of the
 * home data.
 */
public class ZimuPresenter extends BasePresenter<ZimuView> {
    /**
     * These strings are sent to the server as the type of theme list requested.
     */
    public static final String TYPE_VOWEL = "french_vowel";
    public static final String TYPE_CONSONANT = "french_consonant";
    public static final String TYPE_LETTER = "french_letter";

    public void loadVowel() {
        loadThemes(TYPE_VOWEL);
    }

    public void loadConsonant() {
        loadThemes(TYPE_CONSONANT);
    }

    public void loadLetter() {
        loadThemes(TYPE_LETTER);
    }

    private void loadThemes(final String type) {
        addDisposable(apiService().getEmigratedList(type), new ApiBack<LetterSelectedBean>() {
            @Override
            public void onSuccessful(LetterSelectedBean bean) {
                if (TYPE_VOWEL.equals(type)) {
                    getView().loadVowel(bean.getD());
                } else if (TYPE_CONSONANT.equals(type)) {
                    getView().loadConsonant(bean.getD());
                } else {
                    getView().loadLetter(bean.getD());
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached())
                    getView().loadListDataError(error);
            }

            @Override
            public void end() {

            }
        });
    }

    /**
     * Reloads the open classes and the teachers.
     */
    public void refresh() {
        addDisposable(apiService().getHomeData(), new ApiBack<HomeBean>() {
            @Override
            public void onSuccessful(HomeBean bean) {
                // Open classes are handed over before teachers, both from the same response.
                getView().loadClassListView(bean.getD().getOpen_class());
                getView().loadTeacher(bean.getD().getTeacher());
            }

            @Override
            public void onError(String error) {
                if (isViewAttached())
                    getView().loadListDataError(error);
            }

            @Override
            public void end() {

            }
        });
    }
}
