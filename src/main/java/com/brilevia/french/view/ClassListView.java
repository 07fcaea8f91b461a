package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.bean.ClassDateBeanItem;
import com.brilevia.french.bean.SubscribeTeacherItem;

import java.util.List;

/**
 * Window callbacks for class dates, booking commits, teachers and the booking count.
 */
public interface ClassListView extends BaseWindow {
    void loadError(String msg);

    /**
     * type tells which list the items belong to.
     */
    void loadDataSucceed(List<ClassDateBeanItem.Item> items, int type);

    void loadDataError(String msg);

    void commitSucceed();

    void commitError(String msg);

    void loadTeacherSucceed(List<SubscribeTeacherItem> items);

    void loadSubscribeCountError(String msg);

    void loadSubscribeCountSucceed(int count);
}
