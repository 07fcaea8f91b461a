/*
 * Response bean whose payload maps string keys to ClassDateBeanItem pages.
 */
package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

import java.util.Map;

public class ClassDateBean extends BaseBean<Map<String, ClassDateBeanItem>> {



}
