/*
 * A dialog whose window gets a transparent background and is placed at the bottom of the screen
 * once windowDeploy is called.
 */
package com.veltezo.loan.view;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import com.veltezo.loan.R;

public class BottomDialog extends BaseDialog {

	private Window mWindow;

	public BottomDialog(Context context) {
	    super(context);
	    mWindow = getWindow();
    }

	@Override
    public void windowDeploy() {
		mWindow.setBackgroundDrawableResource(R.color.c_transparent);
		mWindow.setGravity(Gravity.BOTTOM);
    }
}
