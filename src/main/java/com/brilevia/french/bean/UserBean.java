/*
 * Wraps a User profile as the payload of a BaseBean response.
 */
package com.brilevia.french.bean;

import com.brilevia.french.base.BaseBean;

public class UserBean extends BaseBean<User> {
}
