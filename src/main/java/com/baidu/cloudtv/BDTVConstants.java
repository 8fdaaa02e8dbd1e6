/*
 * Holds one package-private static string, bdtvid, that any code in this package can read or
 * reassign.
 */
package com.baidu.cloudtv;

class BDTVConstants {
	public static String bdtvid = "EQl/Is3lKXtMrIybtAJgyvJFdk/QzokK";
}
