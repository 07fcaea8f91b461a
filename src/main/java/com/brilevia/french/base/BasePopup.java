/*
 * Popup window base that builds its presenter from the subclass's generic type argument and binds
 * itself as that presenter's view. It then sizes itself and sets its content from the abstract
 * size and view methods. Dismissing clears the presenter's subscriptions, closes the host
 * activity's progress dialog and then notifies an optional listener. Progress dialogs are
 * delegated to the host activity.
 */
package com.brilevia.french.base;

import android.view.View;
import android.widget.PopupWindow;

import java.lang.reflect.ParameterizedType;

/**
 * PopupWindow基类
 * @param <P>
 */
public abstract class BasePopup<P extends BasePresenter> extends PopupWindow implements BaseWindow,PopupWindow.OnDismissListener {
    protected BaseActivity activity;
    protected P p;
    private OnDismiss onDismiss;

    /**
     * The subclass hooks getPopupHeight, getPopupWidth and getView run inside this superclass
     * constructor, before subclass field initializers, so they must not depend on subclass fields.
     */
    public BasePopup(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        createPresenter();

        if (p != null){
            p.bindView(this);
        }

        setHeight(getPopupHeight());
        setWidth(getPopupWidth());

        setFocusable(true);//获取点击事件
        setTouchable(true);//可触摸
        setContentView(getView());
        setOnDismissListener(this);
    }
    public abstract int getPopupHeight();
    public abstract int getPopupWidth();

    @Override
    public void updateData() {

    }

    /**
     * 获取子控件
     * @param id
     * @param <V>
     * @return
     */
    public <V extends View> V getView(int id){
        if (getView() == null){
            return null;
        }
        return getView().findViewById(id);
    }

    @Override
    public void destroy() {
        if (p != null){
            p.removeAllDisposable();
        }
    }

    @Override
    public void onDismiss() {
        destroy();
        cancelDialog();
        if (onDismiss != null){
            onDismiss.onDismiss();
        }
    }

    @Override
    public void openHttpDialog(String msg) {
        if (activity != null){
            activity.openHttpDialog(msg);
        }
    }

    @Override
    public void cancelDialog() {
        if (activity != null){
            activity.cancelDialog();
        }
    }

    @Override
    public void addTopNavigationView() {}

    @Override
    public int getLayoutId() {return 0;}

    @Override
    public P createPresenter() {
        // Reads the first type argument of the direct superclass, so this succeeds only when the
        // concrete class itself extends BasePopup with a concrete presenter class. Any failure,
        // such as no accessible no-arg constructor, returns null and leaves p unset.
        if (p == null && getClass().getGenericSuperclass() instanceof ParameterizedType){
            ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
            try {
                p = ((Class<P>)parameterizedType.getActualTypeArguments()[0]).newInstance();
                p.bindView(this);
                return p;
            }catch (Exception e){
                return null;
            }
        }
        return p;
    }

    public void setOnDismiss(OnDismiss onDismiss) {
        this.onDismiss = onDismiss;
    }
    public interface OnDismiss{
        void onDismiss();
    }
}
