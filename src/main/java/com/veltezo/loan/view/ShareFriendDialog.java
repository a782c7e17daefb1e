/*
 * Shows a full-width, non-cancelable share sheet whose grid of menu items comes from
 * SharePopMenuAdapter. Tapping an item stores it in mSocialInfo and runs doShare. doShare
 * dispatches on the item's shareType either to ShareUtils.weChatShare or to a QR-code dialog that
 * needs a logged-in user, and the sheet is then dismissed. The cancel text and the root view send
 * their clicks to onClick, which wraps them in a closure with a join point built from ajc$tjp_0
 * and hands that to TraceAspect. dismiss clears alertDialog, so the next showDialog builds a fresh
 * dialog.
 */
package com.veltezo.loan.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.veltezo.loan.R;
import com.veltezo.loan.UserSession;
import com.veltezo.loan.activity.LoginActivity;
import com.veltezo.loan.adapter.SharePopMenuAdapter;
import com.veltezo.loan.adapter.SharePopMenuItem;
import com.veltezo.loan.common.utils.ShareUtils;
import com.veltezo.loan.common.utils.TraceAspect;
import com.veltezo.loan.model.beans.ProductShareInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareFriendDialog implements View.OnClickListener {
    SharePopMenuAdapter mShareMenuAdapter = null;
    private Context mContext;
    private AlertDialog alertDialog;
    private ProductShareInfo mShareInfo;
    SharePopMenuItem mSocialInfo;
    /**
     * Kept as a field so the cancel listener created in doShare can dismiss the very dialog it was
     * attached to.
     */
    AlertQRcodeDialog mQrCodeDialog;
    public ShareFriendDialog(Context context, ProductShareInfo shareInfo) {
        mContext = context;
        this.mShareInfo = shareInfo;
    }

    /**
     * Nulling alertDialog after dismissing makes a repeated call do nothing and makes showDialog
     * create a new dialog next time.
     */
    public void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    public void showDialog() {
        LayoutInflater factory = LayoutInflater.from(mContext);
        final View view = factory.inflate(R.layout.dialog_layout_share_friend, null);
        final GridView gridViewShare = (GridView) view.findViewById(R.id.gv_share);

        mShareMenuAdapter = new SharePopMenuAdapter(mContext);
        gridViewShare.setAdapter(mShareMenuAdapter);

        gridViewShare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // doShare reads this field, so it must be set before that call; a null item skips
                // sharing but still closes the sheet.
                mSocialInfo = (SharePopMenuItem) mShareMenuAdapter.getItem(position);
                if (mSocialInfo != null) {
                    doShare();
                }
                dismiss();
            }
        });

        // A live dialog exists here only when showDialog is called again before dismiss, and that
        // dialog is shown as it was first built.
        if (alertDialog != null) {
            alertDialog.show();
        } else {
            WindowManager winManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            // The sheet spans the full display width, and its height wraps the grid.
            int windowWidth = winManager.getDefaultDisplay().getWidth();
            alertDialog = new AlertDialog.Builder(mContext).create();
            // With both flags off, neither the back key nor an outside tap closes the sheet, so an
            // item tap or the cancel text are the ways out.
            alertDialog.setCancelable(false);

            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            // Size and content are applied after show(), once the dialog window exists, so the
            // inflated view replaces the builder's default content.
            Window window = alertDialog.getWindow();
            window.setLayout(windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setContentView(view);

            view.findViewById(R.id.tv_share_cancel).setOnClickListener(this);
            // Taps on the root also reach onClick, where any id other than tv_share_cancel is
            // ignored.
            view.setOnClickListener(this);
        }
    }

    final void doShare() {
        // Types 1 and 2 pass their own value straight to weChatShare; any type other than 1, 2 or
        // 3 does nothing but close the sheet.
        switch (mSocialInfo.shareType) {
            case 1:
                ShareUtils.weChatShare(1, mContext, mShareInfo);
                break;
            case 2:
                ShareUtils.weChatShare(2, mContext, mShareInfo);
                break;
            case 3:
                // Without a session the login screen opens and the method returns before its own
                // dismiss; the item click handler still closes the sheet afterwards.
                if(!UserSession.isLoggedIn()){
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                mQrCodeDialog = new AlertQRcodeDialog(mContext, new CancelListener() {
                    @Override
                    public void onCancel() {
                        mQrCodeDialog.dismiss();
                    }
                });
                if (mQrCodeDialog != null) {
                    mQrCodeDialog.showDialog();
                }
                break;
            default:
                break;
        }
        dismiss();
    }

    /**
     * Declared above the static block, so this null initializer runs first and the value set by
     * ajc$preClinit is the one that remains.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private static void ajc$preClinit() {
        Factory factory = new Factory("ShareFriendDialog.java", ShareFriendDialog.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.veltezo.loan.view.ShareFriendDialog", "android.view.View", "v", "", "void"), 117);
    }

    /**
     * Static, so the dialog arrives as a parameter; only the cancel text acts, by closing the
     * sheet.
     */
    static final void onClick_aroundBody0(ShareFriendDialog shareFriendDialog, View v, JoinPoint thisJoinPoint) {
        switch (v.getId()) {
            case R.id.tv_share_cancel:
                shareFriendDialog.dismiss();
                break;
            default:
                break;
        }
    }
    @Override
    public void onClick(View v) {
        // The closure gets the dialog, the view and the join point in the order
        // onClick_aroundBody0 takes them, and the result of linking it to the join point goes to
        // TraceAspect.aroundWeaverPoint.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        TraceAspect aspect = TraceAspect.aspectOf();
        Object[] objects = new Object[]{this, v, joinPoint};
        ShareFriendDialogClickClosure closure = new ShareFriendDialogClickClosure(objects);
        aspect.aroundWeaverPoint(closure.linkClosureAndJoinPoint(69648));
    }

    static {
        ajc$preClinit();
    }
}
