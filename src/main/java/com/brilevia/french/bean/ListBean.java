package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

/**
 * Paged list response whose entries are of type T.
 */
public class ListBean<T> extends BaseBean<ListData<T>> {
}
