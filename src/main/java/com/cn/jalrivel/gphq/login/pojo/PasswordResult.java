/*
 * Holds a single private string field with no accessors or behaviour.
 */
package com.cn.jalrivel.gphq.login.pojo;

public class PasswordResult {
    private String test;
}
