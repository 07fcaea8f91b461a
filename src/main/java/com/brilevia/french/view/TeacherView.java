/*
 * Declares two display callbacks a teacher screen implements: one takes the teacher's profile data
 * and the other the WeChat data, each as a nested bean type.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.bean.TeacherBean;
import com.brilevia.french.bean.TeacherWxBean;

public interface TeacherView extends BaseWindow {

    /**
     * 显示老师信息
     * @param teacherData
     */
    void loadTeacherMessage(TeacherBean.TeacherData teacherData);

    /**
     * 显示老师微信
     * @param teacherData
     */
    void loadTeacherWx(TeacherWxBean.TeacherWxData teacherData);
}
