/*
 * Wraps, through BaseBean, one page of a word list: paging numbers (current page, last page, page
 * size and total) plus that page's entries, each with ids, creation time, the word, a voice value
 * and a syntax value.
 */
package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class WordListBean extends BaseBean<WordListBean.WordData> implements Serializable {

    public static class WordData implements Serializable {
        private int current_page;
        /**
         * data is public and has no getter, so callers read the list directly; the paging ints
         * have no getters at all.
         */
        public List<DataDTO> data;
        private int last_page;
        private int per_page;
        private int total;

        public static class DataDTO implements Serializable {

            private int id;
            private int words_id;
            private String create_time;
            private String word;
            private String voice;
            private String syntax;

            public int getId() {
                return id;
            }

            public int getWords_id() {
                return words_id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getWord() {
                return word;
            }

            public String getVoice() {
                return voice;
            }

            public String getSyntax() {
                return syntax;
            }
        }
    }
}
