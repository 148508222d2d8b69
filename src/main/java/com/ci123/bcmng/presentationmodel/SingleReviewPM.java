/*
 * Drives the single-student review screen. initialSingleReviewView finds the two photo grids and
 * the comment box, then requests the review info; its answer fills the bound text properties and
 * both grids. Tapping a class photo toggles it in the selected list, and album picks arriving on
 * the event bus add local paths to choosePhotos. doRight then chains requests: each local photo is
 * uploaded and then bound, advancing index, and only after the last bind does doReviewCommit post
 * the comment with every selected photo id. The selection lists, selectUrls, choosePhotos, index
 * and one progress dialog are shared by all these steps.
 */
package com.ci123.bcmng.presentationmodel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.SingleReviewActivity;
import com.ci123.bcmng.activity.inner.UniversalWebViewActivity;
import com.ci123.bcmng.adapter.SingleReviewPhotoAdapter;
import com.ci123.bcmng.adapter.SingleReviewSelectAdapter;
import com.ci123.bcmng.bean.PhotoBindBean;
import com.ci123.bcmng.bean.ReviewInfoBean;
import com.ci123.bcmng.bean.ReviewPhotoModel;
import com.ci123.bcmng.bean.UniversalBean;
import com.ci123.bcmng.bean.UploadPictureBean;
import com.ci123.bcmng.bean.model.ImageInfoModel;
import com.ci123.bcmng.bean.model.ReviewsStudentModel;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.SingleReviewView;
import com.ci123.bcmng.request.PhotoBindRequest;
import com.ci123.bcmng.request.ReviewInfoRequest;
import com.ci123.bcmng.request.UniversalRequest;
import com.ci123.bcmng.request.UploadPictureRequest;
import com.ci123.bcmng.util.CompressUtils;
import com.ci123.bcmng.util.KeyboardUtils;
import com.ci123.bcmng.util.PhotoUtils;
import com.ci123.bcmng.util.ToastUtils;
import com.ci123.bcmng.view.custom.CustomGridView;
import com.google.gson.Gson;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.socks.library.KLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;
import org.robobinding.aspects.PresentationModelAspect;
import org.robobinding.aspects.PresentationModelMixin;
import org.robobinding.presentationmodel.PresentationModelChangeSupport;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@PresentationModel
public class SingleReviewPM implements PresentationModelMixin {
    /*setter执行点，setter执行后通知属性变化*/
    private static JoinPoint.StaticPart setPhotoCountJoinPoint;
    private static JoinPoint.StaticPart setCommentCountJoinPoint;
    private static JoinPoint.StaticPart setBabyNameJoinPoint;
    private static JoinPoint.StaticPart setLessonTimeJoinPoint;
    private static JoinPoint.StaticPart setLessonTitleJoinPoint;
    private static JoinPoint.StaticPart setLastCommentJoinPoint;
    private static JoinPoint.StaticPart setLessonCommentJoinPoint;

