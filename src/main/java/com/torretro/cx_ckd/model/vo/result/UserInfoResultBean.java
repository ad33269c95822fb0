/*
 * Gives the user-info response its own type while inheriting all fields and behaviour from
 * UserBean unchanged.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.model.vo.item.UserBean;

public class UserInfoResultBean extends UserBean {
}
