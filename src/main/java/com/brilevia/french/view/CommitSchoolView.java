/*
 * Screen callbacks for a chapter commit; success and error both receive the chapter, so the screen
 * can tell which entry the result is for.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.bean.HttpClassDetailsBean;

public interface CommitSchoolView extends BaseWindow {

    void commitSucceed(HttpClassDetailsBean.HttpClassDetailsData.ClassItem.ChapterDTO chapter);

    void commitError(String msg, HttpClassDetailsBean.HttpClassDetailsData.ClassItem.ChapterDTO chapter);

}
