package com.veltezo.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every resource id the code uses as a number resolves to a resource of the type its caller needs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {
    private static final Object[][] IDS = {
        {"drawable", new int[] {2130837607, 2130837608, 2130837757}},
        {"layout", new int[] {2130968607, 2130968608, 2130968609, 2130968630}},
        {"anim", new int[] {2131034140}},
        {"string", new int[] {2131230765, 2131230767, 2131230770, 2131230779, 2131230785, 2131230792,
            2131230805, 2131230806, 2131230814, 2131230835, 2131230855, 2131230879,
            2131230889, 2131230890, 2131230891, 2131230892, 2131230893, 2131230894,
            2131230895, 2131230897, 2131230898, 2131230900, 2131230901, 2131230912,
            2131230946, 2131230954, 2131230962, 2131230963, 2131230965, 2131230980,
            2131230981, 2131230982, 2131230983, 2131231005, 2131231107, 2131231112,
            2131231117, 2131231118, 2131231119, 2131231124, 2131231183, 2131231187,
            2131231195, 2131231201}},
        {"color", new int[] {2131492874, 2131492875, 2131492880, 2131492882, 2131492937, 2131492987}},
        {"array", new int[] {2131558405}},
        {"id", new int[] {2131624074, 2131624097, 2131624199, 2131624240, 2131624342}},
    };

    @Test
    public void numericIdsHaveTheirTypes() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (Object[] group : IDS) {
            for (int id : (int[]) group[1]) {
                assertEquals(Integer.toHexString(id), group[0], res.getResourceTypeName(id));
            }
        }
    }

    @Test
    public void bitmapsTheCodeCastsAreBitmaps() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertNotNull(((BitmapDrawable) res.getDrawable(R.drawable.icon_original)).getBitmap());
        assertNotNull(((BitmapDrawable) res.getDrawable(R.mipmap.icon_de_baba)).getBitmap());
    }
}
