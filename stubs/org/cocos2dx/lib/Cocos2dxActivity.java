/*
 * Stand-in for cocos2d-x's Java activity (no registry serves it). It only sets the view that
 * onCreateView() gives as the content and keeps the context for the static getContext(); the
 * engine and its renderer are not here.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	private static Context sContext = null;

	public static Context getContext() {
		return sContext;
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		// Shows only the bare view; cocos2d-x's activity also loads the engine and gives the view
		// its renderer.
		setContentView(onCreateView());
	}
}
