/*
 * Common base for activities. onCreate inflates getLayoutId, sets the window background and status
 * bar flags, registers with AppManager, binds ButterKnife views, builds the presenter from the
 * class's generic type argument, and then calls bindView. onStart calls updateData each time the
 * activity becomes visible. Teardown runs destroy once, from onStop if the activity is already
 * destroyed or else from onDestroy. It also hides the keyboard on taps outside a focused EditText,
 * supports one-shot key interception, and shows shared loading and login dialogs.
 */
package com.brilevia.french.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brilevia.french.R;
import com.brilevia.french.http.TXY;
import com.brilevia.french.utils.AndroidWorkaround;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.Phone;
import com.brilevia.french.widget.HttpDialog;
import com.brilevia.french.widget.LoginDialog;
import com.brilevia.french.widget.MyDialog;
import com.brilevia.french.widget.TitleLayout;
import com.brilevia.french.widget.anim.AbsAnimationListener;
import com.brilevia.french.widget.anim.ActivityAnimationHelper;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseWindow {

    /**
     * Fully qualified class name, set in onCreate. destroy uses it as a log tag and as the key for
     * cancelling uploads.
     */
    public String TAG;

    private Unbinder mUnbinder;
    private Dialog httpDialog;
    /**
     * Presenter made by createPresenter. It stays null when the direct superclass has no type
     * arguments or instantiation fails.
     */
    protected P p;

    private MyDialog loginDialog;
    /**
     * Posts to the UI thread, so callers on other threads can use it. The dialog is fetched once,
     * cached, and shown only when not already visible.
     */
    public void openLoginDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loginDialog ==null){
                    loginDialog = LoginDialog.getLoginDialog();
                }
                if (loginDialog !=null&&!loginDialog.isShowing()){
                    loginDialog.show();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On finger-down, the soft keyboard is hidden if the focused view is an EditText and the
        // touch falls outside it. The event then goes through normal dispatch.
        if (ev.getAction()==MotionEvent.ACTION_DOWN){
            View view = getCurrentFocus();
            if(isShouldHideInput(view, ev)){
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to onTouchEvent when the window does
        // not consume them.
        if (getWindow().superDispatchTouchEvent(ev)) return true;
        return onTouchEvent(ev);
    }
    /**
     * 检查权限
     *
     */
    public void checkPermissions(String perms) {
        // Both overloads use request code 222, so their permission results arrive under that code.
        EasyPermissions.requestPermissions(this, "程序运行需要权限",222,perms);
    }
    /**
     * 检查权限
     *
     */
    public void checkPermissions(String... perms) {
        EasyPermissions.requestPermissions(this, "程序运行需要权限",222,perms);
    }
    public  boolean isShouldHideInput(View v, MotionEvent event) {
        // A null or non-EditText focus never hides the keyboard. Bounds are strict: for an
        // EditText at left 100 with width 200, x from 101 to 299 counts as inside, and x = 100
        // counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
    /**
     * Sets or clears a vendor dark-icon bit in the window attributes through reflection. Returns
     * true only when both fields are found and the attributes are written; a null window or any
     * exception gives false.
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    // Only the vendor bit changes; all other bits of the flag field are kept.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.v(TAG,"onCreate");
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips both inflation and the window background.
        if (getLayoutId()!=0){
            super.setContentView(getLayoutId());
            Drawable drawable = getResources().getDrawable(R.drawable.bkcolor);
            getWindow().setBackgroundDrawable(drawable);
        }
        // If the layout has a TitleLayout, the status bar is switched to light mode with dark
        // icons. Otherwise the content only extends under the status bar.
        TitleLayout titleLayout = findViewById(R.id.titleLayout);
        if (titleLayout==null){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            FlymeSetStatusBarLightMode(getWindow(),true);
        }
        TAG = this.getClass().getName();
        AppManager.getAppManager().addActivity(this);
        // Binding happens before createPresenter and bindView, so bound fields are ready when
        // bindView runs.
        mUnbinder = ButterKnife.bind(this);
        createPresenter();
        // The navigation bar adjustment is applied to the content view only on devices reported to
        // have one.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this))
        //安卓虚拟导航栏适配
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        bindView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so updateData reloads after returning from another screen as well
        // as on first show.
        ActivityAnimationHelper.animScaleUp(this,getIntent());
        Log.v(TAG,"onStart");
        updateData();
    }

    @Override
    public void finish() {
        // The real finish waits for the scale-down animation's end callback.
        ActivityAnimationHelper.animScaleDown(this,new AbsAnimationListener() {
            @Override
            public void onAnimationEnd() {
                BaseActivity.super.finish();
            }
        });

    }

    /**
     * Interception state set by interceptKeyEvent and cleared on the next ACTION_UP.
     */
    private boolean isInterceptKeyEventHandleSelf = false;
    private boolean isInterceptKeyEvent = false;

    /**
     * 拦截按键消息，直到下一次UP消息处理完为止。
     * @param handleSelf
     * true表示由本类的onKeyDown/onKeyUp处理按键消息， false表示拦截但不处理
     */
    protected final void interceptKeyEvent(boolean handleSelf) {
        isInterceptKeyEventHandleSelf = handleSelf;
        isInterceptKeyEvent = true;
    }

    protected void onDispatchKeyEvent(KeyEvent event) {
    }

    private boolean isStopDispatchKeyEvent = false;
    public void stopDispatchKeyEvent(boolean isStopDispatchKeyEvent){
        this.isStopDispatchKeyEvent = isStopDispatchKeyEvent;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While stopped, every key event is consumed before onDispatchKeyEvent or any handler sees
        // it.
        if(isStopDispatchKeyEvent) {
            return true;
        }
        onDispatchKeyEvent(event);
        final int action = event.getAction();
        // On key-down with handleSelf, the result of onKeyDown decides. With plain interception
        // the event is consumed; otherwise normal dispatch follows.
        if (action == KeyEvent.ACTION_DOWN) {
            if (isInterceptKeyEventHandleSelf) {
                return onKeyDown(event.getKeyCode(), event);
            } else if (isInterceptKeyEvent) {
                return true;
            }
        } else if (action == KeyEvent.ACTION_UP) {
            boolean finish = false;
            if (isInterceptKeyEventHandleSelf) {
                finish = onKeyUp(event.getKeyCode(), event);
            } else if (isInterceptKeyEvent) {
                finish = true;
            }
            // Both flags reset on any key-up, so one interceptKeyEvent call covers a single
            // down-up pair. For example, with handleSelf true and onKeyUp returning false, the up
            // still reaches normal dispatch.
            isInterceptKeyEvent = false;
            isInterceptKeyEventHandleSelf = false;
            if(finish){
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onStop() {
        Log.v(TAG,"onStop");
        super.onStop();
        // When onStop finds the activity already destroyed, destroy runs here and isDestroy keeps
        // onDestroy from running it again.
        if (isDestroyed()){
            isDestroy=true;
            destroy();
        }
    }


    private boolean isDestroy = false;
    @Override
    public void onDestroy() {
        Log.v(TAG,"onDestroy");
        super.onDestroy();
        if (!isDestroy)
        destroy();
    }

    @Override
    public P createPresenter() {
        // Uses the first type argument of the direct generic superclass, so the concrete class
        // must name the presenter type there. An existing p is returned unchanged. Any
        // instantiation failure, such as a missing no-argument constructor, yields null.
        if (p==null&&getClass().getGenericSuperclass() instanceof ParameterizedType){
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
    public void destroy() {
        Log.v(TAG,"destroy");
        // Order: dismiss the dialog, remove the activity from AppManager, cancel uploads keyed by
        // TAG, unbind views, detach the presenter.
        cancelDialog();
        AppManager.getAppManager().finishActivity(this);
        TXY.getInstance().cancelUpload(TAG);
        if (mUnbinder!=null)
        mUnbinder.unbind();
        if (p!=null){
            p.detachView();
        }
    }

    @Override
    public View getView() {
        ViewGroup contentView = findViewById(android.R.id.content);
        // First child of the content frame, that is, the root of the inflated layout.
        return contentView.getChildAt(0);
    }

    @Override
    public void openHttpDialog(String msg) {
        // A single dialog is reused; later calls only change its message text.
        if (httpDialog==null)
            httpDialog = HttpDialog.getDialog(this,this,msg);
        else
            ((TextView)httpDialog.findViewById(R.id.id_tv_loadingmsg)).setText(msg);
        if (!httpDialog.isShowing()){
            httpDialog.show();
        }
    }

    @Override
    public void cancelDialog() {
        Log.v(TAG,"cancelDialog");
        if (httpDialog!=null)
            httpDialog.dismiss();
    }

    /**
     * 沉浸式状态栏给View增加一个头部
     */
    @Override
    public void addTopNavigationView() {
        // Inserts a spacer of status-bar height as the first child of the root view. The root must
        // be a ViewGroup, and the LinearLayout params fit a LinearLayout root.
        ViewGroup viewGroup = (ViewGroup) getView();
        View topView = new View(BaseActivity.this);
        LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Phone.getStatusBarHeight());
        topView.setLayoutParams(layoutParams);
        viewGroup.addView(topView,0);
    }
    public void setTopNavigationViewHeight() {
        // Sets a view with id view to the status bar height, and does nothing if the layout has no
        // such view.
        View view = findViewById(R.id.view);
        if (view == null){
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = Phone.getStatusBarHeight();
        view.setLayoutParams(layoutParams);
    }
}
