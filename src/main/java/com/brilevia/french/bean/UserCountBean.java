/*
 * Wraps, through BaseBean, a set of user counters: topic count, topic likes, word count and letter
 * count, each a plain int returned unchanged by its getter.
 */
package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

import java.io.Serializable;

public class UserCountBean extends BaseBean<UserCountBean.UserCountData> {
    public static class UserCountData implements Serializable {

        private int topic_num;
        private int topic_like;
        private int words_num;
        private int letter_num;

        public int getTopic_num() {
            return topic_num;
        }

        public int getTopic_like() {
            return topic_like;
        }

        public int getWords_num() {
            return words_num;
        }

        public int getLetter_num() {
            return letter_num;
        }
    }

}
