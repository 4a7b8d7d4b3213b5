/*
 * Full-screen popup with a translucent backdrop and one keyword field capped at five characters.
 * The constructor inflates the layout and makes touches above or below the content block dismiss
 * the window. It also attaches a watcher that updates a counter, warns on non-Chinese input and
 * cuts overlong text. showAtLocation then focuses the field and raises the soft keyboard, and
 * getKeyword reads whatever the field holds at that moment.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.utils.CharacterUtil;
import com.ixronix.prophecy.utils.ToastShow;

public class KeywordInputPopupWindow extends PopupWindow {
    private View mWindow;
    private TextView mTips;
    private EditText mInput;
    /**
     * Application context taken from the constructor argument; used for the toasts.
     */
    private Context mContext;
    private String keyword;
    private InputListener listener;

    public KeywordInputPopupWindow(Context context) {
        super(context);
        mContext = context.getApplicationContext();

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mWindow = inflater.inflate(R.layout.popwindow_keyword_input, null);
        mTips = mWindow.findViewById(R.id.tv_tips);
        mInput = mWindow.findViewById(R.id.et_keyword);
        setContentView(mWindow);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        // Black backdrop with alpha 0xb3, filling the full-screen window set above.
        ColorDrawable colorDrawable = new ColorDrawable(0xb3000000);
        setBackgroundDrawable(colorDrawable);
        mWindow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the vertical band of ll_content is tested: an ACTION_UP above its top or
                // below its bottom dismisses, whatever its horizontal position. Returning true
                // consumes every touch.
                int height = mWindow.findViewById(R.id.ll_content).getTop();
                int y = mWindow.findViewById(R.id.ll_content).getBottom();
                int clickY = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (clickY < height || clickY > y) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the raw length, so a sixth character briefly shows "6/5" until
                // the truncation below re-runs this callback and shows "5/5".
                mTips.setText(s.length() + "/5");
                // Non-Chinese input only raises a toast; the text is kept.
                if (!CharacterUtil.isAllChinese(s.toString())) {
                    ToastShow.showError(mContext, "请输入中文关键词");
                }
                if (s.length() > 5) {
                    ToastShow.showError(mContext, "请控制在5个字以内");
                    // This setText re-enters onTextChanged with five characters, so truncation
                    // happens once; the cursor is then moved to the end.
                    mInput.setText(mInput.getText().subSequence(0, 5));
                    mInput.setSelection(mInput.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        VdsAgent.showAtLocation((PopupWindow) this, parent, gravity, x, y);
        // The keyboard is requested each time the popup is shown, after the VdsAgent report.
        showSoftInputFromWindow(mInput);
    }

    /**
     * 弹出键盘
     */
    public void showSoftInputFromWindow(EditText editText) {
        // The keyboard call is posted, so it runs after the focus calls below complete. Handler()
        // binds to the calling thread's looper, so this must be called on a thread that has one.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, 0);

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * Reads the live field text, not the keyword field stored by setKeyWord.
     */
    public String getKeyword() {
        return mInput.getText().toString();
    }

    public void setKeyWord(String keyword) {
        this.keyword = keyword;
        // A value longer than five characters is cut by the watcher, and a non-Chinese value
        // raises a toast.
        mInput.setText(keyword);
        mInput.setSelection(mInput.length());
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    public interface InputListener {
        void inputContent(String content);
    }

}
