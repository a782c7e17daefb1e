/*
 * Shows a bottom popup that lists the string form of each list element, with an optional title bar
 * and an optional check icon on the selected row. Each constructor and setContent store the data,
 * the title and the callback, then call bindEvent. bindEvent looks up views in mPopupView,
 * attaches a one-shot layout listener that sizes the list and installs a new LoadItemAdapter. A
 * row tap reports the row's text and position to the StringIntCallback and moves the adapter's
 * selection. The show and exit animations come from getTranslateAnimation with mirrored from/to
 * values, and onClick goes through TraceAspect.
 */
package com.veltezo.loan.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltezo.loan.R;
import com.veltezo.loan.common.utils.TraceAspect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SlideFromBottomPopup extends BasePopupWindow implements View.OnClickListener {

    private static final int DURATION = 300;
    /**
     * Fraction of getScreenHeight used as the list height; for example 0.3 × 1920 = 576 pixels.
     */
    private static final double MULTIPLE = 0.3;
    /**
     * SHOW and HIDE are passed as a from/to pair, and the exit animation swaps them, so it runs
     * the show animation in reverse.
     */
    private static final float SHOW = 1.0f;
    private static final float HIDE = 0.0f;
    ListView mContentLv;
    private Context mContext;
    private RelativeLayout mTitleRl;
    private TextView mTitleTv;
    private boolean mIsShowTitleFlag;
    private String mTitleName;
    /**
     * Called with the tapped row's text and index; when it is null, a tap only moves the
     * selection.
     */
    StringIntCallback OnItemContentListener;
    private View mPopupView;
    LoadItemAdapter mAdapter;
    /**
     * Raw list that the adapter also holds; elements are shown and reported through toString, so
     * they may be of any type.
     */
    ArrayList mAdapterList;
    /**
     * LoadItemAdapter.getView reads this to decide whether the selected row shows its check icon;
     * it stays false unless the second or third constructor sets it.
     */
    boolean mIsShowRightFlag;

    /**
     * The title bar stays hidden with this constructor because mIsShowTitleFlag keeps its default
     * of false.
     */
    public SlideFromBottomPopup(Activity context, ArrayList list,
                                StringIntCallback onItemContentCallback) {
        super(context);
        this.mContext = context;
        mAdapterList = list;
        this.OnItemContentListener = onItemContentCallback;
        bindEvent();
    }

    public SlideFromBottomPopup(Activity context, ArrayList list, boolean isshowRightFlag,
                                StringIntCallback onItemContentCallback) {
        super(context);
        this.mContext = context;
        mAdapterList = list;
        this.OnItemContentListener = onItemContentCallback;
        this.mIsShowRightFlag = isshowRightFlag;
        bindEvent();
    }

    public SlideFromBottomPopup(Activity context, ArrayList list, boolean isshowRightFlag,
                                boolean isShowTitleFlag, String titleName, StringIntCallback onItemContentCallback) {
        super(context);
        this.mContext = context;
        mAdapterList = list;
        this.OnItemContentListener = onItemContentCallback;
        this.mIsShowRightFlag = isshowRightFlag;
        this.mIsShowTitleFlag = isShowTitleFlag;
        this.mTitleName = titleName;
        bindEvent();
    }


    /**
     * Leaves mIsShowTitleFlag alone, so titleName only appears if the popup was built with the
     * title shown; calling bindEvent again adds another sizing listener and a new adapter whose
     * selection starts at row 0.
     */
    public void setContent(String[] array, String titleName,
                           StringIntCallback onItemContentCallback) {
        // Copying into an ArrayList gives a growable list of its own instead of the fixed-size
        // view that Arrays.asList returns over the array.
        ArrayList list = new ArrayList((Arrays.asList(array)));
        mAdapterList = list;
        this.OnItemContentListener = onItemContentCallback;
        this.mTitleName = titleName;
        bindEvent();
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(0, 0, SHOW, HIDE, DURATION);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateAnimation(0, 0, HIDE, SHOW, DURATION);
    }

    @Override
    public View getClickToDismissView() {
        // Hands the base class the ll_popup container from the inflated layout.
        return mPopupView.findViewById(R.id.ll_popup);
    }

    @Override
    public View onCreatePopupView() {
        mPopupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_listpopup, null);
        return mPopupView;
    }

    @Override
    public View initAnimView() {
        return mPopupView.findViewById(R.id.ll_pop_bottom);
    }

    /**
     * Needs mPopupView to be already inflated by onCreatePopupView; each call looks the views up
     * again and builds a new adapter over the current mAdapterList.
     */
    private void bindEvent() {
        mContentLv = (ListView) mPopupView.findViewById(R.id.lv_content);
        adapterViewHeight();
        mTitleRl = (RelativeLayout) mPopupView.findViewById(R.id.rl_title);
        mTitleTv = (TextView) mPopupView.findViewById(R.id.tv_title);

        if (!mIsShowTitleFlag) {
            mTitleRl.setVisibility(View.GONE);
        } else {
            mTitleRl.setVisibility(View.VISIBLE);
            mTitleTv.setText(mTitleName);
        }

        mAdapter = new LoadItemAdapter(mContext);
        mAdapter.setData(mAdapterList);
        mContentLv.setAdapter(mAdapter);
        mContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (OnItemContentListener != null) {
                    // The position indexes mAdapterList directly, which matches the rows because
                    // the adapter was given that same list.
                    OnItemContentListener.onSelected(mAdapterList.get(position).toString(),
                            position);
                }
                // The selection moves even without a listener, and setSelectedPos redraws the list
                // so the check icon follows the tap.
                mAdapter.setSelectedPos(position);
            }
        });
    }

    private void adapterViewHeight() {
        // Sizing waits for the first global layout, and the listener removes itself before sizing,
        // so the height is set once per bindEvent call.
        mContentLv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // Versions below Jelly Bean only offer the older removeGlobalOnLayoutListener
                // name.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    mContentLv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    mContentLv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // The MATCH_PARENT height is overwritten right after, so only the full width is
                // kept from these params.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                params.height = (int) (MULTIPLE * getScreenHeight());
                mContentLv.setLayoutParams(params);
            }

        });
    }

    public class LoadItemAdapter extends BaseAdapter {

        private List mData;
        private Context mContext;
        /**
         * Starts at 0, so when check icons are enabled the first row is marked before any tap.
         */
        private int mSelectedPos;

        public LoadItemAdapter(Context activity) {
            this.mContext = activity;
        }

        public void setSelectedPos(int pos) {
            mSelectedPos = pos;
            notifyDataSetChanged();
        }

        public void setData(List data) {
            this.mData = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list shows no rows instead of failing.
            return null == mData ? 0 : mData.size();
        }

        @Override
        public Object getItem(int i) {
            return mData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_view_loan_list, null);
                holder.loanNumber = (TextView) view.findViewById(R.id.tv_loan_number);
                holder.iv = (ImageView) view.findViewById(R.id.iv_right);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The icon is toggled only when check icons are enabled and the row text is non-empty:
            // it is shown on the selected row and hidden on the others.
            if (mIsShowRightFlag
                    && !TextUtils.isEmpty(mData.get(i)
                    .toString())) {
                if (i == mSelectedPos) {
                    holder.iv.setVisibility(View.VISIBLE);
                } else {
                    holder.iv.setVisibility(View.GONE);
                }
            }
            holder.loanNumber.setText(mData.get(i).toString());
            return view;
        }

        public class ViewHolder {
            TextView loanNumber;
            ImageView iv;
        }

    }

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Runs from the static block at the end of the class, so ajc$tjp_0 is set before any onClick
     * can build a join point from it.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("SlideFromBottomPopup.java", SlideFromBottomPopup.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.veltezo.loan.view.SlideFromBottomPopup", "android.view.View", "v", "", "void"), 165);
    }

    static final void onClick_aroundBody0(SlideFromBottomPopup popup, View v, JoinPoint thisJoinPoint) {
    }

    @Override
    public void onClick(View v) {
        // Packs the popup, the view and a join point into a closure for
        // TraceAspect.aroundWeaverPoint, in the order onClick_aroundBody0 takes them.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        TraceAspect aspect = TraceAspect.aspectOf();
        Object[] objects = new Object[]{this, v, joinPoint};
        SlideFromBottomPopupClickClosure closure = new SlideFromBottomPopupClickClosure(objects);
        aspect.aroundWeaverPoint(closure.linkClosureAndJoinPoint(69648));
    }

    static {
        ajc$preClinit();
    }
}
