/*
 * Screen callbacks for a list of class slots: loading slots, committing, loading teachers and
 * loading a subscribe count. Most successes are paired with an error callback that carries a
 * message.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.bean.ClassDateBeanItem;
import com.brilevia.french.bean.SubscribeTeacherItem;

import java.util.List;

public interface ClassListView extends BaseWindow {
    void loadError(String msg);

    /**
     * teacherId tells which teacher's slots the items are.
     */
    void loadDataSucceed(List<ClassDateBeanItem.Item> items, int teacherId);

    void loadDataError(String msg);

    void commitSucceed();

    void commitError(String msg);

    void loadTeacherSucceed(List<SubscribeTeacherItem> items);

    void loadSubscribeCountError(String msg);

    void loadSubscribeCountSucceed(int count);
}
