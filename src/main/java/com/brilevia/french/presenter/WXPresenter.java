/*
 * Declares a presenter for a string-result BaseView that adds no members of its own.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.base.BaseView;

public class WXPresenter extends BasePresenter<BaseView<String>> {
}
