package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

/**
 * Response wrapper for one open class: its title, text and video address.
 */
public class OpenClassBean extends BaseBean<OpenClassBean.OpenClassData> {

    /**
     * video is the address to play. All three fields stay null until filled from the response.
     */
    public static class OpenClassData {
        private String title;
        private String content;
        private String video;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getVideo() {
            return video;
        }
    }
}
