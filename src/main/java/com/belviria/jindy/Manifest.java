/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.belviria.jindy;

public final class Manifest {
	public static final class permission {
		public static final String tankazhifu = "getui.permission.GetuiService.com.zzss.tankazhifu";
	}
}
