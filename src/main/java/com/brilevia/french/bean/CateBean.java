/*
 * Response bean whose payload is a list of CateData entries.
 */
package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

import java.util.List;

public class CateBean extends BaseBean<List<CateData>> {
}
