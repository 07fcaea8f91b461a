/*
 * isPass is true only when both order_user and is_sign are true; isTeacher returns the stored flag
 * unchanged.
 */
package com.brilevia.french.bean;

public class UserStatus {

    private boolean order_user;
    private boolean is_sign;
    private boolean teacher;
    public boolean isPass(){
        return order_user && is_sign;
    }

    public boolean isTeacher() {
        return teacher;
    }
}
