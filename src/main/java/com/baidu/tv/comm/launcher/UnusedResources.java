/*
 * Declares an empty final class with no fields or methods.
 */
package com.baidu.tv.comm.launcher;

public final class UnusedResources {

}
