/*
 * Response bean for a home payload. HomeData groups one read entry, one daily entry, and lists of
 * rotation, open class and teacher entries. Each field has a getter and a setter, so the payload
 * can be replaced field by field after parsing.
 */
package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;
import com.brilevia.french.utils.ClassCompareUtil;

import java.util.List;

public class HomeBean extends BaseBean<HomeBean.HomeData> {


    /**
     * Inherits from ClassCompareUtil in addition to holding the fields below.
     */
    public static class HomeData extends ClassCompareUtil {

        /**
         * Each field keeps the Java default of null until parsing or a setter fills it, so callers
         * check before use.
         */
        private ReadDTO read;
        private List<RotationDTO> rotation;
        private DailyDTO daily;
        private List<OpenClassDTO> open_class;
        private List<TeacherDTO> teacher;

        public ReadDTO getRead() {
            return read;
        }

        public void setRead(ReadDTO read) {
            this.read = read;
        }

        public List<RotationDTO> getRotation() {
            return rotation;
        }

        public void setRotation(List<RotationDTO> rotation) {
            this.rotation = rotation;
        }

        public DailyDTO getDaily() {
            return daily;
        }

        public void setDaily(DailyDTO daily) {
            this.daily = daily;
        }

        public List<OpenClassDTO> getOpen_class() {
            return open_class;
        }

        public void setOpen_class(List<OpenClassDTO> open_class) {
            this.open_class = open_class;
        }

        public List<TeacherDTO> getTeacher() {
            return teacher;
        }

        public void setTeacher(List<TeacherDTO> teacher) {
            this.teacher = teacher;
        }

    }

}
