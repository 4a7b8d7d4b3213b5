/*
 * Runs the question-entry screen: the user types a question (a counter shows up to 30 characters),
 * picks a keyword and picks a forecast person, then submits an order. onCreate stores the intent
 * extras, attaches the presenter and calls preCreate; responseCallback fills the person grid and
 * replaces name, text_type and id. Hiding the keyboard, or the initial content, triggers getWords,
 * and getWordsResp fills the keyword suggestion grid. handleSubmit validates the input, fills the
 * shared question object and calls orderCreate. orderCreateResp then adds the order number, opens
 * ChatbotActivity and closes this screen.
 */
package com.ixronix.prophecy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetWordsResp;
import com.ixronix.prophecy.http.bean.HotRecommend;
import com.ixronix.prophecy.http.bean.OrderCreateResp;
import com.ixronix.prophecy.http.bean.OrderGuideResp;
import com.ixronix.prophecy.http.bean.ProphecyFakeResult;
import com.ixronix.prophecy.http.bean.ProphecyQuestion;
import com.ixronix.prophecy.ui.contract.ProphecyQuestionInputContract;
import com.ixronix.prophecy.ui.presenter.ProphecyQuestionInputPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.ListUtil;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.TitleBarColorUtils;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.utils.ViewUtils;
import com.ixronix.prophecy.view.CustomProgressDialog;
import com.ixronix.prophecy.view.GridSpaceItemDecoration;
import com.ixronix.prophecy.view.KeywordInputPopupWindow;
import com.ixronix.prophecy.view.SoftKeyBoardListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProphecyQuestionInputActivity extends BaseActivity<ProphecyQuestionInputPresenter>
        implements ProphecyQuestionInputContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_my_input)
    RoundLinearLayout llMyInput;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.tv_input_count_tip)
    TextView tvInputCountTip;
    @BindView(R.id.tv_keyword)
    TextView tvKeyword;
    @BindView(R.id.rl_keyword)
    RoundRelativeLayout rlKeyword;
    @BindView(R.id.recyclerview_relation)
    RecyclerView recyclerviewRelation;
    @BindView(R.id.ll_relation_keyword)
    LinearLayout llRelationKeyword;
    @BindView(R.id.tv_cannot_answer_tips)
    TextView tvCannotAnswerTips;
    /**
     * Keyword entry popup opened by tapping rlKeyword; its text is copied into tvKeyword and name
     * only when the keyboard hides while it is showing.
     */
    private KeywordInputPopupWindow popupWindow;
    /**
     * The keyword sent with the order; set from the intent, from responseCallback, from the popup
     * or from a tapped suggestion, and handleSubmit refuses to submit while it is empty.
     */
    private String name;
    /**
     * Sent as text_type at submit; when it is 1 and a keyword is already shown, initView skips the
     * first suggestion lookup.
     */
    private int text_type = 1;

    private String forcast_content;
    private String orderSN;
    private String forcastPerson;
    private int forcast_person;//预测对象id
    private ArrayList<ProphecyQuestion.ForcastPerson> persons = new ArrayList<>();
    private Adapter adapter;
    /**
     * Id returned by PersonSelectActivity; it stays 0 until then and is put into the request only
     * when greater than 0.
     */
    private int forcast_person_id;

    private int id;

    /**
     * Person cell tapped last; onActivityResult highlights it once a sub-selection comes back with
     * a non-negative id.
     */
    private TextView selectedView;//选择的view

    /**
     * Defaults to -1 when the extra is absent, so hot_recommend_id is left out of the request.
     */
    private int hot_recommend_id;

    private CustomProgressDialog progressDialog;

    private boolean popKeywordInput;
    /**
     * Filled with content and person at submit, then given the order number in orderCreateResp
     * before it is passed to ChatbotActivity.
     */
    private HotRecommend question = new HotRecommend();
    /**
     * Backing list of keywordsAdapter; getWordsResp refills this same instance so the adapter sees
     * the new items.
     */
    private List<String> words = new ArrayList<>();
    private KeywordsAdapter keywordsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Extras are stored before super.onCreate so that name, text_type, forcast_content and
        // popKeywordInput are already set if the base class builds the views during it; missing
        // extras give text_type 1, id 0, hot_recommend_id -1 and popKeywordInput false.
        if (getIntent() != null){
            name = getIntent().getStringExtra("name");
            forcast_content = getIntent().getStringExtra("forcast_content");
            forcastPerson = getIntent().getStringExtra("forcastPerson");
            text_type = getIntent().getIntExtra("text_type",1);
            id = getIntent().getIntExtra("id",0);
            hot_recommend_id = getIntent().getIntExtra("hot_recommend_id",-1);
            popKeywordInput = getIntent().getBooleanExtra("popKeywordInput",false);
        }

        super.onCreate(savedInstanceState);
        TitleBarColorUtils.setStatusColor(this,getResources().getColor(R.color.color_00000000));
        imgBack.setImageResource(R.drawable.icon_back_round_yellow);
        mPresenter.attachView(this,this);

        etInput.setText(forcast_content);
        // The reply arrives in responseCallback, which fills the person grid and overwrites name,
        // text_type and id.
        mPresenter.preCreate(name);

    }

    @Override
    protected void initView() {

        // Four-column grid of suggested keywords over words; its row stays hidden until
        // getWordsResp brings a non-empty list.
        RVUtils.setGridLayout(recyclerviewRelation,ProphecyQuestionInputActivity.this,4);
        keywordsAdapter = new KeywordsAdapter(R.layout.item_prophecy_object,words);
        recyclerviewRelation.setAdapter( keywordsAdapter);
        recyclerviewRelation.addItemDecoration(new GridSpaceItemDecoration(DensityUtil.dp2px(this,5F)));
        llRelationKeyword.setVisibility(View.GONE);

        // Alpha 00 makes the toolbar and the divider fully transparent.
        rlToolbar.setBackgroundColor(Color.parseColor("#00000000"));
        divider.setBackgroundColor(Color.parseColor("#00000000"));

        tvTitle.setVisibility(View.GONE);
        imgBack.setImageResource(R.drawable.icon_back_round);

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // For example, 12 characters show "12/30"; at 30 or more characters every change
                // raises the over-length toast again, but nothing here cuts the text.
                tvInputCountTip.setText(charSequence.length()+"/30");
                if(charSequence.length() >= 30){
                    ToastShow.showError(ProphecyQuestionInputActivity.this,"请控制在30个字以内");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        popupWindow = new KeywordInputPopupWindow(this);

        rlKeyword.setOnClickListener(v -> {

            // The popup is anchored to the first child of the content root and slides in at the
            // bottom.
            ViewGroup root = findViewById(android.R.id.content);
            View rootView  = root.getChildAt(0);

            // The placeholder 必填 means no keyword yet, so only a real keyword is pre-filled into
            // the popup.
            if (!tvKeyword.getText().toString().equals("必填")){
                popupWindow.setKeyWord(tvKeyword.getText().toString());
            }

            popupWindow.showAtLocation(rootView, Gravity.BOTTOM,0,0);

        });

        if (!TextUtils.isEmpty(name)){
            tvKeyword.setText(name);
        }

        // 提交按钮的操作
        tvSubmit.setOnClickListener(v -> {
            handleSubmit();
        });

        // Submit starts disabled; only a person tap in Adapter.handleClick or a non-negative id in
        // onActivityResult enables it.
        ViewUtils.TextViewSetDisable(tvSubmit);

        // Three-column person grid over persons, the same list that responseCallback clears and
        // refills.
        RVUtils.setGridLayout(recyclerview,ProphecyQuestionInputActivity.this,3);
        adapter = new Adapter(R.layout.item_prophecy_object,persons);
        recyclerview.setAdapter(adapter);
        CommonUtilsKt.INSTANCE.addItemDecoration(recyclerview,new GridSpaceItemDecoration(DensityUtil.dp2px(this,5F)));


        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            // Closing the keyboard is the commit point: with the popup open, a non-empty keyword
            // replaces the label and name (an empty one keeps the old keyword) and the popup
            // closes; otherwise a non-empty question asks for fresh suggestions.
            @Override
            public void keyBoardHide(int height) {
                if (popupWindow.isShowing()){
                    String keyWord = popupWindow.getKeyword();
                    if (!TextUtils.isEmpty(keyWord)){
                        tvKeyword.setText(keyWord);
                        name = keyWord;
                    }
                    popupWindow.dismiss();
                }else{
                    if (!TextUtils.isEmpty(etInput.getText().toString())){
                        mPresenter.getWords(etInput.getText().toString());
                    }
                }
            }
        });

       if (popKeywordInput){
           // Clicks the keyword row after 100 ms, so the popup opens automatically once the layout
           // is in place.
           rlKeyword.postDelayed(new Runnable() {
               @Override
               public void run() {
                   runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           rlKeyword.performClick();
                       }
                   });
               }
           },100);

       }


        // First lookup: skipped for text_type 1 with a keyword already shown; otherwise the typed
        // text is used, falling back to forcast_content when the box is empty.
        if (text_type == 1 && tvKeyword.getText().length()>0 && !tvKeyword.getText().toString().equals("必填")){
            MyLogger.d("no nothing");
        }else{
            if (!TextUtils.isEmpty(etInput.getText().toString())){
                mPresenter.getWords(etInput.getText().toString());
            }else if (!TextUtils.isEmpty(forcast_content)){
                mPresenter.getWords(forcast_content);
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure: a person must be selected, the text must
     * have at least 2 characters ("ab" passes, "a" fails), and a keyword must be set and not be
     * the placeholder.
     */
    private void handleSubmit(){
        ProphecyQuestion.ForcastPerson person = adapter.getSelected();
        if (person == null){
            ToastShow.showError(this,"请选择预测对象");
            return;
        }

        if (etInput.length() < 2){
            ToastShow.showError(this,"预测内容最少2个字");
            return;
        }
        if (TextUtils.isEmpty(name) || tvKeyword.getText().toString().equals("必填") || tvKeyword.getText().length() == 0){
            ToastShow.showError(this,"请输入预测关键词");
            return;
        }
        forcast_person = adapter.getSelected().getId();
        forcast_content = etInput.getText().toString();

        // Request body for orderCreate; the two optional ids are added only when they are
        // positive.
        HashMap<String,Object> params = new HashMap<>();

        params.put("text_type",text_type);
        params.put("id",id);
        params.put("name",name);
        params.put("forcast_content",forcast_content);
        params.put("forcast_person",forcast_person);
        params.put("apiv",20190930);

        if (hot_recommend_id > 0){
            params.put("hot_recommend_id",hot_recommend_id);
        }

        if (forcast_person_id > 0){
            params.put("forcast_person_id",forcast_person_id);
        }

        // The same selection is copied into question so that ChatbotActivity receives it after the
        // order is created.
        question.setContent(forcast_content);
        question.setForcast_object(adapter.getSelected().getName());
        question.setForcast_object_id(adapter.getSelected().getId());


        // The dialog stays up until orderCreateResp hides it.
        showProgressDialog();

        mPresenter.orderCreate(params);



    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_question_input;
    }

    /**
     * Request code 1 is the PersonSelectActivity launch from Adapter.handleClick. A negative id
     * clears the selection and disables submit; any other id, including 0 when the extra is
     * missing, enables submit and highlights the tapped cell.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1){
            if (data != null){
                forcast_person_id = data.getIntExtra("id",0);
                if (forcast_person_id < 0){
                    ViewUtils.TextViewSetDisable(tvSubmit);
                    adapter.selected = null;
                }else{
                    ViewUtils.TextViewSetEnable(tvSubmit);
                    selectedView.setSelected(true);
                    selectedView.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        }
    }

    /**
     * The dialog is created once with its message and then reused on every later submit.
     */
    private void showProgressDialog(){
        if (progressDialog == null){
            progressDialog = new CustomProgressDialog(this, R.style.CustomDialog);
            progressDialog.setMsg("处理中...");
        }
        progressDialog.show();
    }


    private void hideProgressDialog(){
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    /**
     * An empty person list leaves the current grid unchanged, while name, text_type and id are
     * replaced on every successful reply.
     */
    @Override
    public void responseCallback(BaseBean<ProphecyQuestion> baseBean) {
        if (CommonUtils.checkResp(baseBean)){
            if (ListUtil.isNotEmpty(baseBean.getResult().getForcast_person_list())) {
                persons.clear();
                persons.addAll(baseBean.getResult().getForcast_person_list());
                adapter.setNewData(persons);
            }
            name = baseBean.getResult().getName();
            text_type = baseBean.getResult().getText_type();
            id = baseBean.getResult().getId();
        }
    }

    /**
     * Decrypts the payload and parses it as ProphecyFakeResult: a non-empty guide_result opens
     * ProphecyFakeResultActivity with that result's order number; otherwise, or when the JSON is
     * malformed, ProphecyModelSelectActivity opens. An empty decrypted string does nothing.
     */
    @Override
    public void orderGuide(BaseBean<OrderGuideResp> baseBean) {
        if (CommonUtils.checkResp(baseBean)){

            String data = ProphecyFakeResultActivity.decrypt("YOUR_AES_KEY","YOUR_AES_IV", baseBean.getResult().getData());

            if (!TextUtils.isEmpty(data)){

                Gson gson = new Gson();
                try {
                    ProphecyFakeResult fakeResult = gson.fromJson(data, ProphecyFakeResult.class);
                    if (fakeResult != null && ListUtil.isNotEmpty(fakeResult.getGuide_result())){
                        ProphecyFakeResultActivity.startSelf(this,fakeResult.getOrder_sn());
                    }else{
                        ProphecyModelSelectActivity.startSelf(this, orderSN);
                    }
                }catch (JsonSyntaxException e){
                    MyLogger.e(e.getMessage());
                    ProphecyModelSelectActivity.startSelf(this, orderSN);
                }
            }
        }
    }


    @Override
    public void orderCreateResp(BaseBean<OrderCreateResp> baseBean) {
        // The dialog is hidden before the check, so it closes on failure as well as on success.
        hideProgressDialog();
        if (CommonUtils.checkResp(baseBean)){

            question.setOrder_sn(baseBean.getResult().getOrder_sn());
            ChatbotActivity.startFromQuestionInput(this,question);
            finish();
        }else{
            // On failure the user stays on this screen with the input kept, and the toast asks for
            // a more detailed question.
            ToastShow.showError(this,"无法识别您的问题，请重新输入更详细的问题。");
        }
    }

    /**
     * Single-choice adapter for forecast persons; views collects every cell it binds so that a tap
     * can reset all of them before marking one.
     */
    private class Adapter extends BaseQuickAdapter<ProphecyQuestion.ForcastPerson, BaseViewHolder> {

        private ArrayList<TextView> views = new ArrayList<>();
        private ProphecyQuestion.ForcastPerson selected;

        public Adapter(int layoutResId, List<ProphecyQuestion.ForcastPerson> data) {
            super(layoutResId, data);
        }

        public ProphecyQuestion.ForcastPerson getSelected(){
            return selected;
        }

        @Override
        protected void convert(BaseViewHolder helper, ProphecyQuestion.ForcastPerson item) {

            helper.setText(R.id.tv_object,item.getName());
            helper.setTag(R.id.tv_object,item);
            helper.setBackgroundRes(R.id.tv_object,R.drawable.prophecy_object_bg);
            helper.setOnClickListener(R.id.tv_object, v -> handleClick(v));
            views.add(helper.getView(R.id.tv_object));


            // Pre-selects the person named by the forcastPerson extra; the click is posted 100 ms
            // later so that it runs after binding has finished.
            if (item.getName().equals(forcastPerson)) {

                tvSubmit.postDelayed(() -> helper.getView(R.id.tv_object).performClick(), 100);
            }
        }

        /**
         * Every cell is first reset to grey and normal weight. A person flagged continueX opens
         * PersonSelectActivity with request code 1, and its highlight waits for onActivityResult;
         * any other person enables submit at once and is shown bold in the selected color.
         */
        private void handleClick(View view){
            for (TextView item : views){
                item.setSelected(false);
                item.setTextColor( Color.parseColor("#8890A1"));
                item.setTypeface(null,Typeface.NORMAL);
            }

            TextView textView = (TextView) view;
            selectedView = textView;
            selected = (ProphecyQuestion.ForcastPerson) view.getTag();

            if (selected.isContinueX()) {
                PersonSelectActivity.startSelf(ProphecyQuestionInputActivity.this,selected.getId(),1);
            } else {
                ViewUtils.TextViewSetEnable(tvSubmit);
                textView.setSelected(true);
                textView.setTextColor(0xfff4f4f4);
                textView.setTypeface(null,Typeface.BOLD);
            }

        }
    }


    /**
     * Suggestion grid; tapping a word makes it the keyword, updating both the label and name
     * directly without the popup.
     */
    private class KeywordsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public KeywordsAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

            helper.setText(R.id.tv_object,item);
            helper.setTag(R.id.tv_object,item);
            helper.setBackgroundRes(R.id.tv_object,R.drawable.prophecy_object_bg);
            helper.setOnClickListener(R.id.tv_object, v -> handleClick(v));

        }

        private void handleClick(View view){
            tvKeyword.setText((String) view.getTag());
            name = (String) view.getTag();
        }
    }


    /**
     * Delegates with an empty forcastPerson, so no person is pre-selected.
     */
    public static void startSelf(Context context,int text_type, int id, String name, int hot_recommend_id, String forcast_content, boolean popKeywordInput) {
        startSelf(context, text_type,  id,  name,  hot_recommend_id,  forcast_content, "", popKeywordInput);
    }

    /**
     * The extra keys here must match the ones onCreate reads.
     */
    public static void startSelf(Context context,int text_type, int id, String name, int hot_recommend_id, String forcast_content,String forcastPerson, boolean popKeywordInput) {
        Intent intent = new Intent();
        intent.putExtra("text_type", text_type);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("hot_recommend_id", hot_recommend_id);
        intent.putExtra("forcast_content", forcast_content);
        intent.putExtra("popKeywordInput",popKeywordInput);
        intent.putExtra("forcastPerson", forcastPerson);
        intent.setClass(context, ProphecyQuestionInputActivity.class);
        context.startActivity(intent);
    }

    /**
     * On success the words list is replaced in place, the suggestion row is shown only if the list
     * is non-empty, and the grid is redrawn; a failed reply leaves the old suggestions.
     */
    @Override
    public void getWordsResp(BaseBean<GetWordsResp> baseBean) {
        if (CommonUtils.checkResp(baseBean)){
            words.clear();
            words.addAll(baseBean.getResult().getData());
            if (ListUtil.isNotEmpty(words)){
                llRelationKeyword.setVisibility(View.VISIBLE);
            }else{
                llRelationKeyword.setVisibility(View.GONE);
            }
            keywordsAdapter.notifyDataSetChanged();
        }

    }
}
