/*
 * Connects the btSkip view of LearnWordListActivity to its skip method, in addition to the
 * bindings made by the parent binding class. The one-argument constructor looks views up under the
 * window's decor view. unbind may run once: it clears the listener and the references before the
 * parent unbinds, and a second call throws.
 */
package com.brilevia.french.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.brilevia.french.base.BaseListActivity_ViewBinding;

public class LearnWordListActivity_ViewBinding extends BaseListActivity_ViewBinding {
    private LearnWordListActivity target;

    private View btSkip;

    public LearnWordListActivity_ViewBinding(LearnWordListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LearnWordListActivity_ViewBinding(final LearnWordListActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btSkip, "method 'skip'");
        btSkip = view;
        // Butter Knife's debouncing listener drops a click that follows another too quickly, so
        // one fast double tap calls skip once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.skip();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        btSkip.setOnClickListener(null);
        btSkip = null;

        super.unbind();
    }
}
