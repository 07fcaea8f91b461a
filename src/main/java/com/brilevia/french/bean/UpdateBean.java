/*
 * Wraps an update-check payload: a download url, a version string, and update and collect flags,
 * all read through getters.
 */
package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

public class UpdateBean extends BaseBean<UpdateBean.UpdateData> {

    /**
     * UpdateData is a non-static inner class, so each instance belongs to an enclosing UpdateBean
     * object.
     */
    public class UpdateData {
        private String url;
        private String version;
        private boolean update;
        private boolean collect;

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
        }

        public boolean isUpdate() {
            return update;
        }

        public boolean isCollect() {
            return collect;
        }
    }
}
