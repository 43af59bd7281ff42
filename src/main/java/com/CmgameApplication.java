/*
 * Application subclass whose onCreate only calls the superclass, adding no setup.
 */
package com;

import android.app.Application;

public class CmgameApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();		
	}
	
	
}
