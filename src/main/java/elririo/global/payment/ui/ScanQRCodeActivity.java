/*
 * Scans a code with the camera and returns its text to the caller when the text is all digits.
 * Camera setup waits for the preview surface: onResume opens the camera at once if the surface
 * exists, and otherwise registers this activity as a callback so that surfaceCreated opens it.
 * initCamera creates the CaptureHandler, which is handed to the decoder through getHandler.
 * onPause stops that handler and closes the camera driver. handleDecode beeps and vibrates, then
 * either returns the digits as extra activeCode with result code 1, or shows a retry dialog.
 */
package elririo.global.payment.ui;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import elririo.global.payment.Decoding.CaptureActivity;
import elririo.global.payment.Decoding.CaptureHandler;
import elririo.global.payment.Decoding.InactivityTimer;
import elririo.global.payment.Decoding.ViewfinderView;
import elririo.global.payment.R;
import elririo.global.payment.camera.CameraManager;
import elririo.global.payment.util.DeviceUtil;

import java.io.IOException;
import java.util.Vector;
import java.util.regex.Pattern;

public class ScanQRCodeActivity extends BaseActivity implements SurfaceHolder.Callback, CaptureActivity
{

  /**
   * This is null until initCamera succeeds and null again after onPause, so getHandler can return
   * null.
   */
  CaptureHandler captureHandler;
  private ViewfinderView viewfinderView;
  /**
   * surfaceCreated sets this and surfaceDestroyed clears it. onResume reads it to decide between
   * opening the camera now and waiting for the callback.
   */
  private boolean hasSurface;
  /**
   * decodeFormats and characterSet are only ever null in this class and are passed to
   * CaptureHandler as they are.
   */
  private Vector decodeFormats;
  private String characterSet;
  private InactivityTimer inactivityTimer;
  private MediaPlayer beepPlayer;
  /**
   * This is recomputed on every resume and is true only when the ringer mode is normal.
   */
  private boolean playBeep;
  private boolean vibrate;

  Intent resultIntent;

  private Button backButton;


  private String result;

  private View.OnClickListener backClickListener = new ScanQRCodeCancelListener(
      this);

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.scan_qrcode);

    viewfinderView = (ViewfinderView)findViewById(R.id.viewfinder_view);
    backButton = (Button)findViewById(R.id.btnBack);
    backButton.setOnClickListener(this.backClickListener);

    hasSurface = false;
    inactivityTimer = new InactivityTimer(this);
    CameraManager.init(getApplication());
    // This second lookup replaces the one above, so viewfinderView ends up bound to
    // R.id.viewfinderView.
    viewfinderView = (ViewfinderView)findViewById(R.id.viewfinderView);
    hasSurface = false;
    inactivityTimer = new InactivityTimer(this);

    // The launching intent is reused to carry the scan result back through setResult.
    resultIntent = this.getIntent();
  }

  @Override
  protected void onDestroy()
  {
    inactivityTimer.shutdown();
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if( keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 )
    {
      this.finish();
      this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    // Returns false for every key, including the back key it has just handled.
    return false;
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    if( captureHandler != null )
    {
      // Stops the decode loop before the camera driver closes. Setting the field to null lets the
      // next initCamera build a fresh handler.
      captureHandler.quitSynchronously();
      captureHandler = null;
    }
    CameraManager.get().closeDriver();
  }

  @Override
  protected void onResume()
  {
    super.onResume();

    SurfaceView surfaceView = (SurfaceView)findViewById(R.id.preview_view);
    SurfaceHolder surfaceHolder = surfaceView.getHolder();
    if( hasSurface )
    {
      // Surface已存在，直接初始化camera
      this.initCamera(surfaceHolder);
    }
    else
    {
      // 重置callback，等待surfaceCreated()来初始化camera
      surfaceHolder.addCallback(this);
      // Older Android versions need the push-buffer surface type for camera preview.
      surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }
    decodeFormats = null;
    characterSet = null;

    playBeep = true;
    AudioManager audioService = (AudioManager)getSystemService(AUDIO_SERVICE);
    // Silent or vibrate ringer mode turns the beep off until the next resume.
    if( audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL )
    {
      playBeep = false;
    }
    // The player is built once and kept across resumes.
    if( playBeep && beepPlayer == null )
    {
      setVolumeControlStream(AudioManager.STREAM_MUSIC);
      beepPlayer = new MediaPlayer();
      beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      beepPlayer.setOnCompletionListener(beepCompletionListener);
      AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
      try
      {
        beepPlayer.setDataSource(file.getFileDescriptor(),
            file.getStartOffset(), file.getLength());
        file.close();
        // Plays the beep at 10% volume on both channels.
        beepPlayer.setVolume(0.10f, 0.10f);
        beepPlayer.prepare();
      }
      catch (IOException e)
      {
        // If the beep resource fails to load, beepPlayer stays null and handleDecode skips the
        // sound.
        beepPlayer = null;
      }
    }
    vibrate = true;
  }

  public final void handleDecode(com.google.zxing.Result rawResult, Bitmap barcode) 
  {
    inactivityTimer.onActivity();
    viewfinderView.drawResultBitmap(barcode);
    DeviceUtil.logSilently();
    if( playBeep && beepPlayer != null)
    {
      beepPlayer.start();
    }
    if( vibrate )
    {
      Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
      vibrator.vibrate(200L);
    }

    result = rawResult.getText();
    String resultLog = "result=" + result;
    DeviceUtil.logSilently();
    // The pattern [0-9]* matches any run of digits, including the empty string. "12345" is
    // returned to the caller, while "AB12" leads to the retry dialog.
    if( result != null && Pattern.compile("[0-9]*").matcher(result).matches() )
    {
      String cardNoLog = "payCardNo=" + result;
      DeviceUtil.logSilently();
      resultIntent.putExtra("activeCode", result);
      // The caller receives result code 1, with the scanned digits under the extra activeCode.
      setResult(1, resultIntent);
      finish();
      return;
    }
    DeviceUtil.logSilently();

    showConfirmDialog(currentActivity, "扫描结果与业务内容不符,请重新扫描", "确定",
        new ScanResultRetryOnClick(this));

  }

  public final ViewfinderView getViewfinderView()
  {

    return viewfinderView;
  }

  public final Handler getHandler()
  {
    return captureHandler;
  }

  private void initCamera(SurfaceHolder surfaceHolder)
  {
    try
    {
      CameraManager.get().openDriver(surfaceHolder);
    }
    catch (IOException ioe)
    {
      // If the camera cannot be opened, no handler is created and decoding does not start.
      return;
    }
    catch (RuntimeException e)
    {
      return;
    }
    // An existing handler is kept, so a repeated call does not start a second decode loop.
    if( captureHandler == null )
    {
      captureHandler = new CaptureHandler(this, decodeFormats, characterSet);
    }
  }

  public void surfaceCreated(SurfaceHolder holder)
  {
    // The guard makes initCamera run only once per surface lifetime.
    if( !hasSurface )
    {
      hasSurface = true;
      initCamera(holder);
    }

  }

  public void surfaceDestroyed(SurfaceHolder holder)
  {
    hasSurface = false;
  }

  public final void drawViewfinder()
  {
    viewfinderView.drawViewfinder();
  }

  public void surfaceChanged(SurfaceHolder holder, int format, int width,
      int height)
  {

  }

  private final MediaPlayer.OnCompletionListener beepCompletionListener = new ScanQRCodeBeepListener(
      this);





}
