/*
 * Entity mapped by ORMLite to table td_yngw_user, one row per user with id, name, password and
 * email columns; Serializable for Java serialization.
 */
package com.cn.jalrivel.gphq.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 用户信息的实体对象
 */
@DatabaseTable(tableName = "td_yngw_user")
public class User implements Serializable{

    @DatabaseField(columnName = "id")
    public String id;
    @DatabaseField(columnName = "userName")
    public String userName;
    @DatabaseField(columnName = "password")
    public String password;
    @DatabaseField(columnName = "email")
    public String email;

}