    static {
        // Builds one static join-point description per notifying setter, and each setter passes
        // its own to PresentationModelAspect. Each signature names the setter it stands for and
        // its String parameter, so it must stay in step with that setter.
        Factory factory = new Factory("SingleReviewPM.java", SingleReviewPM.class);
        setPhotoCountJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setPhotoCount", "com.ci123.bcmng.presentationmodel.SingleReviewPM",
                "java.lang.String", "photoCount", "", "void"), 111);
        setCommentCountJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setCommentCount", "com.ci123.bcmng.presentationmodel.SingleReviewPM",
                "java.lang.String", "commentCount", "", "void"), 119);
        setBabyNameJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setBabyName", "com.ci123.bcmng.presentationmodel.SingleReviewPM",
                "java.lang.String", "babyName", "", "void"), 127);
        setLessonTimeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setLessonTime", "com.ci123.bcmng.presentationmodel.SingleReviewPM",
                "java.lang.String", "lessonTime", "", "void"), 135);
        setLessonTitleJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setLessonTitle", "com.ci123.bcmng.presentationmodel.SingleReviewPM",
                "java.lang.String", "lessonTitle", "", "void"), 143);
        setLastCommentJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setLastComment", "com.ci123.bcmng.presentationmodel.SingleReviewPM",
                "java.lang.String", "lastComment", "", "void"), 151);
        setLessonCommentJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setLessonComment", "com.ci123.bcmng.presentationmodel.SingleReviewPM",
                "java.lang.String", "lessonComment", "", "void"), 159);
    }

    /**
     * The mixin reads and writes this field only through the two interField accessors below.
     * getPresentationModelChangeSupport also goes through the mixin rather than returning the
     * field directly.
     */
    public PresentationModelChangeSupport __changeSupport;

    private ReviewsStudentModel student;
    private Context context;
    private SingleReviewView view;

    private EditText comment_edt;
    private CustomGridView selected_grid_view;
    private CustomGridView photo_grid_view;
    /**
     * Position in choosePhotos of the next photo to upload. It only grows, by one per successful
     * bind, and is kept across doRight calls, so a second tap resumes after the photos already
     * bound.
     */
    private int index;

    /**
     * The bound text properties start as empty strings rather than null, so the views show blank
     * text until the review info arrives.
     */
    private String photoCount = "";
    private String commentCount = "";
    private String babyName = "";
    private String lessonTime = "";
    private String lessonTitle = "";
    private String lastComment = "";
    private String lessonComment = "";

    private ProgressDialog loadingDialog;

    /**
     * Each map holds a single entry, "data", containing the JSON request body. Each is rebuilt by
     * its generate method right before the request that uses it.
     */
    private HashMap<String, String> reviewParams;
    private HashMap<String, String> singleParams;
    private HashMap<String, String> photoParams;
    private HashMap<String, String> bindPhotoParams;

    /**
     * Adapters for the selected-photo grid and the class-photo grid. Both are created only once
     * the review info arrives, and both are refreshed after every change to their lists.
     */
    SingleReviewPhotoAdapter singleReviewPhotoAdapter;
    SingleReviewSelectAdapter singleReviewSelectAdapter;
    ArrayList<ReviewPhotoModel> singleReviewPhotoModels;
    ArrayList<ReviewPhotoModel> singleReviewSelectModels;
    /**
     * Photo ids sent as url_ids on commit. The list is seeded from the review's existing picks,
     * changed by grid taps, and extended with the id of each newly bound upload.
     */
    ArrayList<String> selectUrls = new ArrayList<>();
    /**
     * Local file paths picked from the album. doRight uploads them in list order, starting at
     * index.
     */
    private ArrayList<String> choosePhotos = new ArrayList<>();

    @Override
    public PresentationModelChangeSupport ajc$interFieldGet$org_robobinding_aspects_PresentationModelMixin$Impl$org_robobinding_aspects_PresentationModelMixin$__changeSupport() {
        return __changeSupport;
    }

    @Override
    public void ajc$interFieldSet$org_robobinding_aspects_PresentationModelMixin$Impl$org_robobinding_aspects_PresentationModelMixin$__changeSupport(PresentationModelChangeSupport support) {
        __changeSupport = support;
    }

    @Override
    public PresentationModelChangeSupport getPresentationModelChangeSupport() {
        return PresentationModelMixin.Impl.ajc$interMethod$org_robobinding_aspects_PresentationModelMixin$Impl$org_robobinding_aspects_PresentationModelMixin$getPresentationModelChangeSupport(this);
    }

    public SingleReviewPM(Context context, SingleReviewView singleReviewView, ReviewsStudentModel student) {
        // Registers the instance with the mixin before any field is set. The stored context must
        // be a SingleReviewActivity, because later calls cast it to reach views and the spice
        // manager.
        PresentationModelMixin.Impl.aspectOf()
                .ajc$before$org_robobinding_aspects_PresentationModelMixin$Impl$1$57e64514(this);
        PresentationModelMixin.Impl.aspectOf()
                .ajc$before$org_robobinding_aspects_PresentationModelMixin$Impl$1$57e64514(this);
        this.context = context;
        this.view = singleReviewView;
        this.student = student;
    }

    public Integer getLeft() {
        // A drawable resource id for the left button, bound as an Integer.
        return R.mipmap.ic_back;
    }

    public String getTitle() {
        return "学生个评";
    }

    public String getRight() {
        return "提交";
    }

    public String getPhotoCount() {
        return photoCount;
    }

    /**
     * The aspect call sits in finally, so listeners are told of the change once the field is
     * stored. The other six setters follow the same pattern, each with its own join point.
     */
    public void setPhotoCount(String photoCount) {
        try {
            this.photoCount = photoCount;
        } finally {
            PresentationModelAspect.aspectOf()
                    .ajc$after$org_robobinding_aspects_PresentationModelAspect$1$2690c225(this, setPhotoCountJoinPoint);
        }
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        try {
            this.commentCount = commentCount;
        } finally {
            PresentationModelAspect.aspectOf()
                    .ajc$after$org_robobinding_aspects_PresentationModelAspect$1$2690c225(this, setCommentCountJoinPoint);
        }
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        try {
            this.babyName = babyName;
        } finally {
            PresentationModelAspect.aspectOf()
                    .ajc$after$org_robobinding_aspects_PresentationModelAspect$1$2690c225(this, setBabyNameJoinPoint);
        }
    }

    public String getLessonTime() {
        return lessonTime;
    }

    public void setLessonTime(String lessonTime) {
        try {
            this.lessonTime = lessonTime;
        } finally {
            PresentationModelAspect.aspectOf()
                    .ajc$after$org_robobinding_aspects_PresentationModelAspect$1$2690c225(this, setLessonTimeJoinPoint);
        }
    }

    public String getLessonTitle() {
        return lessonTitle;
    }

    public void setLessonTitle(String lessonTitle) {
        try {
            this.lessonTitle = lessonTitle;
        } finally {
            PresentationModelAspect.aspectOf()
                    .ajc$after$org_robobinding_aspects_PresentationModelAspect$1$2690c225(this, setLessonTitleJoinPoint);
        }
    }

    public String getLastComment() {
        return lastComment;
    }

    public void setLastComment(String lastComment) {
        try {
            this.lastComment = lastComment;
        } finally {
            PresentationModelAspect.aspectOf()
                    .ajc$after$org_robobinding_aspects_PresentationModelAspect$1$2690c225(this, setLastCommentJoinPoint);
        }
    }

    public String getLessonComment() {
        return lessonComment;
    }

    public void setLessonComment(String lessonComment) {
        try {
            this.lessonComment = lessonComment;
        } finally {
            PresentationModelAspect.aspectOf()
                    .ajc$after$org_robobinding_aspects_PresentationModelAspect$1$2690c225(this, setLessonCommentJoinPoint);
        }
    }

    /*通过当前上下文获取并保存SingleReview的控件*/
    public void initialSingleReviewView() {
        // The casts require the context to be a SingleReviewActivity whose layout is already set.
        // The views must be found before doGetReview runs, because its answer sets adapters on
        // both grids.
        selected_grid_view = (CustomGridView) (((SingleReviewActivity)context).findViewById(R.id.selected_grid_view));
        photo_grid_view = (CustomGridView) (((SingleReviewActivity)context).findViewById(R.id.photo_grid_view));
        comment_edt = (EditText) (((SingleReviewActivity)context).findViewById(R.id.comment_edt));
        doGetReview();
    }

    /*左侧按钮点击滴*/
    public void doLeft() {
        view.doBack();
    }

    /*右侧按钮点击滴*/
    public void doRight() {
        // The dialog cannot be cancelled by the user. The commit's answer or any failure on the way
        // dismisses it.
        KeyboardUtils.hideKeyboard(comment_edt);
        loadingDialog = ProgressDialog.show(context, "提示：", "数据提交中，请耐心等候...", true, false);
        // Newly picked local photos are uploaded first, one at a time from position index. The
        // review is committed only after the last one is bound. With no new photos it is committed
        // at once, as it is on a retry after all of them were bound.
        if (index < choosePhotos.size()) {
            doUploadPhoto(choosePhotos.get(index));
        } else {
            doReviewCommit();
        }
    }

    /*点击查看点评历史*/
    public void doReviewHistory() {
        Intent intent = new Intent(context, UniversalWebViewActivity.class);
        Bundle bundle = new Bundle();
        // The history page opens in the web view activity and is keyed by the student's mid.
        bundle.putString("url", "http://m.host.example/review/comment_history.php?mid=" + student.mid);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /*提交点评*/
    private void doReviewCommit() {
        // The body is rebuilt here so it carries the comment text and selectUrls as they stand at
        // commit time.
        generateSingleReviewParams();

        UniversalRequest universalRequest = new UniversalRequest();
        universalRequest.setPostParameters(singleParams);
        universalRequest.setUrl(MAPI.REVIEW_ADD);

        ((SingleReviewActivity)context).getSpiceManager().execute(universalRequest, new RequestListener<UniversalBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                loadingDialog.dismiss();
                ToastUtils.showShort("网络连接失败");
            }

            @Override
            public void onRequestSuccess(UniversalBean universalBean) {
                loadingDialog.dismiss();
                // A ret of "1" means success. The student is posted under the tag
                // "do_single_review_back" for that tag's subscribers, then the screen closes. Any
                // other ret shows the server's message and keeps the screen open.
                if ("1".equals(universalBean.ret)) {
                    ToastUtils.showShort("评价成功");
                    EventBus.getDefault().post(student, "do_single_review_back");
                    view.doBack();
                } else {
                    ToastUtils.showShort(universalBean.err_msg);
                }
            }
        });
    }

    /*上传图片*/
    public void doUploadPhoto(String photoUrl) {

        generatePhotoParams();

        final UploadPictureRequest uploadPictureRequest = new UploadPictureRequest();
        // Compression runs only when external storage is mounted; otherwise the picked file is
        // sent as it is.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        File uploadFile;
        if (sdCardExist) {
            KLog.d("sd卡存在，图片压缩后上传！");
            uploadFile = CompressUtils.compressImage(photoUrl);
        } else {
            KLog.d("sd卡不存在，无法压缩再上传！");
            uploadFile = new File(photoUrl);
        }
        // The file deleted once the upload answers, whether it succeeded or failed. The path is
        // the external storage root, then Baice/temp, then the last segment of photoUrl. Example:
        // a picked path ending in /IMG_1.jpg gives .../Baice/temp/IMG_1.jpg.
        final String tempPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + "Baice" + File.separator + "temp" + File.separator + photoUrl.substring(photoUrl.lastIndexOf("/") + 1);

        uploadPictureRequest.setFile(uploadFile);
        uploadPictureRequest.setPostParameters(photoParams);
        uploadPictureRequest.setUrl(MAPI.UPLOAD_IMG);
        ((SingleReviewActivity)context).getSpiceManager().execute(uploadPictureRequest, new RequestListener<UploadPictureBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                CompressUtils.deleteTempFile(tempPath);
                loadingDialog.dismiss();
                ToastUtils.showShort("网络连接失败");
            }

            @Override
            public void onRequestSuccess(UploadPictureBean uploadPictureBean) {
                CompressUtils.deleteTempFile(tempPath);
                // On success the chain hands straight to binding and leaves the dialog open; only
                // an error ends the chain here. Unlike the other listeners, this compares with
                // ret.equals, so the call expects ret to be present.
                if (uploadPictureBean.ret.equals("1")) {
                    doPhotoBind(uploadPictureBean);
                } else {
                    loadingDialog.dismiss();
                    ToastUtils.showShort(uploadPictureBean.err_msg);
                }
            }
        });
    }

    /*上传班级大课图片成功绑定学生*/
    public void doPhotoBind(UploadPictureBean uploadPictureBean) {
        generateBindParams(uploadPictureBean);

        final PhotoBindRequest photoBindRequest = new PhotoBindRequest();
        photoBindRequest.setUrl(MAPI.LESSON_BIND_PHOTO);
        photoBindRequest.setPostParameters(bindPhotoParams);
        ((SingleReviewActivity)context).getSpiceManager().execute(photoBindRequest, new RequestListener<PhotoBindBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                loadingDialog.dismiss();
                ToastUtils.showShort("网络连接失败");
            }

            @Override
            public void onRequestSuccess(PhotoBindBean photoBindBean) {
                if ("1".equals(photoBindBean.ret)) {
                    // index moves only after a bind succeeds, so a failed upload or bind leaves it
                    // on the same photo for the next doRight. Example: with three picks, binds one
                    // and two upload positions 1 and 2; bind three sets index to 3 and commits.
                    index++;
                    // The server's new pho_id joins selectUrls, so the commit includes the
                    // uploaded photo alongside the class photos already chosen.
                    selectUrls.add(photoBindBean.data.pho_id);
                    if (index == choosePhotos.size()) {
                        doReviewCommit();
                    } else {
                        doUploadPhoto(choosePhotos.get(index));
                    }
                } else {
                    loadingDialog.dismiss();
                    ToastUtils.showShort(photoBindBean.err_msg);
                }
            }
        });
    }

    /*上传班级大课图片成功绑定学生所需参数*/
    private void generateBindParams(UploadPictureBean uploadPictureBean) {
        // The body links the uploaded image's url, height and width to this lesson's cal_id, under
        // the common head carrying the token and debug flag. A JSONException is only printed: that
        // key is left out and the request is still sent.
        JSONObject param = new JSONObject();

        JSONObject headParam = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            headParam.put("token", MConstant.DEFAULT_TOKEN);
            headParam.put("debug", MConstant.M_DEBUG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            data.put("cal_id", student.cal_id);
            data.put("url", uploadPictureBean.data.url);
            data.put("height", uploadPictureBean.data.height);
            data.put("width", uploadPictureBean.data.width);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            param.put("head", headParam);
            param.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String dataStr = param.toString();

        bindPhotoParams = new HashMap<>();
        bindPhotoParams.put("data", dataStr);
    }

    /*图片上传所需参数*/
    private void generatePhotoParams() {
        // Same head as the other requests, with an empty data object. The image itself travels as
        // the request's file, not in this body.
        JSONObject param = new JSONObject();

        JSONObject headParam = new JSONObject();
        JSONObject dataParam = new JSONObject();
        try {
            headParam.put("token", MConstant.DEFAULT_TOKEN);
            headParam.put("debug", MConstant.M_DEBUG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            param.put("head", headParam);
            param.put("data", dataParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String dataStr = param.toString();

        photoParams = new HashMap<>();
        photoParams.put("data", dataStr);
    }

    /*发送请求获取点评数据*/
    private void doGetReview() {
        generateReviewParams();

        ReviewInfoRequest reviewInfoRequest = new ReviewInfoRequest();
        reviewInfoRequest.setPostParameters(reviewParams);
        reviewInfoRequest.setUrl(MAPI.REVIEW_INFO);
        ((SingleReviewActivity)context).getSpiceManager().execute(reviewInfoRequest, new RequestListener<ReviewInfoBean>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                ToastUtils.showShort("网络连接失败");
            }

            @Override
            public void onRequestSuccess(ReviewInfoBean reviewInfoBean) {
                if ("1".equals(reviewInfoBean.ret)) {
                    // Only a ret of "1" fills the screen. On any other answer, or a network
                    // failure, the grids get no adapter and the properties stay empty.
                    doGetReviewBack(reviewInfoBean);
                } else {
                    ToastUtils.showShort(reviewInfoBean.err_msg);
                }
            }
        });
    }

    /*点评数据获取成功，赋值、初始化*/
    private void doGetReviewBack(ReviewInfoBean reviewInfoBean) {
        setPhotoCount(reviewInfoBean.data.pic_sum);
        setCommentCount(reviewInfoBean.data.com_sum);
        setBabyName(student.babyname);
        // Date and start time are joined with a full-width space into one display line.
        setLessonTime(reviewInfoBean.data.date + "　" + reviewInfoBean.data.stime);
        setLessonTitle(reviewInfoBean.data.title);
        setLastComment(reviewInfoBean.data.last_com);
        setLessonComment(reviewInfoBean.data.this_com);
        // The select list is the same list object the bean holds, so later adds and removes also
        // change the bean's list.
        singleReviewSelectModels = reviewInfoBean.data.my_urls;
        for (ReviewPhotoModel model : reviewInfoBean.data.my_urls) {
            selectUrls.add(model.pho_id);
        }
        singleReviewSelectAdapter = new SingleReviewSelectAdapter(context, singleReviewSelectModels);
        selected_grid_view.setAdapter(singleReviewSelectAdapter);
        selected_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap at the position equal to the list size, one past the last photo,
                // opens the picker. The cap passed is 50 minus what is already selected; for
                // example, 12 selected allows 38 more.
                if (position == singleReviewSelectModels.size()) {
                    PhotoUtils.doChoosePhoto(context, 50 - singleReviewSelectModels.size(), 1);
                }
            }
        });

        singleReviewPhotoModels = reviewInfoBean.data.urls;
        // Marks each class photo already in the review as selected by matching pho_id. The inner
        // loop stops at the first match.
        for (int i = 0; i < singleReviewSelectModels.size(); i++) {
            for (int j = 0; j < singleReviewPhotoModels.size(); j++) {
                if (singleReviewSelectModels.get(i).pho_id.equals(singleReviewPhotoModels.get(j).pho_id)) {
                    singleReviewPhotoModels.get(j).selected = true;
                    break;
                }
            }
        }
        singleReviewPhotoAdapter = new SingleReviewPhotoAdapter(context, singleReviewPhotoModels);
        photo_grid_view.setAdapter(singleReviewPhotoAdapter);
        photo_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a class photo toggles it. Deselecting removes it from
                // singleReviewSelectModels and its pho_id from selectUrls (the two differ in length
                // once album photos are picked). Selecting appends it to both.
                if (singleReviewPhotoModels.get(position).selected) {
                    for (int i = 0; i < singleReviewSelectModels.size(); i++) {
                        if (singleReviewSelectModels.get(i).pho_id.equals(singleReviewPhotoModels.get(position).pho_id)) {
                            singleReviewSelectModels.remove(i);
                            selectUrls.remove(singleReviewPhotoModels.get(position).pho_id);
                        }
                    }
                } else {
                    singleReviewSelectModels.add(singleReviewPhotoModels.get(position));
                    selectUrls.add(singleReviewPhotoModels.get(position).pho_id);
                }
                singleReviewSelectAdapter.notifyDataSetChanged();
                // The flag flips only after both lists are updated, and the photo grid is redrawn
                // afterwards to show the new state.
                singleReviewPhotoModels.get(position).selected = !singleReviewPhotoModels.get(position).selected;
                singleReviewPhotoAdapter.notifyDataSetChanged();
            }
        });
    }

    /*多选图片返回*/
    @Subscriber(tag = "choose_multi_back")
    public void doChooseMultiBack(ArrayList<ImageInfoModel> infoModels) {
        // Resolves each picked image id to its file path through MediaStore, skipping ids with no
        // matching row. A path already in singleReviewSelectModels counts as a repeat and is not
        // added. Any other path goes into choosePhotos and into the selected grid as a model with
        // an empty pho_id, which it keeps until upload.
        int countRepeat = 0;
        ContentResolver cr = context.getContentResolver();
        for (ImageInfoModel model : infoModels) {
            // imageId must parse as an int; a non-numeric id throws NumberFormatException and
            // stops the whole batch.
            int id = Integer.parseInt(model.imageId);
            boolean repeatPhoto = false;
            String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
            Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.Media._ID + "=" + id, null, null);
            if (cursor != null) {
                if (!cursor.moveToFirst()) {
                    cursor.close();
                    continue;
                }
                String url = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                for (int i = 0; i < singleReviewSelectModels.size(); i++) {
                    if (singleReviewSelectModels.get(i).url.equals(url)) {
                        repeatPhoto = true;
                        countRepeat++;
                    }
                }
                if (!repeatPhoto) {
                    choosePhotos.add(url);
                    singleReviewSelectModels.add(new ReviewPhotoModel("", url));
                }
                cursor.close();
            }
        }
        singleReviewSelectAdapter.notifyDataSetChanged();
        if (countRepeat > 0) {
            // Example: picking five images, two of which are already selected, adds three and
            // reports 2 repeats.
            ToastUtils.showShort("有" + countRepeat + "张照片重复选择啦~");
        }
    }

    /*点评信息所需参数*/
    private void generateReviewParams() {
        // Requests one student's review for one lesson, identified by cal_id and mid, under the
        // common head.
        JSONObject param = new JSONObject();

        JSONObject headParam = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            headParam.put("token", MConstant.DEFAULT_TOKEN);
            headParam.put("debug", MConstant.M_DEBUG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            data.put("cal_id", student.cal_id);
            data.put("mid", student.mid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            param.put("head", headParam);
            param.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String dataStr = param.toString();

        reviewParams = new HashMap<>();
        reviewParams.put("data", dataStr);
    }

    /*提交点评所需参数*/
    private void generateSingleReviewParams() {
        JSONObject param = new JSONObject();

        JSONObject headParam = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            headParam.put("token", MConstant.DEFAULT_TOKEN);
            headParam.put("debug", MConstant.M_DEBUG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        // selectUrls is serialized to a JSON array string and stored as a string value, so url_ids
        // is JSON text nested inside data. Example: the ids a and b give ["a","b"].
        String url_ids = gson.toJson(selectUrls);
        try {
            data.put("cal_id", student.cal_id);
            data.put("mid", student.mid);
            // lessonComment holds whatever was last written through setLessonComment, either by
            // the review load or by the binder.
            data.put("comment", lessonComment);
            data.put("url_ids", url_ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            param.put("head", headParam);
            param.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String dataStr = param.toString();

        singleParams = new HashMap<>();
        singleParams.put("data", dataStr);
    }

}
