package com.veltezo.loan.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.veltezo.loan.library.common.utils.BitmapScaler;
import com.veltezo.loan.library.common.utils.CleanEditTextEnableButtonUtil;
import com.veltezo.loan.library.common.utils.CommonUtils;
import com.veltezo.loan.library.common.utils.EditTextEnableButtonUtil;
import com.veltezo.loan.library.net.pattern.Cell;
import com.veltezo.loan.library.net.pattern.LockPatternUtils;
import com.veltezo.loan.library.net.pattern.LockPatternView;
import com.veltezo.loan.library.net.pattern.OnPatternListener;
import com.veltezo.loan.library.view.CleanEditText;
import com.veltezo.loan.library.view.mypicker.LoopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import task.TaskCompletionSource;

/** The library rules the gesture lock, login, bank card and loan-detail screens rest on, and its picker wheel, image scaler and tasks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryRulesTest {

    @Test
    public void patternStringRoundTrip() {
        List<Cell> pattern = LockPatternUtils.stringToPattern("00112212");
        assertEquals(4, pattern.size());
        assertSame(Cell.of(1, 1), pattern.get(1));
        assertEquals("00112212", LockPatternUtils.patternToString(pattern));
        assertEquals(pattern, LockPatternUtils.stringToPattern(LockPatternUtils.patternToString(pattern)));
    }

    @Test
    public void patternViewReportsDrawnPattern() {
        LockPatternView view = new LockPatternView(RuntimeEnvironment.getApplication(), null);
        view.layout(0, 0, 300, 300);
        final StringBuilder events = new StringBuilder();
        view.setOnPatternListener(new OnPatternListener() {
            public void onPatternStart() {
                events.append("start;");
            }

            public void onPatternCleared() {
                events.append("cleared;");
            }

            public void onPatternCellAdded(List<Cell> pattern) {
                events.append(pattern.size()).append(';');
            }

            public void onPatternDetected(List<Cell> pattern) {
                events.append("detected ").append(LockPatternUtils.patternToString(pattern));
            }
        });
        // top-left, across the top row (the middle cell is filled in), down the right column
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        touch(view, MotionEvent.ACTION_MOVE, 250, 50);
        touch(view, MotionEvent.ACTION_MOVE, 250, 250);
        touch(view, MotionEvent.ACTION_UP, 250, 250);
        assertEquals("1;start;2;3;4;5;detected 0001021222", events.toString());
    }

    private static void touch(LockPatternView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void phoneNumberIsElevenDigitsFromOne() {
        assertTrue(CommonUtils.isPhoneNumber("13812345678"));
        assertFalse(CommonUtils.isPhoneNumber("12812345678"));
        assertFalse(CommonUtils.isPhoneNumber("1381234567"));
        assertFalse(CommonUtils.isPhoneNumber("138 1234 5678"));
        assertFalse(CommonUtils.isPhoneNumber(null));
    }

    @Test
    public void addTextCodeMasksTheRange() {
        assertEquals("*******5678", CommonUtils.addTextCode("13812345678", 0, 7));
        assertEquals("*三", CommonUtils.addTextCode("张三", 0, 1));
        assertEquals("138****5678", CommonUtils.formatPhone("13812345678"));
    }

    @Test
    public void inputChecksAnswerFalseWhileAFieldIsEmpty() {
        Application app = RuntimeEnvironment.getApplication();
        EditText phone = new EditText(app), code = new EditText(app);
        EditTextEnableButtonUtil edits = new EditTextEnableButtonUtil();
        edits.registEdit(phone, code);
        phone.setText("13812345678");
        assertFalse(edits.isAllEditOK());
        code.setText("123456");
        assertTrue(edits.isAllEditOK());

        CleanEditText name = new CleanEditText(app, null), card = new CleanEditText(app, null);
        CleanEditTextEnableButtonUtil cleanEdits = new CleanEditTextEnableButtonUtil(on -> { });
        cleanEdits.registEdit(name, card);
        name.setText("王五");
        assertFalse(cleanEdits.isAllEditOK());
        card.setText("6222020200112233445");
        assertTrue(cleanEdits.isAllEditOK());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scalingAPathWithoutAnImageGivesNoBitmap() {
        assertNull(BitmapScaler.scaleBitmapFromFile("/no/such/image.jpg", 100, 100));
    }

    @Test
    public void wheelGivenAShorterListKeepsAValidItem() {
        LoopView wheel = new LoopView(RuntimeEnvironment.getApplication(), null);
        wheel.setArrayList(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"));
        wheel.setCurrentItem(8);
        wheel.setArrayList(Arrays.asList("0", "1", "2"));
        assertEquals("2", wheel.getCurrentItemValue());
    }

    @Test
    public void taskKeepsItsResultAndItsCancellation() {
        TaskCompletionSource<String> done = new TaskCompletionSource<>();
        done.setResult("ok");
        assertEquals("ok", done.getTask().getResult());
        assertFalse(done.getTask().isCancelled());
        TaskCompletionSource<String> cancelled = new TaskCompletionSource<>();
        cancelled.cancel();
        assertTrue(cancelled.getTask().isCancelled());
        assertNull(cancelled.getTask().getResult());
    }

    @Test
    public void timeConversions() {
        assertEquals(90_000L, CommonUtils.timeToMillisecond("1:30"));
        assertEquals(3_723_000L, CommonUtils.timeToMillisecond("01:02:03"));
        assertEquals(0L, CommonUtils.timeToMillisecond("soon"));
        assertEquals("1:30", CommonUtils.millisecondToTime(90_999L));
        assertEquals("1:02:03", CommonUtils.millisecondToTime(3_723_000L));
        assertEquals("2017-06-01", CommonUtils.getCharBrforeSpace("2017-06-01 12:00:00"));
    }
}
