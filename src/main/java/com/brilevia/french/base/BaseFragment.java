/*
 * Base for fragments. onCreateView builds the presenter from the generic type argument, then
 * inflates, binds and calls bindView only on the first call; later calls return the cached view.
 * isLazy chooses when data loads: false loads in every onCreateView, true loads in every onStart.
 * Dialog calls go to the host BaseActivity when there is one, and onDestroy unbinds views and
 * detaches the presenter.
 */
package com.brilevia.french.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brilevia.french.R;
import com.brilevia.french.utils.Phone;
import com.brilevia.french.widget.HttpDialog;

import java.lang.reflect.ParameterizedType;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseWindow {
    private Unbinder mUnbinder;
    /**
     * Root view kept across onCreateView calls, so the layout is inflated and bound once per
     * fragment instance.
     */
    private View view;
    private Dialog httpDialog;
    public P p;
    public String TAG;
    public abstract boolean isLazy();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        createPresenter();
        TAG = this.getClass().getName();
        if (view==null){
            isCreateView = true;
            // With a null parent, the layout_ attributes on the XML root are not applied at
            // inflation.
            view = inflater.inflate(getLayoutId(),null);
            mUnbinder =  ButterKnife.bind(this,view);
            bindView();
        }
        // Non-lazy fragments load each time the view is created; lazy ones wait for onStart.
        if (!isLazy())
            updateData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void destroy() {
        if (mUnbinder != null)
            mUnbinder.unbind();
        // Goes through createPresenter, which returns the existing presenter if one was made.
        if (createPresenter()!=null)
            createPresenter().detachView();
    }


    private boolean isCreateView = false;
    @Override
    public void onStart() {
        super.onStart();
        //此为懒加载实现
        if (isLazy()){
            updateData();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        if ( p==null&&getClass().getGenericSuperclass() instanceof ParameterizedType){
            ParameterizedType superType = (ParameterizedType) getClass().getGenericSuperclass();
            try {
                p= (P) ((Class) superType.getActualTypeArguments()[0]).newInstance();
                p.bindView(this);
                return p;
            } catch (Exception e) {
                return null;
            }
        }
        return p;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy();
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void openHttpDialog(String msg) {
        // When a host BaseActivity exists, its single loading dialog is used.
        if (getSuperActivity()!=null){
            getSuperActivity().openHttpDialog(msg);
        }else {
            if (httpDialog==null)
                httpDialog = HttpDialog.getDialog(getSuperActivity(),this,msg);
            else
                ((TextView)httpDialog.findViewById(R.id.id_tv_loadingmsg)).setText(msg);
        }
    }

    /**
     * 沉浸式状态栏给View增加一个头部
     */
    @Override
    public void addTopNavigationView() {
        ViewGroup viewGroup = (ViewGroup) getView();
        View topView = new View(getSuperActivity());
        LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Phone.getStatusBarHeight());
        topView.setLayoutParams(layoutParams);
        viewGroup.addView(topView,0);
    }

    public void setTopNavigationViewHeight() {
        // Unlike the activity version there is no null check, so the layout must contain a view
        // with id view.
        View view = getView().findViewById(R.id.view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = Phone.getStatusBarHeight();
        view.setLayoutParams(layoutParams);
    }
    /**
     * 隐藏正在加载dialog
     */
    @Override
    public void cancelDialog() {
        // Dismisses this fragment's own dialog if it has one; otherwise asks the host activity.
        if (httpDialog!=null)
            httpDialog.dismiss();
        else
            getSuperActivity().cancelDialog();
    }

    public BaseActivity getSuperActivity() {
        // The cast expects the host to be a BaseActivity, and returns null before attach or after
        // detach.
        return (BaseActivity) getActivity();
    }
}
