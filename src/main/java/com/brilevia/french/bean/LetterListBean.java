package com.brilevia.french.bean;

/**
 * Paged list of common phrases, each a French original with its Chinese meaning.
 */
public class LetterListBean extends ListBean<LetterListBean.LetterListData> {

    /**
     * Each phrase reuses DailyDTO's pair: original is the French text, chinese the meaning.
     */
    public static class LetterListData extends DailyDTO {
    }
}
