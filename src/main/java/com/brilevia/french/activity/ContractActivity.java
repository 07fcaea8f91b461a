/*
 * Shows a contract in the inherited web view, with a "签署" title button that opens a message input
 * dialog for the order number. The start method passes the content, title and order number as the
 * "data", "title" and ORDER_SN extras. A successful commit closes the dialog and the screen, and a
 * failed one shows the error as a toast.
 */
package com.brilevia.french.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.brilevia.french.R;
import com.brilevia.french.presenter.ContractPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.view.ContractView;
import com.brilevia.french.widget.MessageInputDialog;
import com.brilevia.french.widget.TitleLayout;
import com.brilevia.french.widget.mToast;

public class ContractActivity extends WebActivity implements ContractView{

    public static final String ORDER_SN = "orderSn";
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;

    private ContractPresenter presenter;
    private String orderSn;
    private MessageInputDialog messageInputDialog;

    @Override
    public void commitSucceed() {
        // Closes the dialog, then this screen.
        messageInputDialog.dismiss();
        finish();
    }

    @Override
    public void commitError(String errMsg) {
        mToast.makeText(errMsg);
    }

    @Override
    public void updateData() {

    }

    @Override
    public void bindView() {
        // The parent's setup runs first, before the order number and the title button are added.
        super.bindView();
        orderSn = getIntent().getStringExtra(ORDER_SN);
        titleLayout.setRight("签署", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the first tap with the order number read above, then
                // reused on later taps.
                if(messageInputDialog==null){
                    messageInputDialog = new MessageInputDialog(ContractActivity.this,orderSn);
                }
                messageInputDialog.show();
            }
        });
    }

    @Override
    public void loadImage(String img) {

    }

    public static void start(String content,String title,String orderSN){
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), ContractActivity.class);
        intent.putExtra("data",content);
        intent.putExtra("title",title);
        intent.putExtra(ORDER_SN,orderSN);
        // Launched directly from the current activity instead of through AppManager's start.
        AppManager.getAppManager().currentActivity().startActivity(intent);
    }

}
