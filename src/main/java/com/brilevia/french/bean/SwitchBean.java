package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

import java.util.Map;

/**
 * Response of the module switches; nothing in the app reads its payload, kept as a plain map.
 */
public class SwitchBean extends BaseBean<Map<String, Object>> {
}
