/*
 * Shows a bottom dialog where the user writes a life-goal text and picks an icon, either from a
 * horizontal list of preset goals fetched from the server or from a gallery image that is uploaded
 * to cloud storage. onCreate wires the views and loads the preset list, always keeping a
 * placeholder entry at index 0, and setEditData fills that placeholder from an existing goal. The
 * field image holds the icon URL that saveGoal submits; tapping a preset or finishing an upload
 * sets it. setEditData uses firstData, adapter and the bound views, so it must be called after
 * onCreate.
 */
package com.ixronix.prophecy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyImagePicker;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.TimeManageGetGoalListResp;
import com.ixronix.prophecy.http.bean.TimeManageGetListResp;
import com.ixronix.prophecy.ui.activity.LifeCourseActivity;
import com.ixronix.prophecy.ui.activity.MainActivity;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.TextUtils;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.utils.UriUtil;
import com.qingmei2.rximagepicker.core.RxImagePicker;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class LifeGoalDialog extends BaseBottomDialog {


    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private Adapter adapter;

    /**
     * Backs the adapter directly, so every change to it must be followed by notifyDataSetChanged.
     */
    private ArrayList<TimeManageGetGoalListResp.Data> data = new ArrayList<>();

    public LifeGoalDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_life_goal;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivClose.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            cancel();
        });
        RVUtils.setLinearLayoutHORIZONTAL(recyclerview, getContext());
        CommonUtilsKt.INSTANCE.addItemDecoration(recyclerview, new HorizontalSpaceItemDecoration(12, 0, true));
        adapter = new Adapter(R.layout.item_life_goal, data);
        recyclerview.setAdapter(adapter);

        // Created before the request so the response can always put this blank entry first;
        // setEditData later relabels this same object.
        firstData = new TimeManageGetGoalListResp.Data("", "", "", "");
        addSubscription(HttpConnect.INSTANCE.getGoalList().subscribe(new HttpSubscriber<BaseBean<TimeManageGetGoalListResp>>(getContext()) {
            @Override
            public void onResponse(BaseBean<TimeManageGetGoalListResp> body) {
                // Clearing first keeps repeated responses from stacking duplicates; the
                // placeholder goes back in at index 0, ahead of the server list.
                data.clear();
                data.add(firstData);
                data.addAll(body.getResult().getList());
                adapter.notifyDataSetChanged();
            }
        }));


        tvSubmit.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            saveGoal();
        });


        ivCover.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            imageSelect();
        });
    }

    private TimeManageGetGoalListResp timeManageGetGoalListResp;
    @BindView(R.id.iv_goal)
    ImageView ivGoal;
    @BindView(R.id.iv_cover)
    ImageView ivCover;

    private String uploadToken;
    private File uploadFile;
    private String uploadFileKey;

    /**
     * The picked Uri is turned into a file path, previewed in ivGoal and handed to uploadFile
     * through the uploadFile field.
     */
    @SuppressLint("CheckResult")
    private void imageSelect() {
        RxImagePicker.INSTANCE.create(MyImagePicker.class)
                .openGallery(LifeCourseActivity.getInstance() != null ? LifeCourseActivity.getInstance() : MainActivity.instance)
                .subscribe(result -> {
                    Uri uri = result.getUri();
                    String path = UriUtil.getPathFromUri(getContext(), uri);
                    uploadFile = new File(path);
                    GlideUtil.load(getContext(), uploadFile, ivGoal);
                    image = null;
                    uploadFile();
                });
    }


    /**
     * Computes the file's MD5 on the network scheduler, then posts the upload to the view's
     * thread. If no upload token is available yet, it waits one second and runs once more. The
     * runnable itself returns without uploading, and tells the user, when the token is still empty.
     */
    private void uploadFile() {

        Runnable runnable = () -> {
            uploadToken = MainActivity.instance.getQiniuUploadToken();
            if (TextUtils.isEmpty(uploadToken)) {
                ToastShow.showError(getContext(), "图片上传失败，请重试");
                return;
            }
            // On success the returned key becomes the public URL in image; on failure image stays
            // empty, as imageSelect cleared it, so saveGoal rejects the dialog until an upload succeeds.
            new UploadManager().put(uploadFile, uploadFileKey, uploadToken, (key, info, response) -> {
                if (info.isOK()) {
                    uploadFileKey = key;
                    image = "https://files.example/" + key;
                } else {
                    ToastShow.showError(getContext(), "图片上传失败，请重试");
                }
            }, null);
        };

        // The file's MD5 is used as the upload key
        Observable.just("")
                .map(s -> {
                    MyLogger.d("call");
                    return CommonUtils.getFileMD5(uploadFile);
                })
                .compose(BasePresenter.applyNetSchedulers())
                .subscribe(key -> {
                    uploadFileKey = key;

                    uploadToken = MainActivity.instance.getQiniuUploadToken();
                    if (TextUtils.isNotEmpty(uploadToken)) {
                        // 上传七牛
                        ivCover.post(runnable);
                    } else {
                        ivCover.postDelayed(runnable, 1000);
                    }

                });
    }


    private String image;

    /**
     * Validates the input, then posts the text and the icon URL; the dialog is dismissed only from
     * onResponse, so it stays open otherwise.
     */
    private void saveGoal() {
        // An empty text field shows an error toast and stops before the icon check.
        if (etContent.length() <= 0) {
            ToastShow.showError(getContext(), "请输入人生目标内容");
            return;
        }
        if (TextUtils.isEmpty(image)) {
            ToastShow.showError(getContext(), "请选择图标");
            return;
        }
        addSubscription(HttpConnect.INSTANCE.saveGoal(etContent.getText().toString(), image)
                .subscribe(new HttpSubscriber<BaseBean<List<Object>>>(getContext()) {
                    @Override
                    public void onResponse(BaseBean<List<Object>> body) {
                        dismiss();
                    }
                }));
    }


    private class Adapter extends BaseQuickAdapter<TimeManageGetGoalListResp.Data, BaseViewHolder> {
        public Adapter(@Nullable int layoutResId, List<TimeManageGetGoalListResp.Data> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TimeManageGetGoalListResp.Data item) {

            // The position comes from indexOf, which relies on Data equality; with equal duplicate
            // items it returns the first match.
            int indexOf = data.indexOf(item);
            // In edit mode the placeholder at index 0 starts highlighted, but only while nothing
            // is selected, so a rebind after the user tapped another item does not move the
            // highlight back.
            if (editData != null && indexOf == 0 && selectHolder == null) {
                helper.setVisible(R.id.iv_cover, true);
                selectHolder = helper;
            } else {
                helper.setVisible(R.id.iv_cover, false);
            }
            if (TextUtils.isNotEmpty(item.getIcon())) {
                GlideUtil.load(getContext(), item.getIcon(), (ImageView) helper.getView(R.id.iv_icon));
            }

            helper.setText(R.id.tv_content, item.getTitle());

            // Tapping an icon moves the single highlight to this holder, previews the icon, copies
            // the preset's remark into the text field and picks the borderless icon as the value
            // to save.
            helper.setOnClickListener(R.id.iv_icon, v -> {
                VdsAgent.lambdaOnClick(v);
                if (selectHolder != null) {
                    selectHolder.setVisible(R.id.iv_cover, false);
                }
                helper.setVisible(R.id.iv_cover, true);
                GlideUtil.load(getContext(), item.getIcon(), ivGoal);
                etContent.setText(item.getRemark());
                selectHolder = helper;
                image = item.getIcon_no_border();
            });
        }
    }

    /**
     * The holder whose overlay is shown. It is null until the first highlight, and that lets the
     * edit-mode default apply only once.
     */
    private BaseViewHolder selectHolder;

    private TimeManageGetListResp.Goal editData;

    /**
     * Relabels the placeholder with a fixed title and uses the goal's content as its remark, then
     * preselects the goal's stored image. For example, editing a goal whose content is "Run a
     * marathon" puts that text both in the placeholder's remark and in the input field.
     */
    public void setEditData(TimeManageGetListResp.Goal editData) {
        this.editData = editData;
        image = editData.getImage();
        firstData.setIcon("");
        firstData.setTitle("自定义");
        firstData.setRemark(editData.getContent());
        // contains prevents a second copy when the list response has already added the
        // placeholder.
        if (!data.contains(firstData)) {
            data.add(0 ,firstData);
        }
        GlideUtil.load(getContext(), editData.getImage(), ivGoal);
        etContent.setText(editData.getContent());
        adapter.notifyDataSetChanged();
    }

    private TimeManageGetGoalListResp.Data firstData;
}
