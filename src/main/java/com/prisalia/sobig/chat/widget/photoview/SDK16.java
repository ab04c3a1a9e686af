/*
 * Isolates View.postOnAnimation, an API 16 method, in a class marked for that level.
 */
package com.prisalia.sobig.chat.widget.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
public class SDK16
{
	public static void postOnAnimation(View paramView, Runnable paramRunnable)
	{
		paramView.postOnAnimation(paramRunnable);
	}
}
