package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

import java.util.List;

/**
 * Response listing the teachers that can be booked on one week day.
 */
public class SubscribeTeacherBean extends BaseBean<List<SubscribeTeacherItem>> {
}
