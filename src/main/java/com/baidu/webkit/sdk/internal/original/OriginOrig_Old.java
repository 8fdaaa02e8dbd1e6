/*
 * Presents an untyped origin object as the SDK Origin by calling its getOrigin, getQuota and
 * getUsage methods through ReflectUtils, for versions below 11 where ValueCallbackOrigOrigins does
 * not cast to WebStorage.Origin.
 */
package com.baidu.webkit.sdk.internal.original;

import com.baidu.webkit.sdk.WebStorage.Origin;
import com.baidu.webkit.sdk.internal.ReflectUtils;

class OriginOrig_Old extends Origin {
		protected Object mOrigin = null;
		/**
		 * Per-instance field holding the runtime class of the wrapped object, used to look up the
		 * reflected methods.
		 */
		private Class sClass = null;
		
		
		public OriginOrig_Old(Object origin){
			mOrigin = origin;
			
			synchronized (OriginOrig_Old.class) {
				// With a null origin the class stays null.
				if (sClass == null && mOrigin != null){
					try {
						sClass = mOrigin.getClass();
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			}

		}
		@Override
		public String getOrigin(){
			// Calls the no-argument method by name on the captured class, passing "" for a string
			// result.
			return ReflectUtils.invokeDeclaredWithResult(sClass, mOrigin, 
					"getOrigin", null, null, "");
		}
		@Override
		public long getQuota(){
			// Quota and usage pass 0L in the same position as the string getter passes "".
			return ReflectUtils.invokeDeclaredWithResult(sClass, mOrigin, 
					"getQuota", null, null, 0L);
		}
		@Override
		public long getUsage(){
			return ReflectUtils.invokeDeclaredWithResult(sClass, mOrigin, 
					"getUsage", null, null, 0L);
		}
		
}
