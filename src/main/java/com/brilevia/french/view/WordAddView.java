/*
 * Declares a success callback and a callback carrying an error message for each of two operations,
 * adding a word and deleting a word.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;

public interface WordAddView extends BaseWindow {
    /**
     * 添加单词成功
     */
    void addWordSucceed();

    /**
     * 添加单词失败
     */
    void addWordError(String msg);

    void deleteWordSucceed();

    /**
     * 删除单词失败
     */
    void deleteWordError(String msg);
}
