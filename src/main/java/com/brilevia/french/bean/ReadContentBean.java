package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

import java.util.List;

/**
 * Response wrapper for one reading: the French text, its translation and the words marked in it.
 */
public class ReadContentBean extends BaseBean<ReadContentBean.ReadContentData> {

    /**
     * Gson fills these fields from the JSON keys of the same names, so they keep the server's
     * snake_case spelling; renaming a field stops it being read.
     */
    public static class ReadContentData {
        private int id;
        private String title;
        private String cover;
        private String content;
        private String translation;
        /**
         * How many readings the user had finished before this one.
         */
        private int finish_read_total;
        /**
         * Left null by Gson when the response has no words_list key, so a reading without marked
         * words may give null rather than an empty list.
         */
        private List<WordsListDTO> words_list;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getContent() {
            return content;
        }

        public String getTranslation() {
            return translation;
        }

        public int getFinish_read_total() {
            return finish_read_total;
        }

        public List<WordsListDTO> getWords_list() {
            return words_list;
        }

        /**
         * A word of the text; add tells whether it is in the user's word book, and the word popup
         * flips it.
         */
        public static class WordsListDTO {
            private int id;
            private String word;
            private String syntax;
            private String voice;
            /**
             * The one field with a setter; every other field stays as the server sent it.
             */
            private boolean add;

            public int getId() {
                return id;
            }

            public String getWord() {
                return word;
            }

            public String getSyntax() {
                return syntax;
            }

            public String getVoice() {
                return voice;
            }

            public boolean isAdd() {
                return add;
            }

            public void setAdd(boolean add) {
                this.add = add;
            }
        }
    }
}
