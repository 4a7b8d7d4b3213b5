/*
 * Walks onboarding from the cast screen to the basic-information screen. The test registers an
 * accelerometer and a magnetometer on the shadow sensor manager before any activity is built. It
 * then draws a stroke to reach the blind test, feeds sensor readings to drive the direction
 * question, and answers until basic information opens.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Onboarding: the "cast" stroke, then the blind test whose direction questions follow the host's compass. */
@RunWith(RobolectricTestRunner.class)
public class CastStartActivityTest {

  @Test
  public void aStrokeStartsTheBlindTestWhichEndsInTheBasicInformation() throws Exception {
    AppRunner.signIn();
    SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    ShadowSensorManager host = shadowOf(sensors);
    // Both sensors are added before the activities are built, because a sensor lookup on a manager
    // without them finds nothing.
    host.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    host.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));

    CastStartActivity cast = Robolectric.buildActivity(CastStartActivity.class).setup().get();
    // Back on the cast screen is ignored, so the screen does not finish.
    cast.onBackPressed();
    assertFalse(cast.isFinishing());
    long t = SystemClock.uptimeMillis();
    // A down at (100, 100) and an up at (300, 400), 50 ms later, make one stroke on the palette
    // view. The stroke must open the blind test and finish the cast screen.
    cast.findViewById(R.id.paletteView).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
    cast.findViewById(R.id.paletteView).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 300, 400, 0));
    PreProphecyQuestionActivity test = AppRunner.next(PreProphecyQuestionActivity.class);
    assertTrue(cast.isFinishing());

    // the device lies flat, its top pointing north
    host.sendSensorEventToListeners(event(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f));
    // Gravity along +z, plus a field with its horizontal part along +y and a downward part, gives
    // an azimuth near zero.
    host.sendSensorEventToListeners(event(Sensor.TYPE_MAGNETIC_FIELD, 0f, 22f, -40f));
    TextView question = test.findViewById(R.id.tv_prophecy_question);
    AppRunner.runUntil(() -> question.getText().toString().contains("("));
    String text = question.getText().toString();
    // Only checks that one of the four direction labels appears, each made of a compass point with
    // a relative side; it does not check which one.
    assertTrue(text, text.contains("东方(右方)") || text.contains("南方(后方)") || text.contains("西方(左方)") || text.contains("北方(前方)"));

    // Three yes answers, half a second apart, must finish the blind test and open basic
    // information.
    for (int round = 0; round < 3; round++) {
      test.findViewById(R.id.tv_yes).performClick();
      AppRunner.run(0.5);
    }
    AppRunner.next(BasicInfoInputActivity.class);
    assertTrue(test.isFinishing());
  }

  /**
   * Builds an event from a new shadow sensor of the given type, carrying the three axis values.
   */
  private static SensorEvent event(int type, float x, float y, float z) {
    return SensorEventBuilder.newBuilder(ShadowSensor.newInstance(type), new float[] {x, y, z}).build();
  }
}
