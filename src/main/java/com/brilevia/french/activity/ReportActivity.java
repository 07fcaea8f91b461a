/*
 * Lets the user report an item by id: pick one reason from a fixed list, describe the problem,
 * attach photos and submit. The reason grid is a single-choice list driven by radioIndex. The
 * photo grid keeps a null add tile last, and picked photos are uploaded through TXY as they are
 * chosen. On submit, the URLs kept by TXY are joined into one string and sent through p along with
 * the chosen reason and the text; success closes the screen.
 */
package com.brilevia.french.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.brilevia.french.R;
import com.brilevia.french.base.BaseActivity;
import com.brilevia.french.http.TXY;
import com.brilevia.french.presenter.ReportPresenter;
import com.brilevia.french.utils.CornerTransform;
import com.brilevia.french.utils.MyAdapter;
import com.brilevia.french.utils.Phone;
import com.brilevia.french.view.ReportView;
import com.brilevia.french.widget.ImageBrowse;
import com.brilevia.french.widget.mToast;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReportActivity extends BaseActivity<ReportPresenter> implements ReportView {
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.gridViewPhoto)
    GridView gridViewPhoto;
    @BindView(R.id.etDesc)
    EditText etDesc;
    @BindView(R.id.tvHint)
    TextView tvHint;

    /**
     * These labels fill the reason grid; commit sends the selected label itself, not its index.
     */
    private String[] reportTypes = new String[]{"与社区文化不符", "谩骂造谣", "广告营销", "诈骗", "色情", "暴力", "反动", "抄袭", "其他"};
    /**
     * This is the index into reportTypes of the chosen reason, and 0 means the first reason is
     * preselected.
     */
    private int radioIndex = 0;
    private MyAdapter<String> imgSelectAdapter;
    private List<String> urls = new ArrayList<>();
    private List<String> paths = new ArrayList<>();
    /**
     * This is the id of the item being reported, taken from the "data" extra, or -1 when the extra
     * is absent.
     */
    private int id;

    @OnClick(R.id.tvCommit)
    public void commit() {
        StringBuffer buffer = new StringBuffer();
        // This local list shadows the urls field; it comes from TXY, not from the grid.
        List<String> urls = TXY.getInstance().getUrls(this);
        if (urls != null && urls.size() != 0) {
            for (String s : urls) {
                // Every URL is followed by a comma, including the last: URLs a and b give "a,b,",
                // and no uploads give an empty string.
                buffer.append(s + ",");
            }
        }
        // Sends the fixed first argument 1, the item id, the chosen label, the joined URLs and the
        // description.
        p.commit(1, id, reportTypes[radioIndex], buffer.toString(), etDesc.getText().toString());
    }

    public static void start(Activity activity,int id) {
        Intent intent = new Intent(activity, ReportActivity.class);
        // The id travels in the "data" extra that bindView reads.
        intent.putExtra("data", id);
        activity.startActivity(intent);
    }

    @Override
    public void bindView() {
        id = getIntent().getIntExtra("data", -1);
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
                    Glide.with(ReportActivity.this).load(R.mipmap.icon_open_select).override(70).into(imageView);
                } else {
                    holder.setOnClickListener(R.id.ivRemove, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removal takes the path out of both the grid and TXY's URL list for
                            // this screen, so it is not reported.
                            imgSelectAdapter.remove(path);
                            TXY.getInstance().removeUrl(ReportActivity.this, path);
                        }
                    }).setOnClickListener(R.id.iv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageBrowse.openBrowse(imageView,path);
                        }
                    }).setVisibility(R.id.ivRemove, View.VISIBLE);
                    imageView.setBackgroundColor(getResources().getColor(R.color.transparent));
                    Glide.with(imageView).load(path).apply(RequestOptions.bitmapTransform(new CornerTransform(ReportActivity.this, Phone.dip2px(4)).setExceptCorner(false))).into(imageView);
                }
            }
        };
        gridViewPhoto.setAdapter(imgSelectAdapter);
        // Added once the adapter is set, the null entry becomes the add tile; later photos go in
        // at index 0, so it stays last.
        imgSelectAdapter.add(0, null);

        // A copy of the labels backs the reason grid.
        List<String> data = new ArrayList();
        Collections.addAll(data, reportTypes);
        gridView.setAdapter(new MyAdapter<String>(R.layout.item_report_type, data) {
            @Override
            public void bindView(ViewHolder holder, String reportType) {
                RadioButton view = holder.getView(R.id.radio);
                // The checked state is recomputed from radioIndex on every bind, so a recycled row
                // never keeps a stale check.
                if (radioIndex == holder.getItemPosition()) {
                    view.setChecked(true);
                } else {
                    view.setChecked(false);
                }
                view.setText(reportType);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Storing the tapped row and refreshing the whole grid unchecks the
                        // previous reason, so only one stays checked.
                        radioIndex = holder.getItemPosition();
                        ((MyAdapter) gridView.getAdapter()).notifyDataSetChanged();
                    }
                });
            }
        });

        // The hint is hidden while the description has focus and shown again when focus leaves,
        // even if text was typed.
        etDesc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvHint.setVisibility(View.GONE);
                } else {
                    tvHint.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void updateData() {

    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public void uploadImage(String url) {
        paths.add(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with RESULT_OK is processed.
        if (requestCode == ImageBrowse.REQUEST && resultCode == RESULT_OK) {
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            for (Photo photo : photos) {
                // On success the URL is only logged; commit later reads the URLs from TXY.
                TXY.getInstance().uploadImage(photo.path, new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                        Log.v(TAG, cosXmlResult.accessUrl);
                    }

                    @Override
                    public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                        Log.v(TAG, "");
                        // The failed photo leaves the form and the report, and the user is told.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Leaving the screen cancels its uploads, which is no failure to show.
                                if (isFinishing()) return;
                                imgSelectAdapter.remove(photo.path);
                                TXY.getInstance().removeUrl(ReportActivity.this, photo.path);
                                mToast.makeText("图片上传失败");
                            }
                        });
                    }
                });
                // Inserting at the front keeps the null add tile at the end.
                urls.add(0, photo.path);
            }
            imgSelectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 布置
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void commitSucceed() {
        // Closes the screen without passing a result back.
        finish();
    }

    @Override
    public void commitError(String msg) {
        mToast.makeText(msg);
    }
}
