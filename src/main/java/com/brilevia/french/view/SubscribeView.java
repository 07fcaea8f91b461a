package com.brilevia.french.view;

import com.brilevia.french.base.BaseWindow;

/**
 * 课程订阅
 */
public interface SubscribeView extends BaseWindow {
}
