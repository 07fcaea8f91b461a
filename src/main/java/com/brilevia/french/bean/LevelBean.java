package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

/**
 * Response carrying the level the user has reached for one exam type.
 */
public class LevelBean extends BaseBean<LevelBean.LevelData> {

    public static class LevelData {
        private int level;

        /**
         * 0 when the response leaves level out, the int default.
         */
        public int getLevel() {
            return level;
        }
    }
}
