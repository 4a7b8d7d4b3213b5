/*
 * Runs a question-and-feedback loop: the presenter supplies a question, the user answers yes or
 * no, and the feedback reply decides whether to fetch another question or leave the flow.
 * Accelerometer and magnetometer readings become device orientation in degrees, stored in
 * sensorValues under the activity's lock. When a question names a compass direction, a runnable
 * reposted every 100 ms rewrites the question text with that direction's position relative to the
 * device's heading and turns the on-screen compass. The presenter is attached in initView before
 * getQuestion, and the runnable is removed before the activity finishes.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.BlindQuestion;
import com.ixronix.prophecy.http.bean.BlindTestFeedbackResp;
import com.ixronix.prophecy.ui.contract.PreProphecyQuestionContract;
import com.ixronix.prophecy.ui.presenter.PreProphecyQuestionPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.MyLogger;

public class PreProphecyQuestionActivity extends BaseActivity<PreProphecyQuestionPresenter> implements PreProphecyQuestionContract.View{
    @BindView(R.id.tv_prophecy_question)
    RoundTextView tvProphecyQuestion;

    /**
     * Starts as an empty bean so a yes or no click before the first response still has an object
     * to read an answer id from; replaced by each response.
     */
    private BlindQuestion question = new BlindQuestion();
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_yes)
    TextView tvYes;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    private SensorManager sensorManager;
    private Sensor mag_sensor;
    private Sensor acc_sensor;
    @BindView(R.id.tv_north)
    TextView tvNorth;
    @BindView(R.id.tv_east)
    TextView tvEast;
    @BindView(R.id.tv_south)
    TextView tvSouth;
    @BindView(R.id.tv_west)
    TextView tvWest;
    @BindView(R.id.rl_compass)
    RelativeLayout rlCompass;
    @BindView(R.id.iv_bar)
    ImageView ivBar;
    @BindView(R.id.iv_ball)
    ImageView ivBall;
    @BindView(R.id.iv_cross)
    ImageView ivCross;
    @BindView(R.id.tv_guess)
    TextView tvGuess;
    @BindView(R.id.iv_compass)
    ImageView ivCompass;
    /**
     * Angle last applied to the compass layout, starting at 0. It is the start of the next
     * rotation animation and is used to skip changes of 1 degree or less.
     */
    private float lastRoateDegree;
    /**
     * Azimuth, pitch and roll in degrees, written by the sensor listener and read under the same
     * activity lock in getOrientationText.
     */
    private double[] sensorValues = new double[3];
    /**
     * Kept so feedbackCallback can remove the self-reposting refresh task when the flow ends.
     */
    private Runnable runnable;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both sensors are registered here and unregistered in onDestroy with the same listener,
        // so readings keep arriving for the activity's whole life, not only while it is in front.
        sensorManager= (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mag_sensor=sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        acc_sensor=sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListener,mag_sensor,sensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(sensorEventListener,acc_sensor,sensorManager.SENSOR_DELAY_NORMAL);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        sensorManager.unregisterListener(sensorEventListener,mag_sensor);
        sensorManager.unregisterListener(sensorEventListener,acc_sensor);
    }
    /**
     * Keeps the latest reading of each sensor, so an event from either one recomputes orientation
     * from the newest accelerometer and magnetometer pair.
     */
    private SensorEventListener sensorEventListener = new SensorEventListener() {
        float[] magnValues = new float[3];
        float[] acceValues = new float[3];
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                acceValues = event.values.clone();// 获得x,y,z加速度方向的值
            } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                magnValues = event.values.clone();//// 获得x,y,z地磁方向的值
            }
            // getRotationMatrix fills R from the gravity and geomagnetic vectors, and
            // getOrientation turns R into azimuth, pitch and roll in radians, which are converted
            // to degrees below.
            float[] R = new float[9];
            float[] values = new float[3];
            SensorManager.getRotationMatrix(R, null, acceValues, magnValues);
            SensorManager.getOrientation(R, values);
            MyLogger.d("orientation:"+Math.toDegrees(values[0])+" values[1]:"+Math.toDegrees(values[1])+" values[2]:"+Math.toDegrees(values[2]));
            // Locks on the activity instance, the same monitor getOrientationText takes with
            // synchronized (this), so a reader never sees a half-written triple.
            synchronized (PreProphecyQuestionActivity.this){
                sensorValues[0] = Math.toDegrees(values[0]);
                sensorValues[1] = Math.toDegrees(values[1]);
                sensorValues[2] = Math.toDegrees(values[2]);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };


    /**
     * Returns a relative-position word (front, front-left and so on) for a named compass
     * direction, given the device's current heading. The heading is snapped to the nearest
     * 45-degree step, the target direction's angle is subtracted, and the difference, wrapped into
     * 0 to 315, picks the word. Example: azimuth -100 becomes 260 and snaps to 270; for east the
     * offset is 90, giving 180, the word for behind. With an unmatched name no offset is applied,
     * so the snapped heading alone picks the word.
     */
    private String getOrientationText(String blindTest) {
        double result = 0.0;
        int direction = -1;
        synchronized (this){
            result = sensorValues[0];
            // When the roll exceeds 90 degrees either way, the azimuth is shifted by 180 before
            // use.
            if(Math.abs(sensorValues[2])>90){
                result -= 180;
            }
        }
        // Brings the azimuth from the -180 to 180 range of getOrientation into 0 to 360.
        if (result < 0)
        result += 360;
        // direction is still -1 here, so this snapping always runs. Each 45-degree sector centred
        // on a compass point maps to that point, and the sector around north covers both ends of
        // the range. A value exactly on a boundary such as 22.5 matches no sector and becomes 0.
        if(direction==-1){
            if(result<22.5||result>337.5){
                result = 0.0;
            }else if(result>22.5&&result<67.5){
                result = 45.0;
            }else if(result>67.5&&result<112.5){
                result = 90.0;
            }else  if(result>112.5&&result<157.5){
                result = 135.0;
            }else if(result>157.5&&result<202.5){
                result = 180.0;
            }else if(result>202.5&&result<247.5){
                result = 225.0;
            }else if(result>247.5&&result<292.5){
                result = 270.0;
            }else if(result>292.5&&result<337.5){
                result = 315.0;
            }else{
                result = 0.0;
            }
        }
        // Maps the Chinese direction names to an index in 45-degree steps clockwise from north:
        // north 0, northeast 1, east 2, on to northwest 7.
        switch (blindTest) {
            case "东方":
                direction = 2;
                break;
            case "东北方":
                direction = 1;
                break;
            case "东南方":
                direction = 3;
                break;
            case "西方":
                direction = 6;
                break;
            case "西北方":
                direction = 7;
                break;
            case "西南方":
                direction = 5;
                break;
            case "北方":
                direction = 0;
                break;
            case "南方":
                direction = 4;
                break;
            default:
                break;
        }
        // Subtracts the target's angle, its index times 45, from the snapped heading.
        switch (direction) {
            case 0:
                result -= 0.0;
                break;
            case 1:
                result -= 45.0;
                break;
            case 2:
                result -= 90.0;
                break;
            case 3:
                result -= 135.0;
                break;
            case 4:
                result -= 180.0;
                break;
            case 5:
                result -= 225.0;
                break;
            case 6:
                result -= 270.0;
                break;
            case 7:
                result -= 315.0;
                break;
            default:
                break;
        }
        // Both operands are multiples of 45, so after 360 is added to negatives the value is one
        // of 0, 45, ..., 315 and always matches a case below.
        result = (int)result;
        if (result < 0)
            result = (int)result + 360;
        String sensorResult = "";
        switch ((int)result) {
            case 0:
                sensorResult = "前方";
                break;
            case 45:
                sensorResult = "左前方";
                break;
            case 90:
                sensorResult = "左方";
                break;
            case 135:
                sensorResult = "左后方";
                break;
            case 180:
                sensorResult = "后方";
                break;
            case 225:
                sensorResult = "右后方";
                break;
            case 270:
                sensorResult = "右方";
                break;
            case 315:
                sensorResult = "右前方";
                break;
            default:
                break;
        }
        return sensorResult;
    }
    /**
     * The presenter is attached before the first question is requested; the answer arrives in
     * responseCallback.
     */
    @Override
    protected void initView() {
        if(mPresenter!=null){
            mPresenter.attachView(this,this);
            mPresenter.getQuestion();
        }
    }

    /**
     * Sends the current question's answer id with 0 for no and 1 for yes; the reply comes back
     * through feedbackCallback.
     */
    @OnClick({R.id.tv_no, R.id.tv_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no:
                mPresenter.bindTestFeedback(question.getAnswer_id(), 0);
                break;
            case R.id.tv_yes:
                mPresenter.bindTestFeedback(question.getAnswer_id(), 1);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preprophecy_question;
    }

    /**
     * Ignores a null bean or result. Otherwise it stores the question and starts a task after 100
     * ms that refreshes the whole view on each run. If the question has a direction, the direction
     * word in the answer text gets the relative position appended in parentheses, e.g. east
     * becomes east(behind), and the task reposts itself every 100 ms while also turning the
     * compass. Without a direction, it sets the plain answer once and stops.
     */
    @Override
    public void responseCallback(BaseBean<BlindQuestion> baseBean) {
        if(baseBean!=null&&baseBean.getResult()!=null) {
            question = baseBean.getResult();
            tvProphecyQuestion.removeCallbacks(runnable);
            runnable = new Runnable() {
                @Override
                public void run() {
                    updateView();
                    if (!TextUtils.isEmpty(question.getDirection())) {
                        String direction = question.getDirection();
                        direction = direction+"("+getOrientationText(direction)+")";
                        tvProphecyQuestion.setText(question.getAnswer().replace(question.getDirection(),direction));
                        tvProphecyQuestion.postDelayed(this,100);
                        updateCompass();
                    } else {
                        tvProphecyQuestion.setText(question.getAnswer());
                        tvProphecyQuestion.removeCallbacks(this);
                    }
                }
            };
            tvProphecyQuestion.postDelayed(runnable, 100);
        }
    }

    /**
     * Switches the screen on whether the question has a direction. With one, the cross, bar,
     * pointer, compass and four compass labels show and the ball image hides; without one, the
     * reverse. The ball image is loaded from the question's image URL via GlideUtil, or is a
     * bundled drawable when none is given.
     */
    private void updateView() {
        boolean hasDirection = !TextUtils.isEmpty(question.getDirection());
        ivTitle.setImageResource(hasDirection?R.drawable.question_header2:R.drawable.question_header);
        CommonUtils.pageStat(pContext,mPresenter,hasDirection?5:6);
        tvGuess.setText(question.getTitle());
        ivBall.setVisibility(hasDirection?View.INVISIBLE:View.VISIBLE);
        if(com.ixronix.prophecy.utils.TextUtils.isNotEmpty(question.getShow_img())){
            GlideUtil.load(pContext,question.getShow_img(),ivBall);
        }else{
            ivBall.setImageResource(R.drawable.cast_person);
        }
        ivCross.setVisibility(hasDirection?View.VISIBLE:View.INVISIBLE);
        ivBar.setVisibility(hasDirection?View.VISIBLE:View.INVISIBLE);
        ivPoint.setVisibility(hasDirection?View.VISIBLE:View.INVISIBLE);
        ivCompass.setVisibility(hasDirection?View.VISIBLE:View.INVISIBLE);
        tvNorth.setVisibility(hasDirection?View.VISIBLE:View.INVISIBLE);
        // Each label's visibility change is also reported to VdsAgent.
        VdsAgent.onSetViewVisibility(tvNorth, hasDirection?View.VISIBLE:View.INVISIBLE);
        tvEast.setVisibility(hasDirection?View.VISIBLE:View.INVISIBLE);
        VdsAgent.onSetViewVisibility(tvEast, hasDirection?View.VISIBLE:View.INVISIBLE);
        tvSouth.setVisibility(hasDirection?View.VISIBLE:View.INVISIBLE);
        VdsAgent.onSetViewVisibility(tvSouth, hasDirection?View.VISIBLE:View.INVISIBLE);
        tvWest.setVisibility(hasDirection?View.VISIBLE:View.INVISIBLE);
        VdsAgent.onSetViewVisibility(tvWest, hasDirection?View.VISIBLE:View.INVISIBLE);
    }

    /**
     * Rotates the compass layout by the negated azimuth, animating from the previous angle around
     * the layout's centre; setFillAfter keeps the end angle shown once the animation stops. The
     * four labels get the opposite rotation, which offsets the layout's turn on their text.
     */
    private void updateCompass() {
        float rotateDegree = (float) -sensorValues[0];
        if(Math.abs(lastRoateDegree-rotateDegree)>1) {
            RotateAnimation ra = new RotateAnimation(lastRoateDegree, rotateDegree,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            ra.setFillAfter(true);
            rlCompass.startAnimation(ra);
            tvNorth.setRotation(-rotateDegree);
            tvEast.setRotation(-rotateDegree);
            tvSouth.setRotation(-rotateDegree);
            tvWest.setRotation(-rotateDegree);
            lastRoateDegree = rotateDegree;
        }
    }

    /**
     * Asks for another question only when the reply passes checkResp and its result says to
     * continue. Otherwise the refresh task is removed, the user goes to MainActivity if basic info
     * exists or to BasicInfoInputActivity if not, and this screen finishes.
     */
    @Override
    public void feedbackCallback(BaseBean<BlindTestFeedbackResp> baseBean) {
        if(CommonUtils.checkResp(baseBean)&&baseBean.getResult().getContinue()){
            mPresenter.getQuestion();
        }else{
            tvProphecyQuestion.removeCallbacks(runnable);
            if(CommonUtilsKt.INSTANCE.hasBasicInfo()){
                launch(MainActivity.class);
            } else{
                launch(BasicInfoInputActivity.class);
            }
            finish();
        }
    }

    /**
     * The back key is swallowed, so the screen is left only through feedbackCallback.
     */
    @Override
    public void onBackPressed() {
    }
}
