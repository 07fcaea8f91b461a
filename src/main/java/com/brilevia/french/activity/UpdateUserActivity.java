/*
 * Shows the logged-in user's profile as a list of rows and sends each tap to another screen, a
 * dialog or a popup. updateData builds the Item list from User and attaches an adapter that picks
 * one of two row layouts by Item.type. A tapped row starts its target Activity class if it has
 * one, and otherwise runs its own listener. Avatar and gender changes go through the presenter p,
 * whose callbacks write the new value into User and into the matching row by fixed list index,
 * then refresh the adapter.
 */
package com.brilevia.french.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.bean.User;
import com.brilevia.french.presenter.UpdateUserPresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.view.UpdateUserView;
import com.brilevia.french.widget.ImageBrowse;
import com.brilevia.french.widget.MyDialog;
import com.brilevia.french.widget.mToast;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UpdateUserActivity extends BaseActivity<UpdateUserPresenter> implements UpdateUserView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Rows in display order. updateSucceed and updateGenderSucceed reach the avatar and gender
     * rows at indices 0 and 2, so reordering the adds in updateData breaks them.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * A new adapter is assigned on each updateData call. The update callbacks notify this field,
     * so they depend on updateData having run first.
     */
    private BaseRecyclerAdapter<Item> adapter;

    /**
     * Asks for confirmation first. Only the affirm button clears the login state through
     * User.LogOut and closes this screen; the cancel button changes nothing.
     */
    @OnClick(R.id.btLogout)
    public void logout() {
        MyDialog.create(-1, "提示").setContent("是否退出登录").setCancel("否").setAffirm("是", new MyDialog.OnClickListener() {
            @Override
            public void onClick(MyDialog myDialog) {
                User.LogOut();
                myDialog.dismiss();

                finish();
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker result for ImageBrowse.REQUEST when it succeeded; other request
        // codes and cancelled picks are ignored.
        if (requestCode == ImageBrowse.REQUEST && resultCode == RESULT_OK) {
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // Only the first selected photo is used, since the picker is opened for one image. Its
            // path goes to the presenter, which answers through updateSucceed or updateError.
            if (photos.size() > 0) {
                p.updateAvatar(photos.get(0).path);
            }
        }
    }

    @Override
    public void updateData() {
        // Without a logged-in user there is nothing to show, so the screen closes before any row
        // is built.
        if (!User.isLogin()) {
            finish();
            return;
        }
        // Clearing first keeps repeated calls from appending duplicate rows.
        items.clear();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Type 0 selects the avatar layout. The row has no target class, so on tap its listener
        // opens the photo picker for a single image.
        items.add(new Item(0, "个人头像", User.getInstance().getAvatar(), null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageBrowse.openSelect(1);
            }
        }));
        items.add(new Item(1, "昵称", User.getInstance().getNickname(), UpdateNameActivity.class));
        // The gender row must stay third in the list, because updateGenderSucceed writes its
        // refreshed text into items.get(2).
        items.add(new Item(1, "性别", User.getInstance().getGenderCn(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full-screen popup anchored at the bottom. Being focusable and outside-touchable
                // lets it take input and be dismissed by touches outside its window.
                PopupWindow popupWindow = new PopupWindow();
                View view = View.inflate(UpdateUserActivity.this, R.layout.window_gender, null);
                popupWindow.setContentView(view);
                popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                // Choice index i maps tv1, tv2, tv3 to 0, 1, 2 and is passed to the presenter
                // unchanged; for example, tapping tv2 submits 1. The result comes back in
                // updateGenderSucceed.
                int[] ids = {R.id.tv1, R.id.tv2, R.id.tv3};
                for (int i = 0; i < 3; i++) {
                    // Copied into an effectively final local so the anonymous listener can capture
                    // this pass's loop value.
                    int finalI = i;
                    TextView textView = view.findViewById(ids[i]);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            p.commitUpdateMessage(finalI);
                            popupWindow.dismiss();
                        }
                    });
                }
                view.findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
            }
        }));
        items.add(new Item(1, "修改密码", null, UpdatePwdActivity.class));
        items.add(new Item(1, "修改手机号", User.getInstance().getPhone(), UpdatePhoneActivity.class));
        // Account removal is guarded by a warning dialog. Only the continue button starts
        // CancelAccountActivity, and the dialog is dismissed after that start call.
        items.add(new Item(1, "注销", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyDialog.create(-1, "警告", "该操作将永久删除账号信息且无法找回，是否继续？")
                                .setCancel("取消").setAffirm("继续", new MyDialog.OnClickListener() {
                            @Override
                            public void onClick(MyDialog myDialog) {
                                AppManager.getAppManager().start(CancelAccountActivity.class);
                                myDialog.dismiss();
                            }
                        }).show();
                    }
                }
        ));

        // The field keeps the adapter reference so later callbacks can notify it of row changes.
        recyclerView.setAdapter(adapter = new BaseRecyclerAdapter<Item>(items) {

            @Override
            protected void bindData(RecyclerViewHolder holder, int position, Item item) {
                // Avatar rows load item.content with Glide. Tapping the avatar image itself opens
                // it in the image browser, separately from the row-level tap handled below.
                if (holder.getItemViewType() == 0) {
                    Glide.with(holder.getImageView(R.id.ivAvatar)).load(item.content).into(holder.getImageView(R.id.ivAvatar));
                    holder.getImageView(R.id.ivAvatar).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageBrowse.openBrowse(holder.getImageView(R.id.ivAvatar), item.content);
                        }
                    });
                } else {
                    // Rows with null content skip setText and keep whatever the tvContent view
                    // already shows.
                    if (item.content != null) {
                        holder.getTextView(R.id.tvContent).setText(item.content);
                    }
                }
                holder.getTextView(R.id.tvTitle).setText(item.title);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A target class takes precedence: a row with both aClass and a listener
                        // only starts the Activity, and a row with neither does nothing.
                        if (item.aClass != null) {
                            AppManager.getAppManager().start(item.aClass);
                        } else if (item.onClickListener != null) {
                            item.onClickListener.onClick(v);
                        }
                    }
                });
            }

            @Override
            public int getItemViewType(int position) {
                // The row's type doubles as its view type, so getItemLayoutId receives the Item's
                // 0 or 1.
                return getItem(position).type;
            }

            @Override
            protected int getItemLayoutId(int viewType) {
                // 0 gives the avatar layout; any other type, including 1, gives the text layout.
                return viewType == 0 ? R.layout.item_update_user1 : R.layout.item_update_user2;
            }
        });
    }

    @Override
    public void updateSucceed(String avatar) {
        // Updates the row and the shared User, then rebinds only position 0, which holds the
        // avatar row.
        items.get(0).content = avatar;
        User.getInstance().updateAvatar(avatar);
        adapter.notifyItemChanged(0);
    }

    @Override
    public void updateError(String msg) {
        mToast.makeText(msg);
    }

    @Override
    public void updateGenderSucceed(int gender) {
        mToast.makeText("提交成功");
        // Stores the numeric choice in User first, so getGenderCn returns the new label. That
        // label then replaces the gender row's text before a full refresh.
        User.getInstance().updateGender(gender);
        items.get(2).content = User.getInstance().getGenderCn();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void bindView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_user;
    }

    /**
     * One profile row. type picks the layout, title and content fill its text views, and aClass or
     * onClickListener decides what a tap does.
     */
    public class Item {
        int type;//0为显示头像，1为普通文本信息
        String title;
        String content;
        Class aClass;
        View.OnClickListener onClickListener;

        public Item(int type, String title) {
            this.type = type;
            this.title = title;
        }

        public Item(int type, String title, String content, Class aClass) {
            this.type = type;
            this.title = title;
            this.aClass = aClass;
            this.content = content;
        }

        public Item(int type, String title, String content, View.OnClickListener onClickListener) {
            this.type = type;
            this.title = title;
            this.content = content;
            this.onClickListener = onClickListener;
        }

        public Item(int type, String title, String content, Class aClass, View.OnClickListener onClickListener) {
            this.type = type;
            this.title = title;
            this.aClass = aClass;
            this.content = content;
            this.onClickListener = onClickListener;
        }
    }

    @Override
    public void sendSecurityCodeSucceed(int count) {}

    @Override
    public void sendSecurityCodeError(int count) {}


}
