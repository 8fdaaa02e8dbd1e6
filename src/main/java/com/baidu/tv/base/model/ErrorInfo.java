package com.baidu.tv.base.model;

/**
 * 接口的错误信息模型
 */
public class ErrorInfo {

	/** 根字段错误码 **/
	public long error_code;
	/** 根字段错误提示信息 **/
	public String error_msg;
	/** notice 字段 **/
	public String notice;

}
