/*
 * Declares callbacks that deliver a word list, either as the first load or as a refresh, plus the
 * outcome of deleting a word.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.bean.WordListBean;

import java.util.List;

public interface WordView extends BaseWindow {

     void loadList(List<WordListBean.WordData.DataDTO> dataDTOS);

     void refreshList(List<WordListBean.WordData.DataDTO> dataDTOS);

    /**
     * Reports the deleted entry by its int position in the list.
     */
    void deleteSucceed(int position);

    /**
     * 删除单词失败
     */
    void deleteError(String msg);
}
