package com.torretro.cx_ckd.model.vo.data;

import com.torretro.cx_ckd.model.vo.item.UserBean;

/**
 * 当前登陆的用户信息
 */
public class LoginedUserBean extends UserBean {
}
