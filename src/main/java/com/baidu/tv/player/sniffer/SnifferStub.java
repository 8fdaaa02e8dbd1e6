/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.baidu.tv.player.sniffer;

class SnifferStub {
}
