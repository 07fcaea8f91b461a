/*
 * Screen callbacks that load or refresh a goods item list and receive a contract image string.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;
import com.brilevia.french.bean.MyGoodsBean;

import java.util.List;

public interface MyClassView extends BaseWindow {

    void load(List<MyGoodsBean.Item> items);

    void refresh(List<MyGoodsBean.Item> items);

    void loadContract(String img);
}
