package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

import java.util.List;

/**
 * Paged list of common phrases, each a French original with its Chinese meaning.
 */
public class LetterListBean extends BaseBean<LetterListBean.LetterListBeanData> {

    public static class LetterListBeanData {
        private int total;
        private int per_page;
        private int current_page;
        private int last_page;
        private List<LetterListData> data;

        public List<LetterListData> getData() {
            return data;
        }
    }

    public static class LetterListData {
        private String original;
        private String chinese;

        public String getOriginal() {
            return original;
        }

        public String getChinese() {
            return chinese;
        }
    }
}
