/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.baidu.tv.launcher.home;

class EmptyHomeHolder {

}
