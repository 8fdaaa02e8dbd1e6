package com.baidu.cloudtv.tvmediaplayer.parser;

import android.content.Context;

import java.util.Map;

public interface IVideoUrlParser {

	/**
	 * 解析结果回调及错误码
	 */
	public interface ParserCallback {

		/**
		 * Only 0 means success. Codes 1 to 8 are consecutive failure kinds.
		 */
		public static final int ERROR_PARSER_NOERROR = 0;

		public static final int ERROR_PARSER_UNKOWN = 1;

		public static final int ERROR_PARSER_TIMEOUT = 2;

		public static final int ERROR_PARSER_RULE = 3;

		public static final int ERROR_PARSER_IO = 4;

		public static final int ERROR_PARSER_FORBIDDEN = 5; // 服务不允许解析

		public static final int ERROR_PARSER_UNSUPPORT = 6; // 不支持的URL格式

		public static final int ERROR_PARSER_INIT_FAIL = 7; // 初始化解析失败

		public static final int ERROR_PARSER_INTERNAL = 8;

		/**
		 * The auth failure is 110, outside the 0 to 8 run, so range checks on status must not
		 * assume status is 8 or less.
		 */
		public static final int ERROR_PARSER_AUTH = 110;

		/**
		 * These String constants name keys, not error codes, and are intended for the info map
		 * passed to OnParseResult.
		 */
		public static final String RATE_ARRAY = "displayrate";
		
		public static final String CONTENT_URL = "content";
				
		/**
		 *
		 * 解析完成后回调
		 *
		 * @param status 错误码
		 * @param info 解析结果
		 */
		public void OnParseResult(int status, Map<String, String> info);
	}

	/**
	 * 根据视频地址解析真实url，
	 *
	 * @param url
	 *            视频地址
	 * @param timeoutMs 超时时间（毫秒）
	 * @param cb
	 *            解析结果回调对象，see
	 *            {@link IVideoUrlParser.ParserCallback}
	 *
	 * @return int 错误码
	 */
	public int parseUrl(Context context , String url, long timeoutMs, ParserCallback cb);

	/**
	 *
	 * 检查更新当前解析规则
	 *
	 * @return int 错误码
	 */
	public int update();

	/**
	 * 获得解析器当前版本号
	 *
	 * @return int
	 */
	public int getVersionCode();

	public int getParserOwner();
}
