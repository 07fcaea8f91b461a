/*
 * Shows one tab's bookable lesson slots for each teacher and lets the student book a slot.
 * bindView reads week and time, asks for the teacher list and attaches the slot adapter.
 * loadTeacherSucceed stores the teachers, and createRecycler builds the strip, selects the first
 * teacher and requests that teacher's slots for loadDataSucceed to show. Tapping a slot first asks
 * for the day's booking count, and only a count below three opens the note dialog that sends
 * commitSubscribe. commitSucceed then reloads the slots and closes the dialog, while
 * currentTeacherId is shared by the strip, its click handler and loadDataSucceed.
 */
package com.brilevia.french.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brilevia.french.R;
import com.brilevia.french.base.BaseFragment;
import com.brilevia.french.bean.ClassDateBeanItem;
import com.brilevia.french.bean.SubscribeTeacherItem;
import com.brilevia.french.presenter.ClassListPresenter;
import com.brilevia.french.utils.DateUtils;
import com.brilevia.french.utils.MyAdapter;
import com.brilevia.french.utils.MyBaseRecyclerAdapter;
import com.brilevia.french.utils.MyGlideUrl;
import com.brilevia.french.utils.MyViewHolder;
import com.brilevia.french.view.ClassListView;
import com.brilevia.french.widget.MyDialog;
import com.brilevia.french.widget.MyDialog2;
import com.brilevia.french.widget.mToast;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import java.util.Date;
import java.util.List;

/**
 * Shows one tab's bookable time slots: a horizontal strip of teachers on top and that teacher's
 * slots below. week and time are given at construction, kept in the arguments and sent with every
 * slot request.
 */
