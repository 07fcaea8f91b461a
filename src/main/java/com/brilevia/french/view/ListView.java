/*
 * Generic screen callbacks that receive a list of items or an error message.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;

import java.util.List;

public interface ListView<T> extends BaseWindow {
    void loadSucceed(List<T> items);

    void loadError(String msg);
}
