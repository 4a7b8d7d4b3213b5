/*
 * A poster-style share card that fills its inflated layout with object, category, model, question,
 * answer and tip text plus a QR code, then renders itself to a bitmap. The QR image comes from one
 * of three sources: a URL loaded through GlideUtil, a drawable resource, or a bitmap generated
 * from text. createImage posts a task to the main thread that forces the view to a fixed 750 by 1334
 * pixel size, lays it out and draws it. It then hands the bitmap to the registered Listener. Set
 * the content before calling createImage, or the snapshot shows stale or empty fields.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.GlideUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ResultShareView extends FrameLayout {


    /**
     * Fixed output size in pixels. createImage forces the view to exactly these dimensions, so the
     * card comes out the same on any screen.
     */
    private int IMAGE_WIDTH = 750;
    private int IMAGE_HEIGHT = 1334;


    private ImageView inviteQRCode;
    private TextView tvObject;
    private TextView tvCategory;
    private TextView tvModelName;
    private TextView tvProphecyQuestion;
    private TextView tvAnswerContent;
    private TextView tvAnswerTips;

    private Listener listener;

    public ResultShareView(Context context) {
        super(context);
        initView();
    }

    public ResultShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ResultShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout with this view as parent, so the children are attached directly and the
     * lookups below search inside it. Every setter relies on these references, which is why all
     * three constructors call this.
     */
    private void initView() {
        View inflate = View.inflate(getContext(), R.layout.result_share_view, this);
        inviteQRCode = inflate.findViewById(R.id.iv_invite_qrcode);
        tvObject = inflate.findViewById(R.id.tv_object);
        tvCategory = inflate.findViewById(R.id.tv_category);
        tvModelName = inflate.findViewById(R.id.tv_model_name);
        tvProphecyQuestion = inflate.findViewById(R.id.tv_prophecy_question);
        tvAnswerContent = inflate.findViewById(R.id.tv_answer_content);
        tvAnswerTips = inflate.findViewById(R.id.tv_answer_tips);
    }

    public void setObject(String s) {
        tvObject.setText(s);
    }

    public void setCategory(String s) {
        tvCategory.setText(s);
    }

    public void setModelName(String s) {
        tvModelName.setText(s);
    }

    public void setQuestion(String s) {
        tvProphecyQuestion.setText(s);
    }

    public void setAnswer(String s) {
        tvAnswerContent.setText(s);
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

    /**
     * Uses the application context, so the image request is not tied to the lifecycle of the
     * activity that holds this view.
     */
    public void setQRCode(String url) {
        GlideUtil.load(MyApp.getAppContext(), url, inviteQRCode);
    }

    public void setQRCodeContent(String content) {
        // Null or empty content returns early and leaves whatever image the QR view already shows.
        if (TextUtils.isEmpty(content))return;
        // The code bitmap is generated asynchronously at size 140 and shown only when the
        // subscription emits it. A snapshot taken before that moment will not contain it.
        CommonUtilsKt.INSTANCE.createQRCode(content, 140).subscribe(bitmap -> {
            inviteQRCode.setImageBitmap(bitmap);
        });
    }

    public void setQRCode(@DrawableRes int resID) {
        inviteQRCode.setImageResource(resID);
    }


    /**
     * onSuccess is invoked on the main thread from the task posted by createImage, so any long
     * work inside it should be moved off that thread.
     */
    public interface Listener {
        void onSuccess(Bitmap bitmap);
    }

    public void createImage() {
        Runnable thread = new Runnable() {
            @Override
            public void run() {
                // EXACTLY specs pin the size regardless of any parent. The explicit measure and
                // layout let the view be rendered even when it is not attached to a window.
                int width = View.MeasureSpec.makeMeasureSpec(IMAGE_WIDTH,
                        View.MeasureSpec.EXACTLY);
                int height = View.MeasureSpec.makeMeasureSpec(IMAGE_HEIGHT,
                        View.MeasureSpec.EXACTLY);
                measure(width, height);
                layout(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);
                // RGB_565 has no alpha channel and uses two bytes per pixel, so the 750 by 1334
                // image takes 2,001,000 bytes and has no transparent areas.
                Bitmap b = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT,
                        Bitmap.Config.RGB_565);
                Canvas c = new Canvas(b);
                draw(c);
                // With no listener set, the bitmap is drawn and then discarded.
                if (listener != null) {
                    listener.onSuccess(b);
                }
            }
        };
        new Handler(Looper.getMainLooper()).post(thread);
    }

    private String saveImage(Bitmap bitmap) {
        File cacheDir = MyApp.getAppContext().getCacheDir();
        File file = new File(cacheDir, "ProphecyInviteView.png");
        // Removes any earlier copy, so each call overwrites the single fixed file name in the
        // cache directory.
        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the encoder ignores the quality value 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is returned even when writing failed, because the exceptions are only printed.
        return file.getAbsolutePath();
    }
}
