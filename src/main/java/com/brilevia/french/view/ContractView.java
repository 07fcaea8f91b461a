/*
 * Screen callbacks that receive an image URL and the outcome of a commit.
 */
package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;

public interface ContractView extends BaseWindow {
    void loadImage(String url);

    void commitSucceed();

    void commitError(String msg);
}
