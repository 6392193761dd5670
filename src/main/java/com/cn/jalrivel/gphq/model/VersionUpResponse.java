package com.cn.jalrivel.gphq.model;

/**
 * 版本管理
 */

public class VersionUpResponse {

	/**
	 * 创建时间
	 */

	public String create_time;


	/**
	 * id
	 */

	public String id;

	/**
	 * 版本号
	 */

	public String version;

	/**
	 * 升级链接
	 */

	public String apk_url;

	/**
	 * 文件大小
	 */

	public String apk_size;

	/**
	 * 文件名
	 */

	public String apk_name;

	/**
	 * 更新要点
	 */

	public String upgrade_point;

	/**
	 * 类型
	 */

	public String type;
}
