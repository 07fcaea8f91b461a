/*
 * Response bean whose payload is a list of Serializable entries, each with an id, a
 * single-character word, media fields and a note, read through getters.
 */
package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class LetterGridBean extends BaseBean<List<LetterGridBean.LetterGridData>> {

    public static class LetterGridData implements Serializable {

        private int id;
        /**
         * Held as a char, so only a single-character value fits it.
         */
        private char word;
        /**
         * Typed as Object, so it holds whatever type the parser produces, and callers must check
         * it before casting. When the entry is serialized, that value must also be Serializable.
         */
        private Object pic_file;
        private String voice;
        private String voice_file;
        private String vod_file;
        private String note;

        public int getId() {
            return id;
        }

        public char getWord() {
            return word;
        }

        public Object getPic_file() {
            return pic_file;
        }

        public String getVoice() {
            return voice;
        }

        public String getVoice_file() {
            return voice_file;
        }

        public String getVod_file() {
            return vod_file;
        }

        public String getNote() {
            return note;
        }
    }

}
