/*
 * Builds a dialog pinned to the bottom of the screen with three wheels for hour, minute and
 * second, and reports the chosen values to a listener. Builder.create inflates the layout, fills
 * each LoopView with number strings and preselects the builder's current hour, minute and second.
 * It then stores the wheels in a Params object that the builder and the dialog share. Tapping
 * cancel or finish dismisses the dialog and then calls the listener without a null check, so it
 * must be set before either button is tapped.
 */
package com.veltezo.loan.library.view.mypicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.veltezo.loan.library.R;

import java.util.Arrays;
import java.util.List;

public class TimePickerDialog extends Dialog {

    /**
     * Shared with the Builder that created this dialog; holds the wheels and the listener.
     */
    private Params params;

    public TimePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    final void setParams(Params params) {
        this.params = params;
    }

    public static class Builder {

        private final Context context;
        final Params params;
        /**
         * Preselected wheel positions used by create; they are unboxed there, so setting any of
         * them to null makes create throw.
         */
        public Integer mCurrentHour=0;
        public Integer mCurrentMin=0;
        public Integer mCurrentSecond=0;

        public Builder(Context context) {
            this.context = context;
            params = new Params();
        }

        public Integer getmCurrentHour() {
            return mCurrentHour;
        }

        public void setmCurrentHour(Integer mCurrentHour) {
            this.mCurrentHour = mCurrentHour;
        }

        public Integer getmCurrentMin() {
            return mCurrentMin;
        }

        public void setmCurrentMin(Integer mCurrentMin) {
            this.mCurrentMin = mCurrentMin;
        }

        public Integer getmCurrentSecond() {
            return mCurrentSecond;
        }

        public void setmCurrentSecond(Integer mCurrentSecond) {
            this.mCurrentSecond = mCurrentSecond;
        }


        /**
         * Valid only after create has stored the wheels in params. Each wheel's current label is
         * parsed, so an hour wheel showing "7" yields 7; the array is ordered hour, minute,
         * second.
         */
        final int[] getCurrDateValues() {
            return new int[]{
                    Integer.parseInt(params.loopHour.getCurrentItemValue()),
                    Integer.parseInt(params.loopMin.getCurrentItemValue()),
                    Integer.parseInt(params.loopSecond.getCurrentItemValue())
            };
        }

        public TimePickerDialog create() {
            // Params.shadow defaults to true, so the shadow theme is used unless that field is
            // changed.
            final TimePickerDialog dialog = new TimePickerDialog(context,
                    params.shadow ? R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            View dateView = LayoutInflater.from(context).inflate(R.layout.layout_picker_time, null);

            //时
            LoopView loopHour = (LoopView)dateView.findViewById(R.id.loop_hour);
            // buildNumberRange(0,24) yields the labels "0" to "23"; the minute and second wheels
            // below get "0" to "59".
            loopHour.setArrayList(buildNumberRange(0,24));
            loopHour.setCurrentItem(getmCurrentHour());

            //分
            LoopView loopMin = (LoopView)dateView.findViewById(R.id.loop_min);
            loopMin.setArrayList(buildNumberRange(0,60));
            loopMin.setCurrentItem(getmCurrentMin());

            //秒
            LoopView loopSecond = (LoopView)dateView.findViewById(R.id.loop_second);
            loopSecond.setArrayList(buildNumberRange(0,60));
            loopSecond.setCurrentItem(getmCurrentSecond());

            dateView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    params.callback.onCancel();
                }
            });

            dateView.findViewById(R.id.tx_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    params.callback.onTimeSelected(getCurrDateValues());
                }
            });

            Window window = dialog.getWindow();
            // Zero decor padding together with MATCH_PARENT width lets the dialog span the full
            // screen width.
            window.getDecorView().setPadding(0,0,0,0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);

            dialog.setContentView(dateView);
            // Outside touches and the back key both follow canCancel, which defaults to true;
            // neither of these paths calls the listener's onCancel.
            dialog.setCanceledOnTouchOutside(params.canCancel);
            dialog.setCancelable(params.canCancel);


            // The wheels are stored here so that getCurrDateValues, run when finish is tapped, can
            // read them.
            params.loopHour = loopHour;
            params.loopMin = loopMin;
            params.loopSecond = loopSecond;
            dialog.setParams(params);
            return dialog;
        }

        public Builder setOnTimeSelectedListener(TimeSelectListener callback) {
            params.callback = callback;
            return this;
        }




        /**
         * Fills count slots with consecutive decimal strings starting at from, e.g. from 0 and
         * count 3 give "0", "1", "2"; the list is fixed-size and backed by the array.
         */
        private static List<String> buildNumberRange(int from, int count) {
            String[] nums = new String[count];
            for(int i=from; i<from+count; i++) {
                nums[i-from] = i+"";
            }
            return Arrays.asList(nums);
        }
    }

    /**
     * Mutable state shared by Builder and dialog; the three wheel fields stay null until create
     * runs.
     */
    static final class Params {
        boolean shadow = true;
        boolean canCancel = true;
        LoopView loopHour;
        LoopView loopMin;
        LoopView loopSecond;
        TimeSelectListener callback;
    }
}
