package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

import java.util.List;

/**
 * Response listing exam themes, read from the same endpoint as LetterSelectedBean.
 */
public class SelectedBean extends BaseBean<List<SelectedBean.SelectedData>> {

    /**
     * Same fields as LetterSelectedBean.EmigratedData.
     */
    public static class SelectedData extends LetterSelectedBean.EmigratedData {
    }
}
