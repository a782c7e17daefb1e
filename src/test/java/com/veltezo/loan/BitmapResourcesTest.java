package com.veltezo.loan;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The drawables the code casts to BitmapDrawable are bitmaps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BitmapResourcesTest {

    @Test
    public void bitmapsTheCodeCastsAreBitmaps() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertNotNull(((BitmapDrawable) res.getDrawable(R.drawable.icon_original)).getBitmap());
        assertNotNull(((BitmapDrawable) res.getDrawable(R.mipmap.icon_de_baba)).getBitmap());
    }
}
