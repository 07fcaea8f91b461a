/*
 * Lets the user write a post, attach photos and publish it. The photo grid shows one tile per
 * chosen path, plus an add tile for the null entry that is kept last. Picked photos come back
 * through onActivityResult, which starts an upload for each and puts it in the grid. Publishing
 * takes at most four URLs from TXY and passes them with the text to p. On success, a result flag
 * is handed back to the screen that opened this one.
 */
package com.brilevia.french.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.http.TXY;
import com.brilevia.french.presenter.ReleasePresenter;
import com.brilevia.french.utils.AppManager;
import com.brilevia.french.utils.CornerTransform;
import com.brilevia.french.utils.MyAdapter;
import com.brilevia.french.utils.Phone;
import com.brilevia.french.view.ReleaseView;
import com.brilevia.french.widget.ImageBrowse;
import com.brilevia.french.widget.mToast;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import java.util.ArrayList;
import java.util.List;

public class ReleaseActivity extends BaseActivity<ReleasePresenter> implements ReleaseView {


    @BindView(R.id.etContent)
    MultiLineEditText etContent;
    @BindView(R.id.gridViewPhoto)
    GridView gridViewPhoto;
    private MyAdapter<String> imgSelectAdapter;
    /**
     * These are the paths behind the photo grid; the single null entry is the add tile.
     */
    private List<String> urls = new ArrayList<>();

    @OnClick(R.id.ivBack)
    public void back() {
        finish();
    }

    @Override
    public void updateData() {

    }

    @Override
    public void bindView() {
        setTopNavigationViewHeight();
        // The null placeholder is added before the adapter is built, so the add tile shows from
        // the start.
        urls.add(null);
        imgSelectAdapter = new MyAdapter<String>(R.layout.item_image_upload, urls) {
            @Override
            public void bindView(ViewHolder holder, String path) {
                ImageView imageView = holder.getView(R.id.iv);
                // A null path is the add tile: it opens the picker and hides the remove badge.
                if (path == null) {
                    holder.setOnClickListener(R.id.iv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageBrowse.openSelect();
                        }
                    }).setVisibility(R.id.ivRemove, View.GONE);

                    imageView.setBackgroundColor(getResources().getColor(R.color.grayf3f4f8));
                    Glide.with(ReleaseActivity.this).load(R.mipmap.icon_open_select).override(70).into(imageView);
                } else {
                    holder.setOnClickListener(R.id.ivRemove, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removing a tile drops the path from the grid and from TXY's list for
                            // this screen, so it is left out of the post.
                            imgSelectAdapter.remove(path);
                            TXY.getInstance().removeUrl(ReleaseActivity.this, path);
                        }
                    }).setOnClickListener(R.id.iv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageBrowse.openBrowse(imageView,path);
                        }
                    }).setVisibility(R.id.ivRemove, View.VISIBLE);
                    imageView.setBackgroundColor(getResources().getColor(R.color.transparent));
                    // Loads the chosen image with 4dp rounded corners.
                    Glide.with(imageView).load(path).apply(RequestOptions.bitmapTransform(new CornerTransform(ReleaseActivity.this, Phone.dip2px(4)).setExceptCorner(false))).into(imageView);
                }
            }
        };
        gridViewPhoto.setAdapter(imgSelectAdapter);
    }


    @OnClick(R.id.tvRelease)
    public void release() {
        // There are always four slots, and unused ones stay null. For example, six URLs send the
        // first four, while two URLs send two plus two nulls.
        String[] strings = new String[4];
        // This local list shadows the field; it comes from TXY, not from the grid.
        List<String> urls = TXY.getInstance().getUrls(this);
        if (urls != null) {
            for (int i = 0; i < (urls.size() >= 4 ? 4 : urls.size()); i++) {
                strings[i] = urls.get(i);
            }
        }
        p.release(etContent.getContentText(),strings);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request with RESULT_OK is handled, so a cancelled pick changes
        // nothing.
        if (requestCode == ImageBrowse.REQUEST && resultCode == RESULT_OK) {
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            for (Photo photo : photos) {
                // On success the URL is only logged; release reads what it sends from TXY.
                TXY.getInstance().uploadImage(photo.path, new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                        Log.v(TAG, cosXmlResult.accessUrl);
                    }

                    @Override
                    public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                        Log.v(TAG, "");
                        // The failed photo leaves the form and the post, and the user is told.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Leaving the screen cancels its uploads, which is no failure to show.
                                if (isFinishing()) return;
                                imgSelectAdapter.remove(photo.path);
                                TXY.getInstance().removeUrl(ReleaseActivity.this, photo.path);
                                mToast.makeText("图片上传失败");
                            }
                        });
                    }
                });
                // Inserting at index 0 keeps the null add tile at the end of the list.
                urls.add(0, photo.path);
            }
            // A single refresh after the loop draws all the new tiles at once.
            imgSelectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 启动页面
     */
    public static void start() {
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), ReleaseActivity.class);
        // The screen is opened with request code 1111, the same value releaseSucceed returns as
        // its result code.
        AppManager.getAppManager().currentActivity().startActivityForResult(intent, 1111);
    }

    @Override
    public void releaseSucceed() {
        Intent intent = new Intent();
        intent.putExtra("isUpdate",true);
        // The result code is 1111 rather than RESULT_OK, so the caller must test for 1111 and then
        // read isUpdate.
        setResult(1111,intent);
        finish();
    }

    @Override
    public void releaseError(String msg) {
        mToast.makeText(msg);
    }

    /**
     * 布置
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_release;
    }
}
