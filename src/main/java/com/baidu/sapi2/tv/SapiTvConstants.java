/*
 * Declares an empty final class with no fields or methods.
 */
package com.baidu.sapi2.tv;

public final class SapiTvConstants {
}
