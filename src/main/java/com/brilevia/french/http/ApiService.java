/*
 * Declares the app's REST endpoints as a Retrofit interface: Retrofit turns each annotated method
 * into an HTTP request, adding its relative path under school/, french/v3/ or japanese/v4/ to the
 * base URL of the Retrofit instance that builds the service. Most methods return an RxJava
 * Observable that sends the request when subscribed and emits the parsed bean. A few return Call,
 * which sends only when executed or enqueued, and some of those give the raw ResponseBody. Each
 * annotation decides how arguments travel: query parameters, form fields, field maps, a JSON
 * RequestBody or a multipart body.
 */
package com.brilevia.french.http;

import com.brilevia.french.base.BaseBean;
import com.brilevia.french.bean.AdBean;
import com.brilevia.french.bean.AppointMentListBean;
import com.brilevia.french.bean.AreaCodeBean;
import com.brilevia.french.bean.BookBean;
import com.brilevia.french.bean.BookClassBean;
import com.brilevia.french.bean.CateBean;
import com.brilevia.french.bean.ClassDateBean;
import com.brilevia.french.bean.ContractImageBean;
import com.brilevia.french.bean.GoodsBean;
import com.brilevia.french.bean.HomeBean;
import com.brilevia.french.bean.HomeBean1;
import com.brilevia.french.bean.HttpClassDetailsBean;
import com.brilevia.french.bean.LetterGridBean;
import com.brilevia.french.bean.LetterLearnMessageBean;
import com.brilevia.french.bean.LetterListBean;
import com.brilevia.french.bean.LetterSelectedBean;
import com.brilevia.french.bean.LevelBean;
import com.brilevia.french.bean.ListBean;
import com.brilevia.french.bean.MyGoodsBean;
import com.brilevia.french.bean.OpenClassBean;
import com.brilevia.french.bean.QuanZiBean;
import com.brilevia.french.bean.QuanZiDetailsBean;
import com.brilevia.french.bean.QuanZiDetailsListBean;
import com.brilevia.french.bean.ReadContentBean;
import com.brilevia.french.bean.ReplyBean;
import com.brilevia.french.bean.SelectedBean;
import com.brilevia.french.bean.SubscribeTeacherBean;
import com.brilevia.french.bean.SwitchBean;
import com.brilevia.french.bean.TXYBean;
import com.brilevia.french.bean.TeacherBean;
import com.brilevia.french.bean.TeacherWxBean;
import com.brilevia.french.bean.TranslateBean;
import com.brilevia.french.bean.TreatyBean;
import com.brilevia.french.bean.UpdateBean;
import com.brilevia.french.bean.UserBean;
import com.brilevia.french.bean.UserCountBean;
import com.brilevia.french.bean.UserStatus;
import com.brilevia.french.bean.WordListBean;
import com.brilevia.french.lexicon.LexiconBean;
import com.brilevia.french.lexicon.PracticeCountItem;
import com.brilevia.french.lexicon.UnitBean;
import com.brilevia.french.lexicon.WordBean;
import com.brilevia.french.lexicon.WordRecordItem;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    @Streaming @GET  Observable<ResponseBody> download(@Url String url);


    /**
     * Same streaming download with an HTTP Range header for resuming. Passing "bytes=1024-" asks
     * for everything from byte 1024 on, and a server that honors it answers 206 with only that
     * tail.
     */
    @Streaming @GET Observable<ResponseBody> download(@Header("Range") String range, @Url String url);



    /**
     * Pages through the goods of one category; page and limit are sent as given, so the first page
     * number and the page size follow the server's convention.
     */
    @GET("school/getGoodsList") Observable<GoodsBean> getGoodsList(@Query("page") int page, @Query("limit") int limit,
                                                                   @Query("cate_id") int cate_id);

    @GET("school/getGoodsCate2")
    Observable<CateBean> getCate();

    /**
     * Both values go as url-encoded form fields, and Retrofit leaves a field out of the body when
     * its value is null.
     */
    @FormUrlEncoded  @POST("french/v3/leaveMsg") Observable<BaseBean>  postUserBack(@Field("phone") String phone,
                                                                                     @Field("remark") String remark);

    @GET("school/getGoodsMy") Observable<MyGoodsBean> getMyGoods(@Query("page") int page, @Query("limit") int limit);

    /**
     * This and appopintMentList below send the same start_time, end_time and user_id triple and
     * parse into AppointMentListBean; only the path differs. Times are plain strings, so their
     * format is whatever the caller builds.
     */
    @GET("french/v3/userAppointMents") Observable<AppointMentListBean> userAppopintMentList(@Query("start_time") String start_time,
                                                                                            @Query("end_time") String end_time,
                                                                                            @Query("user_id") int user_id);

    @GET("french/v3/appointMentList") Observable<AppointMentListBean> appopintMentList(@Query("start_time") String start_time,
                                                                                       @Query("end_time") String end_time,
                                                                                       @Query("user_id") int user_id);

    /**
     * Typed variant of the goods-detail request. getHttpClassDetails2 below returns an unparsed
     * Call<ResponseBody> instead, which the caller must execute or enqueue and whose body it must
     * close.
     */
    @GET("school/getGoodsDetails") Observable<HttpClassDetailsBean> getHttpClassDetails(@Query("goods_sn") String goods_sn);


    /**
     * The fixed Content-Type header declares the body as application/json, so the RequestBody must
     * hold JSON text. Because it returns a Call, nothing is sent until execute or enqueue.
     */
    @Headers("Content-Type:application/json")
    @POST("french/v3/addOneCourseAppointMents")
    Call<BaseBean>  commitSubscribe(@Body RequestBody  jsonObject);
    @GET("school/getGoodsDetails") Call<ResponseBody> getHttpClassDetails2(@Query("goods_sn") String goods_sn);


    /**
     * Same JSON-body pattern as commitSubscribe, but as an Observable that sends on subscription.
     */
    @Headers("Content-Type:application/json")
    @POST("french/v3/updateMulTimeConfig")
    Observable<BaseBean>  commitDateSet(@Body RequestBody  jsonObject);

    /**
     * A teacher's weekly time config, keyed "1".."7" (Monday .. Sunday).
     */
    @GET("french/v3/getConfigList") Observable<ClassDateBean> getConfigList(@Query("user_id") int user_id);




    /**
     * The token travels in the query string of a POST with no body, and the Call must be executed
     * or enqueued to send it.
     */
    @POST("french/v3/oneClickLogin")
    Call<BaseBean> oneClickLogin(@Query("loginToken") String loginToken);


    @GET("french/v3/areaCode")
    Observable<AreaCodeBean> getAreaCode();


    @GET("french/v3/getTreaty")
    Observable<TreatyBean> getTreaty(@Query("mode") String mode);


    @GET("french/v3/readContents")
    Observable<BookBean> getBookList(@Query("cate_id") int cate_id);


    @GET("french/v3/readCates")
    Observable<BookClassBean> getBookClass();


    /**
     * Form-posts the text with its source and target language values and parses the answer into
     * TranslateBean.
     */
    @FormUrlEncoded
    @POST("french/v3/onlineTranslation")
    Observable<TranslateBean> getTranslation(@Field("sourceText") String sourceText,
                                             @Field("source") String source,
                                             @Field("target") String target);

    /**
     * getStartAd and getHomeWindowAd both parse into AdBean but call different paths, start and
     * advert.
     */
    @GET("french/v3/start") Observable<AdBean> getStartAd();


    @GET("french/v3/advert") Observable<AdBean> getHomeWindowAd();


    @GET("french/v3/getUserInfo") Observable<UserBean> getUserData();


    @FormUrlEncoded
    @PUT("french/v3/editUserInfo") Observable<BaseBean> editUserInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("french/v3/editPwd") Observable<BaseBean> editPwd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("french/v3/readAddRecord") Observable<BaseBean> readAddRecord(@Field("content_id") int content_id);

    @GET("french/v3/readDetail") Observable<ReadContentBean> getReadContent(@Query("id") int id);


    /**
     * Password login with area code, phone and password as three form fields.
     */
    @FormUrlEncoded
    @POST("french/v3/accountLogin") Observable<BaseBean> accountLogin(@Field("area_code") String area_code,
                                                                      @Field("phone") String phone,
                                                                      @Field("password") String password);

    /**
     * Two overloads of phoneLogin call the same path. This one fixes the three fields; the next
     * takes a field map, so callers choose the fields themselves.
     */
    @FormUrlEncoded
    @POST("french/v3/phoneLogin") Observable<BaseBean> phoneLogin(@Field("area_code") String area_code,
                                                                  @Field("phone") String phone,
                                                                  @Field("code") String code);

    @FormUrlEncoded
    @POST("french/v3/phoneLogin") Observable<BaseBean> phoneLogin(@FieldMap Map<String, String> map);

    /**
     * The map supplies every field, so its keys must match the names the server reads.
     */
    @FormUrlEncoded
    @POST("french/v3/getSmsCode") Observable<BaseBean> getSmsCode(@FieldMap Map<String, String> map);

    /**
     * A form-encoded PUT whose fields come entirely from the map.
     */
    @FormUrlEncoded
    @PUT("french/v3/cancelAccount") Observable<BaseBean> cancelAccount(@FieldMap Map<String, String> map);

    /**
     * Goes to the retrievePwd path with the SMS code. new_password and rep_password are both sent,
     * so any check that they match happens on the server.
     */
    @FormUrlEncoded
    @POST("french/v3/retrievePwd") Observable<BaseBean> changePwd(@Field("area_code") String area_code,
                                                                  @Field("phone") String phone,
                                                                  @Field("code") String code,
                                                                  @Field("new_password") String new_password,
                                                                  @Field("rep_password") String rep_password);

    @POST("french/v3/modifyAvatar") Observable<BaseBean> updateAvatar(@Body MultipartBody body);

    /**
     * Publishes a topic with its text and up to four image fields; a null image argument is left
     * out of the form.
     */
    @FormUrlEncoded
    @POST("french/v3/topicAdd") Observable<BaseBean> releaseTopic(@Field("msg") String msg,
                                                                  @Field("img1") String img1,
                                                                  @Field("img2") String img2,
                                                                  @Field("img3") String img3,
                                                                  @Field("img4") String img4);

    /**
     * loadQuanZiData, testApi and getMyTopic all call topicList. This one filters by essence and
     * parses into QuanZiBean, testApi sends the same query but returns the raw body through a
     * Call, and getMyTopic sends user_id instead of essence.
     */
    @GET("french/v3/topicList") Observable<QuanZiBean> loadQuanZiData(@Query("page") int page,
                                                                      @Query("limit") int limit,
                                                                      @Query("essence") int essence);


    @GET("french/v3/topicList") Call<ResponseBody> testApi(@Query("page") int page,
                                                                      @Query("limit") int limit,
                                                                      @Query("essence") int essence);

    @GET("french/v3/topicList") Observable<QuanZiBean> getMyTopic(@Query("page") int page, @Query("limit") int limit,
                                                                  @Query("user_id") int user_id);

    /**
     * The query key sent is exactly the annotation value topci_id, not the Java parameter name.
     */
    @GET("french/v3/topicDetail") Observable<QuanZiDetailsBean> getTopicDetail(@Query("topci_id") int topic_id);

    /**
     * Top-level reply: no reply_id field is sent. The overload below adds reply_id to answer
     * another reply in the same topic.
     */
    @FormUrlEncoded
    @POST("french/v3/replyAdd") Observable<ReplyBean> sendReply(@Field("topic_id") int topic_id,
                                                                @Field("msg") String msg);

    @FormUrlEncoded
    @POST("french/v3/replyAdd") Observable<ReplyBean> sendReply(@Field("topic_id") int topic_id,
                                                                @Field("msg") String msg,
                                                                @Field("reply_id") int reply_id);

    @GET("french/v3/replyList") Observable<QuanZiDetailsListBean> getReplyData(@Query("topic_id") int topic_id,
                                                                               @Query("page") int page,
                                                                               @Query("limit") int limit);

    /**
     * like is sent as an int flag for a topic; updateReplyLike below does the same for a single
     * reply.
     */
    @FormUrlEncoded
    @POST("french/v3/updateTopicLike") Observable<BaseBean> updateTopicLike(@Field("topic_id") int topic_id,
                                                                            @Field("like") int like);


    @FormUrlEncoded
    @POST("french/v3/updateReplyLike") Observable<BaseBean> updateReplyLike(@Field("reply_id") int reply_id,
                                                                            @Field("like") int like);


    @GET("french/v3/teacherList") Observable<SubscribeTeacherBean> getTeacherList(@Query("week_day") int week_day);

    @GET("french/v3/getTeacherDetails") Observable<TeacherBean> getTeacherMessage(@Query("id") int id);

    @GET("french/v3/getContact") Observable<TeacherWxBean> getTeacherWx();

    @GET("french/v3/getUserCount") Observable<UserCountBean> getUserCount();


    /**
     * Fetches the storage session data that TXY turns into temporary credentials, bucket, region
     * and object key for each image upload.
     */
    @GET("french/v3/reportCosToken") Observable<TXYBean> getTXY();


    /**
     * new_code and code are sent as two separate verification fields, next to the new area code
     * and phone.
     */
    @FormUrlEncoded
    @POST("french/v3/changePhone") Observable<BaseBean> updatePhone(@Field("new_area_code") String new_area_code,
                                                                    @Field("new_code") String new_code,
                                                                    @Field("new_phone") String new_phone,
                                                                    @Field("code") String code);

    /**
     * theme_id and title_id locate the question, answer carries the caller's answer text, and
     * is_right is an int flag supplied by the caller.
     */
    @FormUrlEncoded
    @POST("french/v3/examAnsTitle")
    Observable<BaseBean> commitExam(@Field("theme_id") int themeId,
                                                                    @Field("title_id") int titleId,
                                                                    @Field("answer") String answer,
                                                                    @Field("is_right") int is_right);

    @GET("french/v3/examThemeTitle") Observable<LetterLearnMessageBean> getLearnOrEmigrated(@Query("theme_id") int theme_id);

    /**
     * getEmigratedList and getZimuList call the same examThemeList path with a type string but
     * parse into different beans, so a caller's type must match the bean it expects.
     */
    @GET("french/v3/examThemeList") Observable<LetterSelectedBean> getEmigratedList(@Query("type") String type);

    @GET("french/v3/examThemeList") Observable<SelectedBean> getZimuList(@Query("type") String type);
    /**
     * Parsed as BaseBean<UserStatus>, so the payload is read into UserStatus.
     */
    @GET("french/v3/userIdentity") Observable<BaseBean<UserStatus>> getUserStatus();

    /**
     * The same endpoint twice: usuallyWordsList2 returns a raw Call<ResponseBody>, and
     * usuallyWordsList returns LetterListBean as an Observable.
     */
    @GET("french/v3/usuallyWordsList") Call<ResponseBody> usuallyWordsList2(@Query("page") int page,@Query("limit") int limit);
    @GET("french/v3/usuallyWordsList") Observable<LetterListBean> usuallyWordsList(@Query("page") int page,@Query("limit") int limit);

    /**
     * All four answers, including is_sign, are sent as strings.
     */
    @FormUrlEncoded
    @POST("french/v3/addSourceInfo") Observable<BaseBean> commitFAQ(@Field("ability") String ability,
                                                                    @Field("level") String level,
                                                                    @Field("desc") String desc,
                                                                    @Field("is_sign") String is_sign);

    @GET("french/v3/examThemeLevelRecord") Observable<LevelBean> getLevel(@Query("type") String type);

    @GET("french/v3/getSourceByUserId") Observable<BaseBean> getIsFAQ();
    /**
     * Stores a level for an exam type; getLevel above reads level records by the same type string.
     */
    @FormUrlEncoded  @POST("french/v3/examSaveAnsLevel") Observable<BaseBean>  examSaveAnsLevel(@Field("type") String type,
                                                                                                 @Field("level") int level);
    /**
     * This call mixes encodings. The letter, unit, book and familiarity values go in the form
     * body, and type is added to the URL as a query parameter.
     */
    @FormUrlEncoded
    @POST("french/v3/userAddLetter") Observable<BaseBean> commitFamiliarity(@Field("letter_id") int letter_id,
                                                                            @Field("book_unit_id") int book_unit_id,
                                                                            @Field("book_id") int book_id,
                                                                            @Field("familiarity") int familiarity,
                                                                            @Query("type") int type);

    @FormUrlEncoded
    @POST("french/v3/readAddUserWords")
    Observable<BaseBean> addWord(@Field("words_id") int words_id);


    /**
     * pics is a single string, so the caller decides how several pictures are packed into it.
     */
    @FormUrlEncoded
    @POST("french/v3/addReport")
    Observable<BaseBean> report(@Field("type") int type,
                                @Field("id") int id,
                                @Field("reason") String reason,
                                @Field("pics") String pics,
                                @Field("desc") String desc);

    /**
     * A GET that carries letter_id and type in the query string.
     */
    @GET("french/v3/userDelLetter") Observable<BaseBean> clearCollection(
            @Query("letter_id") int letter_id, @Query("type") int type);

    @GET("french/v3/userWordsList") Observable<WordListBean> loadWordList(
            @Query("page") int page,
                                                                          @Query("limit") int limit);

    @GET("french/v3/userNeedLetter") Observable<HomeBean1> getHomeCount(@Query("book_id") int book_id,
                                                                        @Query("book_unit_id") int book_unit_id);


    @GET("french/v3/index") Observable<HomeBean> getHomeData();


    /**
     * Reads contract data as ContractImageBean; contractSign below posts order_sn, client, IdCard
     * and is_agree as an int.
     */
    @GET("school/noContractSign") Observable<ContractImageBean> noContractSign();
    @FormUrlEncoded
    @POST("school/signContract") Observable<BaseBean> contractSign(@Field("order_sn") String order_sn,
                                                                   @Field("client") String client,
                                                                   @Field("IdCard") String IdCard,
                                                                   @Field("is_agree") int is_agree);

    /**
     * All six device and build values go in the query string of a GET.
     */
    @GET("french/v3/updateAndroid") Observable<UpdateBean> updateApp(@Query("channel") String channel,
                                                                      @Query("version") String version,
                                                                      @Query("brand") String brand,
                                                                      @Query("model") String model,
                                                                      @Query("system") String system,
                                                                      @Query("platform") String platform);

    /**
     * An HTTP DELETE that carries the id as a query parameter rather than a body.
     */
    @DELETE("french/v3/delWordBook")
    Observable<BaseBean> deleteWord(@Query("id") int   id);


    /**
     * getUnitList and getLexiconList send the same parent_id query to letterBookList and differ
     * only in the bean the response is parsed into.
     */
    @GET("french/v3/letterBookList") Observable<UnitBean> getUnitList(@Query("parent_id") int parent_id);

    @GET("french/v3/letterBookList") Observable<LexiconBean> getLexiconList(
            @Query("parent_id") int parent_id);

    @GET("french/v3/letterBookWordList") Observable<WordBean> getWordList(
            @Query("book_id") int book_id);

    @GET("french/v3/wordsTable") Observable<LetterGridBean> getWordsTable();

    /**
     * Three overloads of userLetterList, told apart by parameter count. This one filters by
     * book_id and unit_id with a limit; the two-int one sends only type and limit; the three-int
     * one sends familiarity, type and page and no limit. For example, getWordRecordList(2, 1, 3)
     * matches the three-int form and requests familiarity=2&type=1&page=3.
     */
    @GET("french/v3/userLetterList") Observable<ListBean<WordRecordItem>>
    getWordRecordList(@Query("book_id") int book_id, @Query("unit_id") int unit_id,
                            @Query("type") int type,
                            @Query("limit") int limit);
    @GET("french/v3/userLetterList") Observable<ListBean<WordRecordItem>>
    getWordRecordList(
                            @Query("type") int type,
                            @Query("limit") int limit);
    @GET("french/v3/userLetterList") Observable<ListBean<WordRecordItem>>
    getWordRecordList(
            @Query("familiarity") int familiarity,
            @Query("type") int type,
            @Query("page") int page);
    /**
     * getPracticeCount and getFamiliarity send identical start_time, end_time and type values to
     * different paths. Both parse into a BaseBean holding a list of PracticeCountItem.
     */
    @GET("french/v3/userLetterDayType") Observable<BaseBean<List<PracticeCountItem>>>
    getPracticeCount(
            @Query("start_time") String start,
            @Query("end_time") String end,
            @Query("type") int type);

    @GET("french/v3/userLetterDate") Observable<BaseBean<List<PracticeCountItem>>>
    getFamiliarity(
            @Query("start_time") String start,
            @Query("end_time") String end,
            @Query("type") int type);

    /**
     * progress is a long, so values beyond int range are sent whole.
     */
    @FormUrlEncoded
    @POST("school/writeStudyGoods")
    Observable<BaseBean> commitPlaySchedule(
            @Field("lib_id") int lib_id,
            @Field("goods_sn") String goods_sn,
            @Field("chapter_id") int chapter_id,
            @Field("progress")  long progress);

    @FormUrlEncoded
    @POST("school/submitTaskGoods")  Observable<BaseBean> commitSchool(@Field("chapter_id") int chapter_id);

    /**
     * The only path outside the school/ and french/v3/ prefixes.
     */
    @GET("japanese/v4/getMoulde")  Observable<SwitchBean> getMoulde();

    @GET("french/v3/openClassDetails") Observable<OpenClassBean> getOpenClass(@Query("id") int id);
}
