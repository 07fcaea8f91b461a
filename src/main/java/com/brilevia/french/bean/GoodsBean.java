/*
 * Response bean whose payload is a ListData of GoodsListData entries.
 */
package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

public class GoodsBean extends BaseBean<ListData<GoodsListData>> {
}
