/*
 * Extends LetterView with one callback that delivers learning data together with an int id.
 */
package com.brilevia.french.view;

import com.brilevia.french.bean.LetterLearnMessageBean;

public interface VowelView extends LetterView {

    void loadDataSucceed(LetterLearnMessageBean letterLearnBean, int lastId);
}
