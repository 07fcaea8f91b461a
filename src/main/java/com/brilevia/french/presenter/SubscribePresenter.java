/*
 * Binds the subscribe view to the base presenter and adds no requests of its own.
 */
package com.brilevia.french.presenter;

import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.view.SubscribeView;

public class SubscribePresenter extends BasePresenter<SubscribeView> {
}
