package com.baidu.tv.base.model;

/**
 * Base of the file models.
 */
public class TVFile {
}