public class FragmentClassList extends BaseFragment<ClassListPresenter> implements ClassListView {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.linearNoData)
    LinearLayout linearNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MyBaseRecyclerAdapter<SubscribeTeacherItem> teacherAdapter;
    private List<SubscribeTeacherItem> list;
    private int week;
    private long time;
    /**
     * Held so that commitSucceed can dismiss the dialog once a booking succeeds; openSubscribe
     * replaces it each time it shows a new one.
     */
    private MyDialog subscribeDialog;
    private int currentTeacherId;//当前老师id
    private int currentTeacherIndex;//当前老师下标
    /**
     * Position of the last tapped slot row, or -1 before any tap. It is stored before the count
     * request so that loadSubscribeCountSucceed knows which row to open when the answer arrives.
     */
    private int clickListViewIndex = -1;
    private MyAdapter<ClassDateBeanItem.Item> listAdapter;

    /**
     * Used by the system to recreate the fragment; week and time come back from the arguments.
     */
    public FragmentClassList() {
        super();
    }

    /**
     * Stores week and time in the argument Bundle, not in fields, so a fragment recreated through
     * the empty constructor still finds them in bindView.
     */
    public FragmentClassList(int week, long time) {
        super();
        Bundle args = new Bundle();
        args.putInt("week", week);
        args.putLong("time", time);
        setArguments(args);
    }

    public void createRecycler() {
        // Builds the strip at most once: the null check on teacherAdapter stops a later teacher
        // list from rebuilding it. An empty list or an unbound recyclerView does nothing.
        if (recyclerView != null && teacherAdapter == null && list != null && list.size() > 0) {
            currentTeacherId = list.get(0).getUser_id();
            currentTeacherIndex = 0;
            (teacherAdapter = new MyBaseRecyclerAdapter<SubscribeTeacherItem>(list) {
                @Override
                protected int getItemLayoutId(int viewType) {
                    return R.layout.theacher_item;
                }

                @Override
                protected void bindData(MyViewHolder holder, int position, SubscribeTeacherItem item) {
                    // The highlighted card is picked by comparing ids with currentTeacherId, so
                    // changing that field and notifying the affected rows is enough to move the
                    // highlight.
                    holder.getImageView(R.id.ivBj).setBackgroundResource(item.getUser_id() == currentTeacherId ? R.mipmap.bj_teacher_item_selected : R.mipmap.bj_teacher_item_no_selected);
                    if (!TextUtils.isEmpty(item.getAvatar())) {
                        Glide.with(holder.getImageView(R.id.ivAvatar)).load(new MyGlideUrl(item.getAvatar())).into(holder.getImageView(R.id.ivAvatar));
                    } else {
                        holder.getImageView(R.id.ivAvatar).setImageResource(R.mipmap.icon_user_un);
                    }
                    holder.text(R.id.tvName, item.getName());
                }
            }).setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SubscribeTeacherItem>() {
                @Override
                public void onItemClick(View itemView, SubscribeTeacherItem data, int position) {
                    currentTeacherId = data.getUser_id();
                    // Rebinds the old and new positions so the previous card loses its selected
                    // background and the tapped card gains it. currentTeacherIndex is updated only
                    // after the first notify, which lets the old row be refreshed.
                    teacherAdapter.notifyItemChanged(currentTeacherIndex);
                    teacherAdapter.notifyItemChanged(position);
                    currentTeacherIndex = position;
                    p.loadData(list.get(position).getUser_id(), time, week);
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(teacherAdapter);
            // Loads slots for the first teacher, who is selected above, so the list fills without
            // a tap.
            p.loadData(list.get(0).getUser_id(), time, week);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.framgne_class_list;
    }

    @Override
    public boolean isLazy() {
        return false;
    }

    @Override
    public void updateData() {

    }

    public int getColor(int id) {
        // On API 23 and above the color resource is resolved through the activity; below that,
        // every id gives black.
        if (Build.VERSION.SDK_INT >= 23) {
            return getActivity().getColor(id);
        } else {
            return Color.parseColor("#000000");
        }
    }

    public MyAdapter<ClassDateBeanItem.Item> createListAdapter() {
        return new MyAdapter<ClassDateBeanItem.Item>(R.layout.item_subscribe) {
            @Override
            public void bindView(ViewHolder holder, ClassDateBeanItem.Item obj) {
                holder.setText(R.id.tvDate, obj.getStart_time() + "-" + obj.getEnd_time());

                CardView cardView = holder.getView(R.id.cardView);
                // Color stays 0, which is fully transparent, and the label stays empty for any
                // state other than -1, 0, 1 or 2.
                int stateTextColor = 0;
                int stateBg = 0;
                String stateText = "";
                switch (obj.getState()) {
                    // -1 and 0 both show as bookable in grey. 1 (booking pending) and 2 (booked)
                    // share the blue colors and differ only in label.
                    case -1:
                    case 0:
                        stateTextColor = getColor(R.color.hei3);
                        stateBg = getColor(R.color.gray6_26);
                        stateText = "可预约";
                        break;
                    case 1:
                        stateTextColor = getColor(R.color.blue2576FF);
                        stateBg = getColor(R.color.blueD2E0FF);
                        stateText = "预约中";
                        break;
                    case 2:
                        stateTextColor = getColor(R.color.blue2576FF);
                        stateBg = getColor(R.color.blueD2E0FF);
                        stateText = "预约成功";
                        break;
                }
                holder.setText(R.id.tvState, stateText);
                holder.setTextColor(R.id.tvState, stateTextColor);
                holder.setTextColor(R.id.tvDate, stateTextColor);
                cardView.setCardBackgroundColor(stateBg);
            }
        };
    }

    public void openSubscribe(ClassDateBeanItem.Item item) {
        // Slots that are pending or already booked open nothing.
        if (item.getState() == 1 || item.getState() == 2) {
            return;
        } else {
            subscribeDialog = MyDialog.create(R.layout.dialog_subscribe_content, "备注预约内容").setAffirm(new MyDialog.OnClickListener() {
                @Override
                public void onClick(MyDialog dialog) {
                    MultiLineEditText editText = dialog.findViewById(R.id.edit);
                    // The day comes from this tab's time, and ':00' seconds are appended to the
                    // slot's start and end times to form the two timestamps sent with the note.
                    String date = DateUtils.getDate(time);
                    // An empty note only shows a toast asking for one; no request is sent and the
                    // dialog stays open.
                    if (!TextUtils.isEmpty(editText.getContentText())) {
                        p.commitSubscribe(date + " " + item.getStart_time() + ":00", date + " " + item.getEnd_time() + ":00", editText.getContentText(), item.getUser_id());
                    } else {
                        mToast.makeText("请填写备注!");
                    }

                }
            });
            subscribeDialog.show();
        }
    }

    @Override
    public void bindView() {
        // The arguments are read before any request, because loadTeacherList and every later slot
        // load depend on week and time.
        week = getArguments().getInt("week");
        time = getArguments().getLong("time");
        p.loadTeacherList(week);
        listView.setAdapter(listAdapter = createListAdapter());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The count covers the whole day of this tab's time, not the current day.
                String start_date = DateUtils.getStartOfDay(new Date(time));
                String end_date = DateUtils.getEndOfDay(new Date(time));
                clickListViewIndex = position;
                p.loadSubscribeNum(start_date, end_date);
            }
        });
    }

    @Override
    public void loadDataSucceed(List<ClassDateBeanItem.Item> items, int teacherId) {
        // Replies for a teacher who is no longer selected are dropped. If the student taps teacher
        // A and then B, a late answer for A does not overwrite B's slots.
        if (teacherId == currentTeacherId) {
            if (items == null || items.size() == 0) {
                listView.setVisibility(View.GONE);
                linearNoData.setVisibility(View.VISIBLE);
            } else {
                listView.setVisibility(View.VISIBLE);
                linearNoData.setVisibility(View.GONE);
                ((MyAdapter) listView.getAdapter()).updateAll(items);

            }
        }
    }

    @Override
    public void loadDataError(String error) {
        // A slot load failure shows the message and the empty state but keeps the teacher strip,
        // unlike loadError.
        mToast.makeText(error);
        listView.setVisibility(View.GONE);
        linearNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadTeacherSucceed(List<SubscribeTeacherItem> currentList) {

        // With no teachers, both the strip and the slot list are hidden.
        if (currentList == null || currentList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            linearNoData.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            linearNoData.setVisibility(View.GONE);
            // createRecycler reads list, so list must be set first; once the strip exists,
            // createRecycler ignores the call.
            this.list = currentList;
            createRecycler();
        }
    }

    @Override
    public void loadError(String error) {
        mToast.makeText(error);
        recyclerView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        linearNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadSubscribeCountSucceed(int count) {
        // The daily limit is three bookings. A count of 2 opens the note dialog for the stored
        // row, and a count of 3 shows a notice that today's limit is reached.
        if (count < 3) {
            openSubscribe(listAdapter.getItem(clickListViewIndex));
        } else {
        MyDialog2.create(-1, "温馨提示", "今日预约次数已达上限").setAffirm(new MyDialog2.OnClickListener() {
            @Override
            public void onClick(MyDialog2 dialog) {
                dialog.dismiss();
            }
        }).show();
        }
    }

    @Override
    public void loadSubscribeCountError(String msg) {
        mToast.makeText(msg);
    }

    @Override
    public void commitSucceed() {
        // Reloads slots for the user id of the list's first row so the booked slot shows its new
        // state, then closes the note dialog if it is still open.
        p.loadData(listAdapter.getItem(0).getUser_id(), time, week);
        if (subscribeDialog != null && subscribeDialog.isShowing()) {
            subscribeDialog.dismiss();
        }
    }

    @Override
    public void commitError(String error) {
        // Server codes: -5 shows a dialog saying coins are insufficient and to contact the
        // teacher, and -6 says another student has just booked the slot. Any other text is shown
        // as a toast.
        if (error.equals("-5")) {
            MyDialog2 dialog= MyDialog2.create(-1, "很抱歉", "金币不足,请联系老师处理","确定").setAffirm(new MyDialog2.OnClickListener() {
                @Override
                public void onClick(MyDialog2 dialog) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (error.equals("-6")) {
            MyDialog2 dialog= MyDialog2.create(-1, "迟了一步", "该时间段已被其他学员预约","确定").setAffirm(new MyDialog2.OnClickListener() {
                @Override
                public void onClick(MyDialog2 dialog) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            mToast.makeText(error);
        }
    }
}
