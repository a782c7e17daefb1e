/*
 * Shows a grid of banks in a dialog sized to 80% of the display width and 60% of its height, which
 * the close button dismisses. The constructor inflates the layout, wires the close click, sizes
 * the window and attaches the adapter. setBankLists must be called afterwards to fill the grid,
 * and only the credit card list reaches it.
 */
package com.veltezo.loan.view;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.veltezo.loan.R;
import com.veltezo.loan.adapter.BankListAdapter;
import com.veltezo.loan.library.common.utils.LogUtils;
import com.veltezo.loan.model.response.BankInfo;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class CenterBankListDialog extends BaseDialog implements OnClickListener {
	private GridView mGvBank;
	private Window mWindow;
	private List<BankInfo> mDebitCardsList;
	private List<BankInfo> mCreditCardsList;
	private BankListAdapter bankListAdapter;
	private Context mContext;
	private LinearLayout mLlLeftTab,mLlRightTab;
	
	public CenterBankListDialog(Context context) {
		super(context);
		mContext=context;
		mWindow = getWindow();
		setContentView(R.layout.dialog_center_list);
		mGvBank = (GridView) findViewById(R.id.gv_bank);
		
		findViewById(R.id.tv_close).setOnClickListener(this);
		
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		LayoutParams attributes = getWindow().getAttributes();
		// For example, a 1080 by 1920 display gives an 864 by 1152 dialog, with the fractions cut
		// down to whole pixels.
		int dialogWidth = (int) (display.getWidth() * 0.8);
		int dialogHeight = (int) (display.getHeight() * 0.6);

		attributes.width = dialogWidth;
		attributes.height = dialogHeight;
		getWindow().setAttributes(attributes);
		// Runs after setContentView, so mGvBank is already found when the adapter is attached to
		// it.
		initData();
	}

	@Override
	public void windowDeploy() {
		mWindow.setBackgroundDrawableResource(R.color.c_transparent);
	}
	
	private void initData(){
		bankListAdapter = new BankListAdapter(mContext);
		mGvBank.setAdapter(bankListAdapter);
		
	}
	/**
	 * Keeps both lists but gives only the credit card list to the adapter. creditCardsList must be
	 * non-null, because its size is logged first.
	 */
	public void setBankLists(List<BankInfo> debitCardsList,List<BankInfo> creditCardsList){
		this.mDebitCardsList = debitCardsList;
		this.mCreditCardsList = creditCardsList;
		LogUtils.d("SupportBankmCreditCardsdata",creditCardsList.size()+"");
		bankListAdapter.setBanks(creditCardsList);
	}

	/**
	 * Calls onClick on the given dialog and ignores the join point argument.
	 */
	static final void onClick_aroundBody0(CenterBankListDialog dialog, View view, JoinPoint point) {
		dialog.onClick(view);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_close:
			dismiss();
			break;
		default:
			break;
		}
	}
}
