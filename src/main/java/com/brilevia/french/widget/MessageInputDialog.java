/*
 * Collects a name and an ID card number for one order and submits them through a ContractPresenter
 * bound to the opening screen. Commit rejects a blank field with a toast, then runs the number
 * through CardVerify.IDCardValidate and stops on any message it returns; otherwise it calls commit
 * with the order number and both raw texts. Any dismissal reports the current field texts to the
 * OnDismiss listener first.
 */
package com.brilevia.french.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.brilevia.french.R;
import com.brilevia.french.presenter.ContractPresenter;
import com.brilevia.french.utils.CardVerify;
import com.brilevia.french.view.ContractView;

import java.text.ParseException;

public class MessageInputDialog extends Dialog {


    public interface  OnDismiss{
        void onDismiss(String name, String cord);
    }

    private OnDismiss onDismiss;
    private EditText name, cord;
    private ContractPresenter basePresenter;


    public MessageInputDialog(Context context, String orderSn) {
        super(context);
        setContentView(R.layout.dialog_message_input);
        name = findViewById(R.id.etName);
        cord = findViewById(R.id.etCord);
        // The screen that opens the dialog gets the result.
        basePresenter = new ContractPresenter();
        // The cast throws ClassCastException unless the Context passed in implements ContractView.
        basePresenter.bindView((ContractView) context);
        findViewById(R.id.btCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageInputDialog.this.dismiss();
            }
        });

        findViewById(R.id.btCommit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  nameStr = name.getText().toString();
                String  cordStr = cord.getText().toString();
                // Whitespace-only input counts as empty here, but the untrimmed text is what gets
                // validated and committed.
                if (nameStr.trim().equals("")){
                    mToast.makeText("请输入姓名!");
                    return;
                }else if (cordStr.trim().equals("")){
                    mToast.makeText("请输入身份证");
                    return;
                }else {
                    try {
                        String  error = CardVerify.IDCardValidate(cordStr);
                        // The validator signals a bad number by returning a non-empty message;
                        // null or an empty string means it passed.
                        if (error!=null&&!error.equals("")){
                            mToast.makeText(error);
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // The dialog stays open after committing, since nothing here dismisses it.
                basePresenter.commit(orderSn, nameStr, cordStr);
            }
        });
    }

    public void setOnDismiss(OnDismiss onDismiss) {
        this.onDismiss = onDismiss;
    }

    @Override
    public void dismiss() {
        // This runs on every close path, including the cancel button, so the listener sees
        // whatever was typed even when nothing was committed.
        if (onDismiss!=null)
            onDismiss.onDismiss(name.getText().toString(), cord.getText().toString());
        super.dismiss();
    }
}
