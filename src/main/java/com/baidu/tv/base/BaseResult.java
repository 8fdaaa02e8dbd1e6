package com.baidu.tv.base;

/**
 * Base of the result beans parsed from JSON.
 */
public class BaseResult {
}
