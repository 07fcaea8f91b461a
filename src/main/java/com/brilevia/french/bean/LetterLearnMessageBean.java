package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

import java.util.List;

/**
 * Response for one exam theme: the letters to learn and the questions to answer.
 */
public class LetterLearnMessageBean extends BaseBean<LetterLearnMessageBean.LetterLearnMessageData> {

    /**
     * Each list stays null unless the response fills it.
     */
    public static class LetterLearnMessageData {
        private List<LetterLearnData> letter;
        private List<LetterEmigratedData> exam;

        public List<LetterLearnData> getLetter() {
            return letter;
        }

        public List<LetterEmigratedData> getExam() {
            return exam;
        }
    }
}
