/*
 * The JVM runs the static initializer once, on first use of the class.
 */
package com.baidu.dumper;

/**
 * Holds the one Dumper of the process, created when first asked for.
 */
class NativeDumperHolder {
	static final Dumper mInstance = new Dumper();
}
