/*
 * Shows a dialog for signing the contract tied to one order number, acting as the view for a
 * ContractPresenter. Each show asks the presenter to load the unsigned contract, binds the
 * buttons, and then displays the dialog. The presenter reports back through loadImage with the
 * contract image, and through commitSucceed or commitError after a submit. Confirming opens a form
 * dialog whose two fields are sent with the order number through commit. Every dismissal detaches
 * the presenter and reports isCommit to the listener set through setOnDismissListener1.
 */
package com.brilevia.french.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.brilevia.french.R;
import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.presenter.ContractPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.MyGlideUrl;
import com.brilevia.french.view.ContractView;

public class IsContractDialog extends Dialog implements ContractView{
    private ContractPresenter contractPresenter;
    private OnDismissListener onDismissListener;
    /**
     * The order identifier sent with each commit.
     */
    private String orderSn;
    /**
     * Becomes true only in commitSucceed. The dismiss listener passes it on, so callers can tell a
     * signing apart from a cancel.
     */
    private boolean isCommit = false;
    public IsContractDialog(Context context, String orderSn) {
        super(context);
        this.orderSn = orderSn;
        isCommit = false;
        // The layout is set in the constructor, so findViewById in bindView and loadImage finds
        // the views from the first show onward.
        setContentView(getLayoutId());
        // Creates the presenter once and binds it to this dialog. The dismiss listener below calls
        // it without a null check.
        createPresenter();
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal, whether it comes from the cancel button, a successful
                // commit or any other close.
                contractPresenter.detachView();
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(isCommit);
                }
            }
        });
    }

    /**
     * Uses a separate name because the constructor already uses Dialog's own setOnDismissListener
     * for cleanup. Replacing that listener would skip detachView.
     */
    public void setOnDismissListener1(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void destroy() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_contract;
    }

    @Override
    public void addTopNavigationView() {

    }

    @Override
    public void updateData() {

    }

    @Override
    public void commitSucceed() {

        mToast.makeText("签署成功!");
        dismiss();
        isCommit=true;
    }

    @Override
    public void commitError(String msg) {
        // The presenter's error message is shown as a toast and the dialog stays open, so the user
        // can submit again.
        mToast.makeText(msg);
    }

    @Override
    public void loadImage(String img) {
        ImageView ivContract = findViewById(R.id.ivContract);
        // Loads the image at its original size and caches every variant on disk. RGB_565 decoding
        // uses half the memory per pixel of ARGB_8888 but drops alpha.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                .format(DecodeFormat.PREFER_RGB_565);
        Glide.with(ivContract).setDefaultRequestOptions(options).load(new MyGlideUrl(img)).into(ivContract);
    }

    @Override
    public void bindView() {
        findViewById(R.id.btCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btCommit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm, both field texts are read exactly as typed, passed to the presenter
                // with the order number, and the form dialog closes.
                MyDialog dialog = MyDialog.create(R.layout.layout_message_fields,"合同签署").setAffirm(new MyDialog.OnClickListener() {
                    @Override
                    public void onClick(MyDialog dialog) {
                        EditText etName = dialog.findViewById(R.id.etName);
                        EditText etCord = dialog.findViewById(R.id.etCord);
                        contractPresenter.commit(orderSn,etName.getText().toString(),etCord.getText().toString());
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void openHttpDialog(String msg) {
        // Loading indicators are delegated to whichever activity AppManager reports as current.
        AppManager.getAppManager().currentActivity().openHttpDialog(msg);
    }

    @Override
    public void cancelDialog() {
        AppManager.getAppManager().currentActivity().cancelDialog();
    }

    @Override
    public View getView() {
        // This view has no root view to offer, so callers get null.
        return null;
    }
    @Override
    public void show() {
        // Each show reloads the contract and binds the button listeners again, replacing the ones
        // set before.
        contractPresenter.loadNoContract();
        bindView();
        super.show();
    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter is created lazily, once; later calls return the same bound instance.
        if (contractPresenter == null) {
            contractPresenter = new ContractPresenter();
            contractPresenter.bindView(this);
        }
        return contractPresenter;
    }

    public interface OnDismissListener {
        /**
         * isUpload carries the isCommit value at dismissal time.
         */
        void onDismiss(boolean isUpload);
    }


}
