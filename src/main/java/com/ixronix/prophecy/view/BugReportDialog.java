/*
 * Shows a dialog where the user picks a receiving department and colleague, a reporting department
 * and colleague, one of three tags and a text, then files the report with a screenshot attached.
 * Spinner lists are filled from department and user maps cached on MyApp, and fetched over HTTP
 * when the cache is empty; each map's values fill a list behind an ArrayAdapter, with a prompt row
 * at index 0. Submit validates the selection indices, resolves the chosen names back to ids and
 * calls uploadCapture. That saves the bitmap as a PNG, hashes it and fetches an upload token, then
 * calls qiniuUpload, whose success callback posts the report. The selection indices are static, so
 * the last choices carry over into the next dialog.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundLinearLayout;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.OaHttpApi;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.OaBaseBean;
import com.ixronix.prophecy.http.bean.OaBugReportResp;
import com.ixronix.prophecy.http.bean.QiniuUploadToken;
import com.ixronix.prophecy.utils.ActivityCollector;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.ToastShow;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class BugReportDialog extends BaseDialog {
    private static final int TIMEOUT = 10 * 60 * 1000;
    /**
     * Spinner positions of the current choices; 0 is the prompt row and means nothing is chosen.
     * Because they are static, they outlive the dialog, and the delayed preselection in onCreate
     * only replaces a value that is still 0.
     */
    private static int dep1Sel,dep2Sel,person1Sel,person2Sel;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.sp_department)
    AppCompatSpinner spDepartment;
    @BindView(R.id.sp_person)
    AppCompatSpinner spPerson;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_content)
    RoundLinearLayout llContent;
    @BindView(R.id.root)
    LinearLayout root;
    /**
     * Backing lists for the four spinners. The adapters hold these same list objects, so the setup
     * methods refill them in place and then notify instead of replacing them.
     */
    private List<String> dep1 = new ArrayList<>();
    private List<String> person1 = new ArrayList<>();
    private List<String> dep2 = new ArrayList<>();
    private List<String> person2 = new ArrayList<>();
    private ArrayAdapter adapterDep1, adapterDep2, adapterPerson1, adapterPerson2;
    /**
     * Screenshot to attach. When it is still null at submit time, uploadCapture captures the
     * current activity instead.
     */
    private Bitmap bitmap;
    @BindView(R.id.sp_department2)
    AppCompatSpinner spDepartment2;
    @BindView(R.id.sp_person2)
    AppCompatSpinner spPerson2;
    @BindView(R.id.checkbox_ui)
    CheckBox checkboxUi;
    @BindView(R.id.checkbox_optimize)
    CheckBox checkboxOptimize;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Upload token and the time it was fetched, shared by all instances. uploadCapture fetches a
     * new token on every submit before qiniuUpload reads it.
     */
    static String uploadToken;
    static long tokenTimestamp;
    /**
     * Set to the public URL of the uploaded file once the upload succeeds, then passed to
     * reportBug.
     */
    private String qiniuFileUrl = "";
    /**
     * File written by saveImage and its upload key. The key starts as the file's MD5 and is
     * replaced by the key the upload returns.
     */
    private File uploadFile;
    private String uploadFileKey;

    /**
     * Uses the InputDialog style by default.
     */
    public BugReportDialog(@NonNull Context context) {
        super(context, R.style.InputDialog);
    }

    public BugReportDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bug_report_dialog;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Activity that is current at submit time. Its loading state is shown in submit and hidden on
     * every outcome of the upload and the report.
     */
    BaseActivity activity;

    /**
     * Adapters are created before the render calls because the setup methods call
     * notifyDataSetChanged on them. This holds whether a list is filled at once from the cache or
     * later from a network response.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(true);
        etContent.requestFocus();
        tvSubmit.setOnClickListener(view -> submit());
        ivClose.setOnClickListener(v -> cancel());
        checkbox.setChecked(true);
        // All three tag boxes go through handleCheck, which keeps at most one of them checked; the
        // bug tag starts checked.
        checkbox.setOnCheckedChangeListener((compoundButton, b) -> handleCheck((CheckBox) compoundButton, b));
        checkboxUi.setOnCheckedChangeListener((compoundButton, b) -> handleCheck((CheckBox) compoundButton, b));
        checkboxOptimize.setOnCheckedChangeListener((compoundButton, b) -> handleCheck((CheckBox) compoundButton, b));

        adapterDep1 = getAdapter(dep1);
        spDepartment.setAdapter(adapterDep1);
        adapterDep2 = getAdapter(dep2);
        spDepartment2.setAdapter(adapterDep2);
        adapterPerson1 = getAdapter(person1);
        spPerson.setAdapter(adapterPerson1);
        adapterPerson2 = getAdapter(person2);
        spPerson2.setAdapter(adapterPerson2);
        spDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt row and leaves the stored choice unchanged. Any other
                // position maps the chosen name back to its department id, and that department's
                // colleagues replace the receiving person list.
                if (position == 0) {
                    return;
                }
                dep1Sel = position;
                renderPerson1(getKeyFromValue(dep1.get(position), MyApp.getOaDep()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spDepartment2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    return;
                }
                // Same for the reporting side: choosing a department refills the second person
                // list.
                dep2Sel = position;
                renderPerson2(getKeyFromValue(dep2.get(position), MyApp.getOaDep()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spPerson.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    return;
                }
                // Only the position is kept; submit resolves the name back to a user id.
                person1Sel = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spPerson2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    return;
                }
                person2Sel = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The receiving person list starts with all users. The reporting person list stays empty
        // until a reporting department is selected.
        renderPerson1();
        renderDep1();
        renderDep2();
        // Preselect default departments, then default people, once the lists have had time to load
        tvSubmit.postDelayed(() -> {

            // A 0 here means no earlier choice survives in the static field, so a fixed department
            // name is looked up instead; if that name is absent the prompt row stays selected.
            if (dep1Sel == 0) {
                dep1Sel = Math.max(0, dep1.indexOf("软件技术部"));
            }
            if (dep2Sel == 0) {
                dep2Sel = Math.max(0, dep2.indexOf("软件技术部"));
            }
            // Selecting a department fires its listener, which reloads that side's person list.
            // The inner delay gives those lists time to fill before the person positions are
            // applied.
            spDepartment.setSelection(dep1Sel);
            spDepartment2.setSelection(dep2Sel);
            tvSubmit.postDelayed(() -> {
                if (person1Sel == 0) {
                    person1Sel = Math.max(0, person1.indexOf("张三"));
                }
                if (person2Sel == 0) {
                    person2Sel = Math.max(0, person2.indexOf("李四"));
                }
                spPerson.setSelection(person1Sel);
                spPerson2.setSelection(person2Sel);
            },500);
        },500);
    }


    /**
     * Acts only when a box becomes checked. It clears all three boxes and re-checks the one that
     * changed, so the last checked box is the only one on. Unchecking the checked box leaves none
     * on, and submit then sends an empty tag.
     */
    private void handleCheck(CheckBox compoundButton, boolean b) {
        if(b) {
            checkbox.setChecked(false);
            checkboxUi.setChecked(false);
            checkboxOptimize.setChecked(false);
            compoundButton.setChecked(true);
        }
    }

    /**
     * Saving the file and computing its MD5 both run inside the Observable chain, whose schedulers
     * come from applyNetSchedulers. The MD5 becomes the upload key, then a fresh token is fetched
     * and qiniuUpload runs from its response.
     */
    private void uploadCapture() {
        MyLogger.e("bug", "uploadCapture start");
        if (bitmap == null) {
            // No screenshot was supplied through setBitmap, so the current activity is captured.
            bitmap = CommonUtilsKt.INSTANCE.capture(ActivityCollector.getCurrentActivity());

        }
        MyLogger.e("bug", "get bitmap");
        Observable.just("").map(s -> {
            uploadFile = saveImage(bitmap);
            MyLogger.e("bug", "save image end");
            return "";
        }).map(s -> {
            MyLogger.e("bug", "start get md5");
            return CommonUtils.getFileMD5(uploadFile);
        }).compose(BasePresenter.applyNetSchedulers()).subscribe(md5 -> {
            MyLogger.e("bug", "start upload");
            uploadFileKey = md5;
            addSubscription(HttpConnect.INSTANCE.getUploadToken()
                    .subscribe(new HttpSubscriber<BaseBean<QiniuUploadToken>>(getContext()) {
                        @Override
                        public void onResponse(BaseBean<QiniuUploadToken> bean) {
                            uploadToken = bean.getResult().getUplode_token();
                            tokenTimestamp = System.currentTimeMillis();
                            qiniuUpload();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            activity.hideLoading();
                        }
                    }));
        });
    }

    /**
     * Writes the bitmap as a PNG under one fixed name in the cache directory, deleting any earlier
     * copy first. The quality of 100 has no effect because PNG is lossless. Write errors are only
     * printed, and the file is returned either way.
     */
    private File saveImage(Bitmap bmp) {
        File appDir = new File(MyApp.getAppContext().getCacheDir(), "capture.png");
        if (appDir.exists()) {
            appDir.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(appDir);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return appDir;
    }

    /**
     * Uploads uploadFile under uploadFileKey with the token set by uploadCapture, so it must run
     * after those fields are set. On success it builds the public URL from the returned key,
     * deletes the local file and posts the report with the fields submit stored.
     */
    final void qiniuUpload() {
        MyLogger.e("bug", "qiniuUpload start");
        UploadManager uploadManager = new UploadManager();

        uploadManager.put(uploadFile, uploadFileKey, uploadToken, (key, info, res) -> {

            if (info.isOK()) {
                MyLogger.e("bug", "Upload Success");
                uploadFileKey = key;
                qiniuFileUrl = "https://files.example/" + key;
                uploadFile.delete();
                addSubscription(OaHttpApi.getOaApi().reportBug(sendUserId, title, detail, getUserId, getDep, qiniuFileUrl, tags)
                        .compose(BasePresenter.applyNetSchedulers()).subscribe(new HttpSubscriber<OaBaseBean<OaBugReportResp>>(getContext()) {
                    @Override
                    public void onResponse(OaBaseBean<OaBugReportResp> baseBean) {
                        ToastShow.showCorrect(BugReportDialog.this.getContext(), "提交成功");
                        activity.hideLoading();
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        activity.hideLoading();
                        ToastShow.showError(BugReportDialog.this.getContext(), "提交出错，请重新提交！");
                    }
                }));
            } else {
                MyLogger.e("bug", "Upload Fail");
                ToastShow.showError(getContext(), "图片上传七牛服务器出错");
                activity.hideLoading();
            }

            // Logged on both branches with the key, the response info and the body.
            MyLogger.i("qiniu", key + ",\r\n "
                    + info + ",\r\n "
                    + res);
        }, null);
    }

    /**
     * Uses the cached department map when it is non-empty. Otherwise it fetches the map, stores it
     * on MyApp for the other lists and for later dialogs, then fills the list. renderDep2 repeats
     * this, so an empty cache sends two requests.
     */
    private void renderDep1() {
        if (MyApp.getOaDep().size() > 0) {
            setupDep1(MyApp.getOaDep());
        } else {
            addSubscription(HttpConnect.INSTANCE.getDepartments()
                    .subscribe(new HttpSubscriber<OaBaseBean<HashMap<String, String>>>(getContext()) {
                        @Override
                        public void onResponse(OaBaseBean<HashMap<String, String>> bean) {
                            MyApp.getInstance().oaDeps = bean.getData();
                            setupDep1(MyApp.getOaDep());
                        }
                    }));
        }
    }

    private void renderDep2() {
        if (MyApp.getOaDep().size() > 0) {
            setupDep2(MyApp.getOaDep());
        } else {
            addSubscription(HttpConnect.INSTANCE.getDepartments()
                    .subscribe(new HttpSubscriber<OaBaseBean<HashMap<String, String>>>(getContext()) {
                        @Override
                        public void onResponse(OaBaseBean<HashMap<String, String>> bean) {
                            MyApp.getInstance().oaDeps = bean.getData();
                            setupDep2(MyApp.getOaDep());
                        }
                    }));
        }
    }

    /**
     * Fills the receiving list with all users, either from the cache or from a fetch that also
     * stores the map on MyApp.
     */
    private void renderPerson1() {
        if (MyApp.getOaUsers().size() > 0) {
            setupPerson1(MyApp.getOaUsers());
        } else {
            addSubscription(HttpConnect.INSTANCE.getUsers()
                    .subscribe(new HttpSubscriber<OaBaseBean<HashMap<String, String>>>(getContext()) {
                        @Override
                        public void onResponse(OaBaseBean<HashMap<String, String>> bean) {
                            MyApp.getInstance().oaUsers = bean.getData();
                            setupPerson1(MyApp.getOaUsers());
                        }
                    }));
        }
    }

    /**
     * Colleagues of one department are cached per department id in oaDepUsers. A cache miss
     * fetches them with the id parsed as an integer, and caches the result before filling the
     * list.
     */
    private void renderPerson1(String depId) {
        final HashMap<String, String> setting = (HashMap<String, String>) MyApp.getOaDepUsers().get(depId);
        if (setting != null && setting.size() > 0) {
            setupPerson1(setting);
        } else {
            addSubscription(HttpConnect.INSTANCE.getUser(Integer.valueOf(depId))
                    .subscribe(new HttpSubscriber<OaBaseBean<HashMap<String, String>>>(getContext()) {
                        @Override
                        public void onResponse(OaBaseBean<HashMap<String, String>> bean) {
                            MyApp.getInstance().oaDepUsers.put(depId, bean.getData());
                            setupPerson1(bean.getData());
                        }
                    }));
        }
    }

    /**
     * Same as renderPerson1(String), but for the reporting list.
     */
    private void renderPerson2(String depId) {
        final HashMap<String, String> setting = (HashMap<String, String>) MyApp.getOaDepUsers().get(depId);
        if (setting != null && setting.size() > 0) {
            setupPerson2(setting);
        } else {
            addSubscription(HttpConnect.INSTANCE.getUser(Integer.valueOf(depId))
                    .subscribe(new HttpSubscriber<OaBaseBean<HashMap<String, String>>>(getContext()) {
                        @Override
                        public void onResponse(OaBaseBean<HashMap<String, String>> bean) {
                            MyApp.getInstance().oaDepUsers.put(depId, bean.getData());
                            setupPerson2(bean.getData());
                        }
                    }));
        }
    }

    /**
     * Counterpart of renderPerson1() for the reporting list.
     */
    private void renderPerson2() {
        if (MyApp.getOaDep().size() > 0) {
            setupPerson2(MyApp.getOaUsers());
        } else {
            addSubscription(HttpConnect.INSTANCE.getUsers()
                    .subscribe(new HttpSubscriber<OaBaseBean<HashMap<String, String>>>(getContext()) {
                        @Override
                        public void onResponse(OaBaseBean<HashMap<String, String>> bean) {
                            MyApp.getInstance().oaUsers = bean.getData();
                            setupPerson2(MyApp.getOaUsers());
                        }
                    }));
        }
    }

    /**
     * Rebuilds the list as the prompt row followed by the map's values in iteration order, so
     * spinner position p shows the value at index p-1. HashMap iteration order is unspecified, so
     * the list is not sorted by name or id.
     */
    private void setupDep1(HashMap<String, String> dep) {
        dep1.clear();
        dep1.add("选择部门");
        dep1.addAll(getValuesFormMap(dep));
        adapterDep1.notifyDataSetChanged();
    }

    private void setupDep2(HashMap<String, String> dep) {
        dep2.clear();
        dep2.add("选择部门");
        dep2.addAll(getValuesFormMap(dep));
        adapterDep2.notifyDataSetChanged();
    }

    private void setupPerson1(HashMap<String, String> users) {
        person1.clear();
        person1.add("选择同事");
        person1.addAll(getValuesFormMap(users));
        adapterPerson1.notifyDataSetChanged();
    }

    private void setupPerson2(HashMap<String, String> users) {
        person2.clear();
        person2.add("选择同事");
        person2.addAll(getValuesFormMap(users));
        adapterPerson2.notifyDataSetChanged();
    }

    /**
     * Checks the choices in this order: reporter, receiving department, receiver, text; the first
     * failure shows a message and stops. It then resolves names to ids, stores the report fields
     * for qiniuUpload, shows the loading state and starts the upload. The reporting department
     * choice is neither checked nor sent.
     */
    private void submit() {
        if (person2Sel == 0) {
            ToastShow.showError(getContext(), "请选择报告人");
            return;
        }
        if (dep1Sel == 0) {
            ToastShow.showError(getContext(), "请选择接收部门");
            return;
        }
        if (person1Sel == 0) {
            ToastShow.showError(getContext(), "请选择接收者");
            return;
        }
        if(etContent.getText().length() <= 0){
            ToastShow.showError(getContext(), "提交内容不能为空");
            return;
        }
        // Example: person2Sel 3 picks person2.get(3), the third name after the prompt, and that
        // name's key in the all-users map becomes sendUserId.
        sendUserId = Integer.valueOf(getKeyFromValue(person2.get(person2Sel), MyApp.getOaUsers())) ;
        title = " ";
        detail = etContent.getText().toString();
        getUserId = Integer.valueOf(getKeyFromValue(person1.get(person1Sel), MyApp.getOaUsers()));
        getDep = Integer.valueOf(getKeyFromValue(dep1.get(dep1Sel), MyApp.getOaDep()));
        // If several boxes were checked, the first in bug, UI, optimize order would win; with none
        // checked the tag is empty.
        tags = checkbox.isChecked() ? "bug" : checkboxUi.isChecked() ? "UI问题" : checkboxOptimize.isChecked() ? "优化" : "";
        activity = (BaseActivity) ActivityCollector.getCurrentActivity();
        activity.showLoading();
        uploadCapture();
    }

    /**
     * The adapter wraps the given list itself, so changes to that list appear after
     * notifyDataSetChanged.
     */
    private ArrayAdapter getAdapter(List<String> list) {
        ArrayAdapter adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * Report fields filled by submit and read by qiniuUpload when the report is posted.
     */
    private int sendUserId;
    String title = " ";
    String detail = "";
    int getUserId = 0;
    int getDep = 0;
    String tags = "";

    /**
     * Resets the text and re-checks the bug tag, whose listener unchecks the other two. Spinner
     * choices are kept.
     */
    public void clearData() {
        etContent.setText("");
        checkbox.setChecked(true);
    }

    /**
     * Collects the map's values in its iteration order, matching the order the spinners display.
     */
    private List<String> getValuesFormMap(HashMap<String, String> map) {
        List<String> values = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            values.add(value);
        }
        return values;
    }

    /**
     * Reverse lookup by a linear scan over all entries. With duplicate values, the last matching
     * entry in iteration order wins; with no match, the result is an empty key.
     */
    private String getKeyFromValue(String value, HashMap<String, String> map){
        String selectKey = "";
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String temp = entry.getValue();
            if(value.equals(temp)){
                selectKey = key;
            }
        }
        return selectKey;
    }
}
