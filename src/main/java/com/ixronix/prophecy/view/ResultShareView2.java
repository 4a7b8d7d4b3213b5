/*
 * A share card with the user's avatar, a question, a tip line, a QR code and a vertical list of
 * answer lines, rendered to a bitmap for sharing. Answer lines go into a RecyclerView through
 * AnswerLineAdapter, one row per string. createImage measures the view at its natural, unconstrained size,
 * so the image grows with the content. It then lays out and draws into a bitmap on the main thread
 * and passes the result to the Listener. The QR code can come from a URL, a drawable resource or
 * generated text, as in the other share view.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.RVUtils;

import java.util.List;

public class ResultShareView2 extends FrameLayout {


    /**
     * Starting values only. createImage overwrites both with the measured size before drawing.
     */
    private int IMAGE_WIDTH = 750;
    private int IMAGE_HEIGHT = 1334;


    private ImageView inviteQRCode;
    private ImageView ivHeader;
    private TextView tvProphecyQuestion;
    private TextView tvAnswerTips;

    private Listener listener;

    public ResultShareView2(Context context) {
        super(context);
        initView();
    }

    public ResultShareView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ResultShareView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View inflate = View.inflate(getContext(), R.layout.result_share_view2, this);
        inviteQRCode = inflate.findViewById(R.id.iv_qrcode);
        ivHeader = inflate.findViewById(R.id.iv_header);
        // The avatar of MyApp.getUser_2() is requested once, at construction. A later change of
        // avatar appears only in a newly built view.
        GlideUtil.load(getContext(),MyApp.getUser_2().getAvatar(),ivHeader);
        tvProphecyQuestion = inflate.findViewById(R.id.tv_question_content);
        tvAnswerTips = inflate.findViewById(R.id.tv_answer_tips);
        recyclerView = inflate.findViewById(R.id.recyclerview);
    }

    /**
     * Installs a linear layout manager through RVUtils and a fresh adapter over the given list.
     * Each call therefore replaces all answer lines shown before.
     */
    private void setupResult(RecyclerView recyclerView,List<String> s) {
        RVUtils.setLinearLayout(recyclerView,getContext());
        recyclerView.setAdapter(new AnswerLineAdapter(R.layout.item_chatbot_prophecy_result_text2,s));
    }
    private RecyclerView recyclerView;


    public void setAnswer(List<String> s) {
        setupResult(recyclerView, s);
    }

    public void setQuestion(String s) {
        tvProphecyQuestion.setText(s);
    }


    public void setTips(String s) {
        tvAnswerTips.setText(s);
    }

    public ImageView getInviteQRCode() {
        return inviteQRCode;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setQRCode(String url) {
        GlideUtil.load(MyApp.getAppContext(), url, inviteQRCode);
    }

    public void setQRCodeContent(String content) {
        if (TextUtils.isEmpty(content))return;
        // Null or empty content keeps the current image. Otherwise a code of size 108 is generated
        // asynchronously and set only when the subscription emits.
        CommonUtilsKt.INSTANCE.createQRCode(content, 108).subscribe(bitmap -> {
            inviteQRCode.setImageBitmap(bitmap);
        });
    }

    public void setQRCode(@DrawableRes int resID) {
        inviteQRCode.setImageResource(resID);
    }


    public interface Listener {
        void onSuccess(Bitmap bitmap);
    }

    public void createImage() {
        Runnable task = () -> {
            // UNSPECIFIED lets the view report its natural size, so the height follows the number
            // of answer rows. For example, content measuring 750 by 1800 yields a 750 by 1800
            // bitmap.
            int width = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            measure(width, height);
            // Storing the measured size makes the layout bounds and the bitmap match. A zero width
            // or height makes Bitmap.createBitmap throw IllegalArgumentException, so content must
            // be set first.
            IMAGE_WIDTH = getMeasuredWidth();
            IMAGE_HEIGHT = getMeasuredHeight();
            layout(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);
            Bitmap b = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT,
                    Bitmap.Config.RGB_565);
            Canvas c = new Canvas(b);
            draw(c);
            // The callback runs on the main thread.
            if (listener != null) {
                listener.onSuccess(b);
            }
        };
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * Binds each answer string to tv_content and shows a divider under every row except the last.
     */
    private class AnswerLineAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public AnswerLineAdapter(@Nullable int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_content,item);
            // The divider is hidden when the item's index equals size - 1. With three lines, only
            // the third (index 2) has no divider.
            helper.setVisible(R.id.divider, helper.getLayoutPosition() - getHeaderLayoutCount() != getData().size()-1);
        }
    }
}
