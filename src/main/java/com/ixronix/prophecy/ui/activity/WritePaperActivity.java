/*
 * Shows one letter page in two modes chosen by the "type" extra: writing (with a draft loaded from
 * the server) or reading a letter thread. Each resume starts a network request: getDraft in write
 * mode, getLetterList in read mode. Only when the response arrives does setupView give the two
 * buttons their images and click actions, so the buttons do nothing until then. Draft state in
 * draftData decides whether sendLetter updates an existing letter or creates a new one, and every
 * successful send closes the screen.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetCleverBagDraftResp;
import com.ixronix.prophecy.http.bean.GetLetterListResp;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.ListUtil;
import com.ixronix.prophecy.utils.ScreenUtil;
import com.ixronix.prophecy.utils.ToastShow;

import java.util.List;

public class WritePaperActivity extends BaseActivity<BasePresenter> {

    /**
     * Values of the "type" extra; any other value makes onResume and setupView do nothing.
     */
    public static final int TYPE_WRITE = 0;
    public static final int TYPE_READ = 1;

    private int type;
    private int rootId;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.fl_paper)
    FrameLayout flPaper;
    @BindView(R.id.iv_button1)
    ImageView ivButton1;
    @BindView(R.id.iv_button2)
    ImageView ivButton2;
    @BindView(R.id.iv_draft)
    ImageView ivDraft;

    /**
     * draftData holds the unsent draft being edited; when null, sendLetter passes null id and
     * root_id to the server.
     */
    private GetCleverBagDraftResp draftResp;
    private GetLetterListResp letterListResp;
    private GetCleverBagDraftResp.Data draftData;
    /**
     * Long sample line measured by getLineMaxNumber to find how many characters fit on one line of
     * the content box.
     */
    private String text = "中文字符一行显示字数测试中文字符一行显示字数测试中文字符一行显示字数测试中文字符一行显示字数测试";
    /**
     * Sign-off lines appended after each reply in read mode and padded toward the right edge of
     * the page.
     */
    private String reply1 = "希望这封解忧信可以帮到你！";
    private String reply2 = "愿你每日开心的——";
    private String reply3 = "不南解忧事务所";

    /**
     * 获得当前TextView下 一行可以显示的最大的字数
     */
    private int getLineMaxNumber(String content, TextPaint paint, int width) {

        // A null or empty string measures as 0, which would leave the sign-off lines unpadded.
        if (content == null || "".equals(content)) {
            return 0;
        } else {
            StaticLayout staticLayout = new StaticLayout(content, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            // The end offset of the first line equals how many characters fit on that line at the
            // given width.
            return staticLayout.getLineEnd(0);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_paper;
    }

    @Override
    protected void initView() {
        // Makes the paper at least one screen tall even when the text is short.
        flPaper.setMinimumHeight(ScreenUtil.getScreenHeight());
        // Stays hidden until setupView runs in write mode after the draft response.
        ivDraft.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; the thread is reloaded each time, while the draft is loaded only
        // until a response has arrived, so text typed since then is kept.
        switch (type) {
            case TYPE_WRITE:
                if (draftResp == null) {
                    getDraft();
                }
                break;
            case TYPE_READ:
                getLetterList(rootId);
                break;
        }
    }

    private void setupView() {
        switch (type) {
            case TYPE_WRITE:
                ivButton1.setImageResource(R.drawable.text_send_paper);
                ivButton2.setImageResource(R.drawable.text_save_draft);
                // Send flag 1 submits the letter; the save buttons below pass 0 to keep it as a
                // draft.
                ivButton1.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    sendLetter(1);
                });
                ivButton2.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    // With an empty box there is nothing to save, so the button just closes the
                    // screen instead of showing the empty-content error.
                    if (etContent.length() > 0) {
                        sendLetter(0);
                    } else {
                        finish();
                    }
                });
                ivDraft.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    sendLetter(0);
                });
                ivDraft.setVisibility(View.VISIBLE);
                break;
            case TYPE_READ:
                ivButton1.setImageResource(R.drawable.text_close_paper);
                ivButton2.setImageResource(R.drawable.text_reply_paper);
                ivButton1.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    finish();
                });
                ivButton2.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    // A positive paper count opens a fresh write page with rootId 0; otherwise the
                    // user is sent to CleverBagLetterActivity.
                    if (letterListResp.getPaper_count() > 0) {
                        startSelf(pContext, TYPE_WRITE, 0);
                        finish();
                    } else {
                        CleverBagLetterActivity.startSelf(pContext);
                        finish();
                    }
                });
                break;
        }
    }


    private void sendLetter(int send) {
        // Blocks empty letters before any request is made.
        if (etContent.length() == 0) {
            ToastShow.showError(pContext, "内容为空！");
            return;
        }
        // Both stay null for a new letter; they carry the draft's ids when editing a loaded draft.
        Integer id = null, root_id = null;
        if (draftData != null) {
            id = draftData.getId();
            root_id = draftData.getRoot_id();
        }
        // The screen closes only on a successful response; on failure it stays open with the text
        // intact.
        addSubscription(HttpConnect.INSTANCE.createOrUpdateLetter(id, root_id, etContent.getText().toString(), send).subscribe(new HttpSubscriber<BaseBean<List<Object>>>(pContext) {
            @Override
            public void onResponse(BaseBean<List<Object>> baseBean) {
                finish();
            }
        }));
    }

    private void getLetterList(int rootId) {
        addSubscription(HttpConnect.INSTANCE.getLetterList(rootId).subscribe(new HttpSubscriber<BaseBean<GetLetterListResp>>(pContext) {
            @Override
            public void onResponse(BaseBean<GetLetterListResp> baseBean) {
                letterListResp = baseBean.getResult();
                etContent.setText(getLetterContent());
                // Read mode shows the thread as text that cannot be edited.
                etContent.setEnabled(false);
                setupView();
            }
        }));
    }

    private String getLetterContent() {
        StringBuilder sb = new StringBuilder();
        // Character count of one line at 331dp with the box's own paint, used to pad the sign-off
        // lines.
        int num = getLineMaxNumber(text, etContent.getPaint(), DensityUtil.dp2px(331f));
        for (GetCleverBagDraftResp.Data data : letterListResp.getList()) {
            // Type 1 entries are the user's letters, type 2 are replies; any other type is
            // skipped.
            if (data.getType() == 1) {
                sb.append("您的来信：");
                sb.append("\n");
                sb.append(data.getContent());
                sb.append("\n\n");
            } else if (data.getType() == 2) {
                sb.append("不南解忧事务所回复：");
                sb.append("\n");
                sb.append(data.getContent());
                sb.append("\n");
                // Each missing character adds two tabs. For example, if num is 20 and reply1 has
                // 13 characters, the loop runs 7 times and adds 14 tabs; when num is not larger
                // than the line length, no padding is added.
                for (int i = 0; i < num - reply1.length(); i++) {
                    sb.append("\t");
                    sb.append("\t");
                }
                sb.append(reply1);
                sb.append("\n\n");
                for (int i = 0; i < num - reply2.length(); i++) {
                    sb.append("\t");
                    sb.append("\t");
                }
                sb.append(reply2);
                sb.append("\n");
                for (int i = 0; i < num - reply3.length(); i++) {
                    sb.append("\t");
                    sb.append("\t");
                }
                sb.append(reply3);
                sb.append("\n\n");
            }
        }
        return sb.toString();
    }

    private void getDraft() {
        addSubscription(HttpConnect.INSTANCE.getCleverBagDraft().subscribe(new HttpSubscriber<BaseBean<GetCleverBagDraftResp>>(pContext) {
            @Override
            public void onResponse(BaseBean<GetCleverBagDraftResp> baseBean) {
                draftResp = baseBean.getResult();
                // Only the first root entry is considered, and only if the list is non-empty.
                if (ListUtil.isNotEmpty(draftResp.getRoot_list())) {
                    draftData = draftResp.getRoot_list().get(0);
                    // Only an unsent letter of type 1 counts as an editable draft; anything else
                    // is dropped so a send creates a new letter.
                    if (draftData.getType() == 1 && draftData.getSent() == 0) {
                        etContent.setText(draftData.getContent());
                    } else {
                        draftData = null;
                    }
                }
                // Buttons are wired even when no draft exists, so an empty write page still works.
                setupView();
            }
        }));
    }

    /**
     * rootId selects the thread loaded in read mode; write mode ignores it.
     */
    public static void startSelf(Context context, int type, int id) {
        Intent intent = new Intent(context, WritePaperActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("rootId", id);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fields are set before super.onCreate; with no intent they keep their defaults, 0 for
        // both (TYPE_WRITE and no root).
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", TYPE_WRITE);
            rootId = getIntent().getIntExtra("rootId", 0);
        }
        super.onCreate(savedInstanceState);
    }
}
