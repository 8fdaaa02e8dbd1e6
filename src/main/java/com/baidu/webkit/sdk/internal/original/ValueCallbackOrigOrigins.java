/*
 * Converts the origin map from the platform WebStorage.getOrigins into a map of SDK Origin
 * wrappers, then hands it on through the ValueCallbackOrigImpl superclass.
 */
package com.baidu.webkit.sdk.internal.original;

import android.webkit.WebStorage;

import com.baidu.webkit.sdk.ValueCallback;
import com.baidu.webkit.sdk.internal.VersionUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("rawtypes")
class ValueCallbackOrigOrigins extends ValueCallbackOrigImpl<Map>{

	public ValueCallbackOrigOrigins(ValueCallback<Map> callback) {
		super(callback);
	}

	@Override
	public void onReceiveValue(Map value) {
		// A null input stays null, so the SDK callback gets null rather than an empty map.
		Map output = null;
		if ( value != null) {
			output = new HashMap();
			Set backOrigins = value.keySet();			
			if (backOrigins != null) {
				Iterator it = backOrigins.iterator();
				while (it.hasNext()) {
					// Keys are cast to String, so a key of another type throws ClassCastException.
					String origin = (String) it.next();
					if (origin != null) {
						Object sObject = value.get(origin);
						// Entries with a null key or null value are dropped, so the output can
						// hold fewer entries than the input.
						if (sObject != null) {					
							// For example, version 11 casts the value to WebStorage.Origin and
							// uses OriginOrig_New, while version 10 keeps it untyped in
							// OriginOrig_Old.
							com.baidu.webkit.sdk.WebStorage.Origin tmp = 
									VersionUtils.getCurrentVersion()  >= 11 ?
									new OriginOrig_New((WebStorage.Origin)sObject):
									new OriginOrig_Old(sObject);
							output.put(origin, tmp);
						}
					}					
				}
			}
		}	
		super.onReceiveValue(output);
	}
	
}
