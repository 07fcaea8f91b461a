/*
 * LitePal table row that maps a media URL to a local cache file and stores course labels and
 * playback times. selectBean looks up the row by the URL with its sign part cut off, and creates
 * and saves one if none exists. The update methods write changes back to that row by its id.
 */
package com.brilevia.french.bean;

import com.brilevia.french.utils.MyApp;
import com.brilevia.french.utils.Phone;

import java.io.File;
import java.util.List;

import org.litepal.crud.DataSupport;

public class DownloadSqlBean extends DataSupport {

    @Override
    public String toString() {
        return "DownloadSqlBean{" +
                "name='" + name + '\'' +
                ", goodsSn='" + goodsSn + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsImage='" + goodsImage + '\'' +
                ", chapterId=" + chapterId +
                ", chapterName='" + chapterName + '\'' +
                ", id=" + id +
                ", videoName='" + videoName + '\'' +
                ", totalTime=" + totalTime +
                ", watchTime=" + watchTime +
                ", path='" + path + '\'' +
                ", url='" + url + '\'' +
                ", url2='" + url2 + '\'' +
                '}';
    }

    public DownloadSqlBean() {

    }

    /**
     * The split regex /?sign= matches sign= with an optional slash before it, and everything from
     * there on is dropped to form url2.
     */
    private DownloadSqlBean(String url) {
        this.url = url;
        this.type = "mp4";
        url2 = url.split("/?sign=")[0];
        this.name = Phone.encryption(url2) + "." + type;
        // path is still null here, so getPath builds the location under the external cache dir's
        // video-cache folder, and the result is stored so later calls reuse it.
        path = this.getPath().getPath();
        // save() inserts the row and assigns the base object id that every later update call
        // targets.
        save();
    }

    /**
     * Same as above with a caller-given type, which selectBean takes from the URL. If it is null,
     * string concatenation makes the name end in ".null".
     */
    private DownloadSqlBean(String url, String type) {
        this.url = url;
        this.type = type;
        url2 = url.split("/?sign=")[0];
        this.name = Phone.encryption(url2) + "." + this.type;
        path = this.getPath().getPath();
        save();
    }

    public String name;

    private String type;

    public String goodsSn;

    public String goodsName;

    public String goodsImage;

    public int chapterId;

    public String chapterName;

    public int id;

    public String videoName;

    /**
     * Values a new row holds until updateTotalTime or updateWatchTime replace them.
     */
    public long totalTime = 0;

    public long watchTime = -1;

    private String path;

    public String url;

    /**
     * The lookup key selectBean queries on, while url keeps the latest full URL.
     */
    private String url2;

    /**
     * Updates by the LitePal id, so the object must already be saved, as both constructors ensure.
     */
    public void updateTotalTime(long totalTime) {
        this.totalTime = totalTime;
        update(this.getBaseObjId());
    }

    public void updateWatchTime(long watchTime) {
        this.watchTime = watchTime;
        update(this.getBaseObjId());
    }

    /**
     * Writes all the course labels in one update and returns this, so the call can be chained
     * after selectBean.
     */
    public DownloadSqlBean applyData(String goodsSn, String goodsName, String goodsImage, int chapterId, String chapterName, int id, String videoName) {
        this.goodsSn = goodsSn;
        this.id = id;
        this.goodsImage = goodsImage;
        this.goodsName = goodsName;
        this.chapterId = chapterId;
        this.videoName = videoName;
        this.chapterName = chapterName;
        update(getBaseObjId());
        return this;
    }

    /**
     * Uses the stored path when it is set; otherwise it rebuilds the location from url2 and type,
     * which needs MyApp's instance.
     */
    public File getPath() {
        File file;
        if (path == null) {
            String name = Phone.encryption(url2);
            file = new File(MyApp.getInstance().getExternalCacheDir(), "video-cache/" + name + "." + type);
        } else {
            file = new File(path);
        }
        return file;
    }

    public static DownloadSqlBean selectBean(String url) {
        String baseUrl = url.split("/?sign=")[0];
        // Rows match on url2, so URLs that differ only from sign= onward share one row and one
        // cache file.
        List<DownloadSqlBean> beans = where("url2 = ?", baseUrl).find(DownloadSqlBean.class);
        // The type is what follows the file name's last dot, e.g. "mp4".
        int index = baseUrl.lastIndexOf(".");
        String type = null;
        if (index > baseUrl.lastIndexOf("/")) {
            type = baseUrl.substring(index + 1, baseUrl.length());
        }
        if (beans.size() == 0) {
            return new DownloadSqlBean(url, type);
        } else {
            DownloadSqlBean bean = beans.get(0);
            // A changed full URL is stored so that the row's url holds the most recent one.
            if (!bean.url.equals(url)) {
                bean.url = url;
                bean.update(bean.getBaseObjId());
            }
            return beans.get(0);
        }
    }
}
