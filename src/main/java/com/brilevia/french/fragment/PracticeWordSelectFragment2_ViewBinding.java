/*
 * Connects PracticeWordSelectFragment2's view fields to the views of its inflated layout and
 * routes taps on layout1 to openAudio. The constructor looks up each required view by id and
 * throws IllegalStateException naming the field if a view is missing or of the wrong type. unbind
 * reverses this once, clearing the fields and the click listener.
 */
package com.brilevia.french.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevia.french.R;
import com.xuexiang.xui.widget.layout.XUIFrameLayout;

public class PracticeWordSelectFragment2_ViewBinding implements Unbinder {
    private PracticeWordSelectFragment2 target;

    private View layout1View;

    public PracticeWordSelectFragment2_ViewBinding(final PracticeWordSelectFragment2 target, View source) {
        this.target = target;

        View view;
        target.tvTopicType = Utils.findRequiredViewAsType(source, R.id.tvTopicType, "field 'tvTopicType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout1, "field 'layout1' and method 'openAudio'");
        target.layout1 = Utils.castView(view, R.id.layout1, "field 'layout1'", XUIFrameLayout.class);
        // Kept so unbind can still remove the listener after the layout1 field is cleared.
        layout1View = view;
        // The debouncing listener drops clicks that arrive before the main thread has handled the
        // previous one, so a quick double tap does not start and stop playback at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openAudio();
            }
        });
        target.tvWord = Utils.findRequiredViewAsType(source, R.id.tvWord, "field 'tvWord'", TextView.class);
        target.layoutHint = Utils.findRequiredViewAsType(source, R.id.layoutHint, "field 'layoutHint'", XUIFrameLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    }

    @Override
    public void unbind() {
        PracticeWordSelectFragment2 target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTopicType = null;
        target.layout1 = null;
        target.tvWord = null;
        target.layoutHint = null;
        target.listView = null;
        target.ivPlay = null;

        // Removing the listener drops the anonymous class's hold on the fragment.
        layout1View.setOnClickListener(null);
        layout1View = null;
    }
}
