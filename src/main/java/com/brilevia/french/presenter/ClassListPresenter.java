/*
 * Backs class booking: it lists teachers for a weekday, builds the bookable hour slots for a
 * teacher and class type, counts the user's active bookings in a date range, and submits a booking
 * as JSON. Building slots needs two replies, the teacher's slot configuration and that day's
 * appointments. Each reply is stored in a field, and parseData goes ahead only once both are
 * present, then clears them. The slot list given to the view is the configuration's own list,
 * filtered and with its states rewritten in place.
 */
package com.brilevia.french.presenter;

import com.google.gson.Gson;
import com.brilevia.french.base.BaseBean;
import com.brilevia.french.base.BasePresenter;
import com.brilevia.french.bean.ApiBack;
import com.brilevia.french.bean.AppointMentListBean;
import com.brilevia.french.bean.ClassDateBean;
import com.brilevia.french.bean.ClassDateBeanItem;
import com.brilevia.french.bean.SubscribeTeacherBean;
import com.brilevia.french.bean.User;
import com.brilevia.french.utils.DateUtils;
import com.brilevia.french.view.ClassListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassListPresenter extends BasePresenter<ClassListView> {
    /**
     * Pattern for appointment start times; only the hour of the parsed time is used.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The two halves of a pending slot load, the appointments and the configuration keyed by class
     * type; both are null between loads.
     */
    private List<AppointMentListBean.AppointMentListBeanData.DataDTO> list;
    private Map<String, ClassDateBeanItem> map;

    public void loadTeacherList(int weekDay) {
        addDisposable(apiService().getTeacherList(weekDay), new ApiBack<SubscribeTeacherBean>() {
            @Override
            public void onSuccessful(SubscribeTeacherBean teacherBean) {
                if (isViewAttached())
                    getView().loadTeacherSucceed(teacherBean.getD());
            }

            @Override
            public void onError(String msg) {
                if (isViewAttached())
                    getView().loadError(msg);
            }

            @Override
            public void end() {
                if (isViewAttached())
                    getView().cancelDialog();
            }
        });
    }

    /**
     * Fires the configuration and appointment requests together. Their replies can come in either
     * order, and whichever arrives second builds the slots.
     */
    public void loadData(int teacherId, long loadDate, int classType) {
        // A part left over from an earlier call whose other request failed is dropped.
        list = null;
        map = null;
        addDisposable(apiService().getConfigList(teacherId), new ApiBack<ClassDateBean>() {
            @Override
            public void onSuccessful(ClassDateBean classDateBean) {
                map = classDateBean.getD();
                // A start time that fails to parse is only printed, and the view gets no slots.
                try {
                    parseData(classType, teacherId);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                if (isViewAttached())
                    getView().loadDataError(msg);
            }

            @Override
            public void end() {
                // Only the configuration request's end closes the dialog; the appointment
                // request's end is empty.
                getView().cancelDialog();
            }
        });

        // The appointment query spans the whole day that contains loadDate, passed as strings
        // built by DateUtils.
        String start = DateUtils.getStartOfDay(new Date(loadDate));
        String end = DateUtils.getEndOfDay(new Date(loadDate));
        addDisposable(apiService().appopintMentList(start, end, teacherId), new ApiBack<AppointMentListBean>() {
            @Override
            public void onSuccessful(AppointMentListBean appointMentListBean) {
                list = appointMentListBean.getD().getData();

                try {
                    parseData(classType, teacherId);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                if (isViewAttached())
                    getView().loadDataError(msg);
            }

            @Override
            public void end() {

            }
        });
    }

    /**
     * Returns today's weekday with Monday as 1 and Sunday as 7. Calendar gives Monday as 2, so
     * 2-2=0 and the result is 1. Sunday is 1, so 1-2=-1, plus 7 is 6, and the result is 7.
     */
    public int theWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 2;
        if (w < 0)
            w += 7;
        return w + 1;
    }

    /**
     * Called after each reply; it returns at once until both list and map are set.
     */
    private void parseData(int classType, int teacherId) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        int hours = calendar.get(Calendar.HOUR_OF_DAY);

        if (list == null || map == null)
            return;

        // The configuration is keyed by class type as a string, so type 3 reads key "3". The items
        // are that stored list itself, so removals and state changes alter the reply object.
        List<ClassDateBeanItem.Item> data = map.get("" + classType).getData();
        Iterator<ClassDateBeanItem.Item> iterator = data.iterator();

        // When the class type equals today's weekday number, slots whose hour has already begun
        // are dropped.
        boolean isRemove = theWeek() == classType;
        while (iterator.hasNext()) {
            ClassDateBeanItem.Item item = iterator.next();
            // The slot hour is the text before the first colon of its start time, so "09:30" gives
            // 9.
            int item_hour = Integer.parseInt(item.getStart_time().split(":")[0]);
            // Only open slots (state 1) survive. At 14:20 on the same weekday, a 14 o'clock slot
            // goes because 14 < 14 fails, while a 15 o'clock one stays. Each survivor is reset to
            // 0 before appointments are matched to it.
            if (item.getState() == 1 && (!isRemove || hours < item_hour)) {
                item.setState(0);
                // Appointments match a slot by start hour alone. A match by this user copies its
                // state onto the slot and the scan goes on, so a later match overrides it.
                for (AppointMentListBean.AppointMentListBeanData.DataDTO appointment : list) {
                    Date date = sdf.parse(appointment.getStart_time());
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    int start_time_hour = c.get(Calendar.HOUR_OF_DAY);
                    if (start_time_hour == item_hour) {
                        if (User.getInstance().getId() != appointment.getUser_id()) {
                            // A slot booked by another user is removed.
                            iterator.remove();
                            break;
                        }
                        item.setState(appointment.getState());
                    }
                }
            } else
                iterator.remove();
        }
        // Both halves are cleared, so a later single reply cannot rebuild slots until its partner
        // arrives again.
        this.list = null;
        this.map = null;
        if (isViewAttached())
            getView().loadDataSucceed(data, teacherId);
    }

    /**
     * Counts the user's appointments in the range whose state is 1 or 2; states 1, 2, 0, 3 give a
     * count of 2.
     */
    public void loadSubscribeNum(String start, String end) {
        getView().openHttpDialog("加载中...");
        addDisposable(apiService().userAppopintMentList(start, end, User.getInstance().getId()), new ApiBack<AppointMentListBean>() {
            @Override
            public void onSuccessful(AppointMentListBean appointMentListBean) {
                int count = 0;
                for (AppointMentListBean.AppointMentListBeanData.DataDTO appointment : appointMentListBean.getD().getData()) {
                    if (appointment.getState() != 1 && appointment.getState() != 2)
                        continue;
                    count++;
                }
                if (isViewAttached())
                    getView().loadSubscribeCountSucceed(count);
            }

            @Override
            public void onError(String msg) {
                if (isViewAttached())
                    getView().loadSubscribeCountError(msg);
            }

            @Override
            public void end() {
                if (isViewAttached())
                    getView().cancelDialog();
            }
        });
    }

    /**
     * Sends one booking as a JSON body of the form {"data":[item]}, with photoKeys in the note
     * field and cost_time 1. It uses a plain Retrofit callback instead of addDisposable.
     */
    public void commitSubscribe(String start_time, String end_time, String photoKeys, int teacherId) {
        List<Item> items = new ArrayList<>();
        items.add(new Item(start_time, end_time, photoKeys, teacherId));

        Gson gson = new Gson();

        String json = gson.toJson(new Data(items));
        getView().openHttpDialog("提交中...");

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        apiService().commitSubscribe(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // A reply without a body (an HTTP error) passes its HTTP status instead; code 1
                // means success, and any other code is passed to the view as text.
                int code = response.body() != null ? response.body().getCode() : response.code();
                if (isViewAttached()) {
                    if (code == 1) {
                        getView().commitSucceed();
                    } else {
                        // For example, a reply with no body and status 500 reaches the view as
                        // "500".
                        getView().commitError(code + "");
                    }

                    getView().cancelDialog();
                }

            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                if (isViewAttached()) {
                    getView().cancelDialog();
                    getView().commitError(t.getMessage());
                }
            }
        });
    }

    /**
     * Wrapper whose single field becomes the "data" key in the JSON.
     */
    public class Data {
        List<Item> data;

        public Data(List<Item> data) {
            this.data = data;
        }
    }

    /**
     * Gson writes these fields under their own names; no constructor changes cost_time from 1.
     */
    private class Item {
        String start_time;
        String end_time;
        String note;
        int cost_time = 1;
        int admin_teacher_id;

        public Item(String start_time, String end_time, String note, int admin_teacher_id) {
            this.start_time = start_time;
            this.end_time = end_time;
            this.note = note;
            this.admin_teacher_id = admin_teacher_id;
        }
    }
}
